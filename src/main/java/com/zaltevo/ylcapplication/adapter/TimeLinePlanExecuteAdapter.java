/*
 * Shows TimeLineOrderPlan steps on the same START, END, ATOM and NORMAL timeline as the planning
 * list, each with a title, a date text and a submit button. Submit is enabled only while the plan
 * has no date. Pressing it stamps the current time into both the row and the plan object in the
 * list, and then disables the button. The adapter keeps the caller's list, so the caller sees the
 * stamped dates.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.ui.widget.TimeLineMarker;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class TimeLinePlanExecuteAdapter extends RecyclerView.Adapter<TimeLinePlanExecuteAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TimeLineOrderPlan> mPlanList;

    public TimeLinePlanExecuteAdapter(Context context, List<TimeLineOrderPlan> planList) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mPlanList = planList;
    }

    @Override
    public int getItemViewType(int position) {
        // The position rules match the planning adapter: a single plan is ATOM, the first of
        // several is START, the last is END, and the rest are NORMAL.
        int endPosition = mPlanList.size() - 1;
        if (endPosition == 0) {
            return TimeLineItemType.ATOM;
        } else {
            if (position == 0) {
                return TimeLineItemType.START;
            } else if (position == endPosition) {
                return TimeLineItemType.END;
            }
        }
        return TimeLineItemType.NORMAL;
    }

    @Override
    public TimeLinePlanExecuteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_plan_execute, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.timeMarker = (TimeLineMarker) view.findViewById(R.id.time_marker);
        // The lines removed here must match the types above, since a holder's marker is set up
        // once and reused only for rows of the same type.
        if (viewType == TimeLineItemType.START) {
            viewHolder.timeMarker.setBeginLine(null);
        } else if (viewType == TimeLineItemType.END) {
            viewHolder.timeMarker.setEndLine(null);
        } else if (viewType == TimeLineItemType.ATOM) {
            viewHolder.timeMarker.setBeginLine(null);
            viewHolder.timeMarker.setEndLine(null);
        }
        viewHolder.titleText = (TextView) view.findViewById(R.id.tv_plan_title);
        viewHolder.dateText= (TextView) view.findViewById(R.id.tv_plan_date);
        viewHolder.submitButton= (Button) view.findViewById(R.id.btn_submit);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleText.setText(mPlanList.get(position).getTitle());
        holder.dateText.setText(mPlanList.get(position).getDate());
        // TextUtils.isEmpty treats null and "" alike, so either leaves submit enabled.
        if (TextUtils.isEmpty(mPlanList.get(position).getDate())){
            holder.submitButton.setEnabled(true);
        }else {
            holder.submitButton.setEnabled(false);
        }
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Formatted to the minute, then ":00" is appended to fit the "yyyy-MM-dd HH:mm:ss"
                // shape. The stamp is stored in the plan too, so a rebind shows it and keeps submit
                // disabled.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                        new Date(System.currentTimeMillis())) + ":00";
                holder.dateText.setText(time);
                // getAdapterPosition reads the row's index at click time rather than the index
                // from binding.
                mPlanList.get(holder.getAdapterPosition()).setDate(time);
                holder.submitButton.setEnabled(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlanList.size();
    }

    /**
     * Its fields are assigned in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView dateText;
        Button submitButton;
        TimeLineMarker timeMarker;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
