/*
 * Shows OpportunityInfoVisit records in a ListView, one row per visit, with the visitor's name,
 * start time and result. getView inflates the row layout only when no recycled view is passed in,
 * and keeps its TextViews in a holder in the view tag. It then fills those views from the record
 * at that position.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoVisit;

import java.util.List;

public class OpportunityInfoVisitAdapter extends BaseAdapter {


    private List<OpportunityInfoVisit> list;

    public OpportunityInfoVisitAdapter(List<OpportunityInfoVisit> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never called while it is null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for every position; getView reads list directly
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        OpportunityInfoVisit visit = list.get(i);
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_opportunity_info_visit, null);

            viewHolder = new ViewHolder();
            viewHolder.businessManText = view.findViewById(R.id.tv_item_business_man);
            viewHolder.visitTimeText = view.findViewById(R.id.tv_item_visit_time);
            viewHolder.visitResultText = view.findViewById(R.id.tv_item_visit_result);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // For a null record the row is returned without its texts being set.
        if (visit != null) {
            viewHolder.businessManText.setText(visit.getRealname());
            viewHolder.visitTimeText.setText(visit.getVisitStartTime());
            viewHolder.visitResultText.setText(visit.getVisitingResult());
        }

        return view;
    }

    public static class ViewHolder {
        TextView businessManText;
        TextView visitTimeText;
        TextView visitResultText;
    }
}
