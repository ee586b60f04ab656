/*
 * Renders project rows whose layout and button action depend on a list type fixed when the adapter
 * is built. getView inflates or recycles a row, then fills title, time, money label and amount for
 * types 3 to 6. For types 3, 5 and 6 it shows a button whose click opens another activity. Type 5
 * and 6 clicks also write the project id into the shared CurrentInformation before starting the
 * detail screen.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.ProjectApplyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDetailActivity;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.List;

/**
 * Each row's data comes from the ArrayAdapter base class through getItem, which reads the list
 * passed to the constructor.
 */
public class ProjectListAdapter extends ArrayAdapter<ProjectRegister> {

    /**
     * Selects both the row layout variant and the button action; the switches handle 3, 4, 5 and
     * 6, and any other value leaves only the title filled.
     */
    private int mListType;
    private Context mContext;
    private List<ProjectRegister> mProjects;
    public ProjectListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProjectRegister> objects, int listType) {
        super(context, resource, objects);
        mContext = context;
        mProjects = objects;
        mListType = listType;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // May be null; in that case the recycled or new row is returned with its button hidden and
        // its other texts left as they were.
        final ProjectRegister project = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when there is no view to recycle; the holder is kept in the
            // view's tag so later calls skip the id lookups.
            view = LayoutInflater.from(getContext()).inflate(R.layout.project_list_item_proejct, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Hidden by default on every call, because a recycled row may have been made visible
        // earlier; types 3, 5 and 6 show it again below.
        viewHolder.mBtnEstablish.setVisibility(View.GONE);
        if (project != null) {

            // The listener captures this position's project, so reassigning it on each call keeps
            // a recycled row from acting on the project it showed before.
            viewHolder.mBtnEstablish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (mListType) {
                        case 3:
                            mContext.startActivity(new Intent(mContext, ProjectApplyActivity.class)
                                    .putExtra("data", project));
                            break;
                        case 5:
                        case 6:
                            // Set before the activity starts so the detail screen can read the id
                            // from CurrentInformation as well as from the extra.
                            CurrentInformation.projectId = project.getId();
                            Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                            intent.putExtra("projectInfo", project);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
            // A null forecast amount is shown as 0; for example a forecast of 1250.5 is formatted
            // with sales_money_value_2, while null formats 0.
            double contractMoney = 0;
            if (project.getForecastSignMoney() != null) {
                contractMoney = project.getForecastSignMoney();
            }
            // The list type is fixed for the adapter's life, so every recycled row was last filled
            // by this same branch and keeps no text from another type.
            switch (mListType) {
                case 3:
                    viewHolder.mTvSecondTitle.setText(R.string.project_win_bid_money_colon);
                    viewHolder.mBtnEstablish.setVisibility(View.VISIBLE);
                    viewHolder.mTvTime.setText(TimeUtil.formatTimeMinute(project.getProjectRegisterDate()));
                    viewHolder.mTvContractMoney.setText(String.format(mContext.getString(R.string.sales_money_value_2), contractMoney));
                    break;
                case 4:
                    viewHolder.mTvSecondTitle.setText(R.string.project_win_bid_money_colon);
                    viewHolder.mTvStatus.setVisibility(View.VISIBLE);
                    viewHolder.mTvTime.setText(TimeUtil.formatTimeMinute(project.getProjectRegisterDate()));
                    viewHolder.mTvContractMoney.setText(String.format(mContext.getString(R.string.sales_money_value_2), contractMoney));
                    break;
                case 5:
                    viewHolder.mTvSecondTitle.setText(R.string.project_contract_money_colon);
                    viewHolder.mBtnEstablish.setVisibility(View.VISIBLE);
                    viewHolder.mBtnEstablish.setText(R.string.project_rate_of_progress);
                    // Without approval info the time text is cleared, so a recycled row does not
                    // keep the previous project's time.
                    if (project.getProjectApprovalInfo() != null) {
                        viewHolder.mTvTime.setText(TimeUtil.formatTimeMinute(project.getProjectApprovalInfo().getApprovalDate()));
                    } else {
                        viewHolder.mTvTime.setText("");
                    }
                    // Type 5 shows the contract total rather than the forecast amount used by
                    // types 3, 4 and 6.
                    viewHolder.mTvContractMoney.setText(String.format(mContext.getString(R.string.sales_money_value_2), project.getContractTotalMoney()));
                    break;
                case 6:
                    viewHolder.mTvSecondTitle.setText(R.string.project_contract_money_colon);
                    viewHolder.mBtnEstablish.setVisibility(View.VISIBLE);
                    viewHolder.mBtnEstablish.setText(R.string.project_rate_of_progress);
                    if (project.getProjectApprovalInfo() != null) {
                        viewHolder.mTvTime.setText(TimeUtil.formatTimeMinute(project.getProjectApprovalInfo().getApprovalDate()));
                    } else {
                        viewHolder.mTvTime.setText("");
                    }
                    viewHolder.mTvContractMoney.setText(String.format(mContext.getString(R.string.sales_money_value_2), contractMoney));
                    break;
            }
            // Runs for every list type once a project is present.
            viewHolder.mTvTitle.setText(project.getProjectName());
        }
        return view;
    }

    /**
     * Field bindings are filled by ButterKnife from the row view in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_contract_money)
        TextView mTvContractMoney;
        @BindView(R.id.btn_establish)
        Button mBtnEstablish;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_second_title)
        TextView mTvSecondTitle;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
