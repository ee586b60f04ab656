// Stand-in for BGAPhotoPicker cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity (not
// served): the photos one under another, each with a tick box (up to the maximum); 完成 returns the
// ticked paths in the result intent.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private final ArrayList<String> selected = new ArrayList<>();
    private int maxChooseCount;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> previews = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        final ArrayList<String> photos = previews != null ? previews : new ArrayList<String>();
        ArrayList<String> initial = savedInstanceState != null ? savedInstanceState.getStringArrayList(EXTRA_SELECTED_PHOTOS)
                : getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (initial != null) {
            selected.addAll(initial);
        }
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));

        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ticked photos in the order they are shown
                ArrayList<String> chosen = new ArrayList<>();
                for (String photo : photos) {
                    if (selected.contains(photo)) {
                        chosen.add(photo);
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, chosen));
                finish();
            }
        });
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String photo : photos) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            list.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(photo).into(image);
            CheckBox box = new CheckBox(this);
            box.setText("选择");
            box.setChecked(selected.contains(photo));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (!checked) {
                        selected.remove(photo);
                    } else if (selected.size() < maxChooseCount) {
                        selected.add(photo);
                    } else {
                        button.setChecked(false);
                        Toast.makeText(BGAPhotoPickerPreviewActivity.this, "最多只能选择" + maxChooseCount + "张图片",
                                Toast.LENGTH_SHORT).show();
                    }
                    updateDoneButton();
                }
            });
            list.addView(box);
        }
        final ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(doneButton);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneButton();
        final int position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        scroll.post(new Runnable() {
            @Override
            public void run() {
                if (position > 0 && position * 2 < list.getChildCount()) {
                    scroll.scrollTo(0, list.getChildAt(position * 2).getTop());
                }
            }
        });
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxChooseCount + ")");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_SELECTED_PHOTOS, selected);
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
