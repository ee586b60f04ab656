/*
 * Shows the current user's task decompositions as a pull-to-refresh list, and opens
 * TaskDetailActivity for a tapped row. onCreateView calls initView to wire the views, and both
 * refresh spinners start turned on. Each onResume runs onRefresh, which fetches the list through
 * OkGo. The callback replaces the adapter's contents, and onFinish clears the loading state.
 * onPause cancels any request still pending under the same tag.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.TaskDecomposeAdapter;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class JobTeamOrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private PullUpLoadListView mLvContainer;
    /**
     * The click handler indexes this list by the clicked position, so it relies on being the list
     * the adapter displays.
     */
    private List<TaskDecompose> mOrderList = new ArrayList<>();
    private TaskDecomposeAdapter mOrderAdapter;
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Wraps the empty view, so pull-to-refresh still works when there are no items.
     */
    private SwipeRefreshLayout mSwipeEmpty;

    public JobTeamOrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Starts spinning because onResume triggers a fetch right after the views are built.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // When the adapter has no items, the list hides itself and shows mSwipeEmpty in its place.
        mLvContainer.setEmptyView(mSwipeEmpty);
        TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_data_doing);

        mOrderAdapter = new TaskDecomposeAdapter(getContext(), R.layout.team_order_list_item_task_decompose, mOrderList, 5);
        mLvContainer.setAdapter(mOrderAdapter);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                intent.putExtra("id", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from TaskDetailActivity, so the list
        // reflects changes made there.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Disabled while loading so taps do not index a list that is being replaced, and
        // re-enabled in onFinish.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // Tag 743 ties this request to the cancelTag call in onPause, so the two values must stay
        // equal.
        OkGo.<BaseResponse<List<TaskDecompose>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderShowBoard")
                .tag(743)
                .params("userId", CurrentInformation.ownerId)
                .params("type", 2)
                .execute(new BaseJsonCallback<BaseResponse<List<TaskDecompose>>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<TaskDecompose>>> response) {
                        // Clearing before adding replaces the list instead of appending a
                        // duplicate copy on each refresh.
                        mOrderAdapter.clear();
                        mOrderAdapter.addAll(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after the request ends, whether it succeeded or failed, so the
                        // spinners always stop.
                        super.onFinish();
                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending response so its callback does not update views while the fragment is
        // paused.
        OkGo.getInstance().cancelTag(743);
    }
}
