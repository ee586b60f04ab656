/*
 * Collects work remarks and a required finish date for an assist affair, along with optional
 * photos, and posts them to the server. Photos live in two lists: mUploadedImage holds strings the
 * upload endpoint returned, and mSelectedImage holds local paths not yet sent. The photo grid is
 * expected to show uploaded entries first, then local ones. Pressing save runs uploadImage, which
 * compresses the head of mSelectedImage with Luban and hands it to doUploadRequest. Each
 * successful upload moves one entry from the local list to the uploaded list and calls uploadImage
 * again; when no local paths remain, submit validates the form and posts the JSON.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.AssistAffair;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.OrganListActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.ParseException;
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

/**
 * Acts as its own click listener, as the nine-photo grid's delegate and as the EasyPermissions
 * callback target, so all UI events land in this class.
 */
public class AssistAffairCreateActivity extends AppCompatActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks {

    private static final String TAG = "AssistAffairCreateActiv";
    private static final int PRC_PHOTO_PICKER = 475;
    private static final int RC_CHOOSE_PHOTO = 538;
    private static final int RC_PHOTO_PREVIEW = 285;
    private Button mBtnRequireFinishDate;
    private EditText mEtWorkRemarks;
    private TextView mTitle;
    private Context mContext;
    private String mId;
    /**
     * 九宫格视图
     */
    private BGASortableNinePhotoLayout mPhotoGrid;
    private ProgressDialog mProgressDialog; // 进度窗口

    /**
     * Its contents are sent as the affair's list in submit. The delete handler treats grid
     * positions 0 to size-1 as indexes into this list.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<>(); //保存已上传的图片的url地址
    /**
     * Index 0 is always the next photo to upload, and doUploadRequest removes it after each
     * success.
     */
    private List<String> mSelectedImage = new ArrayList<>();   //保存已选择但未上传的图片

