/*
 * Fills each row of the team booking service-person list from a TaskDecompose and turns taps on
 * the row into edits of that same object. getView reuses the row and its ViewHolder and writes the
 * task's name, dates, star level, day count, price and avatar. It then attaches new listeners that
 * capture the row's current task. The start and end date pickers, the minus and plus buttons and
 * the checkbox each change the task in place, mark it chosen where they succeed, and call the
 * OnRefreshListener. The owner learns of every change only through onRefresh.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：团队预订服务人员选择
 */

public class TeamOrderServicePeopleAdapter extends ArrayAdapter<TaskDecompose> {

    /**
     * Context used to inflate rows, read strings, build the date pickers and scope Glide loads.
     */
    private Context mContext;

    /**
     * Every edit a row makes to its task calls this listener without a null check. It must be set
     * before the user touches any row.
     */
    private TeamOrderServicePeopleAdapter.OnRefreshListener mListener;

    public TeamOrderServicePeopleAdapter.OnRefreshListener getListener() {
        return mListener;
    }

    public void setListener(TeamOrderServicePeopleAdapter.OnRefreshListener listener) {
        mListener = listener;
    }

    public TeamOrderServicePeopleAdapter(@NonNull Context context, int resource, @NonNull List<TaskDecompose> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem may return null. In that case the view is returned as it was, without any
        // rebinding.
        final TaskDecompose task = getItem(position);
        TeamOrderServicePeopleAdapter.ViewHolder holder;

        // A new row is inflated and its holder is stored as the tag. A recycled row's holder is
        // read back from that tag, so any convertView passed in must come from this method.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.team_order_list_item_service_people, null);
            holder = new TeamOrderServicePeopleAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (task != null) {
            // 复用的view上仍挂着上一个条目的监听，先移除再设置选中状态
            holder.mCbChoose.setOnCheckedChangeListener(null);
            holder.mCbChoose.setChecked(task.isCheck());
            holder.mTvName.setText(task.getServicePersonalName());
            holder.mTvStartDate.setText(task.getPlanStartTime());
            holder.mTvEndDate.setText(task.getPlanFinishTime());
            // The star count and the rating both take the star level, so a level of 3 draws three
            // stars, all filled. A null level gives zero stars.
            holder.mRbStill.setNumStars(task.getStarLevel() == null ? 0 : task.getStarLevel());
            holder.mRbStill.setRating(task.getStarLevel() == null ? 0 : task.getStarLevel());
            // Shows the stored day count. The minus and plus buttons later parse this text back as
            // their starting value.
            holder.mEtNum.setText(String.valueOf(task.getTaskServiceDays()));

            // Avatars are cached on disk in every form and center-cropped. img_avatar is shown
            // when loading fails.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_avatar)
                    .centerCrop();
            Glide.with(mContext)
                    .load(task.getServicePersonalImg())
                    .apply(options)
                    .into(holder.mRoundImageView);

            // mTvDay shows the task's unit price through the order_service_days_value format, not
            // the day count.
            holder.mTvDay.setText(String.format(mContext.getString(R.string.order_service_days_value),
                    task.getUnivalent()));

            // Listeners are set again on each bind so the anonymous classes capture this
            // position's task, not the task the recycled row showed before.
            holder.mTvStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only when both booking bounds in CurrentInformation parse
                    // to calendars. Otherwise the click does nothing.
                    if (ViewUtil.dayToCalendar(CurrentInformation.startDate) != null
                            && ViewUtil.dayToCalendar(CurrentInformation.endDate) != null) {

                        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                String start = dateFormat.format(date);
                                task.setPlanStartTime(start);
                                // 每次服务所需天数
                                if (ViewUtil.countDaysNum(task.getPlanStartTime(), task.getPlanFinishTime()) < 1) {
                                    task.setPlanFinishTime(task.getPlanStartTime());
                                    task.setTaskServiceDays(1.0);
                                } else {
                                    task.setTaskServiceDays(ViewUtil.countDaysNum(task.getPlanStartTime(), task.getPlanFinishTime()));
                                }
                                // A chosen date also selects the person before the owner is told.
                                task.setCheck(true);
                                mListener.onRefresh();
                            }
                        }).setType(Constant.YEAR_MONTH_DAY)
                                .setRangDate(ViewUtil.dayToCalendar(CurrentInformation.startDate),
                                        ViewUtil.dayToCalendar(CurrentInformation.endDate))
                                .isCyclic(false)
                                .build()
                                .show();
                    }
                }
            });
            holder.mTvEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The end picker's lower bound is this task's own start date rather than the
                    // booking start, so a finish earlier than the start cannot be picked.
                    if (ViewUtil.dayToCalendar(task.getPlanStartTime()) != null
                            && ViewUtil.dayToCalendar(CurrentInformation.endDate) != null) {

                        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                String end = dateFormat.format(date);
                                task.setPlanFinishTime(end);
                                // 每次服务所需天数
                                task.setTaskServiceDays(ViewUtil.countDaysNum(task.getPlanStartTime(), task.getPlanFinishTime()));
                                task.setCheck(true);
                                mListener.onRefresh();
                            }
                        }).setType(Constant.YEAR_MONTH_DAY)
                                .setRangDate(ViewUtil.dayToCalendar(task.getPlanStartTime()),
                                        ViewUtil.dayToCalendar(CurrentInformation.endDate))
                                .isCyclic(false).build().show();
                    }
                }
            });

            // Effectively final alias of the holder so the button listeners can read this row's
            // number field.
            final ViewHolder clickHolder = holder;
            holder.mIvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHolder.mEtNum.clearFocus();
                    double d;
                    try {
                        // The typed text, not the task's stored days, is the base value. Text that
                        // does not parse as a number makes the click do nothing.
                        d = Float.parseFloat(clickHolder.mEtNum.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Steps down by half a day only while the value is above 0.5: 1.0 becomes 0.5,
                    // but 0.5 stays as it is.
                    if (d > 0.5) {
                        task.setCheck(true);
                        task.setTaskServiceDays((float) (d - 0.5));
                        mListener.onRefresh();
                    }
                }
            });
            holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHolder.mEtNum.clearFocus();
                    double d;
                    try {
                        d = Float.parseFloat(clickHolder.mEtNum.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Steps up by half a day only while the value is below the day count from
                    // start to finish. With a span of 3, 2.5 becomes 3.0, and 3.0 stays.
                    if (d < ViewUtil.countDaysNum(task.getPlanStartTime(), task.getPlanFinishTime())) {
                        task.setCheck(true);
                        task.setTaskServiceDays((float) (d + 0.5));
                        mListener.onRefresh();
                    }
                }
            });

            // Attached only after setChecked above, so only a user toggle of this row changes the
            // task and triggers a refresh.
            holder.mCbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    task.setCheck(isChecked);
                    mListener.onRefresh();
                }
            });
        }
        return convertView;
    }

    /**
     * Row views bound by ButterKnife from the ids of team_order_list_item_service_people.
     */
    static class ViewHolder {
        @BindView(R.id.cb_choose)
        CheckBox mCbChoose;
        @BindView(R.id.roundImageView)
        RoundImageView mRoundImageView;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.rb_still)
        AppCompatRatingBar mRbStill;
        @BindView(R.id.tv_start_date)
        TextView mTvStartDate;
        @BindView(R.id.tv_end_date)
        TextView mTvEndDate;
        @BindView(R.id.iv_minus)
        ImageView mIvMinus;
        @BindView(R.id.et_num)
        EditText mEtNum;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives one call after each in-place change this adapter makes to a task.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
