// Stand-in for BGAPhotoPicker cn.bingoogolapple.photopicker.util.BGAPhotoHelper (not served): builds the
// camera, crop and gallery intents and keeps the camera/crop file paths (files in the given folder).
package cn.bingoogolapple.photopicker.util;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {
    private static final String STATE_CAMERA_FILE_PATH = "BGAPhotoHelper.cameraFilePath";
    private static final String STATE_CROP_FILE_PATH = "BGAPhotoHelper.cropFilePath";
    private final File cameraFileDir;
    private String cameraFilePath;
    private String cropFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
    }

    public Intent getTakePhotoIntent() throws IOException {
        File file = newFile("IMG_");
        cameraFilePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = uriOf(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        File file = newFile("CROP_");
        cropFilePath = file.getAbsolutePath();
        Uri output = uriOf(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public Intent getChooseSystemGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public String getCameraFilePath() {
        return cameraFilePath;
    }

    public String getCropFilePath() {
        return cropFilePath;
    }

    public void deleteCameraFile() {
        delete(cameraFilePath);
        cameraFilePath = null;
    }

    public void deleteCropFile() {
        delete(cropFilePath);
        cropFilePath = null;
    }

    public static void onSaveInstanceState(BGAPhotoHelper helper, Bundle state) {
        if (helper != null && state != null) {
            state.putString(STATE_CAMERA_FILE_PATH, helper.cameraFilePath);
            state.putString(STATE_CROP_FILE_PATH, helper.cropFilePath);
        }
    }

    public static void onRestoreInstanceState(BGAPhotoHelper helper, Bundle state) {
        if (helper != null && state != null) {
            helper.cameraFilePath = state.getString(STATE_CAMERA_FILE_PATH);
            helper.cropFilePath = state.getString(STATE_CROP_FILE_PATH);
        }
    }

    /** The file path behind a file:// or media content:// uri, or null. */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context app = BGAPhotoPickerUtil.app();
        if (app == null) {
            return null;
        }
        Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private File newFile(String prefix) throws IOException {
        if (cameraFileDir == null || !(cameraFileDir.isDirectory() || cameraFileDir.mkdirs())) {
            throw new IOException("no folder for photos: " + cameraFileDir);
        }
        File file = new File(cameraFileDir, prefix + System.currentTimeMillis() + ".jpg");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /** A content uri from the picker's FileProvider (Android 7+), else or where it does not reach the file a file uri. */
    private static Uri uriOf(File file) {
        Context app = BGAPhotoPickerUtil.app();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        try {
            return FileProvider.getUriForFile(app, app.getPackageName() + ".photopicker.fileprovider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }

    private static void delete(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
