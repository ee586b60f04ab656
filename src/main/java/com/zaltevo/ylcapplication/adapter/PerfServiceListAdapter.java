/*
 * Binds one ServiceStatistics per row of item_perf_service, reusing recycled rows through a
 * ViewHolder kept in the row tag. Only the first row shows the heading. A row whose service name
 * equals the order_team_order string shows early rate, total dispatch days, actual duration and a
 * discrete ratio, and its hint area calls back through OnClickListener. Every other row shows late
 * rate and the shortest, longest and average times. Both kinds show the order count and the delay
 * rate.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.ServiceStatistics;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

public class PerfServiceListAdapter extends ArrayAdapter<ServiceStatistics> {

    /**
     * Hours per day for team work: required days are multiplied by it and actual hours are divided
     * by it.
     */
    public static final int DAY_HOURS = 8;

    private Context mContext;
    /**
     * Must be set before the hint area of a team row is tapped, since the click handler calls it
     * directly.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onDiscrete();
    }

    public PerfServiceListAdapter(@NonNull Context context, int resource, @NonNull List<ServiceStatistics> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ServiceStatistics item = getItem(position);
        ViewHolder holder;
        // Child views are looked up once per inflated row; recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_perf_service, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.service = convertView.findViewById(R.id.tv_service);
            holder.orderAmount = convertView.findViewById(R.id.tv_order_amount);
            holder.redProgress = convertView.findViewById(R.id.pb_red);
            holder.blueProgress = convertView.findViewById(R.id.pb_blue);
            holder.shortestTime = convertView.findViewById(R.id.tv_shortest_time);
            holder.longestTime = convertView.findViewById(R.id.tv_longest_time);
            holder.averageTime = convertView.findViewById(R.id.tv_average_time);
            holder.lateRate = convertView.findViewById(R.id.tv_late_percent);
            holder.delayRate = convertView.findViewById(R.id.tv_delay_percent);
            holder.dispatchDaysLabel = convertView.findViewById(R.id.textView9);
            holder.completionTimeLabel = convertView.findViewById(R.id.textView10);
            holder.discreteLabel = convertView.findViewById(R.id.textView11);
            holder.hintLayout = convertView.findViewById(R.id.ll_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // first item show title
        if (position == 0) {
            holder.title.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled row that was once at position 0 would otherwise
            // keep its heading.
            holder.title.setVisibility(View.GONE);
        }

        if (item != null) {
            holder.service.setText(item.getTopServiceName());
            // String.valueOf makes the count text; an int passed straight to setText would be
            // taken as a resource id.
            holder.orderAmount.setText(String.valueOf(item.getTotalCount()).concat("件"));
            int delayPercent = CommonUtil.getIntPercent(item.getDelayCount(), item.getTotalCount());
            holder.blueProgress.setProgress(delayPercent);
            holder.delayRate.setText("延迟率".concat(String.valueOf(delayPercent)).concat("%"));
            // team work order show in particular way
            if (TextUtils.equals(mContext.getString(R.string.order_team_order), item.getTopServiceName())) {
                int advancePercent = CommonUtil.getIntPercent(item.getEarlyCount(), item.getTotalCount());
                holder.redProgress.setProgress(advancePercent);
                holder.lateRate.setText("提前率".concat(String.valueOf(advancePercent).concat("%")));
                // Each branch sets all three labels because a recycled row may last have been
                // bound in the other branch.
                holder.dispatchDaysLabel.setText("总派单天数");
                holder.shortestTime.setText(String.valueOf(item.getReqTeamWorkDay()).concat("天"));
                holder.completionTimeLabel.setText("实际完成时长");
                StringBuilder stringBuilder = new StringBuilder();
                // Actual work is read as hours and split into days of DAY_HOURS plus leftover
                // hours. For example, 16 hours shows as two days with no hours part, since 16 % 8
                // is 0.
                stringBuilder.append(item.getActTeamWorkDay() / DAY_HOURS).append("天");
                if (item.getActTeamWorkDay() % DAY_HOURS > 0) {
                    stringBuilder.append(item.getActTeamWorkDay() % DAY_HOURS).append("小时");
                }
                holder.longestTime.setText(stringBuilder);
                holder.discreteLabel.setText("离散系数");
                // Required days become hours so both sides of the ratio share a unit. For example,
                // 3 required days give 24.0, which getPercent compares with the actual hours.
                double req = item.getReqTeamWorkDay() * (double) DAY_HOURS;
                String percent = CommonUtil.getPercent(item.getActTeamWorkDay(), req);
                holder.averageTime.setText(percent.concat("%"));
                holder.hintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onDiscrete();
                    }
                });
            } else {
                // Late rate divides by getLateTotalCount, not by the total count used for the
                // delay rate.
                int delayPercentLate = CommonUtil.getIntPercent(item.getLateCount(), item.getLateTotalCount());
                holder.redProgress.setProgress(delayPercentLate);
                holder.lateRate.setText("迟到率".concat(String.valueOf(delayPercentLate).concat("%")));
                holder.dispatchDaysLabel.setText(mContext.getString(R.string.shortest_time));
                holder.shortestTime.setText(item.getMostShortTime());
                holder.completionTimeLabel.setText(mContext.getString(R.string.longest_time));
                holder.longestTime.setText(item.getMostLongTime());
                holder.discreteLabel.setText(mContext.getString(R.string.average_time));
                holder.averageTime.setText(item.getAverageTime());
            }
        }

        return convertView;
    }

    /**
     * Caches the row's views. The three label views change text per branch, and hintLayout only
     * gets a listener on team rows.
     */
    static class ViewHolder {
        TextView title;
        TextView service;
        TextView orderAmount;
        ProgressBar redProgress;
        ProgressBar blueProgress;
        TextView shortestTime;
        TextView longestTime;
        TextView averageTime;
        TextView lateRate;
        TextView delayRate;
        TextView dispatchDaysLabel;
        TextView completionTimeLabel;
        TextView discreteLabel;
        ConstraintLayout hintLayout;
    }
}
