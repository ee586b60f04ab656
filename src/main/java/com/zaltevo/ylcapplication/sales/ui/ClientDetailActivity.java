package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.entity.ClientDetail;
import com.zaltevo.ylcapplication.sales.entity.ClientRegister;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;

import org.json.JSONObject;

/**
 * 客户详情：基本信息、联系人和项目。非只读（read 为 false，即本人的客户）时可编辑和转移客户。
 */
public class ClientDetailActivity extends BaseToolBarActivity {

    private TextView mTvClientName;
    private TextView mTvClientNameEn;
    private TextView mTvClientLevel;
    private TextView mTvClientStatus;
    private TextView mTvIndustry;
    private TextView mTvRegion;
    private TextView mTvClientAd;
    private TextView mTvSalesman;
    private TextView mTvSharedPerson;
    private TextView mTvCreateDate;
    private LinearLayout mLlLinkman;
    private LinearLayout mLlProject;
    private Button mBtnTransfer;

    private String mId;
    private boolean isRead;
    private ClientDetail mClient;

    @Override
    protected int getLayoutId() {
        return R.layout.sales_activity_client_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.sales_client_detail);
        mId = getIntent().getStringExtra("id");
        isRead = getIntent().getBooleanExtra("read", true);
        mTvClientName = (TextView) findViewById(R.id.tv_client_name);
        mTvClientNameEn = (TextView) findViewById(R.id.tv_client_name_en);
        mTvClientLevel = (TextView) findViewById(R.id.tv_client_level);
        mTvClientStatus = (TextView) findViewById(R.id.tv_client_status);
        mTvIndustry = (TextView) findViewById(R.id.tv_industry);
        mTvRegion = (TextView) findViewById(R.id.tv_region);
        mTvClientAd = (TextView) findViewById(R.id.tv_client_ad);
        mTvSalesman = (TextView) findViewById(R.id.tv_salesman);
        mTvSharedPerson = (TextView) findViewById(R.id.tv_shared_person);
        mTvCreateDate = (TextView) findViewById(R.id.tv_create_date);
        mLlLinkman = (LinearLayout) findViewById(R.id.ll_linkman);
        mLlProject = (LinearLayout) findViewById(R.id.ll_project);
        mBtnTransfer = (Button) findViewById(R.id.btn_transfer);
        if (isRead) {
            mBtnTransfer.setVisibility(View.GONE);
        } else {
            showNextText(R.string.edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit();
                }
            });
            mBtnTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, SalesClientTransferActivity.class)
                            .putExtra("id", mId)
                            .putExtra("name", mClient == null ? "" : mClient.getCustomerNameCn()));
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    //编辑、转移后回到界面时刷新
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        OkGo.<BaseResponse<ClientDetail>>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/sale/customer/informationboard/detail/" + mId
                + "?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .execute(new BaseJsonCallback<BaseResponse<ClientDetail>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ClientDetail>> response) {
                        mClient = response.body().getData();
                        if (mClient != null) {
                            showClient();
                        }
                    }
                });
    }

    private void showClient() {
        mTvClientName.setText(mClient.getCustomerNameCn());
        mTvClientNameEn.setText(mClient.getCustomerNameEn());
        mTvClientLevel.setText(mClient.getGradeName());
        String[] states = getResources().getStringArray(R.array.client_status);
        if (mClient.getCustomerState() >= 0 && mClient.getCustomerState() < states.length) {
            mTvClientStatus.setText(states[mClient.getCustomerState()]);
        }
        mTvIndustry.setText(mClient.getIndustryCategoryName());
        mTvRegion.setText(mClient.getCustomerArea());
        StringBuilder address = new StringBuilder();
        if (!CommonUtil.isNull(mClient.getCustomerAddress())) {
            address.append(mClient.getCustomerAddress());
        }
        if (!CommonUtil.isNull(mClient.getCustomerDetailedAddress())) {
            address.append(mClient.getCustomerDetailedAddress());
        }
        mTvClientAd.setText(address);
        mTvSalesman.setText(mClient.getUserName());
        mTvSharedPerson.setText(mClient.getSharedPersons());
        mTvCreateDate.setText(mClient.getCreateDate());

        mLlLinkman.removeAllViews();
        if (mClient.getLinkmans() != null) {
            for (ClientDetail.LinkmansBean linkman : mClient.getLinkmans()) {
                String phone = linkman.getLinkmanWorkTell();
                if (CommonUtil.isNull(phone)) {
                    phone = linkman.getLinkmanPhone1();
                }
                addRow(mLlLinkman, linkman.getLinkmanName(), CommonUtil.isNull(phone) ? linkman.getLinkmanPost() : phone);
            }
        }
        mLlProject.removeAllViews();
        if (mClient.getProjects() != null) {
            for (final ClientDetail.ProjectsBean project : mClient.getProjects()) {
                View row = addRow(mLlProject, project.getProjectName(), project.getSalesmanName());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, SalesProjectDetailActivity.class)
                                .putExtra("id", project.getId())
                                .putExtra("read", !android.text.TextUtils.equals(CurrentInformation.ownerId, project.getSalesmanId())));
                    }
                });
            }
        }
    }

    private View addRow(LinearLayout parent, String title, String hint) {
        View row = getLayoutInflater().inflate(R.layout.list_item_title_content_hint, parent, false);
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_content)).setText("");
        ((TextView) row.findViewById(R.id.tv_hint)).setText(hint);
        parent.addView(row);
        return row;
    }

    /**
     * 取客户登记信息后进入编辑
     */
    private void edit() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerInfo/" + mId)
                .tag(context)
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        ClientRegister client = new Gson().fromJson(model.toString(), ClientRegister.class);
                        startActivity(new Intent(context, ClientRegisterActivity.class).putExtra("data", client));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(context);
    }
}
