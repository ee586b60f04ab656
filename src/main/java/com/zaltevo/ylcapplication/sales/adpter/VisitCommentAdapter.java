package com.zaltevo.ylcapplication.sales.adpter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.VisitTemDetail;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

/**
 * 拜访评论列表：评论人、评论时间和内容
 */
public class VisitCommentAdapter extends ArrayAdapter<VisitTemDetail.CommentsBean> {
    private int mResource;

    public VisitCommentAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<VisitTemDetail.CommentsBean> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VisitTemDetail.CommentsBean comment = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (comment != null) {
            holder.name.setText(comment.getCommentMantName());
            holder.time.setText(CommonUtil.formatTime(comment.getCreateDate()));
            holder.content.setText(comment.getCommentContent());
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView content;
    }
}
