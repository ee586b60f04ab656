/*
 * Shows each delivery material line as an editable row where the user picks how many units to send
 * and an expected arrival date, writing every change straight back onto the bound
 * SendMaterialBillBean. For each row, the send number is capped by a purchasable figure: the
 * applied quantity minus what has already been sent. The number can change through the minus and
 * add buttons or through a dialog, and each path keeps the two buttons' enabled state and the
 * item's check flag in step with it before calling OnEditListener.onEdit. Unchecking the box calls
 * onCancel, and tapping the name calls onNameClick with the row position.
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

/**
 * ListView adapter whose rows edit the items held in its list.
 */
public class ProjectDeliveryMaterialListChangeAdapter extends ArrayAdapter<Delivery.SendMaterialBillBean> {
    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    /**
     * The row handlers call this without a null check, so setListener must run before the user can
     * touch a row.
     */
    private OnEditListener mListener;
    private Context mContext;

    public ProjectDeliveryMaterialListChangeAdapter(@NonNull Context context, int resource, @NonNull List<Delivery.SendMaterialBillBean> items) {
        super(context, resource, items);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Delivery.SendMaterialBillBean item = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_list_material_change_date_check, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.materialName = (TextView) convertView.findViewById(R.id.tv_material_name);
            holder.model = (TextView) convertView.findViewById(R.id.tv_model);
            holder.purchaseableQuantity = (TextView) convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.numberEdit = (EditText) convertView.findViewById(R.id.et_num);
            holder.minusButton = (ImageView) convertView.findViewById(R.id.iv_minus);
            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.deliveryDate = (TextView) convertView.findViewById(R.id.tv_delivery_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            // Upper bound for the send number; for example, 10 applied minus 4 already sent gives
            // 6.
            final int purchaseable = item.getPurchaseApplyNumber() - item.getSendOverNumber();

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                    if (!isChecked) {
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
            final ViewHolder finalHolder = holder;
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalHolder.numberEdit.clearFocus();
                    // Reads the number as shown, not item.getSendNumber(), so the step is based on
                    // what the user sees.
                    String trim = finalHolder.numberEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        // An empty field counts as 1, so minus turns it into 0.
                        trim = "1";
                    }

                    // At 0 the value is left as is and minus is switched off; it is never
                    // decremented below zero.
                    if (Integer.valueOf(trim) > 0) {
                        finalHolder.addButton.setEnabled(true);
                        finalHolder.numberEdit.setText(String.valueOf(Integer.valueOf(trim) - 1));
                        item.setSendNumber(Integer.parseInt(trim) - 1);
                        // A positive result checks the item and 0 unchecks it; onEdit fires
                        // either way.
                        item.setCheck(item.getSendNumber() > 0);
                        mListener.onEdit();
                    } else {
                        finalHolder.minusButton.setEnabled(false);
                    }
                }
            });
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalHolder.numberEdit.clearFocus();
                    String trim = finalHolder.numberEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        // An empty field counts as 0, so add turns it into 1.
                        trim = "0";
                    }
                    // Reaching the cap switches add off; with purchaseable 6 and the field at 5,
                    // this click shows 6 and disables add.
                    if (Integer.parseInt(trim) + 1 == purchaseable) {
                        finalHolder.addButton.setEnabled(false);
                    } else {
                        finalHolder.minusButton.setEnabled(true);
                    }
                    // A click that would pass the cap changes nothing, so the value can never
                    // exceed purchaseable.
                    if (Integer.parseInt(trim) + 1 <= purchaseable) {
                        finalHolder.numberEdit.setText(String.valueOf(Integer.valueOf(trim) + 1));
                        finalHolder.minusButton.setEnabled(true);
                        item.setSendNumber(Integer.valueOf(trim) + 1);
                        item.setCheck(true);
                        mListener.onEdit();
                    }
                }
            });
            holder.numberEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the number opens a dialog to type a value, prefilled with the item's
                    // stored send number.
                    LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_num, null);
                    final EditText editText = (EditText) layout.findViewById(R.id.et_num);
                    editText.setText(String.valueOf(item.getSendNumber()));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, "修改数量"));
                    builder.setView(layout);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty entry closes the dialog and leaves the item unchanged.
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) return;
                            int num = Integer.parseInt(editText.getText().toString().trim());
                            // An entry above the cap is clamped to it, and a toast shows the
                            // limit; with purchaseable 6, entering 9 stores 6 and disables add.
                            if (num > purchaseable) {
                                num = purchaseable;
                                ToastUtil.showToast(mContext, "不能超过可发货数量" + purchaseable);
                                finalHolder.addButton.setEnabled(false);
                                finalHolder.minusButton.setEnabled(true);
                            } else {
                                finalHolder.addButton.setEnabled(true);
                                if (num == 0) {
                                    finalHolder.minusButton.setEnabled(false);
                                } else {
                                    finalHolder.minusButton.setEnabled(true);
                                }
                            }
                            finalHolder.numberEdit.setText(String.valueOf(num));
                            item.setSendNumber(num);
                            // Only a positive number checks the item; 0 leaves the check flag as
                            // it was.
                            if (num > 0) {
                                item.setCheck(true);
                            }
                            mListener.onEdit();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // Narrows the displayed dialog to 250 dp wide and keeps the window's current
                    // height.
                    alertDialog.getWindow().setLayout(ViewUtil.dp2px(mContext, 250.0F), alertDialog.getWindow().getAttributes().height);
                }
            });
            holder.deliveryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker's range runs from today's date to 31 December 2100, because
                    // Calendar months count from 0, so 11 is December.
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(System.currentTimeMillis());
                    int mYear = now.get(Calendar.YEAR);
                    int mMonth = now.get(Calendar.MONTH);
                    int mDay = now.get(Calendar.DAY_OF_MONTH);
                    Calendar minDate = Calendar.getInstance();
                    minDate.set(mYear, mMonth, mDay);
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.set(2100, 11, 31);
                    new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The chosen date is shown and stored as a yyyy-MM-dd string.
                            finalHolder.deliveryDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                            item.setEstimateArrivalDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                        }
                    }).setType(Constant.YEAR_MONTH_DAY).setRangDate(minDate, maxDate).isCyclic(false).build().show();
                }
            });
            // The listener is already attached, so if the recycled box's state differs, this call
            // fires it; a change to unchecked then also calls onCancel.
            holder.checkBox.setChecked(item.isCheck());
            SpannableString content = new SpannableString(item.getMaterialName());
            // The underline covers the whole name, which marks it as the tappable element.
            content.setSpan(new UnderlineSpan(), 0, item.getMaterialName().length(), 0);
            holder.materialName.setText(content);
            holder.model.setText(item.getMaterialVersion());
            holder.purchaseableQuantity.setText(String.valueOf(purchaseable));
            holder.numberEdit.setText(String.valueOf(item.getSendNumber()));
            // Button states come from the stored number: minus only above 0, add only below the
            // cap.
            holder.minusButton.setEnabled(item.getSendNumber() > 0);
            holder.addButton.setEnabled(item.getSendNumber() < purchaseable);
            holder.deliveryDate.setText(item.getEstimateArrivalDate());
        }
        return convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView materialName;
        TextView model;
        TextView purchaseableQuantity;
        EditText numberEdit;
        ImageView minusButton;
        ImageView addButton;
        TextView deliveryDate;
    }

    /**
     * Callbacks to the host: onEdit after the send number changes, onCancel when a row's box turns
     * unchecked, onNameClick with the row's position.
     */
    public interface OnEditListener {
        void onEdit();

        void onCancel();

        void onNameClick(int position);
    }
}
