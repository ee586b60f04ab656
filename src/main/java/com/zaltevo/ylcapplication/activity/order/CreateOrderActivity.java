/*
 * Builds and sends a work order form whose fields are set by the server for each service category.
 * A new order starts on a category list from showNineGridView; choosing a category calls
 * setOrderView, which fetches field definitions, and judgeViewsVisible then shows only those rows
 * and records which inputs are required. Launching with a draft id skips the list and fills the
 * same rows from the saved draft. The next, save and save-and-continue buttons all go through
 * uploadImage, which compresses and uploads pending photos one at a time before submit serializes
 * the form to JSON and posts it or hands it to ChoosePeopleActivity. Photo lists, required-field
 * lists and coordinates are activity fields shared across these steps.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ServiceAdapter;
import com.zaltevo.ylcapplication.adapter.TypeNameGridAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.GridService;
import com.zaltevo.ylcapplication.entity.OrderDefinition;
import com.zaltevo.ylcapplication.entity.OrderDetail;
import com.zaltevo.ylcapplication.entity.OrderDetailParcelable;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.OrderDefinitionModel;
import com.zaltevo.ylcapplication.model.OrderDetailModel;
import com.zaltevo.ylcapplication.model.ServiceManageModel;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.InnerListview;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreateOrderActivity extends AppCompatActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes that tell apart the photo picker, preview and permission results arriving in
     * onActivityResult and the EasyPermissions callbacks.
     */
    private static final int RC_PHOTO_PREVIEW = 0x11D;
    private static final int RC_CHOOSE_PHOTO = 0x21A;
    private static final int PRC_PHOTO_PICKER = 0x1DB;
    private static final String TAG = "CreateOrderActivity";
    /**
     * Shape of every stored date string; both setTime variants write minute precision plus ":00"
     * so judgeTime and judgeArriveTime can parse the text back with this pattern.
     */
    public static final String FORMAT_DETAIL = "yyyy-MM-dd HH:mm:ss";
    private static final int GET_ADDRESS = 0x167;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only when it
     * still points at this activity, so a newer instance is not wiped by an older one finishing.
     */
    public static Activity mInstance;
    private Button mBtnChoose;
    private LinearLayout mLlChooseService;
    private TextView mTvTitle;
    private TextView mEtWorkTitle;
    private EditText mEtWorkRemarks;
    private Button mBtnRequireFinishDate;
    private Button mBtnConfirmBidDate;
    private Button mBtnConfirmMeetDate;
    private Button mBtnRequireArriveDate;
    private EditText mEtLiveLinkName;
    private EditText mEtLiveLinkPhone;
    private EditText mEtLiveLinkAddress;
    private EditText mEtDataMailAddress;
    private EditText mEtDataMailName;
    private EditText mEtDataMailPhone;
    private TextView mTvNext;
    private Button mBtnCity;
    private EditText mEtAddressDetail;
    private TextView mTvWorkTitle;
    private TextView mTvWorkRemarks;
    private TextView mTvAddressDetail;
    private TextView mTvConfirmBidDate;
    private TextView mTvConfirmMeetDate;
    private TextView mTvRequireArriveDate;
    private TextView mTvRequireFinishDate;
    private TextView mTvLiveLinkName;
    private TextView mTvLiveLinkPhone;
    private TextView mTvLiveLinkAddress;
    private TextView mTvDataMailAddress;
    private TextView mTvDataMailName;
    private TextView mTvDataMailPhone;
    private TextView mTvProjectData;
    private ServiceAdapter mServiceAdapter;
    private LinearLayout mOrderTitle;
    private LinearLayout mOrderRemarks;
    private LinearLayout mRequireFinishDate;
    private LinearLayout mConfirmBidDate;
    private LinearLayout mConfirmMeetDate;
    private LinearLayout mRequireArriveDate;
    private LinearLayout mLiveLinkName;
    private LinearLayout mLiveLinkPhone;
    private LinearLayout mLiveLinkAddress;
    private LinearLayout mServiceAddress;
    private LinearLayout mDataMailAddress;
    private LinearLayout mDataMailName;
    private LinearLayout mDataMailPhone;
    private LinearLayout mProjectData;
    private LinearLayout mLlSubmit;
    private LinearLayout mWechat;

    /**
     * Stays 2 until a category callback or a loaded draft overwrites it; submit copies it into the
     * order unchanged.
     */
    private int mIsParallel = 2;
    /**
     * True while the filter popup shows the first level of a category; getService's error path
     * reads it to decide whether to close the popup and whether to replace the grid entry.
     */
    private boolean isFirst;
    /**
     * Read from the launching intent; when true the arrival picker is not bound to the server
     * arrival time and submit marks the order with isAttendance 1.
     */
    private boolean isOff = false;
    private int mTopServiceId;
    private int mSpServiceId;


    private BGASortableNinePhotoLayout mPhotoGrid;
    private InnerListview mLlContent;
    private Context mContext;
    /**
     * Zero means a new order; any other value puts the screen in draft mode and is sent back as
     * the id when the draft is updated or forwarded.
     */
    private int mDraftId;
    private boolean isFromDraft = false;
    private ListView mLvType;
    private TypeNameGridAdapter mTypeNameGridAdapter;
    private ProgressDialog mProgressDialog;
    private List<GridService.ServiceManageListBean> mServiceList = new ArrayList<>();
    private ScrollView mScrollView;
    private PopupWindow mPopupWindow;
    /**
     * Set only when the intent carries a peopleId that is neither empty nor "0"; then the next
     * button posts the order directly with that chargeId instead of opening ChoosePeopleActivity.
     */
    private boolean isSubmit = false;
    private List<GridService> mGridServices;
    /**
     * Index into mGridServices of the category whose filter popup is open, used to replace that
     * category's service list after a drill-down.
     */
    private int mPosition;
    /**
     * Paths already on the server, kept ahead of mSelectedImage in grid order;
     * onClickDeleteNinePhotoItem and the upload loop both rely on this uploaded-first,
     * pending-second ordering.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<>();
    private List<String> mSelectedImage = new ArrayList<>();
    /**
     * Number of pending photos at the last pick or preview, used as the denominator of the upload
     * percentage.
     */
    private int mSelectedSize = 0;
    private String mPeopleId;
    private String mPeopleName;
    /**
     * True only when the order goes straight to a person and the chosen category has isParallel 1;
     * the arrival picker is then bounded below by mArriveTime.
     */
    private boolean isJudgeArriveTime = false;
    /**
     * Zero means no address has been chosen; setOrderView resets both coordinates and submit sends
     * "0" for them.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Earliest allowed arrival time returned by judgeArriveTime; stays null until that request
     * parses successfully.
     */
    private Calendar mArriveTime;
    /**
     * Message shown when the arrival picker is tapped before mArriveTime exists; judgeArriveTime
     * replaces it with the server's refusal text.
     */
    private String arriveErrorMsg = "请先添加具体服务地址";
    private View mRemarksLine;
    /**
     * Inputs passed to DisplayUtils in dispatchTouchEvent; mIsMustViews holds required text inputs
     * and mButtonViews required date and city buttons. setOrderView clears all three and
     * judgeViewsVisible refills them.
     */
    private List<View> mViews = new ArrayList<>();
    private List<View> mIsMustViews = new ArrayList<>();
    private List<Button> mButtonViews = new ArrayList<>();
    private ListView mLvPupContent;
    private PopupWindow mFuzzyPopupWindow;
    /**
     * Appended to a label through Html.fromHtml to show a red asterisk on required fields.
     */
    String mustMarkHtml = "<font color=\"#ff0000\"> *</font>";
    private TextView mTvWechat;
    private EditText mEtWechat;
    private ArrayAdapter<String> mFuzzyAdapter;
    /**
     * Set false right before a suggestion is written into the remarks box, so the text change that
     * write causes skips one server search and then turns searching back on.
     */
    private boolean isSearch = true;
    /**
     * Backing list of mFuzzyAdapter; ArrayAdapter's clear and addAll change this same list, which
     * is why the item click can read the chosen text from it.
     */
    List<String> mSuggestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_order);
        // Registers the activity with MyApplication before any view work.
        MyApplication application = (MyApplication) getApplicationContext();//获取MyApplication对象
        application.add(this);//将当前Activity添加到MyApplication
        mContext = this;
        mInstance = this;
        // initView must run before initData, because initData and its callbacks write into the
        // views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.create_order);
        mLlChooseService = findViewById(R.id.ll_choose_service);
        mTvNext = findViewById(R.id.tv_next);
        mBtnChoose = findViewById(R.id.btn_choose);
        mLvType = findViewById(R.id.lv_type);
        mEtWorkTitle = findViewById(R.id.et_work_title);
        mEtWorkRemarks = findViewById(R.id.et_work_remarks);
        // Watches the remarks box to drive the server suggestion popup.
        mEtWorkRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only when the trimmed text is non-blank and the box has focus, so text
                // set from code while another view has focus, such as a loaded draft, opens no
                // popup.
                if (!TextUtils.isEmpty(mEtWorkRemarks.getText().toString().trim()) && mEtWorkRemarks.hasFocus()) {
                    if (isSearch) {
                        showPop();
                    } else {
                        isSearch = true;
                    }
                } else {
                    // Blank text or lost focus closes any open suggestion list; the popup object
                    // is created later in initView, before any user edit can reach here.
                    if (mFuzzyPopupWindow.isShowing()) {
                        mFuzzyPopupWindow.dismiss();
                    }
                }
            }
        });
        mEtWorkRemarks.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A top of 0 means layout has not placed the row yet; otherwise the scroll
                    // view brings the remarks row to the top, leaving 1dp above it.
                    if (mOrderRemarks.getTop() > 0) {
                        mScrollView.smoothScrollTo(0, mOrderRemarks.getTop() - ViewUtil.dp2px(mContext, 1.0F));
                    }
                } else {
                    if (mFuzzyPopupWindow.isShowing()) {
                        mFuzzyPopupWindow.dismiss();
                    }
                }
            }
        });
        mBtnRequireFinishDate = findViewById(R.id.btn_require_finish_date);
        mBtnConfirmBidDate = findViewById(R.id.btn_confirm_bid_date);
        mConfirmBidDate = findViewById(R.id.confirm_bid_date);
        mBtnConfirmMeetDate = findViewById(R.id.btn_confirm_meet_date);
        mConfirmMeetDate = findViewById(R.id.confirm_meet_date);
        mBtnRequireArriveDate = findViewById(R.id.btn_require_arrive_date);
        mRequireArriveDate = findViewById(R.id.require_arrive_date);
        mEtLiveLinkName = findViewById(R.id.et_live_link_name);
        mLiveLinkName = findViewById(R.id.live_link_name);
        mEtLiveLinkPhone = findViewById(R.id.et_live_link_phone);
        mLiveLinkPhone = findViewById(R.id.live_link_phone);
        mEtLiveLinkAddress = findViewById(R.id.et_live_link_address);
        mLiveLinkAddress = findViewById(R.id.live_link_address);
        mServiceAddress = findViewById(R.id.service_address);
        mEtDataMailAddress = findViewById(R.id.et_data_mail_address);
        mDataMailAddress = findViewById(R.id.data_mail_address);
        mEtDataMailName = findViewById(R.id.et_data_mail_name);
        mDataMailName = findViewById(R.id.data_mail_name);
        mEtDataMailPhone = findViewById(R.id.et_data_mail_phone);
        mDataMailPhone = findViewById(R.id.data_mail_phone);
        mProjectData = findViewById(R.id.project_data);
        Button mBtnSave = findViewById(R.id.btn_save);
        // Next stays hidden until a category is chosen or a draft is loaded.
        mTvNext.setVisibility(View.INVISIBLE);
        mRemarksLine = findViewById(R.id.remarks_line);
        mBtnChoose.setOnClickListener(this);
        mBtnRequireFinishDate.setOnClickListener(this);
        mBtnConfirmBidDate.setOnClickListener(this);
        mBtnConfirmMeetDate.setOnClickListener(this);
        mBtnRequireArriveDate.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mOrderTitle = findViewById(R.id.order_title);
        mOrderTitle.setOnClickListener(this);
        mOrderRemarks = findViewById(R.id.order_remarks);
        mOrderRemarks.setOnClickListener(this);
        mRequireFinishDate = findViewById(R.id.require_finish_date);
        mRequireFinishDate.setOnClickListener(this);
        // The inner list is given the outer scroll view it sits in.
        mLlContent = (InnerListview) findViewById(R.id.ll_content);
        mLlContent.setParentScrollView((ScrollView) findViewById(R.id.scrollView));
        mBtnCity = findViewById(R.id.btn_city);
        mBtnCity.setOnClickListener(this);
        mEtAddressDetail = findViewById(R.id.et_address_detail);
        mScrollView = findViewById(R.id.scrollView);
        View rlOrderRemark = findViewById(R.id.rl_order_remark);
        rlOrderRemark.setOnClickListener(this);
        mTvWorkTitle = findViewById(R.id.tv_work_title);
        mTvWorkRemarks = findViewById(R.id.tv_work_remarks);
        mTvAddressDetail = findViewById(R.id.tv_address_detail);
        mTvConfirmBidDate = findViewById(R.id.tv_confirm_bid_date);
        mTvConfirmMeetDate = findViewById(R.id.tv_confirm_meet_date);
        mTvRequireArriveDate = findViewById(R.id.tv_require_arrive_date);
        mTvRequireFinishDate = findViewById(R.id.tv_require_finish_date);
        mTvLiveLinkName = findViewById(R.id.tv_live_link_name);
        mTvLiveLinkPhone = findViewById(R.id.tv_live_link_phone);
        mTvLiveLinkAddress = findViewById(R.id.tv_live_link_address);
        mTvDataMailAddress = findViewById(R.id.tv_data_mail_address);
        mTvDataMailName = findViewById(R.id.tv_data_mail_name);
        mTvDataMailPhone = findViewById(R.id.tv_data_mail_phone);
        mTvProjectData = findViewById(R.id.tv_project_data);
        mPhotoGrid = findViewById(R.id.photo_grid);
        Button btnGoon = findViewById(R.id.btn_goon);
        btnGoon.setOnClickListener(this);
        mLlSubmit = findViewById(R.id.ll_submit);
        mPhotoGrid.setDelegate(this);
        mLvType.setDividerHeight(0);
        mTvWechat = findViewById(R.id.tv_wechat);
        mEtWechat = findViewById(R.id.et_wechat);
        mWechat = findViewById(R.id.wechat);
        // The WeChat label always carries the asterisk, since judgeViewsVisible makes that field
        // required whenever it shows the row.
        mTvWechat.setText(Html.fromHtml(mTvWechat.getText().toString().trim() + mustMarkHtml));
        //初始化PopupWindow
        //先加载视图文件,再创建PopupWindow对象
        final View fuzzyView = View.inflate(mContext, R.layout.ppw_list, null);
        //创建PopupWindow对象
        mFuzzyPopupWindow = new PopupWindow(fuzzyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口不获取焦点
        mFuzzyPopupWindow.setFocusable(false);
        //设置点击外部可以关闭
        mFuzzyPopupWindow.setOutsideTouchable(true);
        //设置一个颜色为全透明的背景
        mFuzzyPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //PopupWindow可以不遮住软键盘(重点)
        mFuzzyPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //重置软键盘(重点)
        mFuzzyPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //获取ListView
        mLvPupContent = fuzzyView.findViewById(R.id.lv_content);
        // Built over the field mSuggestions, so showPop's updates through the adapter change that
        // list.
        mFuzzyAdapter = new ArrayAdapter<>(mContext, R.layout.item_list_text, mSuggestions);
        mLvPupContent.setAdapter(mFuzzyAdapter);
        mLvPupContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Suppresses the search the following setText would otherwise start.
                isSearch = false;
                mEtWorkRemarks.setText(mSuggestions.get(position));
                mFuzzyPopupWindow.dismiss();
            }
        });
    }

    private void showPop() {
        // Sends the current trimmed remarks with type 1 to the suggestion search on every
        // qualifying edit.
        OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/seachService")
                .params("token", CurrentInformation.appToken)
                .params("serviceRemarks", mEtWorkRemarks.getText().toString().trim())
                .params("type",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A body containing "status" is treated as no result and closes the popup;
                        // any other body is parsed as a JSON array of strings.
                        if (!s.contains("status")) {
                            // This local array shadows the field of the same name; the field is
                            // only changed through the adapter's clear and addAll.
                            String[] mSuggestions = (new Gson()).fromJson(s, String[].class);
                            if (mSuggestions.length > 0) {
                                mFuzzyAdapter.clear();
                                mFuzzyAdapter.addAll(mSuggestions);
                                if (!mFuzzyPopupWindow.isShowing()) {
                                    // On API 24 exactly the popup is placed by screen coordinates
                                    // directly below the remarks box; other versions use
                                    // showAsDropDown.
                                    if (Build.VERSION.SDK_INT == 24) {
                                        int[] location = new int[2];
                                        mEtWorkRemarks.getLocationOnScreen(location);
                                        mFuzzyPopupWindow.showAtLocation(mEtWorkRemarks, Gravity.NO_GRAVITY, location[0], location[1] + mEtWorkRemarks.getHeight());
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
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mFuzzyPopupWindow.isShowing()) {
                            mFuzzyPopupWindow.dismiss();
                        }
                    }
                });
    }

    private void initData() {

        // Created once over mServiceList; getService refreshes the same list, and each filter
        // popup reuses this adapter.
        mServiceAdapter = new ServiceAdapter(mContext, R.layout.item_list_service, mServiceList);
        Intent intent = getIntent();
        isOff = intent.getBooleanExtra("isOff", false);
        mDraftId = intent.getIntExtra("id", 0);
        // A non-zero id means a draft is being edited; the choose button is disabled so its
        // category cannot change.
        if (0 != mDraftId) {
            isFromDraft = true;
            mBtnChoose.setEnabled(false);
        }
        mPeopleId = intent.getStringExtra("peopleId");
        // "0" counts the same as a missing id, leaving isSubmit false and the order to be
        // forwarded to ChoosePeopleActivity.
        if (!TextUtils.isEmpty(mPeopleId) && !TextUtils.equals("0", mPeopleId)) {
            isSubmit = true;
        }
        if (isSubmit) {
            mTvNext.setText(R.string.submit);
            mPeopleName = intent.getStringExtra("peopleName");
            mTvTitle.setText(String.format(getString(R.string.create_order_format), mPeopleName));
        }
        // New orders start on the category list; drafts skip it and load definitions and saved
        // values together, applying visibility before content so the right rows are shown when
        // they are filled.
        if (!isFromDraft) {
            showNineGridView();
        } else {
            mLvType.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            mTvNext.setVisibility(View.VISIBLE);
            OrderDetailModel orderDetailModel = new OrderDetailModel(mContext);
            orderDetailModel.doGetOrderDet(mDraftId, new OrderDetailModel.OnOrderListener() {
                @Override
                public void onSuccess(List<OrderDefinition> data, OrderDetail orderDetail, int userTypeId) {
                    judgeViewsVisible(data, userTypeId);
                    setContent(orderDetail);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            });
        }
    }

    private void showNineGridView() {
        // Cleared on every reload of the category list; the choose callback sets it again when the
        // new category qualifies.
        isJudgeArriveTime = false;
        HttpParams params = new HttpParams();
        if (isSubmit) {
            // When the order goes to a given person, the list is fetched for that chargeId.
            params.put("chargeId", mPeopleId);
        }
        GetRequest request = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/servicemanage/list")
                .params(params);
        request.execute(new com.zaltevo.ylcapplication.callback.StringCallback(mContext) {
            @Override
            protected void onOk(String s) {
                // Empties the old adapter before a new one replaces it.
                if (null != mTypeNameGridAdapter) {
                    mTypeNameGridAdapter.clear();
                }
                Gson gson = new Gson();
                mGridServices = gson.fromJson(s, new TypeToken<List<GridService>>() {
                }.getType());
                // Drops categories whose service list is empty; the index only advances when
                // nothing was removed, because remove shifts the rest left. Example: sizes [0, 0,
                // 3] remove index 0 twice, then keep the third and stop at i = 1.
                for (int i = 0; i < mGridServices.size(); ) {
                    if (0 == mGridServices.get(i).getServiceManageList().size()) {
                        mGridServices.remove(i);
                    } else {
                        i++;
                    }
                }
                mTypeNameGridAdapter = new TypeNameGridAdapter(mContext, R.layout.item_list_grid_service, mGridServices);
                mLvType.setAdapter(mTypeNameGridAdapter);
                mTypeNameGridAdapter.setChooseClickListener(new TypeNameGridAdapter.ChooseClickListener() {
                    @Override
                    public void callBack(int typeId, String typeName, int topServiceId, int isParallel) {
                        mBtnChoose.setVisibility(View.VISIBLE);
                        if (isSubmit) {
                            mTvTitle.setText(typeName + "(" + mPeopleName + ")");
                            // Only direct-to-person orders of a category with isParallel 1 get the
                            // server-bounded arrival time.
                            if (1 == isParallel) {
                                isJudgeArriveTime = true;
                            }
                        } else {
                            mTvTitle.setText(typeName);
                        }
                        mIsParallel = isParallel;
                        mTvNext.setVisibility(View.VISIBLE);
                        mSpServiceId = typeId;
                        mTopServiceId = topServiceId;
                        mLvType.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.VISIBLE);
                        mEtWorkTitle.setText(typeName);
                        setOrderView(typeId);
                    }
                });
                mTypeNameGridAdapter.setFilterClickListener(new TypeNameGridAdapter.FilterClickListener() {
                    @Override
                    public void callBack(int typeId, String typeName, int position) {
                        // Opens a full-screen popup listing the subservices of one category; a new
                        // PopupWindow is built on each tap and shares mServiceAdapter.
                        isFirst = true;
                        mPosition = position;
                        mServiceList.clear();
                        // The popup's list shows mServiceList, which this request refills
                        // asynchronously.
                        getService(typeId, 0);
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ppw_choose_service, null, false);
                        mPopupWindow = new PopupWindow();
                        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置window宽度
                        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置window高度
                        //下面这里面是给window填充内容的View，必须要设置
                        mPopupWindow.setContentView(inflate);
                        //设置touch事件可获取焦点
                        mPopupWindow.setFocusable(true);
                        //设置其他区域是否可以touch
                        mPopupWindow.setOutsideTouchable(false);
                        //设置一个颜色为全透明的背景
                        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        // Local TextView that shadows the activity title field; only the popup's
                        // header changes.
                        TextView mTvTitle = inflate.findViewById(R.id.tv_title);
                        mTvTitle.setText(typeName);
                        TextView operate = inflate.findViewById(R.id.tv_operate);
                        operate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopupWindow.dismiss();
                            }
                        });
                        ListView lvContnet = inflate.findViewById(R.id.lv_content);
                        lvContnet.setAdapter(mServiceAdapter);
                        lvContnet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Tapping a subservice drills one level deeper; clearing isFirst
                                // lets getService's error path close the popup and replace this
                                // category's entry in the grid.
                                isFirst = false;
                                getService(mServiceList.get(position).getId(), 0);
                            }
                        });
                        // On Android N and later the popup is shown against the decor view at the
                        // window y just below the choose bar; older versions use showAsDropDown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            int[] location = new int[2];
                            mLlChooseService.getLocationInWindow(location);
                            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mLlChooseService.getHeight());
                            mPopupWindow.update();
                        } else {
                            mPopupWindow.showAsDropDown(mLlChooseService);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Goes back to category selection: reloads the list, hides the form and the next
            // button, and empties the service list.
            case R.id.btn_choose:
                showNineGridView();
                mBtnChoose.setVisibility(View.INVISIBLE);
                mTvNext.setVisibility(View.INVISIBLE);
                mServiceList.clear();
                mScrollView.setVisibility(View.GONE);
                mLvType.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_next:
                // Next uploads pending photos and then submits without the draft flag.
                uploadImage(false, false);
                break;
            case R.id.btn_city:
                // The address picker's result arrives in onActivityResult under GET_ADDRESS.
                startActivityForResult(new Intent(mContext, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.btn_confirm_bid_date:
                setTime(mBtnConfirmBidDate);
                break;
            case R.id.btn_confirm_meet_date:
                // When the bid-meeting row is shown, the meeting time must come after the
                // bid-meeting time.
                if (mConfirmBidDate.getVisibility() == View.VISIBLE) {
                    judgeTime(mBtnConfirmBidDate, mBtnConfirmMeetDate, "确定标前会时间");
                } else {
                    setTime(mBtnConfirmMeetDate);
                }
                break;
            case R.id.btn_require_arrive_date:
                // For qualifying direct orders the arrival picker starts at the server's arrival
                // time; without it the stored message is shown.
                if (isJudgeArriveTime && !isOff) {
                    if (mArriveTime != null) {
                        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DETAIL, Locale.CHINA);
                        String dateString = formatter.format(mArriveTime.getTime());
                        setTime(mBtnRequireArriveDate, mArriveTime, dateString);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), arriveErrorMsg);
                    }
                } else {
                    // Otherwise the arrival time is bounded by the nearest earlier row shown: the
                    // bid-meeting time if only that row is shown, no bound if neither is shown,
                    // and the meeting time in every other case.
                    if (mConfirmBidDate.getVisibility() == View.VISIBLE && View.GONE == mConfirmMeetDate.getVisibility()) {
                        judgeTime(mBtnConfirmBidDate, mBtnRequireArriveDate, "确定标前会时间");
                    } else if (View.GONE == mConfirmBidDate.getVisibility() && View.GONE == mConfirmMeetDate.getVisibility()) {
                        setTime(mBtnRequireArriveDate);
                    } else {
                        judgeTime(mBtnConfirmMeetDate, mBtnRequireArriveDate, "确定开会时间");
                    }
                }
                break;
            case R.id.btn_require_finish_date:
                // The finish time follows the same rule over three earlier rows. Example:
                // bid-meeting and arrival shown, meeting hidden, goes to the last branch and is
                // bounded by the arrival time.
                if (mConfirmBidDate.getVisibility() == View.VISIBLE && View.GONE == mConfirmMeetDate.getVisibility() && View.GONE == mRequireArriveDate.getVisibility()) {
                    judgeTime(mBtnConfirmBidDate, mBtnRequireFinishDate, "确定标前会时间");
                } else if (mConfirmMeetDate.getVisibility() == View.VISIBLE && View.GONE == mRequireArriveDate.getVisibility()) {
                    judgeTime(mBtnConfirmMeetDate, mBtnRequireFinishDate, "确定开会时间");
                } else if (View.GONE == mConfirmBidDate.getVisibility() && View.GONE == mConfirmMeetDate.getVisibility() && View.GONE == mRequireArriveDate.getVisibility()) {
                    setTime(mBtnRequireFinishDate);
                } else {
                    judgeTime(mBtnRequireArriveDate, mBtnRequireFinishDate, "要求到场时间");
                }
                break;
            case R.id.btn_save:
                // Save stores a draft; the goon variant also continues straight on to a real
                // submit once the draft is saved.
                uploadImage(true, false);
                break;
            case R.id.btn_goon:
                uploadImage(true, true);
                break;
            case R.id.rl_order_remark:
                // Builds a popup listing predefined remarks for the current service; a tap copies
                // the chosen text into the remarks box.
                final View inflate = LayoutInflater.from(mContext).inflate(R.layout.ppw_list, null, false);
                final PopupWindow remarkPopupWindow = new PopupWindow();
                remarkPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置window宽度
                remarkPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置window高度
                //下面这里面是给window填充内容的View，必须要设置
                remarkPopupWindow.setContentView(inflate);
                //设置touch事件可获取焦点
                remarkPopupWindow.setFocusable(true);
                //设置其他区域是否可以touch
                remarkPopupWindow.setOutsideTouchable(false);
                //设置一个颜色为全透明的背景
                remarkPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                final ListView lvRemarks = inflate.findViewById(R.id.lv_content);
                // Fetches definitions of type "3" for mSpServiceId and keeps each one's remarks
                // string, empty when the key is missing, in server order.
                OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorderdefinition/all/")
                        .params("type", "3")
                        .params("serviceManageId", mSpServiceId)
                        .execute(new com.zaltevo.ylcapplication.callback.StringCallback(mContext) {
                            @Override
                            protected void onOk(String s) throws JSONException {
                                JSONArray jsonArray = new JSONArray(s);
                                final List<String> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(jsonArray.getJSONObject(i).optString("remarks"));
                                }
                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_list_text, list);
                                lvRemarks.setAdapter(arrayAdapter);
                                lvRemarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        mEtWorkRemarks.setText(list.get(position));
                                        remarkPopupWindow.dismiss();
                                    }
                                });
                                // Positions the popup under the remarks divider line the same way
                                // as the category popup: window coordinates on N and later, a
                                // drop-down before that.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    int[] location = new int[2];
                                    mRemarksLine.getLocationInWindow(location);
                                    remarkPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mRemarksLine.getHeight());
                                    remarkPopupWindow.update();
                                } else {
                                    remarkPopupWindow.showAsDropDown(mRemarksLine);
                                }
                            }

                        });
                break;
            default:
                break;
        }
    }

    private void getService(int parentId, int flag) {
        // Asks the model for children of parentId; on success they replace the popup's list in
        // place.
        new ServiceManageModel(mContext).doGetService(parentId, flag, mPeopleId, new ServiceManageModel.OnGetListener() {
            @Override
            public void onSuccess(List<GridService.ServiceManageListBean> bean) {
                mServiceList.clear();
                mServiceList.addAll(bean);
                mServiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int typeId) {
                Log.i(TAG, "onError: ---------------");
                // Only a drill-down closes the popup; on the first level it stays open.
                if (!isFirst) {
                    mPopupWindow.dismiss();
                }
                HttpParams params = new HttpParams();
                if (isSubmit) {
                    params.put("chargeId", mPeopleId);
                }
                params.put("parentId", typeId);
                params.put("flag", 1);

                GetRequest request = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/servicemanage/all")
                        .params(params);
                request.execute(new com.zaltevo.ylcapplication.callback.StringCallback(mContext) {
                    @Override
                    protected void onOk(String s) {
                        List<GridService.ServiceManageListBean> list = new Gson().fromJson(s, new TypeToken<List<GridService.ServiceManageListBean>>() {
                        }.getType());
                        // A non-empty result from a drill-down replaces the selected category's
                        // service list and refreshes the grid; an empty result only shows a toast.
                        if (list.size() > 0) {
                            if (!isFirst) {
                                mGridServices.get(mPosition).getServiceManageList().clear();
                                mGridServices.get(mPosition).getServiceManageList().addAll(list);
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
     * Unbounded picker used when no earlier date constrains the button: it runs from the current
     * moment to the fixed end below.
     */
    private void setTime(final Button button) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        int hours = selectedDate.get(Calendar.HOUR_OF_DAY);
        int minute = selectedDate.get(Calendar.MINUTE);
        int scond = selectedDate.get(Calendar.SECOND);

        /**
         * @desc 初始化时间
         */
        Calendar startDate = Calendar.getInstance();
        // The lower bound is now, down to the second.
        startDate.set(year, month, day, hours, minute, scond);

        /**
         * @desc 初始化终止时间
         */
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February; set keeps the current time of day in
        // the other fields.
        endDate.set(2100, 01, 01);
        TimePickerView pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            /**
             * 确定回调
             */
            @Override
            public void onTimeSelect(Date date, View v) {
                // A time not after the moment of confirmation clears the button, so empty text
                // means no valid choice and required checks catch it.
                if (new Date().after(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能小于等于当前时间");
                    button.setText("");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = format.format(date);
                    // The picker has minute precision; ":00" completes the FORMAT_DETAIL shape,
                    // for example "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd HH:mm:00".
                    button.setText(time.concat(":00"));
                }
                Log.i(TAG, "onTimeSelect:new Date() " + new Date());
                Log.i(TAG, "onTimeSelect: date" + date);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .build();
        pvTime2.show();
    }

    /**
     * Picker bounded below by startTime; Hint names the earlier field in the error message.
     */
    private void setTime(final Button button, final Calendar startTime, final String Hint) {
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 01, 01);
        TimePickerView pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            /**
             * 确定回调
             */
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + startTime.getTime());
                // Equal times are rejected as well as earlier ones, so the chosen time must be
                // strictly later than the start.
                if (startTime.getTime().after(date) || startTime.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + Hint);
                    button.setText("");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time = format.format(date);
                    button.setText(time.concat(":00"));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startTime, endDate)
                .isCyclic(false)
                .build();
        pvTime2.show();
    }

    /**
     * Reads the earlier field's text as the lower bound; an empty earlier field blocks the picker
     * with a prompt naming it.
     */
    private void judgeTime(Button startBtn, Button endBtn, String Hint) {
        if (startBtn.getVisibility() == View.VISIBLE) {
            String startTime = startBtn.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + Hint);
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DETAIL);
                try {
                    // The text comes from setTime in FORMAT_DETAIL shape; a parse failure is only
                    // logged and no picker opens.
                    Date date = formatter.parse(startTime);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(date);
                    setTime(endBtn, startCalendar, Hint);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An earlier button that is not visible leaves the time unconstrained.
            setTime(endBtn);
        }
    }


    private void setOrderView(int id) {
        // Hides every configurable row and the submit bar, and empties inputs, coordinates and the
        // required lists, so nothing from the previous category survives before the new
        // definitions arrive.
        goneView(mOrderTitle, mOrderRemarks, mConfirmBidDate, mConfirmMeetDate,
                mRequireArriveDate, mRequireFinishDate,
                mLiveLinkName, mLiveLinkPhone, mLiveLinkAddress,
                mServiceAddress, mDataMailAddress, mDataMailName, mDataMailPhone, mProjectData, mEtAddressDetail, mLlSubmit, mWechat);
        clearText(mEtWorkRemarks, mEtAddressDetail, mEtLiveLinkName, mEtLiveLinkPhone,
                mEtLiveLinkAddress, mEtDataMailAddress, mEtDataMailName, mEtDataMailPhone,
                mEtWechat);
        // Button and EditText get separate overloads, so each group of arguments resolves to its
        // own clearText.
        clearText(mBtnCity,mBtnConfirmBidDate, mBtnConfirmMeetDate, mBtnRequireArriveDate, mBtnRequireFinishDate);
        mLatitude = 0;
        mLongitude = 0;
        mViews.clear();
        mIsMustViews.clear();
        mButtonViews.clear();
        OrderDefinitionModel orderDefinitionModel = new OrderDefinitionModel(mContext);
        // Asynchronous: the rows reappear in judgeViewsVisible when the definitions return.
        orderDefinitionModel.doGetOrderDef(String.valueOf(id), new OrderDefinitionModel.OnOrderListener() {
            @Override
            public void onSuccess(List<OrderDefinition> result, int UserTypeId) {
                judgeViewsVisible(result,UserTypeId);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        });
    }

    private void judgeViewsVisible(List<OrderDefinition> result,int userTypeId) {
        // userTypeId 1 shows the WeChat row and makes it required; any other value hides it, and
        // the field is then never checked.
        if (1 == userTypeId) {
            mWechat.setVisibility(View.VISIBLE);
            mIsMustViews.add(mEtWechat);
        } else {
            mWechat.setVisibility(View.GONE);
        }
        //判断字段必填
        for (int i = 0; i < result.size(); i++) {
            OrderDefinition orderDefinition = result.get(i);
            switch (orderDefinition.getDictId()) {
                case 2:
                    // The title row is shown but never made required and not added to mViews.
                    mOrderTitle.setVisibility(View.VISIBLE);
                    mTvWorkTitle.setText(orderDefinition.getRemarks());
                    break;
                case 3:
                    mOrderRemarks.setVisibility(View.VISIBLE);
                    mTvWorkRemarks.setText(orderDefinition.getRemarks());
                    // Text inputs join mViews whether or not they are required.
                    mViews.add(mEtWorkRemarks);
                    if (1 == orderDefinition.getIsMust()) {
                        mTvWorkRemarks.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mIsMustViews.add(mEtWorkRemarks);
                    }
                    break;
                case 4:
                    mConfirmBidDate.setVisibility(View.VISIBLE);
                    mTvConfirmBidDate.setText(orderDefinition.getRemarks());
                    if (1 == orderDefinition.getIsMust()) {
                        mTvConfirmBidDate.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        // Date buttons go into mButtonViews, which judgeButtonEmpty checks for
                        // empty text.
                        mButtonViews.add(mBtnConfirmBidDate);
                    }
                    break;
                case 5:
                    mConfirmMeetDate.setVisibility(View.VISIBLE);
                    mTvConfirmMeetDate.setText(orderDefinition.getRemarks());
                    if (1 == orderDefinition.getIsMust()) {
                        mTvConfirmMeetDate.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mButtonViews.add(mBtnConfirmMeetDate);
                    }
                    break;
                case 6:
                    mRequireArriveDate.setVisibility(View.VISIBLE);
                    mTvRequireArriveDate.setText(orderDefinition.getRemarks());
                    if (1 == orderDefinition.getIsMust()) {
                        mTvRequireArriveDate.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mButtonViews.add(mBtnRequireArriveDate);
                    }
                    break;
                case 7:
                    mRequireFinishDate.setVisibility(View.VISIBLE);
                    mTvRequireFinishDate.setText(orderDefinition.getRemarks());
                    if (1 == orderDefinition.getIsMust()) {
                        mTvRequireFinishDate.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mButtonViews.add(mBtnRequireFinishDate);
                    }
                    break;
                case 8:
                    mLiveLinkName.setVisibility(View.VISIBLE);
                    mTvLiveLinkName.setText(orderDefinition.getRemarks());
                    mViews.add(mEtLiveLinkName);
                    if (1 == orderDefinition.getIsMust()) {
                        mTvLiveLinkName.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mIsMustViews.add(mEtLiveLinkName);
                    }
                    break;
                case 9:
                    mLiveLinkPhone.setVisibility(View.VISIBLE);
                    mTvLiveLinkPhone.setText(orderDefinition.getRemarks());
                    mViews.add(mEtLiveLinkPhone);
                    if (1 == orderDefinition.getIsMust()) {
                        mTvLiveLinkPhone.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mIsMustViews.add(mEtLiveLinkPhone);
                    }
                    break;
                case 10:
                    mLiveLinkAddress.setVisibility(View.VISIBLE);
                    mTvLiveLinkAddress.setText(orderDefinition.getRemarks());
                    mViews.add(mEtLiveLinkAddress);
                    if (1 == orderDefinition.getIsMust()) {
                        mTvLiveLinkAddress.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mIsMustViews.add(mEtLiveLinkAddress);
                    }
                    break;
                case 11:
                    mServiceAddress.setVisibility(View.VISIBLE);
                    // The address row's required check uses the city button, not the detail text.
                    mEtAddressDetail.setVisibility(View.VISIBLE);
                    mTvAddressDetail.setText(orderDefinition.getRemarks());
                    if (1 == orderDefinition.getIsMust()) {
                        mTvAddressDetail.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mButtonViews.add(mBtnCity);
                    }
                    break;
                case 12:
                    mDataMailAddress.setVisibility(View.VISIBLE);
                    mTvDataMailAddress.setText(orderDefinition.getRemarks());
                    mViews.add(mEtDataMailAddress);
                    if (1 == orderDefinition.getIsMust()) {
                        mTvDataMailAddress.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mIsMustViews.add(mEtDataMailAddress);
                    }
                    break;
                case 13:
                    mDataMailName.setVisibility(View.VISIBLE);
                    mTvDataMailName.setText(orderDefinition.getRemarks());
                    mViews.add(mEtDataMailName);
                    if (1 == orderDefinition.getIsMust()) {
                        mTvDataMailName.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mIsMustViews.add(mEtDataMailName);
                    }
                    break;
                case 14:
                    mDataMailPhone.setVisibility(View.VISIBLE);
                    mTvDataMailPhone.setText(orderDefinition.getRemarks());
                    mViews.add(mEtDataMailPhone);
                    if (1 == orderDefinition.getIsMust()) {
                        mTvDataMailPhone.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                        mIsMustViews.add(mEtDataMailPhone);
                    }
                    break;
                case 15:
                    mProjectData.setVisibility(View.VISIBLE);
                    mTvProjectData.setText(orderDefinition.getRemarks());
                    // Project data only gets an asterisk; no input is registered, so submit checks
                    // nothing for it.
                    if (1 == orderDefinition.getIsMust()) {
                        mTvProjectData.setText(Html.fromHtml(orderDefinition.getRemarks() + mustMarkHtml));
                    }
                    break;
                default:
                    break;
            }
        }
        // The submit bar is shown after all rows are set, even when the definition list is empty.
        mLlSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Copies a draft's ids and values into the form and photo lists; it runs after
     * judgeViewsVisible in the draft path.
     */
    private void setContent(OrderDetail detail) {
        mTopServiceId = detail.getTopServiceId();
        mSpServiceId = detail.getSpServiceId();
        mIsParallel = detail.getIsParallel();
        mTvTitle.setText(detail.getSpServiceName());
        mEtWorkTitle.setText(detail.getWorkTitle());
        mEtWorkRemarks.setText(detail.getWorkRemarks());
        mBtnConfirmBidDate.setText(detail.getConfirmBidDate());
        mBtnConfirmMeetDate.setText(detail.getConfirmMeetDate());
        mBtnRequireArriveDate.setText(detail.getRequireArriveDate());
        mBtnRequireFinishDate.setText(detail.getRequireFinishDate());
        mEtLiveLinkName.setText(detail.getLiveLinkName());
        mEtLiveLinkPhone.setText(detail.getLiveLinkPhone());
        mEtLiveLinkAddress.setText(detail.getLiveLinkAddress());
        // submit stores the address as city + "/" + detail, so splitting on "/" gives them back:
        // "A/B" fills the city button with "A" and the detail with "B"; text without "/" fills
        // only the city.
        String[] str = TextUtils.split(detail.getServiceAddress(), "/");
        mBtnCity.setText(str[0]);
        if (str.length > 1) {
            mEtAddressDetail.setText(str[1]);
        }
        mEtDataMailAddress.setText(detail.getDataMailAddress());
        mEtDataMailName.setText(detail.getDataMailName());
        mEtDataMailPhone.setText(detail.getDataMailPhone());
        mEtWechat.setText(detail.getCustomerWeChat());
        // Coordinates are read only when the draft has an address; otherwise both stay 0.
        if (!TextUtils.isEmpty(detail.getServiceAddress())) {
            mLongitude = Double.valueOf(detail.getAddressLongitude());
            mLatitude = Double.valueOf(detail.getAddressLatitude());
        }
        // Saved attachments count as already uploaded and go to the grid in the same order,
        // keeping uploaded photos ahead of any pending ones.
        if (detail.getWorkOrderFileList().size() > 0) {
            for (int i = 0; i < detail.getWorkOrderFileList().size(); i++) {
                mUploadedImage.add(detail.getWorkOrderFileList().get(i).getFilePath());
                mPhotoGrid.addLastItem(detail.getWorkOrderFileList().get(i).getFilePath());
            }
        }
    }

    /**
     * Hides each view passed in.
     */
    private void goneView(View... views) {
        for (View view : views
                ) {
            view.setVisibility(View.GONE);
        }
    }

    private void clearText(Button... views) {
        for (Button view : views
                ) {
            view.setText("");
        }
    }

    private void clearText(EditText... views) {
        for (EditText view : views
                ) {
            view.setText("");
        }
    }

    private void submit(boolean isOs, final boolean isGoon) {
        // This blocks submission while the inner service list is still shown, or while the
        // choose button still shows its placeholder text.
        if (TextUtils.equals("请选择", mBtnChoose.getText().toString().trim()) || View.VISIBLE == mLlContent.getVisibility()) {
            ToastUtil.showToast(getApplicationContext(), "请选择服务");
        } else {
            // Drafts skip the required-field checks; a real submit needs every registered required
            // input to be filled.
            if (!isOs && (judgeEditTextEmpty() || judgeButtonEmpty())) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.msg_not_full));
            } else {
                // Every field is copied, hidden ones included; setOrderView empties hidden ones,
                // so they are sent as empty strings.
                OrderDetailParcelable order = new OrderDetailParcelable();
                order.setIsParallel(mIsParallel);
                order.setTopServiceId(mTopServiceId);
                order.setSpServiceId(mSpServiceId);
                order.setCompanyId(SPUtil.getInt(mContext, "companyId"));
                order.setWorkTitle(mEtWorkTitle.getText().toString());
                order.setWorkRemarks(mEtWorkRemarks.getText().toString());
                order.setConfirmBidDate(mBtnConfirmBidDate.getText().toString());
                order.setConfirmMeetDate(mBtnConfirmMeetDate.getText().toString());
                order.setRequireArriveDate(mBtnRequireArriveDate.getText().toString());
                order.setRequireFinishDate(mBtnRequireFinishDate.getText().toString());
                order.setLiveLinkName(mEtLiveLinkName.getText().toString());
                order.setLiveLinkPhone(mEtLiveLinkPhone.getText().toString());
                order.setLiveLinkAddress(mEtLiveLinkAddress.getText().toString());
                order.setServiceAddress(mBtnCity.getText().toString() + "/" + mEtAddressDetail.getText().toString().trim());
                // A coordinate whose integer part is 0 is sent as "0", so 0.5 becomes "0" while
                // 31.2 stays "31.2".
                String lat = (int) mLatitude == 0 ? "0" : String.valueOf(mLatitude);
                String lon = (int) mLongitude == 0 ? "0" : String.valueOf(mLongitude);
                order.setAddressLatitude(lat);
                order.setAddressLongitude(lon);
                order.setDataMailAddress(mEtDataMailAddress.getText().toString());
                order.setDataMailName(mEtDataMailName.getText().toString());
                order.setDataMailPhone(mEtDataMailPhone.getText().toString());
                order.setCustomerWeChat(mEtWechat.getText().toString().trim());
                order.setFilePathList(mUploadedImage);
                // Both operands are plain booleans, so the non-short-circuit | gives the same
                // result as ||: post when sending to a person or saving a draft.
                if (isSubmit | isOs) {
                    if (!isOs) {
                        // Only a real submit carries the chargeId.
                        order.setChargeId(mPeopleId);
                    }
                    String url;
                    // Saving an existing draft updates it in place. "Save and continue" (isGoon)
                    // always adds a new draft; a plain save adds a draft and a submit adds a work
                    // order.
                    if (isFromDraft && isOs && !isGoon) {
                        url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workdraft/update";
                        order.setId(mDraftId);
                    } else {
                        if (isOs) {
                            url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workdraft/add";
                        } else {
                            url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/add/";
                        }
                    }
                    if (isOff) {
                        order.setIsAttendance(1);
                    }
                    // The whole order goes as one JSON body to the chosen endpoint.
                    String detail = new Gson().toJson(order, OrderDetailParcelable.class);
                    PostRequest request = OkGo.post(url).upJson(detail);
                    request.execute(new StringProToastCallback(mContext) {

                        @Override
                        protected void onOk(String s) {
                            ToastUtil.showToast(getApplicationContext(), "提交成功");
                            // Save-and-continue follows the saved draft with submit(false, false),
                            // which validates again and then posts the order or opens
                            // ChoosePeopleActivity; photos are already uploaded, so mUploadedImage
                            // is reused.
                            if (isGoon) {
                                submit(false, false);
                            } else {
                                finish();
                            }
                        }
                    });
                } else {
                    // Without a person the order is passed to ChoosePeopleActivity, with the draft
                    // id and flag so that screen can tell a draft apart.
                    if (isFromDraft) {
                        order.setId(mDraftId);
                    }
                    Intent intent = new Intent(mContext, ChoosePeopleActivity.class);
                    intent.putExtra("order", order);
                    intent.putExtra("isDraft", isFromDraft);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns true when any required text input is empty; the text is not trimmed, so spaces count
     * as filled.
     */
    private boolean judgeEditTextEmpty() {
        if (0 != mIsMustViews.size()) {
            for (View view : mIsMustViews) {
                EditText et = (EditText) view;
                if (TextUtils.isEmpty(et.getText().toString())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns true when any required date or city button has no text.
     */
    private boolean judgeButtonEmpty() {
        if (0 != mButtonViews.size()) {
            for (Button view : mButtonViews) {
                if (TextUtils.isEmpty(view.getText().toString())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results with no extras are ignored for every request code.
        if (resultCode == RESULT_OK && null != data && null != data.getExtras()) {
            switch (requestCode) {
                case RC_CHOOSE_PHOTO:
                    // Newly picked photos are appended both to the grid and to the pending list,
                    // so they follow the uploaded ones in both.
                    mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedSize = mSelectedImage.size();
                    break;
                case RC_PHOTO_PREVIEW:
                    // Preview returns the full remaining list; it is rebuilt by splitting paths
                    // starting with "http" into the uploaded list and all others into the pending
                    // list.
                    ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    mPhotoGrid.setData(photos);
                    mSelectedImage.clear();
                    mUploadedImage.clear();
                    for (int i = 0; i < photos.size(); i++) {
                        if (photos.get(i).startsWith("http")) {
                            mUploadedImage.add(photos.get(i));
                        } else {
                            mSelectedImage.add(photos.get(i));
                        }
                    }
                    mSelectedSize = mSelectedImage.size();
                    break;
                case GET_ADDRESS:
                    Bundle bundle = data.getExtras();
                    // The picker returns coordinates, a name and an address; the name goes on the
                    // city button and the address into the detail box.
                    mLongitude = bundle.getDouble("longitude");
                    mLatitude = bundle.getDouble("latitude");
                    String address = bundle.getString("address");
                    String name = bundle.getString("name");
                    mBtnCity.setText(name);
                    mEtAddressDetail.setText(address);
                    // The combined "name address" is copied into the mail and on-site address
                    // inputs, but only where those rows are shown.
                    setAddress(mDataMailAddress, mEtDataMailAddress, name + " " + address);
                    setAddress(mLiveLinkAddress, mEtLiveLinkAddress, name + " " + address);
                    mEtAddressDetail.requestFocus();
                    // A new location means a new earliest arrival time for qualifying direct
                    // orders.
                    if (isJudgeArriveTime && !isOff) {
                        judgeArriveTime();
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Uploads pending photos one per call: compress the head of mSelectedImage, post it, move the
     * returned path into mUploadedImage, then call itself again; once nothing is pending it calls
     * submit with the same flags.
     */
    private void uploadImage(final boolean isOs, final boolean isSaveOs) {
        if (mSelectedImage.size() > 0) {
            // One dialog is reused across calls and kept open through the recursion.
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.show();
            }
            // Luban compresses the first pending file and hands the resulting file to onSuccess
            // below.
            Luban.with(mContext)
                    .load(mSelectedImage.get(0))                                   // 传入要压缩的图片
                    .ignoreBy(100)                                  // 忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file)
                                    .execute(new com.zaltevo.ylcapplication.callback.StringCallback(mContext) {
                                        @Override
                                        protected void onOk(String s) {
                                            // The head is removed only after the server accepts
                                            // it, so a failure leaves it pending and a later tap
                                            // resumes from the same photo.
                                            mUploadedImage.add(s);
                                            mSelectedImage.remove(0);
                                            // Progress is uploaded share times 100, truncated:
                                            // with mSelectedSize 4 and 3 left it shows 25%.
                                            mProgressDialog.setMessage("已上传" + (int) ((float) (mSelectedSize - mSelectedImage.size()) / (float) mSelectedSize * 100) + "%");
                                            uploadImage(isOs, isSaveOs);
                                        }

                                        @Override
                                        public void onNo(String s) {
                                            super.onNo(s);
                                            // Failure messages count the failing photo as the one
                                            // after those already uploaded.
                                            ToastUtil.showToast(mContext, "第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                                            mProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onAfter(String s, Exception e) {
                                            super.onAfter(s, e);
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            mProgressDialog.dismiss();
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure stops the loop; the photo stays pending.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(mContext, "第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();    //启动压缩

        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Submission only starts once every pending photo is uploaded, so the order's file
            // list is complete.
            submit(isOs, isSaveOs);
        }
    }

    /**
     * Asks the server for the earliest arrival time for this person and location, always with
     * isParallel 1.
     */
    private void judgeArriveTime() {
        HttpParams params = new HttpParams();
        params.put("chargeId", mPeopleId);
        params.put("isParallel", 1);
        params.put("addressLongitude", mLongitude);
        params.put("addressLatitude", mLatitude);
        GetRequest request = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/arriveTime")
                .params(params);
        request.execute(new com.zaltevo.ylcapplication.callback.StringCallback(mContext) {
            @Override
            protected void onOk(String s) {
                Log.e(TAG, "onOk: " + s);
                SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DETAIL, Locale.CHINA);
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The body is parsed as FORMAT_DETAIL; a parse failure leaves mArriveTime as
                    // it was.
                    calendar.setTime(formatter.parse(s));
                    mArriveTime = calendar;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNo(String s) {
                super.onNo(s);
                // The refusal text is shown now and also kept for later taps on the arrival
                // picker.
                ToastUtil.showToast(getApplicationContext(), s);
                arriveErrorMsg = s;
            }
        });
    }

    /**
     * Writes the address only into rows that are visible, leaving hidden fields empty.
     */
    private void setAddress(View view, EditText text, String address) {
        if (view.getVisibility() == View.VISIBLE) {
            text.setText(address);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard when a touch lands outside the mViews inputs, then dispatches the
        // event normally.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mViews);
        return super.dispatchTouchEvent(event);
    }

    /**
     * EasyPermissions calls this again once the photo permissions are granted, reopening the
     * picker with the grid's current state.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        onClickAddNinePhotoItem(mPhotoGrid, null, mPhotoGrid.getItemCount(), mPhotoGrid.getData());
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The picker needs storage and camera; without both they are requested under
        // PRC_PHOTO_PICKER.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Camera shots go to the app's external pictures folder, and the picker allows only
            // the grid's remaining free slots.
            File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this,
                    "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Maps a grid position to the photo lists, assuming uploaded paths come first; with 2
        // uploaded and 3 pending, position 3 removes pending index 1.
        if (0 == mSelectedImage.size()) {
            mUploadedImage.remove(position);
        } else if (0 == mUploadedImage.size()) {
            mSelectedImage.remove(position);
        } else {
            if (position < mUploadedImage.size()) {
                mUploadedImage.remove(position);
            } else {
                mSelectedImage.remove(position - mUploadedImage.size());
            }
        }
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews all grid photos with all of them selected; the surviving list comes back under
        // RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotoGrid.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the photo request shows a denial toast.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls the granted or denied callbacks and
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
