/*
 * Renders ReportDetail rows showing the project name, the creation date inside a create-time
 * label, and a status marker. Rows are recycled through a ViewHolder held in the view tag. The
 * marker is visible only for items whose state is 1.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ReportDetail;

import java.util.List;

public class ProjectReportListAdapter extends ArrayAdapter<ReportDetail> {
  private Context mContext;

  public ProjectReportListAdapter(@NonNull Context context, int resource,
      @NonNull List<ReportDetail> objects) {
    super(context, resource, objects);
    this.mContext = context;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    ReportDetail item = getItem(position);
    ViewHolder holder;
    if (convertView == null) {
      convertView = View.inflate(mContext, R.layout.list_item_title_hint_status, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    if (item != null) {
      holder.mTvTitle.setText(item.getProjectName());
      // getCreateDate is inserted exactly as returned, without passing through TimeUtil.
      holder.mTvHint.setText(String.format(mContext.getString(R.string.create_time_value),
          item.getCreateDate()));

      // Both branches set visibility, because a recycled row may still carry the previous item's
      // setting. INVISIBLE keeps the marker's space, so rows with and without it stay aligned. For
      // example, state 1 shows the marker, while state 0 or 2 hides it.
      if (1 == item.getState()) {
        holder.mTvStatus.setVisibility(View.VISIBLE);
      } else {
        holder.mTvStatus.setVisibility(View.INVISIBLE);
      }
    }
    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
