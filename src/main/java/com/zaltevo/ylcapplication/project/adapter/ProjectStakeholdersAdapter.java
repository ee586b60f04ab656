/*
 * Shows meeting participants with a checkbox, name, project role, post and company, plus a call
 * icon. getView fills a new or recycled row and writes checkbox changes back into the item's check
 * flag. Each unchecking is reported to the listener registered through setListener. Tapping the
 * call icon opens the dialer with the participant's number when one is present.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.ArrayList;

public class ProjectStakeholdersAdapter extends ArrayAdapter<ProjectMeeting.MeetingPersonListBean> {

    private Context mContext;
    /**
     * Receives onCancel whenever a row's checkbox is cleared. It must be set before any row can be
     * unchecked, because the checkbox callback calls it directly.
     */
    private onChangeListener mListener;

    public onChangeListener getListener() {
        return mListener;
    }

    public void setListener(onChangeListener listener) {
        this.mListener = listener;
    }

    public ProjectStakeholdersAdapter(@NonNull Context context, int resource, @NonNull ArrayList<ProjectMeeting.MeetingPersonListBean> objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ProjectMeeting.MeetingPersonListBean item = getItem(position);
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the holder stored as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_list_stakeholders, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.roleText = (TextView) convertView.findViewById(R.id.tv_role);
            holder.dutyText = (TextView) convertView.findViewById(R.id.tv_duty);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (item != null) {
            // The old listener is detached before setChecked, because setChecked fires
            // onCheckedChanged. Otherwise restoring a recycled row's state would write into the
            // previous item and could call onCancel for it.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.isCheck());
            holder.nameText.setText(item.getParticipantsName());
            holder.roleText.setText(item.getProjectRole());
            holder.dutyText.setText(item.getStakeholderPost());
            holder.unitText.setText(item.getStakeholderCompanyName());

            // A new click listener is installed on each bind, so the captured item is the current
            // one rather than the item this row last showed.
            holder.callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CommonUtil.isNull decides whether a number is present, and with none the tap
                    // does nothing. ACTION_DIAL only prefills the dialer with tel:<number>; it
                    // places no call.
                    if (!CommonUtil.isNull(item.getTelephone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + item.getTelephone()));
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    item.setCheck(b);
                    // Checking a row only updates the item; unchecking also notifies the listener.
                    if (!b) {
                        mListener.onCancel();
                    }
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView nameText;
        TextView roleText;
        TextView dutyText;
        TextView unitText;
        ImageView callIcon;
    }

    /**
     * Callback for checkbox changes; this class only ever calls onCancel.
     */
    public interface onChangeListener {
        void onChange();
        void onCancel();
    }
}
