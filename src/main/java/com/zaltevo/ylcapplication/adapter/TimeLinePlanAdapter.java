/*
 * Shows an ordered list of TimeLineOrderPlan steps on a vertical timeline, each with a title and a
 * button holding its date text. The view type from getItemViewType decides which connector lines
 * the TimeLineMarker keeps, so the first row has no line above it and the last row none below.
 * When a plan's isClick flag is set, tapping its button opens a date-and-time picker whose
 * earliest value is the previous plan's date. A valid pick is written back into the plan list in
 * FORMAT_DETAIL form, where the next row reads it as its own lower bound.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.ui.widget.TimeLineMarker;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeLinePlanAdapter extends RecyclerView.Adapter<TimeLinePlanAdapter.ViewHolder> {
    /**
     * The previous plan's date must parse with this pattern; otherwise the picker keeps the
     * current moment as its start and the pick is not stored.
     */
    public static final String FORMAT_DETAIL="yyyy-MM-dd HH:mm:ss";
    /**
     * Shared by every bind and overwritten with each plan's flag, so it holds only the value of
     * the row bound last.
     */
    private boolean isClick=false;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TimeLineOrderPlan> mPlanList;

    public TimeLinePlanAdapter(Context context, List<TimeLineOrderPlan> planList) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mPlanList = planList;
    }

    /**
     * With four plans, positions 0, 1, 2 and 3 give START, NORMAL, NORMAL and END. Two plans give
     * START and END, and one plan gives ATOM. Because the type is fixed when a holder is created,
     * RecyclerView reuses a holder only for a row of the same type.
     */
    @Override
    public int getItemViewType(int position) {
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
    public TimeLinePlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_create_plan, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.timeMarker = (TimeLineMarker) view.findViewById(R.id.time_marker);
        // START drops the line above the marker and END drops the line below it. ATOM drops both
        // and NORMAL keeps both lines.
        if (viewType == TimeLineItemType.START) {
            viewHolder.timeMarker.setBeginLine(null);
        } else if (viewType == TimeLineItemType.END) {
            viewHolder.timeMarker.setEndLine(null);
        } else if (viewType == TimeLineItemType.ATOM) {
            viewHolder.timeMarker.setBeginLine(null);
            viewHolder.timeMarker.setEndLine(null);
        }
        viewHolder.titleText = (TextView) view.findViewById(R.id.tv_plan_title);
        viewHolder.chooseTimeButton = (Button) view.findViewById(R.id.btn_choose_time);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleText.setText(mPlanList.get(position).getTitle());
        holder.chooseTimeButton.setText(mPlanList.get(position).getDate());
        // The handler captures this bind's position, so until the next bind it refers to that
        // index.
        isClick=mPlanList.get(position).isClick();
        if (isClick){
            holder.chooseTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Earliest selectable time: the previous plan's date, if any
                    Calendar startDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    // This is a fixed upper bound for the picker range; Calendar's month field
                    // counts from 0.
                    endDate.set(2100, 1, 1);
                    // The first row has no predecessor and keeps the current moment as its lower
                    // bound. A parse failure also leaves it there.
                    if (position > 0) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat(FORMAT_DETAIL, Locale.CHINA);
                        try {
                            startDate.setTime(sdf1.parse(mPlanList.get(position - 1).getDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @RequiresApi(api = 24)
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The pick is checked against the previous plan's date again here. It
                            // must be strictly later, or a toast names the previous step and the
                            // button text is cleared while the stored date stays unchanged. For
                            // example, with a previous time of 10:00:00, picking 10:00 is rejected
                            // as equal, while 10:01 is stored as 10:01:00.
                            if (position > 0) {
                                SimpleDateFormat sdf1 = new SimpleDateFormat(FORMAT_DETAIL, Locale.CHINA);
                                try {
                                    Date previousDate = sdf1.parse(mPlanList.get(position - 1).getDate());
                                    if (previousDate.after(date) || previousDate.equals(date)) {
                                        ToastUtil.showToast(mContext, "不能早于" + mPlanList.get(position - 1).getTitle());
                                        holder.chooseTimeButton.setText("");
                                    } else {
                                        // Seconds are forced to 00, so stored times are whole
                                        // minutes in FORMAT_DETAIL shape.
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                                        String time = sdf2.format(date) + ":00";
                                        holder.chooseTimeButton.setText(time);
                                        mPlanList.get(position).setDate(time);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN).setRangDate(startDate, endDate).build().show();
                }
            });
        } else {
            // Rows without the flag get a null listener, so a recycled holder cannot keep another
            // row's handler.
            holder.chooseTimeButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mPlanList.size();
    }

    /**
     * Its fields are filled in onCreateViewHolder, not by the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button chooseTimeButton;
        TextView titleText;
        TimeLineMarker timeMarker;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
