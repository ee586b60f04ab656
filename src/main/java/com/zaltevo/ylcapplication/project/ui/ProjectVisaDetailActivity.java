/*
 * Shows one visa record, passed in as the parcelable "data" extra, as a header above an expandable
 * list of its materials grouped by subsystem. initView fills the header from the record and splits
 * its file path into image paths for the photo button. It then sends queryData and attaches an
 * adapter over the shared lists mSystems and mMaterials, which the response appends to so that
 * groups appear as they arrive. Tapping a material opens it read-only, and the photo button opens
 * a preview of the collected images.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectChangeMaterialListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectChange;
import com.zaltevo.ylcapplication.project.entity.ProjectChangeMaterial;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectVisaDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private ExpandableListView mExListView;
    /**
     * Image paths split from the record's comma-separated file path; only filled once in initView,
     * and read by onClick to decide between single and multi-photo preview.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    /**
     * Parallel to mMaterials: group i is named mSystems.get(i) and its children are
     * mMaterials.get(i), so both lists must always be appended together.
     */
    private List<String> mSystems = new ArrayList<>();
    private List<List<ProjectChangeMaterial>> mMaterials = new ArrayList<>();
    private ProjectChangeMaterialListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_list);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.project_visa_detail);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        View headView = View.inflate(mContext, R.layout.project_head_view_visa_detail, null);
        TextView tv_visa_person = (TextView) headView.findViewById(R.id.tv_visa_person);
        TextView tv_visa_time = (TextView) headView.findViewById(R.id.tv_visa_time);
        TextView tv_remark = (TextView) headView.findViewById(R.id.tv_remark);
        Button btn_show_photo = (Button) headView.findViewById(R.id.btn_show_photo);
        btn_show_photo.setOnClickListener(this);

        // The header is added before setAdapter below, which older Android versions require for
        // list headers.
        mExListView.addHeaderView(headView);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning false leaves the default expand/collapse behaviour of the group row in
                // place.
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                // The group and child indices come straight from the expandable list, so the
                // header view does not shift them and they index mMaterials directly.
                startActivity(new Intent(mContext, ProjectVisaMaterialDetailActivity.class)
                        .putExtra("data", mMaterials.get(i).get(i1))
                        .putExtra("read", true));
                return false;
            }
        });
        Intent intent = getIntent();
        ProjectChange data = intent.getParcelableExtra("data");
        // Without a record the header stays blank and neither the request nor the adapter is set
        // up, so the list shows only the header.
        if ( data!= null) {
            tv_visa_person.setText(data.getChangeUserName());
            tv_visa_time.setText(TimeUtil.formatTimeMinute(data.getChangeDate()));
            tv_remark.setText(data.getRemark());
            if (!TextUtils.isEmpty(data.getFilePath())) {
                // A path such as "a.jpg,b.jpg" yields two entries; the photo button stays hidden
                // unless at least one path was found.
                Collections.addAll(mImages, TextUtils.split(data.getFilePath(), ","));
                if (mImages.size() > 0) {
                    btn_show_photo.setVisibility(View.VISIBLE);
                }
            }

            // The adapter is created right after the request is sent; handleRows calls
            // notifyDataSetChanged on it, so it must exist by the time the response is handled.
            queryData(data.getId());
            mAdapter = new ProjectChangeMaterialListAdapter(mContext, mSystems, mMaterials, 2);
            mExListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_show_photo) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录，如果传 null，则没有保存图片功能

            // With no images nothing is set on the builder, but the button that leads here is only
            // made visible when mImages is non-empty.
            if (1 == mImages.size()) {
                photoPreviewIntentBuilder.previewPhoto(mImages.get(0));
            } else if (mImages.size() > 1) {
                // 预览文件的路径
                photoPreviewIntentBuilder.previewPhotos(mImages)
                        // 当前预览图片的索引
                        .currentPosition(0);
            }
            startActivity(photoPreviewIntentBuilder.build());
        }
    }

    private void queryData(String id) {
        PagingParam pagingParam = new PagingParam();
        // A limit of 10000 on page 1 from offset 0 asks for all material rows of the record in one
        // response, so no paging is done here.
        pagingParam.setLimit(10000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectChangeBill/getByChangeIdForApp" +
                "?changeId=" + id +
                "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                        // Each row becomes one group: its subsystem name goes to mSystems and its
                        // nested "projectChangeBillList" JSON text is parsed by Gson into that
                        // group's child list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            mSystems.add(object.optString("subsystemNameCn"));
                            List<ProjectChangeMaterial> materials = new Gson().fromJson(object.optString("projectChangeBillList"), new TypeToken<List<ProjectChangeMaterial>>() {
                            }.getType());
                            mMaterials.add(materials);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
