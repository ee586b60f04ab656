/*
 * Builds and sends a work order in two stages: the user picks a service from categories fetched
 * from the server, then fills a form whose rows are shown and marked required by that service's
 * order definition. The next, save and save-and-continue actions all enter uploadImage, which
 * compresses and uploads pending photos one at a time and then either checks the arrival time with
 * the server or calls submit directly. submit posts JSON to the order or draft endpoints when an
 * assignee was passed in or a draft is being saved; otherwise it hands the filled OrderDetail,
 * price and level arrays to ChoosePeopleActivity. When started with a draft id, the form is filled
 * from the stored draft and the level table is fetched separately. mUploadedImage and
 * mSelectedImage together mirror the photo grid, and deleting a photo assumes uploaded entries
 * come before pending ones.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.ServiceManageModel;
import com.zaltevo.ylcapplication.order.adapter.ServiceAdapter;
import com.zaltevo.ylcapplication.order.adapter.TypeNameGridAdapter;
import com.zaltevo.ylcapplication.order.entity.GridService;
import com.zaltevo.ylcapplication.order.entity.OrderDefinition;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.order.model.OrderDefinitionModel;
import com.zaltevo.ylcapplication.order.model.OrderDetailModel;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.InnerListview;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @describe 新建工单
 */
public class CreateOrderActivity extends BaseToolBarActivity implements
        BGASortableNinePhotoLayout.Delegate, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    private static final String TAG = "CreateOrderActivity";
    /**
     * Request code for the photo picker; onActivityResult appends its result to both the grid and
     * the pending-upload list.
     */
    private static final int RC_CHOOSE_PHOTO = 538;
    /**
     * Request code for the photo preview; its result replaces the grid and rebuilds both image
     * lists from scratch.
     */
    private static final int RC_PHOTO_PREVIEW = 285;
    private static final int PRC_PHOTO_PICKER = 475;
    /**
     * Matches the text setTime writes ("yyyy-MM-dd HH:mm" plus ":00"), so judgeTime can parse an
     * earlier date button's text back into a Calendar lower bound.
     */
    public static final String FORMAT_DETAIL = "yyyy-MM-dd HH:mm:ss";
    /**
     * 获取项目列表的请求码
     */
    private static final int GET_PROJECT = 263;

    /**
     * Request code for SearchPOIActivity; its result carries coordinates, a place name and an
     * address that fill the service address row.
     */
    private static final int GET_ADDRESS = 359;

    @BindView(R.id.order_title)
    LinearLayout mOrderTitle;
    @BindView(R.id.order_remarks)
    LinearLayout mOrderRemarks;
    @BindView(R.id.confirm_bid_date)
    LinearLayout mConfirmBidDate;
    @BindView(R.id.confirm_meet_date)
    LinearLayout mConfirmMeetDate;
    @BindView(R.id.require_arrive_date)
    LinearLayout mRequireArriveDate;
    @BindView(R.id.require_finish_date)
    LinearLayout mRequireFinishDate;
    @BindView(R.id.live_link_name)
    LinearLayout mLiveLinkName;
    @BindView(R.id.live_link_phone)
    LinearLayout mLiveLinkPhone;
    @BindView(R.id.live_link_address)
    LinearLayout mLiveLinkAddress;
    @BindView(R.id.service_address)
    LinearLayout mServiceAddress;
    @BindView(R.id.data_mail_address)
    LinearLayout mDataMailAddress;
    @BindView(R.id.data_mail_name)
    LinearLayout mDataMailName;
    @BindView(R.id.data_mail_phone)
    LinearLayout mDataMailPhone;
    @BindView(R.id.project_data)
    LinearLayout mProjectData;
    @BindView(R.id.project_title)
    LinearLayout mProjectTitle;
    @BindView(R.id.wechat)
    LinearLayout mWechat;
    @BindView(R.id.ll_submit)
    LinearLayout mLlSubmit;
    @BindView(R.id.ll_content)
    InnerListview mLlContent;
    @BindView(R.id.tv_unselect)
    TextView mTvUnselect;
    @BindView(R.id.tv_project_title)
    TextView mTvProjectTitle;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.et_wechat)
    EditText mEtWechat;
    @BindView(R.id.btn_project)
    Button mBtnProject;
    @BindView(R.id.tv_project_data)
    TextView mTvProjectData;
    @BindView(R.id.tv_work_title)
    TextView mTvWorkTitle;
    @BindView(R.id.et_work_title)
    TextView mEtWorkTitle;
    @BindView(R.id.tv_work_remarks)
    TextView mTvWorkRemarks;
    @BindView(R.id.et_work_remarks)
    EditText mEtWorkRemarks;
    @BindView(R.id.tv_confirm_bid_date)
    TextView mTvConfirmBidDate;
    @BindView(R.id.btn_confirm_bid_date)
    Button mBtnConfirmBidDate;
    @BindView(R.id.tv_confirm_meet_date)
    TextView mTvConfirmMeetDate;
    @BindView(R.id.btn_confirm_meet_date)
    Button mBtnConfirmMeetDate;
    @BindView(R.id.tv_require_arrive_date)
    TextView mTvRequireArriveDate;
    @BindView(R.id.btn_require_arrive_date)
    Button mBtnRequireArriveDate;
    @BindView(R.id.tv_require_finish_date)
    TextView mTvRequireFinishDate;
    @BindView(R.id.btn_require_finish_date)
    Button mBtnRequireFinishDate;
    @BindView(R.id.tv_live_link_name)
    TextView mTvLiveLinkName;
    @BindView(R.id.et_live_link_name)
    EditText mEtLiveLinkName;
    @BindView(R.id.tv_live_link_phone)
    TextView mTvLiveLinkPhone;
    @BindView(R.id.et_live_link_phone)
    EditText mEtLiveLinkPhone;
    @BindView(R.id.tv_live_link_address)
    TextView mTvLiveLinkAddress;
    @BindView(R.id.et_live_link_address)
    EditText mEtLiveLinkAddress;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_data_mail_address)
    TextView mTvDataMailAddress;
    @BindView(R.id.et_data_mail_address)
    EditText mEtDataMailAddress;
    @BindView(R.id.tv_data_mail_name)
    TextView mTvDataMailName;
    @BindView(R.id.et_data_mail_name)
    EditText mEtDataMailName;
    @BindView(R.id.tv_data_mail_phone)
    TextView mTvDataMailPhone;
    @BindView(R.id.et_data_mail_phone)
    EditText mEtDataMailPhone;
    @BindView(R.id.btn_city)
    Button mBtnCity;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.btn_goon)
    Button mBtnGoon;
    @BindView(R.id.rl_order_remark)
    RelativeLayout mRlOrderRemark;
    @BindView(R.id.photo_grid)
    BGASortableNinePhotoLayout mPhotoGrid;
    /**
     * Anchor for the preset-remarks popup; looked up by id in initView rather than bound by
     * ButterKnife.
     */
    private View mRemarksLine;

    /**
     * Set in initData when the intent carries a non-zero id; it chooses the draft update endpoint,
     * sends the draft id along and keeps the service from being reselected.
     */
    private boolean isFromDraft = false;
    private int mDraftId;
    /**
     * True only when a non-empty peopleId other than "0" is passed in. In that case the order
     * posts directly instead of going through ChoosePeopleActivity, the service list is filtered
     * by chargeId, and prices are scaled by level.
     */
    private boolean isSubmit = false;
    private String mPeopleId;
    private String mPeopleName;
    /**
     * Index in mGridServices of the category whose filter popup was opened last; getService's
     * fallback writes child services into that category.
     */
    private int mPosition;
    /**
     * Input fields handed to DisplayUtils on every touch; judgeViewsVisible adds to it after
     * setOrderView has cleared it.
     */
    private List<View> mViews = new ArrayList<>();              //记录选中后的所有控件
    /**
     * Only EditTexts go here, because judgeEditTextEmpty casts each entry to EditText.
     */
    private List<View> mIsMustViews = new ArrayList<>();        //记录选中后的必填输入框
    /**
     * Date buttons and the city button that must have text; judgeTime also uses membership here to
     * decide whether an empty earlier date blocks the picker.
     */
    private List<Button> mButtonViews = new ArrayList<>();      //记录选中后的与按钮相关的必填项
    private ServiceAdapter mServiceAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Backing list of mServiceAdapter, which is shared by the filter popup; getService replaces
     * its contents in place so the adapter sees the change.
     */
    private List<GridService.ServiceManageListBean> mServiceList = new ArrayList<>();
    /**
     * Server paths sent as filePathList on submit; draft files and each finished upload are
     * appended here.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<>();//已上传的图片,被选择的图片
    /**
     * Local file paths still to be uploaded; uploadImage always takes the head entry and removes
     * it only after its upload succeeds.
     */
    private List<String> mSelectedImage = new ArrayList<>();    //准备上传的图片
    private ProgressDialog mProgressDialog;
    /**
     * Pending count taken when photos were last picked or previewed, used as the denominator for
     * upload progress: with 4 pending and 3 left after one upload, (4 - 3) / 4 * 100 shows 25%.
     */
    private int mSelectedSize = 0;
    /**
     * Turned on only when an assignee is known and the chosen service reports isParallel 1, and
     * reset when the category list reloads; it makes uploadImage call the arrival-time check
     * before submitting unless isOff is set.
     */
    private boolean isJudgeArriveTime = false;
    /**
     * Zero means no place has been picked; setOrderView resets both coordinates and GET_ADDRESS
     * sets them.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Starts at 2 and is overwritten by the chosen service or the loaded draft before it is sent
     * in submit.
     */
    private int mIsParallel = 2;
    /**
     * Appended to a field's label through Html.fromHtml to mark the field as required.
     */
    String requiredMarkHtml = "<font color=\"#ff0000\"> *</font>";
    private String mProjectId;

    /**
     * Read from the intent; when true, uploadImage skips the arrival-time check and submit sets
     * isAttendance to 1 on directly posted orders.
     */
    private boolean isOff = false;
    private ArrayAdapter<String> mFuzzyAdapter;
    private PopupWindow mFuzzyPopupWindow;
    private ListView mLvPupContent;
    private String arriveErrorMsg = "请先添加具体服务地址";
    /**
     * Backing list of mFuzzyAdapter; the adapter's clear and addAll change this list, which the
     * popup's item click reads by position.
     */
    List<String> fuzzyItems = new ArrayList<>();
    /**
     * Five level thresholds and the matching price ratios in 249. They come from the chosen
     * category, or from requestLevel for drafts, and are passed to ChoosePeopleActivity.
     */
    private int[] mStarArray = new int[5];
    private double[] mRatioArray = new double[5];
    /**
     * Static handle to the live instance so other screens can reach it; onDestroy clears it only
     * if it still points here.
     */
    public static Activity mInstance;
    /**
     * True while the filter popup shows the first fetch for a category and false after the user
     * drills into a child. getService's fallback only dismisses the popup and replaces the
     * category's services when it is false.
     */
    private boolean isFirst;
    /**
     * Categories shown in mLvType. Their star and ratio arrays are filled in place while parsing,
     * and categories with no services are dropped.
     */
    private List<GridService> mGridServices;
    private TypeNameGridAdapter mTypeNameGridAdapter;
    @BindView(R.id.ll_choose_service)
    LinearLayout mLlChooseService;
    @BindView(R.id.lv_type)
    ListView mLvType;
    @BindView(R.id.btn_choose)
    Button mBtnChoose;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    private int mSpServiceId;
    /**
     * The chosen service and its top-level category, both sent in the OrderDetail; a draft
     * restores them in setContent.
     */
    private int mTopServiceId;
    /**
     * Price of the chosen service after level scaling, or the draft's stored price; sent only when
     * the order itself is created or forwarded.
     */
    private int mPrice;
    /**
     * Set once requestLevel gets a response; submit refuses to forward a draft to
     * ChoosePeopleActivity before then, so the level arrays are loaded first.
     */
    private boolean isLevelComplete = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published after super.onCreate so the static handle points at the instance that is now
        // running.
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        // Checks identity before clearing, so a newer instance stored in the handle is not cleared
        // by an older instance being destroyed later.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setTitle2(R.string.create_order);
        // The toolbar action starts a non-draft submission, first uploading any pending photos; it
        // stays hidden until a service is chosen or a draft has loaded.
        showNextText(R.string.next, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImage(false, false);
            }
        });
        mRemarksLine = findViewById(R.id.remarks_line);
        tvNext.setVisibility(View.INVISIBLE);
        mPhotoGrid.setDelegate(this);
        mLvType.setDividerHeight(0);

        //备注联想
        View ppw_view = View.inflate(context, R.layout.ppw_list, null);
        // The suggestion popup is not focusable, so the remarks field keeps focus and the keyboard
        // while suggestions show. A transparent background is set together with outside-touchable
        // so touches elsewhere can close it.
        mFuzzyPopupWindow = new PopupWindow(ppw_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFuzzyPopupWindow.setFocusable(false);
        mFuzzyPopupWindow.setOutsideTouchable(true);
        mFuzzyPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
        mFuzzyPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mFuzzyPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mLvPupContent = ppw_view.findViewById(R.id.lv_content);
        mFuzzyAdapter = new ArrayAdapter<>(context, R.layout.item_list_text, fuzzyItems);
        mLvPupContent.setAdapter(mFuzzyAdapter);
        mLvPupContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a suggestion replaces the whole remarks text and closes the popup.
                mEtWorkRemarks.setText(fuzzyItems.get(position));
                mFuzzyPopupWindow.dismiss();
            }
        });
    }

    /**
     * Looks up remark suggestions for the current trimmed remarks text. A body containing "status"
     * counts as no result and closes the popup; otherwise the body is read as a JSON array of
     * strings, shown when non-empty and closed when empty.
     */
    private void showPop() {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/seachService")
                .params("token", CurrentInformation.appToken)
                .params("serviceRemarks", mEtWorkRemarks.getText().toString().trim())
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (!result.contains("status")) {
                            Gson gson = new Gson();
                            String[] data = gson.fromJson(result, String[].class);
                            if (data.length > 0) {
                                mFuzzyAdapter.clear();
                                mFuzzyAdapter.addAll(data);
                                if (!mFuzzyPopupWindow.isShowing()) {
                                    // Only API level 24 takes the explicit placement, at the
                                    // field's left edge and just below its bottom in screen
                                    // coordinates; every other level anchors the popup with
                                    // showAsDropDown.
                                    if (Build.VERSION.SDK_INT == 24) {
                                        //直接获取View左下角的x,y位置后面拼上yoff即可
                                        int[] locations = new int[2];
                                        mEtWorkRemarks.getLocationOnScreen(locations);
                                        mFuzzyPopupWindow.showAtLocation(mEtWorkRemarks, Gravity.NO_GRAVITY, locations[0], locations[1] + mEtWorkRemarks.getHeight());
                                    } else {
                                        mFuzzyPopupWindow.showAsDropDown(mEtWorkRemarks);
                                    }
                                }
                            } else {
                                mFuzzyPopupWindow.dismiss();
                            }
                        } else {
                            mFuzzyPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request closes any suggestions still showing so stale entries
                        // do not stay on screen.
                        if (mFuzzyPopupWindow.isShowing()) {
                            mFuzzyPopupWindow.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The adapter is created before branching because the filter popup and getService both use
        // it, whichever path the screen takes.
        mServiceAdapter = new ServiceAdapter(context, R.layout.item_list_service, mServiceList);
        Intent intent = getIntent();
        isOff = intent.getBooleanExtra("isOff", false);
        // An id of 0, or no id extra at all, means a new order rather than editing a draft.
        mDraftId = intent.getIntExtra("id", 0);
        if (mDraftId != 0) {
            isFromDraft = true;
            mBtnChoose.setEnabled(false);
        }
        mPeopleId = intent.getStringExtra("peopleId");
        // An empty peopleId and "0" both mean no assignee, leaving isSubmit false and routing
        // submission through ChoosePeopleActivity.
        if (!TextUtils.isEmpty(mPeopleId) && !TextUtils.equals("0", mPeopleId)) {
            isSubmit = true;
        }
        if (isSubmit) {
            tvNext.setText(R.string.submit);
            mPeopleName = intent.getStringExtra("peopleName");
            setTitle3(String.format(getString(R.string.create_order_format), mPeopleName));
        }
        // A new order starts on the category list; a draft skips it and shows the form and next
        // action at once.
        if (!isFromDraft) {//初次新建
            showNineGridView();
        } else {
            mLvType.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            OrderDetailModel model = new OrderDetailModel(context);
            // Field visibility is applied from the definitions before setContent fills the values.
            // The level table is requested with the draft's top service and company, and the
            // stored price is kept for resubmission.
            model.doGetOrderDet(mDraftId, new OrderDetailModel.OnOrderListener() {
                @Override
                public void onSuccess(List<OrderDefinition> definitions, OrderDetail order, int id) {
                    judgeViewsVisible(definitions, id);
                    requestLevel(order.getTopServiceId(), order.getCompanyId());
                    mPrice = order.getServicePrice();
                    setContent(order);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            });
        }
    }

    /**
     * 此方法为取得回调如果回调成功将会将完后数据赋值
     */
    private void requestLevel(int topId, int companyId) {
        // Fetches the level table for a draft. Only a five-element array overwrites mStarArray and
        // mRatioArray, with missing keys read as 0 or NaN by optInt and optDouble; any other
        // length keeps the previous arrays. isLevelComplete is set in both cases.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/level/regular/all")
                .params("topServiceId", topId)
                .params("companyId", companyId)
                .execute(new com.zaltevo.ylcapplication.callback.StringCallback(context) {
                    @Override
                    protected void onDataReceived(String response) throws JSONException {
                        JSONArray array = new JSONArray(response);
                        if (5 == array.length()) {
                            for (int i = 0; i < 5; i++) {
                                JSONObject jObj = array.optJSONObject(i);
                                mStarArray[i] = jObj.optInt("maxValue");
                                mRatioArray[i] = jObj.optDouble("ratio");
                            }
                        }
                        isLevelComplete = true;
                    }
                });
    }

    private void showNineGridView() {
        // The arrival check is turned off until a service is chosen again, because the choose
        // callback decides it from the new service.
        isJudgeArriveTime = false;
        HttpParams params = new HttpParams();
        if (isSubmit) {
            // With an assignee, categories are requested for that person through chargeId.
            params.put("chargeId", mPeopleId);
        }
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/servicemanage/list")
                .params(params)
                .execute(new com.zaltevo.ylcapplication.callback.StringCallback(context) {
                    @Override
                    protected void onDataReceived(String response) throws JSONException {
                        if (mTypeNameGridAdapter != null) {
                            mTypeNameGridAdapter.clear();
                        }
                        Gson gson = new Gson();
                        // The response is parsed twice: Gson builds the beans, and org.json reads
                        // each category's levelRegularList into the bean at the same index. This
                        // depends on both parses keeping the server's order, and on no category
                        // being removed before this loop ends.
                        mGridServices = gson.fromJson(response, new TypeToken<List<GridService>>() {
                        }.getType());
                        JSONArray array = new JSONArray(response);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                //拿到数组项
                                if (!array.optJSONObject(i).isNull("levelRegularList")) {
                                    JSONArray stars = array.optJSONObject(i).optJSONArray("levelRegularList");
                                    // Level data is copied only when a category has exactly five
                                    // entries, one per slot of the arrays.
                                    if (stars.length() == 5) {
                                        for (int j = 0; j < 5; j++) {
                                            JSONObject objStar = stars.optJSONObject(j);
                                            mGridServices.get(i).getStarValue()[j] = objStar.optInt("maxValue");
                                            mGridServices.get(i).getRatio()[j] = objStar.optDouble("ratio");

                                        }
                                    }
                                }
                                // With an assignee, each service gets a level and a scaled price:
                                // the first level k whose maxValue is greater than
                                // baseExperienceValue gives level k+1 and price times ratio,
                                // truncated. Example: thresholds {100,200,300,400,500}, ratios
                                // {1.0,1.2,...}, value 150 stops at k=1, so level 2 and price 50
                                // becomes (int)(50*1.2) = 60. A value at or above all five
                                // thresholds keeps its price and level.
                                if (isSubmit) {
                                    List<GridService.ServiceManageListBean> lists = mGridServices.get(i).getServiceManageList();
                                    for (int j = 0; j < lists.size(); j++) {
                                        int value = lists.get(j).getBaseExperienceValue();
                                        for (int k = 0; k < 5; k++) {
                                            if (value < mGridServices.get(i).getStarValue()[k]) {
                                                //value小于对应的starValue时按该等级的比例计算价格并退出循环
                                                double ratio = mGridServices.get(i).getRatio()[k];
                                                lists.get(j).setStill(k + 1);
                                                lists.get(j).setPrice((int) (lists.get(j).getPrice() * ratio));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //去掉没有具体服务的分类
                        int i = 0;
                        while (i < mGridServices.size()) {
                            if (mGridServices.get(i).getServiceManageList().size() == 0) {
                                mGridServices.remove(i);
                            } else {
                                i++;
                            }
                        }
                        // A fresh adapter is built on every load because mGridServices is a new
                        // list each time.
                        mTypeNameGridAdapter = new TypeNameGridAdapter(context, R.layout.item_list_grid_service, mGridServices, isSubmit);
                        mLvType.setAdapter(mTypeNameGridAdapter);
                        mTypeNameGridAdapter.setChooseClickListener(new TypeNameGridAdapter.ChooseClickListener() {
                            @Override
                            public void callBack(int spServiceId, String spServiceName, int topServiceId, int isParallel, int gridPos, int price) {
                                mBtnChoose.setVisibility(View.VISIBLE);
                                if (isSubmit) {
                                    setTitle3(spServiceName.concat("(").concat(mPeopleName).concat(")"));
                                    if (isParallel == 1) {//走接口的时候判断isOff的值，如果是true不需要联动，false就要
                                        isJudgeArriveTime = true;
                                    }
                                } else {
                                    setTitle3(spServiceName);
                                }
                                mIsParallel = isParallel;
                                tvNext.setVisibility(View.VISIBLE);
                                mSpServiceId = spServiceId;
                                mTopServiceId = topServiceId;
                                mLvType.setVisibility(View.GONE);
                                mScrollView.setVisibility(View.VISIBLE);
                                mEtWorkTitle.setText(spServiceName);
                                setOrderView(spServiceId);
                                // These are plain assignments, so mStarArray and mRatioArray share
                                // the category's arrays rather than holding copies.
                                mStarArray = mGridServices.get(gridPos).getStarValue();
                                mRatioArray = mGridServices.get(gridPos).getRatio();
                                mPrice = price;
                            }
                        });
                        mTypeNameGridAdapter.setFilterClickListener(new TypeNameGridAdapter.FilterClickListener() {
                            @Override
                            public void callBack(int id, String title, int pos) {
                                isFirst = true;
                                mPosition = pos;
                                mServiceList.clear();
                                getService(id, 0);
                                final View popupWindow = LayoutInflater.from(context).inflate(R.layout.ppw_choose_service, null);
                                mPopupWindow = new PopupWindow();
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                mPopupWindow.setContentView(popupWindow);
                                mPopupWindow.setFocusable(true);
                                mPopupWindow.setOutsideTouchable(false);
                                mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
                                TextView tvTitle = popupWindow.findViewById(R.id.tv_title);
                                tvTitle.setText(title);
                                TextView tvClose = popupWindow.findViewById(R.id.tv_operate);
                                tvClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopupWindow.dismiss();
                                    }
                                });
                                ListView lvService = popupWindow.findViewById(R.id.lv_content);
                                lvService.setAdapter(mServiceAdapter);
                                lvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Tapping a sub-service fetches its children; isFirst
                                        // false lets getService's fallback replace the category's
                                        // services and close the popup.
                                        isFirst = false;
                                        getService(mServiceList.get(position).getId(), 0);
                                    }
                                });

                                // On API level 24 and above the popup is placed at the left edge
                                // of the window, just below mLlChooseService in window
                                // coordinates; older levels use showAsDropDown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    //直接获取View左下角的x,y位置后面拼上yoff即可
                                    int[] locations = new int[2];
                                    mLlChooseService.getLocationInWindow(locations);
                                    mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY,
                                            0, locations[1] + mLlChooseService.getHeight());
                                    mPopupWindow.update();
                                } else {
                                    mPopupWindow.showAsDropDown(mLlChooseService);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Loads child services for an id through ServiceManageModel into the shared list. On error, a
     * drill-in closes the popup and then servicemanage/all is queried with parentId set to the
     * flag the model reports. A non-empty result replaces the services of the category at
     * mPosition (drill-in only), and an empty result shows a toast.
     */
    private void getService(int id, int flag) {
        ServiceManageModel model = new ServiceManageModel(context);
        model.doGetService(id, flag, mPeopleId, new ServiceManageModel.OnGetListener() {
            @Override
            public void onSuccess(List<GridService.ServiceManageListBean> datas) {
                mServiceList.clear();
                mServiceList.addAll(datas);
                mServiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int flag) {
                Log.i("CreateOrderActivity", "onError: ---------------");
                if (!isFirst) {
                    mPopupWindow.dismiss();
                }
                HttpParams params = new HttpParams();
                if (isSubmit) {
                    params.put("chargeId", mPeopleId);
                }
                params.put("parentId", flag);
                params.put("flag", 1);
                OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/servicemanage/all")
                        .params(params)
                        .execute(new com.zaltevo.ylcapplication.callback.StringCallback(context) {
                            @Override
                            protected void onDataReceived(String response) {
                                Gson gson = new Gson();
                                List<GridService.ServiceManageListBean> childGridService = gson.fromJson
                                        (response, new TypeToken<List<GridService.ServiceManageListBean>>() {
                                        }.getType());
                                if (childGridService.size() > 0) {
                                    if (!isFirst) {
                                        mGridServices.get(mPosition).getServiceManageList().clear();
                                        mGridServices.get(mPosition).getServiceManageList().addAll(childGridService);
                                        mTypeNameGridAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), "没有具体服务");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 以当前系统时间为起始的时间选择器，选中后秒数设置为00
     */
    private void setTime(final Button button) {
        // The picker's range starts at the current moment, read down to the second, so earlier
        // times cannot be scrolled to.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int min = now.get(Calendar.MINUTE);
        int sec = now.get(Calendar.SECOND);
        Calendar startCal = Calendar.getInstance();
        startCal.set(year, month, day, hour, min, sec);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中的时间必须大于当前时间
                if (new Date().after(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能小于等于当前时间");
                    button.setText("");
                } else {
                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    // Minutes are formatted and ":00" is appended, so 09:30 is stored as 09:30:00
                    // and can be read back with FORMAT_DETAIL.
                    button.setText(formatDate.format(date).concat(":00"));
                }
                Log.i(TAG, "onTimeSelect:new Date() " + new Date());
                Log.i(TAG, "onTimeSelect: date" + date);
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCal, endCal)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * 设置时间选择器
     */
    private void setTime(final Button button, final Calendar calendarMin, final String msg) {
        //可选范围的结束时间为2100-1-1
        Calendar endCal = Calendar.getInstance();
        endCal.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + calendarMin.getTime());
                //选中的时间必须晚于最小时间
                if (calendarMin.getTime().after(date) || calendarMin.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于".concat(msg));
                    button.setText("");
                } else {
                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    button.setText(formatDate.format(date).concat(":00"));
                }
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(calendarMin, endCal)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * 判断后重构时间选择器
     */
    private void judgeTime(Button min, Button curr, String msg) {
        // If the earlier field is hidden, only the current time bounds the picker. If it is
        // visible but empty, a required field shows a hint and an optional one is bounded by now.
        if (min.getVisibility() == View.VISIBLE) {
            String date = min.getText().toString().trim();
            if (TextUtils.isEmpty(date)) {
                // An empty required earlier date blocks this picker with a hint to fill it first;
                // an optional one falls back to the current time as the bound.
                if (mButtonViews.contains(min)) {
                    ToastUtil.showToast(getApplicationContext(), "请先选择" + msg);
                } else {
                    setTime(curr);
                }
            } else {
                // Button text is parsed with FORMAT_DETAIL, the pattern setTime writes. If parsing
                // fails the error is only logged and no picker opens.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_DETAIL);
                try {
                    Date startDate = simpleDateFormat.parse(date);
                    Calendar calendarMin = Calendar.getInstance();
                    calendarMin.setTime(startDate);
                    setTime(curr, calendarMin, msg);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(curr);
        }
    }

    /**
     * 根据选择的业务设置工单页面，首先控件全部设置为gone，输入内容清空
     *
     * @param bizId 业务id
     */
    private void setOrderView(int bizId) {
        // Everything from the previous service is reset before the definitions are fetched
        // asynchronously: rows hidden, text cleared, coordinates zeroed, tracking lists emptied.
        // Otherwise old fields and required marks would stay, since judgeViewsVisible only adds.
        goneView(mOrderTitle, mOrderRemarks, mConfirmBidDate, mConfirmMeetDate, mRequireArriveDate, mRequireFinishDate,
                mLiveLinkName, mLiveLinkPhone, mLiveLinkAddress, mServiceAddress, mDataMailAddress,
                mDataMailName, mDataMailPhone, mProjectData, mEtAddressDetail, mLlSubmit, mWechat);
        clearText(mEtWorkRemarks, mEtAddressDetail, mEtLiveLinkName, mEtLiveLinkPhone, mEtLiveLinkAddress,
                mEtDataMailAddress, mEtDataMailName, mEtDataMailPhone, mEtWechat);
        clearText(mBtnCity, mBtnConfirmBidDate, mBtnConfirmMeetDate, mBtnRequireArriveDate, mBtnRequireFinishDate);
        mLatitude = 0;
        mLongitude = 0;
        mViews.clear();
        mIsMustViews.clear();
        mButtonViews.clear();
        OrderDefinitionModel model = new OrderDefinitionModel(context);
        model.doGetOrderDef(String.valueOf(bizId), new OrderDefinitionModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> definitions, int id) {
                judgeViewsVisible(definitions, id);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * 根据工单定义判断控件的显示隐藏，并标记必填项
     */
    private void judgeViewsVisible(List<OrderDefinition> list, int id) {
        // Each definition's dictId selects one form row to show and uses the definition's remarks
        // as its label. When isMust is 1, the label gets the red asterisk and the input joins
        // mIsMustViews, or the button joins mButtonViews for dates and the city.
        for (int i = 0; i < list.size(); i++) {
            OrderDefinition order = list.get(i);
            switch (order.getDictId()) {
                // The title row is shown and labelled but is never added to a tracking list, so it
                // is neither checked for emptiness nor watched for keyboard hiding.
                case 2:
                    mOrderTitle.setVisibility(View.VISIBLE);
                    mTvWorkTitle.setText(order.getRemarks());
                    break;
                case 3:
                    mOrderRemarks.setVisibility(View.VISIBLE);
                    mTvWorkRemarks.setText(order.getRemarks());
                    mViews.add(mEtWorkRemarks);
                    if (1 == order.getIsMust()) {
                        mTvWorkRemarks.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mIsMustViews.add(mEtWorkRemarks);
                    }
                    break;
                case 4:
                    mConfirmBidDate.setVisibility(View.VISIBLE);
                    mTvConfirmBidDate.setText(order.getRemarks());
                    if (1 == order.getIsMust()) {
                        mTvConfirmBidDate.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mButtonViews.add(mBtnConfirmBidDate);
                    }
                    break;
                case 5:
                    mConfirmMeetDate.setVisibility(View.VISIBLE);
                    mTvConfirmMeetDate.setText(order.getRemarks());
                    if (1 == order.getIsMust()) {
                        mTvConfirmMeetDate.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mButtonViews.add(mBtnConfirmMeetDate);
                    }
                    break;
                case 6:
                    mRequireArriveDate.setVisibility(View.VISIBLE);
                    mTvRequireArriveDate.setText(order.getRemarks());
                    if (1 == order.getIsMust()) {
                        mTvRequireArriveDate.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mButtonViews.add(mBtnRequireArriveDate);
                    }
                    break;
                case 7:
                    mRequireFinishDate.setVisibility(View.VISIBLE);
                    mTvRequireFinishDate.setText(order.getRemarks());
                    if (1 == order.getIsMust()) {
                        mTvRequireFinishDate.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mButtonViews.add(mBtnRequireFinishDate);
                    }
                    break;
                case 8:
                    mLiveLinkName.setVisibility(View.VISIBLE);
                    mTvLiveLinkName.setText(order.getRemarks());
                    mViews.add(mEtLiveLinkName);
                    if (1 == order.getIsMust()) {
                        mTvLiveLinkName.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mIsMustViews.add(mEtLiveLinkName);
                    }
                    break;
                case 9:
                    mLiveLinkPhone.setVisibility(View.VISIBLE);
                    mTvLiveLinkPhone.setText(order.getRemarks());
                    mViews.add(mEtLiveLinkPhone);
                    if (1 == order.getIsMust()) {
                        mTvLiveLinkPhone.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mIsMustViews.add(mEtLiveLinkPhone);
                    }
                    break;
                case 10:
                    mLiveLinkAddress.setVisibility(View.VISIBLE);
                    mTvLiveLinkAddress.setText(order.getRemarks());
                    mViews.add(mEtLiveLinkAddress);
                    if (1 == order.getIsMust()) {
                        mTvLiveLinkAddress.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mIsMustViews.add(mEtLiveLinkAddress);
                    }
                    break;
                case 11:        //必填时选择城市的按钮为必填项
                    mServiceAddress.setVisibility(View.VISIBLE);
                    mEtAddressDetail.setVisibility(View.VISIBLE);
                    mTvAddressDetail.setText(order.getRemarks());
                    if (1 == order.getIsMust()) {
                        mTvAddressDetail.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mButtonViews.add(mBtnCity);
                    }
                    break;
                case 12:
                    mDataMailAddress.setVisibility(View.VISIBLE);
                    mTvDataMailAddress.setText(order.getRemarks());
                    mViews.add(mEtDataMailAddress);
                    if (1 == order.getIsMust()) {
                        mTvDataMailAddress.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mIsMustViews.add(mEtDataMailAddress);
                    }
                    break;
                case 13:
                    mDataMailName.setVisibility(View.VISIBLE);
                    mTvDataMailName.setText(order.getRemarks());
                    mViews.add(mEtDataMailName);
                    if (1 == order.getIsMust()) {
                        mTvDataMailName.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mIsMustViews.add(mEtDataMailName);
                    }
                    break;
                case 14:
                    mDataMailPhone.setVisibility(View.VISIBLE);
                    mTvDataMailPhone.setText(order.getRemarks());
                    mViews.add(mEtDataMailPhone);
                    if (1 == order.getIsMust()) {
                        mTvDataMailPhone.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                        mIsMustViews.add(mEtDataMailPhone);
                    }
                    break;
                // The project row only gets the asterisk; nothing joins a check list, so submit
                // does not wait for a project.
                case 15:
                    mProjectData.setVisibility(View.VISIBLE);
                    mTvProjectData.setText(order.getRemarks());
                    if (1 == order.getIsMust()) {
                        mTvProjectData.setText(Html.fromHtml(order.getRemarks() + requiredMarkHtml));
                    }
                    break;
                // dictIds not listed here are skipped without error.
                default:
                    break;
            }
        }
        // The submit row is shown after the loop even when the definition list is empty.
        mLlSubmit.setVisibility(View.VISIBLE);
    }

    private void setContent(OrderDetail orderDetail) {
        // Service ids and the parallel flag come from the draft, so a later submit targets the
        // same service without reselecting it.
        mTopServiceId = orderDetail.getTopServiceId();
        mSpServiceId = orderDetail.getSpServiceId();
        mIsParallel = orderDetail.getIsParallel();
        setTitle3(orderDetail.getSpServiceName());
        mEtWorkTitle.setText(orderDetail.getWorkTitle());
        mEtWorkRemarks.setText(orderDetail.getWorkRemarks());
        mBtnConfirmBidDate.setText(orderDetail.getConfirmBidDate());
        mBtnConfirmMeetDate.setText(orderDetail.getConfirmMeetDate());
        mBtnRequireArriveDate.setText(orderDetail.getRequireArriveDate());
        mBtnRequireFinishDate.setText(orderDetail.getRequireFinishDate());
        mEtLiveLinkName.setText(orderDetail.getLiveLinkName());
        mEtLiveLinkPhone.setText(orderDetail.getLiveLinkPhone());
        mEtLiveLinkAddress.setText(orderDetail.getLiveLinkAddress());
        // The address was saved by submit as "city/detail", so splitting on "/" restores both
        // parts: "Mall/Gate 3" gives the button "Mall" and the field "Gate 3". Any text after a
        // second "/" is not restored.
        String address = orderDetail.getServiceAddress();
        if (!CommonUtil.isNull(address)) {
            String[] addrs = TextUtils.split(address, "/");
            mBtnCity.setText(addrs[0]);
            if (addrs.length > 1) {
                mEtAddressDetail.setText(addrs[1]);
            }
        }
        mEtDataMailAddress.setText(orderDetail.getDataMailAddress());
        mEtDataMailName.setText(orderDetail.getDataMailName());
        mEtDataMailPhone.setText(orderDetail.getDataMailPhone());
        // Coordinates are read only when the stored address is non-empty; otherwise the zero
        // values from the fields stay.
        if (!TextUtils.isEmpty(orderDetail.getServiceAddress())) {
            mLongitude = Double.valueOf(orderDetail.getAddressLongitude());
            mLatitude = Double.valueOf(orderDetail.getAddressLatitude());
        }
        // Draft photos are already on the server, so they go into mUploadedImage and the grid
        // first, ahead of any photos picked later.
        if (orderDetail.getWorkOrderFileList().size() > 0) {
            for (int i = 0; i < orderDetail.getWorkOrderFileList().size(); i++) {
                mUploadedImage.add(orderDetail.getWorkOrderFileList().get(i).getFilePath());
                mPhotoGrid.addLastItem(orderDetail.getWorkOrderFileList().get(i).getFilePath());
            }
        }
        // The project id and name are restored together so the button text matches the id that
        // will be sent.
        mProjectId = orderDetail.getProjectId();
        mBtnProject.setText(orderDetail.getProjectName());
    }

    /**
     * 隐藏view
     */
    private void goneView(View... v) {
        // Sets every given view to GONE.
        for (View view : v) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 清空按钮的text
     */
    private void clearText(Button... v) {
        for (Button button : v) {
            button.setText("");
        }
    }

    /**
     * 清空输入框的text
     */
    private void clearText(EditText... v) {
        for (EditText editText : v) {
            editText.setText("");
        }
    }

    /**
     * 提交
     */
    private void submit(final boolean isDraft, final boolean isAgain) {
        // Submission is refused while the choose button still shows its placeholder text or the
        // content list is visible, meaning no service is chosen yet.
        if (TextUtils.equals("请选择", mBtnChoose.getText().toString().trim()) || mLlContent.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getApplicationContext(), "请选择服务");
            return;
        }
        // Drafts skip the required-field checks; an order stops at the first empty or invalid
        // required field, with text fields checked before buttons.
        if (!isDraft) {
            if (judgeEditTextEmpty()) return;
            if (judgeButtonEmpty()) return;
        }
        OrderDetail detail = new OrderDetail();
        detail.setIsParallel(mIsParallel);
        detail.setTopServiceId(mTopServiceId);
        detail.setSpServiceId(mSpServiceId);
        detail.setCompanyId(SPUtil.getInt(context, "companyId"));
        detail.setWorkTitle(mEtWorkTitle.getText().toString());
        detail.setWorkRemarks(mEtWorkRemarks.getText().toString());
        detail.setConfirmBidDate(mBtnConfirmBidDate.getText().toString());
        detail.setConfirmMeetDate(mBtnConfirmMeetDate.getText().toString());
        detail.setRequireArriveDate(mBtnRequireArriveDate.getText().toString());
        detail.setRequireFinishDate(mBtnRequireFinishDate.getText().toString());
        detail.setLiveLinkName(mEtLiveLinkName.getText().toString());
        detail.setLiveLinkPhone(mEtLiveLinkPhone.getText().toString());
        detail.setLiveLinkAddress(mEtLiveLinkAddress.getText().toString());
        // City and detail are joined with "/" so setContent can split them again when the draft is
        // reopened.
        String addr = mBtnCity.getText().toString() + "/" + mEtAddressDetail.getText().toString().trim();
        detail.setServiceAddress(addr);
        String latitude = String.valueOf(mLatitude);
        String longitude = String.valueOf(mLongitude);
        // Any coordinate whose integer part is 0 is sent as "0"; an unset 0.0 goes out as "0", and
        // so would 0.7.
        if ((int) mLatitude == 0) {
            latitude = "0";
        }
        if ((int) mLongitude == 0) {
            longitude = "0";
        }
        detail.setAddressLatitude(latitude);
        detail.setAddressLongitude(longitude);
        detail.setDataMailAddress(mEtDataMailAddress.getText().toString());
        detail.setDataMailName(mEtDataMailName.getText().toString());
        detail.setDataMailPhone(mEtDataMailPhone.getText().toString());
        detail.setFilePathList(mUploadedImage);
        detail.setProjectId(mProjectId);
        String url;
        // Posts directly when an assignee is known or a draft is being saved; otherwise the order
        // goes to ChoosePeopleActivity. The second pass of save-and-continue without an assignee
        // therefore opens that screen instead of posting.
        if (isSubmit | isDraft) {
            // chargeId goes only on orders; drafts are saved without an assignee.
            if (!isDraft) {
                detail.setChargeId(mPeopleId);
            }
            // A plain save while editing a draft updates it. Save-and-continue from a draft, or
            // any save of a new order, adds a new draft; non-draft passes create the order and
            // include the price.
            if (isFromDraft && isDraft && !isAgain) {//来自草稿的重新编辑
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workdraft/update";
                detail.setId(mDraftId);
            } else if (isDraft) {
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workdraft/add";
            } else {
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/add";
                detail.setServicePrice(mPrice);
            }
            if (isOff) {
                detail.setIsAttendance(1);
            }
            Gson gson = new Gson();
            String json = gson.toJson(detail);
            OkGo.<String>post(url)
                    .upJson(json)
                    .execute(new StringProToastCallback(context) {
                        @Override
                        protected void onDataReceived(String response) {
                            ToastUtil.showToast(getApplicationContext(), "提交成功");
                            if (isAgain) {
                                // The second pass has isDraft false, so required-field checks run
                                // now; if they fail, the draft has already been saved. This
                                // pass creates the work order.
                                submit(false, false);
                            } else {
                                finish();
                            }
                        }
                    });
        } else {
            // A draft carries its id forward, and waits for requestLevel so the forwarded star and
            // ratio arrays are the fetched level table rather than the initial zeros.
            if (isFromDraft) {
                detail.setId(mDraftId);
                if (!isLevelComplete) {
                    ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
                    return;
                }
            }
            detail.setServicePrice(mPrice);
            // ChoosePeopleActivity receives the filled detail, whether it came from a draft, and
            // the price and level arrays it needs to scale prices per person.
            Intent intent = new Intent(context, ChoosePeopleActivity.class);
            intent.putExtra("order", detail);
            intent.putExtra("isDraft", isFromDraft);
            intent.putExtra("star", mStarArray);
            intent.putExtra("price", mPrice);
            intent.putExtra("ratio", mRatioArray);
            startActivity(intent);
        }
    }

    /**
     * 判断文本框
     *
     * @return true为空
     */
    private boolean judgeEditTextEmpty() {

        // Checks required inputs in the order the definitions listed them and stops at the first
        // failure. Emptiness is tested on untrimmed text, so spaces count as filled. The live-link
        // phone is also checked with CommonUtil.isPhone, but only when that field is required.
        if (mIsMustViews.size() == 0) return false;
        for (View view : mIsMustViews) {
            if (TextUtils.isEmpty(((EditText) view).getText().toString())) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.msg_not_full));
                return true;
            } else {
                if (view == mEtLiveLinkPhone) {
                    if (!CommonUtil.isPhone(mEtLiveLinkPhone.getText().toString().trim())) {
                        ToastUtil.showToast(getApplicationContext(), "请输入正确的" + mTvLiveLinkPhone.getText().toString().trim());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断按钮空
     *
     * @return true为空
     */
    private boolean judgeButtonEmpty() {
        // Returns true at the first required date or city button with no text, after showing the
        // same incomplete-form toast.
        if (mButtonViews.size() == 0) return false;
        for (Button button : mButtonViews) {
            if (TextUtils.isEmpty(button.getText().toString())) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.msg_not_full));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch and the tracked inputs are passed to DisplayUtils before normal dispatch, so
        // the screen's own handling still runs afterward.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mViews);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The add cell goes through the permission-gated addPhoto rather than opening the picker
        // directly.
        addPhoto();
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Every current grid entry is previewed as selected; the preview result comes back under
        // RC_PHOTO_PREVIEW and rebuilds both lists.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotoGrid.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false).build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid index is mapped to the two lists, with uploaded entries first. Example: 2
        // uploaded and 3 pending, deleting position 3 removes pending index 3 - 2 = 1. When one
        // list is empty, the position indexes the other list directly.
        if (mSelectedImage.size() == 0) {
            mUploadedImage.remove(position);
        } else if (mUploadedImage.size() == 0) {
            mSelectedImage.remove(position);
        } else {                                                                                                                     //两个列表都不为空
            if (position < mUploadedImage.size()) {                                                                                  //position小于已上传列表的size表示删除的是已上传的image
                mUploadedImage.remove(position);
            } else {
                mSelectedImage.remove(position - mUploadedImage.size());                  //删除list1后，list2中的索引为删除点的下标-list1的size
            }
        }
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reordering is delegated with both lists, so they keep following the grid order that
        // deletion relies on.
        CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage);
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        // Storage and camera permissions are both required. The picker is capped at the grid's
        // remaining capacity, so 4 items out of a 9-item maximum allows 5 more.
        String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
        } else {
            // When permission is missing this returns after requesting it.
            // onRequestPermissionsResult forwards the outcome to EasyPermissions, which reruns
            // this method through the annotation once both are granted.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without extras are ignored for every request code,
        // including project and address selection.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            switch (requestCode) {
                case RC_CHOOSE_PHOTO:
                    // New photos are appended to both the grid and the pending list, keeping
                    // pending ones after uploaded ones, and the progress denominator is reset to
                    // the full pending count.
                    mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedSize = mSelectedImage.size();
                    break;
                case RC_PHOTO_PREVIEW:
                    ArrayList<String> images = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    mPhotoGrid.setData(images);
                    mSelectedImage.clear();
                    mUploadedImage.clear();
                    for (int i = 0; i < images.size(); i++) {                                                   //在进行预览操作时会把二次添加进来的item提前展示，造成预览list集合中有未完成上传的item，造成预览和得到的集合大小对不上
                        // The "http" prefix is how server paths are told apart from local files
                        // once preview has returned a single merged list.
                        if (images.get(i).startsWith("http")) {                                                 //需要重新确定已上传的list集合
                            mUploadedImage.add(images.get(i));
                        } else {
                            mSelectedImage.add(images.get(i));                                              //将未上传的图片经过操作后重新赋值，不然在删除操作后集合对不上
                        }
                    }
                    mSelectedSize = mSelectedImage.size();
                    break;
                case GET_PROJECT:
                    // The chosen project's id and name are applied together, and the unselect link
                    // is shown so the choice can be cleared.
                    mProjectId = data.getStringExtra("id");
                    mBtnProject.setText(data.getStringExtra("name"));
                    mTvUnselect.setVisibility(View.VISIBLE);
                    break;
                case GET_ADDRESS:
                    // Coordinates and the place name fill the service address. The mail and
                    // live-link address fields are prefilled with "name address" only when their
                    // rows are visible.
                    Bundle bundle = data.getExtras();
                    mLongitude = bundle.getDouble("longitude");
                    mLatitude = bundle.getDouble("latitude");
                    String address = bundle.getString("address");
                    String title = bundle.getString("name");
                    mBtnCity.setText(title);
                    mEtAddressDetail.setText(address);
                    setAddress(mDataMailAddress, mEtDataMailAddress, title + " " + address);
                    setAddress(mLiveLinkAddress, mEtLiveLinkAddress, title + " " + address);
                    mEtAddressDetail.requestFocus();                                                        //光标跳到地址行
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 预设置一下储存的地址
     */
    private void setAddress(View view, EditText et, String content) {
        // Writes the text only when the row is shown, so hidden fields stay empty and are not sent
        // with content.
        if (view.getVisibility() == View.VISIBLE) {
            et.setText(content);
        }
    }

    /**
     * 使用luban对图片进行压缩（小于100kb不压缩），使用okgo逐张递归上传，
     * 全部上传完成后再提交
     */
    private void uploadImage(final boolean isDraft, final boolean isAgain) {
        // Each call uploads only the head of mSelectedImage and calls itself again after the
        // upload succeeds, so photos go up strictly one after another. The dialog is created once
        // and stays shown across the recursive calls.
        if (mSelectedImage.size() > 0) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.show();
            }
            Luban.with(context)
                    .load(mSelectedImage.get(0))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file)
                                    .execute(new com.zaltevo.ylcapplication.callback.StringCallback(context) {
                                        @Override
                                        protected void onDataReceived(String response) {
                                            // The response body is stored as the server path of
                                            // the uploaded photo, and only then is the local head
                                            // entry removed.
                                            mUploadedImage.add(response);                                   //第一个图片上传完成后
                                            mSelectedImage.remove(0);                                       //将第一个未上传的图片删除
                                            // Progress is (total - remaining) / total * 100,
                                            // truncated: with 3 photos and 1 left it shows 66%.
                                            mProgressDialog.setMessage("已上传".concat(String.valueOf((int) ((float) (mSelectedSize - mSelectedImage.size()) / mSelectedSize * 100)).concat("%")));
                                            uploadImage(isDraft, isAgain);                                  //递归
                                        }

                                        @Override
                                        public void onNo(String msg) {
                                            super.onNo(msg);
                                            // The photo number shown is the count of uploaded
                                            // entries plus one, which includes photos already on
                                            // the server from a draft. The chain stops here, and
                                            // the failed photo stays at the head, so the next
                                            // attempt resumes with it.
                                            ToastUtil.showToast(context, "第".concat(String.valueOf((mUploadedImage.size() + 1)))
                                                    .concat("张图片上传失败，请重试或删除"));
                                            mProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            mProgressDialog.dismiss();
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure also ends the chain without submitting; the
                            // photo stays pending for the next attempt.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(context, "第".concat(String.valueOf((mUploadedImage.size() + 1)))
                                    .concat("张图片压缩失败，请重试或删除"));
                        }
                    }).launch();
        } else {        //所需全部图片上传完成后
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Once nothing is pending, the arrival-time check runs only when it was enabled for
            // the chosen service and attendance mode is off.
            if (isJudgeArriveTime && !isOff) {
                judgeArriveTime(isDraft, isAgain);
            } else {
                submit(isDraft, isAgain);
            }
        }
    }

    /**
     * Sends the assignee, the picked coordinates and the visible required dates to the arriveTime
     * endpoint. Success continues into submit; a rejection shows the server's message and stops,
     * leaving the form as it is.
     */
    private void judgeArriveTime(final boolean isDraft, final boolean isAgain) {
        HttpParams params = new HttpParams();
        params.put("chargeId", mPeopleId);
        params.put("isParallel", 1);
        params.put("addressLongitude", mLongitude);
        params.put("addressLatitude", mLatitude);
        if (mTvRequireFinishDate.getVisibility() == View.VISIBLE) {
            params.put("requireFinishDate", mBtnRequireFinishDate.getText().toString().trim());
        }
        // isJudgeArriveTime is only set when an assignee is known, so this check passes on every
        // path that reaches here.
        if (isSubmit) {
            if (mTvRequireArriveDate.getVisibility() == View.VISIBLE) {
                params.put("requireArriveDate", mBtnRequireArriveDate.getText().toString().trim());
            }
        }
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/arriveTime")
                .params(params)
                .execute(new com.zaltevo.ylcapplication.callback.StringCallback(context) {
                    @Override
                    protected void onDataReceived(String response) {
                        submit(isDraft, isAgain);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so EasyPermissions can call the grant or deny callbacks and
        // rerun addPhoto.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.rl_order_remark, R.id.btn_require_arrive_date, R.id.btn_goon, R.id.btn_save, R.id.btn_city,
            R.id.btn_confirm_bid_date, R.id.btn_confirm_meet_date, R.id.btn_require_finish_date, R.id.btn_project,
            R.id.tv_unselect, R.id.btn_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_project:
                startActivityForResult(new Intent(context, OrderProjectListActivity.class), GET_PROJECT);
                break;
            case R.id.btn_choose://重新选择服务
                // Reselecting reloads the categories and returns to the list; the form keeps its
                // values until setOrderView runs for the next chosen service.
                showNineGridView();
                mBtnChoose.setVisibility(View.INVISIBLE);
                tvNext.setVisibility(View.INVISIBLE);
                mServiceList.clear();
                mScrollView.setVisibility(View.GONE);
                mLvType.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_unselect:
                // Clears the project so submit sends an empty project id.
                mProjectId = "";
                mBtnProject.setText("");
                mTvUnselect.setVisibility(View.GONE);
                break;
            case R.id.rl_order_remark:
                // Builds a popup of preset remarks from the type-3 definitions of the chosen
                // service; picking one replaces the remarks text.
                final View popupWindow = LayoutInflater.from(context).inflate(R.layout.ppw_list, null, false);
                final PopupWindow remarkPPW = new PopupWindow();
                remarkPPW.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                remarkPPW.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                remarkPPW.setContentView(popupWindow);
                remarkPPW.setFocusable(true);
                remarkPPW.setOutsideTouchable(false);
                remarkPPW.setBackgroundDrawable(new ColorDrawable(0x0));
                final ListView remarkList = popupWindow.findViewById(R.id.lv_content);
                OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorderdefinition/all/")
                        .params("type", "3")
                        .params("serviceManageId", mSpServiceId)
                        .execute(new com.zaltevo.ylcapplication.callback.StringCallback(context) {
                            @Override
                            protected void onDataReceived(String response) throws JSONException {
                                JSONArray array = new JSONArray(JsonUtil.parseJsonKey(response, "companyWorkOrderDefintionList"));
                                final List<String> data = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    data.add(array.getJSONObject(i).optString("remarks"));
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_list_text, data);
                                remarkList.setAdapter(adapter);
                                remarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        mEtWorkRemarks.setText(data.get(position));
                                        remarkPPW.dismiss();
                                    }
                                });
                                // The list arrives asynchronously, so the popup is shown only if
                                // the activity has not been destroyed meanwhile.
                                if (!isDestroyed()) {
                                    // API level 24 places the popup at the window's left edge
                                    // below the remarks line in window coordinates; other levels
                                    // use showAsDropDown.
                                    if (Build.VERSION.SDK_INT == 24) {
                                        //直接获取View左下角的x,y位置后面拼上yoff即可
                                        int[] locations = new int[2];
                                        mRemarksLine.getLocationInWindow(locations);
                                        remarkPPW.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, locations[1] + mRemarksLine.getHeight());
                                        remarkPPW.update();
                                    } else {
                                        remarkPPW.showAsDropDown(mRemarksLine);
                                    }
                                }
                            }
                        });
                break;
            case R.id.btn_city:
                Intent intent = new Intent(context, SearchPOIActivity.class);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            case R.id.btn_confirm_bid_date:
                // The bid date has nothing earlier to depend on, so it is bounded only by the
                // current time.
                setTime(mBtnConfirmBidDate);
                break;
            case R.id.btn_confirm_meet_date: {//确定标前（餐）会时间
                if (mConfirmBidDate.getVisibility() == View.VISIBLE) {
                    judgeTime(mBtnConfirmBidDate, mBtnConfirmMeetDate, "确定标前会时间");
                } else {
                    setTime(mBtnConfirmMeetDate);
                }
                break;
            }
            // The arrival date is bounded by the nearest earlier visible date. Bid shown and
            // meeting hidden uses the bid date, both hidden uses the current time, and any case
            // with the meeting row shown uses the meeting date.
            case R.id.btn_require_arrive_date: {   //确定到场时间---------------优先级---------------确定标前会时间,确定开会时间
                if (mConfirmBidDate.getVisibility() == View.VISIBLE && View.GONE == mConfirmMeetDate.getVisibility()) {
                    judgeTime(mBtnConfirmBidDate, mBtnRequireArriveDate, "确定标前会时间");
                } else if (View.GONE == mConfirmBidDate.getVisibility() && View.GONE == mConfirmMeetDate.getVisibility()) {
                    setTime(mBtnRequireArriveDate);
                } else {
                    judgeTime(mBtnConfirmMeetDate, mBtnRequireArriveDate, "确定开会时间");
                }
                break;
            }
            // The finish date is bounded by the latest visible earlier date. Only bid shown uses
            // the bid date; meeting shown with arrival hidden uses the meeting date; all hidden
            // uses the current time; the remaining case, arrival shown, uses the arrival date.
            case R.id.btn_require_finish_date: {   //确定完工时间---------------优先级---------------确定标前会时间,确定开会时间,确定到场时间
                if (mConfirmBidDate.getVisibility() == View.VISIBLE && View.GONE == mConfirmMeetDate.getVisibility() && View.GONE == mRequireArriveDate.getVisibility()) {
                    judgeTime(mBtnConfirmBidDate, mBtnRequireFinishDate, "确定标前会时间");
                } else if (View.VISIBLE == mConfirmMeetDate.getVisibility() && View.GONE == mRequireArriveDate.getVisibility()) {
                    judgeTime(mBtnConfirmMeetDate, mBtnRequireFinishDate, "确定开会时间");
                } else if (View.GONE == mConfirmBidDate.getVisibility() && View.GONE == mConfirmMeetDate.getVisibility()
                        && View.GONE == mRequireArriveDate.getVisibility()) {
                    setTime(mBtnRequireFinishDate);
                } else {
                    judgeTime(mBtnRequireArriveDate, mBtnRequireFinishDate, "要求到场时间");
                }
                break;
            }
            case R.id.btn_save:     //保存为草稿，isAgain为false
                uploadImage(true, false);
                break;
            case R.id.btn_goon:     //先保存为草稿，isAgain为true，成功后继续提交
                uploadImage(true, true);
                break;
        }
    }
}
