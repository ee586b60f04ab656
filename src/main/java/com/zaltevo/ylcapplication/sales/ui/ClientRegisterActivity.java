/*
 * Runs the screen for registering a new sales client or editing one passed in through the "data"
 * extra, and sends the result to the server as JSON. On startup it fetches industry categories,
 * client grades and a three-level region tree; each pick button opens its chooser only after its
 * fetch has finished, which a matching boolean flag records. The client's linked contacts sit in a
 * list view between a header holding the form fields and a footer holding the add-contact and
 * submit controls. Other screens return an address, a new or edited contact, or the people to
 * share with through request codes handled in onActivityResult. A map POI search on the Chinese
 * name fills the address and coordinates.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.LinkManAdapter;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.Area;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.sales.entity.ClientRegister;
import com.zaltevo.ylcapplication.sales.entity.LinkmanInfo;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.OrganMultiListActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click handler for every header and footer control and as the POI search listener, so
 * both routes into onClick and onGetPoiResult come back to this activity.
 */
public class ClientRegisterActivity extends BaseToolBarActivity implements View.OnClickListener, OnGetPoiSearchResultListener {
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * 客户名称（汉）
     */
    private EditText mEtClientName;
    /**
     * 客户名称（英）
     */
    private EditText mEtClientNameEn;
    /**
     * 客户级别
     */
    private Button mBtnClientLevel;
    /**
     * Server id of the chosen grade; submit refuses to send while it is empty. Set from the loaded
     * client when editing, or from the grade dialog.
     */
    private String mGradeId;
    /**
     * 客户状态
     */
    private Button mBtnClientStatus;
    /**
     * Index into the client_status string array, so it doubles as the label lookup; it starts at 1
     * for a new client until the status dialog changes it.
     */
    private int mCustomerState = 1;
    /**
     * 行业类别
     */
    private Button mBtnIndustry;
    /**
     * Server id of the chosen industry; like mGradeId, it must be non-empty before submit sends
     * anything.
     */
    private String mIndustryId;
    /**
     * 客户地址
     */
    private Button mBtnClientAd;
    /**
     * 客户地址（详细）
     */
    private EditText mEtClientAd;
    /**
     * 联系人
     */
    private TextView mTvLinkman;
    /**
     * 分享给
     */
    private Button mBtnIsShare;

    /**
     * Holds the text of the chosen province, city and district; submit copies it to the client's
     * area field without checking that it is set.
     */
    private TextView mBtnRegion;//区域

    /**
     * Wraps mLinkmanList directly, so every change to that list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private LinkManAdapter mAdapter;

    /**
     * Request codes that tell onActivityResult which screen returned; each must stay distinct from
     * the others, GET_ADDRESS included.
     */
    private static final int EDIT_LINKMAN = 783;
    private static final int ADD_LINKMAN = 38;
    private static final int SHARE_PEOPLE = 942;

    /**
     * Set to true only when the matching fetch returns at least one row; while false, the picker
     * button shows a loading toast and opens no dialog.
     */
    private boolean isGetIndustryOK = false;
    private boolean isGetGradeOK = false;
    private boolean isGetAreaOK = false;

    /**
     * Not read or written anywhere else in this class.
     */
    private boolean isShare = false;

    /**
     * Parallel arrays: the name at index i is shown in the dialog and the id at the same index is
     * what gets stored.
     */
    private String[] mIndustryNameArray;
    private String[] mIndustryIdArray;

    private String[] mGradeNameArray;
    private String[] mGradeIdArray;

    /**
     * Index in mLinkmanList of the contact opened for editing; the EDIT_LINKMAN result writes back
     * to this slot.
     */
    private int mPosition;


    private List<LinkmanInfo> mLinkmanList = new ArrayList<>();

    /**
     * The client being sent. When editing, it is the object passed in, so fields the form never
     * touches, such as its id, stay as they were.
     */
    private ClientRegister mClient;

    private static final int GET_ADDRESS = 420;
    /**
     * Three nested lists kept index-aligned for the picker: mCities.get(p) holds the cities of
     * province p, and mAreas.get(p).get(c) holds the districts of city c in that province.
     */
    private List<Area> mProvinces = new ArrayList<>();
    private List<List<Area>> mCities = new ArrayList<>();
    private List<List<List<Area>>> mAreas = new ArrayList<>();

    /**
     * Created in initView and destroyed in onDestroy; its results arrive in onGetPoiResult.
     */
    private PoiSearch mPoiSearch = null;

