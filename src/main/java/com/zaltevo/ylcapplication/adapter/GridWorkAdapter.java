/*
 * Draws one section per GridWork: a type name heading above a MyGridView of that type's work
 * items, filled by a GridWorkItemAdapter. Before binding, the item list is padded with null
 * entries until its length is a multiple of the column count, 3 or 4, which fills the last grid
 * row with blank cells. Tapping a non-blank cell starts the item's Intent, or shows a toast if the
 * item has none.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.ui.widget.MyGridView;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.List;

public class GridWorkAdapter extends ArrayAdapter<GridWork> {

    private Context mContext;
    private int mResourceId;
    /**
     * Only 3 and 4 trigger padding; any other value leaves the item list as it is.
     */
    private int mNumColumns;

    public GridWorkAdapter(@NonNull Context context, @LayoutRes int resource,
                           @NonNull List<GridWork> objects, int numColumns) {
        super(context, resource, objects);
        mContext = context;
        mResourceId = resource;
        mNumColumns = numColumns;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final GridWork gridWork = getItem(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.workType = convertView.findViewById(R.id.tv_work_type);
            viewHolder.gridWork = convertView.findViewById(R.id.grid_work);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.workType.setText(gridWork.getTypeName());


        // Padding adds nulls to the GridWork's own list, so it changes the shared data; once the
        // length is a multiple, later binds of the same section with the same column count add
        // nothing more.
        int countItems = gridWork.getWorkItemList().size();
        switch (mNumColumns) {
            case 3:
                //余1，+2，余2，+1
                int partThree = countItems % 3;
                if (partThree == 2) {
                    gridWork.getWorkItemList().add(null);
                } else if (partThree == 1) {
                    gridWork.getWorkItemList().add(null);
                    gridWork.getWorkItemList().add(null);
                }
                break;

            case 4:
                //余3，+1，余2，+2，余1，+3
                int partFour = countItems % 4;
                if (partFour == 1) {
                    gridWork.getWorkItemList().add(null);
                    gridWork.getWorkItemList().add(null);
                    gridWork.getWorkItemList().add(null);
                } else if (partFour == 2) {
                    gridWork.getWorkItemList().add(null);
                    gridWork.getWorkItemList().add(null);
                } else if (partFour == 3) {
                    gridWork.getWorkItemList().add(null);
                }
                break;
        }
        // A new item adapter is set on every bind, so the grid shows this section's items even in
        // a recycled row.
        viewHolder.gridWork.setAdapter(new
                GridWorkItemAdapter(mContext, R.layout.item_grid_work, gridWork.getWorkItemList()));
        viewHolder.gridWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Blank padding cells are null entries and ignore taps.
                if (gridWork.getWorkItemList().get(position) != null) {
                    //跳转
                    Intent intent = gridWork.getWorkItemList().get(position).getIntent();
                    // An item without an Intent shows a toast instead of starting an activity.
                    if (intent != null) {
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "正在开发中...");
                    }
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView workType;
        MyGridView gridWork;
    }
}
