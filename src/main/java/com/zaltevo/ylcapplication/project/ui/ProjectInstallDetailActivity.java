/*
 * Shows one saved installation, passed in as the "data" extra. The header is filled from the
 * record and the material lines are fetched by the record's id. The record's image string is split
 * on commas into URLs; if any are present, the photo button is made visible and opens a preview of
 * them. With no record, the header stays blank and nothing is requested.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.InstallMaterialListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectInstallDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private InstallMaterialListAdapter mAdapter;
    /**
     * Image URLs split from the record's comma-joined image field, in their stored order.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        // May be null when the extra is missing. Then no header text is set and no lines are
        // requested.
        final ProjectInstall install = getIntent().getParcelableExtra("data");
        ImageView mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.project_install_detail);
        mTvTitle.setOnClickListener(this);

        ListView mListView = (ListView) findViewById(R.id.list_view);
        // head view
        View headView = View.inflate(mContext, R.layout.project_head_view_install_detail, null);
        TextView mTvInstallOrderNum = (TextView) headView.findViewById(R.id.tv_install_order_num);
        TextView mTvInstallMan = (TextView) headView.findViewById(R.id.tv_install_man);
        TextView mTvInstallTime = (TextView) headView.findViewById(R.id.tv_install_time);
        TextView mTvInstallAd = (TextView) headView.findViewById(R.id.tv_install_ad);
        TextView mInstallSummary = (TextView) headView.findViewById(R.id.tv_install_summary);
        Button mBtnShowPhoto = (Button) headView.findViewById(R.id.btn_show_photo);
        // Both the photo button and the title send their clicks to onClick, which acts only on the
        // photo button and the back id.
        mBtnShowPhoto.setOnClickListener(this);

        mListView.addHeaderView(headView);

        List<ProjectInstall.ProjectInstallDeviceBillsBean> list = new ArrayList<>();
        mAdapter = new InstallMaterialListAdapter(mContext, R.layout.project_item_list_material, list);
        mListView.setAdapter(mAdapter);
        if (install != null) {
            mTvInstallOrderNum.setText(install.getInstallCode());
            mTvInstallMan.setText(install.getInstallUserName());
            mTvInstallTime.setText(install.getInstallDatetime());
            mInstallSummary.setText(install.getRemark());
            // An empty image field leaves mImages empty, so the preview has nothing to show.
            if (!TextUtils.isEmpty(install.getDataImage())) {
                Collections.addAll(mImages, TextUtils.split(install.getDataImage(), ","));
                // The button is made visible only when the split produced at least one URL.
                if(mImages.size()>0){
                    mBtnShowPhoto.setVisibility(View.VISIBLE);
                }
            }
            requestData(install.getId());
        }
    }

    /**
     * Loads every material line of one install record. A page size of 100000 from offset 0 is
     * meant to return all rows in a single response.
     */
    private void requestData(String id) {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setLimit(100000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);
        OkGo.<String>post(CurrentInformation.ip+
                "/zaltevo-company-employeeAdmin-view/api/projects/projectInstallDeviceMaterialBill/query?formCode=ProjectInstallDeviceBill_" + id +
                "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject json, JSONArray rows) {
                        List<ProjectInstall.ProjectInstallDeviceBillsBean> list = new Gson().fromJson(rows.toString()
                                , new TypeToken<List<ProjectInstall.ProjectInstallDeviceBillsBean>>() {
                                }.getType());
                        mAdapter.addAll(list);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_show_photo:
                // Previewed images can be saved to the shared pictures folder.
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                        .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                // One URL uses the single-photo preview; more than one uses the list, starting at
                // the first photo.
                if (1 == mImages.size()) {
                    photoPreviewIntentBuilder.previewPhoto(mImages.get(0));
                } else if (mImages.size() > 1) {
                    photoPreviewIntentBuilder.previewPhotos(mImages).currentPosition(0);
                }
                startActivity(photoPreviewIntentBuilder.build());
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
