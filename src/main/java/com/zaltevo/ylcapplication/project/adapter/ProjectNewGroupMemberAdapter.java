/*
 * Shows group members to pick from, each with an avatar, a name, an optional department and a dial
 * button. Tapping the row or its checkbox toggles the member in a selection list.
 * notifyDataSetChanged then redraws every visible row, which resyncs each checkbox from that list
 * and rewrites the selected count in a TextView owned by the caller. getSelectList exposes the
 * live selection for the caller to read.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectNewGroupMemberItem;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseAdapter directly, so the count, item and id methods below decide what the list sees.
 */
public class ProjectNewGroupMemberAdapter extends BaseAdapter {

    private List<ProjectNewGroupMemberItem> list;
    /**
     * Membership is tested with contains and remove, so two items count as the same member when
     * their equals says so.
     */
    private List<ProjectNewGroupMemberItem> selectList = new ArrayList<>();

    /**
     * Caller's label, rewritten with the selection count whenever a row is drawn.
     */
    private TextView textView;


    public ProjectNewGroupMemberAdapter(List<ProjectNewGroupMemberItem> list, TextView textView) {
        this.list = list;
        this.textView = textView;
    }

    /**
     * Returns the same list object that the click handlers change, so later taps also change what
     * the caller holds.
     */
    public List<ProjectNewGroupMemberItem> getSelectList() {
        return selectList;
    }

    @Override
    public int getCount() {
        // A null member list shows as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {

        // Read by index from the member list; getItem is not used here.
        final ProjectNewGroupMemberItem item = list.get(i);
        final ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_group_member, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.department = (TextView) view.findViewById(R.id.tv_department);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            holder.avatar = (RoundImageView) view.findViewById(R.id.roundImageView);
            holder.callButton = (ImageView) view.findViewById(R.id.iv_call);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.ll_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (item != null) {

            // Both the placeholder and the error image are the default avatar, so a row never
            // shows an empty circle while loading or after a failed load.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.img_avatar)
                    .error(R.drawable.img_avatar);

            Glide
                    .with(viewGroup.getContext())
                    .load(item.getHeadImg())
                    .apply(requestOptions)
                    .into(holder.avatar);

            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call; a null number is concatenated as the text "null".
                    Uri data = Uri.parse("tel:" + item.getMemberWorkTell());
                    intent.setData(data);
                    viewGroup.getContext().startActivity(intent);
                }
            });

            holder.name.setText(item.getMemberNameCn());
            // Empty or null organisation names hide the department line, and a recycled row gets
            // its visibility set again either way.
            if (!TextUtils.isEmpty(item.getOrganName())) {
                holder.department.setText(item.getOrganName());
                holder.department.setVisibility(View.VISIBLE);
            } else {
                holder.department.setVisibility(View.GONE);
            }

            // The checkbox is set before the list changes, so it takes the state the list is about
            // to reach; for example, if the member is unselected, contains is false, so the box is
            // checked and the member is added.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.checkBox.setChecked(!selectList.contains(item));
                    if (selectList.contains(item)) {
                        selectList.remove(item);
                    } else {
                        selectList.add(item);
                    }
                    notifyDataSetChanged();
                }
            });

            // A CheckBox toggles itself on click before this listener runs; setting it explicitly
            // from the list overrides that, so box and list cannot drift apart.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.checkBox.setChecked(!selectList.contains(item));
                    if (selectList.contains(item)) {
                        selectList.remove(item);
                    } else {
                        selectList.add(item);
                    }
                    notifyDataSetChanged();
                }
            });

            // Reapplied on every draw so a recycled row shows this member's state, not the
            // previous member's.
            holder.checkBox.setChecked(selectList.contains(item));
            // The count is refreshed whenever a row is drawn; with two members selected,
            // selected_num is formatted with 2.
            textView.setText(String.format(viewGroup.getContext().getString(R.string.selected_num), selectList.size()));
        }

        return view;
    }

    private class ViewHolder {
        TextView name, department;
        RelativeLayout itemLayout;
        CheckBox checkBox;
        RoundImageView avatar;
        ImageView callButton;
    }

}
