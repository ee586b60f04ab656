/*
 * Binds affair items into list rows whose look depends on three flags fixed at construction: the
 * affair type, history mode and month mode. getView reuses rows through a ViewHolder kept in the
 * view tag. It picks the person label and name from the type, then sets the status tag and action
 * button from the item's work status. Button taps go back to the host through the two listener
 * interfaces and carry the item's id. The listener that matches a tapped item's status must be set
 * before the tap, since it is read at tap time.
 */
package com.zaltevo.ylcapplication.adapter;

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
import com.zaltevo.ylcapplication.entity.AffairList;

import java.util.List;

/**
 * Description
 * <p> 代办事项适配器 </p>
 */

public class AffairListAdapter extends ArrayAdapter<AffairList> {
    /**
     * Layout inflated for each new row; it must hold the text views looked up in getView, plus the
     * status view and button unless the adapter is in history mode.
     */
    private int mResourceId;
    private Context mContext;
    /**
     * Only compared against 2: a value of 2 shows the executor (charge person) and its four-status
     * mapping, and any other value shows the creator (assign person).
     */
    private int mAffairType;
    /**
     * In history mode the status text and button are never looked up or touched, so the layout may
     * leave them out; rows then show the actual finish date.
     */
    private boolean mIsHistory;
    /**
     * Month mode shows the operations time, hides the button in each non-history row and binds no
     * click handler.
     */
    private boolean mIsMonth;
    private OnConfirmListener mOnConfirmListener;
    private OnFinishListener mOnFinishListener;

    /**
     * Called with the item's id when the button is tapped on a row whose status is not 4.
     */
    public interface OnFinishListener {
        void onFinish(String id);
    }

    /**
     * Called with the item's id when the button is tapped on a status-4 row.
     */
    public interface OnConfirmListener {
        void onConfirm(String id);
    }

    public OnConfirmListener getOnConfirmListener() {
        return mOnConfirmListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    public AffairListAdapter(@NonNull Context context,
                             @LayoutRes int resource,
                             @NonNull List<AffairList> objects,
                             int affairType,
                             boolean isHistory,
                             boolean isMonth) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
        mAffairType = affairType;
        mIsHistory = isHistory;
        mIsMonth = isMonth;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final AffairList item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.peopleLabel = convertView.findViewById(R.id.tv_people);
            holder.peopleName = convertView.findViewById(R.id.tv_people_name);
            holder.affairContent = convertView.findViewById(R.id.tv_affair_content);
            holder.finishTime = convertView.findViewById(R.id.tv_finish_time);
            // These two stay null in history mode, which is why every later use of them sits
            // behind a !mIsHistory check.
            if (!mIsHistory) {
                holder.statusText = convertView.findViewById(R.id.tv_status);
                holder.completeButton = convertView.findViewById(R.id.btn_complete);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            if (2 == mAffairType) {
                holder.peopleLabel.setText(R.string.executor);
                holder.peopleName.setText(item.getChargeRealName());
                if (!mIsHistory) {
                    // Executor rows: 1 shows a blue confirmed tag with no button, 2 shows only an
                    // evaluate button, 3 hides both, 4 shows a red waiting tag with no button; any
                    // other status leaves both views as a reused row last had them.
                    switch (item.getWorkStatus()) {
                        case 1:
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(R.string.peer_confirmed);
                            holder.statusText.setBackgroundResource(R.drawable.bg_rectangle_with_corners_blue);
                            holder.completeButton.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.statusText.setVisibility(View.GONE);
                            holder.completeButton.setText(R.string.evaluate);
                            holder.completeButton.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            holder.statusText.setVisibility(View.GONE);
                            holder.completeButton.setVisibility(View.GONE);
                            break;
                        case 4:
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setBackgroundResource(R.drawable.bg_rectangle_with_corners_red);
                            holder.statusText.setText(R.string.waiting_confirm);
                            holder.completeButton.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                holder.peopleLabel.setText(R.string.creater);
                holder.peopleName.setText(item.getAssignRealName());
                if (!mIsHistory) {
                    // Creator rows show a status tag only in month mode and only for statuses 1
                    // and 4; in all other cases the tag is hidden.
                    if (mIsMonth) {
                        switch (item.getWorkStatus()) {
                            case 1:
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText(R.string.peer_confirmed);
                                holder.statusText.setBackgroundResource(R.drawable.bg_rectangle_with_corners_blue);
                                break;
                            case 4:
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setBackgroundResource(R.drawable.bg_rectangle_with_corners_red);
                                holder.statusText.setText(R.string.waiting_confirm);
                                break;
                            default:
                                holder.statusText.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        holder.statusText.setVisibility(View.GONE);
                    }
                    // Button text follows the status whatever the month flag: 1 gives complete, 4
                    // gives confirm, anything else hides it; month mode then hides it again below.
                    switch (item.getWorkStatus()) {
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

            holder.affairContent.setText(item.getWorkRemarks());
            // Runs after the type branch, so month mode's hiding of the button overrides whatever
            // the status switches chose.
            if (mIsMonth) {
                holder.finishTime.setText(item.getOperationsTime());
                if (!mIsHistory) {
                    holder.completeButton.setVisibility(View.GONE);
                }
            } else {
                if (mIsHistory) {
                    holder.finishTime.setText(item.getActualFinishDate());
                } else {
                    holder.finishTime.setText(item.getRequireFinishDate());
                    // Set anew on each bind because the row view is reused; it captures this
                    // position's item, so the id sent matches the row shown. Example: creator row,
                    // status 4, not month: tag hidden, button reads confirm, a tap calls onConfirm
                    // with the item's id. Executor row, status 2: evaluate button, and a tap calls
                    // onFinish.
                    holder.completeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // status 4 waits for confirmation, anything else is finished
                            if (4 == item.getWorkStatus()) {
                                mOnConfirmListener.onConfirm(item.getId());
                            } else {
                                mOnFinishListener.onFinish(item.getId());
                            }
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Caches a row's views in its tag so reused rows skip findViewById; statusText and
     * completeButton are null in history mode.
     */
    static class ViewHolder {
        TextView peopleLabel;
        TextView peopleName;
        TextView affairContent;
        TextView finishTime;
        TextView statusText;
        Button completeButton;
    }
}
