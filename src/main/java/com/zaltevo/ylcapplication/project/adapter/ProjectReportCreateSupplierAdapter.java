/*
 * Lists ReportSupplier entries by supplier name, one TextView per row. getView inflates
 * list_item_simple only when no recycled view is offered. It keeps the ViewHolder in the view tag,
 * so later calls reuse the TextView that was already looked up.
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
import com.zaltevo.ylcapplication.project.entity.ReportSupplier;

import java.util.List;

public class ProjectReportCreateSupplierAdapter extends ArrayAdapter<ReportSupplier> {
  private Context mContext;

  public ProjectReportCreateSupplierAdapter(@NonNull Context context, int resource,
      @NonNull List<ReportSupplier> objects) {
    super(context, resource, objects);
    this.mContext = context;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    ReportSupplier item = getItem(position);
    ProjectReportCreateSupplierAdapter.ViewHolder holder;
    if (null == convertView) {
      // Inflating with a null parent means the root layout params of the row file are not applied;
      // the list assigns its own.
      convertView = View.inflate(mContext, R.layout.list_item_simple, null);
      holder = new ProjectReportCreateSupplierAdapter.ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ProjectReportCreateSupplierAdapter.ViewHolder) convertView.getTag();
    }

    // getItem can return null, and in that case the row's text is left as it was.
    if (item != null) {
      holder.mText1.setText(item.getSupplierName());
    }
    return convertView;
  }

  static class ViewHolder {
    @BindView(android.R.id.text1)
    TextView mText1;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
