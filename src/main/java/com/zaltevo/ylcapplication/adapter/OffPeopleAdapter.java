package com.zaltevo.ylcapplication.adapter;

import android.content.Context;

import com.zaltevo.ylcapplication.entity.PeopleList;

import java.util.List;

/**
 * 未上班人员列表(按部门分组)
 */
public class OffPeopleAdapter extends ListPeopleOrganAdapter {

    public OffPeopleAdapter(Context context, List<String> groupList, List<List<PeopleList>> childList) {
        super(context, groupList, childList);
    }
}
