/*
 * Shows one assist affair, fetched by the id passed in the intent, and offers the next step its
 * status allows. onResume calls initData every time the screen comes back. initData loads the
 * record, works out from the stored user id whether the viewer is the charge or the assign person,
 * shows or hides the submit button and fills each section. onClick then reads the status saved by
 * that load to open the completion screen, ask for a rating, or confirm. Both photo grids send
 * taps to one delegate, which asks for storage permission through EasyPermissions before opening
 * the preview.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.AffairDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AssistAffairDetailActivity extends AppCompatActivity implements View.OnClickListener, BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Request code that ties the storage permission request in onClickNinePhotoItem to the refusal
     * toast in onPermissionsDenied.
     */
    private static final int PRC_PHOTO_PREVIEW = 817;
    private Context mContext;
    private String mId;
    private TextView mTvPeople;
    private RoundImageView mRoundImageView;
    private TextView mTvName;
    private ImageView mIvCall;
    private TextView mTvRequireFinishDate;
    private TextView mTvFinishDate;
    private TextView mTvAffairDesTitle;
    private Button mBtnSubmit;
    private TextView mTvProjectDataTitle;
    private BGANinePhotoLayout mPhotoGrid;
    private TextView mTvWorkRemarks;
    private TextView mTvAffairDes;
    private LinearLayout mOrderRemarks;
    private LinearLayout mRequireFinishDate;
    private LinearLayout mFinishDate;
    private LinearLayout mAffairDes;
    private LinearLayout mProjectData;
    private TextView mTvCompleteImg;
    private BGANinePhotoLayout mCompleteGrid;
    private LinearLayout mCompleteImg;
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only when it still
     * points at this activity, so destroying an older instance does not wipe a newer one's handle.
     */
    public static Activity mInstance;
    /**
     * Work status from the last successful load. It stays 0 until then, so onClick's status switch
     * falls to default and the submit button does nothing.
     */
    private int status;
    private LinearLayout mEvaluate;
    private TextView mTvEvaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_affair_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        mInstance = this;
    }

    private void initView() {
        // Record id sent by every request on this screen, read from the intent extra named id.
        mId = getIntent().getStringExtra("id");

        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.assist_affair_detail);
        mTvPeople = findViewById(R.id.tv_people);
        mRoundImageView = findViewById(R.id.roundImageView);
        mTvName = findViewById(R.id.tv_name);
        mIvCall = findViewById(R.id.iv_call);
        // Until initData succeeds, this routes taps to onClick, which has no case for the call
        // icon, so a tap does nothing. The load then replaces this listener with a dial listener.
        mIvCall.setOnClickListener(this);
        mTvWorkRemarks = findViewById(R.id.tv_work_remarks);
        mOrderRemarks = findViewById(R.id.order_remarks);
        mTvRequireFinishDate = findViewById(R.id.tv_require_finish_date);
        mRequireFinishDate = findViewById(R.id.require_finish_date);
        mTvFinishDate = findViewById(R.id.tv_finish_date);
        mFinishDate = findViewById(R.id.finish_date);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mTvEvaluate = findViewById(R.id.tv_evaluate);
        mEvaluate = findViewById(R.id.evaluate);
        mTvProjectDataTitle = findViewById(R.id.tv_project_data_title);
        mPhotoGrid = findViewById(R.id.photo_grid);
        // Both grids share this activity as delegate, and onClickNinePhotoItem works on whichever
        // layout it is handed.
        mPhotoGrid.setDelegate(this);
        mProjectData = findViewById(R.id.project_data);
        mTvAffairDesTitle = findViewById(R.id.tv_affair_des_title);
        mTvAffairDes = findViewById(R.id.tv_affair_des);
        mAffairDes = findViewById(R.id.affair_des);
        mTvCompleteImg = findViewById(R.id.tv_complete_img);
        mCompleteGrid = findViewById(R.id.complete_grid);
        mCompleteGrid.setDelegate(this);
        mCompleteImg = findViewById(R.id.complete_img);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the record each time the user returns,
        // for example from AffairCompleteActivity.
        initData();
    }

    private void initData() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryById")
                .params("id", mId)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String s) {
                        Gson gson = new Gson();
                        final AffairDetail detail = gson.fromJson(s, AffairDetail.class);
                        String userId = SPUtil.getString(mContext, "id");
                        // Only the charge person or the assign person can get a button; anyone
                        // else has it hidden. When the user id matches both, the charge check
                        // below wins and role is 1.
                        if (TextUtils.equals(detail.getCharge(), userId) || TextUtils.equals(detail.getAssign(), userId)) {
                            int role;
                            if (TextUtils.equals(detail.getCharge(), SPUtil.getString(mContext, "id"))) {
                                role = 1;
                            } else {
                                role = 2;
                            }
                            status = detail.getWorkStatus();
                            // Button per status and role: 1 lets the charge person complete, 2
                            // lets the assign person evaluate, 3 hides it, and 4 lets the charge
                            // person confirm. Any other status leaves the button as the layout or
                            // a previous load left it.
                            switch (status) {
                                case 1:
                                    if (1 == role) {
                                        mBtnSubmit.setVisibility(View.VISIBLE);
                                        mBtnSubmit.setText(R.string.complete);
                                    } else {
                                        mBtnSubmit.setVisibility(View.GONE);
                                    }
                                    break;
                                case 2:
                                    if (2 == role) {
                                        mBtnSubmit.setVisibility(View.VISIBLE);
                                        mBtnSubmit.setText(R.string.evaluate);
                                    } else {
                                        mBtnSubmit.setVisibility(View.GONE);
                                    }
                                    break;
                                case 3:
                                    mBtnSubmit.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    if (1 == role) {
                                        mBtnSubmit.setVisibility(View.VISIBLE);
                                        mBtnSubmit.setText(R.string.confirm_ok);
                                    } else {
                                        mBtnSubmit.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mBtnSubmit.setVisibility(View.GONE);
                        }

                        // Only status 3 shows the rating. Ratings 1 to 3 map to the labels below,
                        // and any other value shows an empty string.
                        if (3 == detail.getWorkStatus()) {
                            mEvaluate.setVisibility(View.VISIBLE);
                            String evaluate = "";
                            switch (detail.getEvaluate()) {
                                case 1:
                                    evaluate = "很差";
                                    break;
                                case 2:
                                    evaluate = "一般";
                                    break;
                                case 3:
                                    evaluate = "很好";
                                    break;
                                default:
                                    break;
                            }
                            mTvEvaluate.setText(evaluate);
                        }

                        // The default avatar is used both while the image loads and when it fails
                        // to load.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.img_avatar)
                                .error(R.drawable.img_avatar)
                                .centerCrop();
                        Glide.with(mContext)
                                .load(detail.getChargeHeadImg())
                                .apply(options)
                                .into(mRoundImageView);
                        mTvName.setText(detail.getChargeRealName());
                        // Set here because it needs the loaded detail. The charge user name is
                        // used as the phone number, and ACTION_DIAL only opens the dialer with
                        // that number filled in; it does not place the call.
                        mIvCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //用intent启动拨打电话
                                Intent intent = new Intent(
                                        Intent.ACTION_DIAL);
                                intent.setData(Uri
                                        .parse("tel:" + detail.getChargeUserName()));
                                mContext.startActivity(intent);
                            }
                        });
                        mTvRequireFinishDate.setText(detail.getRequireFinishDate());
                        mTvWorkRemarks.setText(detail.getWorkRemarks());

                        // Each grid is built from the path of every picture and is made visible
                        // only when its list is non-empty. A later reload with an empty list does
                        // not hide a section that was shown before.
                        if (detail.getAddPictureList().size() > 0) {
                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < detail.getAddPictureList().size(); i++) {
                                list.add(detail.getAddPictureList().get(i).getPath());
                            }
                            mPhotoGrid.setData(list);
                            mProjectData.setVisibility(View.VISIBLE);
                        }
                        // The actual finish date is shown only once the affair has reached status
                        // 3.
                        if (3 == detail.getWorkStatus()) {
                            mFinishDate.setVisibility(View.VISIBLE);
                            mTvFinishDate.setText(detail.getActualFinishDate());
                        }

                        // The description section appears only when CommonUtil.isNull reports the
                        // text as present; otherwise it keeps its layout visibility.
                        if (!CommonUtil.isNull(detail.getDescription())) {
                            mAffairDes.setVisibility(View.VISIBLE);
                            mTvAffairDes.setText(detail.getDescription());
                        }

                        if (detail.getFinishPictureList().size() > 0) {
                            ArrayList<String> list1 = new ArrayList<>();
                            for (int i = 0; i < detail.getFinishPictureList().size(); i++) {
                                list1.add(detail.getFinishPictureList().get(i).getPath());
                            }
                            mCompleteGrid.setData(list1);
                            mCompleteImg.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // After the base callback's handling, the server message is shown as a
                        // toast.
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Dispatches on the status saved by the last load, not on the button text. The
                // button is visible only for the role allowed at that status.
                switch (status) {
                    case 1:
                        // Opens the completion screen with the same id and the detail flag set to
                        // true; onResume reloads this record when the user comes back.
                        Intent intent = new Intent(mContext, AffairCompleteActivity.class);
                        intent.putExtra("id", mId);
                        intent.putExtra("detail", true);
                        startActivity(intent);
                        break;
                    case 2:
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                                .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.evaluate))
                                .setItems(R.array.evaluate, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the index of the tapped entry in
                                        // R.array.evaluate.
                                        evaluateAffair(which);
                                    }
                                });
                        builder.show();
                        break;
                    case 4:
                        confirmAffair(mId);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    //评价
    private void evaluateAffair(int which) {
        // Inverts the dialog index into the server rating: index 0 sends 3, 1 sends 2, 2 sends 1,
        // and any other index falls back to 3. The detail load shows 3 as 很好 and 1 as 很差, so the
        // first dialog entry maps to the top rating.
        int evaluate;
        switch (which) {
            case 0:
                evaluate = 3;
                break;
            case 1:
                evaluate = 2;
                break;
            case 2:
                evaluate = 1;
                break;
            default:
                evaluate = 3;
                break;
        }
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/evaluate")
                .params("id", mId)
                .params("evaluate", evaluate)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String s) {
                        // On success the screen closes instead of reloading.
                        Toast.makeText(mContext, "评价成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void confirmAffair(String workId) {
        // On success initData runs again, so the status switch redraws the button for the new
        // state. Failure handling is left to StringProToastCallback.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/comfirm")
                .params("id", workId)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onSuccess(String s) {
                        ToastUtil.showToast(mContext, "已确认");
                        initData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        if (mPhotoGrid != null) {
            // Write permission is asked for because the preview is given the public Pictures
            // folder as its save directory.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                        .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录

                // With one item, only the tapped photo is previewed. With more, the whole list is
                // passed along with the tapped index so the preview opens on that photo. A count
                // of 0 leaves the builder without photos.
                if (ninePhotoLayout.getItemCount() == 1) {
                    // 预览单张图片
                    photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
                } else if (ninePhotoLayout.getItemCount() > 1) {
                    // 预览多张图片
                    photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData())
                            .currentPosition(ninePhotoLayout.getCurrentClickItemPosition()); // 当前预览图片的索引
                }
                startActivity(photoPreviewIntentBuilder.build());
            } else {
                // Nothing opens while permission is missing. The user must tap again after
                // granting, because onPermissionsGranted does nothing.
                EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only the preview request code shows the refusal toast.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
