/*
 * Shows a work order's execution as a vertical timeline and lets the worker confirm each step in
 * turn. getData sends two requests: the status request fills the toolbar and the footer, and the
 * step request rebuilds mLists together with a parallel list of step ids in mDictIds. A tap on the
 * single enabled row posts that step. Some steps first need a photo, a service summary or a
 * location fix. mPosition, the location flags and the photo paths carry a step across those
 * screens and broadcasts, so each must be set before the result comes back. Every successful post
 * reloads through getData.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.HeaderAndFooterWrapper;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.order.entity.OrderDefinition;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.order.entity.OrderExecuteJson;
import com.zaltevo.ylcapplication.order.entity.OrderPlan;
import com.zaltevo.ylcapplication.order.model.OrderDetailModel;
import com.zaltevo.ylcapplication.order.model.OrderPlanModel;
import com.zaltevo.ylcapplication.project.ui.ProjectDeviceBindCaptureActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.TakePhotoActivity;
import com.zaltevo.ylcapplication.ui.widget.TimeLineMarker;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 工单执行
 */
public class OrderExecuteActivity extends BaseToolBarActivity {
    private static final String TAG = "OrderExecuteActivity";
    private TimeLinePlanExecuteAdapter mAdapter;
    private View mArriveInflate;
    private Button mBtnPercent;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Timeline rows, shared by reference with mAdapter, so clearing or adding here changes what
     * the adapter binds. Each row has a matching entry at the same index in mDictIds.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();
    private int mWorkOrderId;
    private boolean isClick = false;
    /**
     * True when the order belongs to someone else. getData first takes it from the isShow extra,
     * and getOrderStatus overwrites it by comparing the first service person with mMyId. While it
     * is true, submit buttons stay hidden and the stage icon is not shown.
     */
    private boolean isOther = false;
    @BindView(R.id.iv_stage)
    ImageView mIvStage;
    /**
     * Step id of each row in mLists, with the same length and order. Each stage adds 0 twice, once
     * for its start row and once for its end row. onPlanSuccess finds a row by the first index of
     * its id here.
     */
    private List<Integer> mDictIds = new ArrayList<>();
    private MyApplication myApp = null;
    /**
     * Photo URL lists from the last step reply for the arrival (20), stage (21) and finish (25)
     * rows. The photo button of those rows reads them.
     */
    ArrayList<String> arrivePhotos;
    ArrayList<String> stagePhotos;
    ArrayList<String> finishPhotos;
    /**
     * Image paths returned by TakePhotoActivity. They are kept until doArrive or the photo post
     * sends them as the file list, and cleared after a successful post.
     */
    private ArrayList<String> mUpImages = new ArrayList<>();
    /**
     * Current user's id from preferences. It is compared with the order's first service person and
     * with its assigner to decide which controls show.
     */
    private String mMyId;
    private View mDataInflate;
    /**
     * Lets only the first of the step callbacks after a getData call clear the old rows. getData
     * resets it to false at the start of each round.
     */
    private boolean isClear = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    private LinearLayout mLlSolution;
    private TextView mTvRate;
    private LinearLayout mLlProblem;
    @BindView(R.id.iv_show_loc)
    ImageView mIvShowLoc;
    private TextView mTvSolution;
    private TextView mTvProblem;
    private MaterialRatingBar mMrRate;
    private TextView mTvEvaluateMan;
    private MaterialRatingBar mMrQuality;
    private MaterialRatingBar mMrAttitude;
    private TextView mTvEvaluateContent;
    private TextView mTvQuality;
    private TextView mTvAttitude;
    /**
     * Set while an arrival step waits for a location. The receiver calls doArrive only while it is
     * set, and doArrive's onFinish clears it, so a later location broadcast does not submit the
     * arrival again.
     */
    private boolean isRequestLoc = false;
    private LinearLayout mLlEvaluationOfService;
    /**
     * mAdd and mOldAdd come from the starting intent and are only forwarded to
     * AssignEvaluateActivity.
     */
    private String mAdd;
    private String mOldAdd;
    private LinearLayout mLlEvaluateContent;
    private Button mBtnEvaluate;
    /**
     * True when the last status reply had message feedback 1 and no evaluation yet. The show-code
     * button and the QR screen opened after a service summary both depend on it.
     */
    private boolean isGotoCode = false;
    /**
     * When false, the next onResume skips one reload and sets this back to true. The photo result
     * clears it.
     */
    private boolean isResume = true;
    /**
     * These five values come from the status reply and fill the placeholders of the evaluation
     * URL, together with the order id.
     */
    private String mLiveLinkName;
    private int mIsPhoneSelect;
    private String mOpenId;
    private Button mBtnShowCode;
    private String mCustomPhone;
    private String mOrderTitle;

    @Override
    protected int getLayoutId() {
        // Layout resource id handed to the base toolbar activity for this screen.
        return R.layout.activity_order_execute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after the base onCreate and registers the local receiver; onDestroy
        // unregisters it.
        init();
    }

