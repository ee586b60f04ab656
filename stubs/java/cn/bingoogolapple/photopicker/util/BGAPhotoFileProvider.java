// Part of the BGAPhotoPicker stand-in (cn.bingoogolapple.photopicker, not served): the FileProvider that
// hands camera/crop files to other apps (registered in the manifest; paths in res/xml/bga_photo_picker_file_paths.xml).
package cn.bingoogolapple.photopicker.util;

import android.support.v4.content.FileProvider;

public class BGAPhotoFileProvider extends FileProvider {
}
