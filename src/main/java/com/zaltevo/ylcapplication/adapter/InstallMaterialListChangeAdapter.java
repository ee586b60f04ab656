/*
 * Shows each install bill item as an editable quantity row with a checkbox, an underlined material
 * name, the model, the signed-in count, and a number field between minus and plus buttons. getView
 * works out the installable ceiling as the signed-in count minus the installed-over count. It then
 * attaches fresh listeners to the recycled row, so every control acts on the current item. All
 * three quantity paths (minus, plus and the number dialog) write the new value into the item,
 * adjust its checked flag, toggle the buttons and report through OnEditListener, so the host must
 * set a listener before rows are touched.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class InstallMaterialListChangeAdapter extends ArrayAdapter<ProjectInstall.ProjectInstallDeviceBillsBean> {

    /**
     * Context used to inflate and build the quantity dialog and to show the limit toast.
     */
    private Context mContext;
    /**
     * Receives every quantity change, uncheck and name tap; all handlers call it without a null
     * check, so it must be set through setListener before the list becomes interactive.
     */
    private OnEditListener mListener;

    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    public InstallMaterialListChangeAdapter(@NonNull Context context, int resource, @NonNull List<ProjectInstall.ProjectInstallDeviceBillsBean> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ProjectInstall.ProjectInstallDeviceBillsBean item = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_list_material_change_check, null);
            viewHolder = new ViewHolder();
            viewHolder.mCbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
            viewHolder.mTvMaterialName = (TextView) convertView.findViewById(R.id.tv_material_name);
            viewHolder.mTvModel = (TextView) convertView.findViewById(R.id.tv_model);
            viewHolder.mTvPurchaseableQuantity = (TextView) convertView.findViewById(R.id.tv_purchaseable_quantity);
            viewHolder.mEtNum = (EditText) convertView.findViewById(R.id.et_num);
            viewHolder.mIvMinus = (ImageView) convertView.findViewById(R.id.iv_minus);
            viewHolder.mIvAdd = (ImageView) convertView.findViewById(R.id.iv_add);
            // The holder is stored as the view tag, so a recycled row skips the findViewById
            // lookups on later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            // Upper limit for the quantity: 10 signed in and 4 already installed gives num = 6,
            // and both the plus button and the dialog cap at this value.
            final int num = item.getSignInNumber() - item.getInstallOverNumber();
            // This listener is attached before setChecked at the end of getView. Binding a checked
            // recycled box to an unchecked item therefore also runs it and calls onCancel.
            viewHolder.mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                    if (!isChecked) {
                        mListener.onCancel();
                    }
                }
            });

            viewHolder.mTvMaterialName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position, so the host looks the item up itself.
                    mListener.onNameClick(position);
                }
            });

            // Final copy of the holder, so the anonymous listeners below reach this row's views.
            final ViewHolder holderRef = viewHolder;

            //减按钮
            viewHolder.mIvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holderRef.mEtNum.clearFocus();
                    String text = holderRef.mEtNum.getText().toString().trim();
                    // An empty field counts as 1, so pressing minus writes 0.
                    if (TextUtils.isEmpty(text)) {
                        text = "1";
                    }
                    // With "3" the field becomes 2 and the row stays checked; with "1" it becomes
                    // 0 and the row is unchecked. At 0 the button stays enabled until the next
                    // press, which lands in the else branch and disables it.
                    if (Integer.valueOf(text) > 0) {
                        holderRef.mIvAdd.setEnabled(true);
                        holderRef.mEtNum.setText(String.valueOf(Integer.valueOf(text) - 1));

                        item.setInstallNumber(Integer.parseInt(text) - 1);
                        // Reaching 0 unchecks the row; every step fires onEdit.
                        item.setCheck(item.getInstallNumber() > 0);
                        mListener.onEdit();
                    } else {
                        holderRef.mIvMinus.setEnabled(false);
                    }
                }
            });

            //加按钮
            viewHolder.mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holderRef.mEtNum.clearFocus();
                    String text = holderRef.mEtNum.getText().toString().trim();
                    // An empty field counts as 0, so the first press tries 1.
                    if (TextUtils.isEmpty(text)) {
                        text = "0";
                    }
                    // With num = 6, "5" disables plus and still increments to 6. With "6", plus is
                    // disabled and the check below skips the increment, so the value never passes
                    // num. If num is 0 or less, plus is disabled on the first press and nothing
                    // changes.
                    if (Integer.parseInt(text) + 1 >= num) {
                        holderRef.mIvAdd.setEnabled(false);
                    } else {
                        holderRef.mIvMinus.setEnabled(true);
                    }
                    if (Integer.parseInt(text) + 1 <= num) {
                        holderRef.mEtNum.setText(String.valueOf(Integer.valueOf(text) + 1));
                        holderRef.mIvMinus.setEnabled(true);

                        item.setInstallNumber(Integer.valueOf(text) + 1);
                        // Any increase marks the row as checked.
                        item.setCheck(true);
                        mListener.onEdit();
                    }
                }
            });

            //数字点击
            viewHolder.mEtNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_num, null);
                    //Edittext
                    final EditText text = (EditText) layout.findViewById(R.id.et_num);
                    // The dialog starts from the item's stored quantity, not from the text shown
                    // in the row.
                    text.setText(String.valueOf(item.getInstallNumber()));

                    //弹出对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, "修改数量"));
                    builder.setView(layout);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty entry closes the dialog without changing anything.
                            if (!TextUtils.isEmpty(text.getText().toString().trim())) {
                                int edText = Integer.parseInt(text.getText().toString().trim());
                                // With num = 6, entering 9 stores 6, shows a toast naming the
                                // limit and disables plus; entering 0 stores 0 and disables minus.
                                if (edText > num) {
                                    edText = num;
                                    ToastUtil.showToast(mContext, "不能超过可安装数量" + num);
                                    holderRef.mIvAdd.setEnabled(false);
                                    holderRef.mIvMinus.setEnabled(true);
                                } else {
                                    holderRef.mIvAdd.setEnabled(true);
                                    if (edText == 0) {
                                        holderRef.mIvMinus.setEnabled(false);
                                    } else {
                                        holderRef.mIvMinus.setEnabled(true);
                                    }
                                }
                                holderRef.mEtNum.setText(String.valueOf(edText));

                                item.setInstallNumber(edText);
                                // Unlike the minus button, a stored 0 here leaves the checked flag
                                // as it was.
                                if (item.getInstallNumber() > 0) {
                                    item.setCheck(true);
                                }
                                // Like the minus button, this always fires onEdit, even when the
                                // stored value is 0.
                                mListener.onEdit();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", null);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams windowParams = window.getAttributes();
                    // The width is fixed at 250 dp converted to pixels, and the height keeps the
                    // window's current value.
                    window.setLayout(ViewUtil.dp2px(mContext, 250.0F), windowParams.height);
                }
            });

            // Every field is rewritten from the item here, because the recycled views still carry
            // the previous row's values.
            viewHolder.mCbCheck.setChecked(item.isCheck());
            SpannableString ss = new SpannableString(item.getMaterialName());
            // The underline covers the whole material name, which is the tap target for
            // onNameClick.
            ss.setSpan(new UnderlineSpan(), 0, item.getMaterialName().length(), 0);
            viewHolder.mTvMaterialName.setText(ss);
            viewHolder.mTvModel.setText(item.getMaterialVersion());
            viewHolder.mTvPurchaseableQuantity.setText(String.valueOf(item.getSignInNumber()));
            viewHolder.mEtNum.setText(String.valueOf(item.getInstallNumber()));
            // Minus is enabled only above 0 and plus only below num; the click handlers then keep
            // these states in step.
            viewHolder.mIvMinus.setEnabled(item.getInstallNumber() > 0);
            viewHolder.mIvAdd.setEnabled(item.getInstallNumber() < num);
        }
        return convertView;
    }

    /**
     * Child views of one row, found once when the row is inflated and then reused through the view
     * tag.
     */
    class ViewHolder {
        CheckBox mCbCheck;//cb_check
        TextView mTvMaterialName;//tv_material_name
        TextView mTvModel;//tv_model
        TextView mTvPurchaseableQuantity;//tv_purchaseable_quantity
        ImageView mIvMinus;//iv_minus
        ImageView mIvAdd;//iv_add
        EditText mEtNum;//et_num
    }

    /**
     * Host callbacks: onEdit after any quantity change, onCancel when a checkbox becomes
     * unchecked, and onNameClick with the row position when a name is tapped.
     */
    public interface OnEditListener {
        void onEdit();

        void onCancel();

        void onNameClick(int position);
    }
}
