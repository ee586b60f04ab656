/*
 * Shows visit records in a flat list, one row per record. The rows use the same item layout and
 * the same three text bindings as the child rows of SalesProjectVisitRecordAdapter. The views of
 * each row are bound through ButterKnife into a holder that is stored in the row's tag for reuse.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.TrackVisitRecord;

import java.util.List;

public class TrackVisitRecordAdapter extends ArrayAdapter<TrackVisitRecord> {

    private Context mContext;

    /**
     * The resource id goes to ArrayAdapter, but getView inflates sales_list_item_visit_record
     * itself, so the id passed in does not decide the row layout.
     */
    public TrackVisitRecordAdapter(@NonNull Context context, int resource, @NonNull List<TrackVisitRecord> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem reads from the list held by ArrayAdapter, so add, remove or clear calls on the
        // adapter change what this returns.
        TrackVisitRecord visitRecord = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.sales_list_item_visit_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null item skips binding, and the row keeps the text of its last use.
        if (visitRecord != null) {
            viewHolder.mTvDate.setText(visitRecord.getVisitDate());
            // The duration is placed into the sales_visit_duration_value format string.
            viewHolder.mTvVisitDuration.setText(String.format(mContext.getString(R.string.sales_visit_duration_value), visitRecord.getVisitDuration()));
            viewHolder.mTvResult.setText(visitRecord.getVisitingResult());
        }
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * TrackVisitRecordAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_visit_duration)
        TextView mTvVisitDuration;
        @BindView(R.id.tv_result)
        TextView mTvResult;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
