/*
 * Screen for creating or editing a team task: the user enters a name and description, picks a
 * two-level service option, dates, service people and photos. Pressing submit first compresses and
 * uploads each locally picked photo one at a time, then builds one task record per chosen person.
 * In direct mode the records go back to the caller with a computed price; otherwise they are
 * posted as JSON to the add or changeAdd endpoint. Three lists are shared by every photo handler:
 * server paths and names of uploaded photos (index-aligned) and local paths still pending upload.
 * The delete handler treats grid positions as uploaded photos first, then pending ones.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.ServiceChildOption;
import com.zaltevo.ylcapplication.order.entity.ServiceOption;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.entity.TeamTaskDecompositionFileList;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建任务
 */
public class TaskCreateActivity extends BaseToolBarActivity
        implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * ButterKnife-bound views; the buttons hold the chosen service, dates and people as text,
     * which the empty checks in submit and the people button read back.
     */
    @BindView(R.id.tv_title_task_name)
    TextView mTvTitleTaskName;
    @BindView(R.id.et_task_name)
    EditText mEtTaskName;
    @BindView(R.id.tv_title_task_des)
    TextView mTvTitleTaskDes;
    @BindView(R.id.et_task_des)
    EditText mEtTaskDes;
    @BindView(R.id.tv_title_service_name)
    TextView mTvTitleServiceName;
    @BindView(R.id.btn_service_name)
    Button mBtnServiceName;
    @BindView(R.id.tv_title_start_date)
    TextView mTvTitleStartDate;
    @BindView(R.id.btn_start_date)
    Button mBtnStartDate;
    @BindView(R.id.tv_title_end_date)
    TextView mTvTitleEndDate;
    @BindView(R.id.btn_end_date)
    Button mBtnEndDate;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_title_service_people)
    TextView mTvTitleServicePeople;
    @BindView(R.id.btn_service_people)
    Button mBtnServicePeople;
    @BindView(R.id.photo_grid)
    BGASortableNinePhotoLayout mPhotoGrid;

    /**
     * Request codes that tell apart the permission request, the picker result and the preview
     * result.
     */
    private static final int PRC_PHOTO_PICKER = 475;
    private static final int RC_CHOOSE_PHOTO = 538;
    private static final int RC_PHOTO_PREVIEW = 285;

    /**
     * Read from the "direct" extra; when true, submit hands the people list back to the caller
     * instead of posting it.
     */
    private boolean isDierect;//是否直接生成任务
    /**
     * Read from the "change" extra; selects the changeAdd endpoint and makes a successful post
     * return RESULT_OK.
     */
    private boolean isChange;//是否为变更任务

    /**
     * When present, the form is prefilled from it and its id is copied onto the first submitted
     * record so that row is targeted.
     */
    private TaskDecompose mTask;//传入的已有任务
    /**
     * Parallel to mSpService: mSpService.get(i) is the child list of mTopService.get(i), the shape
     * the two-level picker needs.
     */
    private List<ServiceOption> mTopService = new ArrayList<>();//服务选项
    private List<List<ServiceChildOption>> mSpService = new ArrayList<>();
    /**
     * Ids of the chosen child and top option; both become 0 when the chosen top option has no
     * children. mSpServiceId is also passed to the people screen.
     */
    private int mSpServiceId;
    private int mTopServiceId;
    /**
     * Request code for the service people screen.
     */
    private static final int CHOOSE_PEOPLE = 921;
    /**
     * Replaced wholesale by the people screen result; each element becomes one task record in the
     * submitted JSON.
     */
    private ArrayList<TaskDecompose> mPeopleList = new ArrayList<>();//选中的人

    /**
     * Created on the first upload and reused across the recursive uploadImage calls.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Server paths of uploaded photos; submit pairs them by index with mUploadedName, so the two
     * lists must stay the same length and order.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<>();//已上传的图片
    private ArrayList<String> mUploadedName = new ArrayList<>();//已上传的图片名
    /**
     * Local paths not yet uploaded; uploadImage always works on the head of this list.
     */
    private List<String> mSelectedImage = new ArrayList<>();//选中的图片
    /**
     * Pending count at the start of an upload run, used as the denominator of the progress
     * percentage; reset whenever the pending list changes.
     */
    private int mSelectedSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.team_order_activity_task_create;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_task_create);
        // Only the mode flags are read here; the "data" and "bundle" extras are read in initData.
        isChange = getIntent().getBooleanExtra("change", false);
        isDierect = getIntent().getBooleanExtra("direct", false);
        mPhotoGrid.setDelegate(this);
        ViewUtil.addRedStar(mTvTitleTaskName, mTvTitleTaskDes, mTvTitleServiceName,
                mTvTitleStartDate, mTvTitleEndDate, mTvTitleServicePeople);
    }

    @Override
    protected void initData() {
        // An existing task takes priority; the bundle is used only when no task was passed.
        mTask = getIntent().getParcelableExtra("data");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (mTask != null) {
            mEtTaskName.setText(mTask.getTaskTitle());
            mEtTaskDes.setText(mTask.getTaskResume());
            mBtnServiceName.setText(mTask.getSpServiceName());
            mSpServiceId = mTask.getSpServiceId();
            mBtnStartDate.setText(mTask.getPlanStartTime());
            mBtnEndDate.setText(mTask.getPlanFinishTime());
            mTask.setServicePersonalId("");
            // Existing attachments are already on the server, so they go into the uploaded lists
            // and the grid, never into the pending list.
            if (mTask.getTeamTaskDecompositionFileList() != null) {
                for (TeamTaskDecompositionFileList list : mTask.getTeamTaskDecompositionFileList()) {
                    mUploadedImage.add(list.getFilePath());
                    mUploadedName.add(list.getFileName());
                    mPhotoGrid.addLastItem(list.getFilePath());
                }
            }
        } else if (bundle != null) {
            mEtTaskName.setText(bundle.getString("name"));
            mEtTaskDes.setText(bundle.getString("workRemarks"));
            mBtnStartDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .format(new Date()));
            mBtnEndDate.setText(CurrentInformation.requireFinishDate);
        }
        // Service options are fetched in both cases; the service button stays disabled until the
        // request finishes.
        requestServiceOption();//先请求服务选项
    }

    /**
     * Both lists are cleared before the request, so an empty or failed reply leaves them empty and
     * the next click on the service button requests again.
     */
    private void requestServiceOption() {
        mTopService.clear();
        mSpService.clear();
        OkGo.<BaseResponse<List<ServiceOption>>>post(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/team/taskdecomposition/serviceSelect")
                .execute(new BaseJsonCallback<BaseResponse<List<ServiceOption>>>(context) {
            @Override
            public void onStart(Request<BaseResponse<List<ServiceOption>>, ? extends Request> request) {
                super.onStart(request);
                mBtnServiceName.setEnabled(false);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<ServiceOption>>> response) {
                // The top list is replaced by the response and each child list is appended in the
                // same order, keeping the two lists index-aligned.
                if (response.body().getData().size() > 0) {
                    mTopService = response.body().getData();
                    for (ServiceOption option : mTopService) {
                        mSpService.add(option.getChildList());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error alike, so the button is usable again either way.
                mBtnServiceName.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without an Intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case RC_CHOOSE_PHOTO:
                    // Newly picked photos are appended to both the grid and the pending list; the
                    // progress denominator becomes the new pending total.
                    mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedSize = mSelectedImage.size();
                    break;
                case RC_PHOTO_PREVIEW:
                    // The preview returns the photos the user kept, in order; the grid is replaced
                    // with it and the three lists are rebuilt from it.
                    ArrayList<String> arrayList = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    mPhotoGrid.setData(arrayList);
                    ArrayList<String> names = new ArrayList<>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Entries starting with "http" are photos already on the server. Their
                        // names are kept in preview order, matching mUploadedImage below.
                        if (arrayList.get(i).startsWith("http")) {//如果是未删除的原图
                            names.add(mUploadedName.get(mUploadedImage.indexOf(arrayList.get(i))));
                        }
                    }
                    mUploadedName = names;
                    mSelectedImage.clear();
                    mUploadedImage.clear();
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).startsWith("http")) {//如果是未删除的原图
                            mUploadedImage.add(arrayList.get(i));
                        } else {
                            mSelectedImage.add(arrayList.get(i));
                        }
                    }
                    mSelectedSize = mSelectedImage.size();
                    break;
                case CHOOSE_PEOPLE://选中的人回传
                    // Replaces any earlier selection instead of adding to it.
                    mPeopleList = data.getParcelableArrayListExtra("data");
                    StringBuilder builder = new StringBuilder();
                    for (TaskDecompose decompose : mPeopleList) {
                        builder.append(decompose.getServicePersonalName()).append(",");
                    }
                    // Drops the trailing comma, e.g. "Li,Wang," becomes "Li,Wang"; an empty list
                    // leaves the button text empty.
                    if (builder.length() > 1) builder.deleteCharAt(builder.length() - 1);
                    mBtnServicePeople.setText(builder);
                    break;
            }
        }
    }

    /**
     * One handler for all five buttons, dispatched by view id.
     */
    @OnClick({R.id.btn_start_date, R.id.btn_end_date, R.id.btn_submit,
            R.id.btn_service_name, R.id.btn_service_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_date:
                ViewUtil.setDay(context, mBtnStartDate, CurrentInformation.requireFinishDate);
                break;
            case R.id.btn_end_date:
                // The end-date picker opens only while compareDay accepts the current start and
                // end text; otherwise the click does nothing.
                if (TimeUtil.compareDay(mBtnStartDate.getText().toString().trim(),
                        mBtnEndDate.getText().toString().trim())) {
                    ViewUtil.judgeDay(context, mBtnStartDate, mBtnEndDate, CurrentInformation.requireFinishDate,
                            R.string.order_start_date);
                }
                break;
            case R.id.btn_submit://提交前先上传图片
                // Submit goes through uploadImage, which calls submit only after the pending list
                // is empty.
                uploadImage();
                break;
            case R.id.btn_service_name:
                // If options are not loaded yet, the click requests them again instead of showing
                // an empty picker.
                if (mTopService.size() > 0) {
                    showServicePicker();
                } else {
                    requestServiceOption();
                }
                break;
            case R.id.btn_service_people:
                // Checks run in order: both dates set, service chosen, dates accepted by
                // compareDay. Only then are the dates stored in CurrentInformation for the people
                // screen and the child service id passed as an extra.
                if (ViewUtil.judgeButtonEmpty(mBtnStartDate, mBtnEndDate)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.please_choose_date);
                } else if (ViewUtil.judgeButtonEmpty(mBtnServiceName)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.order_service_name_hint);
                } else if (!TimeUtil.compareDay(mBtnStartDate.getText().toString().trim(),
                        mBtnEndDate.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请检查日期");
                } else {
                    CurrentInformation.startDate = mBtnStartDate.getText().toString().trim();
                    CurrentInformation.endDate = mBtnEndDate.getText().toString().trim();
                    Intent intent = new Intent(context, OrderServicePeopleListActivity.class);
                    intent.putExtra("spServiceId", mSpServiceId);
                    startActivityForResult(intent, CHOOSE_PEOPLE);
                }
                break;
        }
    }

    /**
     * options1 indexes both mTopService and mSpService; option2 indexes the child list of that top
     * option.
     */
    private void showServicePicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(context,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        if (mSpService.get(options1).size() > 0) {
                            mBtnServiceName.setText(mSpService.get(options1).get(option2).getPickerViewText());
                            mTopServiceId = mTopService.get(options1).getId();
                            mSpServiceId = mSpService.get(options1).get(option2).getId();
                        } else {
                            // A top option without children clears the choice and empties the
                            // button, so submit's empty-button check stops the submission.
                            mTopServiceId = 0;
                            mSpServiceId = 0;
                            mBtnServiceName.setText("");
                        }
                    }
                }).build();
        pickerView.setPicker(mTopService, mSpService);
        pickerView.show();
    }

    private void submit() {
        // Returns early when any field or button is empty, leaving the form as it is.
        if (ViewUtil.judgeEditTextEmpty(context, mEtTaskName, mEtTaskDes)
                || ViewUtil.judgeButtonEmpty(context, mBtnServiceName, mBtnStartDate, mBtnEndDate, mBtnServicePeople)) {
            return;
        }
        // One attachment list is built and shared by every person's record. Example: uploaded [a,
        // b] with names [n1, n2] gives entries (a, n1) and (b, n2).
        List<TeamTaskDecompositionFileList> fileLists = new ArrayList<>();
        if (mUploadedImage.size() > 0) {
            for (int i = 0; i < mUploadedImage.size(); i++) {
                fileLists.add(new TeamTaskDecompositionFileList(mUploadedImage.get(i),
                        mUploadedName.get(i)));
            }
        }
        // Each chosen person becomes one task record carrying the same order id, title,
        // description, top service and files.
        for (TaskDecompose decompose : mPeopleList) {
            decompose.setTeamWorkOrderId(CurrentInformation.teamOrderId);
            decompose.setTaskTitle(mEtTaskName.getText().toString().trim());
            decompose.setTaskResume(mEtTaskDes.getText().toString().trim());
            decompose.setTopServiceId(mTopServiceId);
            decompose.setTeamTaskDecompositionFileList(fileLists);
            //直接生成任务时，任务金额为单价*服务天数
            if (isDierect) {
                // Example: univalent 150.5 and 3 service days gives 451.5, which Math.round turns
                // into 452; the long result is cast to int.
                decompose.setTaskPrice((int) Math.round(decompose.getUnivalent() * decompose.getTaskServiceDays()));
            }
        }
        if (mTask != null) {
            mPeopleList.get(0).setId(mTask.getId());//pk
        }

        // Direct mode makes no network call: the records go back through the result Intent and the
        // refresh flag is set for the caller.
        if (isDierect) {
            Intent intent = new Intent(context, TeamOrderCreateActivity.class);
            intent.putParcelableArrayListExtra("data", mPeopleList);
            setResult(RESULT_OK, intent);
            CurrentInformation.isRefresh = true;
            finish();
        } else {
            // The whole people list is sent as one JSON array; on success the refresh flag is set
            // and the screen closes, with RESULT_OK only in change mode.
            String url = isChange ? "/zaltevo-company-app-rest/api/team/taskdecomposition/changeAdd"
                    : "/zaltevo-company-app-rest/api/team/taskdecomposition/add";
            PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + url)
                    .upJson(new Gson().toJson(mPeopleList));
            request.execute(new StringProToastCallback(context) {
                @Override
                protected void onDataReceived(String data) {
                    if (isChange) {
                        setResult(RESULT_OK);
                    }
                    CurrentInformation.isRefresh = true;
                    finish();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//点击外部区域隐藏键盘
        // Touches outside the two text fields hide the keyboard; the event is still dispatched
        // normally afterwards.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtTaskName, mEtTaskDes);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uploads pending photos one per call: the head is compressed with Luban (files up to about
     * 100 KB are left as they are), posted, moved from pending to uploaded, and then the method
     * calls itself. Failure ends the chain with the dialog dismissed; photos already uploaded stay
     * in the uploaded lists, so another submit resumes with the rest.
     */
    private void uploadImage() {
        if (mSelectedImage.size() > 0) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) mProgressDialog.show();
            Luban.with(context).load(mSelectedImage.get(0)).ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip
                                    + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file);
                            request.execute(new StringCallback(context) {
                                @Override
                                protected void onDataReceived(String data) {
                                    // The response body is stored as the server path; the name is
                                    // the local file name after the last slash, e.g.
                                    // /storage/x/IMG_1.jpg gives IMG_1.jpg.
                                    mUploadedImage.add(data);
                                    String name = mSelectedImage.get(0).substring(
                                            mSelectedImage.get(0).lastIndexOf("/") + 1);
                                    mUploadedName.add(name);
                                    mSelectedImage.remove(0);
                                    // Example: with 4 pending at the start and 3 left after the
                                    // first success, (4 - 3) / 4 * 100 shows 25%.
                                    mProgressDialog.setMessage("已上传" + (int)
                                            ((float) (mSelectedSize - mSelectedImage.size()) / mSelectedSize * 100) + "%");
                                    uploadImage();
                                }

                                @Override
                                public void onNo(String desc) {
                                    super.onNo(desc);
                                    // The photo number counts earlier uploaded photos too,
                                    // including ones that came with the task.
                                    ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1)
                                            + "张图片上传失败，请重试或删除");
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

                        @Override
                        public void onError(Throwable e) {
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1)
                                    + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            // Also reached at once when nothing is pending, so submit always runs through here.
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            submit();
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                         int fromPosition, int toPosition, ArrayList<String> models) {
        // Hands the move and all three lists to CommonUtil.movePhoto so the lists can follow the
        // new grid order.
        CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage, mUploadedName);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                        int position, ArrayList<String> models) {
        addPhoto();
    }

    /**
     * EasyPermissions calls this method again once the PRC_PHOTO_PICKER permissions are granted,
     * so the picker opens without another tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The choose limit is the number of free grid slots, e.g. a maximum of 9 with 4 shown
            // allows 5.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)//相机拍照照片存放地址
                    .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())//图片选择最大数
                    .selectedPhotos(null)//当前已选中的图片路径集合，可以传null
                    .pauseOnScroll(false)//滚动列表时是否暂停加载图片
                    .build(), RC_CHOOSE_PHOTO);
        } else {//若没有权限，则申请相关权限
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Maps a grid position to a list index, with uploaded photos first and pending ones after.
     * Example: 2 uploaded and 3 pending, position 3 removes pending index 1; when one list is
     * empty the position is used directly on the other.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                           View view, int position, String model, ArrayList<String> models) {
        if (mSelectedImage.size() == 0) {
            mUploadedImage.remove(position);
            mUploadedName.remove(position);
        } else if (mUploadedImage.size() == 0) {
            mSelectedImage.remove(position);
        } else {
            if (position < mUploadedImage.size()) {
                mUploadedImage.remove(position);
                mUploadedName.remove(position);
            } else {
                mSelectedImage.remove(position - mUploadedImage.size());
            }
        }
        // Pending count is reset so later progress percentages start from the new total.
        mSelectedSize = mSelectedImage.size();
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                     int position, String model, ArrayList<String> models) {
        // Every grid item is both previewed and preselected, so the preview result lists the
        // photos kept; it is handled under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotoGrid.getMaxItemCount()) // 图片选择最大数
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    /**
     * Left empty because the annotated addPhoto already runs again after a grant.
     */
    @Override//获取权限成功
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override//获取权限失败
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the photo permission request shows this toast; the grid stays unchanged.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    // 将权限请求结果交给 EasyPermissions 处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to EasyPermissions, which then calls the granted or denied callbacks
        // and the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
