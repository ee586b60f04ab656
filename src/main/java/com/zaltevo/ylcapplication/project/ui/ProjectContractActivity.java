/*
 * Shows one project's contract: a first query fills the header fields, then a second query, keyed
 * by that contract's id, fills the payment-method rows below the header. onCreate runs initView
 * and then requestData. requestData's callback stores mContractId and only then calls requestList,
 * so the payment query never starts before the detail has arrived. The "next" text opens
 * ProjectContractListActivity only once mContractId is set. Both requests are tagged with this
 * activity and cancelled in onDestroy.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.ContractDetail;
import com.zaltevo.ylcapplication.entity.ContractPayment;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectContractPaymentAdapter;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 合同详情界面
 */
public class ProjectContractActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * These views belong to the inflated header, not to the activity layout, so initView finds
     * them through head.findViewById; they stay blank until requestData's response arrives.
     */
    private TextView mTvProjectName, mTvContractName, mTvFirstParty, mTvSecondParty, mTvSignAmount, mTvSignDate,
            mTvWarrantyPeriod;

    /**
     * Created over an empty list in initView; requestList is the only place that adds rows to it.
     */
    private ProjectContractPaymentAdapter mAdapter;

    /**
     * Taken from the intent's "id" extra in initView and appended to the detail query's formCode,
     * so initView must run before requestData.
     */
    private String mProjectId;

    private Context mContext;

    /**
     * Null until the detail response is parsed; it gates the tv_next click and forms the formCode
     * of the payment query.
     */
    private String mContractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        // Kept as a field because the anonymous callbacks and View.inflate need a Context.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        // The order matters: requestData reads mProjectId and its callback writes into header
        // views, and initView sets up both.
        initView();
        requestData();
    }

    private void initView() {
        mProjectId = getIntent().getStringExtra("id");

        ImageView imageBack = (ImageView) findViewById(R.id.iv_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.project_contract_detail);
        title.setOnClickListener(this);

        TextView next = (TextView) findViewById(R.id.tv_next);
        next.setText(R.string.project_contract_list);
        next.setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.list_view);
        // Inflated with a null parent because addHeaderView attaches it to the ListView itself.
        View head = View.inflate(mContext, R.layout.project_head_view_contract_detail, null);

        mTvProjectName = (TextView) head.findViewById(R.id.tv_project_name);
        mTvContractName = (TextView) head.findViewById(R.id.tv_contract_name);
        mTvFirstParty = (TextView) head.findViewById(R.id.tv_first_party);
        mTvSecondParty = (TextView) head.findViewById(R.id.tv_second_party);
        mTvSignAmount = (TextView) head.findViewById(R.id.tv_sign_amount);
        mTvSignDate = (TextView) head.findViewById(R.id.tv_sign_date);
        mTvWarrantyPeriod = (TextView) head.findViewById(R.id.tv_warranty_period);

        // The header is added before setAdapter, the order older ListView versions require.
        listView.addHeaderView(head);

        List<ContractPayment> list = new ArrayList<>();

        // The adapter shows only the payment rows; the header occupies position 0 of the ListView
        // ahead of them.
        mAdapter = new ProjectContractPaymentAdapter(mContext, R.layout.project_item_list_payment, list);

        listView.setAdapter(mAdapter);
    }

    private void requestData() {
        PagingParam pagingParam = new PagingParam();
        // Page 1 of ten rows starting at 0; only the first row of the result is read in
        // handleRows.
        pagingParam.setLimit(10);
        pagingParam.setPage(1);
        pagingParam.setStart(0);

        // The paging object is sent as the JSON request body, while the filter goes in the query
        // string.
        String json = new Gson().toJson(pagingParam);

        StringBuilder sb = new StringBuilder();
        sb.append(CurrentInformation.ip);

        sb.append("/zaltevo-company-employeeAdmin-view");

        sb.append("/api");

        sb.append("/projects");

        sb.append("/new");

        sb.append("/contractNew");

        sb.append("/query");

        // The project id picks the record, e.g. id 42 gives formCode=ContractNew_42; a null id
        // would be appended as the text "null".
        sb.append("?formCode=ContractNew_").append(mProjectId);

        // The session token from CurrentInformation travels as a query parameter, not as a header.
        sb.append("&app_token=").append(CurrentInformation.appToken);

        String url = sb.toString();

        // The tag(this) is what lets cancelTag in onDestroy drop this request if the screen closes
        // first.
        OkGo.<String>post(url).tag(this).upJson(json).execute(new
                                                                      StringAppCallback
                                                                      (mContext) {
                                                                  @Override
                                                                  protected
                                                                  void
                                                                  handleRows
                                                                          (JSONObject jsonObject, JSONArray jsonArray) {
                                                                      // optString(0) returns an empty string when the
                                                                      // array is empty, and Gson parses that to null, so
                                                                      // the header stays blank and requestList is never
                                                                      // called.
                                                                      String item = jsonArray.optString(0);

                                                                      Gson gson = new Gson();

                                                                      ContractDetail contractDetail = gson
                                                                              .fromJson(item, ContractDetail.class);

                                                                      if (contractDetail != null) {
                                                                          mTvProjectName.setText(contractDetail
                                                                                                         .getProjectName());
                                                                          mTvContractName.setText(contractDetail
                                                                                                          .getProjectContractName());
                                                                          mTvFirstParty.setText(contractDetail
                                                                                                        .getContractPartyA());
                                                                          mTvSecondParty.setText(contractDetail
                                                                                                         .getContractPartyB());
                                                                          // The amount is formatted by ViewUtil and then
                                                                          // suffixed with the currency character.
                                                                          mTvSignAmount.setText(ViewUtil.formatDoubleToString(contractDetail
                                                                                                                                          .getProjectMoney()).concat("元"));
                                                                          mTvSignDate.setText(contractDetail
                                                                                                      .getContractDate());
                                                                          // String.valueOf turns the warranty value into text
                                                                          // before the localized year unit is appended.
                                                                          mTvWarrantyPeriod.setText(String
                                                                                                            .valueOf(contractDetail
                                                                                                                             .getExpirationDate()).concat(getString(R.string.year)));

                                                                          // Stored before requestList, which reads it to build
                                                                          // its formCode; it also enables the tv_next click.
                                                                          mContractId = contractDetail.getId();

                                                                          requestList();
                                                                      }
                                                                  }
                                                              });
    }

    private void requestList() {
        PagingParam pagingParam = new PagingParam();
        // One page with a limit of 100000 rows, so every payment row comes back in a single
        // response and no paging is done.
        pagingParam.setLimit(100000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);

        String json = new Gson().toJson(pagingParam);

        StringBuilder sb = new StringBuilder();
        sb.append(CurrentInformation.ip);

        sb.append("/zaltevo-company-employeeAdmin-view");

        sb.append("/api");

        sb.append("/projects");

        sb.append("/new");

        sb.append("/contractPaymentMethod");

        sb.append("/query");

        // Keyed by the contract id from the detail response, e.g. contract "7" gives
        // formCode=ContractPaymentMethodNew_7.
        sb.append("?formCode=ContractPaymentMethodNew_").append(mContractId);

        sb.append("&app_token=").append(CurrentInformation.appToken);

        String url = sb.toString();

        OkGo.<String>post(url).tag(this).upJson(json).execute(new
                                                                      StringAppCallback
                                                                      (mContext) {
                                                                  @Override
                                                                  protected
                                                                  void
                                                                  handleRows
                                                                          (JSONObject jsonObject, JSONArray jsonArray) {
                                                                      Gson gson = new Gson();
                                                                      // The whole rows array is re-serialized and parsed
                                                                      // as a list; the TypeToken carries the generic
                                                                      // element type Gson needs.
                                                                      List<ContractPayment> list = gson.fromJson
                                                                              (jsonArray
                                                                                       .toString(), new
                                                                                       TypeToken<List<ContractPayment>>() {
                                                                              }.getType());

                                                                      // The rows are appended to whatever the adapter
                                                                      // holds. requestList runs once per detail response,
                                                                      // so they are added only once.
                                                                      mAdapter.addAll(list);
                                                                  }
                                                              });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Before the detail response has set mContractId, tapping "next" does nothing.
                if (!CommonUtil.isNull(mContractId)) {
                    // Passes the contract id under "id", the extra ProjectContractListActivity
                    // reads for its query.
                    Intent intent = new Intent(mContext, ProjectContractListActivity.class)
                            .putExtra("id", mContractId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy so their callbacks do not write
        // into views of a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
