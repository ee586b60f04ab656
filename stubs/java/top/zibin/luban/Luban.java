// Stand-in for Luban top.zibin.luban.Luban: shrinks one image to a JPEG in the app's cache dir (BitmapFactory + Bitmap.compress).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    /** Longest side, in pixels, that a compressed image keeps at most about twice of. */
    private static final int TARGET_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File source;
        private int ignoreByKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.source = path == null ? null : new File(path);
            return this;
        }

        public Builder load(File file) {
            this.source = file;
            return this;
        }

        /** Files of at most this many KB are handed back as they are. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** onStart now, then compresses off the main thread and reports onSuccess or onError on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            final File cacheDir = context.getCacheDir();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File result = null;
                    Throwable error = null;
                    try {
                        result = compress(source, ignoreByKb, cacheDir);
                    } catch (Throwable t) {
                        error = t;
                    }
                    final File file = result;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) return;
                            if (failure != null) listener.onError(failure);
                            else listener.onSuccess(file);
                        }
                    });
                }
            }, "luban").start();
        }
    }

    static File compress(File source, int ignoreByKb, File targetDir) throws IOException {
        if (source == null || !source.isFile()) throw new IOException("no such image: " + source);
        if (source.length() <= ignoreByKb * 1024L) return source;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) throw new IOException("not an image: " + source);
        int sample = 1;
        while (longest / (sample * 2) >= TARGET_SIDE) sample *= 2;

        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("cannot decode: " + source);

        File dir = new File(targetDir, "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)) throw new IOException("cannot write " + out);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
