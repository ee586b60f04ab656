// Stand-in for BGAPhotoPicker cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout (not served):
// an editable grid of up to 9 photos with a delete mark on each and an add cell; a long press moves a
// photo one place forward. Clicks go to the Delegate (which adds and removes through this view).
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends NinePhotoGrid {
    private static final int MAX_ITEM_COUNT = 9;
    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuild();
    }

    public void setData(ArrayList<String> photos) {
        data = photos != null ? new ArrayList<>(photos) : new ArrayList<String>();
        rebuild();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
        }
        rebuild();
    }

    public void addLastItem(String photo) {
        data.add(photo);
        rebuild();
    }

    public void removeItem(int position) {
        data.remove(position);
        rebuild();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addView(photoCell(i));
        }
        if (data.size() < MAX_ITEM_COUNT) {
            TextView add = label("+", 0xFF999999, 0xFFEEEEEE);
            add.setTextSize(36);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(add);
        }
    }

    private View photoCell(final int position) {
        FrameLayout cell = new FrameLayout(getContext());
        View photo = photoView(data.get(position));
        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            }
        });
        photo.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (position == 0) {
                    return false;
                }
                Collections.swap(data, position, position - 1);
                rebuild();
                if (delegate != null) {
                    delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, position, position - 1, data);
                }
                return true;
            }
        });
        cell.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = label("×", Color.WHITE, 0xCCE53935);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            }
        });
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return cell;
    }

    private TextView label(String text, int textColor, int background) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        return view;
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
