/*
 * Shows one delivery: header fields come from the Delivery parcel passed as "data", and its
 * materials are fetched by the delivery's id into the list below. Image paths are split from a
 * comma-separated field, and the photo button opens a preview of them. If no parcel is present,
 * initView fills nothing and no request is made.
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
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.Delivery;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectDeliveryMaterialListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryDetailMaterial;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 项目发货详情
 */
public class ProjectDeliveryDetailActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Filled from the delivery's comma-separated image string; the photo button is made visible
     * only when this list holds at least one entry.
     */
    private ArrayList<String> mImages;
    private ListView mListView;
    private Delivery mDelivery;
    private Context mContext;
    private ProjectDeliveryMaterialListAdapter mAdapter;

    /**
     * Handed to the adapter in initView; requestData later assigns the parsed response to this
     * field and adds those rows to the adapter.
     */
    private List<ProjectDeliveryDetailMaterial> mList;

    /**
     * Both lists are created up front so initView and onClick can use them even before any data
     * arrives.
     */
    public ProjectDeliveryDetailActivity() {
        mImages = new ArrayList<>();
        mList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        // Null when the "data" extra is absent; the null check below then leaves the header blank,
        // creates no adapter and sends no request.
        mDelivery = getIntent().getParcelableExtra("data");

        ImageView imageBack = (ImageView) findViewById(R.id.iv_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.project_delivery_release_detail);
        title.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.list_view);

        View head = View.inflate(mContext, R.layout.head_view_delivery_detail, null);

        TextView tvDeliveryPeople = (TextView) head.findViewById(R.id.tv_delivery_people);
        TextView tvDeliveryDate = (TextView) head.findViewById(R.id.tv_delivery_date);
        TextView tvTitleProject = (TextView) head.findViewById(R.id.tv_title_project);
        TextView tvProjectName = (TextView) head.findViewById(R.id.tv_project_name);
        TextView tvDeliveryAd = (TextView) head.findViewById(R.id.tv_delivery_ad);
        TextView tvSummary = (TextView) head.findViewById(R.id.tv_summary);
        Button btnPhoto = (Button) head.findViewById(R.id.btn_show_photo);

        btnPhoto.setOnClickListener(this);

        mListView.addHeaderView(head);

        if (mDelivery != null) {
            tvDeliveryPeople.setText(mDelivery.getBuyerName());
            tvDeliveryDate.setText(mDelivery.getSubmitDatetime());

            // The project name and its label are used only when a project id is present, by
            // CommonUtil.isNull, and project info exists. Otherwise the purchase title is shown
            // under its own label.
            if (!CommonUtil.isNull(mDelivery.getProjectId()) && mDelivery.getProjectInfo() != null) {
                tvTitleProject.setText(R.string.project_project_name_colon);
                tvProjectName.setText(mDelivery.getProjectInfo().getProjectName());
            } else {
                tvTitleProject.setText(R.string.project_purchase_title_colon);
                tvProjectName.setText(mDelivery.getPurchaseTitle());
            }

            tvDeliveryAd.setText(mDelivery.getSendAddress());
            tvSummary.setText(mDelivery.getRemark());


            if (!TextUtils.isEmpty(mDelivery.getDataImage())) {
                // TextUtils.split on "," gives one entry per path, e.g. "a.jpg,b.jpg" becomes two
                // images.
                String[] split = TextUtils.split(mDelivery.getDataImage(), ",");
                Collections.addAll(mImages, split);
                if (mImages.size() > 0) {
                    btnPhoto.setVisibility(View.VISIBLE);
                }
            }

            // The adapter is created inside the null check, so requestData, which reads
            // mDelivery.getId(), runs only when a delivery exists.
            mAdapter = new ProjectDeliveryMaterialListAdapter(mContext, R.layout.project_item_list_material, mList);

            mListView.setAdapter(mAdapter);

            requestData();
        }
    }

    private void requestData() {
        PagingParam pagingParam = new PagingParam();
        // One page with a limit of 100000 rows, so all materials of the delivery arrive in one
        // response.
        pagingParam.setLimit(100000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);

        String json = new Gson().toJson(pagingParam);

        StringBuilder sb = new StringBuilder();
        sb.append(CurrentInformation.ip);

        sb.append("/zaltevo-company-employeeAdmin-view");

        sb.append("/api");

        sb.append("/projects");

        sb.append("/sendMaterialBill");

        sb.append("/query");

        // The delivery id selects the rows, e.g. id 15 gives formCode=ProjectSendMaterialBill_15.
        sb.append("?formCode=ProjectSendMaterialBill_").append(mDelivery.getId());

        sb.append("&app_token=").append(CurrentInformation.appToken);

        String url = sb.toString();

        OkGo.<String>post(url).upJson(json).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                Gson gson = new Gson();
                // The field is reassigned to the freshly parsed list rather than filled in place.
                mList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ProjectDeliveryDetailMaterial>>() {
                }.getType());

                mAdapter.addAll(mList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_photo:
                BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder
                        (mContext).saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

                // One image uses the single-photo preview, while several open the gallery at the
                // first image.
                if (1 == mImages.size()) {
                    intentBuilder.previewPhoto(mImages.get(0));
                } else if (mImages.size() > 1) {
                    intentBuilder.previewPhotos(mImages).currentPosition(0);
                }
                startActivity(intentBuilder.build());
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from the application's registry after super.onDestroy, mirroring the add in
        // onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
