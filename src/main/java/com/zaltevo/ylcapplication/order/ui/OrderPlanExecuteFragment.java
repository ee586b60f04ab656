/*
 * Shows a work order's plan as a vertical timeline and lets the user stamp the next pending step
 * or record a stage completion. Each action is posted to the server, and the list is then rebuilt.
 * getData reads the order id from the host activity's intent and refreshes the stage image through
 * getOrderStatus. It then turns the plan returned by OrderPlanModel into TimeLineOrderPlan rows in
 * mLists. The fragment and its inner adapter share mLists, mWorkOrderId and isShow, and each
 * successful post calls getData again, so rows come back from the server rather than from local
 * edits. initView must run in onCreateView before getData runs in onActivityCreated, because
 * getData uses mAdapter.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.order.entity.OrderDefinition;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.order.entity.OrderPlan;
import com.zaltevo.ylcapplication.order.model.OrderDetailModel;
import com.zaltevo.ylcapplication.order.model.OrderPlanModel;
import com.zaltevo.ylcapplication.ui.widget.TimeLineMarker;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderPlanExecuteFragment extends Fragment {

    private static final String TAG = "OrderPlanExecute";

    /**
     * Taken from getContext in onCreateView; the models, dialogs and HTTP callbacks all use it.
     */
    private Context mContext;
    /**
     * Read from the activity intent extra "workOrderId" on every getData, and 0 when the extra is
     * absent; the stage dialog and the adapter's submit posts send this value.
     */
    private int mWorkOrderId;
    /**
     * After a plan load this holds the last entry of proceedDicId, or keeps its previous value
     * when that list is empty.
     */
    private int mDicId;
    /**
     * Stage-complete image; only the getOrderStatus callback sets its visibility, after each load.
     */
    private ImageView mIvStage;

    private RecyclerView mRecycler;
    private TimeLinePlanExecuteAdapter mAdapter;

    /**
     * The same list object is handed to the adapter, so getData must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();

    /**
     * 判断是否显示阶段完成
     */
    private boolean isShowStage;
    private boolean isClick = false;

    /**
     * Obtained in onCreate; LocalReceiver unregisters mLocalReceiver through it after one location
     * broadcast.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;

    /**
     * Call this before rows are created and before getOrderStatus answers, because
     * onCreateViewHolder and the status callback read isShow only at those moments; holders
     * created earlier keep their submit button as it was.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * 为true时隐藏阶段完成和提交按钮
     */
    private boolean isShow = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_execute, container, false);

        // Cached before initView, so initRecycler's layout manager and the later dialogs have a
        // context.
        mContext = getContext();

        initView(v);

        return v;
    }

    private void initView(View v) {
        mRecycler = v.findViewById(R.id.recycler);
        mIvStage = v.findViewById(R.id.iv_stage);

        mIvStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //阶段完成
                stageComplete();
            }
        });

        initRecycler();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Loading waits until the activity exists, because getData reads the order id from its
        // intent and returns early without one.
        super.onActivityCreated(savedInstanceState);
        //获取数据
        getData();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter keeps a reference to mLists itself, not a copy, which is what lets getData
        // refresh it in place.
        mAdapter = new TimeLinePlanExecuteAdapter(getActivity(), mLists);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Asks for a description and records the start of a stage completion at the current time; the
     * text is read when confirm is pressed, not when the dialog opens.
     */
    private void stageComplete() {
        LinearLayout editTextLayout = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_edit_text, null);
        final EditText contentEdit = editTextLayout.findViewById(R.id.et_content);
        contentEdit.setHint("填写描述");

        final AlertDialog.Builder stageDialog = new AlertDialog.Builder(mContext);
        stageDialog.setTitle("阶段完成");
        stageDialog.setView(editTextLayout);
        stageDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //获取当前时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // The format drops seconds and ":00" is appended, so a press at 09:30:47 is sent
                // as 09:30:00.
                Date date = new Date(System.currentTimeMillis());
                //提交到服务器
                String endDate = format.format(date) + ":00";
                HttpParams httpParams = new HttpParams();
                httpParams.put("workOrderId", mWorkOrderId);
                httpParams.put("remarks", contentEdit.getText().toString().trim());
                // The time is sent as startDate together with the order id but no record id,
                // unlike the adapter's stage request, which posts the row's id.
                httpParams.put("startDate", endDate);
                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/add")
                        .params(httpParams)
                        .execute(new StringCallback(mContext) {
                            @Override
                            protected void onDataReceived(String data) {
                                // The reload happens only in onDataReceived, so new stage rows
                                // appear as the server returns them.
                                getData();
                            }
                        });
            }
        });
        stageDialog.setNegativeButton("取消", null);
        stageDialog.create().show();
    }

    /**
     * Public so the host can force a reload; every successful submit in this fragment also calls
     * it.
     */
    public void getData() {
        // 获取订单的work_order_id
        Log.i(TAG, "getData: ");
        // Without an activity there is no intent to read, so nothing is loaded and mLists keeps
        // its old rows.
        if (getActivity() == null) {
            return;
        }
        mWorkOrderId = getActivity().getIntent().getIntExtra("workOrderId", 0);

        // Re-enables the adapter's pending-step button; the notifyDataSetChanged at the end
        // rebinds the rows with this flag.
        mAdapter.setEnable(true);

        // Runs alongside the plan request below; the two callbacks may arrive in either order and
        // touch different views.
        getOrderStatus();

        OrderPlanModel model = new OrderPlanModel(mContext);
        model.doGetOrderPlan(2, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {
            @Override
            public void onPlanSuccess(List<Integer> proceedDicId, String faultTime, List<OrderPlan> plans) {
                // Rows are rebuilt from scratch each time, so dates the adapter wrote locally are
                // replaced by the server's values.
                mLists.clear();
                int count = 0;
                // proceedDicId.get(i) describes plans.get(i), so plans must be at least as long,
                // or plans.get(i) throws IndexOutOfBoundsException.
                for (int i = 0; i < proceedDicId.size(); i++) {
                    OrderPlan plan = plans.get(i);
                    mDicId = proceedDicId.get(i);
                    isShowStage = true;
                    switch (proceedDicId.get(i)) {
                        // Entries with id 0 add nothing on their own; they appear only inside a
                        // preceding 17, 18 or 19 pair through the inner scans.
                        case 0:
                            //完成阶段，不处理
                            break;
                        // This row is dated with faultTime rather than a plan date, so it counts
                        // as pending only when faultTime is empty.
                        case 16:
                            //接受服务
                            mLists.add(new TimeLineOrderPlan("已接受服务", faultTime, false, 16));
                            isShowStage = false;
                            break;
                        case 17:
                            //标前会
                            mLists.add(new TimeLineOrderPlan("确定标前会开始时间", plan.getStartDate(), 17, true, plan.getId()));

                            // count is the number of entries after i. For [16,17,0,0,18] at i=1,
                            // count is 3 and indices 2 to 4 are checked. The 0 entries at 2 and 3
                            // add two start/end pairs between the 17 start and end rows.
                            count = proceedDicId.size() - 1 - i;
                            if (count > 0) {
                                //判断是否包含0
                                for (int j = 0; j < count; j++) {
                                    if (proceedDicId.get(i + 1 + j) == 0) {
                                        mLists.add(new TimeLineOrderPlan("阶段完成开始时间", plans.get(i + 1 + j).getStartDate(), 0, true, plans.get(i + 1 + j).getId()));
                                        mLists.add(new TimeLineOrderPlan("阶段完成结束时间", plans.get(i + 1 + j).getEndDate(), 0, false, plans.get(i + 1 + j).getId()));
                                    }
                                }
                            }
                            mLists.add(new TimeLineOrderPlan("确定标前会结束时间", plan.getEndDate(), 17, false, plan.getId()));
                            break;
                        case 18:
                            //开会
                            mLists.add(new TimeLineOrderPlan("确定开会开始时间", plan.getStartDate(), 18, true, plan.getId()));

                            // The scan covers every later entry, not only those before the next
                            // stage, so for [17,18,0] the 0 pair is listed under both 17 and 18.
                            count = proceedDicId.size() - 1 - i;
                            if (count > 0) {
                                for (int j = 0; j < count; j++) {
                                    if (proceedDicId.get(i + 1 + j) == 0) {
                                        mLists.add(new TimeLineOrderPlan("阶段完成开始时间", plans.get(i + 1 + j).getStartDate(), 0, true, plans.get(i + 1 + j).getId()));
                                        mLists.add(new TimeLineOrderPlan("阶段完成结束时间", plans.get(i + 1 + j).getEndDate(), 0, false, plans.get(i + 1 + j).getId()));
                                    }
                                }
                            }
                            mLists.add(new TimeLineOrderPlan("确定开会结束时间", plan.getEndDate(), 18, false, plan.getId()));
                            break;
                        case 19:
                            //准备工作
                            mLists.add(new TimeLineOrderPlan("确定准备工作的开始时间", plan.getStartDate(), 19, true, plan.getId()));

                            // Same layout as 17 and 18: the start row, then every later 0 entry as
                            // a start/end pair, then the end row.
                            count = proceedDicId.size() - 1 - i;
                            if (count > 0) {
                                for (int j = 0; j < count; j++) {
                                    if (proceedDicId.get(i + 1 + j) == 0) {
                                        mLists.add(new TimeLineOrderPlan("阶段完成开始时间", plans.get(i + 1 + j).getStartDate(), 0, true, plans.get(i + 1 + j).getId()));
                                        mLists.add(new TimeLineOrderPlan("阶段完成结束时间", plans.get(i + 1 + j).getEndDate(), 0, false, plans.get(i + 1 + j).getId()));
                                    }
                                }
                            }
                            mLists.add(new TimeLineOrderPlan("确定准备工作的结束时间", plan.getEndDate(), 19, false, plan.getId()));
                            break;
                        // Steps 20 to 26 get one row each, dated by the plan's end date and marked
                        // as not a start, so their submit posts endDate.
                        case 20:
                            //到场
                            mLists.add(new TimeLineOrderPlan("确定到场时间", plan.getEndDate(), 20, false, plan.getId()));
                            break;
                        case 21:
                            //资料交付
                            mLists.add(new TimeLineOrderPlan("确定资料已经交付", plan.getEndDate(), 21, false, plan.getId()));
                            break;
                        case 22:
                            //现场勘查
                            mLists.add(new TimeLineOrderPlan("确定现场已经勘查", plan.getEndDate(), 22, false, plan.getId()));
                            break;
                        case 23:
                            //完成服务
                            mLists.add(new TimeLineOrderPlan("确定服务已经完成", plan.getEndDate(), 23, false, plan.getId()));
                            break;
                        case 24:
                            //离场
                            mLists.add(new TimeLineOrderPlan("确定离场时间", plan.getEndDate(), 24, false, plan.getId()));
                            break;
                        case 25:
                            //开始工作
                            mLists.add(new TimeLineOrderPlan("确定开始服务工作", plan.getEndDate(), 25, false, plan.getId()));
                            break;
                        case 26:
                            //完成工作
                            mLists.add(new TimeLineOrderPlan("确定完成服务工作", plan.getEndDate(), 26, false, plan.getId()));
                            isShowStage = false;
                            break;
                    }
                }
                // One full refresh after rebuilding, since view types depend on list size and
                // position, and the first and last markers change as rows are added.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onExecuteSuccess(List<Integer> proceedDicId, String faultTime, List<OrderPlan> plans, ArrayList<String> actualTitle, ArrayList<String> createData, ArrayList<String> actualTrackId) {

            }
        });
    }

    /**
     * 判断订单状态，确定是否显示完成阶段
     */
    private void getOrderStatus() {
        OrderDetailModel model = new OrderDetailModel(mContext);
        model.doGetOrderDet(mWorkOrderId, new OrderDetailModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> definitions, OrderDetail orderDetail, int workOrderStatus) {
                // The image shows only when isShow is false and the order status is 3; every other
                // success hides it, and on error its visibility stays as it was.
                if (!isShow) {
                    if (3 == orderDetail.getOrderStatus()) {
                        mIvStage.setVisibility(View.VISIBLE);
                    } else {
                        mIvStage.setVisibility(View.GONE);
                    }
                } else {
                    mIvStage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    ConfirmArriveListener confirmArriveListener;

    private void setConfirmArriveListener(ConfirmArriveListener confirmArriveListener) {
        this.confirmArriveListener = confirmArriveListener;
    }

    //确定到场回调，传入当前位置
    interface ConfirmArriveListener {
        /**
         * Receives the coordinates as strings converted from CurrentLocation.
         */
        void onConfirm(String latitude, String longitude);
    }

    //广播接收器
    class LocalReceiver extends BroadcastReceiver {

        /**
         * Must be assigned before a location broadcast arrives, because onReceive dereferences it
         * to unregister.
         */
        OrderPlanExecuteFragment fragment;

        ConfirmArriveListener confirmArriveListener;

        private void setConfirmArriveListener(ConfirmArriveListener confirmArriveListener) {
            this.confirmArriveListener = confirmArriveListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "------------------------------------\nonReceive: 接收到广播：" + intent.getAction());
            // A null action throws NullPointerException from this String switch; actions other
            // than LOCATION are ignored.
            switch (intent.getAction()) {
                // Unregisters first, so only one location broadcast reaches onConfirm, then passes
                // the current latitude and longitude as strings.
                case "com.zaltevo.ylcapplication.LOCATION":
                    //移除接收器
                    fragment.mLocalBroadcastManager.unregisterReceiver(fragment.mLocalReceiver);
                    //获取位置提交到场
                    confirmArriveListener.onConfirm(String.valueOf(CurrentLocation.latitude), String.valueOf(CurrentLocation.longitude));
                    break;
            }
        }
    }

    /**
     * Binds the shared rows to timeline items and makes only the first undated row actionable; its
     * submit posts the step time and then asks the fragment to reload.
     */
    public class TimeLinePlanExecuteAdapter
            extends RecyclerView.Adapter<TimeLinePlanExecuteAdapter.ViewHolder> {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<TimeLineOrderPlan> mPlanList;
        /**
         * Reset to true by the fragment on every getData and by each successful submit.
         */
        private boolean isEnable = true;

        public TimeLinePlanExecuteAdapter(Context context, List<TimeLineOrderPlan> list) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mPlanList = list;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        /**
         * Returns the index of the first row whose date is null or empty, or -1 when all rows have
         * dates; dates ["10:00", "", ""] give 1. It rescans on each call, so the pending row
         * follows the data rather than the holder.
         */
        private int getFirstPendingPosition() {
            for (int i = 0; i < mPlanList.size(); i++) {
                if (TextUtils.isEmpty(mPlanList.get(i).getDate())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Three rows get types 4, 0, 8, and one row gets 16; RecyclerView reuses holders only
         * within a type, so marker lines set once at creation stay right for each position.
         */
        @Override
        public int getItemViewType(int position) {
            // 类型判定位置：16只有一项，4首项，8末项
            if (mPlanList.size()-1 == 0) {
                return 16;
            }

            if (position == 0) {
                return 4;
            } else if (position == mPlanList.size()-1) {
                return 8;
            }

            return 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_list_plan_execute, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.markerView = (TimeLineMarker) view.findViewById(R.id.time_marker);

            // The first row drops the line above its marker and the last row the line below; type
            // 16 drops both.
            if (viewType == 4) {
                holder.markerView.setBeginLine(null);
            } else if (viewType == 8) {
                holder.markerView.setEndLine(null);
            } else if (viewType == 16) {
                holder.markerView.setBeginLine(null);
                holder.markerView.setEndLine(null);
            }

            holder.titleView = (TextView) view.findViewById(R.id.tv_plan_title);
            holder.dateView = (TextView) view.findViewById(R.id.tv_plan_date);
            holder.submitButton = (Button) view.findViewById(R.id.btn_submit);

            // isShow is read from the fragment when the holder is created, and a recycled holder
            // keeps the button visibility it was created with.
            if (isShow) {
                holder.submitButton.setVisibility(View.GONE);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final TimeLineOrderPlan planItem = mPlanList.get(position);
            holder.titleView.setText(planItem.getTitle());
            holder.dateView.setText(planItem.getDate());

            Log.i(TAG, "position" + position
                    + "\ntitle" + planItem.getTitle()
                    + "\ndate " + planItem.getDate());

            // 通过时间是否存在来来判定当前需要进行的流程
            holder.submitButton.setEnabled(false);
            // The button was disabled first because a recycled holder may still carry an enabled
            // button from another position.
            Log.i(TAG, "isEnable " + isEnable);
            // Only the first item in the list whose date is empty gets an enabled button, however
            // often it is bound, so at most one pending step is clickable.
            if (isEnable) {
                if (position == getFirstPendingPosition()) {
                    Log.i(TAG, "setEnable");
                    holder.submitButton.setEnabled(true);
                }
            }

            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // planItem and holder are captured at bind time, so the dialog acts on the row
                    // that was bound then.
                    new AlertDialog.Builder(mContext)
                            .setMessage(planItem.getTitle() + "?")
                            .setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //获取当前时间
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    // Minute-precision time with seconds fixed to 00, built the
                                    // same way as in the stage dialog.
                                    Date date = new Date(System.currentTimeMillis());

                                    String time = format.format(date) + ":00";
                                    // The time is shown at once, before the server answers, and
                                    // stays until the next getData rebuilds the list.
                                    holder.dateView.setText(time);

                                    //判断是阶段完成还是普通完成
                                    if (planItem.getDicId() == 0) {
                                        // Rows with dicId 0 come from the inner scans in getData;
                                        // for either a stage start or end row this branch sends
                                        // endDate with the row's id and the order id to the add
                                        // endpoint.
                                        Log.i(TAG, "onClick: 阶段完成");

                                        //提交阶段完成结束时间
                                        HttpParams httpParams = new HttpParams();
                                        httpParams.put("id", planItem.getId());
                                        httpParams.put("workOrderId", mWorkOrderId);
                                        httpParams.put("endDate", time);
                                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/add")
                                                .params(httpParams)
                                                .execute(new StringCallback(mContext) {
                                                    @Override
                                                    protected void onDataReceived(String data) {
                                                        isEnable = true;
                                                        getData();
                                                    }
                                                });

                                    } else {
                                        Log.i(TAG, "onClick: 普通完成");

                                        HttpParams httpParams = new HttpParams();
                                        httpParams.put("id", planItem.getId());
                                        // Start rows of the 17, 18 and 19 pairs send startDate,
                                        // and all other rows send endDate, both to the execute
                                        // endpoint with only the row id.
                                        if (planItem.isStart()) {
                                            httpParams.put("startDate", time);
                                        } else {
                                            httpParams.put("endDate", time);
                                        }
                                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                                .params(httpParams)
                                                .execute(new StringCallback(mContext) {
                                                    @Override
                                                    protected void onDataReceived(String data) {
                                                        // The button is disabled at once; getData then
                                                        // rebuilds the list, and notifyDataSetChanged
                                                        // enables the next pending row.
                                                        holder.submitButton.setEnabled(false);
                                                        isEnable = true;
                                                        isShowStage = true;
                                                        getData();
                                                    }
                                                });
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows mLists directly, so it changes only when getData refills the list
            // and notifies.
            return mPlanList.size();
        }

        /**
         * Its views are assigned in onCreateViewHolder, not in this constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TimeLineMarker markerView;
            TextView titleView;
            TextView dateView;
            Button submitButton;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
