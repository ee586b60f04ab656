/*
 * Shows materials in an expandable list, one list of children per group title, and lets the user
 * set a purchase-apply quantity and a demand arrival date for each material. Each child row works
 * out an available quantity from the material's budget fields. The minus and plus buttons, a
 * quantity dialog and a date picker all write their results straight into the MaterialCreate
 * objects held in childList, so the caller reads the edits back from the lists it passed in. Name
 * taps and confirmed dialog edits are reported through OnEditListener, which is called without a
 * null check and so must be set before rows can be tapped.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.MaterialCreate;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaterialListChangeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> groupList;
    /**
     * Parallel to groupList: childList.get(i) holds the children of group i, so both lists must
     * have the same size for getChildrenCount and getChild to work.
     */
    private List<List<MaterialCreate>> childList;
    private OnEditListener mListener;

    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    /**
     * onNameClick fires on a tap on a material name. onEdit fires only after the quantity dialog
     * is confirmed with non-empty input, not after plus or minus presses.
     */
    public interface OnEditListener {
        void onEdit();

        void onNameClick(int groupPosition, int childPosition);
    }

    /**
     * Both lists are kept by reference, so later changes to them appear on the next bind.
     */
    public MaterialListChangeAdapter(Context context, List<String> groupList, List<List<MaterialCreate>> childList) {
        this.mContext = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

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
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Both holders are stored in the row view's tag, so a recycled view skips the findViewById
     * lookups.
     */
    class GroupHolder {
        TextView departmentName;
        ImageView departmentIcon;
    }

    class ChildHolder {
        TextView materialName, model, purchasableQuantity, deliveryDate;
        EditText quantityInput;
        ImageView minusButton;
        ImageView plusButton;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = (TextView) convertView.findViewById(R.id.tv_department);
            holder.departmentIcon = (ImageView) convertView.findViewById(R.id.iv_department);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.departmentName.setText(groupList.get(groupPosition));
        // The icon is set on every bind because a recycled group view may still show the icon of
        // the group it showed before.
        if (isExpanded) {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.departmentIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, final ViewGroup parent) {
        // Declared final so the click listeners below can capture the entity and write edits into
        // it.
        final MaterialCreate materialCreate = childList.get(groupPosition).get(childPosition);
        final ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.project_item_list_material_change_date, null);
            holder = new ChildHolder();
            holder.materialName = (TextView) convertView.findViewById(R.id.tv_material_name);
            holder.model = (TextView) convertView.findViewById(R.id.tv_model);
            holder.purchasableQuantity = (TextView) convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.quantityInput = (EditText) convertView.findViewById(R.id.et_num);
            holder.minusButton = (ImageView) convertView.findViewById(R.id.iv_minus);
            holder.plusButton = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.deliveryDate = (TextView) convertView.findViewById(R.id.tv_delivery_date);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        if (materialCreate != null) {
            // Quantity still available to apply for
            final int availableNumber = materialCreate.getBudgetNumber() + materialCreate.getBudgetChangeNumber()
                    + materialCreate.getContractChangeNumber() - materialCreate.getApplyPurchaseOverNumber();
            // All listeners are replaced on each bind so that a recycled row captures this row's
            // positions, entity and availableNumber instead of the ones it was last bound with.
            holder.materialName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onNameClick(groupPosition, childPosition);
                }
            });
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.quantityInput.clearFocus();
                    String num = holder.quantityInput.getText().toString().trim();
                    // An empty field counts as 1, so one press turns it into 0. Text that is not
                    // an integer would throw NumberFormatException from Integer.valueOf.
                    if (TextUtils.isEmpty(num)) {
                        num = "1";
                    }
                    // Decrements only above zero. A press at 0 changes nothing and disables minus,
                    // so going from 1 to 0 leaves minus enabled until the next press.
                    if (Integer.valueOf(num) > 0) {
                        holder.plusButton.setEnabled(true);
                        holder.quantityInput.setText(String.valueOf(Integer.valueOf(num) - 1));
                        // Only the entity is updated here. onEdit is not called for button
                        // presses.
                        materialCreate.setPurchaseApplyNumber(Integer.parseInt(num) - 1);
                    } else {
                        holder.minusButton.setEnabled(false);
                    }
                }
            });
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.quantityInput.clearFocus();
                    String num = holder.quantityInput.getText().toString().trim();
                    // An empty field counts as 0, so the first press gives 1.
                    if (TextUtils.isEmpty(num)) {
                        num = "0";
                    }
                    // Example with 7 available: at 6, 6+1 >= 7 disables plus and 7 <= 7 sets 7. At
                    // 7, plus is disabled again and 8 <= 7 fails, so the value stays 7. Below the
                    // limit, minus is re-enabled.
                    if (Integer.parseInt(num) + 1 >= availableNumber) {
                        holder.plusButton.setEnabled(false);
                    } else {
                        holder.minusButton.setEnabled(true);
                    }
                    if (Integer.parseInt(num) + 1 <= availableNumber) {
                        holder.quantityInput.setText(String.valueOf(Integer.valueOf(num) + 1));
                        materialCreate.setPurchaseApplyNumber(Integer.valueOf(num) + 1);
                    }
                }
            });
            holder.quantityInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is pre-filled from the entity, not from the row's text field.
                    LinearLayout editLayout = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_num, null);
                    final EditText quantityInput = (EditText) editLayout.findViewById(R.id.et_num);
                    quantityInput.setText(String.valueOf(materialCreate.getPurchaseApplyNumber()));
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
                    normalDialog.setCustomTitle(ViewUtil.dialogTitle(mContext, "修改数量"));
                    normalDialog.setView(editLayout);
                    normalDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Empty input closes the dialog without changing anything or calling
                            // onEdit.
                            if (!TextUtils.isEmpty(quantityInput.getText().toString().trim())) {
                                int number = Integer.parseInt(quantityInput.getText().toString().trim());
                                // Values above the limit are clamped. Example: entering 10 with 7
                                // available stores 7, shows a toast with 7, disables plus and
                                // enables minus.
                                if (number > availableNumber) {
                                    number = availableNumber;
                                    ToastUtil.showToast(mContext, "不能超过可申请数量" + availableNumber);
                                    holder.plusButton.setEnabled(false);
                                    holder.minusButton.setEnabled(true);
                                } else {
                                    holder.plusButton.setEnabled(true);
                                    // Below the limit, plus is re-enabled, and minus is disabled
                                    // only when the entered value is exactly 0.
                                    if (number == 0) {
                                        holder.minusButton.setEnabled(false);
                                    } else {
                                        holder.minusButton.setEnabled(true);
                                    }
                                }
                                holder.quantityInput.setText(String.valueOf(number));
                                materialCreate.setPurchaseApplyNumber(number);
                                mListener.onEdit();
                            }
                        }
                    }).setNegativeButton("取消", null);
                    AlertDialog dialog = normalDialog.create();
                    dialog.show();
                    // Set after show() so the 250dp width replaces the size the window gets when
                    // it is shown; the height keeps its current value.
                    dialog.getWindow().setLayout(ViewUtil.dp2px(mContext, 250),
                            dialog.getWindow().getAttributes().height);
                }
            });
            holder.deliveryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker runs from today to 31 December 2100; Calendar months are
                    // zero-based, so 11 is December.
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(System.currentTimeMillis());
                    int startYear = startCalendar.get(Calendar.YEAR);
                    int startMonth = startCalendar.get(Calendar.MONTH);
                    int startDay = startCalendar.get(Calendar.DATE);
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(startYear, startMonth, startDay);
                    Calendar endDate = Calendar.getInstance();
                    endDate.set(2100, 11, 31);
                    new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The same yyyy-MM-dd string is shown in the row and stored in the
                            // entity, so a later rebind shows the chosen date.
                            holder.deliveryDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                            materialCreate.setDemandArrivalDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                        }
                    }).setType(Constant.YEAR_MONTH_DAY).
                            setRangDate(selectedDate, endDate).
                            isCyclic(false).build().show();
                }
            });
            // The whole name is underlined, from index 0 to its length, to set it apart as the
            // tappable field that triggers onNameClick.
            SpannableString content = new SpannableString(materialCreate.getMaterialName());
            content.setSpan(new UnderlineSpan(), 0, materialCreate.getMaterialName().length(), 0);
            holder.materialName.setText(content);
            holder.model.setText(materialCreate.getMaterialVersion());
            holder.purchasableQuantity.setText(String.valueOf(availableNumber));
            // The quantity comes from the entity on every bind, so values entered earlier survive
            // row recycling.
            holder.quantityInput.setText(String.valueOf(materialCreate.getPurchaseApplyNumber()));
            holder.deliveryDate.setText(materialCreate.getDemandArrivalDate());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
