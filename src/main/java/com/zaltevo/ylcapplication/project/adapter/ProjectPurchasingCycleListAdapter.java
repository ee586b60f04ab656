/*
 * Shows budget materials grouped under string headers, one list of Budget children for each group
 * position. A child row is editable only in list mode when the purchase cycle state is not 1. In
 * that case minus and plus buttons and a tap-to-type dialog change the budget's purchase cycle in
 * place. Otherwise the cycle is shown as plain text. Only the dialog path reports changes through
 * OnEditListener.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Budget;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class ProjectPurchasingCycleListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Group headers, aligned by index with childList.
     */
    private List<String> groupList;
    /**
     * One child list per group, so childList must have at least as many entries as groupList.
     */
    private List<List<Budget>> childList;
    /**
     * A value of 1 forces read-only children regardless of isList.
     */
    private int mPurchaseCycleState;
    private boolean isList;

    private OnEditListener mListener;

    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    public ProjectPurchasingCycleListAdapter(Context context, List<String> groupList, List<List<Budget>> childList, int purchaseCycleState, boolean isList) {
        this.mContext = context;
        this.groupList = groupList;
        this.childList = childList;
        mPurchaseCycleState = purchaseCycleState;
        this.isList = isList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * Assumes childList has an entry for every group position that the list asks for.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within a group, since they come from the child position alone.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            // The header is reused through its GroupHolder tag, and the text and icon are reset on
            // every call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group, null);
            groupHolder = new GroupHolder();
            groupHolder.department = (TextView) convertView.findViewById(R.id.tv_department);
            groupHolder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.department.setText(groupList.get(groupPosition));
        // The icon follows the current expansion state, which is passed in by the list on each
        // redraw.
        if (isExpanded) {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            groupHolder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Budget budget = childList.get(groupPosition).get(childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.project_list_item_purchasing_cycle_list, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        if (budget != null) {
            final ChildHolder finalHolder = childHolder;
            // Decrements the cycle and stops at 0. At 0 only the minus button is disabled. Changes
            // go to the budget without calling onEdit.
            childHolder.mIvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.mEtNum.clearFocus();
                    String cycleText = finalHolder.mEtNum.getText().toString().trim();
                    if (TextUtils.isEmpty(cycleText)) {
                        cycleText="0";
                    }
                    if (Integer.valueOf(cycleText)>0) {
                        finalHolder.mIvAdd.setEnabled(true);
                        finalHolder.mEtNum.setText(String.valueOf(Integer.valueOf(cycleText) - 1));
                        budget.setPurchaseCycle(Integer.parseInt(cycleText)-1);
                    } else {
                        finalHolder.mIvMinus.setEnabled(false);
                    }
                }
            });
            // Increments the cycle with no upper limit, for example from 3 to 4, and does not call
            // onEdit.
            childHolder.mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.mEtNum.clearFocus();
                    String cycleText = finalHolder.mEtNum.getText().toString().trim();
                    if (TextUtils.isEmpty(cycleText)) {
                        cycleText = "0";
                    }
                    finalHolder.mEtNum.setText(String.valueOf(Integer.valueOf(cycleText) + 1));
                    budget.setPurchaseCycle(Integer.valueOf(cycleText)+1);
                }
            });
            // Opens a dialog prefilled with the budget's current cycle, so the user can type a
            // value directly.
            childHolder.mEtNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LinearLayout llMainView = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_num, null);
                    final EditText text = (EditText) llMainView.findViewById(R.id.et_num);
                    text.setText(String.valueOf(budget.getPurchaseCycle()));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext,"修改数量"));
                    builder.setView(llMainView);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty entry changes nothing. Otherwise the typed value becomes
                            // the cycle, the minus button is disabled only for 0, and onEdit is
                            // fired.
                            if (!TextUtils.isEmpty(text.getText().toString().trim())) {
                                int cycle = Integer.parseInt(text.getText().toString().trim());
                                finalHolder.mIvAdd.setEnabled(true);
                                if (cycle == 0) {
                                    finalHolder.mIvMinus.setEnabled(false);
                                } else {
                                    finalHolder.mIvMinus.setEnabled(true);
                                }
                                finalHolder.mEtNum.setText(String.valueOf(cycle));
                                budget.setPurchaseCycle(cycle);
                                mListener.onEdit();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setLayout(ViewUtil.dp2px(mContext, 250), dialog.getWindow().getAttributes().height);
                }
            });
            childHolder.mTvName.setText(budget.getMaterialName());
            childHolder.mTvBrand.setText(budget.getMaterialBrand());
            childHolder.mTvModel.setText(budget.getMaterialVersion());
            childHolder.mTvUnit.setText(budget.getMeterageUnit());
            childHolder.mTvBudgetQuantity.setText(String.valueOf(budget.getBudgetNumber()));
            // For example, with isList true and state 2 the editor is shown; with state 1 or
            // isList false only the text value is visible.
            if (isList && 1 != mPurchaseCycleState) {
                childHolder.mNumChange.setVisibility(View.VISIBLE);
                childHolder.mTvPurchasingCycle.setVisibility(View.GONE);
                childHolder.mEtNum.setText(String.valueOf(budget.getPurchaseCycle()));
            } else {
                childHolder.mNumChange.setVisibility(View.GONE);
                childHolder.mTvPurchasingCycle.setVisibility(View.VISIBLE);
                childHolder.mTvPurchasingCycle.setText(String.valueOf(budget.getPurchaseCycle()));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the header label and expand icon for a recycled group row.
     */
    private static class GroupHolder {
        TextView department;

        ImageView departmentIcon;
    }

    /**
     * Holds the child row views; ButterKnife.bind fills the annotated fields from the row passed
     * to the constructor.
     */
    static class ChildHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.tv_model)
        TextView mTvModel;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        @BindView(R.id.tv_budget_quantity)
        TextView mTvBudgetQuantity;
        @BindView(R.id.tv_purchasing_cycle)
        TextView mTvPurchasingCycle;
        @BindView(R.id.iv_minus)
        ImageView mIvMinus;
        @BindView(R.id.et_num)
        EditText mEtNum;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;
        @BindView(R.id.num_change)
        View mNumChange;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives a notification after a cycle is set through the dialog.
     */
    public interface OnEditListener {

        void onEdit();

    }
}
