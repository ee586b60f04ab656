// Stand-in for Baidu Map SDK com.baidu.mapapi.map.Marker (not served): an icon at a point, with extra info.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public final class Marker extends Overlay {
    BitmapDescriptor icon;
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    @Override
    View makeView(Context context) {
        ImageView image = new ImageView(context);
        if (icon != null) {
            icon.applyTo(image);
        }
        return image;
    }
}
