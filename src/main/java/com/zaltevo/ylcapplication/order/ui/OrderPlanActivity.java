/*
 * Shows a work order's plan as a timeline of dated steps with a remark footer, and sends the
 * edited plan or an audit decision to the server. getData reads the launch extras, sets up the
 * screen and fills mLists from OrderPlanModel. The bottom button picks one of three paths: with
 * isAudit it posts approve or reject; with no address extra it submits the plan through
 * SubmitPlanModel; otherwise changeAdd posts the plan with the new address and the device's
 * position. When the cached location is not fresh, the button sends a GET_LOCATION broadcast, and
 * LocalReceiver runs changeAdd once a LOCATION broadcast comes back, with isLocation tying the two
 * together.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.HeaderAndFooterWrapper;
import com.zaltevo.ylcapplication.adapter.TimeLinePlanAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.model.SubmitPlanModel;
import com.zaltevo.ylcapplication.order.entity.ChangeAdd;
import com.zaltevo.ylcapplication.order.entity.ChangeOrderPlan;
import com.zaltevo.ylcapplication.order.entity.OrderPlan;
import com.zaltevo.ylcapplication.order.entity.SubmitOrderPlan;
import com.zaltevo.ylcapplication.order.model.OrderPlanModel;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class OrderPlanActivity extends AppCompatActivity {

    private static final String TAG = "OrderPlanActivity";
    private Context mContext;
    /**
     * Taken from the "workOrderId" extra and 0 when that extra is absent; every row sent to the
     * server carries it.
     */
    private int mWorkOrderId;
    private RecyclerView mRecycler;
    private EditText mEtRemark;
    private String mPlanNotes;
    /**
     * The same list instance is handed to TimeLinePlanAdapter, so it is changed in place and never
     * replaced, and the wrapper is then notified.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();
    private TimeLinePlanAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * True when the plan dates and the remark are editable; when false and isAudit is also false,
     * the bottom button is hidden.
     */
    private boolean isClick = false;
    private boolean isAudit;

    /**
     * Rebuilt from mLists at the start of each submit or changeAdd, so an aborted earlier attempt
     * leaves nothing behind.
     */
    private List<SubmitOrderPlan> mUpLists = new ArrayList<>();
    private TextView mTvNext;
    /**
     * When CommonUtil.isNull reports this address as empty, the button uses the plain submit path;
     * otherwise it uses the change-address path.
     */
    private String mAddress;
    private String mLongitude;
    private String mLatitude;
    /**
     * True only between sending the GET_LOCATION broadcast and handling the next LOCATION
     * broadcast, so an unrelated location update does not trigger a submit.
     */
    private boolean isLocation = false;
    private int mVersion;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    /**
     * Dates as first loaded for dict ids 20 and 26; submit compares the rows against them to
     * choose the request type.
     */
    private String mArriveDate;
    private String mFinishDate;

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.zaltevo.ylcapplication.LOCATION":

                    // Reacts only when this screen asked for the location, and clears the flag so
                    // a second broadcast does not post the plan again.
                    if (isLocation) {
                        changeAdd();
                        isLocation = false;
                    }
                    break;
            }
        }
    }
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_toolbar_next);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;
        // Must run before getData, which writes to mEtRemark and mTvNext, both looked up here.
        initView();

        // The receiver is registered for the whole life of the activity and removed in onDestroy.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver,intentFilter);

        getData();


    }

    private void initView() {


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(R.string.order_plan);

        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        initRecycler();

        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audit mode takes priority over both submit paths, whatever address extra was
                // passed.
                if (isAudit) {
                    new AlertDialog.Builder(mContext)
                            .setMessage("审核工单通过？")
                            .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button sends auditStatus 3 and the negative
                                    // button sends 1.
                                    auditOrder(3);
                                }
                            })
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    auditOrder(1);
                                }
                            }).show();
                } else if (CommonUtil.isNull(mAddress)) {
                    // No target address was passed, so only the plan dates and remark are sent.
                    submit();
                } else {
                    // With a fresh cached location the plan is posted at once, and isLocation is
                    // cleared so a late LOCATION broadcast does not post it a second time.
                    if (CommonUtil.isLocAvailableShort()) {
                        isLocation = false;
                        changeAdd();
                    } else {
                        // Ask for a fresh location; changeAdd() runs when it arrives
                        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                        mLocalBroadcastManager.sendBroadcast(intent);
                        isLocation = true;
                    }
                }
            }
        });
    }

    /**
     * Builds one SubmitOrderPlan per timeline row and posts them with the address change. It stops
     * with a toast at the first row that has no date, so nothing is sent with a missing date.
     */
    private void changeAdd() {
        mUpLists.clear();

        for (int i = 0; i < mLists.size(); i++) {
            SubmitOrderPlan submitOrderPlan = new SubmitOrderPlan();

            if (TextUtils.isEmpty(mLists.get(i).getDate())) {
                ToastUtil.showToast(getApplicationContext(), getString( R.string.msg_not_full));
                return;
            }
            submitOrderPlan.setDictId(mLists.get(i).getDicId());
            submitOrderPlan.setEndDate(mLists.get(i).getDate());
            submitOrderPlan.setWorkOrderId(mWorkOrderId);
            submitOrderPlan.setTitle(mLists.get(i).getTitle());

            mUpLists.add(submitOrderPlan);
        }
        // The list is empty when no plan rows were loaded, and such a request is not sent.
        if (mUpLists.isEmpty()) {
            ToastUtil.showToast(getApplicationContext(), getString( R.string.msg_not_full));
            return;
        }
        // The remark travels only on the first plan entry, not on every row.
        mUpLists.get(0).setRemarks(mEtRemark.getText().toString().trim());


        ChangeAdd changeAdd = new ChangeAdd();
        changeAdd.setWorkOrderId(mWorkOrderId);
        changeAdd.setChangeAddress(mAddress);
        changeAdd.setChangeLongitude(mLongitude);
        changeAdd.setChangeLatitude(mLatitude);
        // The server coordinates are the device position read from CurrentLocation at send time,
        // while the change coordinates are the target address from the intent.
        changeAdd.setServerLongitude(String.valueOf(CurrentLocation.longitude));
        changeAdd.setServerLatitude(String.valueOf(CurrentLocation.latitude));
        changeAdd.setPlanList(mUpLists);


        // The whole ChangeAdd is sent as a JSON body; on success the screen shows a toast and
        // closes.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/serverChangeAddress")
                .upJson(new Gson().toJson(changeAdd))
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(),"提交成功");
                        finish();

                    }
                });
    }

    /**
     * The remark EditText lives in a footer added through HeaderAndFooterWrapper, so mEtRemark
     * exists only after this runs.
     */
    private void initRecycler() {



        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderPlanActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new TimeLinePlanAdapter(mContext, mLists);

        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        View footerView = View.inflate(mContext, R.layout.order_foot_view_plan, null);
        mEtRemark = (EditText) footerView.findViewById(R.id.et_remark);

        mHeaderAndFooterWrapper.addFooterView(footerView);
        // The RecyclerView gets the wrapper rather than mAdapter, which is why list changes are
        // announced on mHeaderAndFooterWrapper.
        mRecycler.setAdapter(mHeaderAndFooterWrapper);




    }

    /**
     * Reads the launch extras, sets the remark and button for the mode, then loads the plan rows
     * asynchronously into mLists.
     */
    public void getData() {

        Intent intent = getIntent();
        mWorkOrderId = intent.getIntExtra("workOrderId", 0);
        isClick = intent.getBooleanExtra("isClick", false);
        isAudit = intent.getBooleanExtra("isAudit", false);
        mAddress = intent.getStringExtra("address");
        mLongitude = intent.getStringExtra("longitude");
        mLatitude = intent.getStringExtra("latitude");
        mPlanNotes = intent.getStringExtra("workRemarks");

        mEtRemark.setText(mPlanNotes);
        // A read-only remark is still shown but cannot take focus, so the keyboard never opens for
        // it.
        if (!isClick) {
            mEtRemark.setFocusable(false);
            mEtRemark.setFocusableInTouchMode(false);
        } else {
            mEtRemark.setHint(R.string.plan_remark_hint);
        }

        if (isAudit){
            mTvNext.setText(R.string.audit);

        }else {
            mTvNext.setText(R.string.submit);

        }

        // A viewer who can neither edit nor audit gets no action button at all.
        if (!isClick && !isAudit) {
            mTvNext.setVisibility(View.GONE);
        }


        OrderPlanModel orderPlanModel = new OrderPlanModel(mContext);
        orderPlanModel.doGetOrderPlan(1, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {
            @Override
            public void onPlanSuccess(List<Integer> dicIds, String acceptDate, List<OrderPlan> infos) {
                // Clearing first keeps a repeated load from duplicating the rows.
                mLists.clear();
                mVersion = infos.get(0).getVersion();
                // Pairs dicIds[i] with infos[i] by index, so each id takes its date and title from
                // the plan entry at the same position.
                for (int i = 0; i < dicIds.size(); i++) {
                    OrderPlan orderPlan = infos.get(i);
                    // The row for dict id 16 always shows acceptDate and is never editable,
                    // whatever isClick says.
                    if (16 == dicIds.get(i)) {
                        mLists.add(new TimeLineOrderPlan("已接受服务", acceptDate, false, 16));

                    } else if (26 == dicIds.get(i)) {
                        mFinishDate = orderPlan.getEndDate();
                        mLists.add(new TimeLineOrderPlan("确定完成服务工作", orderPlan.getEndDate(), isClick, dicIds.get(i)));
                    } else {
                        String title = orderPlan.getTitle();
                        // An empty server title falls back to getTitle; for example, dict id 20
                        // with an empty title gets the getTitle(20) label, and its end date is
                        // also saved in mArriveDate.
                        if (CommonUtil.isNull(title)) {
                            title = getTitle(dicIds.get(i));

                        }
                        if (20 == dicIds.get(i)) {
                            mArriveDate = orderPlan.getEndDate();
                        }
                        mLists.add(new TimeLineOrderPlan(title, orderPlan.getEndDate(), isClick, dicIds.get(i)));
                    }
                }

                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onExecuteSuccess(List<Integer> dicIds, String acceptDate, List<OrderPlan> infos, ArrayList<String> equiString, ArrayList<String> equiValues, ArrayList<String> equiNotes) {

            }


            @Override
            public void onError() {

            }


        });
    }




    /**
     * Posts form parameters rather than JSON, then shows a toast and closes the screen on success.
     */
    private void auditOrder(int auditStatus) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("workOrderId", mWorkOrderId);
        httpParams.put("auditStatus", auditStatus);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/planTrack/audit")
                .params(httpParams)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), "操作成功");
                        finish();
                    }
                });
    }

    /**
     * Collects every row into mUpLists, as changeAdd does, and also decides the request type by
     * comparing rows against the dates first loaded.
     */
    private void submit() {
        mUpLists.clear();
        // 1 when the arrival or finish date was changed, otherwise 2
        int type = 2;

        for (int i = 0; i < mLists.size(); i++) {
            SubmitOrderPlan submitOrderPlan = new SubmitOrderPlan();

            if (TextUtils.isEmpty(mLists.get(i).getDate())) {
                ToastUtil.showToast(getApplicationContext(), getString( R.string.msg_not_full));
                return;
            }
            submitOrderPlan.setDictId(mLists.get(i).getDicId());
            submitOrderPlan.setEndDate(mLists.get(i).getDate());
            submitOrderPlan.setWorkOrderId(mWorkOrderId);
            submitOrderPlan.setTitle(mLists.get(i).getTitle());


            // Only rows with dict ids 20 and 26 affect the type. If the row for 20 now holds a
            // date other than mArriveDate, type becomes 1; if both rows still match their loaded
            // dates, it stays 2. Date changes on other rows leave it at 2. TextUtils.equals treats
            // two nulls as equal.
            if (20 == submitOrderPlan.getDictId() && !TextUtils.equals(mArriveDate, submitOrderPlan.getEndDate())) {
                type = 1;
            }
            if (26 == submitOrderPlan.getDictId() && !TextUtils.equals(mFinishDate, submitOrderPlan.getEndDate())) {
                type = 1;
            }
            mUpLists.add(submitOrderPlan);
        }
        if (mUpLists.isEmpty()) {
            ToastUtil.showToast(getApplicationContext(), getString( R.string.msg_not_full));
            return;
        }
        // As in changeAdd, only the first entry carries the remark.
        mUpLists.get(0).setRemarks(mEtRemark.getText().toString().trim());


        ChangeOrderPlan changeOrderPlan = new ChangeOrderPlan();
        changeOrderPlan.setPlanList(mUpLists);
        changeOrderPlan.setType(type);


        Gson gson = new Gson();
        String s = gson.toJson(changeOrderPlan);
        SubmitPlanModel submitPlanModel = new SubmitPlanModel(mContext);
        // The listener only shows a toast and closes the screen on success.
        submitPlanModel.doSubmit(s, new SubmitPlanModel.onSubmitListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast(getApplicationContext(), "提交成功");
                finish();
            }


        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a touch lands outside the remark field, then lets the event
        // go through as usual.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtRemark);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the superclass tears down, pairing the registration in onCreate.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        super.onDestroy();
    }

    /**
     * Gives the fallback labels for dict ids 17 to 25 and 27; any other id, including 16 and 26,
     * gets the default label. Every branch assigns title, so the result is never null.
     */
    @NonNull
    private String getTitle(int dictId) {
        String title;
        switch (dictId) {
            case 17:
                title = "确定标前会时间";
                break;
            case 18:
                title = "确定开会时间";
                break;
            case 19:
                title = "确定准备工作时间";
                break;
            case 20:
                title = "确定到场时间";
                break;
            case 21:
                title = "确定资料已交付";
                break;
            case 22:
                title = "确定现场已勘察";
                break;
            case 23:
                title = "确定服务已经完成";
                break;
            case 24:
                title = "确定离场时间";
                break;
            case 25:
                title = "确定开始服务工作";
                break;
            case 27:
                title = "确定出发时间";
                break;
            default:
                title = "无";
                break;
        }
        return title;
    }
}
