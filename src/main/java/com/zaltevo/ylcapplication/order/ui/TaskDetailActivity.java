package com.zaltevo.ylcapplication.order.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.office.ui.ExecuteDailyActivity;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.entity.TeamTaskDecompositionFileList;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TaskDetailActivity extends BaseToolBarActivity implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * The same request code links the permission request in showPhoto with the denial toast in
     * onPermissionsDenied.
     */
    private static final int PRC_PHOTO_PREVIEW = 754;
    @BindView(R.id.roundImageView)
    RoundImageView mRoundImageView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.rb_still)
    AppCompatRatingBar mRbStill;
    @BindView(R.id.tv_task_name)
    TextView mTvTaskName;
    @BindView(R.id.tv_task_des)
    TextView mTvTaskDes;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_service_day)
    TextView mTvServiceDay;
    @BindView(R.id.photo_order_data)
    BGANinePhotoLayout mPhotoOrderData;
    @BindView(R.id.guideline3)
    Guideline mGuideline3;
    @BindView(R.id.ll_action)
    LinearLayout mLlAction;
    @BindView(R.id.mr_attitude)
    MaterialRatingBar mMrAttitude;
    @BindView(R.id.mr_quality)
    MaterialRatingBar mMrQuality;
    @BindView(R.id.mr_rate)
    MaterialRatingBar mMrRate;
    @BindView(R.id.tv_attitude)
    TextView mTvAttitude;
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_service_evaluate)
    TextView mTvServiceEvaluate;
    @BindView(R.id.ll_reject_reason)
    LinearLayout mLlRejectReason;
    @BindView(R.id.ll_charge_evaluate)
    LinearLayout mLlChargeEvaluate;
    @BindView(R.id.btn_deny)
    Button mBtnDeny;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_refuse_reason)
    TextView mTvRefuseReason;
    @BindView(R.id.ll_rating)
    LinearLayout mLlRating;
    @BindView(R.id.btn_show_daily)
    Button mBtnShowDaily;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.tv_service_result)
    TextView mTvServiceResult;
    @BindView(R.id.tv_actual_end_date)
    TextView mTvActualEndDate;
    @BindView(R.id.tv_actual_service_time)
    TextView mTvActualServiceTime;
    @BindView(R.id.tv_end_status)
    TextView mTvEndStatus;
    @BindView(R.id.ll_result_content)
    LinearLayout mLlResultContent;
    private String mId;
    private int mTaskStatus;


    @Override
    protected void initView() {
        setTitle2(R.string.order_task_detail);
        // The task id used by every request on this screen. It is null if the starting intent
        // omits "id".
        mId = getIntent().getStringExtra("id");
        mPhotoOrderData.setDelegate(this);
    }

    @Override
    protected void initData() {
        //注册广播
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_order_activity_task_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task is fetched on every resume so changes made on the evaluation or daily screens
        // show when returning. The request is tagged with this context.
        GetRequest<BaseResponse<TaskDecompose>> get = OkGo.<BaseResponse<TaskDecompose>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/queryById").tag(context);
        get.params("taskDecompositionId", mId).
                execute(new BaseJsonCallback<BaseResponse<TaskDecompose>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TaskDecompose>> response) {
                        TaskDecompose taskDecompose = response.body().getData();
                        // With no data in the response, the views keep whatever they showed
                        // before.
                        if (taskDecompose != null)
                            updateUI(taskDecompose);
                    }
                });
    }


    @OnClick({R.id.btn_deny, R.id.btn_confirm, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_deny:
                @SuppressLint("InflateParams") LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
                final EditText editText = linearLayout.findViewById(R.id.et_content);
                editText.setHint(R.string.refuse_reason_hint);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.reject));
                builder.setView(linearLayout);

                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank or whitespace-only reason is refused with a toast. The dialog
                        // still closes, so the user must press deny again.
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            ToastUtil.showToast(getApplicationContext(), R.string.refuse_reason_hint);
                        } else {
                            taskAction(editText.getText().toString().trim());
                        }
                    }
                });
                // A null listener means cancel just dismisses the dialog.
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            case R.id.btn_confirm:
                taskAction();
                break;
            case R.id.btn_submit:
                // Statuses 3 and 9 start execution, which needs a location. A fresh fix posts at
                // once. Otherwise a fix is requested by broadcast, and LocalReceiver posts when
                // the LOCATION broadcast arrives.
                if (3 == mTaskStatus || 9 == mTaskStatus) {
                    if (CommonUtil.isLocAvailableShort()) {
                        // Cleared so a LOCATION broadcast arriving later cannot post executing a
                        // second time.
                        isLocation = false;
                        executeTask();
                    } else {
                        Intent i = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                        mLocalBroadcastManager.sendBroadcast(i);
                        // LocalBroadcastManager.sendBroadcast delivers later on the main thread,
                        // so setting the flag after sending still takes effect before onReceive
                        // runs.
                        isLocation = true;
                    }
                } else if (8 == mTaskStatus) {
                    finishTask();
                } else if (4 == mTaskStatus) {
                    startActivity(new Intent(context, TeamOrderEvaluateActivity.class).putExtra("id", mId)
                            .putExtra("type", true));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills every section from the fetched task and shows the actions allowed for its status and
     * for the current user.
     */
    private void updateUI(final TaskDecompose taskDecompose) {

        // onResume reloads every time the screen returns, so the toolbar action and submit button
        // are hidden first. Each status below then shows only what applies to it.
        hideNext();
        mBtnSubmit.setVisibility(View.GONE);
        //任务人员信息
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.img_avatar);
        Glide.with(context).load(taskDecompose.getServicePersonalImg()).apply(options).into(mRoundImageView);
        mTvName.setText(taskDecompose.getServicePersonalName());
        mTvState.setText(String.format(getString(R.string.order_service_days_value), taskDecompose.getUnivalent()));
        if (taskDecompose.getStarLevel() != null) {
            // The star count is set to the level itself, so the bar shows exactly that many stars,
            // all filled. For example, level 3 gives 3 of 3 filled.
            mRbStill.setNumStars(taskDecompose.getStarLevel());
            mRbStill.setRating(taskDecompose.getStarLevel());
        }
        //基本信息
        mTvTaskName.setText(taskDecompose.getTaskTitle());
        mTvTaskDes.setText(taskDecompose.getTaskResume());
        mTvServiceName.setText(taskDecompose.getSpServiceName());
        mTvStartDate.setText(taskDecompose.getPlanStartTime());
        mTvEndDate.setText(taskDecompose.getPlanFinishTime());
        mTvServiceDay.setText(String.valueOf(taskDecompose.getTaskServiceDays()));

        // Only paths ending in jpg or png are previewed. The match is case-sensitive, so "a.JPG"
        // and "a.jpeg" are left out. An empty or null list leaves the layout without new data.
        if (taskDecompose.getTeamTaskDecompositionFileList() != null && taskDecompose.getTeamTaskDecompositionFileList().size() > 0) {
            ArrayList<String> images = new ArrayList<>();
            for (TeamTaskDecompositionFileList fileList : taskDecompose.getTeamTaskDecompositionFileList()) {
                if (fileList.getFilePath() != null) {
                    if (fileList.getFilePath().endsWith("jpg") || fileList.getFilePath().endsWith("png"))
                        images.add(fileList.getFilePath());
                }
            }
            mPhotoOrderData.setData(images);
        }
        // A null status becomes 0, which matches no case and leaves every action hidden.
        mTaskStatus = taskDecompose.getTaskStatus() == null ? 0 : taskDecompose.getTaskStatus();
        switch (mTaskStatus) {
            // The accept and refuse row appears only for the assigned service person.
            case 1://已派单/待接单
                //如果是本人则显示
                if (TextUtils.equals(CurrentInformation.ownerId, taskDecompose.getServicePersonalId()))
                    mLlAction.setVisibility(View.VISIBLE);
                break;
            case 8:
                if (TextUtils.equals(taskDecompose.getServicePersonalId(), CurrentInformation.ownerId)) {
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnSubmit.setText(R.string.complete);
                }
                break;
            case 9:
                if (TextUtils.equals(taskDecompose.getServicePersonalId(), CurrentInformation.ownerId)) {
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnSubmit.setText(R.string.order_executing);
                }
                // Identity 1 users can terminate a task in status 3 or 9. The evaluation screen
                // receives the task id, the status and type flags, and the planned service days as
                // "data".
                if (CurrentInformation.identity == 1) {
                    showNextText(R.string.termination, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TeamOrderEvaluateActivity.class);
                            intent.putExtra("status", true);
                            intent.putExtra("id", mId);
                            intent.putExtra("type", true);
                            // Passes the planned service days to the evaluation screen.
                            intent.putExtra("data", taskDecompose.getTaskServiceDays());
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 3:
                if (TextUtils.equals(taskDecompose.getServicePersonalId(), CurrentInformation.ownerId)) {
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnSubmit.setText(R.string.order_executing);
                }
                if (CurrentInformation.identity == 1) {
                    showNextText(R.string.termination, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TeamOrderEvaluateActivity.class);
                            intent.putExtra("status", true);
                            intent.putExtra("id", mId);
                            intent.putExtra("type", true);
                            intent.putExtra("data", taskDecompose.getTaskServiceDays());
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 6: // 已拒单
                // The reject block stays hidden unless CommonUtil.isNull reports a reason is
                // present.
                if (!CommonUtil.isNull(taskDecompose.getRefuseReason())) {
                    mLlRejectReason.setVisibility(View.VISIBLE);
                    mTvRefuseReason.setText(taskDecompose.getRefuseReason());
                }
                break;
            case 7://评价完成
            case 5://服务经理已评价
                mLlChargeEvaluate.setVisibility(View.VISIBLE);
                if (taskDecompose.getServiceAttitudeLevel() != null) {
                    mMrAttitude.setRating(taskDecompose.getServiceAttitudeLevel());
                    mTvAttitude.setText(ViewUtil.getEvaluate(context, taskDecompose.getServiceAttitudeLevel()));
                }
                if (taskDecompose.getServiceQualityLevel() != null) {
                    mMrQuality.setRating(taskDecompose.getServiceQualityLevel());
                    mTvQuality.setText(ViewUtil.getEvaluate(context, taskDecompose.getServiceQualityLevel()));
                }
                if (taskDecompose.getServiceRateLevel() != null) {
                    mMrRate.setRating(taskDecompose.getServiceRateLevel());
                    mTvRate.setText(ViewUtil.getEvaluate(context, taskDecompose.getServiceRateLevel()));
                }
                mTvServiceEvaluate.setText(taskDecompose.getEvaluateContent());
            // No break above: statuses 7 and 5 fall through into this case, so after their ratings
            // are filled they also show the result section, summary, actual dates and end status.
            case 4://已完成
                mLlResult.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(taskDecompose.getServiceSummary())) {
                    mLlResultContent.setVisibility(View.VISIBLE);
                    mTvServiceResult.setText(taskDecompose.getServiceSummary());
                }
                mTvActualEndDate.setText(taskDecompose.getTaskActualFinishTime());
                mTvActualServiceTime.setText(taskDecompose.getWorkActDays());

                // A null finish type is set to 0 so the comparisons below do not unbox null. Only
                // 1 enables the label, only 2 shows delay, and every other value shows normal.
                if (taskDecompose.getFinishType() == null)
                    taskDecompose.setFinishType(0);
                mTvEndStatus.setEnabled(taskDecompose.getFinishType() == 1);
                if (taskDecompose.getFinishType() == 2) {
                    mTvEndStatus.setText(R.string.order_delay);
                } else {
                    mTvEndStatus.setText(R.string.normal);
                }
                break;
            default:
                break;
        }
        // Applied after the switch. Identity 1 users on a status 4 task get a check button, and
        // submit then opens the evaluation screen for status 4.
        if (mTaskStatus == 4 && CurrentInformation.identity == 1) {
            mBtnSubmit.setVisibility(View.VISIBLE);
            mBtnSubmit.setText(R.string.order_check);
        }
    }

    /**
     * Accepting a task posts status 2. On success the list is flagged for refresh and this screen
     * closes.
     */
    private void taskAction() {
        PostRequest<String> post = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/confirm");
        post.params("id", mId)
                .params("taskStatus", 2)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), "操作成功");
                        CurrentInformation.isRefresh = true;
                        TaskDetailActivity.this.finish();
                    }
                });
    }

    /**
     * Refusing a task posts status 6 with the trimmed reason, then refreshes and closes like the
     * accept overload.
     */
    private void taskAction(String s) {
        PostRequest<String> post = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/confirm");
        post.params("id", mId)
                .params("taskStatus", 6)
                .params("refuseReason", s)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String s) {
                        ToastUtil.showToast(getApplicationContext(), "操作成功");
                        CurrentInformation.isRefresh = true;
                        TaskDetailActivity.this.finish();
                    }
                });
    }

    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;

    /**
     * True only while a location fix requested by the submit button is still pending.
     */
    private boolean isLocation = false;

    /**
     * desc:开始执行
     */
    private void executeTask() {
        PostRequest<String> post;
        // Sends the current coordinates with the id. The caller makes sure a fresh fix exists, or
        // waits for one, before calling this.
        post = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/executing");
        post.params("id", mId)
                .params("longitude", CurrentLocation.longitude)
                .params("latitude", CurrentLocation.latitude)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        mBtnSubmit.setText(R.string.complete);
                        CurrentInformation.isRefresh = true;
                        // The status is moved to 8 locally so the next submit click opens the
                        // finish dialog without waiting for a reload from onResume.
                        mTaskStatus = 8;
                    }
                });
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only the LOCATION action, so the action string is non-null here.
            switch (action) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    // Only acts when this screen asked for a fix. Clearing the flag means one
                    // request yields one executing post, and any other LOCATION broadcasts are
                    // ignored.
                    if (isLocation) {
                        executeTask();
                        isLocation = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void finishTask() {
        @SuppressLint("InflateParams") LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = linearLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.order_service_result_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.order_service_result));
        builder.setView(linearLayout);

        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty or whitespace-only summary is refused and the dialog closes. Only
                // non-blank text reaches the finish request.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), R.string.order_service_result_hint);
                } else {
                    doTaskFinish(editText.getText().toString().trim());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }


    /**
     * Posts the service summary. On success it flags lists for refresh and closes this screen.
     */
    private void doTaskFinish(String s) {
        PostRequest<String> post = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/finish");
        post.params("id", mId)
                .params("serviceSummary", s)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String s) {
                        ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                        CurrentInformation.isRefresh = true;
                        TaskDetailActivity.this.finish();
                    }
                });
    }

    /**
     * desc:图片预览
     */

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        showPhoto(ninePhotoLayout);
    }

    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        showPhoto(mPhotoOrderData);
    }

    private void showPhoto(BGANinePhotoLayout ninePhotoLayout) {
        // Nothing is previewed without a layout to read photos from.
        if (ninePhotoLayout == null)
            return;
        // Preview needs write access because previewed pictures are saved to the public Pictures
        // directory.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 预览时图片的保存路径
            // One photo is previewed alone. Several photos open as a set starting at the tapped
            // index. With zero photos the intent is built with no photo list.
            if (ninePhotoLayout.getItemCount() == 1) {
                // 单张预览
                photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
            } else if (ninePhotoLayout.getItemCount() > 1) {
                // 大图多张预览
                photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData())
                        .currentPosition(ninePhotoLayout.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Asks for the permission under the request code that onPermissionsDenied checks.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the preview request code produces the denial message.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData, so location broadcasts no longer reach
        // a destroyed screen.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
    }

    @OnClick(R.id.btn_show_daily)
    public void onViewClicked() {
        // Opens the daily log for this task by id.
        Intent intent = new Intent(context, ExecuteDailyActivity.class);
        intent.putExtra("id", mId);
        startActivity(intent);
    }
}
