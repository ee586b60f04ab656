/*
 * Shows a work order's plan as a vertical timeline. After the view is built, getData reads the
 * work order id from the hosting activity's intent and asks OrderPlanModel for the plan. It turns
 * each returned plan code into one or two TimeLineOrderPlan rows. The rows go into mLists, the
 * list the adapter was built over, and the adapter is then notified. The adapter is created in
 * onCreateView, before onActivityCreated calls getData, so the callback finds it ready.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Context;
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
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.order.entity.OrderPlan;
import com.zaltevo.ylcapplication.order.model.OrderPlanModel;

import java.util.ArrayList;
import java.util.List;

public class OrderPlanFragment extends Fragment {

    private Context mContext;
    private RecyclerView mRecycler;
    /**
     * The same list object is handed to TimeLinePlanAdapter, so it is refilled in place and must
     * not be replaced by a new list.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();
    private TimeLinePlanAdapter mAdapter;
    private int mWorkOrderId;
    /**
     * Passed as the third TimeLineOrderPlan argument for every row from code 17 upward; code 16
     * passes a literal false instead.
     */
    private boolean isClick = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_plan, container, false);
        mContext = getContext();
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
        // Defaults to 0 when the intent has no "workOrderId" extra; the id is sent to the model as
        // text, so 0 is sent as "0".
        mWorkOrderId = getActivity().getIntent().getIntExtra("workOrderId", 0);
        new OrderPlanModel(mContext).doGetOrderPlan(1, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {
            @Override
            public void onPlanSuccess(List<Integer> planCode, String confirmForcastTime, List<OrderPlan> planList) {
                // Clearing first makes a repeated load replace the rows instead of appending a
                // second copy.
                mLists.clear();
                // planList is indexed in step with planCode, so it needs at least as many entries
                // as planCode or get throws.
                for (int i = 0; i < planCode.size(); i++) {
                    OrderPlan plan = planList.get(i);
                    // Code 16 takes its time from confirmForcastTime, codes 17 to 19 add a start
                    // row and an end row, and codes 20 to 26 add one row from the end date; any
                    // other code adds nothing. For example, codes [16, 17, 30] give three rows.
                    switch (planCode.get(i)) {
                        //已接受服务
                        case 16:
                            mLists.add(new TimeLineOrderPlan("已接受服务", confirmForcastTime, false, 16));
                            break;
                        //确定标前会开始和结束时间
                        case 17:
                            mLists.add(new TimeLineOrderPlan("确定标前会开始时间", plan.getStartDate(), isClick, 17));
                            mLists.add(new TimeLineOrderPlan("确定标前会结束时间", plan.getEndDate(), isClick, 17));
                            break;
                        //确定开会开始和结束
                        case 18:
                            mLists.add(new TimeLineOrderPlan("确定开会开始时间", plan.getStartDate(), isClick, 18));
                            mLists.add(new TimeLineOrderPlan("确定开会结束时间", plan.getEndDate(), isClick, 18));
                            break;
                        //确定准备工作开始和结束时间
                        case 19:
                            mLists.add(new TimeLineOrderPlan("确定准备工作的开始时间", plan.getStartDate(), isClick, 19));
                            mLists.add(new TimeLineOrderPlan("确定准备工作的结束时间", plan.getEndDate(), isClick, 19));
                            break;
                        //确定到场
                        case 20:
                            mLists.add(new TimeLineOrderPlan("确定到场时间", plan.getEndDate(), isClick, 20));
                            break;
                        //确定已交付资料
                        case 21:
                            mLists.add(new TimeLineOrderPlan("确定资料已经交付", plan.getEndDate(), isClick, 21));
                            break;
                        //确定已勘查
                        case 22:
                            mLists.add(new TimeLineOrderPlan("确定现场已经勘查", plan.getEndDate(), isClick, 22));
                            break;
                        //确定服务完成
                        case 23:
                            mLists.add(new TimeLineOrderPlan("确定服务已经完成", plan.getEndDate(), isClick, 23));
                            break;
                        //确定离场
                        case 24:
                            mLists.add(new TimeLineOrderPlan("确定离场时间", plan.getEndDate(), isClick, 24));
                            break;
                        //确定开始服务工作
                        case 25:
                            mLists.add(new TimeLineOrderPlan("确定开始服务工作", plan.getEndDate(), isClick, 25));
                            break;
                        //确定完成服务工作
                        case 26:
                            mLists.add(new TimeLineOrderPlan("确定完成服务工作", plan.getEndDate(), isClick, 26));
                            break;
                        default:
                            break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            // Execute results are not used by this screen.
            @Override
            public void onExecuteSuccess(List<Integer> planCode, String confirmForcastTime, List<OrderPlan> planList, ArrayList<String> executeHousehold, ArrayList<String> cost, ArrayList<String> feeRemark) {
            }

            // On error the list and adapter are left untouched, so the previous rows stay on
            // screen.
            @Override
            public void onError() {

            }
        });

    }
}
