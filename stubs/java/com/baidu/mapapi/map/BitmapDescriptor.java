// Stand-in for Baidu Map SDK com.baidu.mapapi.map.BitmapDescriptor (not served): a resource or bitmap image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapDescriptor {
    final int resId;
    final Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    void applyTo(ImageView view) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (resId != 0) {
            view.setImageResource(resId);
        }
    }
}
