/*
 * Shows one project change passed in the intent under "data": its fields fill a header view at the
 * top of an expandable list, and its image paths enable a photo preview button. initView reads the
 * parcelable, fills the header, then starts queryData and sets the adapter. The server response
 * later appends subsystem names to mSystems and their material lists to mMaterials, the two lists
 * the adapter was built on, so each group index matches one child list. The activity registers
 * itself with MyApplication in onCreate and unregisters in onDestroy.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目变更详情
 */

public class ProjectChangeDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private ExpandableListView mExListView;
    /**
     * Image paths split from the change's comma-separated file path; onClick hands them to the
     * preview screen.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private List<String> mSystems = new ArrayList<>();
    /**
     * Kept parallel to mSystems: entry i holds the materials of the subsystem named at index i.
     */
    private List<List<ProjectChangeMaterial>> mMaterials = new ArrayList<>();
    private ProjectChangeMaterialListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_list);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mExListView = (ExpandableListView)findViewById(R.id.ex_list_view);
        View headerView = View.inflate(mContext, R.layout.project_head_view_change_detail, null);

        TextView tvProposer = (TextView) headerView.findViewById(R.id.tv_proposer);
        TextView tvChangeTime = (TextView) headerView.findViewById(R.id.tv_change_time);
        TextView tvChangeType = (TextView) headerView.findViewById(R.id.tv_change_type);
        TextView tvRemark = (TextView) headerView.findViewById(R.id.tv_reamrk);
        TextView tvTitleChangeType = (TextView) headerView.findViewById(R.id.tv_title_change_type);
        Button btnShowPhoto = (Button) headerView.findViewById(R.id.btn_show_photo);

        btnShowPhoto.setOnClickListener(this);
        // Added before setAdapter below; older ListView versions accept header views only before
        // an adapter is set.
        mExListView.addHeaderView(headerView);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(R.string.project_change_detail);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning false leaves the click unhandled here, so the list performs its
                // default expand or collapse of the group.
                return false;
            }
        });

        ProjectChange projectChange = getIntent().getParcelableExtra("data");
        // Without the extra nothing is filled and no adapter is set, so the screen stays empty.
        if (projectChange != null) {
            tvProposer.setText(projectChange.getChangeUserName());
            tvChangeTime.setText(TimeUtil.formatTimeMinute(projectChange.getChangeDate()));
            // Type 0 is shown as a material change with the budgeted quantity column title; every
            // other value is treated as a contract change.
            if (projectChange.getChangeType() == 0) {
                tvChangeType.setText(R.string.project_material_change);
                tvTitleChangeType.setText(R.string.project_budgeted_quantity);
            } else {
                tvChangeType.setText(R.string.project_contract_change);
                tvTitleChangeType.setText(R.string.project_contract_num);
            }
            tvRemark.setText(projectChange.getRemark());



            if (!TextUtils.isEmpty(projectChange.getFilePath())) {
                // For example "a.jpg,b.jpg" yields two paths and the button is shown; because of
                // the emptiness check above, split returns at least one element here.
                String[] strings = TextUtils.split(projectChange.getFilePath(), ",");
                Collections.addAll(mImages, strings);
                if (mImages.size() > 0) {
                    btnShowPhoto.setVisibility(View.VISIBLE);
                }
            }


            // queryData only sends the request, but its handler calls
            // mAdapter.notifyDataSetChanged, so the adapter created just below must be in place
            // before the response is handled.
            queryData(projectChange.getId());

            // The same change type that chose the header labels is passed to the adapter.
            mAdapter = new ProjectChangeMaterialListAdapter(mContext, mSystems, mMaterials, projectChange.getChangeType());
            mExListView.setAdapter(mAdapter);

        }
    }

    private void queryData(String id) {
        PagingParam pagingParam = new PagingParam();
        // A limit of 10000 on page 1 asks for all bill rows in a single response; no further pages
        // are requested.
        pagingParam.setLimit(10000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/project/projectChangeBill/getByChangeIdForApp?changeId=" +
                id + "&app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(pagingParam));
        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject rows, JSONArray rowList) {
                for (int i = 0; i < rowList.length(); i++) {
                    JSONObject jsonObject = rowList.optJSONObject(i);
                    mSystems.add(jsonObject.optString("subsystemNameCn"));
                    // optString returns the nested array as JSON text; a row without the key gives
                    // an empty string, which Gson turns into null rather than an empty list.
                    String json = jsonObject.optString("projectChangeBillList");
                    List<ProjectChangeMaterial> materialList = new Gson().fromJson(json,
                            new TypeToken<List<ProjectChangeMaterial>>(){}.getType());
                    mMaterials.add(materialList);
                    // Called once per row inside the loop, so the list redraws after each group is
                    // added.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_show_photo) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

            // A single image goes through previewPhoto; several start the preview at the first
            // image. initView makes the button visible once at least one path was read.
            if (1 == mImages.size()) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mImages.get(0));
            } else if (mImages.size() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mImages)
                        // 当前预览图片的索引
                        .currentPosition(0);
            }
            startActivity(photoPreviewIntentBuilder.build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }

}
