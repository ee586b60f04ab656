// Stand-in for BGAPhotoPicker cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil (not served): toasts.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.widget.Toast;

public class BGAPhotoPickerUtil {
    /** Shows a short toast of the string resource on the application context. */
    public static void show(int resId) {
        Context app = app();
        if (app != null) {
            Toast.makeText(app, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** The running application (the callers pass no context). */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
