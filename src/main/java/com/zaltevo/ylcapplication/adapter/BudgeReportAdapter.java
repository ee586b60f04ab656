package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaltevo.ylcapplication.entity.BudgeReportItem;

import java.util.List;

/**
 * Rows of the budget report. BudgeReportItem carries no data yet, so each row shows its
 * layout as it is.
 */
public class BudgeReportAdapter extends ArrayAdapter<BudgeReportItem> {

    private int mResource;

    public BudgeReportAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<BudgeReportItem> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        return convertView;
    }
}
