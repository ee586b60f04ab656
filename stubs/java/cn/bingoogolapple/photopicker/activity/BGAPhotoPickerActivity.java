// Stand-in for BGAPhotoPicker cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity (not served):
// a grid of the device's images (MediaStore, plus the camera folder) to tick up to the maximum, and a
// camera button; the chosen paths go back in the result intent.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final int REQUEST_TAKE_PHOTO = 1;

    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxChooseCount;
    private BGAPhotoHelper photoHelper;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File cameraFileDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        selected = savedInstanceState != null ? savedInstanceState.getStringArrayList(EXTRA_SELECTED_PHOTOS)
                : getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        findPhotos(cameraFileDir);

        LinearLayout bar = new LinearLayout(this);
        if (cameraFileDir != null) {
            photoHelper = new BGAPhotoHelper(cameraFileDir);
            BGAPhotoHelper.onRestoreInstanceState(photoHelper, savedInstanceState);
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            bar.addView(camera, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        bar.addView(doneButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return photoCell(BGAPhotoPickerActivity.this, (FrameLayout) convertView, cell, photos.get(position),
                        selected.contains(photos.get(position)));
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
                ((CheckBox) ((FrameLayout) view).getChildAt(1)).setChecked(selected.contains(photos.get(position)));
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneButton();
        if (photos.isEmpty()) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
        }
    }

    /** A square cell: the photo with a tick box over its corner. */
    private static FrameLayout photoCell(Context context, FrameLayout cell, int size, String path, boolean checked) {
        if (cell == null) {
            cell = new FrameLayout(context);
            cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            CheckBox box = new CheckBox(context);
            box.setClickable(false);
            box.setFocusable(false);
            cell.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        }
        Glide.with(context).load(path).into((ImageView) cell.getChildAt(0));
        ((CheckBox) cell.getChildAt(1)).setChecked(checked);
        return cell;
    }

    /** Images the media store knows (newest first), then those in the camera folder it does not list. */
    private void findPhotos(File cameraFileDir) {
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).isFile()) {
                        photos.add(path);
                    }
                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            // no media store access: the camera folder is still listed
        }
        File[] files = cameraFileDir == null ? null : cameraFileDir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp");
                if (image && file.length() > 0 && !photos.contains(file.getAbsolutePath())) {
                    photos.add(file.getAbsolutePath());
                }
            }
        }
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxChooseCount) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxChooseCount + ")");
    }

    private void takePhoto() {
        if (selected.size() >= maxChooseCount) {
            Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivityForResult(photoHelper.getTakePhotoIntent(), REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            Toast.makeText(this, "当前设备不支持拍照", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        if (resultCode == RESULT_OK) {
            ArrayList<String> chosen = new ArrayList<>(selected);
            chosen.add(photoHelper.getCameraFilePath());
            finishWith(chosen);
        } else {
            photoHelper.deleteCameraFile();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_SELECTED_PHOTOS, selected);
        BGAPhotoHelper.onSaveInstanceState(photoHelper, outState);
    }

    private void finishWith(ArrayList<String> chosen) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, chosen));
        finish();
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Thumbnails load as they come into view; nothing to pause. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
