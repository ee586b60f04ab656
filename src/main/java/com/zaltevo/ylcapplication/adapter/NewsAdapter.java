/*
 * Renders News items as list rows with title, resume and creation date, reusing views through a
 * ViewHolder kept in the row's tag. Items with flag 0 show a status marker.
 */
package com.zaltevo.ylcapplication.adapter;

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
import com.zaltevo.ylcapplication.entity.News;

import java.util.List;

public class NewsAdapter extends ArrayAdapter<News> {
    private int mResourceId;
    private Context mContext;

    public NewsAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<News> objects) {
        super(context, resource, objects);
        mResourceId = resource;
        mContext = context;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        News news = getItem(position);
        NewsAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            viewHolder = new NewsAdapter.ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            // The resume and creation date go into the views with ids tv_finish_time and
            // tv_contract_money.
            viewHolder.resume = (TextView) convertView.findViewById(R.id.tv_finish_time);
            viewHolder.createDate = (TextView) convertView.findViewById(R.id.tv_contract_money);
            viewHolder.status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsAdapter.ViewHolder) convertView.getTag();
        }

        // All four views are set on every call, so a recycled row keeps nothing from the item it
        // showed before.
        viewHolder.title.setText(news.getTitle());
        viewHolder.resume.setText(news.getResume());
        viewHolder.createDate.setText(news.getCreateDate());
        // Flag 0 shows the marker. INVISIBLE keeps its space, so rows stay aligned.
        if (news.getFlag() == 0) {
            viewHolder.status.setVisibility(View.VISIBLE);
        } else {
            viewHolder.status.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView resume;
        TextView createDate;
        TextView status;
    }

}
