/*
 * Renders task rows for a ListView from AffairList items, reusing each inflated row through a
 * ViewHolder kept in the view's tag. Three settings fixed at construction steer every row.
 * mAffairType picks which person is shown and which status rules apply, mIsHistory drops the
 * status label and action button, and mIsMonth swaps the date shown and hides the button. The
 * button's click sends the row's id to the OnConfirmListener when the work status is 4, and to the
 * OnFinishListener otherwise, so both need to be set through their setters before rows can be
 * clicked. A separate label compares the required and actual finish dates to mark each row on time
 * or late.
 */
package com.zaltevo.ylcapplication.affair.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.entity.AffairList;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

public class AffairListAdapter extends ArrayAdapter<AffairList> {

    /**
     * Returns whatever was last passed to setOnConfirmListener, or null if it was never called.
     */
    public AffairListAdapter.OnConfirmListener getOnConfirmListener() {
        return mOnConfirmListener;
    }

    /**
     * Called from a row's button when the item's work status is 4, with the item's id.
     */
    public interface OnConfirmListener{
        void onConfirm(String stringId);
    }
    /**
     * Called from a row's button for any work status other than 4, with the item's id.
     */
    public interface OnFinishListener{
        void onFinish(String stringId);
    }

    /**
     * The value 2 selects the department branch in getView, which shows the executor's name and
     * uses its own status table. Every other value falls to the personal branch.
     */
    private int mAffairType;
    private int mResourceId;
    private OnConfirmListener mOnConfirmListener;
    private OnFinishListener mOnFinishListener;
    /**
     * When true, rows never look up or touch the status label or the action button, and the actual
     * finish date is shown instead of the required one.
     */
    private boolean mIsHistory;
    /**
     * For month tasks the operations time is shown as the date, and the action button is hidden on
     * every non-history row.
     */
    private boolean mIsMonth;


    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public void setOnFinishListener(AffairListAdapter.OnFinishListener onFinishListener) {
        this.mOnFinishListener = onFinishListener;
    }

    private Context mContext;

    public AffairListAdapter(@NonNull Context context, @LayoutRes int resource,
                             @NonNull List<AffairList> objects, int affairType,
                             boolean isHistory, boolean isMonth) {
        super(context, resource, objects);
        this.mResourceId = resource;
        this.mContext = context;
        this.mAffairType = affairType;
        this.mIsHistory = isHistory;
        this.mIsMonth = isMonth; // 是否是月任务，月任务item显示样式与普通任务不同
    }

