/*
 * Hands a project over to a chosen salesperson, or posts it to the release endpoint when the
 * HIGH_SEA_ID entry is selected, which is also the default. initData reads the project id and name
 * from the intent, preselects HIGH_SEA_ID and starts loading the salesperson list. Tapping the
 * receiver button shows a picker built from that list. If the list is empty, the tap reloads it
 * instead, and isGetSales blocks the picker while a load is running. On success, submit closes
 * this screen and any open SalesProjectDetailActivity.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.sales.entity.SalesList;
import com.zaltevo.ylcapplication.sales.ui.SalesProjectDetailActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectTransferActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_title_project_receiver)
    TextView mTvTitleProjectReceiver;
    @BindView(R.id.btn_project_receiver)
    Button mBtnProjectReceiver;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private String mProjectId;
    /**
     * Receiver id sent on submit. It starts as HIGH_SEA_ID and changes only when a list entry is
     * picked.
     */
    private String mSelectId;

    /**
     * True from request start until finish. While it is set, the receiver button shows a loading
     * toast instead of the picker.
     */
    private boolean isGetSales = false;

    private List<SalesList> mSalesLists = new ArrayList<>();
    /**
     * Parallel to mSalesLists: mSales[i] is the display name of mSalesLists.get(i), so an index
     * picked in the dialog maps straight to an id.
     */
    private String[] mSales;

    public static final String HIGH_SEA_ID = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_transfer;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.sales_project_over);
        ViewUtil.addRedStar(mTvTitleProjectReceiver);
    }

    @Override
    protected void initData() {
        mProjectId = getIntent().getStringExtra("id");
        mTvProjectName.setText(getIntent().getStringExtra("name"));
        mBtnProjectReceiver.setText(R.string.gong_hai_chi);
        mSelectId = HIGH_SEA_ID;

        requestSales();
    }

    @OnClick({R.id.btn_project_receiver, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_project_receiver:
                if (isGetSales) {
                    ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
                } else {
                    // An empty list means no load has filled it yet, so this tap retries the
                    // request instead of opening an empty dialog.
                    if (mSalesLists.size() > 0) {
                        new AlertDialog.Builder(context)
                                .setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_receiver))
                                .setItems(mSales, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mBtnProjectReceiver.setText(mSales[i]);
                                        // Index i is valid in both arrays because mSales was sized
                                        // from this same list in onSuccess.
                                        mSelectId = mSalesLists.get(i).getId();
                                    }
                                }).show();
                    } else {
                        requestSales();
                    }
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void requestSales() {
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/sale/customer/informationboard/sale?app_token="
                + CurrentInformation.appToken;
        OkGo.<BaseResponse<List<SalesList>>>get(url)
                .tag(context)
                .execute(new BaseJsonCallback<BaseResponse<List<SalesList>>>(context) {
                    @Override
                    public void onStart(Request<BaseResponse<List<SalesList>>, ? extends Request> request) {
                        super.onStart(request);
                        isGetSales = true;
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<List<SalesList>>> response) {
                        // The list and the name array are rebuilt together so they keep the same
                        // length. For example, three returned salespeople give mSales a length of
                        // 3.
                        mSalesLists = response.body().getData();
                        mSales = new String[mSalesLists.size()];
                        for (int i = 0; i < mSalesLists.size(); i++) {
                            mSales[i] = mSalesLists.get(i).getRealname();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Resetting the flag in onFinish clears it whether the request succeeded
                        // or failed, so the button is never stuck on the loading toast.
                        isGetSales = false;
                    }
                });
    }

    private void submit() {
        String url;
        String ip = CurrentInformation.ip;
        Map<String, String> param = new HashMap<>();
        param.put("id", mProjectId);
        param.put("remark", mEtRemark.getText().toString().trim());
        // The release request sends only id and remark. The hand-over request also needs
        // salesmanId, so that key is added only in the else branch.
        if (TextUtils.equals(HIGH_SEA_ID, mSelectId)) {
            url = ip + "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/projectRelease?app_token="
                    + CurrentInformation.appToken;
        } else {
            param.put("salesmanId", mSelectId);
            url = ip + "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/projectHandOver?app_token="
                    + CurrentInformation.appToken;
        }

        // The dialog is shown in onStart and dismissed in onFinish, so it stays up for the whole
        // request. A tap outside it does not cancel it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等...");

        Gson gson = new Gson();
        OkGo.<ModelResponse<ProjectRegister>>post(url)
                .upJson(gson.toJson(param))
                .tag(context)
                .execute(new ModelJsonCallback<ModelResponse<ProjectRegister>>(context) {
                    @Override
                    public void onStart(Request<ModelResponse<ProjectRegister>, ? extends Request> request) {
                        super.onStart(request);
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ModelResponse<ProjectRegister>> response) {
                        ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                        finish();
                        // The detail screen that opened this one is closed too, so the user does
                        // not return to a project that has already been handed over.
                        // a hand-over started from the tracking detail (TrackProjectDetailActivity) has no project detail to close
                        if (SalesProjectDetailActivity.mInstance != null) SalesProjectDetailActivity.mInstance.finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes to the DisplayUtils helper along with the remark field, and then
        // normal dispatch runs.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtRemark);
        return super.dispatchTouchEvent(ev);
    }
}
