/*
 * Renders each InspectionCreateMaterial as an editable row in which the user checks the item and
 * sets this inspection's quantity with minus and add buttons or through a dialog. getView caches
 * child views in a ViewHolder. Every bind attaches fresh listeners that capture the current item
 * and holder, so on a recycled row they write to the item the row now shows. Each change updates
 * the item's check flag and quantity and then calls the OnEditListener. The handlers call that
 * listener directly, so setListener must be called before rows can be touched.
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
import com.zaltevo.ylcapplication.entity.InspectionCreateMaterial;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class InspectionMaterialListChangeAdapter extends ArrayAdapter<InspectionCreateMaterial> {
    /**
     * Used to inflate the quantity dialog and to build the AlertDialog.
     */
    private Context mContext;
    /**
     * Receives edit, name-click and cancel callbacks from every row's handlers.
     */
    private OnEditListener mListener;

    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener mListener) {
        this.mListener = mListener;
    }

    public InspectionMaterialListChangeAdapter(@NonNull Context context, int resource, @NonNull List<InspectionCreateMaterial> objects) {
        super(context, resource, objects);
        mContext = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final InspectionCreateMaterial material = this.getItem(position);
        View view;
        // Declared final so the anonymous listeners below can capture it.
        final ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.project_item_list_material_change_check,null);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = view.findViewById(R.id.cb_check);
            viewHolder.materialNameText = view.findViewById(R.id.tv_material_name);
            viewHolder.modelText = view.findViewById(R.id.tv_model);
            viewHolder.purchaseableQuantityText = view.findViewById(R.id.tv_purchaseable_quantity);
            viewHolder.numberEdit = view.findViewById(R.id.et_num);
            viewHolder.minusButton = view.findViewById(R.id.iv_minus);
            viewHolder.addButton = view.findViewById(R.id.iv_add);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (material != null) {
            // Attached before setChecked further down. When a recycled row's box changes state
            // during binding, this listener fires as well: it stores the value into the item again
            // and calls onCancel if the box becomes unchecked.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    material.setCheck(b);
                    if(!b){
                        mListener.onCancel();
                    }
                }
            });
            viewHolder.materialNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row position, which the owner can use to look up the item.
                    mListener.onNameClick(position);
                }
            });
            viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.numberEdit.clearFocus();
                    String num = viewHolder.numberEdit.getText().toString().trim();
                    // An empty field counts as 1, so pressing minus yields 0 instead of failing to
                    // parse.
                    if(TextUtils.isEmpty(num)){
                        num = "1";
                    }
                    // Text that is not numeric makes Integer.valueOf throw NumberFormatException.
                    // A value of 0 or less only disables the minus button and leaves the item and
                    // field untouched.
                    if(Integer.valueOf(num)>0){
                        viewHolder.addButton.setEnabled(true);
                        viewHolder.numberEdit.setText(String.valueOf(Integer.valueOf(num)-1));
                        material.setThisInpectionNum(Integer.parseInt(num)-1);
                        // For example, "3" gives 2, checks the row and calls onEdit. "1" gives 0,
                        // unchecks the row and calls onEdit.
                        if(material.getThisInpectionNum() > 0){
                            material.setCheck(true);
                        }else {
                            material.setCheck(false);
                        }
                        mListener.onEdit();
                    }else {
                        viewHolder.minusButton.setEnabled(false);
                    }
                }
            });
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.numberEdit.clearFocus();
                    String num = viewHolder.numberEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(num)){
                        // An empty field counts as 0, so pressing add yields 1. For example, "4"
                        // becomes 5, the row is checked and onEdit is called.
                        num = "0";
                    }
                    viewHolder.numberEdit.setText(String.valueOf(Integer.valueOf(num)+1));
                    // Re-enables minus, which the minus handler disables once the count has
                    // reached zero.
                    viewHolder.minusButton.setEnabled(true);
                    material.setThisInpectionNum(Integer.valueOf(num)+1);
                    material.setCheck(true);
                    mListener.onEdit();
                }
            });

            viewHolder.numberEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout layout = (LinearLayout) View.inflate(mContext,R.layout.dialog_edit_num,null);
                    final EditText text = layout.findViewById(R.id.et_num);
                    // The dialog is prefilled with the item's current count, not with the field's
                    // text.
                    text.setText(String.valueOf(material.getThisInpectionNum()));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext,"修改数量"));
                    builder.setView(layout);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Blank input changes nothing, while non-numeric input makes parseInt
                            // throw. Entering 0 sets the count but keeps the existing check flag,
                            // because only positive counts set it. For example, typing 7 sets both
                            // the field and the item to 7, checks the row and calls onEdit.
                            if(!TextUtils.isEmpty(text.getText().toString().trim())){
                                viewHolder.numberEdit.setText(text.getText().toString().trim());
                                viewHolder.minusButton.setEnabled(true);
                                material.setThisInpectionNum(Integer.parseInt(text.getText().toString().trim()));
                                if(material.getThisInpectionNum() > 0){
                                    material.setCheck(true);
                                }
                                mListener.onEdit();
                            }
                        }
                    });
                    builder.setNegativeButton("取消",null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Fixes the dialog width at 250dp converted to pixels and keeps the window's
                    // current height.
                    dialog.getWindow().setLayout(ViewUtil.dp2px(mContext,250f), dialog.getWindow().getAttributes().height);
                }
            });
            viewHolder.checkBox.setChecked(material.isCheck());
            SpannableString spannableString = new SpannableString(material.getMaterialName());
            // Underlines the whole name so it reads as the clickable part of the row that fires
            // onNameClick.
            spannableString.setSpan(new UnderlineSpan(),0,material.getMaterialName().length(),0);
            viewHolder.materialNameText.setText(spannableString);
            viewHolder.modelText.setText(material.getMaterialVersion());
            viewHolder.purchaseableQuantityText.setText(String.valueOf(material.getSignInNumber()));
            // Keeps the field in step with the item, because the minus and add handlers take the
            // current count from the field text.
            viewHolder.numberEdit.setText(String.valueOf(material.getThisInpectionNum()));
            // Re-enabled on every bind, which clears a disabled state that a previous item may
            // have left on a recycled row.
            viewHolder.minusButton.setEnabled(true);
        }
        return view;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView materialNameText;
        TextView modelText;
        TextView purchaseableQuantityText;
        ImageView minusButton;
        ImageView addButton;
        EditText numberEdit;
    }

    /**
     * onEdit follows any count or check change made by the buttons or the dialog. onNameClick
     * receives the row position. onCancel fires whenever the checkbox becomes unchecked, including
     * during binding.
     */
    public interface OnEditListener{
        void onEdit();
        void onNameClick(int position);
        void onCancel();
    }
}
