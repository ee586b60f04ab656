/*
 * Shows one meeting read from the Intent's "data" parcelable and lets the user preview its
 * attached images. initView fills the bound text views, joins the participant names into one line
 * and splits the comma-separated file path string into mImages. When that split yields at least
 * one path, initView makes the photo button visible. Clicking the button hands mImages to the
 * photo-preview screen.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 会议详情
 *
 */
public class ProjectMeetingDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_meeting_theme)
    TextView mTvMeetingTheme;
    @BindView(R.id.tv_meeting_date)
    TextView mTvMeetingDate;
    @BindView(R.id.tv_meeting_start_time)
    TextView mTvMeetingStartTime;
    @BindView(R.id.tv_meeting_end_time)
    TextView mTvMeetingEndTime;
    @BindView(R.id.tv_meeting_ad)
    TextView mTvMeetingAd;
    @BindView(R.id.tv_meeting_content)
    TextView mTvMeetingContent;
    @BindView(R.id.tv_conferee)
    TextView mTvConferee;
    @BindView(R.id.btn_show_photo)
    Button mBtnShowPhoto;

    /**
     * Held so the click handler can build the preview intent from this activity.
     */
    private Context mContext;

    /**
     * Filled only in initView from the meeting's file path string and read by onViewClicked; while
     * empty the photo button is never made visible.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    protected void initView() {
        mContext = this;

        setTitle2(R.string.project_meeting_detail);

        ProjectMeeting projectMeeting = getIntent().getParcelableExtra("data");
        // Without the "data" extra every view keeps its layout default and mImages stays empty.
        if (projectMeeting != null) {
            mTvMeetingTheme.setText(projectMeeting.getMeetingTheme());
            mTvMeetingDate.setText(TimeUtil.formatDay(projectMeeting.getMeetingDate()));
            mTvMeetingStartTime.setText(CommonUtil.formatTime(projectMeeting.getMeetingStartDatetime()));
            mTvMeetingEndTime.setText(CommonUtil.formatTime(projectMeeting.getMeetingEndDatetime()));
            mTvMeetingAd.setText(projectMeeting.getMeetingAddress());
            mTvMeetingContent.setText(projectMeeting.getMeetingContent());
            // With no participants the conferee view keeps its layout text.
            if (projectMeeting.getMeetingPersonList().size() > 0) {
                // Every name gets a trailing "、", and the last one is then dropped: names A and B
                // give "A、B、", which is trimmed to "A、B".
                StringBuilder stringBuilder = new StringBuilder();
                for (ProjectMeeting.MeetingPersonListBean person : projectMeeting.getMeetingPersonList()) {
                    stringBuilder.append(person.getParticipantsName()).append("、");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                mTvConferee.setText(stringBuilder);
            }
            //解析文件列表
            if (!TextUtils.isEmpty(projectMeeting.getMeetingFilePath())) {
                // A string such as "a.jpg,b.jpg" becomes two paths, which are appended in order to
                // mImages.
                String[] paths = TextUtils.split(projectMeeting.getMeetingFilePath(), ",");
                Collections.addAll(mImages, paths);
                if (mImages.size() > 0) {
                    mBtnShowPhoto.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Left empty because everything this screen shows comes from the Intent in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the binding class looks up, or binding fails.
        return R.layout.activity_project_meeting_detail;
    }

    @OnClick(R.id.btn_show_photo)
    public void onViewClicked() {
        //指定照片存储路径
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录

        // One path uses the single-photo preview and several paths open a pageable preview
        // starting at the first. With an empty list neither branch runs, and the intent carries
        // only the save directory.
        if (1 == mImages.size()) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(mImages.get(0));
        } else if (mImages.size() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(mImages) // 当前预览的图片路径集合
                    .currentPosition(0); // 当前预览图片的索引
        }
        startActivity(photoPreviewIntentBuilder.build());
    }
}
