// Stand-in for Baidu Map SDK com.baidu.mapapi.map.TextOptions (not served): a text label builder.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    private String text;
    private LatLng position;
    private int fontSize = 12;
    private int fontColor = 0xFF000000;
    private int bgColor;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    @Override
    Overlay toOverlay() {
        Overlay label = new Overlay() {
            @Override
            View makeView(Context context) {
                TextView view = new TextView(context);
                view.setText(text);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                view.setTextColor(fontColor);
                view.setBackgroundColor(bgColor);
                return view;
            }
        };
        label.position = position;
        label.anchorY = 0f;
        return label;
    }
}
