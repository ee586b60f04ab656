package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectStage;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

public class SalesChangeListAdapter extends ArrayAdapter<ProjectStage> {

    private Context mContext;

    public SalesChangeListAdapter(@NonNull Context context, @LayoutRes int resource,
                                  @NonNull List<ProjectStage> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        ProjectStage projectStage = getItem(position);
        if (convertView == null) {
            // The holder caches the row's four children so recycled rows skip the lookups.
            convertView = View.inflate(mContext, R.layout.item_list_office, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.createTime = convertView.findViewById(R.id.tv_contract_money);
            holder.proposer = convertView.findViewById(R.id.tv_proposer);
            holder.status = convertView.findViewById(R.id.tv_approval_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing every field first means a recycled row whose stage or workflow is null shows
        // blanks rather than the previous row's data.
        int code = R.string.empty;
        holder.title.setText("");
        holder.createTime.setText("");
        holder.proposer.setText("");
        holder.status.setText(code);
        if (projectStage != null) {
            if (projectStage.getWorkflow() != null) {
                // The project name comes first; the workflow name is used when CommonUtil.isNull
                // flags the project name.
                String title = projectStage.getProjectName();
                if (CommonUtil.isNull(title)) {
                    title = projectStage.getWorkflow().getName();
                }
                holder.title.setText(title);
                holder.createTime.setText(TimeUtil.formatTimeMinute(projectStage.getWorkflow().getCreationDate()));
                holder.proposer.setText(projectStage.getWorkflow().getCreationName());
                String status;
                if (CommonUtil.isNull(projectStage.getTodoType())) {
                    status = projectStage.getWorkflow().getStatus();
                } else {
                    status = projectStage.getTodoType();
                }
                // a recycled view may have been hidden before
                holder.status.setVisibility(View.VISIBLE);
                switch (status) {
                    case "WAITSIGN":
                        code = R.string.todo;
                        break;
                    case "PENDING":
                        code = R.string.replying;
                        break;
                    case "COMPLETED":
                        code = R.string.replied;
                        break;
                    case "AGREE":
                        code = R.string.agree;
                        break;
                    case "DISAGREE":
                        code = R.string.disagree;
                        break;
                    case "BACK":
                        code = R.string.rebut;
                        break;
                    case "CLAIM":
                        code = R.string.claim;
                        break;
                    default:
                        // Unknown codes hide the view and leave code at the empty string, which is
                        // then set on the hidden view.
                        holder.status.setVisibility(View.GONE);
                        break;
                }
                holder.status.setText(code);
            }
        }
        return convertView;
    }

    /**
     * Holds the four child views; createTime is the view with the contract money id.
     */
    class ViewHolder {
        TextView title;
        TextView createTime;
        TextView proposer;
        TextView status;
    }

}