    /**
     * Inflates a row and caches its views only when no recycled view is given, then rewrites the
     * row's text and visibility from the item at position. A null item leaves the recycled view as
     * it was.
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View contentView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        final AffairList item = getItem(position);

        if(contentView == null){
            contentView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.peopleLabel = contentView.findViewById(R.id.tv_people);
            holder.peopleName = contentView.findViewById(R.id.tv_people_name);
            holder.contractMoney = contentView.findViewById(R.id.tv_contract_money);
            holder.finishTime = contentView.findViewById(R.id.tv_finish_time);
            // These two holder fields stay null for history adapters. Every later use of them is
            // guarded by !mIsHistory, which is fixed for the adapter's lifetime.
            if(!mIsHistory) { // 当历史记录时没有状态与完成按钮
                holder.status = contentView.findViewById(R.id.tv_status);
                holder.completeButton = contentView.findViewById(R.id.btn_complete);
            }
            holder.timeStatus = contentView.findViewById(R.id.tv_time_status);
            // Storing the holder in the tag lets later calls skip the findViewById lookups for a
            // recycled row.
            contentView.setTag(holder);
        }else {
            holder = (ViewHolder) contentView.getTag();
        }

        // 修改界面显示数据
        if(null != item){
            if(2 == mAffairType) { // 部门事务

                holder.peopleLabel.setText(R.string.executor);
                holder.peopleName.setText(item.getChargeRealName());
                if(!mIsHistory) {
                    // Statuses 1 and 4 show a coloured label with no button, 2 shows the button
                    // relabelled as evaluate, and 3 hides both.
                    switch (item.getWorkStatus()) {
                        case 1:
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setText(R.string.peer_confirmed);
                            holder.status.setBackgroundResource(R.drawable.bg_rectangle_with_corners_blue);
                            holder.completeButton.setVisibility(View.GONE);
                            break;
                        case 2: // 完成
                            holder.status.setVisibility(View.GONE);
                            holder.completeButton.setText(R.string.evaluate);
                            holder.completeButton.setVisibility(View.VISIBLE);
                            break;
                        case 3: // 评价
                            holder.status.setVisibility(View.GONE);
                            holder.completeButton.setVisibility(View.GONE);
                            break;
                        case 4: // 发布
                            holder.status.setVisibility(View.VISIBLE);
                            holder.status.setBackgroundResource(R.drawable.bg_rectangle_with_corners_red);
                            holder.status.setText(R.string.waiting_confirm);
                            holder.completeButton.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }
            else { // 个人事务

                holder.peopleLabel.setText(R.string.creater);
                holder.peopleName.setText(item.getAssignRealName());
                if(!mIsHistory) {

                    // In the personal branch only month tasks show a status label. Statuses 1 and
                    // 4 reuse the department colours, and anything else hides the label.
                    if(mIsMonth) {
                        int status = item.getWorkStatus();
                        switch (status) {
                            case 1:
                                holder.status.setVisibility(View.VISIBLE);
                                holder.status.setText(R.string.peer_confirmed);
                                holder.status.setBackgroundResource(R.drawable.bg_rectangle_with_corners_blue);
                                break;
                            case 4:
                                holder.status.setVisibility(View.VISIBLE);
                                holder.status.setBackgroundResource(R.drawable.bg_rectangle_with_corners_red);
                                holder.status.setText(R.string.waiting_confirm);
                                break;
                            default:
                                holder.status.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        holder.status.setVisibility(View.GONE);
                    }

                    // The button follows the status whether or not the task is a month task: 1
                    // offers complete, 4 offers confirm, and other values hide it. For month tasks
                    // the check further down hides it again anyway.
                    int status = item.getWorkStatus();
                    switch (status) {
                        case 1:
                            holder.completeButton.setText(R.string.complete);
                            holder.completeButton.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            holder.completeButton.setVisibility(View.VISIBLE);
                            holder.completeButton.setText(R.string.confirm_ok);
                            break;
                        default:
                            holder.completeButton.setVisibility(View.GONE);
                            break;
                    }
                }
            }
            holder.contractMoney.setText(item.getWorkRemarks()); // 任务内容
            // This runs after both status switches, so the month rule overrides whatever button
            // visibility they chose.
            if(mIsMonth) { // 月任务
                 holder.finishTime.setText(item.getOperationsTime());
                 if(!mIsHistory) {
                     holder.completeButton.setVisibility(View.GONE); // 月事务不显示按钮
                 }
            } else {
                if(mIsHistory) {
                    holder.finishTime.setText(item.getActualFinishDate());
                } else {
                    holder.finishTime.setText(item.getRequireFinishDate());
                    // No click listener is attached for month or history rows, where the button is
                    // hidden or absent.
                    holder.completeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows with status 4 get the confirm callback. All others get onFinish
                            // with the same id, including department rows whose button reads
                            // evaluate.
                            if(4 == item.getWorkStatus()) {
                                mOnConfirmListener.onConfirm(item.getId());
                            } else{
                                mOnFinishListener.onFinish(item.getId());
                            }
                        }
                    });
                }
            }

            boolean isShowTimeStatus = false;
            // Hidden first so that a recycled row which showed the label for an earlier item does
            // not keep it when this item fails the checks below.
            holder.timeStatus.setVisibility(View.GONE);
            // 完成的任务显示进度，非历史界面也只有已完成的任务显示进度
            if(mIsHistory || (2 == item.getWorkStatus() || 3 == item.getWorkStatus())) {
                isShowTimeStatus = true;
            }
            if(isShowTimeStatus) {
                // If either date is missing, timeStatus stays hidden.
                if(!CommonUtil.isNull(item.getRequireFinishDate()) && !CommonUtil.isNull(item.getActualFinishDate())){
                    holder.timeStatus.setVisibility(View.VISIBLE);

                    // Both dates are parsed to milliseconds, and only an actual time strictly
                    // before the required one counts as on time. For example, required 1000 and
                    // actual 1000 fail the less-than test, so the row is shown as late with the
                    // label disabled.
                    long reqTime = CommonUtil.toTimeStampMs(item.getRequireFinishDate());
                    long actTime = CommonUtil.toTimeStampMs(item.getActualFinishDate());

                    if(actTime < reqTime) { // 正常
                        holder.timeStatus.setEnabled(true);
                        holder.timeStatus.setText("正常");
                    } else { // 延期
                        holder.timeStatus.setEnabled(false);
                        holder.timeStatus.setText("延期");
                    }
                }
            }
        }
        return contentView;
    }

    /**
     * Caches a row's child views; status and completeButton are filled only for non-history
     * adapters.
     */
    static class ViewHolder{
        TextView peopleLabel;
        TextView peopleName;
        TextView contractMoney;
        TextView finishTime;
        TextView status;
        TextView timeStatus;
        Button completeButton;
    }
}