    /**
     * A static handle to the live screen; onDestroy clears it only while it still points at this
     * instance.
     */
    public static Activity mInstance;
    /**
     * Batch size captured when the progress dialog first appears, used as the denominator of the
     * upload percentage.
     */
    private int mSelectedSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affair_assist_create);
        mContext = this;
        mInstance = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(R.string.create_affair);
        mBtnRequireFinishDate = (Button) findViewById(R.id.btn_require_finish_date);
        mEtWorkRemarks = (EditText) findViewById(R.id.et_work_remarks);
        Button bt_save = (Button) findViewById(R.id.btn_save);
        TextView tv_project_data = (TextView) findViewById(R.id.tv_project_data);

        ivBack.setOnClickListener(this);
        mBtnRequireFinishDate.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        tv_project_data.setOnClickListener(this);

        mPhotoGrid = (BGASortableNinePhotoLayout) findViewById(R.id.photo_grid);
        mPhotoGrid.setDelegate(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // Becomes the affair's charge field in submit; it is null when the launching intent has no
        // "id" extra.
        mId = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        // When a name is passed, the title reads as the create_affair string followed by the name
        // in parentheses.
        if (name != null) mTitle.setText(getString(R.string.create_affair).concat("(").concat(name).concat(")"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_require_finish_date:
                setTime(mBtnRequireFinishDate);
                break;
            case R.id.btn_save:
                // Save does not call submit directly. uploadImage submits only once every local
                // photo is uploaded, and with no photos it submits at once.
                uploadImage();

                break;
            // Tapping this view does nothing yet.
            case R.id.tv_project_data:
                break;
        }
    }


    /**
     * Both checks return early with a toast and send nothing. On success the server posts the
     * affair with type 2, closes OrganListActivity if it is still alive, then closes this screen.
     */
    private void submit() {
        // 验证
        String workRemarks = mEtWorkRemarks.getText().toString().trim();

        if (TextUtils.isEmpty(workRemarks)) {
            Toast.makeText(this, "事务内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The date comes from the button's text, which setTime fills in or resets to "" when a
        // pick is rejected.
        String requireFinishDate = mBtnRequireFinishDate.getText().toString().trim();
        if (TextUtils.isEmpty(requireFinishDate)) {
            ToastUtil.showToast(getApplicationContext(), "要求完成时间不能为空");
            return;
        }

        AssistAffair assistAffair = new AssistAffair();
        assistAffair.setCharge(mId);
        assistAffair.setWorkRemarks(workRemarks);
        assistAffair.setRequireFinishDate(requireFinishDate);
        assistAffair.setType(2);
        // The live field list is passed, so it must be complete before this point; uploadImage
        // guarantees that by calling submit only after the last upload.
        assistAffair.setList(mUploadedImage);

        String json = new Gson().toJson(assistAffair);

        // The host comes from CurrentInformation.ip, so it must be set before saving.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/add")
                .upJson(json)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        if (OrganListActivity.mInstance != null) {
                            OrganListActivity.mInstance.finish();
                        }
                        finish();
                    }
                });

    }

    /**
     * Opens a picker whose lower bound is the current time down to the second. The callback
     * rejects any date earlier than the current minute: a pick within the current minute passes,
     * one a minute earlier is cleared.
     */
    private void setTime(final Button button) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(System.currentTimeMillis());
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        Calendar minDate = Calendar.getInstance();
        minDate.set(year, month, day, hour, minute, second);

        Calendar maxDate = Calendar.getInstance();
        // Calendar months are 0-based, so this upper bound is 1 February 2100, keeping the current
        // time-of-day fields.
        maxDate.set(2100, 1, 1);

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date nowMinute = TimeUtil.currentMinute();
                boolean after = nowMinute.after(date);
                if (after) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
                    button.setText("");
                } else {
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String dateHMS = dateFormat1.format(date);
                    // judgeTime later parses this button text with a "yyyy-MM-dd HH:mm:ss"
                    // pattern, so the time_zero resource and that pattern have to agree.
                    button.setText(getString(R.string.time_zero, dateHMS));
                }
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(minDate, maxDate)
                .isCyclic(false)
                .build();

        timePickerView.show();
    }

    /**
     * A variant bounded below by a given date. Unlike the other overload it also rejects a pick
     * exactly equal to minDate, and names the earlier field (tips) in the toast.
     */
    private void setTime(final Button button, final Calendar minDate, final String tips) {
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2100, 1, 1);

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                boolean after = minDate.getTime().after(date);
                boolean equals = minDate.getTime().equals(date);
                if (after || equals) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + tips);
                    button.setText("");
                } else {
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String dateHMS = dateFormat1.format(date);
                    button.setText(getString(R.string.time_zero, dateHMS));
                }
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(minDate, maxDate)
                .isCyclic(false)
                .build();

        timePickerView.show();
    }

    /**
     * Resolves the prompt text from a string resource and delegates to the String overload.
     */
    private void judgeTime(Button firstTime, Button button, int resId) {
        String str = getApplicationContext().getResources().getText(resId).toString();
        judgeTime(firstTime, button, str);
    }

    /**
     * 判断当前条目前一个是否选择了时间
     *
     * @param firstTime 第一个布局
     * @param button    当前布局
     * @param tips      提示文字
     */
    private void judgeTime(Button firstTime, Button button, String tips) {
        // If the earlier field is visible, its time must be chosen first and becomes the lower
        // bound. If it is hidden, the picker is bounded only by now.
        if (firstTime.getVisibility() == View.VISIBLE) {
            String time = firstTime.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + tips);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date date = format.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    setTime(button, calendar, tips);
                } catch (ParseException e) {
                    // On a parse failure the stack trace is printed and no picker opens, so the
                    // tap appears to do nothing.
                    e.printStackTrace();
                }
            }
        } else {
            setTime(button);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results without extras are ignored, so both lists stay as they were.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }

        // The preview can remove or reorder photos, so both lists are rebuilt from the returned
        // order. Entries starting with "http" count as uploaded and the rest as local paths, each
        // list keeping the grid's relative order.
        if (requestCode == RC_PHOTO_PREVIEW) {
            ArrayList<String> models = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mPhotoGrid.setData(models);
            //当作为预览的图片集发生改变时，要将集合中已上传的图片和未上传的图片做相应的区分
            mSelectedImage.clear();
            mUploadedImage.clear();
            for (int i = 0; i < models.size(); i++) {
                String s = models.get(i);
                if (s.startsWith("http")) {
                    mUploadedImage.add(models.get(i));
                } else {
                    mSelectedImage.add(models.get(i));
                }
            }
            // The batch size is reset so the next progress percentage uses the new local count.
            mSelectedSize = mSelectedImage.size();
        } else if (requestCode == RC_CHOOSE_PHOTO) {
            mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            //添加更多照片时，有了新的图片路径，所以将其添加到mSelectedImage集合
            mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
            mSelectedSize = mSelectedImage.size();
        }
    }


    /**
     * 逐张压缩并上传图片，全部上传后提交
     */
    private void uploadImage() {

        // Each call handles only the head photo; the recursion goes through doUploadRequest's
        // success callback.
        if (mSelectedImage.size() > 0) {
            //先判断一下进度对话框是否实例化了，只实例化一次
            if (mProgressDialog == null) {
                // The dialog is created once and reused, and it cannot be dismissed by the user,
                // which blocks further saves while a batch runs.
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
            }
            // The dialog is shown only on the first call of a batch, so mSelectedSize is captured
            // once; recursive calls find it already showing and keep the original total.
            if (!mProgressDialog.isShowing()) {
                mSelectedSize = mSelectedImage.size();
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.show();
            }
            Luban.with(mContext)
                    .load(mSelectedImage.get(0))
                    .ignoreBy(100)                             //低于指定大小不会压缩
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            doUploadRequest(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            mProgressDialog.dismiss();
                            // The failing photo's number is the uploaded count plus one; for
                            // example, with 2 already uploaded the toast names photo 3. The lists
                            // are left unchanged, so the next save retries this photo.
                            ToastUtil.showToast(mContext, "第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();                                   //启动压缩
        } else {
            // Reached both when there were no photos at all and after the last recursive upload.
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            submit();
        }
    }

    /**
     * Sends one compressed file as multipart "file". The response string is stored as that photo's
     * uploaded value.
     */
    private void doUploadRequest(File file) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                .params("file", file)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        mUploadedImage.add(data);
                        mSelectedImage.remove(0);
                        // Progress is the fraction done in this batch. With mSelectedSize 4 and 3
                        // still queued, (4-3)/4 = 0.25 shows "已上传25%".
                        float percentage = (mSelectedSize - mSelectedImage.size()) / (float) mSelectedSize;
                        mProgressDialog.setMessage("已上传" + (int) (percentage * 100) + "%");
                        // Continues with the next head photo, or submits when none remain.
                        uploadImage();
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // Leaves the head photo in mSelectedImage, so a later save resumes from
                        // the photo that failed.
                        ToastUtil.showToast(mContext, "第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the dialog is dismissed here; the queue is untouched, as on onNo.
                        mProgressDialog.dismiss();
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a touch lands outside the remarks field, before normal
        // dispatch.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtWorkRemarks);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
        // Guards against a newer instance having already replaced the static reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        ArrayList<String> models) {
        // The grid's add cell routes through the permission-guarded picker.
        addPhoto();
    }

    /**
     * When the permission request succeeds, EasyPermissions calls this method again through the
     * PRC_PHOTO_PICKER code, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Camera shots go to the app-specific external pictures directory.
            File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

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
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                           String model, ArrayList<String> models) {
        // Maps a grid position to the right list under the uploaded-first order. For example, with
        // 2 uploaded and 3 local, position 3 removes local index 1.
        if (mSelectedImage.size() == 0) {
            //所有的图片都已全部上传
            mUploadedImage.remove(position);
        } else if (mUploadedImage.size() == 0) {
            //所有的图片都还未上传
            mSelectedImage.remove(position);
        } else {
            //当存在已上传的图片，又存在未上传的图片时，需要分情况进行删除
            if (position < mUploadedImage.size()) {
                mUploadedImage.remove(position);
            } else {
                mSelectedImage.remove(position - mUploadedImage.size());
            }
        }
        // The grid item is removed after the lists, so the position was resolved against the
        // layout as it was before the removal.
        mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     String model, ArrayList<String> models) {
        // The current models are passed as both preview and selection; the edited result comes
        // back under RC_PHOTO_PREVIEW and rebuilds both lists.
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
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // A drag changes the grid order, so both lists are handed over together with the move
        // positions to keep the delete-handler mapping in step.
        CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only a denial for the photo permission request shows a toast; other request codes are
        // ignored.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, once all permissions are granted, reruns addPhoto.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
