// Stand-in for BGAPhotoPicker cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity (not served):
// the photos (paths or URLs) one under another, each with a 保存 button when a save folder is given.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_SAVE_IMG_DIR = "EXTRA_SAVE_IMG_DIR";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private File saveImgDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveImgDir = (File) getIntent().getSerializableExtra(EXTRA_SAVE_IMG_DIR);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String photo : photos != null ? photos : new ArrayList<String>()) {
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            item.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(photo).into(image);
            if (saveImgDir != null) {
                Button save = new Button(this);
                save.setText("保存");
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save(photo);
                    }
                });
                item.addView(save);
            }
            list.addView(item);
        }
        final ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        final int position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        scroll.post(new Runnable() {
            @Override
            public void run() {
                if (position > 0 && position < list.getChildCount()) {
                    scroll.scrollTo(0, list.getChildAt(position).getTop());
                }
            }
        });
    }

    /** Copies the photo (fetched through Glide's cache when it is a URL) into the save folder. */
    private void save(final String photo) {
        Glide.with(this).asFile().load(photo).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                String name = Uri.parse(photo).getLastPathSegment();
                File target = new File(saveImgDir, name != null && name.contains(".") ? name : System.currentTimeMillis() + ".jpg");
                try {
                    copy(resource, target);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    toast("已保存到" + target.getAbsolutePath());
                } catch (IOException e) {
                    toast("保存图片失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                toast("保存图片失败");
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        if (!to.getParentFile().isDirectory() && !to.getParentFile().mkdirs()) {
            throw new IOException("no folder " + to.getParent());
        }
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder saveImgDir(File saveImgDir) {
            intent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir);
            return this;
        }

        public IntentBuilder previewPhoto(String photo) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo);
            return previewPhotos(photos);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
