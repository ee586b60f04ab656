/*
 * Edits an existing task decomposition: initData fetches it by the "id" intent extra, and updateUI
 * fills the form and the photo grid. The date pickers and the plus/minus buttons keep the
 * service-day count within the chosen date span. The photo grid shows server images first and
 * newly picked local files after them. This order is mirrored by the parallel lists
 * mUploadedImage/mUploadedName and by mSelectedImage. Submitting runs uploadImage, which
 * compresses and uploads local files one at a time, moving each into the uploaded lists. Only when
 * none remain does it call submit, which posts the whole form as JSON.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.entity.TaskEdit;
import com.zaltevo.ylcapplication.order.entity.TeamTaskDecompositionFileList;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TaskEditActivity extends BaseToolBarActivity implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes that tell apart the picker result, the preview result and the permission
     * request in the callbacks below.
     */
    private static final int RC_CHOOSE_PHOTO = 538;
    private static final int RC_PHOTO_PREVIEW = 285;
    private static final int PRC_PHOTO_PICKER = 475;
    @BindView(R.id.roundImageView)
    RoundImageView mRoundImageView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.rb_still)
    AppCompatRatingBar mRbStill;
    @BindView(R.id.et_task_name)
    EditText mEtTaskName;
    @BindView(R.id.et_task_des)
    EditText mEtTaskDes;
    @BindView(R.id.et_service_name)
    EditText mEtServiceName;
    @BindView(R.id.btn_start_date)
    Button mBtnStartDate;
    @BindView(R.id.btn_end_date)
    Button mBtnEndDate;
    @BindView(R.id.photo_grid)
    BGASortableNinePhotoLayout mPhotoGrid;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_title_task_name)
    TextView mTvTitleTaskName;
    @BindView(R.id.tv_title_task_des)
    TextView mTvTitleTaskDes;
    @BindView(R.id.tv_title_service_name)
    TextView mTvTitleServiceName;
    @BindView(R.id.tv_title_start_date)
    TextView mTvTitleStartDate;
    @BindView(R.id.tv_title_end_date)
    TextView mTvTitleEndDate;
    @BindView(R.id.tv_title_service_day)
    TextView mTvTitleServiceDay;
    /**
     * Task id from the launching intent, sent as taskDecompositionId by initData.
     */
    private String mId;
    /**
     * Null until initData's success callback stores the fetched task; updateUI and submit both
     * read it.
     */
    private TaskDecompose mTask;
    /**
     * Server URLs of images already stored remotely; index i here always pairs with index i in
     * mUploadedName, and both occupy the first grid positions.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<>();//上传成功的图片
    private ArrayList<String> mUploadedName = new ArrayList<>();//上传成功的图片名称
    /**
     * Local file paths not yet uploaded; they sit in the grid after the uploaded images, and
     * uploadImage consumes them from index 0.
     */
    private List<String> mSelectedImage = new ArrayList<>();//选择的图片
    /**
     * Number of local images when the list last changed, used as the progress denominator; it is
     * reset wherever mSelectedImage is edited outside an upload run.
     */
    private int mSelectedSize = 0;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.team_order_activity_task_edit;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_task_detail);
        mId = getIntent().getStringExtra("id");
        // The count can only be changed through the plus/minus buttons and the date pickers, never
        // typed.
        mEtNum.setEnabled(false);//设置数量不可点击输入
        mPhotoGrid.setDelegate(this);
        ViewUtil.addRedStar(mTvTitleTaskName, mTvTitleTaskDes, mTvTitleServiceName, mTvTitleStartDate, mTvTitleEndDate,
                mTvTitleServiceDay);
    }

    @Override
    protected void initData() {
        OkGo.<BaseResponse<TaskDecompose>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/queryById")
                .params("taskDecompositionId", mId)
                .execute(new BaseJsonCallback<BaseResponse<TaskDecompose>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TaskDecompose>> response) {
                        // The payload's data object becomes the task that updateUI renders and
                        // submit later reads for its id and unit price.
                        mTask = response.body().getData();
                        updateUI();
                    }
                });
    }

    private void updateUI() {
        //显示头像
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.img_avatar);
        // Falls back to the default avatar drawable when the image cannot be loaded.
        Glide.with(context)
                .load(mTask.getServicePersonalImg())
                .apply(options)
                .into(mRoundImageView);
        mTvName.setText(mTask.getServicePersonalName());
        mTvPrice.setText(String.format(getString(R.string.order_service_days_value), mTask.getUnivalent()));
        // The star count and the rating are both set to the same value, so the bar always shows
        // every star filled; a null level leaves the bar as laid out.
        if (mTask.getStarLevel() != null) {
            mRbStill.setNumStars(mTask.getStarLevel());
            mRbStill.setRating(mTask.getStarLevel());
        }
        mEtTaskName.setText(mTask.getTaskTitle());
        mEtTaskDes.setText(mTask.getTaskResume());
        mEtServiceName.setText(mTask.getSpServiceName());
        mBtnStartDate.setText(mTask.getPlanStartTime());
        mBtnEndDate.setText(mTask.getPlanFinishTime());
        mEtNum.setText(String.valueOf(mTask.getTaskServiceDays()));
        //显示图片
        if (mTask.getTeamTaskDecompositionFileList() != null) {
            // Each existing attachment is appended to both lists and to the grid in the same
            // order, keeping grid position i equal to list index i.
            for (TeamTaskDecompositionFileList fileItem : mTask.getTeamTaskDecompositionFileList()) {
                mUploadedImage.add(fileItem.getFilePath());
                mUploadedName.add(fileItem.getFileName());
                mPhotoGrid.addLastItem(fileItem.getFilePath());
            }
        }
    }

    @OnClick({R.id.btn_start_date, R.id.btn_end_date, R.id.btn_submit, R.id.iv_add, R.id.iv_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date://开始日期
                clickStartDate();
                break;
            case R.id.btn_end_date://结束日期
                clickEndDate();
                break;
            // Submission goes through uploadImage, which only calls submit once every local image
            // has been uploaded.
            case R.id.btn_submit:
                //提交
                uploadImage();//提交前上传图片
                break;
            case R.id.iv_minus://应扣减
                clickMinus();
                break;
            case R.id.iv_add://应增加
                clickAdd();
                break;
            default:
                break;
        }
    }

    private void clickStartDate() {
        // If the required finish date cannot be turned into a Calendar, there is no upper bound
        // for the picker, so no picker is shown.
        if (ViewUtil.dayToCalendar(CurrentInformation.requireFinishDate) == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        // Lower bound of the start picker is today, so a start date in the past cannot be chosen.
        startDate.set(year, month, day);//开始日期为当前日期
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats as yyyy-MM-dd, the same text form the date buttons hold and that the
                // ViewUtil day-count helpers read back.
                String input = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                double num = ViewUtil.countDaysNum(input, mBtnEndDate.getText().toString().trim());
                // When the new start leaves less than one day before the current end, the end is
                // pulled to the start and the count set to 1.0; otherwise the count is recomputed
                // from the new span.
                if (num < 1) {
                    mBtnEndDate.setText(input);
                    mEtNum.setText("1.0");
                } else {
                    mEtNum.setText(ViewUtil.countDays(input, mBtnEndDate.getText().toString().trim()));
                }
                // The start button is updated last because the calculations above read only the
                // end button and the new value.
                mBtnStartDate.setText(input);
            }
        });
        pickerBuilder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startDate, ViewUtil.dayToCalendar(CurrentInformation.requireFinishDate))
                .isCyclic(false)
                .build().show();
    }

    private void clickEndDate() {
        if (ViewUtil.dayToCalendar(CurrentInformation.requireFinishDate) == null) {
            return;
        }
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String input = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                mBtnEndDate.setText(input);
                mEtNum.setText(ViewUtil.countDays(mBtnStartDate.getText().toString().trim(), input));
            }
        });
        // End dates are limited to the span from the current start date up to the required finish
        // date.
        pickerBuilder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(ViewUtil.dayToCalendar(mBtnStartDate.getText().toString().trim()), ViewUtil.dayToCalendar(CurrentInformation.requireFinishDate))
                .isCyclic(false)
                .build().show();
    }

    private void clickMinus() {
        mEtNum.clearFocus();
        // Parsed as a float and widened; text that is not a number would throw
        // NumberFormatException.
        double input = Float.parseFloat(mEtNum.getText().toString().trim());
        // Steps down by half a day but never below 0.5: 1.0 becomes 0.5, while 0.5 stays. The
        // float cast keeps the text short, such as "0.5".
        if (input > 0.5f) {
            mEtNum.setText(String.valueOf((float) (input - 0.5)));
        }
    }

    private void clickAdd() {
        mEtNum.clearFocus();
        double input = Float.parseFloat(mEtNum.getText().toString().trim());
        // Steps up by half a day only while below the day count of the chosen span; if that span
        // gives 3, then 2.5 becomes 3.0 and 3.0 stays.
        if (input < ViewUtil.countDaysNum(mBtnStartDate.getText().toString().trim(), mBtnEndDate.getText().toString().trim())) {
            mEtNum.setText(String.valueOf((float) (input + 0.5)));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtTaskName, mEtTaskDes);
        return super.dispatchTouchEvent(ev);
    }

    private void submit() {
        // Assembles the update body from the form. The id and unit price come unchanged from the
        // loaded task, and the dates are the button texts.
        TaskEdit mTaskEdit = new TaskEdit();
        mTaskEdit.setId(mTask.getId());
        mTaskEdit.setTaskTitle(mEtTaskName.getText().toString().trim());
        mTaskEdit.setTaskResume(mEtTaskDes.getText().toString().trim());
        mTaskEdit.setPlanStartTime(mBtnStartDate.getText().toString().trim());
        mTaskEdit.setPlanFinishTime(mBtnEndDate.getText().toString().trim());
        mTaskEdit.setUnivalent(mTask.getUnivalent());
        mTaskEdit.setTaskServiceDays(CommonUtil.parseDouble(mEtNum.getText().toString().trim()));
        //图片信息
        List<TeamTaskDecompositionFileList> teamTaskDecompositionFileLists = new ArrayList<>();
        // Rebuilds the attachment list from the parallel URL/name lists, pairing the entries by
        // index.
        if (mUploadedImage.size() > 0) {
            for (int i = 0; i < mUploadedImage.size(); i++) {
                TeamTaskDecompositionFileList addItem = new TeamTaskDecompositionFileList(mUploadedImage.get(i), mUploadedName.get(i));
                teamTaskDecompositionFileLists.add(addItem);
            }
        }
        mTaskEdit.setTeamTaskDecompositionFileList(teamTaskDecompositionFileLists);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/update")
                .upJson(new Gson().toJson(mTaskEdit))
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        // Sets the shared refresh flag before closing, so another screen can
                        // reload on return.
                        CurrentInformation.isRefresh = true;//刷新
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, leaving the grid and the lists unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case RC_CHOOSE_PHOTO://选择图片
                    // New picks are appended to the end of both the grid and mSelectedImage, which
                    // keeps the uploaded-then-local order.
                    mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedSize = mSelectedImage.size();//用于统计
                    break;
                case RC_PHOTO_PREVIEW://预览图片
                    // The preview returns the paths the user kept, mixing server URLs and local
                    // paths; the grid is reset to exactly that list.
                    ArrayList<String> models = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);//修改后的本地路径和网络路径集合
                    mPhotoGrid.setData(models);
                    String changeName;
                    ArrayList<String> changedNames = new ArrayList<>();
                    for (int i = 0; i < models.size(); i++) {
                        // An http prefix marks a server image, whose name must be looked up in the
                        // old lists before they are cleared below.
                        if (models.get(i).startsWith("http")) {
                            //修改图片名称
                            changeName = mUploadedName.get(mUploadedImage.indexOf(models.get(i)));
                        } else {
                            changeName = models.get(i).substring(models.get(i).lastIndexOf("/") + 1);
                        }
                        // Only server image names are kept, because mUploadedName must stay
                        // parallel to mUploadedImage.
                        if (models.get(i).startsWith("http")) {
                            changedNames.add(changeName);
                        }
                    }
                    // The lists are rebuilt in the preview's order: URLs go to mUploadedImage and
                    // local paths to mSelectedImage.
                    mUploadedName.clear();
                    mUploadedName.addAll(changedNames);
                    mSelectedImage.clear();
                    mUploadedImage.clear();
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).startsWith("http")) {
                            mUploadedImage.add(models.get(i));
                        } else {
                            mSelectedImage.add(models.get(i));
                        }
                    }
                    mSelectedSize = mSelectedImage.size();//用于统计
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Works as a recursive loop: each pass uploads the first local image, and its success
        // callback removes that image and calls this method again. Once the list is empty, the
        // else branch submits.
        if (mSelectedImage.size() > 0) {
            // The dialog is created once and shown on the first call of each upload run. The
            // recursive calls reuse it and only change its message.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.show();
            }
            // Only the first pending file is compressed per pass; files under 100 KB are passed
            // through uncompressed.
            Luban.with(context).load(mSelectedImage.get(0))//每次上传第一张
                    .ignoreBy(100)//图片小于100k不压缩
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Sends the compressed file as a multipart "file" field; the string
                            // the server returns is treated as the image's URL.
                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file)
                                    .execute(new StringCallback(context) {
                                        @Override
                                        protected void onDataReceived(String data) {
                                            mUploadedImage.add(data);//添加返回的url
                                            // The name is taken from the original local path (text
                                            // after the last slash), not from the compressed file.
                                            String imageName = mSelectedImage.get(0).substring(mSelectedImage.get(0).lastIndexOf("/") + 1);
                                            mUploadedName.add(imageName);//添加图片名称
                                            // Removing the file only after recording its URL and
                                            // name keeps the lists in step and makes the next pass
                                            // take the next file.
                                            mSelectedImage.remove(0);
                                            // Percentage done, computed from the files uploaded in
                                            // this run: with mSelectedSize 4 and 3 still pending,
                                            // (4-3)/4*100 gives 25%.
                                            mProgressDialog.setMessage("已上传" + (int) (((float) (mSelectedSize - mSelectedImage.size())) / ((float) mSelectedSize) * 100) + "%");
                                            uploadImage();
                                        }

                                        @Override
                                        public void onError(com.lzy.okgo.model.Response<String> response) {
                                            super.onError(response);
                                            // The run stops without submitting; files still
                                            // pending stay in mSelectedImage, so the next submit
                                            // resumes from the one that failed.
                                            mProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onNo(String errMsg) {
                                            super.onNo(errMsg);
                                            // The number counts every image already on the server,
                                            // including pre-existing ones: with 2 existing images,
                                            // a failure on the first local file reports image 3.
                                            ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                                            mProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure also ends the run, without submitting; the
                            // pending list is left untouched.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            // No pending files remain, so any progress dialog is dismissed before the form is
            // posted.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            submit();//所有图片上传完毕再提交
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        addPhoto();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Maps the grid position onto the lists, relying on uploaded images coming first. With 2
        // uploaded and 3 local images, deleting position 3 removes local index 3-2=1.
        if (mSelectedImage.size() == 0) {
            mUploadedImage.remove(position);
            mUploadedName.remove(position);
        } else if (mUploadedImage.size() == 0) {
            mSelectedImage.remove(position);
        } else if (position < mUploadedImage.size()) {
            mUploadedImage.remove(position);
            mUploadedName.remove(position);
        } else {
            int selected = position - mUploadedImage.size();
            mSelectedImage.remove(selected);
        }
        mSelectedSize = mSelectedImage.size();//用于统计
        // The grid item is removed after the lists, so both stay the same length.
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with every grid item pre-selected; deselections come back through
        // RC_PHOTO_PREVIEW in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotoGrid.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reordering is applied to all three lists together, so the lists keep following the grid
        // order.
        CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage, mUploadedName);
    }

    /**
     * EasyPermissions calls this method again once the PRC_PHOTO_PICKER request is granted, so the
     * picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The picker is capped at the slots left in the grid, and camera shots are stored in
            // the app's external pictures directory.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            // Asks for storage and camera access, showing this rationale text; the outcome arrives
            // through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Left empty because a grant is handled by the AfterPermissionGranted annotation on addPhoto.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only shows a toast; nothing else changes.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches the granted and denied
        // callbacks and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
