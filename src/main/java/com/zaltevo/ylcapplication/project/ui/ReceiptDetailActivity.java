/*
 * Shows one receipt record, looked up by the "id" extra in the launching Intent. initView sets the
 * title and initData sends a GET request to the receive-money manager endpoint. When it succeeds,
 * the record's text fields are copied into the bound views and its comma-separated attachment
 * paths are filtered into an image list. The invoice-voucher button later reads that list, so it
 * has images only once the request has returned.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description: 收据详情
 */

public class ReceiptDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_receipt_code)
    TextView mTvReceiptCode;
    @BindView(R.id.tv_apply_man)
    TextView mTvApplyMan;
    @BindView(R.id.tv_apply_date)
    TextView mTvApplyDate;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_apply_receipt_money)
    TextView mTvApplyReceiptMoney;
    @BindView(R.id.tv_receipt_money)
    TextView mTvReceiptMoney;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_ad)
    TextView mTvBankAd;
    @BindView(R.id.tv_reamrk)
    TextView mTvReamrk;
    @BindView(R.id.btn_invoice_voucher)
    Button mBtnInvoiceVoucher;
    @BindView(R.id.invoice_voucher)
    LinearLayout mInvoiceVoucher;
    /**
     * Image paths for the voucher viewer, filled only in onSuccess; it stays empty until the
     * request succeeds or when the record has no image attachments.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle2(R.string.project_receipt_detail_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_detail;
    }

    @Override
    protected void initData() {
        // The record id is appended to the URL as a path segment, so the launching Intent must
        // supply the "id" extra.
        String id = getIntent().getStringExtra("id");
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyManager/" + id;
        // Tagging the request with the context lets OkGo cancel it by that tag.
        OkGo.<ModelResponse<ReceiptApply>>get(url)
                .tag(context)
                .execute(new ModelJsonCallback<ModelResponse<ReceiptApply>>(context) {
                    @Override
                    public void onSuccess(Response<ModelResponse<ReceiptApply>> response) {
                        ReceiptApply model = response.body().getModel();
                        // When the body has no model, every view keeps its layout text and the
                        // image list stays empty.
                        if (null != model) {
                            mTvReceiptCode.setText(model.getCode());
                            mTvApplyMan.setText(model.getReceiveApplyUserName());
                            mTvApplyDate.setText(model.getReceiveApplyDateStr());
                            mTvProjectName.setText(model.getProjectName());
                            // Both money values are converted to double before formatting, so the
                            // apply and reality amounts must be present in the model.
                            mTvApplyReceiptMoney.setText(CommonUtil.formatMoney(model.getReceiveApplyMoney().doubleValue()));
                            mTvReceiptMoney.setText(CommonUtil.formatMoney(model.getReceiveRealityMoney().doubleValue()));
                            mTvBankName.setText(model.getBankName());
                            mTvBankAccount.setText(model.getBankAccount());
                            mTvBankAd.setText(model.getBankAddress());
                            mTvReamrk.setText(model.getRemark());

                            // 凭证信息
                            if (!TextUtils.isEmpty(model.getAttachmentFilePaths())) {
                                // Splits on commas, so "a.jpg,b.pdf,c.png" yields three entries
                                // before filtering.
                                Collections.addAll(mImages, TextUtils.split(model.getAttachmentFilePaths(), ","));
                                // The index moves forward only when an entry is kept, because
                                // removing one shifts the next entry into slot i. In the example
                                // above, "b.pdf" is removed at index 1 and "c.png" is then checked
                                // at that same index. The match is case-sensitive, so "x.JPG" is
                                // removed as well.
                                for (int i = 0; i < mImages.size(); ) {
                                    // 剔除不是以jpg或png结尾的字符串
                                    if (!mImages.get(i).endsWith(".jpg") && !mImages.get(i).endsWith(".png")) {
                                        mImages.remove(i);
                                    } else {
                                        i++;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.btn_invoice_voucher)
    public void onViewClicked() {
        // Opens the photo viewer only when filtering left at least one image; otherwise it shows a
        // short toast.
        if (mImages.size() > 0) {
            ViewUtil.showPhoto(context, mImages);
        } else {
            ToastUtil.showToast(getApplicationContext(), "暂无图片");
        }
    }
}
