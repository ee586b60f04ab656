/*
 * Shows one row per material line of a delivery bill, where each row has a check box, a sent count
 * with minus and plus buttons, and an expected arrival date. Every getView call rebinds a recycled
 * row to its current bean. It writes count, check and date changes straight into that bean and
 * reports them through OnEditListener. The count for each row is held between 0 and the remaining
 * quantity, which is the purchase apply number minus the number already sent. The same limits are
 * enforced by the button handlers, by the typed-number dialog, and by the enabled states set when
 * a row is drawn.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.Delivery;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProjectPurchaseSignMaterialChangeAdapter extends ArrayAdapter<Delivery.SendMaterialBillBean> {
    /**
     * Context used for the number dialog, the date picker and toasts; row inflation in getView
     * uses getContext() instead.
     */
    private Context mContext;

    /**
     * Called directly by every row callback with no null check, so it must be set before the user
     * interacts with any row.
     */
    private OnEditListener mListener;

    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    /**
     * getView inflates its own row layout, so the resource id given here is not used for drawing
     * rows.
     */
    public ProjectPurchaseSignMaterialChangeAdapter(@NonNull Context context, int resource, @NonNull List<Delivery.SendMaterialBillBean> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Delivery.SendMaterialBillBean bean = getItem(position);
        ViewHolder holder;
        // A null convertView means a new row; otherwise the holder stored in the tag by an earlier
        // call is reused, avoiding repeated findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_list_material_change_date_check, null);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.cb_check);
            holder.materialName = convertView.findViewById(R.id.tv_material_name);
            holder.model = convertView.findViewById(R.id.tv_model);
            holder.purchaseableQuantity = convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.num = convertView.findViewById(R.id.et_num);
            holder.minusButton = convertView.findViewById(R.id.iv_minus);
            holder.addButton = convertView.findViewById(R.id.iv_add);
            holder.deliveryDate = convertView.findViewById(R.id.tv_delivery_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (bean != null) {
            // Remaining quantity for this row, for example 10 applied minus 4 already sent gives
            // 6; every count path below caps at this value.
            final int purchaseNumber = bean.getPurchaseApplyNumber()-bean.getSendOverNumber();
            // Copy of the holder that the anonymous listeners can capture; they must use this
            // row's views, not a later binding.
            final ViewHolder finalHolder = holder;
            // Listeners are replaced on every bind, so a recycled row's callbacks always act on
            // the bean and position of its current item.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.setCheck(isChecked);
                    if(!isChecked){
                        mListener.onCancel();
                    }
                }
            });
            holder.materialName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onNameClick(position);
                }
            });
            // Decrements the displayed count; with an empty field the count is read as 1, so one
            // press leaves 0.
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.num.clearFocus();
                    String numberText = finalHolder.num.getText().toString().trim();
                    if (TextUtils.isEmpty(numberText)) {
                        numberText="1";
                    }
                    // At 0 nothing changes and only the minus button is disabled. A result above
                    // 0 checks the row, 0 unchecks it, and either calls onEdit.
                    if (Integer.valueOf(numberText)>0) {
                        finalHolder.addButton.setEnabled(true);
                        finalHolder.num.setText(String.valueOf(Integer.valueOf(numberText) - 1));
                        bean.setSendNumber(Integer.parseInt(numberText)-1);
                        bean.setCheck(bean.getSendNumber()>0);
                        mListener.onEdit();
                    } else {
                        finalHolder.minusButton.setEnabled(false);
                    }
                }
            });
            // Increments the count up to purchaseNumber. Once the new value reaches the cap, the
            // plus button is disabled so the next press is blocked.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.num.clearFocus();
                    String numberText = finalHolder.num.getText().toString().trim();
                    if (TextUtils.isEmpty(numberText)) {
                        numberText = "0";
                    }
                    // With purchaseNumber 6 and text 5, the new value 6 equals the cap, so plus is
                    // disabled; the step below still applies the change, since 6 <= 6.
                    if (Integer.parseInt(numberText)+1 == purchaseNumber) {
                        finalHolder.addButton.setEnabled(false);
                    }else {
                        finalHolder.minusButton.setEnabled(true);
                    }
                    // Writes the new count only inside the cap. From 6 with a cap of 6 this block
                    // is skipped and the count stays 6.
                    if (Integer.parseInt(numberText)+1<=purchaseNumber) {
                        finalHolder.num.setText(String.valueOf(Integer.valueOf(numberText) + 1));
                        finalHolder.minusButton.setEnabled(true);
                        bean.setSendNumber(Integer.valueOf(numberText) + 1);
                        bean.setCheck(true);
                        mListener.onEdit();
                    }
                }
            });
            // Tapping the count opens a dialog prefilled with the bean's current count, so the
            // user can type a value directly.
            holder.num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LinearLayout llMainView = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_num, null);
                    final EditText text = (EditText) llMainView.findViewById(R.id.et_num);
                    text.setText(String.valueOf(bean.getSendNumber()));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext,"修改数量"));
                    builder.setView(llMainView);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty entry closes the dialog with no change and no onEdit call.
                            if (!TextUtils.isEmpty(text.getText().toString().trim())) {
                                int num = Integer.parseInt(text.getText().toString().trim());
                                // Entries above the cap are clamped, for example 9 with a cap of 6
                                // becomes 6 with a toast, and the plus button is disabled because
                                // the row is now full.
                                if(num>purchaseNumber){
                                    num = purchaseNumber;
                                    ToastUtil.showToast(mContext,"不能超过可发货数量"+purchaseNumber);
                                    finalHolder.addButton.setEnabled(false);
                                    finalHolder.minusButton.setEnabled(true);
                                }else{
                                    finalHolder.addButton.setEnabled(true);
                                    if (num == 0) {
                                        finalHolder.minusButton.setEnabled(false);
                                    } else {
                                        finalHolder.minusButton.setEnabled(true);
                                    }
                                }
                                finalHolder.num.setText(String.valueOf(num));
                                bean.setSendNumber(num);
                                // A positive count checks the row, but entering 0 leaves the check
                                // state as it was, unlike the minus button.
                                if(num>0){
                                    bean.setCheck(true);
                                }
                                mListener.onEdit();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Fixes the dialog width at 250 dp and keeps the height already set on the
                    // window.
                    dialog.getWindow().setLayout(ViewUtil.dp2px(mContext, 250), dialog.getWindow().getAttributes().height);
                }
            });
            holder.deliveryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Today's date becomes the earliest pick, so no past arrival date can be
                    // chosen.
                    Calendar mCalendarStart = Calendar.getInstance();
                    mCalendarStart.setTimeInMillis(System.currentTimeMillis());
                    int year = mCalendarStart.get(Calendar.YEAR);
                    int month = mCalendarStart.get(Calendar.MONTH);
                    int date = mCalendarStart.get(Calendar.DATE);
                    Calendar startDate = Calendar.getInstance();
                    startDate.set(year, month, date);
                    //结束时间
                    Calendar endDate = Calendar.getInstance();
                    // Calendar months are zero based, so 11 is December and the latest pick is 31
                    // December 2100.
                    endDate.set(2100, 11, 31);
                    new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The label and the bean get the same yyyy-MM-dd string, so a redrawn
                            // row shows exactly what was picked.
                            finalHolder.deliveryDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                            bean.setEstimateArrivalDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                        }
                    }).setType(Constant.YEAR_MONTH_DAY).setRangDate(startDate, endDate).isCyclic(false).build().show();
                }
            });
            // The new check listener is already attached here. If this changes the state of a
            // recycled box, the listener runs against this row's bean, writing back the same
            // value, and on unchecking also calls onCancel.
            holder.checkBox.setChecked(bean.isCheck());
            SpannableString content = new SpannableString(bean.getMaterialName());
            // Underlines the whole material name, which acts as a tappable link to onNameClick.
            content.setSpan(new UnderlineSpan(), 0, bean.getMaterialName().length(), 0);
            holder.materialName.setText(content);
            holder.model.setText(bean.getMaterialVersion());
            holder.purchaseableQuantity.setText(String.valueOf(purchaseNumber));
            holder.num.setText(String.valueOf(bean.getSendNumber()));
            // Buttons reflect the stored count: with count 0 and cap 6, minus is off and plus is
            // on; with count 6, plus is off.
            holder.minusButton.setEnabled(bean.getSendNumber()>0);
            holder.addButton.setEnabled(bean.getSendNumber()<purchaseNumber);
            holder.deliveryDate.setText(bean.getEstimateArrivalDate());
        }
        return convertView;
    }

    /**
     * Caches the row's child views in the row's tag; it is filled once per inflated row.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView materialName;
        TextView model;
        TextView purchaseableQuantity;
        EditText num;
        ImageView minusButton;
        ImageView addButton;
        TextView deliveryDate;

    }

    /**
     * Callbacks to the host for changes made in rows.
     */
    public interface OnEditListener {

        /**
         * Fired after the sent count of any row changes through a button or the dialog.
         */
        void onEdit();

        /**
         * Fired whenever a row's check box is turned off, including by a redraw.
         */
        void onCancel();

        /**
         * Receives the adapter position of the row whose material name was tapped.
         */
        void onNameClick(int pos);

    }
}
