/*
 * Shows a work order's execution timeline as a vertical list and lets the user stamp each step's
 * actual start or end time, one step at a time. getData reads the work order id from the hosting
 * activity's intent. It then asks for the order status, which decides whether the stage-complete
 * icon is shown, and for the plan steps, which it flattens into mLists for the inner adapter. The
 * stage-complete dialog and each row's submit button both post the current time to the server, and
 * on success they call getData again so the list is rebuilt from fresh data. The adapter shares
 * mLists, isShow, mWorkOrderId and isShowStage with the fragment, and getData needs the view to
 * exist first because it calls mAdapter.setEnable.
 */
package com.zaltevo.ylcapplication.fragment;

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
import com.zaltevo.ylcapplication.adapter.TimeLineItemType;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.OrderDefinition;
import com.zaltevo.ylcapplication.entity.OrderDetail;
import com.zaltevo.ylcapplication.entity.OrderPlan;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.OrderDetailModel;
import com.zaltevo.ylcapplication.model.OrderPlanModel;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.TimeLineMarker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderPlanExecuteFragment extends Fragment {
    private static final String TAG = "OrderPlanExecute";
    private Context mContext;
    /**
     * Read from the activity intent on every getData call, falling back to 0 when the extra is
     * missing, and sent with each request below.
     */
    private int mWorkOrderId;
    private TimeLinePlanExecuteAdapter mAdapter;
    private RecyclerView mRecycler;
    /**
     * The adapter holds this same list instance, so clearing and refilling it in getData and then
     * calling notifyDataSetChanged is enough to refresh the rows.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();
    private boolean isClick = false;
    /**
     * Read-only switch: when true the stage icon is hidden and submit buttons are removed. Holders
     * read it only when they are created, so set it before the list is first laid out.
     */
    private boolean isShow = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    private int mDicId;
    private ImageView mIvStage;
    ConfirmArriveListener confirmArriveListener;
    /**
     * Overwritten on every loop pass in getData, so after a rebuild it reflects only the last
     * entry: false when that entry is 16 or 26, true for anything else.
     */
    private boolean isShowStage;

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the LocalReceiver can unregister itself through this fragment's instance.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_execute, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecycler = ((RecyclerView) view.findViewById(R.id.recycler));
        mIvStage = ((ImageView) view.findViewById(R.id.iv_stage));
        // Tapping the stage icon opens the dialog that records the start of a new stage.
        mIvStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stageComplete();
            }
        });
        initRecycler();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned here, after onCreateView has run, so the models created in getData and the
        // dialogs get a non-null context.
        mContext = getContext();
        // First load; later loads happen after each successful submit.
        getData();
    }

    private void initRecycler() {
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // Passes mLists itself, not a copy, which is what lets getData refresh the rows in place.
        mAdapter = new TimeLinePlanExecuteAdapter(getActivity(), mLists);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
    }


    /**
     * Asks for a description, then posts workOrderId, the trimmed remarks and the current time as
     * startDate to actualTrack/add. Unlike the row submit for dic id 0, it sends no id. On success
     * it reloads the whole timeline.
     */
    private void stageComplete() {
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint("填写描述");
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle("阶段完成");
        dialog.setView(layout);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Formats to minute precision and appends ":00", so the seconds field is always
                // zero, e.g. 14:05 becomes "...14:05:00". java.sql.Date is a java.util.Date
                // subclass, so SimpleDateFormat accepts it.
                final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis())) + ":00";
                HttpParams params = new HttpParams();
                params.put("workOrderId", mWorkOrderId);
                params.put("remarks", editText.getText().toString().trim());
                params.put("startDate", time);

                OkGo.<String>post(CurrentInformation.ip + "/example-company-app-rest/api/workorder/actualTrack/add")
                        .params(params)
                        .execute(new StringCallback(mContext) {
                            @Override
                            protected void onSuccess(String s) {
                                getData();
                            }
                        });
            }
        });
        // A null listener means Cancel only dismisses the dialog, and no request is sent.
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    /**
     * Rebuilds the timeline from the server. It returns early when detached, because the work
     * order id comes from the activity's intent.
     */
    public void getData() {
        Log.i(TAG, "getData: ");
        if (getActivity() == null) {
            return;
        }
        mWorkOrderId = getActivity().getIntent().getIntExtra("workOrderId", 0);
        // Re-enables submit buttons globally before the rebuild; onBindViewHolder then narrows
        // this to the first undated row.
        mAdapter.setEnable(true);
        // The status request and the plan request are independent, so their callbacks can arrive
        // in either order.
        getOrderStatus();
        new OrderPlanModel(mContext).doGetOrderPlan(2, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {
            @Override
            public void onPlanSuccess(List<Integer> dicIds, String otherStatus, List<OrderPlan> list) {

                // Entry i of list is read for each index of dicIds, so list must be at least as
                // long as dicIds.
                mLists.clear();
                for (int i = 0; i < dicIds.size(); i++) {
                    OrderPlan plan = list.get(i);
                    mDicId = dicIds.get(i);
                    isShowStage = true;
                    // 16 becomes an "accepted" row dated with otherStatus. 17, 18 and 19 become a
                    // start row, then a start/end pair for every later entry with dic id 0, then
                    // an end row. 20 to 26 become single end-date rows. A 0 entry matches no case,
                    // so it appears only inside a span. Example: dicIds [16,17,0,20] gives six
                    // rows: accepted, pre-bid start, stage start, stage end, pre-bid end, arrival.
                    switch (dicIds.get(i)) {
                        case 16:
                            mLists.add(new TimeLineOrderPlan("已接受服务", otherStatus, false, 16));
                            isShowStage = false;
                            break;
                        case 17:
                            mLists.add(new TimeLineOrderPlan("确定标前会开始时间", list.get(i).getStartDate(), 17, true, list.get(i).getId()));
                            if (dicIds.size() - 1 - i > 0) {
                                // j walks every later index from i+1 to the end, not just the ones
                                // up to the next span, so two earlier spans would each repeat the
                                // same stage pair.
                                for (int j = 0; j < dicIds.size() - 1 - i; j++) {
                                    if (dicIds.get(i + 1 + j) == 0) {
                                        mLists.add(new TimeLineOrderPlan("阶段完成开始时间", list.get(i + 1 + j).getStartDate(), 0, true, list.get(i + 1 + j).getId()));
                                        mLists.add(new TimeLineOrderPlan("阶段完成结束时间", list.get(i + 1 + j).getEndDate(), 0, false, list.get(i + 1 + j).getId()));
                                    }
                                }
                            }
                            // plan is list.get(i), so the start and end rows of a span share one
                            // record id and differ only in isStart.
                            mLists.add(new TimeLineOrderPlan("确定标前会结束时间", plan.getEndDate(), 17, false, list.get(i).getId()));

                            break;
                        case 18:
                            mLists.add(new TimeLineOrderPlan("确定开会开始时间", plan.getStartDate(), 18, true, list.get(i).getId()));
                            if (dicIds.size() - 1 - i > 0) {
                                for (int j = 0; j < dicIds.size() - 1 - i; j++) {
                                    if (dicIds.get(i + 1 + j) == 0) {
                                        mLists.add(new TimeLineOrderPlan("阶段完成开始时间", list.get(i + 1 + j).getStartDate(), 0, true, list.get(i + 1 + j).getId()));
                                        mLists.add(new TimeLineOrderPlan("阶段完成结束时间", list.get(i + 1 + j).getEndDate(), 0, false, list.get(i + 1 + j).getId()));
                                    }
                                }
                            }
                            mLists.add(new TimeLineOrderPlan("确定开会结束时间", plan.getEndDate(), 18, false, list.get(i).getId()));

                            break;
                        case 19:
                            mLists.add(new TimeLineOrderPlan("确定准备工作的开始时间", plan.getStartDate(), 19, true, list.get(i).getId()));
                            if (dicIds.size() - 1 - i > 0) {
                                for (int j = 0; j < dicIds.size() - 1 - i; j++) {
                                    if (dicIds.get(i + 1 + j) == 0) {
                                        mLists.add(new TimeLineOrderPlan("阶段完成开始时间", list.get(i + 1 + j).getStartDate(), 0, true, list.get(i + 1 + j).getId()));
                                        mLists.add(new TimeLineOrderPlan("阶段完成结束时间", list.get(i + 1 + j).getEndDate(), 0, false, list.get(i + 1 + j).getId()));
                                    }
                                }
                            }
                            mLists.add(new TimeLineOrderPlan("确定准备工作的结束时间", plan.getEndDate(), 19, false, list.get(i).getId()));

                            break;
                        case 20:
                            // Single-date rows carry isStart false, so their submit button always
                            // posts an endDate.
                            mLists.add(new TimeLineOrderPlan("确定到场时间", plan.getEndDate(), 20, false, list.get(i).getId()));
                            break;
                        case 21:
                            mLists.add(new TimeLineOrderPlan("确定资料已经交付", plan.getEndDate(), 21, false, list.get(i).getId()));
                            break;
                        case 22:
                            mLists.add(new TimeLineOrderPlan("确定现场已经勘查", plan.getEndDate(), 22, false, list.get(i).getId()));
                            break;
                        case 23:
                            mLists.add(new TimeLineOrderPlan("确定服务已经完成", plan.getEndDate(), 23, false, list.get(i).getId()));
                            break;
                        case 24:
                            mLists.add(new TimeLineOrderPlan("确定离场时间", plan.getEndDate(), 24, false, list.get(i).getId()));
                            break;
                        case 25:
                            mLists.add(new TimeLineOrderPlan("确定开始服务工作", plan.getEndDate(), 25, false, list.get(i).getId()));
                            break;
                        case 26:
                            mLists.add(new TimeLineOrderPlan("确定完成服务工作", plan.getEndDate(), 26, false, list.get(i).getId()));
                            // Reaching 26 (finished service) clears isShowStage, the same as 16
                            // does.
                            isShowStage = false;
                            break;
                    }
                }
                // One full refresh after the rebuild, since rows may have been inserted anywhere.
                mAdapter.notifyDataSetChanged();

            }


            @Override
            public void onExecuteSuccess(List<Integer> dicIds, String remarks, List<OrderPlan> list, ArrayList<String> preStates, ArrayList<String> afterStates, ArrayList<String> currentStatus) {

            }

            @Override
            public void onError() {

            }
        });
    }

    private void getOrderStatus() {
        // The stage icon is visible only when the fragment is not read-only and the order status
        // is 3; any other status, or read-only mode, hides it.
        new OrderDetailModel(mContext).doGetOrderDet(mWorkOrderId, new OrderDetailModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> definitions, OrderDetail detail, int taskId) {
                if (isShow == false) {
                    if (3 == detail.getOrderStatus()) {//执行中
                        mIvStage.setVisibility(View.VISIBLE);
                    } else
                        mIvStage.setVisibility(View.GONE);
                } else
                    mIvStage.setVisibility(View.GONE);

            }

            @Override
            public void onError(String msg) {
                // Only the status request reports failure to the user, as a toast with the
                // server's message.
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    private void setConfirmArriveListener(ConfirmArriveListener listener) {
        this.confirmArriveListener = listener;
    }

    /**
     * Coordinates are passed on as decimal strings, not doubles.
     */
    interface ConfirmArriveListener {
        void onConfirm(String latitude, String longtitude);
    }

    /**
     * Handles a single location broadcast. Its fragment and listener fields must be assigned
     * before a broadcast arrives, since onReceive dereferences both.
     */
    class LocalReceiver extends BroadcastReceiver {
        OrderPlanExecuteFragment fragment;
        ConfirmArriveListener listener;

        private void setConfirmArriveListener(ConfirmArriveListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "------------------------------------\nonReceive: 接收到广播：" + intent.getAction());
            switch (intent.getAction()) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    // Unregistering before handling makes the receiver one-shot, so later location
                    // updates do not confirm again.
                    fragment.mLocalBroadcastManager.unregisterReceiver(fragment.mLocalReceiver);
                    Bundle bundle = intent.getExtras();
                    // Bundle.getDouble yields 0.0 for a missing key, so an absent coordinate
                    // becomes "0.0" rather than failing.
                    String latitude = String.valueOf(bundle.getDouble("latitude"));
                    String longitude = String.valueOf(bundle.getDouble("longitude"));
                    listener.onConfirm(latitude, longitude);
                    break;
            }

        }
    }

    /**
     * Binds timeline rows: the marker lines depend on the row's position, and only the first row
     * without a date gets an enabled submit button.
     */
    public class TimeLinePlanExecuteAdapter extends RecyclerView.Adapter<TimeLinePlanExecuteAdapter.ViewHolder> {
        private List<TimeLineOrderPlan> mPlanList;
        private LayoutInflater mInflater;
        private Context mContext;
        /**
         * Global gate on submit buttons; getData and both success callbacks set it back to true.
         */
        private boolean isEnable = true;

        public TimeLinePlanExecuteAdapter(Context context, List<TimeLineOrderPlan> list) {
            this.mInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mPlanList = list;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        @Override
        public int getItemCount() {
            return mPlanList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // size is the last index. With 5 rows, position 0 gets START, position 4 gets END,
            // and the rest get NORMAL. A single row gets ATOM, so both marker lines are removed.
            int size = mPlanList.size() - 1;
            if (size == 0) {
                return TimeLineItemType.ATOM;
            } else if (position == 0) {
                return TimeLineItemType.START;
            } else if (position == size) {
                return TimeLineItemType.END;
            }
            return TimeLineItemType.NORMAL;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Marker lines are trimmed only here, at creation. This relies on RecyclerView reusing
            // a holder only for rows of the same view type.
            View v = mInflater.inflate(R.layout.item_list_plan_execute, parent, false);
            ViewHolder holder = new ViewHolder(v);
            holder.marker = (TimeLineMarker) v.findViewById(R.id.time_marker);
            // first item has no line above it, last item none below
            if (viewType == TimeLineItemType.START) {
                holder.marker.setBeginLine(null);
            } else if (viewType == TimeLineItemType.END) {
                holder.marker.setEndLine(null);
            } else if (viewType == TimeLineItemType.ATOM) {
                holder.marker.setBeginLine(null);
                holder.marker.setEndLine(null);
            }
            holder.title = (TextView) v.findViewById(R.id.tv_plan_title);
            holder.date = (TextView) v.findViewById(R.id.tv_plan_date);
            holder.submitButton = (Button) v.findViewById(R.id.btn_submit);
            // isShow is checked once per holder, so changing it later affects only newly created
            // holders.
            if (isShow == true) {
                holder.submitButton.setVisibility(View.GONE);
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final TimeLineOrderPlan plan = mPlanList.get(position);
            holder.title.setText(plan.getTitle());
            holder.date.setText(plan.getDate());
            Log.i(TAG, "position" + position + "\n" + "title" + plan.getTitle() + "\n" + "date " + plan.getDate());
            // Reset on every bind because holders are recycled and could otherwise keep an earlier
            // row's enabled state.
            holder.submitButton.setEnabled(false);
            Log.i(TAG, "isEnable " + isEnable);
            // only the first item without a date can be submitted
            if (isEnable && TextUtils.isEmpty(plan.getDate()) && position == firstUndatedPosition()) {
                Log.i(TAG, "setEnable");
                holder.submitButton.setEnabled(true);

            }
            // Replaced on every bind so the click acts on the plan now bound to this holder.
            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext).setMessage(plan.getTitle() + "?")
                            .setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same minute-precision format as the stage dialog, with the
                                    // seconds forced to ":00".
                                    final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis())) + ":00";
                                    // Shows the time at once; the row is only confirmed when
                                    // getData rebuilds the list after success.
                                    holder.date.setText(time);
                                    // Stage rows (dic id 0) go to the same add endpoint that
                                    // stageComplete uses, this time with the row's id and the time
                                    // as endDate.
                                    if (plan.getDicId() == 0) {

                                        Log.i(TAG, "onClick: 阶段完成");
                                        HttpParams params = new HttpParams();
                                        params.put("id", plan.getId());
                                        params.put("workOrderId", mWorkOrderId);
                                        params.put("endDate", time);
                                        OkGo.<String>post(CurrentInformation.ip + "/example-company-app-rest/api/workorder/actualTrack/add")
                                                .params(params)
                                                .execute(new StringCallback(mContext) {
                                                    @Override
                                                    protected void onSuccess(String s) {
                                                        isEnable = true;
                                                        getData();
                                                    }
                                                });
                                    } else {
                                        Log.i(TAG, "onClick: 普通完成");
                                        HttpParams params1 = new HttpParams();
                                        params1.put("id", plan.getId());
                                        // The row's isStart flag decides whether the time is sent
                                        // as startDate or endDate.
                                        if (plan.isStart()) {
                                            params1.put("startDate", time);
                                        } else {
                                            params1.put("endDate", time);
                                        }

                                        OkGo.<String>post(CurrentInformation.ip + "/example-company-app-rest/api/workorder/actualTrack/execute")
                                                .params(params1)
                                                .execute(new StringCallback(mContext) {
                                                    @Override
                                                    protected void onSuccess(String s) {
                                                        // Disabled straight away so the button cannot be
                                                        // pressed again before the reload rebinds the rows.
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

        /**
         * Linear scan returning the index of the first row with an empty date, or -1 when every
         * row is dated, in which case no button is enabled. It runs once per bind.
         */
        private int firstUndatedPosition() {
            for (int i = 0; i < mPlanList.size(); i++) {
                if (TextUtils.isEmpty(mPlanList.get(i).getDate())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Its view fields are filled in onCreateViewHolder, not in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView date;
            TimeLineMarker marker;
            Button submitButton;


            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
