/*
 * Shows one log entry passed in the intent under "data": its author, formatted log time and text.
 * A button opens an image preview when the entry lists file paths.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.LogDetail;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectLogDetailActivity extends BaseToolBarActivity {
    /**
     * Image paths parsed from the log entry, read again when the photo button is clicked.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    @BindView(R.id.tv_record_man)
    TextView mTvRecordMan;
    @BindView(R.id.tv_record_time)
    TextView mTvRecordTime;
    @BindView(R.id.tv_log_content)
    TextView mTvLogContent;
    @BindView(R.id.btn_show_photo)
    Button mBtnShowPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_log_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_log_detail);
        // A missing extra leaves every field blank and the photo button untouched.
        LogDetail logDetail = getIntent().getParcelableExtra("data");
        if (logDetail != null) {
            mTvRecordMan.setText(logDetail.getCreationName());
            mTvRecordTime.setText(CommonUtil.formatTime(logDetail.getLogDate()));
            mTvLogContent.setText(logDetail.getLogContent());
            if (!TextUtils.isEmpty(logDetail.getLogFilePath())) {
                // The path field is a comma-separated list, so "a.jpg,b.jpg" becomes two preview
                // images.
                Collections.addAll(mImages, TextUtils.split(logDetail.getLogFilePath(), ","));
                if (mImages.size() > 0)
                    mBtnShowPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_show_photo)
    public void onViewClicked() {
        BGAPhotoPreviewActivity.IntentBuilder photoPickerPreviewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // One image uses the single-photo preview, while several open a gallery starting at the
        // first. Saved images go to the public Pictures folder.
        if (1 == mImages.size())
            photoPickerPreviewBuilder.previewPhoto(mImages.get(0));
        else if (mImages.size() > 1)
            photoPickerPreviewBuilder.previewPhotos(mImages)
                    .currentPosition(0);
        startActivity(photoPickerPreviewBuilder.build());
    }
}
