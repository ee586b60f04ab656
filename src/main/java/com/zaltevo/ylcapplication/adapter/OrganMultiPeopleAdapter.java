package com.zaltevo.ylcapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.PeopleList;

import java.util.List;

/**
 * 按部门分组的人员多选列表，选中的人员显示勾选
 */
public class OrganMultiPeopleAdapter extends ListPeopleOrganAdapter {

    public OrganMultiPeopleAdapter(Context context, List<String> groupList, List<List<PeopleList>> childList) {
        super(context, groupList, childList);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        PeopleList people = (PeopleList) getChild(groupPosition, childPosition);
        view.findViewById(R.id.iv_check).setVisibility(people.isCheck() ? View.VISIBLE : View.GONE);
        return view;
    }
}
