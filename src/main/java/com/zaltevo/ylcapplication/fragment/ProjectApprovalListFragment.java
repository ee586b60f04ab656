/*
 * Shows a project approval list with swipe-to-refresh. The list is filled with three empty
 * ProjectApproval objects when the view is built rather than with fetched data. Refreshing,
 * whether by swipe or from onActivityCreated, only stops the spinners. Tapping any row opens the
 * detail screen with the list type.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.my.office.DetailProjectApprovalActivity;
import com.zaltevo.ylcapplication.adapter.ProjectApprovalListAdapter;
import com.zaltevo.ylcapplication.entity.ProjectApproval;

import java.util.ArrayList;
import java.util.List;

public class ProjectApprovalListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private ListView mLvContainer;
    private ProjectApprovalListAdapter mProjectAdapter;
    /**
     * Sent as the type extra when a row is tapped, so it should be set before the list is shown.
     */
    private int listType = 0;
    private List<ProjectApproval> mProjectList = new ArrayList<>();
    private int mOfficeType = 0;

    public void setOfficeType(int officeType) {
        this.mOfficeType = officeType;
    }

    public void setListType(int type) {
        this.listType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ends the spinners started in initView once the activity exists.
        onRefresh();
    }

    private void initView(View view) {
        mLvContainer = (ListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the list type is passed; the tapped row's position is not used.
                startActivity(new Intent(getContext(), DetailProjectApprovalActivity.class)
                        .putExtra("type", listType));
            }
        });

        // Cleared first because initView runs each time the view is recreated, which keeps the
        // three rows from being added again on top of earlier ones.
        mProjectList.clear();
        mProjectList.add(new ProjectApproval());
        mProjectList.add(new ProjectApproval());
        mProjectList.add(new ProjectApproval());

        mProjectAdapter = new ProjectApprovalListAdapter(getContext(), R.layout.item_list_project, mProjectList);
        mLvContainer.setAdapter(mProjectAdapter);
    }

    @Override
    public void onRefresh() {
        // Disabling and re-enabling happen in the same call with nothing loaded in between, so a
        // refresh just stops both spinners.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(false);
        mSwipeEmpty.setRefreshing(false);
        mLvContainer.setEnabled(true);
    }
}
