/*
 * Builds a form screen for creating a project meeting, with a list header for theme, times and
 * address, a list of attendees, and a footer for choosing or adding attendees and taking site
 * photos. Attendees, addresses and photos come back through onActivityResult from other screens or
 * the camera, and each result is merged into the lists that the two adapters show. Submitting
 * validates the form, compresses and uploads the photos one at a time, then posts the meeting as
 * JSON with the returned file paths. Network requests are tagged with the activity so onDestroy
 * can cancel any still running.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.adapter.ConfereeManAdapter;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

// 项目管理创建项目会议
public class ProjectMeetingCreateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult and the permission callback use to tell results apart;
     * they only need to differ from each other.
     */
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 0b10101100;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0b1101000001;
    private static final int ADD_CONFEREE = 0b1011100;
    private static final int CHOOSE_CONFEREE = 0b101011100;
    private static final int GET_ADDRESS = 0b1000010000;

    /**
     * Holds the path of the photo file the camera writes to; it is saved and restored with the
     * instance state so the path survives recreation while the camera is open.
     */
    private BGAPhotoHelper mPhotoHelper; // 拍照辅助类
    private Button mBtnMeetingStartTime;
    private Button mBtnMeetingEndTime;
    private Button mBtnMeetingAd;
    private Context mContext;
    private AddImageAdapter mImageAdapter;// 上传图片适配器
    /**
     * Photos picked for upload; the photo adapter shows one extra trailing cell at index size()
     * for taking a new photo.
     */
    private List<ImageInfo> mImageList = new ArrayList<>(); // 会议现场图片集合
    private ConfereeManAdapter mAdapter;
    private Button mBtnSubmit;
    private ProgressDialog mProgressDialog;
    /**
     * Filled in upload order with the string each upload response returns, then joined into the
     * meeting's file path field.
     */
    private ArrayList<String> mUploadedImageUrl = new ArrayList<>(); // 已上传图片路径集合
    /**
     * Queue of photos still to upload; the head is removed only after its upload succeeds.
     */
    private List<ImageInfo> mNoUploadImage = new ArrayList<>();// 未上传图片集合
    private EditText mEtMeetingTheme;
    private EditText mEtMeetingContent;
    private EditText mEtMeetingAd;
    /**
     * Project id from the launching intent; it is passed to the stakeholder picker and stored on
     * the submitted meeting.
     */
    private String mId;
    private Button mBtnChooseConferee; // 从利益相关方选择会议成员
    /**
     * Attendees returned by the stakeholder picker; each new pick replaces the previous one.
     */
    private List<ProjectMeeting.MeetingPersonListBean> mManList = new ArrayList<>();// 选择会议成员集合
    /**
     * Attendees entered by hand, kept apart so they survive a new stakeholder pick.
     */
    private List<ProjectMeeting.MeetingPersonListBean> mAddList = new ArrayList<>();// 添加会议成员集合
    /**
     * Backing list for the attendee adapter, holding the picked and hand-entered attendees
     * together.
     */
    private List<ProjectMeeting.MeetingPersonListBean> mAllList = new ArrayList<>();// 选择和添加会议成员集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_view);

        // The activity registers itself with the application object here and unregisters in
        // onDestroy.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        // Photos go to the app-specific external pictures directory, which the helper uses as the
        // camera output location.
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);

        initView();
    }

    private void initView() {
        // May be null if the launcher sent no id; the value is used as is, both for the picker and
        // for the submit.
        mId = getIntent().getStringExtra("id");

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_meeting_create);

        final ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setFooterDividersEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so list position n maps to attendee n - 1.
                if (position > 0) {
                    Intent intent = new Intent(mContext, ProjectMeetingConfereeDetailActivity.class);
                    intent.putExtra("data", (Parcelable) mAllList.get(position - 1));
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Ignores long presses on the header; rows at or after the header count are
                // treated as attendees.
                if (position > listView.getHeaderViewsCount() - 1) {
                    new AlertDialog.Builder(mContext).setMessage(R.string.delete_confirm)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The attendee is taken out of the shown list by index and out
                                    // of the hand-entered list by object, so a picked stakeholder
                                    // is removed only from the shown list.
                                    ProjectMeeting.MeetingPersonListBean removed = mAllList.remove(position - listView.getHeaderViewsCount());
                                    mAddList.remove(removed);
                                    mAdapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
                return true;
            }
        });

        View headView = View.inflate(mContext, R.layout.project_head_view_meeting_create, null);

        TextView tvMeetingTheme = (TextView) headView.findViewById(R.id.tv_meeting_theme);
        mEtMeetingTheme = (EditText) headView.findViewById(R.id.et_meeting_theme);

        TextView tvMeetingStartTime = (TextView) headView.findViewById(R.id.tv_meeting_start_time);
        mBtnMeetingStartTime = (Button) headView.findViewById(R.id.btn_meeting_start_time);
        mBtnMeetingStartTime.setOnClickListener(this);

        TextView tvMeetingEndTime = (TextView) headView.findViewById(R.id.tv_meeting_end_time);
        mBtnMeetingEndTime = (Button) headView.findViewById(R.id.btn_meeting_end_time);
        mBtnMeetingEndTime.setOnClickListener(this);

        mEtMeetingContent = (EditText) headView.findViewById(R.id.et_meeting_content);

        TextView tvConferee = (TextView) headView.findViewById(R.id.tv_conferee);

        mBtnMeetingAd = (Button) headView.findViewById(R.id.btn_meeting_ad);
        mBtnMeetingAd.setOnClickListener(this);
        mEtMeetingAd = (EditText) headView.findViewById(R.id.et_meeting_ad);

        // The header must be added before setAdapter for it to show on this ListView.
        listView.addHeaderView(headView);

        View footView = View.inflate(mContext, R.layout.project_foot_view_meeting_create, null);
        mBtnChooseConferee = (Button) footView.findViewById(R.id.btn_choose_conferee);
        mBtnChooseConferee.setOnClickListener(this);
        TextView tvAddConferee = (TextView) footView.findViewById(R.id.tv_add_conferee);
        tvAddConferee.setOnClickListener(this);

        TextView tvUploadData = (TextView) footView.findViewById(R.id.tv_upload_data);
        RecyclerView recyclerPhoto = (RecyclerView) footView.findViewById(R.id.recycler_photo);
        mBtnSubmit = (Button) footView.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPhoto.setLayoutManager(manager);
        // The final true argument is passed through to the adapter; its effect lies in the
        // adapter.
        mImageAdapter = new AddImageAdapter(mContext, mImageList, true);

        mImageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 最后一张为上传照片图标
                if (position == mImageList.size()) {
                    takePhoto();
                }
            }
        });
        mImageAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Long presses on the trailing camera cell are ignored; only real photos can be
                // deleted.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext).setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes by the adapter position, which matches the
                                    // mImageList index because the camera cell comes after all
                                    // photos.
                                    mImageList.remove(position);
                                    mImageAdapter.notifyDataSetChanged();
                                }
                            }).show();
                }
            }
        });

        recyclerPhoto.setAdapter(mImageAdapter);

        listView.addFooterView(footView);

        // Attendees appear between the header and footer; adds and removes on either side go
        // through mAllList and the adapter.
        mAdapter = new ConfereeManAdapter(mContext, R.layout.item_list_link_man, mAllList);
        listView.setAdapter(mAdapter);

        // Marks the labels of the fields that judgeSubmit requires.
        ViewUtil.addRedStar(tvMeetingTheme, tvMeetingStartTime, tvMeetingEndTime, tvConferee, tvUploadData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_conferee:
                Intent intent = new Intent(this, ProjectMeetingConfereeCreateActivity.class);
                startActivityForResult(intent, ADD_CONFEREE);
                break;
            case R.id.btn_meeting_ad:
                Intent intentSearch = new Intent(mContext, SearchPOIActivity.class);
                startActivityForResult(intentSearch, GET_ADDRESS);
                break;
            case R.id.btn_choose_conferee:
                Intent intent1 = new Intent(this, ProjectStakeholdersListActivity.class);
                intent1.putExtra("id", mId);
                startActivityForResult(intent1, CHOOSE_CONFEREE);
                break;
            case R.id.btn_meeting_start_time:
                setTime(mBtnMeetingStartTime);
                break;
            case R.id.btn_meeting_end_time:
                // The end time picker depends on the start time, so it goes through judgeTime
                // instead of opening a picker directly.
                judgeTime(mBtnMeetingStartTime, mBtnMeetingEndTime, getString(R.string.meeting_end_time_hint));
                break;
            case R.id.btn_submit:
                judgeSubmit();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: theme text, both time buttons, at least
     * one attendee, then at least one photo.
     */
    private void judgeSubmit() {
        if (ViewUtil.judgeEditTextEmpty(mContext, mEtMeetingTheme))
            return;

        if (ViewUtil.judgeButtonEmpty(mContext, mBtnMeetingStartTime, mBtnMeetingEndTime))
            return;

        if (mAllList.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.conferee_empty_hint));
            return;
        }

        if (mImageList.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.upload_data_hint));
            return;
        }

        // Each submit starts over: earlier upload results are dropped and every current photo is
        // queued again, so a retry after a failed upload re-uploads from the first photo.
        mUploadedImageUrl.clear();
        mNoUploadImage = new ArrayList<>(mImageList);
        uploadImage();
    }

    /**
     * Uploads the queue head and calls itself from the success callback, so photos go one at a
     * time in list order; once the queue is empty it closes the dialog and calls submit.
     */
    private void uploadImage() {
        if (mNoUploadImage.size() > 0) {
            // The dialog is created once and reused; the check on isShowing keeps the recursive
            // calls from showing it again.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

            // Luban compresses the head photo first, leaving files under the 100 KB threshold
            // alone, and the upload happens only in its success callback.
            Luban.with(mContext).load(mNoUploadImage.get(0).getImgUrl()).ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Sends the compressed file as the multipart field "file" and tags the
                            // request so onDestroy can cancel it.
                            PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .tag(ProjectMeetingCreateActivity.this)
                                    .params("file", file);
                            request.execute(new StringCallback(mContext) {
                                @Override
                                protected void onDataReceived(String data) {
                                    // The queue head is removed only here, so on any failure it
                                    // stays at the front.
                                    mUploadedImageUrl.add(data);
                                    mNoUploadImage.remove(0);
                                    // Progress is the uploaded share of all photos; with 4 photos
                                    // and 3 left after the first upload, (4 - 3) / 4 * 100 gives
                                    // "已上传25%".
                                    mProgressDialog.setMessage("已上传" + (int) (((float) (mImageList.size() - mNoUploadImage.size()) / (float) mImageList.size() * 100)) + "%");
                                    uploadImage();
                                }

                                @Override
                                public void onNo(String comments) {
                                    super.onNo(comments);
                                    // The failing photo's number is one more than the count
                                    // already uploaded; after 2 successes the message names photo
                                    // 3.
                                    ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片上传失败，请重试或删除");
                                    mProgressDialog.dismiss();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Closes the dialog on a transport error; the recursion stops
                                    // here and the user has to submit again.
                                    mProgressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure ends the chain the same way, numbering the
                            // photo as the upload failure message does.
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(mContext, "第" + (mUploadedImageUrl.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            submit();
        }
    }

    // 提交会议信息
    private void submit() {
        ProjectMeeting projectMeeting = new ProjectMeeting();
        projectMeeting.setProjectId(mId);
        projectMeeting.setMeetingTheme(mEtMeetingTheme.getText().toString().trim());
        projectMeeting.setMeetingContent(mEtMeetingContent.getText().toString().trim());
        // Both time buttons hold the picker text, which CommonUtil.toTimeStampMs turns into the
        // millisecond value sent to the server.
        projectMeeting.setMeetingStartDatetime(CommonUtil.toTimeStampMs(mBtnMeetingStartTime.getText().toString().trim()));
        projectMeeting.setMeetingEndDatetime(CommonUtil.toTimeStampMs(mBtnMeetingEndTime.getText().toString().trim()));
        // The detailed address typed or filled in the edit text comes first and the place name on
        // the button follows, with no separator between them.
        String address = mEtMeetingAd.getText().toString().trim() + mBtnMeetingAd.getText().toString().trim();
        projectMeeting.setMeetingAddress(address);
        // Upload results are joined with commas in upload order, so ["a", "b"] becomes "a,b";
        // every photo has been uploaded by the time submit runs.
        projectMeeting.setMeetingFilePath(TextUtils.join(",", mUploadedImageUrl));
        projectMeeting.setMeetingPersonList(mAllList);

        Gson gson = new Gson();
        // The app token goes in the query string and the meeting goes as the Gson JSON body.
        PostRequest<String> request1 = OkGo
                .<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectMeeting/saveOrUpdateMeeting?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(gson.toJson(projectMeeting));
        request1.execute(new StringAppProModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                // The activity closes only when the server model callback reports success; other
                // outcomes are left to the callback base class.
                ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result changes nothing, and the later branches read data only for
        // RESULT_OK.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                try {
                    // The photo lives at the file path the helper set up in takePhoto; if reading
                    // it throws, the camera and crop files are deleted and a message is shown.
                    mImageList.add(new ImageInfo(mPhotoHelper.getCameraFilePath()));
                    mImageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
                break;
            case CHOOSE_CONFEREE:
                // The picker's list replaces the earlier pick, and the adapter is rebuilt with
                // picked attendees first and hand-entered ones after.
                mManList = data.getParcelableArrayListExtra("data");
                mAdapter.clear();
                mAdapter.addAll(mManList);
                mAdapter.addAll(mAddList);
                break;
            case GET_ADDRESS:
                Bundle bundle = data.getExtras();
                String address = bundle.getString("address");
                String name = bundle.getString("name");
                // The place name goes on the button and the full address into the editable field,
                // which gets focus so the user can refine it.
                this.mBtnMeetingAd.setText(name);
                this.mEtMeetingAd.setText(address);
                this.mEtMeetingAd.requestFocus();
                break;
            case ADD_CONFEREE:
                ProjectMeeting.MeetingPersonListBean conferee = data.getParcelableExtra("data");
                String name1 = conferee.getParticipantsName();
                // Attendees are matched by name only; a duplicate shows a toast and returns from
                // onActivityResult without adding anything.
                for (ProjectMeeting.MeetingPersonListBean person : mAllList) {
                    String name2 = person.getParticipantsName();
                    if (TextUtils.equals(name2, name1)) {
                        ToastUtil.showToast(getApplicationContext(), "该人员已存在");
                        return;
                    }
                }
                // Adding to mAddList as well lets the hand-entered attendee survive the rebuild
                // after a later stakeholder pick.
                mAddList.add(conferee);
                mAdapter.add(conferee);
                break;
        }
    }

    /**
     * Start time picker: the range runs from midnight today to the end date, so past days cannot
     * be picked.
     */
    private void setTime(final Button button) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        int minute = selectedDate.get(Calendar.MINUTE);
        int second = selectedDate.get(Calendar.SECOND);

        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, day, 0, 0, 0);

        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 makes the upper limit 1 February 2100.
        endDate.set(2100, 1, 1);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats to minute precision in the China locale; the text then goes through the
                // time_zero string resource before it is shown.
                String text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                button.setText(getString(R.string.time_zero, text));
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * End time picker: the range starts at the given start time, and a chosen time that is not
     * strictly later clears the button and shows a toast naming the start field.
     */
    private void setTime(final Button button, final Calendar startCalendar, final String hint) {
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // An equal time is rejected too, so a start of 09:00 needs an end of 09:01 or
                // later.
                if (startCalendar.getTime().after(date) || startCalendar.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + hint);
                    button.setText("");
                } else {
                    String text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                    button.setText(getString(R.string.time_zero, text));
                }
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCalendar, endDate)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * Resource-id overload that resolves the hint text and delegates to the String version.
     */
    private void judgeTime(Button startButton, Button endButton, int resId) {
        String hint = getApplicationContext().getResources().getText(resId).toString();
        judgeTime(startButton, endButton, hint);
    }

    /**
     * With the start button visible the end picker opens only after a start time has been chosen;
     * with it hidden the end picker falls back to the unbounded start-time picker.
     */
    private void judgeTime(Button startButton, Button endButton, String hint) {
        if (startButton.getVisibility() == View.VISIBLE) {
            String startTime = startButton.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + hint);
            } else {
                // The start text has to parse with seconds; if it does not, the ParseException is
                // printed and no picker opens.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date startTme = null;
                try {
                    startTme = format.parse(startTime);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startTme);
                    setTime(endButton, startCalendar, hint);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(endButton);
        }
    }

    /**
     * 拍照得到照片存储地址
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the helper's camera file path so a result that arrives after recreation can still
        // find the photo.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    /**
     * 调用相机拍照图片
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Storage and camera permissions are both required; without them a request with a
        // rationale message is shown in place of the camera.
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                Intent takePhotoIntent = mPhotoHelper.getTakePhotoIntent();
                // Any failure building or launching the camera intent shows the "take photo not
                // supported" message.
                startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用易企管", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is first passed to DisplayUtils with the theme and content fields, then
        // dispatched as usual.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtMeetingTheme, mEtMeetingContent);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the upload and submit requests tagged with this activity, so their callbacks do
        // not touch views after destruction.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
