// Stand-in for OkGo 3.x com.lzy.okgo.callback.FileCallback: writes the body to dir/name, reporting progress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(done / (float) total);
                    }
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (total <= 0) report(1f);
        return file;
    }

    private void report(float fraction) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        Request.postToMain(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
