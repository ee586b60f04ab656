/*
 * Shows a list of TaskDecompose items, one row per item. getView reuses or inflates a row, fills
 * its text views from the item, and sets the status badge, the choose button and the changing
 * label from the item's codes. The order type given at construction and the flag set through
 * setChange feed the row display and the intent started when the choose button is tapped. That
 * intent opens TaskCreateActivity with the tapped item.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.ui.TaskCreateActivity;

import java.util.List;

public class TaskDecomposeAdapter extends ArrayAdapter<TaskDecompose> {
    private Context mContext;
    /**
     * Read inside the click listener when the button is tapped, not when the row is bound. A later
     * setChange call therefore also affects rows already on screen.
     */
    private boolean isChange = false;
    /**
     * Only the value 2 lets the changing label appear; see the check near the end of getView.
     */
    private int mOrderType;

    public TaskDecomposeAdapter(@NonNull Context context, int resource, @NonNull List<TaskDecompose> objects, int orderType) {
        super(context, resource, objects);
        this.mContext = context;
        this.mOrderType = orderType;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final TaskDecompose decompose = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {

            // Inflated with no parent, only when the list has no row to recycle.
            convertView = View.inflate(mContext, R.layout.team_order_list_item_task_decompose, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the tag, so a recycled row skips the view lookups in the
            // else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves a recycled row showing whatever its previous item set.
        if (decompose != null) {
            viewHolder.mTvServicePeople.setText(decompose.getServicePersonalName());
            viewHolder.mTvStartDate.setText(decompose.getPlanFinishTime());
            viewHolder.mTvTaskDes.setText(decompose.getTaskTitle());
            // A null price shows as 0; otherwise intValue drops the fraction, so a price of 1280.5
            // gives "1280元".
            viewHolder.mTvOrderValue.setText(String.valueOf(decompose.getTaskPrice() == null ? 0 : decompose.getTaskPrice().intValue()).concat("元"));
            viewHolder.mTvDays.setText(String.valueOf(decompose.getTaskServiceDays()).concat("天"));

            int hint;
            // Blue unless the status is 6 or 7. It is reset here on every bind so that a recycled
            // red row turns blue again.
            int backaground = R.drawable.bg_rectangle_solid_blue;

            // Hidden first because a recycled row may carry a visible button from an earlier item.
            // Only status 6 with CurrentInformation.identity equal to 1 shows it again.
            viewHolder.mBtnChoose.setVisibility(View.GONE);

            // 订单状态：1为待确认，2为已确认，3为待完工，4为待评估，5为已评估，6为已驳回，7为已终止验收, 8为进行中，9为已暂停
            if (decompose.getTaskStatus() != null) {
                viewHolder.mTvStatus.setVisibility(View.VISIBLE);
                switch (decompose.getTaskStatus()) {
                    case 1:
                        hint = R.string.order_to_confirm;
                        break;
                    case 2:
                        hint = R.string.order_confirmed;
                        break;
                    case 3:
                        hint = R.string.order_to_finish;
                        break;
                    case 4:
                        hint = R.string.order_to_evaluated;
                        break;
                    case 5:
                        hint = R.string.order_evaluated;
                        break;
                    case 6:
                        hint = R.string.order_denied;
                        if (CurrentInformation.identity == 1) {
                            viewHolder.mBtnChoose.setVisibility(View.VISIBLE);
                        }
                        backaground = R.drawable.bg_rectangle_solid_red;
                        break;
                    case 7:
                        hint = R.string.order_termination;
                        backaground = R.drawable.bg_rectangle_solid_red;
                        break;
                    case 8:
                        hint = R.string.doing;
                        break;
                    case 9:
                        hint = R.string.pausing;
                        break;
                    default:
                        hint = R.string.empty;
                        // Unknown codes hide the badge, though its text and background are still
                        // set below.
                        viewHolder.mTvStatus.setVisibility(View.GONE);
                }
                viewHolder.mTvStatus.setText(hint);
                viewHolder.mTvStatus.setBackgroundResource(backaground);
            } else {
                // A null status also hides the badge, which clears one left visible on a recycled
                // row.
                viewHolder.mTvStatus.setVisibility(View.GONE);
            }

            // Set on every bind so that the listener captures the item of the current position,
            // not one from an earlier use of this row.
            viewHolder.mBtnChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item goes in as the "data" extra and the current change flag as
                    // "change".
                    mContext.startActivity(new Intent(mContext, TaskCreateActivity.class).putExtra("data", decompose).putExtra("change", isChange));

                }
            });
            // The label shows only when mOrderType is 2 and the change status is 2. Every other
            // path hides it, which also clears it on a recycled row.
            if (decompose.getChangeStatus() != null) {
                if (2 == mOrderType) {
                    if (2 == decompose.getChangeStatus()) {
                        viewHolder.mTvChanging.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mTvChanging.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.mTvChanging.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mTvChanging.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields. Each id must exist in the row
     * layout, or binding throws.
     */
    static class ViewHolder {
        @BindView(R.id.tv_service_people)
        TextView mTvServicePeople;
        @BindView(R.id.tv_start_date)
        TextView mTvStartDate;
        @BindView(R.id.tv_task_des)
        TextView mTvTaskDes;
        @BindView(R.id.tv_order_value)
        TextView mTvOrderValue;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.btn_choose)
        Button mBtnChoose;
        @BindView(R.id.ll_action)
        LinearLayout mLlAction;
        @BindView(R.id.tv_days)
        TextView mTvDays;
        @BindView(R.id.tv_changing)
        TextView mTvChanging;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
