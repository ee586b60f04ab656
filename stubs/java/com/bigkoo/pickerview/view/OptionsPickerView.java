// Stand-in for Android-PickerView com.bigkoo.pickerview.view.OptionsPickerView (not served): a dialog of
// linked NumberPickers (one per level given to setPicker); OK hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        final LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            final int level = i;
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                    fill(level + 1);
                }
            });
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(0);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(selected(0), selected(1), selected(2), row);
                    }
                })
                .show();
    }

    /**
     * Shows the items of a level (those under the choices above it) and refills the levels below; as the library's
     * linked wheels do, a level keeps the position picked there (the last item when the new list is shorter).
     */
    private void fill(int level) {
        if (level > 2 || pickers[level] == null) {
            return;
        }
        List<?> items = level == 0 ? options1
                : level == 1 ? item(options2, selected(0))
                : item(item(options3, selected(0)), selected(1));
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items == null || items.isEmpty() ? "" : pickerText(items.get(i));
        }
        NumberPicker picker = pickers[level];
        int kept = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.min(kept, texts.length - 1));
        picker.setWrapSelectorWheel(false);
        fill(level + 1);
    }

    private int selected(int level) {
        return pickers[level] == null ? 0 : pickers[level].getValue();
    }

    private static <E> E item(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    /** The item's getPickerViewText() when it has one, else its toString(). */
    private static String pickerText(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
