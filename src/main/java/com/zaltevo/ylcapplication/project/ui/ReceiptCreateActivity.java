/*
 * Lets a user record the money actually received against a receipt application passed in the
 * intent: it shows the application, lets the user pick or edit a bank account and attach voucher
 * photos, then posts the real amount. Photos live in two lists that must stay in step with the
 * grid: local paths still to upload in mSelectedImage and server records already uploaded in
 * mUploadedImage. Submitting runs a chain in which uploadImage compresses the first pending photo,
 * doUploadRequest sends it and on success moves it to the uploaded list and calls uploadImage
 * again, and once nothing is pending submit validates the form and posts the receipt as JSON. The
 * bank and photo screens report back through onActivityResult, told apart by the request codes.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.FileObject;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.project.entity.ReceiptBank;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReceiptCreateActivity extends BaseToolBarActivity implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_create;
    }

    /**
     * Request codes that tell apart the permission request and the four screens started for a
     * result, as matched in onActivityResult.
     */
    private static final int PRC_PHOTO_PICKER = 475;
    private static final int RC_CHOOSE_PHOTO = 538;
    private static final int CHOOSE_BANK = 155;
    private static final int EDIT_BANK = 893;

    private static final int RC_PHOTO_PREVIEW = 285;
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
    @BindView(R.id.tv_reamrk)
    TextView mTvRemark;
    @BindView(R.id.tv_title_name_of_bank)
    TextView mTvTitleNameOfBank;
    @BindView(R.id.tv_edit_bank)
    TextView mTvEditBank;
    @BindView(R.id.btn_name_of_bank)
    Button mBtnNameOfBank;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_ad)
    TextView mTvBankAd;
    @BindView(R.id.ll_bank_info)
    LinearLayout mLlBankInfo;
    @BindView(R.id.tv_title_apply_receipt_money)
    TextView mTvTitleApplyReceiptMoney;
    @BindView(R.id.et_receipt_money)
    EditText mEtReceiptMoney;
    @BindView(R.id.photo_grid)
    BGASortableNinePhotoLayout mPhotoGrid;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Application read from the intent; submit fills in the amount, bank id and uploaded files and
     * sends it as the request body. It is null if the intent carried none, and submit then
     * refuses.
     */
    private ReceiptApply mReceipt;
    /**
     * Server records of photos already uploaded. This list becomes the receipt's file list, and
     * its size plus one numbers the failing photo in error toasts.
     */
    private ArrayList<FileObject> mUploadedImage = new ArrayList<>();

    /**
     * Local paths not yet uploaded; the upload chain consumes them from the front, one per round
     * trip.
     */
    private List<String> mSelectedImage = new ArrayList<>();
    @BindView(R.id.tv_title_receipt_voucher)
    TextView mTvTitleReceiptVoucher;
    private ProgressDialog mProgressDialog;
    /**
     * Number of pending photos when the set last changed, used as the denominator of the upload
     * progress, e.g. 4 pending with 1 left shows (4-1)/4 = 75%.
     */
    private int mSelectedSize = 0;

    @Override
    protected void initView() {
        setTitle2(R.string.project_receipt_create);
        ViewUtil.addRedStar(mTvTitleNameOfBank,mTvTitleApplyReceiptMoney,mTvTitleReceiptVoucher);
        // Add, delete, preview and reorder events from the grid come back to this activity.
        mPhotoGrid.setDelegate(this);
    }

    /**
     * Bank for the payment. It is seeded from the application in initData and replaced by the
     * result of the bank list or edit screen, and submit requires its id.
     */
    private ReceiptBank mBank = new ReceiptBank();

    @Override
    protected void initData() {

        Intent intent = getIntent();
        mReceipt = intent.getParcelableExtra("data");
        // Without an application the fields stay blank and submit later rejects the form.
        if (mReceipt == null) return;
        mTvReceiptCode.setText(mReceipt.getCode());
        mTvApplyMan.setText(mReceipt.getReceiveApplyUserName());
        mTvApplyDate.setText(TimeUtil.formatTimeMinute(mReceipt.getReceiveApplyDate()));
        mTvProjectName.setText(mReceipt.getProjectName());
        mTvApplyReceiptMoney.setText(CommonUtil.formatMoney(mReceipt.getReceiveApplyMoney().doubleValue()));
        mTvRemark.setText(mReceipt.getRemark());
        // If the application already names a bank, that bank is shown and copied into mBank, so
        // submit can proceed without the user picking one again.
        if (!TextUtils.isEmpty(mReceipt.getReceiveMoneyBankId())) {
            mLlBankInfo.setVisibility(View.VISIBLE);
            mBtnNameOfBank.setText(mReceipt.getBankName());
            mTvBankAccount.setText(mReceipt.getBankAccount());
            mTvBankAd.setText(mReceipt.getBankAddress());
            mBank.setId(mReceipt.getReceiveMoneyBankId());
            mBank.setBankName(mReceipt.getBankName());
            mBank.setBankAccount(mReceipt.getBankAccount());
            mBank.setBankAddress(mReceipt.getBankAddress());
        }

    }


    @OnClick({R.id.btn_submit, R.id.btn_name_of_bank, R.id.tv_edit_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // At least one photo, pending or uploaded, is needed before anything is sent.
                if (mSelectedImage.size()==0&&mUploadedImage.size()==0){
                    ToastUtil.showToast(getApplicationContext(),"请先上传凭证");
                    return;
                }
                // The receipt is not posted here: uploadImage calls submit itself once no pending
                // photo is left.
                uploadImage();
                break;
            case R.id.btn_name_of_bank:
                startActivityForResult(new Intent(context, BankListActivity.class), CHOOSE_BANK);
                break;
            case R.id.tv_edit_bank:
                Intent intent = new Intent(context, BankCreateActivity.class);
                // The current bank goes to the edit screen, and its result comes back under
                // EDIT_BANK.
                intent.putExtra("data", mBank);
                startActivityForResult(intent, EDIT_BANK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without extras are ignored, so the current state is kept.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            switch (requestCode) {
                case RC_CHOOSE_PHOTO:
                    // Newly picked paths are appended to both the grid and the pending list, which
                    // keeps their order aligned.
                    mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedSize = mSelectedImage.size();
                    break;
                case RC_PHOTO_PREVIEW:
                    // The preview returns the full set of photos that were kept, so both lists are
                    // rebuilt from it. Paths starting with http are matched by file path back to
                    // their uploaded records, other paths become pending, and uploaded records
                    // missing from the set are dropped.
                    ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    mPhotoGrid.setData(selectedPhotos);
                    mSelectedImage.clear();
                    List<FileObject> tempList = new ArrayList<>(mUploadedImage);
                    mUploadedImage.clear();
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        if (selectedPhotos.get(i).startsWith("http")) {
                            for (FileObject uploadedFile : tempList) {
                                if (TextUtils.equals(selectedPhotos.get(i), uploadedFile.getFilePath())) {
                                    mUploadedImage.add(uploadedFile);
                                }
                            }
                        } else {
                            mSelectedImage.add(selectedPhotos.get(i));
                        }

                    }
                    mSelectedSize = mSelectedImage.size();

                    break;
                case CHOOSE_BANK:
                // Both screens return a bank under the "data" extra. A null result leaves the
                // shown bank as it is but sets mBank to null, and submit rejects that.
                case EDIT_BANK:
                    mBank = data.getParcelableExtra("data");
                    if (mBank != null) {
                        mLlBankInfo.setVisibility(View.VISIBLE);
                        mTvEditBank.setVisibility(View.VISIBLE);
                        mBtnNameOfBank.setText(mBank.getBankName());
                        mTvBankAccount.setText(mBank.getBankAccount());
                        mTvBankAd.setText(mBank.getBankAddress());
                    }

                    break;
            }
        }
    }

    /**
     * Handles one pending photo per call. It compresses the first path with Luban and passes the
     * file to doUploadRequest, whose success callback calls back here, so photos upload in order
     * until the list is empty and submit runs.
     */
    private void uploadImage() {
        if (mSelectedImage.size() > 0) {
            // The dialog is created on the first pass and shown whenever it is not showing. Later
            // passes reuse it to update the progress text.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.show();
            }
            Luban.with(context).load(mSelectedImage.get(0)).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    doUploadRequest(file);
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure stops the chain. The photo stays pending so the user
                    // can retry or delete it, and the toast numbers it as the uploaded count plus
                    // one.
                    mProgressDialog.dismiss();
                    ToastUtil.showToast(context,"第"+(mUploadedImage.size()+1)+"张图片压缩失败，请重试或删除");
                }
            }).launch();

        } else {
            // Nothing is pending, so any dialog left from the chain is closed and the form is
            // posted.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();
        }
    }

    /**
     * Checks the bank first and then the amount, and posts the receipt as JSON. Each failed check
     * shows that field's hint as a toast and returns without sending.
     */
    private void submit() {
        if (mReceipt == null || mBank == null || TextUtils.isEmpty(mBank.getId())) {
            ToastUtil.showToast(getApplicationContext(),mBtnNameOfBank.getHint().toString());
            return;
        }
        final String receiptMoney = mEtReceiptMoney.getText().toString().trim();
        if (TextUtils.isEmpty(receiptMoney)) {
            Toast.makeText(this, mEtReceiptMoney.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Input that is not a number, such as "12.3.4", makes parseDouble throw and is handled
        // like an empty field.
        final double realityMoney;
        try {
            realityMoney = Double.parseDouble(receiptMoney);
        } catch (NumberFormatException e) {
            Toast.makeText(this, mEtReceiptMoney.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        mReceipt.setReceiveRealityMoney(realityMoney);
        mReceipt.setReceiveMoneyBankId(mBank.getId());
        // The uploaded records are attached here, and Gson serializes them with the receipt in the
        // body below.
        mReceipt.setFileList(mUploadedImage);
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyManager/receiveRealityMoney?app_token="
                + CurrentInformation.appToken)
                .upJson(new Gson().toJson(mReceipt))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        // The screen closes only when the callback delivers a model, so on any
                        // other reply the user stays on the form.
                        ToastUtil.showToast(getApplicationContext(),"提交成功");
                        finish();
                    }
                });
    }

    /**
     * Posts one compressed file as the "fileList" part. The reply is parsed as a JSON array, and
     * only a one-element array counts as success: it appends the parsed FileObject, removes the
     * head of the pending list, updates the progress and continues the chain. An array of any
     * other length changes nothing and does not continue the chain.
     */
    private void doUploadRequest(File file) {
        final ArrayList<File> files = new ArrayList<>();
        files.add(file);
        PostRequest<String> imgRequest = OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/sys/yqg/upload/uploadEntity?app_token="
                + CurrentInformation.appToken)
                .params("fileList", file);
        imgRequest.execute(new StringCallback(context) {
            @Override
            protected void onDataReceived(String data) throws JSONException {

                JSONArray array = new JSONArray(data);
                if (array.length() == 1) {
                    mUploadedImage.add(new Gson().fromJson(array.optString(0), FileObject.class));
                    mSelectedImage.remove(0);
                    // Progress is uploaded/total within the current batch. After the second of
                    // three photos, with 1 left, it is (3-1)/3*100 = 66.6, which the int cast
                    // truncates to 66.
                    mProgressDialog.setMessage("已上传" + (int) ((((float) (mSelectedSize - mSelectedImage.size())) / mSelectedSize) * 100) + "%");
                    uploadImage();
                }
            }

            @Override
            public void onNo(String msg) {
                // When the server rejects the photo, it stays pending and the dialog closes so the
                // user can retry or delete it.
                super.onNo(msg);
                ToastUtil.showToast(context,"第"+(mUploadedImage.size()+1)+"张图片上传失败，请重试或删除");
                mProgressDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Request errors also end the chain by closing the dialog; the pending list is
                // left unchanged.
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The add tile opens the picker through addPhoto, which checks permissions first.
        addPhoto();

    }

    /**
     * EasyPermissions reruns this method once the request under PRC_PHOTO_PICKER is granted, so
     * the picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            // The picker may add only as many photos as the grid still has room for.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Maps the grid position to the list it came from, taking uploaded photos to come first
        // and pending ones after them. For example, with 2 uploaded and 3 pending, position 3
        // removes pending index 1.
        if (mSelectedImage.size() == 0) {
            mUploadedImage.remove(position);
        } else if (mUploadedImage.size() == 0) {
            mSelectedImage.remove(position);
        } else {
            if (position < mUploadedImage.size()) {
                mUploadedImage.remove(position);
            } else {
                mSelectedImage.remove(position - mUploadedImage.size());
            }
        }

        // The grid item is removed after the lists, so all three keep matching lengths.
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // The preview gets every grid path as both the preview set and the selection, and its
        // result rebuilds the lists under RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotoGrid.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the picker's permission request reports a denial to the user.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can dispatch the granted or denied callbacks and
        // rerun addPhoto.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // A reorder in the grid is mirrored into the pending and uploaded lists so later deletes
        // map to the right entries.
        CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage);
    }


}
