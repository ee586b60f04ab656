/*
 * Shows one work order's execution timeline as a list of steps, lets the assignee complete each
 * step in order, and posts each completion to the server with OkGo. Each onResume calls getData,
 * which asks OrderDetailModel for the order detail (getOrderStatus sets which toolbar and footer
 * controls are visible) and asks OrderPlanModel for the steps; onExecuteSuccess rebuilds the rows
 * and onPlanSuccess fills in planned dates. A step tap either posts at once or, for ids 20, 21 and
 * 25, first launches TakePhotoActivity and finishes in onActivityResult. Id 20 also needs a
 * location, which comes through LocalReceiver and doArrive. After each successful post, getData
 * runs again, so the list is always redrawn from server data.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.TakePhotoActivity;
import com.zaltevo.ylcapplication.adapter.HeaderAndFooterWrapper;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.OrderDefinition;
import com.zaltevo.ylcapplication.entity.OrderDetail;
import com.zaltevo.ylcapplication.entity.OrderExecuteJson;
import com.zaltevo.ylcapplication.entity.OrderPlan;
import com.zaltevo.ylcapplication.entity.QrCodeData;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.model.OrderDetailModel;
import com.zaltevo.ylcapplication.model.OrderPlanModel;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.TimeLineMarker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class OrderExecuteActivity extends AppCompatActivity {
    private static final String TAG = "OrderExecuteActivity";

    /**
     * Request code used when launching TakePhotoActivity. onActivityResult matches it before it
     * reads the returned photo paths.
     */
    private static final int GET_PHOTO = 0x196;

    private Context mContext;

    private RecyclerView mRecycler;
    private ImageView mIvStage;

    private TimeLinePlanExecuteAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Timeline rows. The adapter gets this same list instance, so the code fills it in place and
     * then calls notifyDataSetChanged on the wrapper. It never replaces the list.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();
    private Button mBtnPercent;
    private LinearLayout mLlEvaluationOfService;
    private Button mBtnEvaluate;
    private Button mBtnShowCode;
    private int mWorkOrderId;
    private boolean isClick = false;
    private TextView mTvAttitudeOfService;
    private TextView mTvQualityOfService;
    private TextView mTvRateOfService;
    private TextView mTvStop;
    private View mArriveInflate;
    private PopupWindow mPopupWindow;
    private ListView mLvContent;
    private ArrayAdapter<String> mFuzzyAdapter;
    private boolean isShow = false;
    /**
     * Kept parallel to mLists by onExecuteSuccess: every row added there is matched by one id
     * added here, and stage rows get a 0 each. The same index therefore names the same row in both
     * lists. onPlanSuccess relies on this when it uses indexOf to find a row.
     */
    private List<Integer> mDictIds = new ArrayList<>();
    private MyApplication myApp = null;
    /**
     * Photo paths returned by TakePhotoActivity under "images". They are sent as the fileList of
     * the next execute post and cleared once that post succeeds.
     */
    private ArrayList<String> mUpImages = new ArrayList<>();
    private boolean isShowStage;
    private String mMyId;
    /**
     * Reset to false at the start of each getData. Whichever plan callback arrives first clears
     * the old rows and sets it true, so the second callback of the same refresh does not wipe what
     * the first one built.
     */
    private boolean isClear = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    /**
     * True while an id-20 completion is waiting for a location fix. LocalReceiver posts through
     * doArrive only while it is set. doArrive's onAfter clears it whether the post succeeds or
     * fails.
     */
    private boolean isRequestLoc = false;
    /**
     * Set by getOrderStatus when the detail has msgFeedback 1 and isEvaluate 0. It gates the
     * footer's show-code button and opening the QR screen after the last row is completed.
     */
    private boolean isGotoCode = false;
    private String mOrderTitle;
    private String mCustomPhone;
    private int mIsPhoneSelect;
    private AppCompatSeekBar mSeekBar;
    /**
     * Description typed in addOrderDescribe. It is stored even when empty, and only the row at
     * position 1 sends it, as executeRemarks, together with mark 1.
     */
    private String mTempMarks;
    /**
     * Index of the row whose completion waits on a photo result. It is set just before
     * TakePhotoActivity starts, and onActivityResult and doArrive read the row back from mLists at
     * this index.
     */
    private int mPosition;
    List<String> mPendingList = new ArrayList<>();
    /**
     * Lets one afterTextChanged call skip the suggestion search. Picking a suggestion sets it
     * false before setText, so the text change caused by the pick does not start a new search.
     */
    private boolean isSearch = true;
    private View mDataInflate;
    /**
     * Photo lists handed over by onExecuteSuccess for rows with ids 20, 21 and 25 in that order.
     * The row's photo button previews the matching list.
     */
    ArrayList<String> mArrivePhotos;
    ArrayList<String> mPhotos21;
    ArrayList<String> mPhotos25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_execute);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        myApp = (MyApplication) getApplicationContext();

        // initView runs before init. It creates mAdapter and the footer views, and getData, which
        // runs first from onResume, uses both.
        initView();
        init();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.order_execute);

        // The toolbar's right-hand text serves as the terminate action. It starts hidden, and only
        // getOrderStatus makes it visible.
        mTvStop = (TextView) findViewById(R.id.tv_next);
        mTvStop.setText(R.string.termination);
        mTvStop.setVisibility(View.GONE);
        mTvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.confirm_stop_order)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stopOrder();
                            }
                        })
                        .show();
            }
        });

        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        // Stage-complete button. Its visibility is set by getOrderStatus and hidden by
        // onExecuteSuccess once row 26 has an end date. A tap opens the stageComplete dialog.
        mIvStage = (ImageView) findViewById(R.id.iv_stage);
        mIvStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stageComplete();
            }
        });
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is given mLists itself, so the changes made in the plan callbacks reach it
        // without any setter.
        mAdapter = new TimeLinePlanExecuteAdapter(mContext, mLists);

        mRecycler.setLayoutManager(manager);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);

        // A single footer view holds the evaluation summary and the percent, evaluate and
        // show-code buttons. All of their visibilities are decided in getOrderStatus.
        mArriveInflate = LayoutInflater.from(mContext).inflate(R.layout.foot_view_order_execute, null);
        mTvAttitudeOfService = (TextView) mArriveInflate.findViewById(R.id.tv_attitude_of_service);
        mTvQualityOfService = (TextView) mArriveInflate.findViewById(R.id.tv_quality_of_service);
        mTvRateOfService = (TextView) mArriveInflate.findViewById(R.id.tv_rate_of_service);
        mLlEvaluationOfService = (LinearLayout) mArriveInflate.findViewById(R.id.ll_evaluation_of_service);
        mBtnPercent = (Button) mArriveInflate.findViewById(R.id.btn_percent);
        mBtnPercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintLayout dialogInflate = (ConstraintLayout) getLayoutInflater().inflate(R.layout.dialog_seekbar, null);
                // A new seek bar is stored in the field each time the dialog opens. confirmPercent
                // reads its progress when the user confirms, so the value always comes from the
                // last dialog shown.
                mSeekBar = (AppCompatSeekBar) dialogInflate.findViewById(R.id.seek_bar);
                final TextView tvValue = (TextView) dialogInflate.findViewById(R.id.tv_value);
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Each progress step counts for ten percent in the label. For example,
                        // progress 7 shows "70%", and confirmPercent sends 0.7.
                        tvValue.setText(String.valueOf(progress * 10).concat("%"));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, "完成比"))
                        .setView(dialogInflate)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmPercent();
                            }
                        })
                        .show();
            }
        });

        mBtnEvaluate = (Button) mArriveInflate.findViewById(R.id.btn_evaluate);
        mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AssignEvaluateActivity.class);
                intent.putExtra("id", mWorkOrderId);
                startActivity(intent);
            }
        });

        mBtnShowCode = (Button) mArriveInflate.findViewById(R.id.btn_show_code);
        mBtnShowCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // Built from the title, phone and phone flag that getOrderStatus stored. Until the
                // detail response has arrived, these still hold their defaults (null or 0).
                QrCodeData qrCodeData = new QrCodeData(mWorkOrderId, mOrderTitle, mCustomPhone, mIsPhoneSelect);
                Intent intent1 = new Intent(mContext, QRCodeActivity.class);
                intent1.putExtra("data", gson.toJson(qrCodeData));
                startActivity(intent1);
            }
        });

        mHeaderAndFooterWrapper.addFooterView(mArriveInflate);

        mRecycler.setAdapter(mHeaderAndFooterWrapper);
    }

    private void init() {
        // The logged-in user's id. It is compared with the order's assignId to decide whether the
        // percent and evaluate buttons apply to this user.
        mMyId = SPUtil.getString(mContext, "id");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltevo.ylcapplication.arrive");
        filter.addAction("com.zaltevo.ylcapplication.LOCATION");
        // The receiver is registered here and unregistered in onDestroy. Of the two actions, only
        // LOCATION gets any handling in LocalReceiver.
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after TakePhotoActivity,
        // AssignEvaluateActivity or QRCodeActivity. The rows are therefore always reloaded from
        // the server.
        getData();
    }

    public void getData() {
        Log.i(TAG, "getData: ");
        isClear = false;
        Intent intent = getIntent();
        // The order id always comes from the launching intent and defaults to 0 when the extra is
        // missing. isShow switches the screen into a view-only mode that hides the submit, stage
        // and stop controls.
        mWorkOrderId = intent.getIntExtra("workOrderId", 0);
        isShow = intent.getBooleanExtra("isShow", false);
        // Submitting is re-enabled on every refresh. The adapter then shows the submit button on
        // the first row that has no actual date.
        mAdapter.setEnable(true);
        // The detail request and the plan request below run independently. getOrderStatus reads
        // mLists for the stop and show-code decisions, so its result depends on whichever rows
        // exist when its response arrives.
        getOrderStatus();

        new OrderPlanModel(mContext).doGetOrderPlan(2, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {
            @Override
            public void onPlanSuccess(List<Integer> dicIds, String costTime, List<OrderPlan> list) {
                if (!isClear) {
                    isClear = true;
                    mLists.clear();
                    mDictIds.clear();
                }
                // Walks dicIds by index and reads the OrderPlan at the same index from list, so
                // both lists are expected to have the same length.
                for (int i = 0; i < dicIds.size(); i++) {
                    OrderPlan plan = list.get(i);
                    isShowStage = true;
                    int workOrderStatusId = dicIds.get(i);
                    // Stage entries have id 0, which many rows share, so they are skipped. Other
                    // ids are found by indexOf, which returns the first row with that id. If
                    // onExecuteSuccess has not yet built the rows in this refresh, nothing matches
                    // and no row changes.
                    if (workOrderStatusId != 0) {
                        int index = mDictIds.indexOf(workOrderStatusId);
                        if (index >= 0) {
                            // Ids 16 and 26 take the plan's end date and clear isShowStage. The
                            // other listed ids also take the end date; 25 falls through into
                            // default, which only breaks. Any unlisted id keeps its date and gets
                            // only the title update below.
                            switch (workOrderStatusId) {
                                case 16:    // 已接受服务
                                case 26:    // 确定完成服务工作
                                    mLists.get(index).setDate(plan.getEndDate());
                                    isShowStage = false;
                                    break;
                                case 21:
                                case 17:
                                case 18:
                                case 22:
                                case 20:

                                case 23:
                                case 19:
                                case 24:
                                case 27:
                                case 25:
                                    mLists.get(index).setDate(plan.getEndDate());
                                default:
                                    break;
                            }
                            mLists.get(index).setTitle(plan.getTitle());
                        }
                    }
                }
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onExecuteSuccess(List<Integer> dicIds, String costTime, List<OrderPlan> list, ArrayList<String> arrivePhotos, ArrayList<String> photos21, ArrayList<String> photos25) {
                if (!isClear) {
                    isClear = true;
                    mLists.clear();
                }
                // mDictIds is always rebuilt here, even when onPlanSuccess cleared mLists first,
                // so the two lists stay the same length as rows are added.
                mDictIds.clear();
                mArrivePhotos = arrivePhotos;
                mPhotos21 = photos21;
                mPhotos25 = photos25;

                // j always equals i + 1, so disposeStage looks at the entries after the current
                // one. Their stage rows are added before the current step's own row. Example: ids
                // [16,17,0,0,20] give rows 16, stage-start, stage-end, stage-start, stage-end, 17,
                // 20.
                for (int i = 0, j = 1; i < dicIds.size(); i++, j++) {
                    OrderPlan plan = list.get(i);
                    isShowStage = true;
                    switch (dicIds.get(i)) {
                        case 16:    // 已接受服务
                            // Id 16 shows the costTime value from the response as its date, not a
                            // date taken from its own OrderPlan.
                            mLists.add(new TimeLineOrderPlan("已接受服务", false, 16, costTime));
                            mDictIds.add(16);
                            isShowStage = false;
                            break;
                        case 17:
                        case 19:
                        case 18:
                        case 22:
                        case 23:
                        case 24:
                        case 27:
                            disposeStage(dicIds, list, j);
                            mLists.add(new TimeLineOrderPlan(dicIds.get(i), false, plan.getId(), plan.getEndDate()));
                            mDictIds.add(dicIds.get(i));
                            break;
                        case 20:
                            disposeStage(dicIds, list, j);
                            // The arrival row keeps the plan's remarks (shown as the address) and
                            // type (shown as the status label). Its photo button appears only when
                            // the response carried at least one arrival photo.
                            mLists.add(new TimeLineOrderPlan(20, false, plan.getId(), plan.getRemarks(), plan.getEndDate(), plan.getType(), mArrivePhotos.size() > 0));
                            mDictIds.add(20);
                            break;
                        case 21:
                            disposeStage(dicIds, list, j);
                            mLists.add(new TimeLineOrderPlan(21, false, plan.getId(), plan.getEndDate(), mPhotos21.size() > 0));
                            mDictIds.add(21);
                            break;
                        case 25:
                            disposeStage(dicIds, list, j);
                            mLists.add(new TimeLineOrderPlan(25, false, plan.getId(), plan.getEndDate(), mPhotos25.size() > 0));
                            mDictIds.add(25);
                            break;
                        case 26:    // 确定完成服务工作
                            disposeStage(dicIds, list, j);
                            mLists.add(new TimeLineOrderPlan("确定完成服务工作" , 26, false, plan.getId(), plan.getEndDate(), plan.getType()));
                            mDictIds.add(26);
                            isShowStage = false;
                            // Once the final confirmation step has an end date, the stage-complete
                            // button is hidden, whatever getOrderStatus decided.
                            if (!TextUtils.isEmpty(plan.getEndDate())) {
                                mIvStage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        });

    }

    private void getOrderStatus() {
        new OrderDetailModel(mContext).doGetOrderDet(mWorkOrderId, new OrderDetailModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> defList, OrderDetail orderDet, int msgCount) {
                // The stage-complete button needs order status 3 and a screen that is not
                // view-only; otherwise it is hidden.
                if (!isShow && 3 == orderDet.getOrderStatus()) {
                    mIvStage.setVisibility(View.VISIBLE);
                } else {
                    mIvStage.setVisibility(View.GONE);
                }
                // The percent button is offered only to the assignee, only at order status 4 with
                // finishStatus 1, and only while valRatio and isSetValRatio are both 0, so a ratio
                // can be submitted just once.
                if (TextUtils.equals(orderDet.getAssignId(), mMyId) && 4 == orderDet.getOrderStatus() && 1 == orderDet.getFinishStatus()) {
                    if (0 == orderDet.getValRatio() && 0 == orderDet.getIsSetValRatio()) {
                        mBtnPercent.setVisibility(View.VISIBLE);
                    } else {
                        mBtnPercent.setVisibility(View.GONE);
                    }
                } else {
                    mBtnPercent.setVisibility(View.GONE);
                }

                // Terminating is allowed at status 2 or 3, when the order is not finished, and
                // while the last row has no actual date. An empty mLists also hides it, for
                // example when this response arrives before any rows are built.
                boolean canStop = !isShow && (2 == orderDet.getOrderStatus() || 3 == orderDet.getOrderStatus()) && 1 != orderDet.getFinishStatus()
                        && mLists.size() > 0 && CommonUtil.isNull(mLists.get(mLists.size() - 1).getActualDate());

                if (canStop) {
                    mTvStop.setVisibility(View.VISIBLE);
                } else {
                    mTvStop.setVisibility(View.GONE);
                }

                isGotoCode = 1 == orderDet.getMsgFeedback() && orderDet.getIsEvaluate() == 0;
                mOrderTitle = orderDet.getWorkTitle();
                mCustomPhone = orderDet.getCustomerWeChat();
                mIsPhoneSelect = orderDet.getIsPhoneSelect();

                // The evaluate button needs the current user to be the assignee, msgFeedback 1, no
                // evaluation yet, and evaluateType 1. The show-code button below instead needs
                // evaluateType 0 and a completed last row.
                boolean canEvaluate = TextUtils.equals(orderDet.getAssignId(), mMyId) && 1 == orderDet.getMsgFeedback()
                        && orderDet.getIsEvaluate() == 0 && 1 == orderDet.getEvaluateType();
                if (canEvaluate) {
                    mBtnEvaluate.setVisibility(View.VISIBLE);
                } else {
                    mBtnEvaluate.setVisibility(View.GONE);
                }

                boolean showCode = isGotoCode && mLists.size() > 0 && !CommonUtil.isNull(mLists.get(mLists.size() - 1).getActualDate()) && orderDet.getEvaluateType() == 0;
                if (showCode) {
                    mBtnShowCode.setVisibility(View.VISIBLE);
                } else {
                    mBtnShowCode.setVisibility(View.GONE);
                }

                int serviceAttitudeLevel = orderDet.getServiceAttitudeLevel();
                int serviceQualityLevel = orderDet.getServiceQualityLevel();
                int serviceRateLevel = orderDet.getServiceRateLevel();
                // The summary is shown only when all three levels are non-zero, which also keeps
                // getEvaluate's level - 1 index at 0 or above.
                if (serviceAttitudeLevel != 0 && serviceQualityLevel != 0 && serviceRateLevel != 0) {
                    mLlEvaluationOfService.setVisibility(View.VISIBLE);
                    mTvAttitudeOfService.setText(String.format(getString(R.string.attitude_of_service_co), getEvaluate(serviceAttitudeLevel)));
                    mTvQualityOfService.setText(String.format(getString(R.string.quality_of_service_co), getEvaluate(serviceQualityLevel)));
                    mTvRateOfService.setText(String.format(getString(R.string.rate_of_service_co), getEvaluate(serviceRateLevel)));
                } else {
                    mLlEvaluationOfService.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    private void confirmPercent() {
        // Posts the chosen ratio as progress / 10.0, for example 7 becomes 0.7. On success the
        // activity closes; on failure the callback named for toasts handles it and the screen
        // stays open.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/valRatio")
                .params("id", mWorkOrderId)
                .params("valRatio", mSeekBar.getProgress() / 10.0)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String msg) {
                        finish();
                    }
                });
    }

    private void stopOrder() {
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) inflate.findViewById(R.id.et_content);
        etContent.setHint("填写理由");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("终止工单");
        builder.setView(inflate);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpParams params = new HttpParams();
                params.put("workOrderId", mWorkOrderId);
                // The reason is trimmed and sent even when empty; unlike stageComplete, this
                // dialog does not check the text.
                params.put("remarks", etContent.getText().toString().trim());
                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/cutOutOrder")
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String msg) {
                        // A terminated order leaves the screen at once instead of refreshing the
                        // list.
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
        builder.create().show();
    }

    /**
     * Adds start and end entries for the stage items (dict id 0) that follow position j.
     */
    private void disposeStage(List<Integer> dicIds, List<OrderPlan> list, int j) {
        // Returns when there is no entry after the current one. For example, with 5 ids and j = 5
        // nothing is added.
        if (dicIds.size() <= j) return;
        int i;
        // Stops at the first non-zero id. The break at the last index ends the walk when zeros run
        // to the end of the list, so get is never called past it.
        for (i = j; dicIds.get(i) == 0; i++) {
            // Each stage entry becomes two rows: a start row flagged as start, which sends
            // startDate when completed, and an end row, which sends endDate. Both share the plan's
            // id.
            mLists.add(new TimeLineOrderPlan("阶段完成开始时间", 0, true, list.get(i).getId(), list.get(i).getStartDate()));
            mLists.add(new TimeLineOrderPlan("阶段完成结束时间", 0, false, list.get(i).getId(), list.get(i).getEndDate()));
            // Two zeros keep mDictIds the same length as mLists after the two rows are added.
            mDictIds.add(0);
            mDictIds.add(0);
            if (i == dicIds.size() - 1) {
                break;
            }
        }
    }

    private String getEvaluate(int level) {
        // Maps a 1-based level to the string array. For example, level 3 reads element 2.
        return getResources().getStringArray(R.array.evaluated)[level - 1];
    }

    private void stageComplete() {
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) inflate.findViewById(R.id.et_content);
        etContent.setHint("填写描述");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("阶段完成");
        builder.setView(inflate);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String stageContent = etContent.getText().toString().trim();
                // Blank text only shows a toast. AlertDialog's positive button still dismisses the
                // dialog, so the user has to open it again.
                if (TextUtils.isEmpty(stageContent)) {
                    ToastUtil.showToast(getApplicationContext(), "请填写简述");
                } else {
                    // The timestamp has minute precision with seconds fixed at ":00". It is sent
                    // as the new stage's startDate.
                    String completedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis())) + ":00";
                    HttpParams params = new HttpParams();
                    params.put("workOrderId", mWorkOrderId);
                    params.put("remarks", stageContent);
                    params.put("startDate", completedDate);
                    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/add")
                            .params(params)
                            .execute(new StringCallback(mContext) {
                                @Override
                                protected void onDataReceived(String msg) {
                                    // Refreshes in place, so the new stage shows up as rows in the
                                    // timeline.
                                    getData();
                                }
                            });
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: " + requestCode);
        switch (requestCode) {
            case GET_PHOTO:
                // Only a successful result with extras is handled. A cancelled photo capture
                // leaves the step incomplete, and its submit button comes back on the next
                // refresh.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    mUpImages = data.getStringArrayListExtra("images");
                    // mPosition was set when the capture started. A row with id 20 also needs a
                    // location: it posts at once if one is available, and otherwise asks for one
                    // by broadcast and waits for LocalReceiver to call doArrive.
                    if (20 == mLists.get(mPosition).getDicId()) {
                        isRequestLoc = true;
                        if (CommonUtil.isLocAvailable()) {
                            doArrive();
                        } else {
                            Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                            mLocalBroadcastManager.sendBroadcast(intent);
                        }
                    } else {
                        // Ids 21 and 25 post right away with the photos and no location data.
                        OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
                        String completedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis())) + ":00";
                        TimeLineOrderPlan lineOrderPlan = mLists.get(mPosition);
                        orderExecuteJson.setId(lineOrderPlan.getId());
                        // Start rows fill startDate and all other rows fill endDate, using the
                        // same minute-precision timestamp as the other posts.
                        if (lineOrderPlan.isStart()) {
                            orderExecuteJson.setStartDate(completedDate);
                        } else {
                            orderExecuteJson.setEndDate(completedDate);
                        }
                        orderExecuteJson.setFileList(mUpImages);
                        // Position 1 is the row that carries the description, so it adds mark 1
                        // and the text saved in mTempMarks.
                        if (1 == mPosition) {
                            orderExecuteJson.setMark(1);
                            orderExecuteJson.setExecuteRemarks(mTempMarks);
                        }

                        Gson gson = new Gson();
                        String json = gson.toJson(orderExecuteJson, OrderExecuteJson.class);
                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                .upJson(json)
                                .execute(new StringProToastCallback(mContext) {
                                    @Override
                                    protected void onDataReceived(String msg) {
                                        // Clearing the images stops them from being sent again
                                        // with the next completion, before getData rebuilds the
                                        // list.
                                        mUpImages.clear();
                                        isShowStage = true;
                                        getData();
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same execute payload as the photo path in onActivityResult. It adds the
     * longitude, latitude and address read from CurrentLocation at call time, with the address
     * sent as remarks.
     */
    private void doArrive() {
        OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
        String completedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis())) +":00";
        TimeLineOrderPlan lineOrderPlan = mLists.get(mPosition);
        orderExecuteJson.setId(lineOrderPlan.getId());
        if (lineOrderPlan.isStart()) {
            orderExecuteJson.setStartDate(completedDate);
        } else {
            orderExecuteJson.setEndDate(completedDate);
        }
        orderExecuteJson.setLongitude(String.valueOf(CurrentLocation.longitude));
        orderExecuteJson.setLatitude(String.valueOf(CurrentLocation.latitude));
        orderExecuteJson.setFileList(mUpImages);
        orderExecuteJson.setRemarks(CurrentLocation.address);
        if (1 == mPosition) {
            orderExecuteJson.setMark(1);
            orderExecuteJson.setExecuteRemarks(mTempMarks);
        }

        Gson gson = new Gson();
        String json = gson.toJson(orderExecuteJson, OrderExecuteJson.class);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                .upJson(json)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String msg) {
                        mUpImages.clear();
                        isShowStage = true;
                        getData();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Clearing the flag in onAfter, which runs after success or failure, keeps
                        // later LOCATION broadcasts from posting the same arrival again.
                        isRequestLoc = false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver stops getting broadcasts once the
        // activity is gone.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        ((MyApplication)getApplicationContext()).remove(this);
    }

    /**
     * An inner class, so it reads and writes activity state directly: isShow, the photo lists,
     * mPosition, mTempMarks, isShowStage, and getData for refreshing.
     */
    public class TimeLinePlanExecuteAdapter extends RecyclerView.Adapter<TimeLinePlanExecuteAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private Context mContext;
        private List<TimeLineOrderPlan> mPlanList;
        /**
         * After a description has been submitted for row 1, tapping that row's button again goes
         * to the normal confirm dialog instead of the description dialog.
         */
        private boolean isAddDescribe = false;
        private View mFooterView;
        /**
         * Master switch for the submit buttons. When it is false every row hides its button.
         */
        private boolean isEnable = true;

        public View getFooterView() {
            return mFooterView;
        }

        public void setFooterView(View footerView) {
            mFooterView = footerView;
            notifyItemChanged(getItemCount() - 1);
        }

        public TimeLinePlanExecuteAdapter(Context context, List<TimeLineOrderPlan> planList) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mPlanList = planList;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        // 16: single item, 4: first item, 8: last item, 0: item in between
        @Override
        public int getItemViewType(int position) {
            // itemCount is the last index. With 5 rows, position 0 gives 4, position 4 gives 8,
            // and positions 1 to 3 give 0. With a single row, 16 is returned.
            int itemCount = getItemCount() - 1;
            if (itemCount == 0) {
                return 16;
            } else if (position == 0) {
                return 4;
            } else if (position == itemCount) {
                return 8;
            } else {
                return 0;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mFooterView != null && viewType == 2) {

            }
            View view = mInflater.inflate(R.layout.item_list_plan_execute, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mMarker = (TimeLineMarker) view.findViewById(R.id.time_marker);
            // The view type decides which connector of the marker is removed: no line above the
            // first row, none below the last, and neither for a single row.
            if (viewType == 4) {
                viewHolder.mMarker.setBeginLine(null);
            } else if (viewType == 8) {
                viewHolder.mMarker.setEndLine(null);
            } else if (viewType == 16) {
                viewHolder.mMarker.setBeginLine(null);
                viewHolder.mMarker.setEndLine(null);
            }
            viewHolder.mTitle = (TextView) view.findViewById(R.id.tv_plan_title);
            viewHolder.mPlanDate = (TextView) view.findViewById(R.id.tv_plan_date);
            viewHolder.mActualDate = (TextView) view.findViewById(R.id.tv_actual_date);
            viewHolder.mSubmitButton = (Button) view.findViewById(R.id.btn_submit);
            viewHolder.mAddressLayout = (LinearLayout) view.findViewById(R.id.ll_address);
            viewHolder.mAddressDetail = (TextView) view.findViewById(R.id.tv_address_detail);
            viewHolder.mStatusView = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.mShowPhotoButton = (Button) view.findViewById(R.id.btn_show_photo);
            // In view-only mode the submit button is hidden when the holder is created. The bind
            // step below also leaves it hidden, because it skips setting VISIBLE when isShow is
            // true.
            if (isShow) {
                viewHolder.mSubmitButton.setVisibility(View.GONE);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {
            final TimeLineOrderPlan plan = mPlanList.get(i);

            if (plan != null) {
                holder.mTitle.setText(plan.getTitle());
                holder.mPlanDate.setText(plan.getDate());
                holder.mActualDate.setText(plan.getActualDate());

                // Arrival rows show the remarks text as the address. The literal text "null" is
                // replaced by a placeholder message.
                if (20 == plan.getDicId()) {
                    if (!TextUtils.isEmpty(plan.getRemarks())) {
                        holder.mAddressLayout.setVisibility(View.VISIBLE);

                        String address = plan.getRemarks();
                        if (TextUtils.equals("null", address)) {
                            address = "暂无地址";
                        }
                        holder.mAddressDetail.setText(address);
                    }

                    // Type 1 and type 2 each show their own label and differ in enabled state, so
                    // the label's styling can follow that state. Any other type keeps the space
                    // but hides the label.
                    switch (plan.getType()) {
                        case 1:
                            holder.mStatusView.setVisibility(View.VISIBLE);
                            holder.mStatusView.setText("正常");
                            holder.mStatusView.setEnabled(true);
                            break;
                        case 2:
                            holder.mStatusView.setVisibility(View.VISIBLE);
                            holder.mStatusView.setText("迟到");
                            holder.mStatusView.setEnabled(false);
                            break;
                        default:
                            holder.mStatusView.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    holder.mAddressLayout.setVisibility(View.GONE);
                }

                // Row 26 uses the same type scheme as row 20, with its own label for type 2. Rows
                // that are neither 20 nor 26 hide the status label.
                if (26 == plan.getDicId()) {
                    switch (plan.getType()) {
                        case 1:
                            holder.mStatusView.setVisibility(View.VISIBLE);
                            holder.mStatusView.setText("正常");
                            holder.mStatusView.setEnabled(true);
                            break;
                        case 2:
                            holder.mStatusView.setVisibility(View.VISIBLE);
                            holder.mStatusView.setText("延期");
                            holder.mStatusView.setEnabled(false);
                            break;
                        default:
                            holder.mStatusView.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else if (20 != plan.getDicId()) {
                    holder.mStatusView.setVisibility(View.INVISIBLE);
                }

                Log.i(TAG, "position" + i + "\ttitle" + plan.getTitle() + "\tdate " + plan.getDate() + "\tactualDate " + plan.getActualDate());
                // Only the first row with no actual date shows the submit button, in any bind
                // order, so later rows hide theirs.
                if (isEnable) {
                    if (TextUtils.isEmpty(plan.getActualDate()) && i == firstPendingPosition()) {
                        Log.i(TAG, "setEnable");
                        holder.mSubmitButton.setEnabled(true);
                        if (!isShow) {
                            holder.mSubmitButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.mSubmitButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.mSubmitButton.setVisibility(View.GONE);
                }

                // isPhoto was set in onExecuteSuccess from whether the matching photo list was
                // non-empty.
                if (plan.isPhoto()) {
                    holder.mShowPhotoButton.setVisibility(View.VISIBLE);
                } else {
                    holder.mShowPhotoButton.setVisibility(View.GONE);
                }
                holder.mShowPhotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> photos = new ArrayList<>();
                        // For ids other than 20, 21 and 25 the list stays empty, so neither
                        // preview call runs before the intent is built.
                        switch (plan.getDicId()) {
                            case 20:
                                photos = mArrivePhotos;
                                break;
                            case 21:
                                photos = mPhotos21;
                                break;
                            case 25:
                                photos = mPhotos25;
                                break;
                            default:
                                break;
                        }
                        BGAPhotoPreviewActivity.IntentBuilder previewPhotoIntent = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                                .saveImgDir(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES));
                        // One photo uses the single-photo preview. Several photos open the gallery
                        // at the first image.
                        if (1 == photos.size()) {
                            previewPhotoIntent.previewPhoto(photos.get(0));
                        } else if (photos.size() > 1) {
                            previewPhotoIntent.previewPhotos(photos).currentPosition(0);
                        }
                        startActivity(previewPhotoIntent.build());
                    }
                });

                holder.mSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the first tap, row 1 opens the description dialog, which completes
                        // the step itself. Every other tap goes to a confirmation dialog.
                        if (1 == i && !isAddDescribe) {
                            addOrderDescribe(plan);
                        } else {
                            new AlertDialog.Builder(mContext).setMessage(plan.getTitle() + "?").setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String completedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis())) + ":00";
                                    // Stage rows (id 0) post to the add endpoint with their own id
                                    // and an end date, then close the activity instead of
                                    // refreshing.
                                    if (plan.getDicId() == 0) {
                                        Log.i(TAG, "onClick: 阶段完成");
                                        HttpParams params = new HttpParams();
                                        params.put("id", plan.getId());
                                        params.put("workOrderId", mWorkOrderId);
                                        params.put("endDate", completedDate);
                                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/add")
                                                .params(params)
                                                .execute(new StringCallback(mContext) {
                                                    @Override
                                                    protected void onDataReceived(String msg) {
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
                                        final OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
                                        orderExecuteJson.setId(plan.getId());
                                        // As in addOrderDescribe and onActivityResult, the row at
                                        // position 1 carries mark 1.
                                        if (1 == i) {
                                            orderExecuteJson.setMark(1);
                                        }
                                        if (plan.isStart()) {
                                            orderExecuteJson.setStartDate(completedDate);
                                        } else {
                                            orderExecuteJson.setEndDate(completedDate);
                                        }

                                        // Steps that need photos ask for a location early, store
                                        // the row index, and wait for the photo result. The post
                                        // is then built and sent from onActivityResult or
                                        // doArrive, not from this branch.
                                        if (20 == plan.getDicId() || 21 == plan.getDicId() || 25 == plan.getDicId()) {
                                            Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                            mLocalBroadcastManager.sendBroadcast(intent);
                                            mPosition = i;
                                            Intent intent1 = new Intent(OrderExecuteActivity.this, TakePhotoActivity.class);
                                            ((Activity)mContext).startActivityForResult(intent1, GET_PHOTO);
                                        } else {
                                            Gson gson = new Gson();
                                            String json = gson.toJson(orderExecuteJson, OrderExecuteJson.class);
                                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                                    .upJson(json)
                                                    .execute(new StringCallback(mContext) {
                                                        @Override
                                                        protected void onDataReceived(String msg) {
                                                            holder.mSubmitButton.setVisibility(View.GONE);
                                                            isEnable = true;
                                                            isShowStage = true;
                                                            // Completing the last row while isGotoCode is set
                                                            // opens the QR screen at once, with the same data as
                                                            // the footer's show-code button.
                                                            if (i == mPlanList.size() - 1 && isGotoCode) {
                                                                Gson gson = new Gson();
                                                                QrCodeData qrCodeData = new QrCodeData(mWorkOrderId, mOrderTitle, mCustomPhone, mIsPhoneSelect);
                                                                Intent intent1 = new Intent(mContext, QRCodeActivity.class);
                                                                intent1.putExtra("data", gson.toJson(qrCodeData));
                                                                startActivity(intent1);
                                                            }
                                                            // Refreshes so the next pending row gets the submit
                                                            // button. Hiding this holder's button first stops a
                                                            // second tap before the reload finishes.
                                                            getData();
                                                        }

                                                        @Override
                                                        public void onNo(String msg) {
                                                            super.onNo(msg);
                                                            ToastUtil.showToast(getApplicationContext(), msg);
                                                        }
                                                    });
                                        }

                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mPlanList.size();
        }

        private int firstPendingPosition() {
            // Returns the first row without an actual date, or -1 when every row has one. With -1
            // no row matches, so no submit button is shown.
            for (int i = 0; i < mPlanList.size(); i++) {
                if (TextUtils.isEmpty(mPlanList.get(i).getActualDate())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Its fields are set by onCreateViewHolder rather than by the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TimeLineMarker mMarker;
            TextView mTitle;
            TextView mPlanDate;
            TextView mActualDate;
            Button mSubmitButton;
            LinearLayout mAddressLayout;
            TextView mAddressDetail;
            TextView mStatusView;
            Button mShowPhotoButton;

            public ViewHolder(View itemView) {
                super(itemView);

            }
        }
        /**
         * Shows a description dialog for row 1 that suggests earlier service remarks from the
         * server while the user types. On confirm, the step is completed the same way as in the
         * adapter's submit path.
         */
        private void addOrderDescribe(final TimeLineOrderPlan plan) {
            LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_fuzzy, null);
            final EditText etContent = (EditText) inflate.findViewById(R.id.et_content);
            final ListView lvRemarks = (ListView) inflate.findViewById(R.id.lv_remarks);
            etContent.setHint("填写描述");
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each non-blank change posts the trimmed text with the app token to the
                    // search endpoint. Blank text just hides the suggestion list.
                    if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        if (isSearch) {

                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/seachService")
                                    .params("token", CurrentInformation.appToken)
                                    .params("serviceRemarks", etContent.getText().toString().trim())
                                    .params("type", 2)
                                    .execute(new com.lzy.okgo.callback.StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // A response containing "status" is treated as an
                                            // error and hides the list. Anything else is parsed as
                                            // a JSON array of strings, and an empty array also
                                            // hides the list.
                                            if (!s.contains("status")) {
                                                final String[] strings = new Gson().fromJson(s, String[].class);
                                                if (strings.length > 0) {
                                                    lvRemarks.setVisibility(View.VISIBLE);
                                                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, strings);
                                                    lvRemarks.setAdapter(arrayAdapter);
                                                    lvRemarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            // Turning isSearch off before setText makes the
                                                            // resulting afterTextChanged skip one search. That
                                                            // call then turns isSearch back on.
                                                            isSearch = false;
                                                            etContent.setText(strings[position]);
                                                            lvRemarks.setVisibility(View.GONE);
                                                        }
                                                    });
                                                } else {
                                                    lvRemarks.setVisibility(View.GONE);
                                                }
                                            } else {
                                                lvRemarks.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            lvRemarks.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            isSearch = true;
                        }

                    } else {
                        lvRemarks.setVisibility(View.GONE);
                    }
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("工单描述");
            builder.setView(inflate);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The text is stored in mTempMarks before the empty check, so a blank entry
                    // still overwrites the previous value.
                    mTempMarks = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(mTempMarks)) {
                        ToastUtil.showToast(getApplicationContext(), "请填写简述");
                    } else {
                        isAddDescribe = true;
                        // This dialog always completes row 1, the only row that opens it, and so
                        // needs no position argument.
                        TimeLineOrderPlan lineOrderPlan = mPlanList.get(1);
                        String completedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis())) + ":00";
                        final OrderExecuteJson orderExecuteJson = new OrderExecuteJson();
                        orderExecuteJson.setId(lineOrderPlan.getId());
                        orderExecuteJson.setMark(1);
                        if (lineOrderPlan.isStart()) {
                            orderExecuteJson.setStartDate(completedDate);
                        } else {
                            orderExecuteJson.setEndDate(completedDate);
                        }

                        // For photo steps, mPosition is set to 1, so onActivityResult and doArrive
                        // add mTempMarks and mark 1 when they build the post.
                        if (20 == lineOrderPlan.getDicId() || 21 == lineOrderPlan.getDicId() || 25 == lineOrderPlan.getDicId()) {
                            Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                            mLocalBroadcastManager.sendBroadcast(intent);
                            mPosition = 1;
                            Intent intent1 = new Intent(OrderExecuteActivity.this, TakePhotoActivity.class);
                            ((Activity)mContext).startActivityForResult(intent1, GET_PHOTO);
                        } else {

                            orderExecuteJson.setExecuteRemarks(mTempMarks);
                            Gson gson = new Gson();
                            String json = gson.toJson(orderExecuteJson, OrderExecuteJson.class);

                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/execute")
                                    .upJson(json)
                                    .execute(new StringCallback(mContext) {
                                        @Override
                                        protected void onDataReceived(String msg) {
                                            isEnable = true;
                                            isShowStage = true;
                                            getData();
                                        }

                                        @Override
                                        public void onNo(String msg) {
                                            super.onNo(msg);
                                            ToastUtil.showToast(getApplicationContext(), msg);
                                        }
                                    });
                        }

                    }
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
    }

    /**
     * Only LOCATION is acted on, and only while isRequestLoc is true, so location updates that do
     * not follow an arrival submit are ignored. The arrive action reaches default and does
     * nothing.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "com.zaltevo.ylcapplication.LOCATION":
                        if (isRequestLoc) {
                            doArrive();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