    @Override
    protected void initView() {
        // The scan icon in the toolbar opens device binding capture. getOrderStatus makes it
        // visible only for the worker's own order in status 2 or 3 that has a project id.
        tvSecond.setBackgroundResource(R.drawable.ic_scan);
        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProjectDeviceBindCaptureActivity.class);
                startActivity(intent);
            }
        });
        setTitle2(R.string.order_execute);
        // The terminate text asks for confirmation and then opens stopOrder's reason dialog. It is
        // hidden just below, and getOrderStatus decides whether to show it.
        showNextText(R.string.termination, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.confirm_stop_order)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stopOrder();
                            }
                        }).show();
            }
        });
        tvNext.setVisibility(View.GONE);
        initRecycler();
    }

    @Override
    protected void initData() {
        // oldAdd and add are only passed on to AssignEvaluateActivity. The order id itself is read
        // again in each getData.
        Intent intent = getIntent();
        mOldAdd = intent.getStringExtra("oldAdd");
        mAdd = intent.getStringExtra("add");
    }

    /**
     * Builds the timeline list. The step adapter is wrapped by HeaderAndFooterWrapper, and one
     * footer view holds the problem, solution and evaluation panels plus the percent, evaluate and
     * show-code buttons. getOrderStatus sets the visibility of those buttons. Later refreshes
     * notify the wrapper, because it is the recycler's adapter.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mAdapter = new TimeLinePlanExecuteAdapter(context, mLists);
        mRecycler.setLayoutManager(layoutManager);

        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mArriveInflate = LayoutInflater.from(context).inflate(R.layout.foot_view_order_execute, null);
        mMrAttitude = mArriveInflate.findViewById(R.id.mr_attitude);
        mTvAttitude = mArriveInflate.findViewById(R.id.tv_attitude);
        mMrQuality = mArriveInflate.findViewById(R.id.mr_quality);
        mTvQuality = mArriveInflate.findViewById(R.id.tv_quality);
        mMrRate = mArriveInflate.findViewById(R.id.mr_rate);
        mTvRate = mArriveInflate.findViewById(R.id.tv_rate);
        mTvEvaluateContent = mArriveInflate.findViewById(R.id.tv_evaluate_content);
        mTvEvaluateMan = mArriveInflate.findViewById(R.id.tv_evaluate_man);
        mLlEvaluateContent = mArriveInflate.findViewById(R.id.ll_evaluate_content);
        mLlEvaluationOfService = mArriveInflate.findViewById(R.id.ll_evaluation_of_service);
        mTvProblem = mArriveInflate.findViewById(R.id.tv_problem);
        mLlProblem = mArriveInflate.findViewById(R.id.ll_problem);
        mLlSolution = mArriveInflate.findViewById(R.id.ll_solution);
        mTvSolution = mArriveInflate.findViewById(R.id.tv_solution);
        mBtnPercent = mArriveInflate.findViewById(R.id.btn_percent);

        // Each opening of the percent dialog inflates a fresh seek bar and stores it in mSeekBar.
        // confirmPercent reads it when the dialog is confirmed.
        mBtnPercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConstraintLayout dialogView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.dialog_seekbar, null);
                mSeekBar = dialogView.findViewById(R.id.seek_bar);
                final TextView tvValue = dialogView.findViewById(R.id.tv_value);
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Progress moves in steps of ten percent: progress 7 shows 70%, and
                        // confirmPercent sends 7 / 10.0 = 0.7.
                        tvValue.setText(String.valueOf(i * 10).concat("%"));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                new AlertDialog.Builder(context)
                        .setCustomTitle(ViewUtil.dialogTitle(context, "完成比"))
                        .setView(dialogView)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmPercent();
                            }
                        }).show();
            }
        });
        mBtnEvaluate = mArriveInflate.findViewById(R.id.btn_evaluate);
        mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //指派方评价
                Intent intent = new Intent(context, AssignEvaluateActivity.class);
                // The evaluate screen gets the order id and the two address extras from the
                // starting intent.
                intent.putExtra("id", mWorkOrderId);
                intent.putExtra("oldAdd", mOldAdd);
                intent.putExtra("add", mAdd);
                startActivity(intent);
            }
        });
        mBtnShowCode = mArriveInflate.findViewById(R.id.btn_show_code);
        mBtnShowCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //生成服务评价二维码
                String url = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
                        "appid=YOUR_WECHAT_TEST_APP_ID&redirect_uri=http://www.service-portal.example/wechatevatest/AuthenticationServlet&" +
                        "response_type=code&scope=snsapi_userinfo&" +
                        "state=http://www.service-portal.example/wechatevatest/wechat/getOrderInfo?" +
                        "mobile=%scompany_title=%scompany_id=%sbind_flag=%slive_link_name=%sopenid=%s#wechat_redirect";
                // The isTest preference, false when absent, keeps the test authorize URL.
                // Otherwise the non-test URL replaces it.
                boolean isTest = SPUtil.getBoolean(context, "isTest", false);
                if (!isTest){
                    url = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
                            "appid=YOUR_WECHAT_APP_ID&redirect_uri=http://www.service-portal.example/wechateva/AuthenticationServlet&" +
                            "response_type=code&scope=snsapi_userinfo&" +
                            "state=http://www.service-portal.example/wechateva/wechat/getOrderInfo?" +
                            "mobile=%scompany_title=%scompany_id=%sbind_flag=%slive_link_name=%sopenid=%s#wechat_redirect";
                }
                // String.format fills the six %s in order with customer phone, order title, order
                // id, phone-select flag, live link name and openId. The two int values print as
                // their decimal text, so order id 15 becomes 15.
                String data = String.format(url, mCustomPhone, mOrderTitle,
                        mWorkOrderId, mIsPhoneSelect,
                        mLiveLinkName, mOpenId);
                Intent intent = new Intent(context, QRCodeActivity.class);
                intent.putExtra("id", mWorkOrderId);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        // The footer is added to the wrapper before the wrapper becomes the recycler's adapter.
        mHeaderAndFooterWrapper.addFooterView(mArriveInflate);
        mRecycler.setAdapter(mHeaderAndFooterWrapper);
    }

    private void init() {
        // Registers mLocalReceiver with the local broadcast manager for the arrive and LOCATION
        // actions. It also reads the current user id that getOrderStatus compares against.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        myApp = (MyApplication) getApplicationContext();
        mMyId = SPUtil.getString(context,"id");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltevo.ylcapplication.arrive");
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the order, except the first one after a photo result, which only
        // re-arms the flag.
        if (isResume) {
            getData();
        } else {
            isResume = true;
        }
    }

    public void getData() {
        // Reloads everything for the order id in the starting intent. The status request updates
        // the footer and toolbar, and the plan request with argument 2 rebuilds the rows. The
        // replies arrive independently, so isClear is reset here and the first step callback of
        // this round clears the old rows. setEnable(true) unlocks the submit button of the first
        // pending row.
        isClear = false;
        Intent intent = getIntent();
        mWorkOrderId = intent.getIntExtra("workOrderId", 0);
        isOther = intent.getBooleanExtra("isShow", false);
        mAdapter.setEnable(true);
        //工单状态
        getOrderStatus();
        //工单规划及实际规划
        new OrderPlanModel(context).doGetOrderPlan(2, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {

            @Override
            public void onPlanSuccess(List<Integer> dictIds, String acceptDate, List<OrderPlan> list) {
                if (!isClear) {
                    isClear = true;
                    mLists.clear();
                    mDictIds.clear();
                }
                for (int i = 0; i < dictIds.size(); i++) {
                    OrderPlan orderPlan = list.get(i);
                    int dictId = dictIds.get(i);
                    // Id 0 is skipped. Several stage rows carry 0, so indexOf could only ever
                    // reach the first of them.
                    if (dictId != 0) {
                        int index = mDictIds.indexOf(dictId);
                        if (index >= 0) {
                            switch (dictId) {
                                case 16:
                                case 26:
                                    mLists.get(index).setDate(orderPlan.getEndDate());
                                    break;
                                case 17:
                                case 18:
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                case 25:
                                case 27:
                                    mLists.get(index).setDate(orderPlan.getEndDate());
                                    break;
                                default:
                                    break;
                            }
                            mLists.get(index).setTitle(orderPlan.getTitle());
                        }
                    }
                }
                // The wrapper is notified because it is the adapter attached to the recycler.
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onExecuteSuccess(List<Integer> dictIds, String acceptDate, List<OrderPlan> list, ArrayList<String> arrivePhotoList, ArrayList<String> stagePhotoList, ArrayList<String> finishPhotoList) {
                // mLists is cleared unconditionally here, so the check below mainly sets isClear.
                // That keeps a later onPlanSuccess in the same round from clearing the rebuilt
                // rows.
                mLists.clear();
                if (!isClear) {
                    isClear = true;
                    mLists.clear();
                }
                mDictIds.clear();
                arrivePhotos = arrivePhotoList;
                stagePhotos = stagePhotoList;
                finishPhotos = finishPhotoList;
                // The index only moves by one. A 0 entry then reaches the switch, matches no case
                // and adds nothing more. Example: ids [16, 20, 0, 21] give rows 16, stage start,
                // stage end, 20, 21, and mDictIds becomes [16, 0, 0, 20, 21].
                for (int i = 0; i < dictIds.size();) {
                    int position = i + 1;
                    OrderPlan orderPlan = list.get(i);
                    int dictId = dictIds.get(i);
                    switch (dictId) {
                        case 17:
                        case 18:
                        case 19:
                        case 22:
                        case 23:
                        case 24:
                        case 27:
                            disposeStage(dictIds, list, position);
                            mLists.add(new TimeLineOrderPlan(dictIds.get(i), false, orderPlan.getId(), orderPlan.getEndDate()));
                            mDictIds.add(dictIds.get(i));
                            break;
                        case 16:
                            // Row 16 takes the accept date rather than a plan date. 0 entries
                            // right after it add no rows, because disposeStage is not called in
                            // this case.
                            mLists.add(new TimeLineOrderPlan("已接受服务", false, 16, acceptDate));
                            mDictIds.add(16);
                            // The stage icon appears for the worker's own order once there are
                            // more than two ids. disposeStage and row 26 can hide it again later
                            // in the same loop.
                            if (!isOther && dictIds.size() > 2) {
                                mIvStage.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 20:
                            disposeStage(dictIds, list, position);
                            mLists.add(new TimeLineOrderPlan(20, false, orderPlan.getId(), orderPlan.getRemarks(), orderPlan.getEndDate(), orderPlan.getType(), arrivePhotos.size() > 0));
                            mDictIds.add(20);
                            break;
                        case 21:
                            disposeStage(dictIds, list, position);
                            mLists.add(new TimeLineOrderPlan(21, false, orderPlan.getId(), orderPlan.getEndDate(), stagePhotos.size() > 0));
                            mDictIds.add(21);
                            break;
                        case 25:
                            disposeStage(dictIds, list, position);
                            mLists.add(new TimeLineOrderPlan(25, false, orderPlan.getId(), orderPlan.getEndDate(), finishPhotos.size() > 0));
                            mDictIds.add(25);
                            break;
                        case 26:
                            disposeStage(dictIds, list, position);
                            mLists.add(new TimeLineOrderPlan("确定完成服务工作", 26, false, orderPlan.getId(), orderPlan.getEndDate(), orderPlan.getType()));
                            mDictIds.add(26);
                            // Once the completion row has an end date, or the order is someone
                            // else's, the stage icon is hidden, so stageComplete can no longer be
                            // reached.
                            if (isOther || !TextUtils.isEmpty(orderPlan.getEndDate())) {
                                mIvStage.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                    i = position;
                }
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        });
    }

    //工单状态
    private void getOrderStatus() {
        // Fetches the order detail and applies it to the toolbar and the footer. It also stores
        // the project id in CurrentInformation, recomputes isOther and caches the values used by
        // the evaluation URL.
        new OrderDetailModel(context).doGetOrderDet(mWorkOrderId, new OrderDetailModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> definitionList, OrderDetail detail, int size) {
                //当前服务库id
                CurrentInformation.projectId = detail.getProjectId();
                // The problem and solution panels show only when their text is non-empty.
                if (TextUtils.isEmpty(detail.getExecuteRemarks())) {
                    mLlProblem.setVisibility(View.GONE);
                } else {
                    mLlProblem.setVisibility(View.VISIBLE);
                    mTvProblem.setText(detail.getExecuteRemarks());
                }
                if (TextUtils.isEmpty(detail.getResolvent())) {
                    mLlSolution.setVisibility(View.GONE);
                } else {
                    mLlSolution.setVisibility(View.VISIBLE);
                    mTvSolution.setText(detail.getResolvent());
                }
                // Overrides the isShow extra: the order counts as someone else's unless the first
                // person's service user id equals mMyId. The person list must have at least one
                // entry here.
                isOther = !TextUtils.equals(detail.getWorkOrderPersonList().get(0).getServiceUserId(),mMyId);
                // Statuses 2 and 3 are the only ones in which the worker's own order shows the
                // location icon and may show the scan button.
                if (!isOther && (2 == detail.getOrderStatus() || 3 == detail.getOrderStatus())) {
                    //服务状态显示定位图标
                    mIvShowLoc.setVisibility(View.VISIBLE);
                    //服务库id不能为空
                    if (!CommonUtil.isNull(CurrentInformation.projectId)) {
                        tvSecond.setVisibility(View.VISIBLE);
                    }
                    // The location icon gets a click listener only when the longitude is present
                    // and parses to something other than 0.0. Otherwise no listener is set here.
                    if (!CommonUtil.isNull(detail.getAddressLongitude()) && 0.0 != CommonUtil.parseDouble(detail.getAddressLongitude())) {
                        mIvShowLoc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //显示定位
                                Intent intent = new Intent(context, CurrentLocationActivity.class);
                                intent.putExtra("longitude", detail.getAddressLongitude());
                                intent.putExtra("latitude", detail.getAddressLatitude());
                                intent.putExtra("name", detail.getSpServiceName());
                                intent.putExtra("type", Constant.LOC_ORDER);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    mIvShowLoc.setVisibility(View.INVISIBLE);
                }

                // isAssign marks the current user as the assigner. Only the assigner can set the
                // completion ratio, which needs status 4, finish status 1, ratio 0.0 and the
                // not-yet-set flag 0, or give the assigner evaluation.
                boolean isAssign = TextUtils.equals(detail.getAssignId(), mMyId);
                //完成比填写按钮
                if (isAssign && 4 == detail.getOrderStatus() && 1 == detail.getFinishStatus() && 0.0 == detail.getValRatio() && 0 == detail.getIsSetValRatio()) {
                    mBtnPercent.setVisibility(View.VISIBLE);
                } else {
                    mBtnPercent.setVisibility(View.GONE);
                }
                //如果是自己的工单，且还没终止工单，显示终止工单按钮
                if (!isOther && (2 == detail.getOrderStatus() || 3 == detail.getOrderStatus()) && 1 != detail.getFinishStatus() &&
                        mLists.size() > 0 && CommonUtil.isNull(mLists.get(mLists.size() - 1).getActualDate())) {
                    // The terminate text shows only for the worker's own order in status 2 or 3
                    // that is not finished and whose last row has no actual date. The rows checked
                    // are whatever mLists holds when this reply arrives; while the list is empty
                    // the text stays hidden.
                    tvNext.setVisibility(View.VISIBLE);
                } else {
                    tvNext.setVisibility(View.GONE);
                }
                //是否实至名归，显示扫码评价
                isGotoCode =1 == detail.getMsgFeedback() && 0 == detail.getIsEvaluate();
                // Cached for the evaluation URL built by the show-code button and after a service
                // summary.
                mOrderTitle = detail.getWorkTitle();
                mCustomPhone = detail.getCustomerWeChat();
                mIsPhoneSelect = detail.getIsPhoneSelect();
                mLiveLinkName = detail.getLiveLinkName();
                mOpenId = detail.getOpenId();
                //指派给我后已实至名归&&还没被评价，显示评价
                if (isAssign && 1 == detail.getMsgFeedback() && 0 == detail.getIsEvaluate() && 1 == detail.getEvaluateType()) {
                    // The assigner evaluation button needs the assigner, feedback 1, no evaluation
                    // yet and evaluation type 1. With type 0 the worker's show-code path applies
                    // instead.
                    mBtnEvaluate.setVisibility(View.VISIBLE);
                } else {
                    mBtnEvaluate.setVisibility(View.GONE);
                }

                //我的工单已接受&&已有最后一个实际规划，显示生成二维码进行评价
                if (TextUtils.equals(detail.getWorkOrderPersonList().get(0).getServiceUserId(), mMyId)) {
                    // The show-code button is updated only for the worker's own order. It needs
                    // isGotoCode, a last row with an actual date and evaluation type 0. For anyone
                    // else the button keeps its last visibility.
                    if (isGotoCode && mLists.size() > 0 && !CommonUtil.isNull(mLists.get(mLists.size() - 1).getActualDate()) && detail.getEvaluateType() == 0) {
                        mBtnShowCode.setVisibility(View.VISIBLE);
                    } else {
                        mBtnShowCode.setVisibility(View.GONE);
                    }
                }
                int serviceAttitudeLevel = detail.getServiceAttitudeLevel();
                int serviceQualityLevel = detail.getServiceQualityLevel();
                int serviceRateLevel = detail.getServiceRateLevel();
                // Ratings show only when all three levels are non-zero. This also keeps
                // getEvaluate from reading index -1 for a level of 0.
                if (serviceAttitudeLevel != 0 && serviceQualityLevel != 0 && serviceRateLevel != 0) {
                    //显示服务评价
                    mLlEvaluationOfService.setVisibility(View.VISIBLE);
                    mMrAttitude.setRating(serviceAttitudeLevel);
                    mTvAttitude.setText(getEvaluate(serviceAttitudeLevel));
                    mMrQuality.setRating(serviceQualityLevel);
                    mTvQuality.setText(getEvaluate(serviceQualityLevel));
                    mMrRate.setRating(serviceRateLevel);
                    mTvRate.setText(getEvaluate(serviceRateLevel));
                    String name = "评价人：";
                    // Type 0 names the live contact with the phone in brackets. Other types name
                    // the assigner and add the mobile in brackets only when one is present; with
                    // neither, only the label stays.
                    if (detail.getEvaluateType() == 0) {
                        if (!CommonUtil.isNull(detail.getLiveLinkName())) {
                            name = "评价人：" + detail.getLiveLinkName() + "(" + detail.getLiveLinkPhone() + ")";
                        }
                    } else {
                        if (!CommonUtil.isNull(detail.getAssignName())) {
                            name = "评价人：" + detail.getAssignName();
                        }
                        if (!CommonUtil.isNull(detail.getAssignMobile())) {
                            name = name + "(" + detail.getAssignMobile() + ")";
                        }
                    }
                    mTvEvaluateMan.setText(name);
                    if (!CommonUtil.isNull(detail.getEvaluateContent())) {
                        mLlEvaluateContent.setVisibility(View.VISIBLE);
                        mTvEvaluateContent.setText(detail.getEvaluateContent());
                    } else {
                        mLlEvaluateContent.setVisibility(View.GONE);
                    }
                } else {
                    //未进行服务评价
                    mLlEvaluationOfService.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(String errorMsg) {
                // A status error only shows a toast, and the footer keeps its previous state.
                ToastUtil.showToast(context, errorMsg);
            }
        });
    }

    //确认完成比
    private void confirmPercent() {
        // Posts the chosen ratio for the order as progress divided by 10.0 and closes the screen
        // on success. mSeekBar must already have been set by the percent dialog.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/valRatio")
                .params("id", mWorkOrderId)
                .params("valRatio", mSeekBar.getProgress() / 10.0)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) {
                        finish();
                    }
                });
    }

    //终止工单
    private void stopOrder() {
        // Asks for a reason and posts it with the order id to cut the order off. The trimmed text
        // may be empty. Success closes the screen, and a refusal message shows as a toast.
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        EditText contentEdit = ll.findViewById(R.id.et_content);
        contentEdit.setHint("填写理由");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("终止工单");
        builder.setView(ll);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpParams params = new HttpParams();
                params.put("workOrderId", mWorkOrderId);
                params.put("remarks", contentEdit.getText().toString().trim());
                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/cutOutOrder")
                        .params(params)
                        .execute(new StringCallback(context) {
                            @Override
                            protected void onDataReceived(String result) {
                                finish();
                            }

                            @Override
                            public void onNo(String msg) {
                                super.onNo(msg);
                                ToastUtil.showToast(getApplicationContext(), msg);
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Handles location results. With is27 set, it posts step 27 for the row at mPosition with the
     * current coordinates. Otherwise, while isRequestLoc is set, it posts the arrival through
     * doArrive. The arrive action it is also registered for falls to default and does nothing.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "com.zaltevo.ylcapplication.LOCATION":
                        if (is27) {
                            OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
                            // Times go out with minute precision and a fixed :00 seconds part,
                            // from the device clock.
                            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                    .format(new java.sql.Date(System.currentTimeMillis())) + ":00";
                            // mPosition was set by the row that started step 27. The rows must
                            // still be in the same order when the location arrives.
                            TimeLineOrderPlan item = mLists.get(mPosition);
                            orderExecuteJson.setId(item.getId());
                            if (item.isStart()) {
                                orderExecuteJson.setStartDate(date);
                            } else {
                                orderExecuteJson.setEndDate(date);
                            }
                            orderExecuteJson.setLongitude(String.valueOf(CurrentLocation.longitude));
                            orderExecuteJson.setLatitude(String.valueOf(CurrentLocation.latitude));
                            // The row at index 1 also sends mark 1, just as the click handler, the
                            // photo post and doArrive do.
                            if (1 == mPosition) {
                                orderExecuteJson.setMark(1);
                            }
                            String json = new Gson().toJson(orderExecuteJson, OrderExecuteJson.class);
                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                    .upJson(json)
                                    .execute(new StringProToastCallback(OrderExecuteActivity.this.context) {
                                        @Override
                                        protected void onDataReceived(String result) {
                                            //清空上传图片路径
                                            mUpImages.clear();
                                            getData();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // OkGo calls onFinish after success and after failure,
                                            // so both flags are cleared either way and a later
                                            // location broadcast does not resend the step.
                                            is27 = false;
                                            isRequestLoc = false;
                                        }
                                    });
                        } else {
                            // When no step 27 is waiting, only an arrival that asked for a
                            // location is sent.
                            if (isRequestLoc) {
                                doArrive();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Adapter position of the row whose step is in progress. It is set on submit for ids 20, 21,
     * 25, 26 and 27, and read when the photo, summary or location result comes back.
     */
    private int mPosition;
    /**
     * GET_PHOTO and ADD_REMARK are the request codes for TakePhotoActivity and
     * ServiceSummaryActivity, matched in onActivityResult.
     */
    private static final int GET_PHOTO = 406;
    private static final int ADD_REMARK = 424;
    /**
     * Seek bar of the most recently opened percent dialog.
     */
    private AppCompatSeekBar mSeekBar;
    /**
     * Set when id 27 waits for a location. It is cleared in the receiver's onFinish, or when the
     * step is sent at once.
     */
    private boolean is27 = false;

    /**
     * Adds rows for the run of 0 ids starting at position and stops at the first non-zero id or
     * the end. Each 0 plan gives a start row (isStart true, start date) and an end row (end date),
     * both with the plan's id. It adds 0 twice to mDictIds to stay aligned. An open stage, one
     * with no end date, on the worker's own order hides the stage icon.
     */
    private void disposeStage(List<Integer> dictIds, List<OrderPlan> list, int position) {
        // position equal to the size means the current id is the last one, so no 0 entries follow
        // it.
        if (dictIds.size() > position) {
            for (int j = position; j < dictIds.size(); j++) {
                if (dictIds.get(j) == 0) {
                    OrderPlan orderPlan = list.get(j);
                    mLists.add(new TimeLineOrderPlan("阶段完成开始时间", 0, true, orderPlan.getId(), orderPlan.getStartDate()));
                    mLists.add(new TimeLineOrderPlan("阶段完成结束时间", 0, false, orderPlan.getId(), orderPlan.getEndDate()));
                    if (!isOther && CommonUtil.isNull(orderPlan.getEndDate())) {
                        mIvStage.setVisibility(View.INVISIBLE);
                    }
                    mDictIds.add(0);
                    mDictIds.add(0);
                } else {
                    break;
                }
            }
        }
    }


    /**
     * Binds the rows of mLists into timeline items with a marker, planned and actual dates,
     * status, address, and photo and submit buttons. isEnable and firstPendingPosition together
     * let at most one submit button show: the first row without an actual date. A submit posts the
     * step directly, or starts the photo, summary or location path that the activity finishes.
     */
    public class TimeLinePlanExecuteAdapter extends RecyclerView.Adapter<TimeLinePlanExecuteAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<TimeLineOrderPlan> mPlanList;
        private View mFooterView;
        private boolean isEnable = true;

        /**
         * The list is kept by reference, so it is the same object as mLists.
         */
        public TimeLinePlanExecuteAdapter(Context mContext, List<TimeLineOrderPlan> planList) {
            mInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
            this.mPlanList = planList;
        }

        public View getFooterView() {
            return mFooterView;
        }

        public void setFooterView(View footerView) {
            this.mFooterView = footerView;
            notifyItemChanged(getItemCount() - 1);
        }

        /**
         * 是否可以点评
         * true为顺序执行下一步，false为锁定不让下一步
         *
         * @param enable
         */
        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        @Override
        public int getItemViewType(int position) {
            // The type decides the marker lines: 4 for the first row, 8 for the last, 0 in between
            // and 16 when there is only one row. With five rows posLast is 4, so position 0 gives
            // 4, position 4 gives 8, and positions 1 to 3 give 0.
            int posLast = getItemCount() - 1;
            if (posLast == 0) {
                return 16;
            } else if (position == 0) {

                return 4;
            } else if (position == posLast) {

                return 8;
            } else {
                return 0;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mFooterView != null) {

            }
            // Inflates one row, trims the marker lines by type and caches the child views. For
            // someone else's order the submit button is hidden from the start.
            View view = mInflater.inflate(R.layout.item_list_plan_execute, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.marker = view.findViewById(R.id.time_marker);
            // The first row loses the line above its marker and the last row loses the line below.
            // Type 16 loses both lines.
            if (viewType == 4) {
                holder.marker.setBeginLine(null);
            } else if (viewType == 8) {
                holder.marker.setEndLine(null);
            } else if (viewType == 16) {
                holder.marker.setBeginLine(null);
                holder.marker.setEndLine(null);
            }
            holder.titleView = view.findViewById(R.id.tv_plan_title);
            holder.dateView = view.findViewById(R.id.tv_plan_date);
            holder.actualDateView = view.findViewById(R.id.tv_actual_date);
            holder.submitButton = view.findViewById(R.id.btn_submit);
            holder.addressLayout = view.findViewById(R.id.ll_address);
            holder.addressDetailView = view.findViewById(R.id.tv_address_detail);
            holder.statusView = view.findViewById(R.id.tv_status);
            holder.photoButton = view.findViewById(R.id.btn_show_photo);
            if (isOther) {
                holder.submitButton.setVisibility(View.GONE);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Status and button visibilities are set again on every bind, because holders are
            // reused for other rows.
            final TimeLineOrderPlan plan = mPlanList.get(position);
            if (plan != null) {
                holder.titleView.setText(plan.getTitle());
                holder.dateView.setText(plan.getDate());
                holder.actualDateView.setText(plan.getActualDate());
                //到场
                if (20 == plan.getDicId()) {
                    if (!TextUtils.isEmpty(plan.getRemarks())) {
                        holder.addressLayout.setVisibility(View.VISIBLE);
                        String address = plan.getRemarks();
                        // A remark that is the literal text "null" shows the no-address text
                        // instead.
                        if (TextUtils.equals("null", address)) {
                            address = "暂无地址";
                        }
                        holder.addressDetailView.setText(address);
                    }
                    // For the arrival row, type 1 shows the normal status enabled and type 2 shows
                    // the late status disabled. Any other type hides the status.
                    switch (plan.getType()) {
                        case 1:
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.statusView.setText("正常");
                            holder.statusView.setEnabled(true);
                            break;
                        case 2:
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.statusView.setText("迟到");
                            holder.statusView.setEnabled(false);
                            break;
                        default:
                            holder.statusView.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    holder.addressLayout.setVisibility(View.GONE);
                }
                //确定完成服务
                if (26 == plan.getDicId()) {
                    // The completion row uses type 2 for a delay rather than lateness. Rows other
                    // than 20 and 26 always hide the status.
                    switch (plan.getType()) {
                        case 1:
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.statusView.setText("正常");
                            holder.statusView.setEnabled(true);
                            break;
                        case 2:
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.statusView.setText("延期");
                            holder.statusView.setEnabled(false);
                            break;
                        default:
                            holder.statusView.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else if (20 != plan.getDicId()) {
                    holder.statusView.setVisibility(View.INVISIBLE);
                }
                Log.i(TAG, "position" + position + "\t" + "title" + plan.getTitle() + "\t" + "date " + plan.getDate() + "\t" + "actualDate "
                        + plan.getActualDate());
                // Only the first row without an actual date shows its submit button, in any bind
                // order, so only one row is enabled.
                if (isEnable) {
                    if (TextUtils.isEmpty(plan.getActualDate()) && position == firstPendingPosition()) {
                        Log.i(TAG, "setEnable");
                        holder.submitButton.setEnabled(true);
                        if (!isOther) {
                            holder.submitButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.submitButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.submitButton.setVisibility(View.GONE);
                }
                // isPhoto was set from the photo list sizes in onExecuteSuccess, and only for rows
                // 20, 21 and 25.
                if (plan.isPhoto()) {
                    holder.photoButton.setVisibility(View.VISIBLE);
                } else {
                    holder.photoButton.setVisibility(View.GONE);
                }
                holder.photoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picks the photo list by row id. One photo opens a single preview,
                        // several open the gallery at the first, and none starts the builder
                        // without photos.
                        ArrayList<String> photosList = new ArrayList<>();
                        switch (plan.getDicId()) {
                            case 20:
                                photosList = arrivePhotos;
                                break;
                            case 21:
                                photosList = stagePhotos;
                                break;
                            case 25:
                                photosList = finishPhotos;
                                break;
                        }
                        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity
                                .IntentBuilder(mContext)
                                .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录，如果传 null，则没有保存图片功能
                        if (1 == photosList.size()) {
                            photoPreviewIntentBuilder.previewPhoto(photosList.get(0));
                        } else if (photosList.size() > 1) {
                            photoPreviewIntentBuilder.previewPhotos(photosList)
                                    .currentPosition(0);
                        }
                        startActivity(photoPreviewIntentBuilder.build());
                    }
                });
                // The confirm dialog shows the row title with a question mark, and its positive
                // button runs completeListener.
                holder.submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(mContext)
                                .setMessage(plan.getTitle() + "?")
                                .setPositiveButton(R.string.confirm_ok, completeListener())
                                .setNegativeButton("取消", null).show();
                    }

                    @NonNull
                    private DialogInterface.OnClickListener completeListener() {
                        return new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                        .format(new java.sql.Date(System.currentTimeMillis())) + ":00";
                                if (0 == plan.getDicId()) {
                                    Log.i(TAG, "onClick: 阶段完成");
                                    HttpParams params = new HttpParams();
                                    params.put("id", plan.getId());
                                    params.put("workOrderId", mWorkOrderId);
                                    params.put("endDate", date);
                                    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/add")
                                            .params(params)
                                            .execute(new StringCallback(mContext) {
                                                @Override
                                                protected void onDataReceived(String result) {
                                                    finish();
                                                }

                                                @Override
                                                public void onNo(String msg) {
                                                    super.onNo(msg);
                                                    ToastUtil.showToast(getApplicationContext(), msg);
                                                }
                                            });
                                } else {
                                    Log.i(TAG, "onClick: 普通完成");
                                    OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
                                    orderExecuteJson.setId(plan.getId());
                                    if (1 == position) {
                                        orderExecuteJson.setMark(1);
                                    }
                                    if (plan.isStart()) {
                                        orderExecuteJson.setStartDate(date);
                                    } else {
                                        orderExecuteJson.setEndDate(date);
                                    }
                                    switch (plan.getDicId()) {
                                        case 20:
                                        case 21:
                                        case 25:
                                            // Arrival, stage and finish steps first ask for a
                                            // location and then open the camera screen.
                                            // onActivityResult continues the step with mPosition
                                            // and the returned image paths.
                                            Intent intent1 = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                            mLocalBroadcastManager.sendBroadcast(intent1);
                                            mPosition = position;
                                            Intent intent = new Intent(OrderExecuteActivity.this, TakePhotoActivity.class);
                                            ((Activity) mContext).startActivityForResult(intent, GET_PHOTO);
                                            break;
                                        case 26:
                                            // The completion step opens the summary screen. Its
                                            // result posts the remarks and solution and may open
                                            // the QR code.
                                            mPosition = position;
                                            Intent intent2 = new Intent(mContext, ServiceSummaryActivity.class);
                                            startActivityForResult(intent2, ADD_REMARK);
                                            break;
                                        case 27:
                                            // is27 stays set only when the step waits for a
                                            // location broadcast.
                                            is27 = true;
                                            mPosition = position;
                                            // isLocAvailableShort decides between posting now and
                                            // waiting for the LOCATION broadcast that
                                            // LocalReceiver handles.
                                            if (CommonUtil.isLocAvailableShort()) {
                                                is27 = false;
                                                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                                        .upJson(new Gson().toJson(orderExecuteJson, OrderExecuteJson.class))
                                                        .execute(new StringCallback(mContext) {
                                                            @Override
                                                            protected void onDataReceived(String result) {
                                                                // On success the button hides at once and getData
                                                                // rebuilds the rows, which moves the enabled submit
                                                                // to the next pending row.
                                                                holder.submitButton.setVisibility(View.GONE);
                                                                isEnable = true;
                                                                getData();
                                                            }

                                                            @Override
                                                            public void onNo(String msg) {
                                                                super.onNo(msg);
                                                                ToastUtil.showToast(getApplicationContext(), msg);
                                                            }
                                                        });
                                            } else {
                                                Intent intent3 = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                                mLocalBroadcastManager.sendBroadcast(intent3);
                                            }
                                            break;
                                        default:
                                            // Any other id, 16 among them, posts its execute body
                                            // at once without photos or coordinates.
                                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                                    .upJson(new Gson().toJson(orderExecuteJson, OrderExecuteJson.class))
                                                    .execute(new StringCallback(mContext) {
                                                        @Override
                                                        protected void onDataReceived(String result) {
                                                            holder.submitButton.setVisibility(View.GONE);
                                                            isEnable = true;
                                                            getData();
                                                        }

                                                        @Override
                                                        public void onNo(String msg) {
                                                            super.onNo(msg);
                                                            ToastUtil.showToast(getApplicationContext(), msg);
                                                        }
                                                    });
                                            break;
                                    }
                                }
                            }
                        };
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mPlanList.size();
        }

        private int firstPendingPosition() {
            // Returns the index of the first row with an empty actual date, or -1 when every row
            // has one. Actual dates [set, set, empty, empty] give 2, so only row 2 can submit.
            for (int i = 0; i < mPlanList.size(); i++) {
                if (TextUtils.isEmpty(mPlanList.get(i).getActualDate())) {
                    return i;
                }
            }
            return -1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TimeLineMarker marker;
            TextView titleView;
            TextView dateView;
            Button submitButton;
            TextView actualDateView;
            LinearLayout addressLayout;
            TextView statusView;
            TextView addressDetailView;
            Button photoButton;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private String getEvaluate(int serviceAttitudeLevel) {
        // Maps a level to its text in the evaluated string array, level 1 to the first entry, so
        // level 3 reads index 2. Levels must run from 1 to the array length.
        String[] evaluation = getResources().getStringArray(R.array.evaluated);
        return evaluation[serviceAttitudeLevel - 1];
    }

    private void stageComplete() {
        // Starts a new stage. A non-empty description is required; the order id, the description
        // and the current time as start date then go to the add endpoint. Success reloads, so the
        // new stage rows appear. An empty description shows only a toast, and the dialog still
        // closes.
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText contentEdit = ll.findViewById(R.id.et_content);
        contentEdit.setHint("填写描述");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("阶段完成");
        builder.setView(ll);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String remark = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.showToast(getApplicationContext(), "请填写简述");

                } else {
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                            .format(new java.sql.Date(System.currentTimeMillis())) + ":00";

                    HttpParams params = new HttpParams();
                    params.put("workOrderId", mWorkOrderId);
                    params.put("remarks", remark);
                    params.put("startDate", date);
                    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/add")
                            .params(params)
                            .execute(new StringCallback(context) {
                                @Override
                                protected void onDataReceived(String result) {
                                    getData();
                                }
                            });
                }
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Continues a step after its photo or summary screen. Only an OK result with extras is
        // handled, so a cancelled screen leaves the step unsent and its row still pending.
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: " + requestCode);
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            switch (requestCode) {
                case GET_PHOTO:
                    // Skips the reload of the coming onResume. The post below reloads anyway on
                    // success.
                    isResume = false;
                    mUpImages = data.getStringArrayListExtra("images");
                    // Arrival needs a location. It posts through doArrive now if a recent fix
                    // exists, or after the LOCATION broadcast while isRequestLoc is set.
                    if (20 == mLists.get(mPosition).getDicId()) {
                        isRequestLoc = true;
                        if (CommonUtil.isLocAvailableShort()) {
                            doArrive();
                        } else {
                            Intent intent1 = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                            mLocalBroadcastManager.sendBroadcast(intent1);
                        }
                    } else {
                        // Stage and finish photo steps post at once with the image paths and no
                        // coordinates.
                        OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                .format(new java.sql.Date(System.currentTimeMillis())) + ":00";
                        TimeLineOrderPlan item = mLists.get(mPosition);
                        orderExecuteJson.setId(item.getId());
                        if (item.isStart()) {
                            orderExecuteJson.setStartDate(date);
                        } else {
                            orderExecuteJson.setEndDate(date);
                        }
                        orderExecuteJson.setFileList(mUpImages);
                        if (1 == mPosition) {
                            orderExecuteJson.setMark(1);
                        }
                        String json = new Gson().toJson(orderExecuteJson, OrderExecuteJson.class);
                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                .upJson(json)
                                .execute(new StringProToastCallback(context) {
                                    @Override
                                    protected void onDataReceived(String result) {
                                        //清空上传图片路径
                                        mUpImages.clear();
                                        getData();
                                    }
                                });
                    }
                    break;
                case ADD_REMARK:
                    // The completion step sends the summary's executeRemarks and resolvent with
                    // its time. This post sets no mark.
                    OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                            .format(new java.sql.Date(System.currentTimeMillis())) + ":00";
                    TimeLineOrderPlan item = mLists.get(mPosition);
                    orderExecuteJson.setId(item.getId());
                    if (item.isStart()) {
                        orderExecuteJson.setStartDate(date);
                    } else {
                        orderExecuteJson.setEndDate(date);
                    }
                    orderExecuteJson.setExecuteRemarks(data.getStringExtra("executeRemarks"));
                    orderExecuteJson.setResolvent(data.getStringExtra("resolvent"));
                    String json = new Gson().toJson(orderExecuteJson, OrderExecuteJson.class);
                    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                            .upJson(json)
                            .execute(new StringCallback(context) {
                                @Override
                                protected void onDataReceived(String result) {
                                    //生成二维码评价
                                    if (isGotoCode) {
                                        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
                                                "appid=YOUR_WECHAT_TEST_APP_ID&redirect_uri=http://www.service-portal.example/wechatevatest/AuthenticationServlet&" +
                                                "response_type=code&scope=snsapi_userinfo&" +
                                                "state=http://www.service-portal.example/wechatevatest/wechat/getOrderInfo?" +
                                                "mobile=%scompany_title=%scompany_id=%sbind_flag=%slive_link_name=%sopenid=%s#wechat_redirect";
                                        boolean isTest = SPUtil.getBoolean(OrderExecuteActivity.this.context, "isTest", false);
                                        if (!isTest){
                                            url = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
                                                    "appid=YOUR_WECHAT_APP_ID&redirect_uri=http://www.service-portal.example/wechateva/AuthenticationServlet&" +
                                                    "response_type=code&scope=snsapi_userinfo&" +
                                                    "state=http://www.service-portal.example/wechateva/wechat/getOrderInfo?" +
                                                    "mobile=%scompany_title=%scompany_id=%sbind_flag=%slive_link_name=%sopenid=%s#wechat_redirect";
                                        }
                                        String data = String.format(url, mCustomPhone, mOrderTitle,
                                                mWorkOrderId, mIsPhoneSelect,
                                                mLiveLinkName, mOpenId);
                                        Intent intent = new Intent(OrderExecuteActivity.this.context, QRCodeActivity.class);
                                        intent.putExtra("id", mWorkOrderId);
                                        intent.putExtra("data", data);
                                        startActivity(intent);
                                    }
                                    getData();
                                }

                                @Override
                                public void onNo(String msg) {
                                    super.onNo(msg);
                                    ToastUtil.showToast(getApplicationContext(), msg);
                                }
                            });
                    break;
            }
        }

    }

    //到场签到
    private void doArrive() {
        // Posts the arrival step for the row at mPosition with the time, the coordinates and
        // address from CurrentLocation, and the photo paths. Success clears the paths and reloads.
        // onFinish clears isRequestLoc after success or failure.
        OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new java.sql.Date(System.currentTimeMillis())) + ":00";
        TimeLineOrderPlan item = mLists.get(mPosition);
        orderExecuteJson.setId(item.getId());
        if (item.isStart()) {
            orderExecuteJson.setStartDate(date);
        } else {
            orderExecuteJson.setEndDate(date);
        }
        //到场签到给定位
        orderExecuteJson.setLongitude(String.valueOf(CurrentLocation.longitude));
        orderExecuteJson.setLatitude(String.valueOf(CurrentLocation.latitude));
        orderExecuteJson.setFileList(mUpImages);
        orderExecuteJson.setRemarks(CurrentLocation.address);
        if (1 == mPosition) {
            orderExecuteJson.setMark(1);
        }
        String json = new Gson().toJson(orderExecuteJson, OrderExecuteJson.class);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                .upJson(json)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) {
                        //清空上传图片路径
                        mUpImages.clear();
                        getData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isRequestLoc = false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init, so no location broadcast reaches a
        // destroyed screen, then passes this activity to the application's remove.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @OnClick({R.id.iv_stage})
    public void onViewClicked(View view) {
        // The stage icon opens the new-stage dialog. Its visibility is managed in onExecuteSuccess
        // and disposeStage.
        switch (view.getId()) {
            case R.id.iv_stage:
                stageComplete();
                break;
        }
    }
}
