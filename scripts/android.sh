#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars), puts their classes on the class path, and runs
# Debian's aapt over the app's and the libraries' resources: R classes, resources.ap_ and the
# test_config.properties by which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"
res_args=() pkgs=()
for aar in "$t"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/aar/$name
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && unzip -qo "$aar" -d "$out"
  fi
  if [ -f "$t/aars/main/$name.aar" ]; then dest=$t/classes; else dest=$t/test-classes; fi
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest"
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$fw" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zaltevo.ylcapplication
PROPS