    /**
     * Comma-joined codes of the chosen province, city and district; it stays null until the region
     * picker is used.
     */
    private String mAreaCode;
    /**
     * Coordinates come from whichever was last to write them: the loaded client, the address
     * search screen, or the POI lookup by name.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Ids of the people the client is shared with, sent as-is on submit; when editing, this holds
     * the loaded client's own list.
     */
    private List<String> mChildSetIds = new ArrayList<>();

    /**
     * Chooses PUT to the client's id instead of POST when the form is submitted.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void initView() {
        // The listener has to be registered before any search starts, because a search can begin
        // as soon as the name field loses focus.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        setTitle2(R.string.sales_client_register);
        mListView.setDivider(getResources().getDrawable(R.color.background));
        mListView.setDividerHeight(ViewUtil.dp2px(context, 1));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The header view takes list position 0, so contacts sit at positions 1 to size;
            // position 1 maps to mLinkmanList index 0. Taps on the header or footer are ignored.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position > 0 && position <= mLinkmanList.size()) {
                    Intent intent = new Intent(context, CreateLinkManActivity.class);
                    // Saved here because the result comes back later in onActivityResult, which
                    // has no other way to know which row was edited.
                    mPosition = position - 1;
                    intent.putExtra("linkmanInfo", mLinkmanList.get(mPosition));
                    startActivityForResult(intent, EDIT_LINKMAN);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            // A long press asks for confirmation before removing the contact; it returns true so
            // the press is consumed and no item click fires as well.
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                if (position > 0 && position <= mLinkmanList.size()) {
                    new AlertDialog.Builder(context)
                            .setMessage(R.string.delete_confirm)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Uses the same offset of one for the header; the position
                                    // captured when the dialog was built decides which contact is
                                    // removed.
                                    mLinkmanList.remove(position - 1);
                                    mAdapter.notifyDataSetChanged();
                                    // Hides the contacts label once the last contact is gone;
                                    // adding a contact shows it again.
                                    if (mLinkmanList.size() == 0) {
                                        mTvLinkman.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
                return true;
            }
        });
        initHeaderAndFooter();
    }

    /**
     * Builds the form as a list header and the add and submit controls as a footer, then attaches
     * the adapter. The header and footer are added before setAdapter.
     */
    private void initHeaderAndFooter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_view_client_register, null);

        TextView tvClientName = (TextView) headerView.findViewById(R.id.tv_client_name);
        mEtClientName = (EditText) headerView.findViewById(R.id.et_client_name);
        mEtClientName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The search starts only when focus leaves the field, so typing does not fire one
                // search per key.
                if (!hasFocus) {  //当失去焦点时
                    //依据关键字搜索（异步）
                    String city = SPUtil.getString(context, "city");
                    // Uses the city saved in preferences, or a fixed city name when none is
                    // stored.
                    if (CommonUtil.isNull(city)) {
                        city = "南京";
                    }
                    // Asks for the first page of up to 20 matches; onGetPoiResult uses only the
                    // first one.
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(city)
                            .keyword(mEtClientName.getText().toString().trim())
                            .pageNum(0)
                            .pageCapacity(20));
                }
            }
        });
        TextView tvClientNameEn = (TextView) headerView.findViewById(R.id.tv_client_name_en);
        mEtClientNameEn = (EditText) headerView.findViewById(R.id.et_client_name_en);

        TextView tvClientLevel = (TextView) headerView.findViewById(R.id.tv_client_level);
        mBtnClientLevel = (Button) headerView.findViewById(R.id.btn_client_level);
        mBtnClientLevel.setOnClickListener(this);

        TextView tvClientStatus = (TextView) headerView.findViewById(R.id.tv_client_status);
        mBtnClientStatus = (Button) headerView.findViewById(R.id.btn_client_status);
        LinearLayout llClientStatus = (LinearLayout) headerView.findViewById(R.id.ll_client_status);
        mBtnClientStatus.setOnClickListener(this);

        TextView tvIndustry = (TextView) headerView.findViewById(R.id.tv_industry);
        mBtnIndustry = (Button) headerView.findViewById(R.id.btn_industry);
        mBtnIndustry.setOnClickListener(this);

        TextView tvRegion = (TextView) headerView.findViewById(R.id.tv_region_title);
        mBtnRegion = (Button) headerView.findViewById(R.id.btn_region);
        mBtnRegion.setOnClickListener(this);

        TextView tvClientAd = (TextView) headerView.findViewById(R.id.tv_client_ad);
        mBtnClientAd = (Button) headerView.findViewById(R.id.btn_client_ad);
        mBtnClientAd.setOnClickListener(this);

        TextView tvIsShare = (TextView) headerView.findViewById(R.id.tv_is_share);
        mBtnIsShare = (Button) headerView.findViewById(R.id.btn_is_share);
        mBtnIsShare.setOnClickListener(this);

        mTvLinkman = (TextView) headerView.findViewById(R.id.tv_linkman);
        mEtClientAd = (EditText) headerView.findViewById(R.id.et_client_ad);

        // Marks these labels as required. Status and region are marked here, but submit does not
        // check them.
        ViewUtil.addRedStar(tvClientName, tvClientLevel, tvClientStatus, tvIndustry, tvRegion, tvClientAd, mTvLinkman);
        // Adding the header first is what puts every contact one position lower in the list.
        mListView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(context).inflate(R.layout.foot_view_client_register, null);
        TextView tvAddLinkman = (TextView) footerView.findViewById(R.id.tv_add_linkman);
        tvAddLinkman.setOnClickListener(this);
        Button btnSubmit = (Button) footerView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        mListView.addFooterView(footerView);

        mAdapter = new LinkManAdapter(context, R.layout.item_list_link_man, mLinkmanList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Whether a parcelable "data" extra is present decides between edit mode, which prefills every
     * field, and create mode, which starts from an empty ClientRegister. The three reference-data
     * fetches then run in both modes.
     */
    @Override
    protected void initData() {
        mClient = getIntent().getParcelableExtra("data");
        if (mClient != null) {
            isEdit = true;
            setTitle2(R.string.sales_client_register_edit);
            mEtClientName.setText(mClient.getCustomerNameCn());
            mEtClientNameEn.setText(mClient.getCustomerNameEn());
            mGradeId = mClient.getCustomerGrade();
            mBtnClientLevel.setText(mClient.getCustomerGradeName());
            // The stored state is used as an index into client_status to get its label, the same
            // way the status dialog stores it.
            mBtnClientStatus.setText(getResources().getStringArray(R.array.client_status)[mClient.getCustomerState()]);
            mCustomerState = mClient.getCustomerState();
            mIndustryId = mClient.getCustomerIndustryCategory();
            mBtnIndustry.setText(mClient.getCustomerIndustryCategoryName());
            mBtnRegion.setText(mClient.getCustomerArea());
            mBtnClientAd.setText(mClient.getCustomerAddress());
            mEtClientAd.setText(mClient.getCustomerDetailedAddress());
            mLongitude = CommonUtil.parseDouble(mClient.getCustomerLongitude());
            mLatitude = CommonUtil.parseDouble(mClient.getCustomerLatitude());
            // Copies the contacts into the list the adapter already wraps, instead of replacing
            // the list, so the adapter keeps seeing the same object.
            mLinkmanList.addAll(mClient.getCustomerLinkmanInfo());
            mBtnIsShare.setText(mClient.getSharedPersonName());
            mChildSetIds = mClient.getChildSetIds();
            mAdapter.notifyDataSetChanged();
        } else {
            mClient = new ClientRegister();
        }

        // 请求服务器
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerParameter/rootKey/customerIndustryCategory")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject dataJsonObject, JSONArray rows) {
                        // Both arrays are sized to the row count, and optString gives an empty
                        // string for a missing key. With zero rows the flag stays false, and the
                        // industry button keeps showing the loading toast.
                        mIndustryNameArray = new String[rows.length()];
                        mIndustryIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject = rows.optJSONObject(i);
                                mIndustryNameArray[i] = jsonObject.optString("markNameCn");
                                mIndustryIdArray[i] = jsonObject.optString("id");
                            }
                            isGetIndustryOK = true;
                        }
                    }
                });
        // 请求服务器
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerParameter/rootKey/customerGrade")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject dataJsonObject, JSONArray rows) {
                        // Same pattern as the industry list: names and ids filled side by side,
                        // and the flag set only when at least one row came back.
                        mGradeNameArray = new String[rows.length()];
                        mGradeIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject = rows.optJSONObject(i);
                                mGradeNameArray[i] = jsonObject.optString("markNameCn");
                                mGradeIdArray[i] = jsonObject.optString("id");
                            }
                            isGetGradeOK = true;
                        }
                    }
                });
        //获取区域请求地址
        OkGo.<BaseResponse<List<Area>>>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/customer/informationboard/area?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .execute(new BaseJsonCallback<BaseResponse<List<Area>>>(context) {

                    // Clears the three region lists before the request goes out, so a repeated
                    // load does not add to old entries.
                    @Override
                    public void onStart(Request<BaseResponse<List<Area>>, ? extends Request> request) {
                        super.onStart(request);
                        mProvinces.clear();
                        mCities.clear();
                        mAreas.clear();
                    }


                    @Override
                    public void onSuccess(Response<BaseResponse<List<Area>>> response) {
                        // Replaces the province list with the response data, then builds the two
                        // lower levels in the same order. For each province p it adds its cities
                        // to mCities and a list of each city's districts to mAreas, which keeps
                        // the picker's indices aligned.
                        mProvinces = response.body().getData();
                        for (Area province : mProvinces) {
                            mCities.add(province.getChildren());
                            List<List<Area>> districtList = new ArrayList<List<Area>>();
                            for (Area city : province.getChildren()) {
                                districtList.add(city.getChildren());
                            }
                            mAreas.add(districtList);
                        }
                        // Set only after all three levels are built, so the picker never opens
                        // with partial lists.
                        isGetAreaOK = true;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Picker buttons whose data has not loaded show a loading toast. Address, sharing and
        // adding a contact open other screens whose results return through onActivityResult.
        switch (view.getId()) {
            case R.id.btn_client_ad:
                intent = new Intent(context, SearchPOIActivity.class);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            case R.id.tv_add_linkman:
                intent = new Intent(context, CreateLinkManActivity.class);
                // Hands the client's address name, detail and coordinates to the new-contact
                // screen as extras.
                intent.putExtra("name", mBtnClientAd.getText().toString().trim());
                intent.putExtra("ad", mEtClientAd.getText().toString().trim());
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("latitude", mLatitude);
                startActivityForResult(intent, ADD_LINKMAN);
                break;
            case R.id.btn_industry:
                if (isGetIndustryOK) {
                    // The chosen index picks both the label shown and the id stored, from the two
                    // parallel arrays.
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.sales_industry))
                            .setItems(mIndustryNameArray, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnIndustry.setText(mIndustryNameArray[which]);
                                    mIndustryId = mIndustryIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_client_level:
                if (isGetGradeOK) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.sales_client_level))
                            .setItems(mGradeNameArray, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnClientLevel.setText(mGradeNameArray[which]);
                                    mGradeId = mGradeIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_client_status:
                // The status list comes from a local string array, so it needs no loaded flag; the
                // picked index becomes mCustomerState.
                new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, "客户状态"))
                        .setItems(R.array.client_status, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mBtnClientStatus.setText(getResources().getStringArray(R.array.client_status)[which]);
                                mCustomerState = which;
                            }
                        }).show();
                break;
            case R.id.btn_is_share:
                startActivityForResult(new Intent(context, OrganMultiListActivity.class), SHARE_PEOPLE);
                break;
            case R.id.btn_region:
                if (isGetAreaOK) {
                    showAreaPicker();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }

    }

    /**
     * Checks the fields in this order and stops at the first failure with a toast: name, grade,
     * industry, address, then at least one contact. It then copies the form into mClient,
     * serialises it with Gson, and sends a PUT when editing or a POST when creating. On success it
     * shows a toast and closes the screen.
     */
    private void submit() {
        if (ViewUtil.judgeEditTextEmpty(context, mEtClientName)) {
            return;
        }
        if (TextUtils.isEmpty(mGradeId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择客户级别");
            return;
        }
        if (TextUtils.isEmpty(mIndustryId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择行业类别");
            return;
        }
        if (TextUtils.isEmpty(mBtnClientAd.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先选择客户地址");
            return;
        }
        // A client needs at least one contact; the footer's add action is the only way to add one.
        if (mLinkmanList.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "请添加联系人");
            return;
        }
        mClient.setCustomerNameCn(mEtClientName.getText().toString().trim());
        mClient.setCustomerNameEn(mEtClientNameEn.getText().toString().trim());
        mClient.setCustomerGrade(mGradeId);
        mClient.setCustomerState(mCustomerState);
        mClient.setCustomerIndustryCategory(mIndustryId);
        mClient.setCustomerArea(mBtnRegion.getText().toString().trim());
        mClient.setCustomerAddress(mBtnClientAd.getText().toString().trim());
        mClient.setCustomerDetailedAddress(mEtClientAd.getText().toString().trim());
        // Coordinates are sent as strings; with no address or POI result they are still 0.0 and go
        // out as "0.0".
        mClient.setCustomerLatitude(String.valueOf(mLatitude));
        mClient.setCustomerLongitude(String.valueOf(mLongitude));
        mClient.setCustomerLinkmanInfo(mLinkmanList);
        mClient.setChildSetIds(mChildSetIds);
        mClient.setCustomerAreaCode(mAreaCode);

        String gson = new Gson().toJson(mClient);
        if (isEdit) {
            // The edit request targets the client's own id and adds a formCode parameter; the
            // create request posts to the collection without one.
            OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerInfo/" + mClient.getId() + "?formCode=CustomerInfo&app_token=" + CurrentInformation.appToken)
                    .upJson(gson)
                    .execute(new StringAppProModelCallback(context) {
                        @Override
                        protected void onModelReceived(JSONObject jsonObjectResult) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            finish();
                        }
                    });
        } else {
            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerInfo/?app_token=" + CurrentInformation.appToken)
                    .upJson(gson)
                    .execute(new StringAppProModelCallback(context) {
                        @Override
                        protected void onModelReceived(JSONObject jsonObjectResult) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled, or that came back without extras, are ignored, so the form
        // keeps its current values.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle;
            switch (requestCode) {
                case ADD_LINKMAN:
                    bundle = data.getExtras();
                    // Appends the new contact and shows the contacts label that is hidden when the
                    // list is empty.
                    mLinkmanList.add((LinkmanInfo) bundle.getParcelable("linkmanInfo"));
                    mAdapter.notifyDataSetChanged();
                    mTvLinkman.setVisibility(View.VISIBLE);
                    break;
                case SHARE_PEOPLE:
                    List<PeopleList> peopleLists = data.getExtras().getParcelableArrayList("data");
                    if (peopleLists != null) {
                        // The previous share list is replaced completely, never merged. Names are
                        // joined with a comma after each one; for two people "A" and "B" this
                        // gives "A,B," and then "A,B".
                        mChildSetIds.clear();
                        StringBuilder peoples = new StringBuilder();
                        for (PeopleList peopleList : peopleLists) {
                            peoples.append(peopleList.getRealName()).append(",");
                            mChildSetIds.add(peopleList.getId());
                        }
                        if (peoples.length() > 0) {
                            peoples.deleteCharAt(peoples.length() - 1);//去除最后一个逗号
                        }
                        mBtnIsShare.setText(peoples);
                    }
                    break;
                case EDIT_LINKMAN:
                    bundle = data.getExtras();
                    // Overwrites the contact at the index saved when its row was tapped.
                    mLinkmanList.set(mPosition, (LinkmanInfo) bundle.getParcelable("linkmanInfo"));
                    mAdapter.notifyDataSetChanged();
                    break;
                case GET_ADDRESS:
                    bundle = data.getExtras();
                    mLongitude = bundle.getDouble("longitude");
                    mLatitude = bundle.getDouble("latitude");
                    String ad = bundle.getString("address");
                    String name = bundle.getString("name");
                    // The place name goes on the address button and the street address into the
                    // detail field, which then takes focus.
                    mBtnClientAd.setText(name);
                    mEtClientAd.setText(ad);
                    mEtClientAd.requestFocus();
                    break;
            }
        }
    }

    /**
     * Shows a three-level picker over the aligned region lists. The selected indices (p, c, d)
     * read province p, city c of mCities.get(p) and district d of mAreas.get(p).get(c). The names
     * are joined with no separator for display, and the codes are joined with commas into
     * mAreaCode.
     */
    private void showAreaPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ClientRegisterActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mProvinces.get(options1).getPickerViewText()
                        + mCities.get(options1).get(options2).getPickerViewText()
                        + mAreas.get(options1).get(options2).get(options3).getPickerViewText();
                mAreaCode = mProvinces.get(options1).getCode()+","
                        +mCities.get(options1).get(options2).getCode()+","
                        +mAreas.get(options1).get(options2).get(options3).getCode();
                mBtnRegion.setText(tx);
            }
        }).setTitleText("区域选择").build();
        pvOptions.setPicker(mProvinces, mCities, mAreas);
        pvOptions.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super so the touch is still delivered as usual afterwards.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtClientName, mEtClientNameEn, mEtClientAd);//隐藏软键盘
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The search object is released before the activity finishes tearing down, so no result
        // arrives afterwards.
        mPoiSearch.destroy();
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // No result, or no match for the name, leaves the address fields unchanged; other error
        // codes are ignored too, because only NO_ERROR is handled below.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> allAddr = poiResult.getAllPoi();
            // Needs at least one POI with a location. The first match then overwrites the address
            // name, detail and coordinates, even if an address was already picked.
            if (allAddr != null && allAddr.size() > 0 && allAddr.get(0).location != null) { //取第一个结果则为最合适的
                mBtnClientAd.setText(allAddr.get(0).name);
                mEtClientAd.setText(allAddr.get(0).address);
                mLongitude = allAddr.get(0).location.longitude;
                mLatitude = allAddr.get(0).location.latitude;
            }
        }
    }

    /**
     * Detail and indoor results are never requested here; these empty bodies exist only because
     * the listener interface requires them.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
