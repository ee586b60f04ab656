/*
 * Drives a two-level list of material changes. Each group is a title string, and its children are
 * ProjectChangeMaterial entries whose visa quantity the user can change with minus and plus
 * buttons, or through a number dialog opened by tapping the quantity field. Every change is
 * written straight into the material object held in the child lists, so the caller sees new
 * quantities by reading those objects. The OnEditListener must be set before rows are tapped: name
 * taps and dialog confirmations call it without a null check, while the buttons update the
 * material without notifying it.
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

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectChangeMaterial;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.List;

public class VisaMaterialListChangeAdapter extends BaseExpandableListAdapter {
    private List<String> groupList;
    /**
     * Parallel to groupList: childList.get(i) holds the children of group i. Both lists must have
     * the same size, or getChildrenCount throws IndexOutOfBoundsException for groups that have no
     * entry.
     */
    private List<List<ProjectChangeMaterial>> childList;
    private Context mContext;
    /**
     * Receives name taps and confirmed dialog edits; the click handlers read it without a null
     * check.
     */
    private OnEditListener mListener;

    public OnEditListener getListener() {
        return mListener;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    public VisaMaterialListChangeAdapter(Context context, List<String> groupList, List<List<ProjectChangeMaterial>> childList) {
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

    /**
     * Ids are plain positions, so child ids repeat across groups: group 2, child 0 and group 5,
     * child 0 both return 0.
     */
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        final GroupHolder holder;
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.expendlist_group, null);
            holder = new GroupHolder();
            holder.departmentName = (TextView) view.findViewById(R.id.tv_department);
            holder.expandIcon = (ImageView) view.findViewById(R.id.iv_department);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupHolder) view.getTag();
        }
        holder.departmentName.setText(groupList.get(groupPosition));
        // The arrow is set on every bind, so a recycled group row never keeps the icon of its
        // previous expansion state.
        if (isExpanded) {
            holder.expandIcon.setImageResource(R.drawable.ic_type_show);
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_type_hide);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        final ChildHolder viewHolder;
        final ProjectChangeMaterial material = childList.get(groupPosition).get(childPosition);
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.project_item_list_material_change, null);
            viewHolder = new ChildHolder();
            viewHolder.materialName = view.findViewById(R.id.tv_material_name);
            viewHolder.model = view.findViewById(R.id.tv_model);
            viewHolder.purchaseableQuantity = view.findViewById(R.id.tv_purchaseable_quantity);
            viewHolder.quantityEdit = view.findViewById(R.id.et_num);
            viewHolder.minusButton = view.findViewById(R.id.iv_minus);
            viewHolder.addButton = view.findViewById(R.id.iv_add);
            view.setTag(viewHolder);

        } else {
            view = convertView;
            viewHolder = (ChildHolder) view.getTag();
        }
        // All listeners are replaced on each bind. Their closures capture this call's positions
        // and material, so a recycled row never edits the material it showed before.
        if (material != null) {
            viewHolder.materialName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onNameClick(groupPosition, childPosition);
                }
            });
            viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.quantityEdit.clearFocus();
                    String number = viewHolder.quantityEdit.getText().toString().trim();
                    // An empty field counts as 1, so one minus tap from blank gives 0.
                    if (TextUtils.isEmpty(number)) {
                        number = "1";
                    }
                    // Example: text 3 becomes 2, the material's visa number is set to 2 and plus
                    // is enabled. Text 0 leaves the number at 0 and only disables the minus
                    // button, so this button never lowers the quantity below zero.
                    if (Integer.valueOf(number) > 0) {
                        viewHolder.addButton.setEnabled(true);
                        viewHolder.quantityEdit.setText(String.valueOf(Integer.valueOf(number) - 1));
                        material.setVisaNumber(Integer.parseInt(number) - 1);
                    } else {
                        viewHolder.minusButton.setEnabled(false);
                    }
                }
            });
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.quantityEdit.clearFocus();
                    String number = viewHolder.quantityEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(number)) {
                        // An empty field counts as 0, so the first plus tap gives 1, and minus is
                        // re-enabled after every plus tap.
                        number = "0";
                    }
                    // Integer.valueOf throws NumberFormatException if the field holds text that is
                    // not an integer.
                    viewHolder.quantityEdit.setText(String.valueOf(Integer.valueOf(number) + 1));
                    viewHolder.minusButton.setEnabled(true);
                    material.setVisaNumber(Integer.valueOf(number) + 1);
                }
            });
            viewHolder.quantityEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's field starts at the material's stored visa number, not at the
                    // row's current text.
                    LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_num, null);
                    final EditText editText = layout.findViewById(R.id.et_num);
                    editText.setText(String.valueOf(material.getVisaNumber()));
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, "修改数量"));
                    builder.setView(layout);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Blank input changes nothing and skips onEdit. Otherwise the number
                            // is stored and shown, the minus button is enabled only when the
                            // number is nonzero, and the listener is told of the edit. parseInt
                            // throws on text that is not an integer.
                            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                int i = Integer.parseInt(editText.getText().toString().trim());
                                viewHolder.minusButton.setEnabled(i != 0);
                                viewHolder.quantityEdit.setText(String.valueOf(i));
                                material.setVisaNumber(i);
                                mListener.onEdit();
                            }
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Width is fixed at 250 dp after show(), while the height is taken from the
                    // window's current attributes.
                    dialog.getWindow().setLayout(ViewUtil.dp2px(mContext, 250), dialog.getWindow().getAttributes().height);
                }
            });
            // The underline span runs from 0 to the full length of the name.
            SpannableString spannableString = new SpannableString(material.getMaterialName());
            spannableString.setSpan(new UnderlineSpan(), 0, material.getMaterialName().length(), 0);
            viewHolder.materialName.setText(spannableString);
            viewHolder.model.setText(material.getMaterialVersion());
            // purchaseableQuantity shows getChangeNumber, while the edit field shows
            // getVisaNumber, the value the buttons and dialog change.
            viewHolder.purchaseableQuantity.setText(String.valueOf(material.getChangeNumber()));
            viewHolder.quantityEdit.setText(String.valueOf(material.getVisaNumber()));
            // Minus is re-enabled on every bind, since a recycled row may carry a disabled button.
            // At 0, the first tap disables it again without changing the value.
            viewHolder.minusButton.setEnabled(true);
        }
        return view;
    }

    class GroupHolder {
        ImageView expandIcon;
        TextView departmentName;
    }

    class ChildHolder {
        TextView materialName;
        TextView model;
        TextView purchaseableQuantity;
        EditText quantityEdit;
        ImageView minusButton;
        ImageView addButton;
    }

    /**
     * Callbacks for the host: onEdit follows a confirmed dialog edit only, and onNameClick
     * receives the group and child positions of the tapped name.
     */
    public interface OnEditListener {
        void onEdit();

        void onNameClick(int parentPosition, int childPosition);
    }

}
