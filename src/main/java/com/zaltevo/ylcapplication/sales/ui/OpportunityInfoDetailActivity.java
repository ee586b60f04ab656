/*
 * Loads one sales opportunity by the id passed in the launching Intent and shows its customer,
 * contact and project fields. Each onResume calls requestData, which fetches the record through
 * OpportunityInfoService, parses the JSON into the detail field with Gson and then calls updateUI
 * to fill the bound views. The toolbar action opens the history screen for the same id, and the
 * pick-up button sends a pick-up request and closes this screen when it succeeds. The service is
 * created in initData and is needed before either request can be sent.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoDetail;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoDetailCustomer;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoDetailProjectInfo;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoService;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.List;

/**
 * 商机-详情
 *
 */

public class OpportunityInfoDetailActivity extends BaseToolBarActivity implements View.OnClickListener {
    @BindView(R.id.ll_customer_info)
    LinearLayout mLayoutCustomerInfo;
    @BindView(R.id.tv_opportunity_info_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_opportunity_info_customer_name_en)
    TextView mTvCustomerNameEn;
    @BindView(R.id.tv_opportunity_info_customer_belong_to)
    TextView mTvCustomerBelongTo;
    @BindView(R.id.tv_opportunity_info_customer_grade)
    TextView mTvCustomerGrade;
    @BindView(R.id.tv_opportunity_info_customer_status)
    TextView mTvCustomerStatus;
    @BindView(R.id.tv_opportunity_info_customer_business_name)
    TextView mTvCustomerBusinessName;
    @BindView(R.id.tv_opportunity_info_customer_section)
    TextView mTvCustomerSection;
    @BindView(R.id.tv_opportunity_info_customer_address)
    TextView mTvCustomerAddress;
    @BindView(R.id.tv_collection_man)
    TextView mTvCollectionMan;
    @BindView(R.id.tv_collection_time)
    TextView mTvCollectionTime;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_type)
    TextView mTvProjectType;
    @BindView(R.id.tv_project_stage)
    TextView mTvProjectStage;
    @BindView(R.id.tv_project_source)
    TextView mTvProjectSource;
    @BindView(R.id.tv_project_ad)
    TextView mTvProjectAd;
    @BindView(R.id.tv_project_desc)
    TextView mTvProjectDesc;
    @BindView(R.id.tv_expect_date_of_signing)
    TextView mTvExpectDateOfSigning;
    @BindView(R.id.tv_estimated_amount_of_signing)
    TextView mTvEstimatedAmountOfSigning;
    @BindView(R.id.tv_expect_date_of_commence)
    TextView mTvExpectDateOfCommence;
    @BindView(R.id.tv_expect_date_of_complete)
    TextView mTvExpectDateOfComplete;
    @BindView(R.id.tv_transaction_probability)
    TextView mTvTransactionProbability;
    @BindView(R.id.ll_contact_add)
    LinearLayout mLayoutAddContact;

    private Context mContext;

    /**
     * 商机ID
     */
    private String opportunityInfoId = "";

    /**
     * Created in initData and shared by requestData and pickUpData, so neither may run before
     * initData.
     */
    private OpportunityInfoService mService;

    /**
     * Holds the most recent parsed response; updateUI reads only this field, so it must be set
     * before updateUI is called.
     */
    private OpportunityInfoDetail detail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_opportunity_info_detail;
    }

    @Override
    protected void initView() {
        mContext = this;
        // The id comes from the "id" extra and is null when the extra is absent; pickUpData treats
        // null like an empty id because TextUtils.isEmpty returns true for both.
        opportunityInfoId = getIntent().getStringExtra("id");

        setTitle3(getString(R.string.sales_project_detail));
        showActionText(R.string.history, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen reads the id under its own KEY_PARAM key, not under "id".
                startActivity(new Intent(mContext, OpportunityInfoHistoryActivity.class)
                    .putExtra(OpportunityInfoHistoryActivity.KEY_PARAM, opportunityInfoId));
            }
        });

        findViewById(R.id.btn_pick_up).setOnClickListener(this);
    }

    @Override
    protected void initData() {

        mService = new OpportunityInfoService(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume means the fields are refreshed whenever the user comes back
        // from another screen, such as the history screen.
        requestData();
    }

    private void requestData() {

        mService.getDetailById(opportunityInfoId, new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String response) {
                // An empty body leaves detail and the views as they were, so a failed refresh
                // keeps the last data on screen.
                if (TextUtils.isEmpty(response)) {
                    return;
                }

                detail = new Gson().fromJson(response, OpportunityInfoDetail.class);

                updateUI();
            }
        });
    }

    /**
     * Does nothing without an id; on success it shows a confirmation toast and finishes, so the
     * user returns to the previous screen.
     */
    private void pickUpData() {
        if (TextUtils.isEmpty(opportunityInfoId)) {
            return;
        }
        mService.pickUp(opportunityInfoId, new StringProToastCallback(mContext) {
            @Override
            protected void onDataReceived(String response) {
                Toast.makeText(mContext, "商机捡取成功！", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick_up:
                pickUpData();
                break;
            default:
                break;
        }
    }

    /**
     * Each section is filled only when its part of the response is present; a missing customer or
     * project section leaves those views unchanged.
     */
    private void updateUI() {
        if (detail.getCustomer() != null) {
            OpportunityInfoDetailCustomer customer = detail.getCustomer();
            mTvCustomerName.setText(customer.getCustomerNameCn());
            mTvCustomerNameEn.setText(customer.getCustomerNameEn());
            mTvCustomerBelongTo.setText(customer.getUserName());
            mTvCustomerGrade.setText(customer.getGradeName());
            String customerStatus = "";
            // Only state 1 and state 0 get a label; any other value shows empty text.
            if (customer.getCustomerState() == 1) {
                customerStatus = "正常";
            } else if (customer.getCustomerState() == 0) {
                customerStatus = "停用";
            }
            mTvCustomerStatus.setText(customerStatus);
            mTvCustomerBusinessName.setText(customer.getIndustryCategoryName());
            mTvCustomerSection.setText(customer.getCustomerAddress());
            mTvCustomerAddress.setText(customer.getCustomerDetailedAddress());

            if (customer.getLinkmans() != null) {
                // Clearing the container first stops contact rows from piling up when onResume
                // loads the data again.
                mLayoutAddContact.removeAllViews();
                List<OpportunityInfoDetailCustomer.LinkmansBean> linkmansList = customer.getLinkmans();
                for (int i = 0; i < linkmansList.size(); i++) {
                    View contactView = LayoutInflater.from(mContext).inflate(R.layout.include_opportunity_info_detail_contact_item, null);
                    final TextView tvContactText = contactView.findViewById(R.id.tv_customer_contact_text);
                    final TextView tvContactInfo = contactView.findViewById(R.id.tv_customer_contact_info);
                    // Rows are numbered from 1, so the first contact gets index 1 in the label
                    // format.
                    tvContactText.setText(String.format(getString(R.string.opportunity_info_customer_contact_text), (i + 1)));

                    String strPhone1 = "";
                    String strPhone2 = "";
                    String phone1 = linkmansList.get(i).getLinkmanPhone1();
                    String phone2 = linkmansList.get(i).getLinkmanPhone2();
                    if (!TextUtils.isEmpty(phone1)) {
                        strPhone1 = phoneNoHide(phone1);
                    }
                    // The comma is added only when a first number is present: phone1 "13812345678"
                    // and phone2 "13987654321" give "138****5678,139****4321", while an empty
                    // phone1 gives just "139****4321".
                    if (TextUtils.isEmpty(strPhone1)) {
                        if (!TextUtils.isEmpty(phone2)) {
                            strPhone2 = phoneNoHide(phone2);
                        }
                    } else {
                        strPhone2 = TextUtils.isEmpty(phone2) ? "" : "," + phoneNoHide(phone2);
                    }
                    String strPhone = strPhone1 + strPhone2;
                    // The numbers appear in brackets after the name only if at least one exists,
                    // so a contact with no phones shows only the name.
                    tvContactInfo.setText(customer.getLinkmans().get(i).getLinkmanName() + (TextUtils.isEmpty(strPhone) ? "" : "(" + strPhone + ")"));

                    mLayoutAddContact.addView(contactView);
                }
            }
        }

        if (detail.getOpportunityInfo() != null) {
            OpportunityInfoDetailProjectInfo info = detail.getOpportunityInfo();
            mTvCollectionMan.setText(info.getCollectorName());
            mTvCollectionTime.setText(info.getCollectionDate());
            mTvProjectName.setText(info.getProjectName());
            mTvProjectType.setText(info.getProjectTypeName());
            mTvProjectStage.setText(info.getProjectStageName());
            mTvProjectSource.setText(info.getProjectSourceName());
            mTvProjectAd.setText(info.getProjectAddress());
            mTvProjectDesc.setText(info.getProjectDes());
            mTvEstimatedAmountOfSigning.setText(CommonUtil.formatMoney(info.getForecastSignMoney()));
            mTvExpectDateOfSigning.setText(info.getForecastSignDate());
            mTvExpectDateOfCommence.setText(info.getForecastStartDate());
            mTvExpectDateOfComplete.setText(info.getForecastEndDate());
            // Appends a percent sign to the string form of the value, with no rounding or
            // formatting applied.
            mTvTransactionProbability.setText(String.valueOf(info.getTransactionProbability()).concat("%"));
        }
    }

    /**
     * 电话号码中间四位变****
     *
     * @param phone 电话号码
     */
    public static String phoneNoHide(final String phone) {
        // Masks the middle four digits of every run of eleven digits, for example "13812345678"
        // becomes "138****5678"; input without such a run is returned unchanged, and a null
        // argument would throw, which is why callers check for empty strings first.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
