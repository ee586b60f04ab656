/*
 * Shows one invoice application read from the launching intent and, when type is 0, collects
 * voucher photos, uploads them one at a time and then submits them with the invoice id. initView
 * picks the mode and fills the text fields through updateView; when type is 1 the voucher button
 * opens the attachment paths that end in .jpg or .png. Photos live in two lists that mirror the
 * grid: mUploadedImage holds server file records and mSelectedImage holds local paths still to
 * send. uploadImage compresses the head of the pending list, doUploadRequest sends it and calls
 * uploadImage again, and once the pending list is empty submit posts the uploaded records.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.FileObject;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 开票申请审核和开票记录详情
 */

public class InvoiceDetailActivity extends BaseToolBarActivity implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_invoice_code)
    TextView mTvInvoiceCode;
    @BindView(R.id.tv_apply_man)
    TextView mTvApplyMan;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @BindView(R.id.tv_tax_rate)
    TextView mTvTaxRate;
    @BindView(R.id.tv_invoice_money)
    TextView mTvInvoiceMoney;
    @BindView(R.id.tv_buyer_name)
    TextView mTvBuyerName;
    @BindView(R.id.tv_taxpayer_id)
    TextView mTvTaxpayerId;
    @BindView(R.id.tv_ad)
    TextView mTvAd;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_bank_of_deposit)
    TextView mTvBankOfDeposit;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_invoice_content)
    TextView mTvInvoiceContent;
    @BindView(R.id.btn_invoice_voucher)
    Button mBtnInvoiceVoucher;
    @BindView(R.id.invoice_voucher)
    LinearLayout mInvoiceVoucher;
    @BindView(R.id.tv_title_invoice_voucher)
    TextView mTvTitleInvoiceVoucher;
    @BindView(R.id.photo_grid)
    BGASortableNinePhotoLayout mPhotoGrid;
    @BindView(R.id.ll_invoice_voucher)
    LinearLayout mLlInvoiceVoucher;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Distinct request codes that let onActivityResult tell a picker result from a preview result.
     */
    private static final int RC_PHOTO_PREVIEW = 285;
    private static final int RC_CHOOSE_PHOTO = 538;


    /**
     * Set from the "data" extra and may be null, in which case initView leaves every field blank;
     * submit reads its id.
     */
    private InvoiceApply mInvoice;
    /**
     * Read from the "type" extra, defaulting to 0: 0 shows the photo grid and submit button, and
     * any other value shows the voucher button instead.
     */
    private int mType;
    /**
     * Created on the first upload and reused; it is dismissed on each failure and before submit.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Server file records of photos already uploaded, in grid order; submit sends them as
     * fileList.
     */
    private ArrayList<FileObject> mUploadedImage = new ArrayList<>();
    /**
     * Attachment paths opened by the voucher button; filled only when mType is 1.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoiced_detail;
    }

    @Override
    protected void initView() {
        mPhotoGrid.setDelegate(this);
        this.mType = getIntent().getIntExtra("type", 0);
        mInvoice = getIntent().getParcelableExtra("data");
        if (mType == 0) {
            setTitle2(R.string.project_invoice_create);
            mLlInvoiceVoucher.setVisibility(View.VISIBLE);
            mInvoiceVoucher.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            // Marks the voucher title as required, matching the check in onViewClicked that
            // refuses an empty submit.
            ViewUtil.addRedStar(mTvTitleInvoiceVoucher);
        } else {
            setTitle2(R.string.project_invoice_detail);
            mLlInvoiceVoucher.setVisibility(View.GONE);
            mInvoiceVoucher.setVisibility(View.VISIBLE);
            mBtnSubmit.setVisibility(View.GONE);
        }
        // Without an invoice the mode is still set up, but no field is filled.
        if (mInvoice == null) return;
        updateView();
    }

    @Override
    protected void initData() {

    }

    private void updateView() {
        mTvInvoiceCode.setText(mInvoice.getCode());
        mTvApplyMan.setText(mInvoice.getInvoiceApplyUserName());
        mTvApplyTime.setText(CommonUtil.formatTimeMinute(mInvoice.getInvoiceApplyDate()));
        mTvProjectName.setText(mInvoice.getProjectName());
        mTvInvoiceType.setText(mInvoice.getInvoiceTypeName());
        mTvTaxRate.setText(mInvoice.getInvoiceTaxRateValue());
        mTvInvoiceMoney.setText(CommonUtil.formatMoney(mInvoice.getOpenInvoiceMoney()));
        mTvBuyerName.setText(mInvoice.getPurchaserInvoiceName());
        mTvTaxpayerId.setText(mInvoice.getPurchaserInvoiceCode());
        mTvAd.setText(mInvoice.getAddress());
        mTvPhone.setText(mInvoice.getPhone());
        mTvBankOfDeposit.setText(mInvoice.getBank());
        mTvAccount.setText(mInvoice.getAccount());
        mTvInvoiceContent.setText(mInvoice.getInvoiceContent());

        if (1 == mType) {
            // 只保留图片格式的附件
            if (!TextUtils.isEmpty(mInvoice.getAttachmentFilePaths())) {
                Collections.addAll(mImages, TextUtils.split(mInvoice.getAttachmentFilePaths(), ","));
                // Drops any path not ending in lowercase .jpg or .png; i advances only when an
                // item is kept, because remove shifts the next item into slot i, so "a.pdf,b.jpg"
                // leaves just "b.jpg".
                for (int i = 0; i < mImages.size(); ) {
                    if (mImages.get(i).endsWith(".jpg") || mImages.get(i).endsWith(".png"))
                        i++;
                    else mImages.remove(i);
                }
            }
        }
    }


    @OnClick({R.id.btn_invoice_voucher, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_voucher:
                ViewUtil.showPhoto(context, mImages);
                break;
            // Submitting needs at least one photo, pending or uploaded; otherwise the upload chain
            // starts and ends in submit.
            case R.id.btn_submit:
                //提交
                if (mSelectedImage.size() == 0 && mUploadedImage.size() == 0)
                    ToastUtil.showToast(getApplicationContext(), "请先上传凭证");
                else uploadImage();
                break;
        }
    }

    /**
     * Posts the invoice id and the uploaded file records as JSON, with the app token in the query,
     * and on a received model confirms and closes the activity. It is reached only from
     * uploadImage once no pending photo is left.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mInvoice.getId());
        params.put("fileList", mUploadedImage);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceManager/openInvoice?app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(params))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject object) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理上传图片
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        // A pick appends to both the grid and the pending list, and mSelectedSize is reset to the
        // new pending count so progress restarts. A preview returns the photos the user kept,
        // which replace the grid and are split back into the two lists.
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedSize = mSelectedImage.size();
                break;
            case RC_PHOTO_PREVIEW:
                ArrayList<String> data1 = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                mPhotoGrid.setData(data1);
                splitPhotos(data1);
                break;
        }
    }

    /** Rebuilds the uploaded and the pending lists from the grid's photos, in grid order. */
    private void splitPhotos(List<String> data1) {
        // Uploaded records are matched back by file path from a copy, so a remote photo dropped in
        // the preview loses its record, and any path not starting with http counts as pending. For
        // example, a grid holding a remote path and then a local one yields one record and one
        // pending path.
        mSelectedImage.clear();
        List<FileObject> temp = new ArrayList<>(mUploadedImage);
        mUploadedImage.clear();
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).startsWith("http")) {
                for (FileObject fileObject : temp) {
                    if (TextUtils.equals(data1.get(i), fileObject.getFilePath()))
                        mUploadedImage.add(fileObject);
                }
            } else mSelectedImage.add(data1.get(i));
        }
        mSelectedSize = mSelectedImage.size();
    }

    /**
     * Local paths still to upload; the head is the next one sent, and it is removed only after the
     * server accepts it.
     */
    private List<String> mSelectedImage = new ArrayList<>();
    /**
     * Pending count when the current run began, used as the progress denominator.
     */
    private int mSelectedSize = 0;

    /**
     * Drives a sequential upload: each call handles only the first pending photo, and the success
     * path calls back here until the list is empty, after which submit runs.
     */
    private void uploadImage() {
        if (mSelectedImage.size() > 0) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) mProgressDialog.show();
            // ignoreBy(100) sets the size in kilobytes below which Luban leaves the file
            // unchanged; the resulting file goes to doUploadRequest.
            Luban.with(context).load(mSelectedImage.get(0)).ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            doUploadRequest(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mProgressDialog.dismiss();
                            // The failed photo stays at the head of the pending list, so the next
                            // submit retries it; the message numbers it as the uploaded count plus
                            // one.
                            ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            submit();
        }

    }

    /**
     * Sends one compressed file as the multipart field fileList and expects a JSON array holding
     * one file record back.
     */
    private void doUploadRequest(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sys/yqg/upload/uploadEntity?app_token=" + CurrentInformation.appToken)
                .addFileParams("fileList", files)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String data) throws JSONException {
                        JSONArray array = new JSONArray(data);
                        // Only a one-element reply advances the chain: the record is stored, the
                        // head is removed, and then the next photo starts.
                        if (array.length() == 1) {
                            mUploadedImage.add(new Gson().fromJson(array.optString(0), FileObject.class));
                            mSelectedImage.remove(0);
                            // Progress counts photos, not bytes: with mSelectedSize 4 and 3 still
                            // pending, (4 - 3) / 4 * 100 gives 25.
                            mProgressDialog.setMessage("已上传" + (int) ((float) (mSelectedSize - mSelectedImage.size()) / ((float) mSelectedSize) * 100) + "%");
                            uploadImage();
                        }
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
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

    /**
     * After the platform teardown, hands this activity to the application's remove method.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        splitPhotos(models);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        addPhoto();
    }

    private static final int PRC_PHOTO_PICKER = 475;

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Keeps the lists in step with the grid by mapping the grid position to one of them, then
     * removes the grid item.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // 网格中已上传的图片排在待上传的图片之前
        if (mSelectedImage.size() == 0) {
            mUploadedImage.remove(position);
        } else if (mUploadedImage.size() == 0) mSelectedImage.remove(position);
        else {
            // Example: with 2 uploaded and 3 pending, position 3 is past the uploaded part, so
            // pending index 3 - 2 = 1 is removed.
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
        // Every grid photo is passed as selected, so the preview returns the ones the user leaves
        // ticked, handled as RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotoGrid.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    /**
     * Nothing is needed here, because addPhoto reruns through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards the results to EasyPermissions, which calls the two callbacks above and reruns
     * addPhoto on a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
