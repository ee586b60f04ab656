/*
 * Transfers one client to a chosen salesperson. initData reads the client id and name from the
 * intent, defaults the receiver to HIGH_SEA_ID and loads the salesperson list. The receiver button
 * opens a picker built from that list, or reloads the list if it is still empty. Submit sends the
 * selected id in a PUT to the client's transfer endpoint and closes the screen on success.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.ModelJsonProCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.sales.entity.SalesList;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class SalesClientTransferActivity extends BaseToolBarActivity {
  /**
   * Receiver id submitted when the user never picks a name from the dialog.
   */
  public static final String HIGH_SEA_ID = "1";
  @BindView(R.id.btn_project_receiver) Button mBtnProjectReceiver;
  @BindView(R.id.btn_submit) Button mBtnSubmit;
  @BindView(R.id.tv_client_name) TextView mTvClientName;
  @BindView(R.id.tv_title_receiver) TextView mTvTitleReceiver;
  private String mClientId;
  private String mSelectId;
  /**
   * Names kept in the same order as mSalesLists, so the index of a dialog item is also the index
   * of its record.
   */
  private String[] mSales;
  /**
   * True between onStart and onFinish of the salesperson request.
   */
  private boolean isGetSales = false;
  private List<SalesList> mSalesLists = new ArrayList<>();

  @Override protected int getLayoutId() {
    return R.layout.sales_activity_client_transfer;
  }

  @Override protected void initView() {
    setTitle2(R.string.sales_client_transfer);
    ViewUtil.addRedStar(mTvTitleReceiver);
  }

  @Override protected void initData() {
    mClientId = getIntent().getStringExtra("id");
    mTvClientName.setText(getIntent().getStringExtra("name"));
    // Set before any selection, so submitting without opening the picker sends HIGH_SEA_ID.
    mSelectId = HIGH_SEA_ID;
    requestSales();
  }

  @OnClick({ R.id.btn_project_receiver, R.id.btn_submit }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        submit();
        break;
      case R.id.btn_project_receiver:
        // A request in flight shows a loading toast. A loaded list opens the picker. An empty list
        // starts a new request instead.
        if (isGetSales) {
          ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
        } else if (mSalesLists.size() > 0) {
          new AlertDialog.Builder(context).setCustomTitle(
              ViewUtil.dialogTitle(context, R.string.project_receiver))
              .setItems(mSales, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  mBtnProjectReceiver.setText(mSales[which]);
                  // The id comes from the record at the same index as the tapped name.
                  mSelectId = mSalesLists.get(which).getId();
                }
              })
              .show();
        } else requestSales();
        break;
    }
  }

  private void requestSales() {
    OkGo.<BaseResponse<List<SalesList>>>get(
        CurrentInformation.ip
            + "/zaltevo-company-employeeAdmin-view/api/sale/customer/informationboard/sale?app_token="
            + CurrentInformation.appToken).tag(context)
        .params("hide", 1)
        .execute(new BaseJsonCallback<BaseResponse<List<SalesList>>>(context) {
          @Override public void onStart(
              Request<BaseResponse<List<SalesList>>, ? extends Request> request) {
            super.onStart(request);
            isGetSales = true;
          }

          @Override public void onSuccess(Response<BaseResponse<List<SalesList>>> response) {
            // Replaces the list and rebuilds mSales in the same order, which keeps the picker
            // index aligned with the ids.
            mSalesLists = response.body().getData();
            mSales = new String[mSalesLists.size()];
            for (int i = 0; i < mSalesLists.size(); i++) {
              mSales[i] = mSalesLists.get(i).getRealname();
            }
          }

          @Override public void onFinish() {
            super.onFinish();
            // Cleared on success and on failure, so a later tap can retry through the empty-list
            // branch.
            isGetSales = false;
          }
        });
  }

  private void submit() {
    OkGo.<ModelResponse<ProjectRegister>>put(
        CurrentInformation.ip + String.format(
            "/zaltevo-company-employeeAdmin-view/api/sales/customerInfo/%s/transfer?app_token=",
            mClientId)
            + CurrentInformation.appToken).upJson(mSelectId).tag(context)
        .execute(new ModelJsonProCallback<ModelResponse<ProjectRegister>>(context) {
          @Override public void onSuccess(Response<ModelResponse<ProjectRegister>> response) {
            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
            // The screen closes only after a successful response and the success toast.
            finish();
          }
        });
  }
}
