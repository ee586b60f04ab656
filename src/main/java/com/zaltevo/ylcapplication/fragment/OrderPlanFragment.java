/*
 * Shows a work order's plan as a vertical timeline list. onCreateView inflates the layout and
 * wires the RecyclerView to an adapter over mLists. Once the activity exists, getData reads the
 * order id from the hosting activity's intent and asks OrderPlanModel for the plan. The success
 * callback rebuilds mLists in place from the returned codes and plans, then tells the adapter,
 * which reads the same list object, to redraw.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.TimeLinePlanAdapter;
import com.zaltevo.ylcapplication.entity.OrderPlan;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.model.OrderPlanModel;

import java.util.ArrayList;
import java.util.List;

public class OrderPlanFragment extends Fragment {
    private RecyclerView mRecycler;
    private Context mContext;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();
    private TimeLinePlanAdapter mAdapter;
    private int mWorkOrderId;
    /**
     * Passed as the flag of every row except the code 16 row, which gets false.
     */
    private boolean isClick = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_order_plan, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.recycler);
        initRecycler();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        getData();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new TimeLinePlanAdapter(getActivity(), mLists);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
    }

    public void getData() {
        Intent intent = getActivity().getIntent();
        // Falls back to 0 when the hosting activity's intent carries no workOrderId extra; the id
        // is sent to the model as a decimal string.
        mWorkOrderId = intent.getIntExtra("workOrderId", 0);
        OrderPlanModel model = new OrderPlanModel(mContext);
        model.doGetOrderPlan(1, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {
            @Override
            public void onPlanSuccess(List<Integer> codes, String content, List<OrderPlan> orderPlanList) {
                // Rebuilt from scratch on each success so a repeated fetch does not duplicate
                // rows.
                mLists.clear();
                // codes and orderPlanList are read in parallel by index, so orderPlanList needs at
                // least as many entries as codes or get(i) throws. Example: codes [16, 17, 20]
                // yield four rows: one for 16 showing content, a start row and an end row for 17,
                // and one end-date row for 20.
                for(int i = 0; i < codes.size(); i++) {
                    OrderPlan orderPlan = orderPlanList.get(i);
                    switch (codes.get(i)){
                        // Code 16 shows the shared content string rather than a date; its plan
                        // entry is fetched but not read.
                        case 16:
                            mLists.add(new TimeLineOrderPlan("已接受服务", content, false, 16));
                            break;
                        // Codes 17 to 19 each add two rows, one for the start date and one for the
                        // end date.
                        case 17:
                            mLists.add(new TimeLineOrderPlan("确定标前会开始时间", orderPlan.getStartDate(), isClick, 17));
                            mLists.add(new TimeLineOrderPlan("确定标前会结束时间", orderPlan.getEndDate(), isClick, 17));
                            break;
                        case 18:
                            mLists.add(new TimeLineOrderPlan("确定开会开始时间", orderPlan.getStartDate(), isClick, 18));
                            mLists.add(new TimeLineOrderPlan("确定开会结束时间", orderPlan.getEndDate(), isClick, 18));
                            break;
                        case 19:
                            mLists.add(new TimeLineOrderPlan("确定准备工作的开始时间", orderPlan.getStartDate(), isClick, 19));
                            mLists.add(new TimeLineOrderPlan("确定准备工作的结束时间", orderPlan.getEndDate(), isClick, 19));
                            break;
                        // Codes 20 to 26 each add a single row showing only the end date.
                        case 20:
                            mLists.add(new TimeLineOrderPlan("确定到场时间", orderPlan.getEndDate(), isClick, 20));
                            break;
                        case 21:
                            mLists.add(new TimeLineOrderPlan("确定资料已经交付", orderPlan.getEndDate(), isClick, 21));
                            break;
                        case 22:
                            mLists.add(new TimeLineOrderPlan("确定现场已经勘查", orderPlan.getEndDate(), isClick, 22));
                            break;
                        case 23:
                            mLists.add(new TimeLineOrderPlan("确定服务已经完成", orderPlan.getEndDate(), isClick, 23));
                            break;
                        case 24:
                            mLists.add(new TimeLineOrderPlan("确定离场时间", orderPlan.getEndDate(), isClick, 24));
                            break;
                        case 25:
                            mLists.add(new TimeLineOrderPlan("确定开始服务工作", orderPlan.getEndDate(), isClick, 25));
                            break;
                        case 26:
                            mLists.add(new TimeLineOrderPlan("确定完成服务工作", orderPlan.getEndDate(), isClick, 26));
                            break;
                        // Codes outside 16 to 26 add no row.
                        default:
                            break;
                    }
                }
                // Needed because the rows were changed in the list directly rather than through
                // the adapter.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onExecuteSuccess(List<Integer> code, String content, List<OrderPlan> orderPlanList, ArrayList<String> serviceContent, ArrayList<String> priceLists, ArrayList<String> materialUsedLists) {

            }

            @Override
            public void onError() {

            }
        });
    }
}
