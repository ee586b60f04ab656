/*
 * Binds each ProjectDeliveryMaterial row to a checkbox, an underlined name, a model, a quantity
 * text and a stepper made of minus and plus buttons around a number field. Every change is written
 * back into the material object in the list, so the host reads results from the list itself.
 * Changes are reported through an OnEditListener, which must be set with setListener before the
 * user touches a row, because every handler calls it directly. The plus button and the edit dialog
 * cap the count at getCanSignInNumber, and the minus button stops at zero.
 */
package com.zaltevo.ylcapplication.adapter;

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

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryMaterial;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class SignInMaterialListChangeAdapter extends ArrayAdapter<ProjectDeliveryMaterial> {

    /**
     * The resource id only reaches ArrayAdapter, since getView inflates its own row layout. The
     * context is kept for building the edit dialog, its title and the toasts.
     */
    public SignInMaterialListChangeAdapter(@NonNull Context context, int resource, @NonNull List<ProjectDeliveryMaterial> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        final ProjectDeliveryMaterial material = getItem(position);
        final ViewHolder holder;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // If there's no view to re-use, inflate a brand new view for row
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_list_material_change_check, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.materialName = (TextView) convertView.findViewById(R.id.tv_material_name);
            holder.model = (TextView) convertView.findViewById(R.id.tv_model);
            holder.purchaseableQuantity = (TextView) convertView.findViewById(R.id.tv_purchaseable_quantity);
            holder.numEdit = (EditText) convertView.findViewById(R.id.et_num);
            holder.minusButton = (ImageView) convertView.findViewById(R.id.iv_minus);
            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_add);
            // Cache the viewHolder object inside the fresh view
            convertView.setTag(holder);
        }else {
            // View is being recycled, retrieve the viewHolder object from tag
            holder = (ViewHolder) convertView.getTag();
        }
        // Populate the data into the template view using the data object
        if (material != null) {
            // Listeners are replaced on every bind, so a recycled row acts on the material it now
            // shows. This one is attached before setChecked further down, so restoring the state
            // fires it too: a recycled checked box bound to an unchecked material calls onCancel.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    material.setCheck(isChecked);
                    if (!isChecked) mListener.onCancel();
                }
            });

            // Only the adapter position is passed, so the host looks up the item itself.
            holder.materialName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onNameClick(position);
                }
            });

            // An empty field counts as 1, so one press gives 0. A value above zero is decremented,
            // and a value of zero only disables the minus button. For example, 3 becomes 2, which
            // checks the row and calls onEdit. 1 becomes 0, which unchecks the row and calls
            // onEdit.
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Focus is cleared first so the field is not being edited when its text is
                    // read and replaced.
                    holder.numEdit.clearFocus();
                    String num = holder.numEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(num)) num = "1";
                    if (Integer.valueOf(num) > 0) {
                        holder.addButton.setEnabled(true);
                        holder.numEdit.setText(String.valueOf(Integer.valueOf(num) - 1));
                        material.setSignInNumber(Integer.parseInt(num) - 1);
                        material.setCheck(material.getSignInNumber() > 0);
                        mListener.onEdit();
                    } else holder.minusButton.setEnabled(false);
                }
            });

            // An empty field counts as 0, so one press gives 1. Add is disabled once the new value
            // reaches getCanSignInNumber, and a value already at the cap is left unchanged. With a
            // cap of 5: 2 becomes 3 and enables minus, 4 becomes 5 and disables add, and 5 stays
            // 5.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.numEdit.clearFocus();
                    String num = holder.numEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(num)) num = "0";
                    if (Integer.parseInt(num) + 1 >= material.getCanSignInNumber()) holder.addButton.setEnabled(false);
                    else holder.minusButton.setEnabled(true);
                    if (Integer.parseInt(num) + 1 <= material.getCanSignInNumber()) {
                        holder.numEdit.setText(String.valueOf(Integer.valueOf(num) + 1));;
                        material.setSignInNumber(Integer.valueOf(num) + 1);
                        // Any increase marks the row checked, while minus derives the flag from
                        // the new count.
                        material.setCheck(true);
                        mListener.onEdit();
                    }
                }
            });

            // Tapping the field opens a dialog preloaded with the stored count instead of editing
            // the field in place.
            holder.numEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout editLayout = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_num, null);
                    final EditText text = (EditText) editLayout.findViewById(R.id.et_num);
                    text.setText(String.valueOf(material.getSignInNumber()));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, "修改数量"));
                    builder.setView(editLayout);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Empty input closes the dialog with no change. A value above
                            // getCanSignInNumber is clamped to it, with a toast naming the limit;
                            // otherwise minus is disabled only at 0. With a cap of 5, entering 8
                            // stores 5 and disables add, and entering 0 stores 0 and disables
                            // minus.
                            if (!TextUtils.isEmpty(text.getText().toString().trim())) {
                                int num = Integer.parseInt(text.getText().toString().trim());
                                if (num > material.getCanSignInNumber()) {
                                    num = material.getCanSignInNumber();
                                    ToastUtil.showToast(mContext, "不能超过可签收数量：" + material.getCanSignInNumber());
                                    holder.addButton.setEnabled(false);
                                    holder.minusButton.setEnabled(true);
                                }else {
                                    holder.addButton.setEnabled(true);
                                    if (num == 0) holder.minusButton.setEnabled(false);
                                    else holder.minusButton.setEnabled(true);
                                }
                                holder.numEdit.setText(String.valueOf(num));
                                material.setSignInNumber(num);
                                // A count of 0 does not uncheck the row; only a positive count
                                // sets the flag.
                                if (num > 0) material.setCheck(true);
                                mListener.onEdit();
                            }
                        }
                    });

                    builder.setNegativeButton("取消", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The width is set after show(), so the created window gets 250 dp while
                    // keeping its current height.
                    dialog.getWindow().setLayout(ViewUtil.dp2px(mContext, 250.0F),
                            dialog.getWindow().getAttributes().height);
                }
            });

            // Both buttons are re-enabled on every bind, because a recycled row may still carry a
            // disabled state left by clicks on another item.
            holder.checkBox.setChecked(material.isCheck());
            holder.addButton.setEnabled(true);
            holder.minusButton.setEnabled(true);
            // The underline runs over the whole name, and this is the view wired to onNameClick
            // above.
            if (material.getMaterialName().length() > 0) {
                SpannableString spannableString = new SpannableString(material.getMaterialName());
                spannableString.setSpan(new UnderlineSpan(), 0, material.getMaterialName().length(), 0);
                holder.materialName.setText(spannableString);
            } else holder.materialName.setText("");
            holder.model.setText(material.getMaterialVersion());
            // This column shows getSendNumber, not the getCanSignInNumber cap that the buttons and
            // dialog use.
            holder.purchaseableQuantity.setText(String.valueOf(material.getSendNumber()));
            holder.numEdit.setText(String.valueOf(material.getSignInNumber()));
        }

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Needed by the dialog, its title view and the toasts built inside the click handlers.
     */
    private Context mContext;

    class ViewHolder {
        CheckBox checkBox;
        TextView materialName;
        TextView model;
        TextView purchaseableQuantity;
        EditText numEdit;
        ImageView minusButton;
        ImageView addButton;
    }

    private OnEditListener mListener;

    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener mListener) {
        this.mListener = mListener;
    }

    /**
     * onEdit follows each count change from the stepper or the dialog. onCancel follows each
     * uncheck, including one caused by rebinding. onNameClick receives the row position.
     */
    public interface OnEditListener{

        void onEdit();

        void onCancel();

        void onNameClick(int position);
    }
}
