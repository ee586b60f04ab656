/*
 * Shows one inspection record received as the "data" extra. A list header holds the inspector,
 * batch and date plus a photo button, and the list below is filled with that record's materials
 * fetched from the server. initView reads the extra and splits the record's comma-separated image
 * string into mImages. Only then does it call requestData, which needs the record id. When the
 * extra is absent, the header stays blank and no request is sent.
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
import com.zaltevo.ylcapplication.adapter.InspectionMaterialListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.InspectionDetail;
import com.zaltevo.ylcapplication.entity.InspectionMaterial;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectInspectionDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private InspectionDetail mInspectionDetail;
    private ListView mListView;
    private Button mBtnShowPhoto;
    /**
     * Image paths from the record's dataImage field, in order; filled once in initView and read by
     * the photo preview.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    /**
     * Registers the screen with MyApplication before building the views; onDestroy removes it
     * again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;

        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        mInspectionDetail = getIntent().getParcelableExtra("data");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_inspection_detail);
        tvTitle.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.list_view);
        View headView = View.inflate(mContext, R.layout.head_view_inspection_detail, null);
        TextView tv_inspection_people = (TextView) headView.findViewById(R.id.tv_inspection_people);
        TextView tv_inspection_batch = (TextView) headView.findViewById(R.id.tv_inspection_batch);
        TextView tv_inspection_date = (TextView) headView.findViewById(R.id.tv_inspection_date);
        mBtnShowPhoto = (Button) headView.findViewById(R.id.btn_show_photo);
        mBtnShowPhoto.setOnClickListener(this);
        // The header is added here, before requestData sets the adapter, which older ListView
        // versions require for headers.
        mListView.addHeaderView(headView);
        if (mInspectionDetail != null) {
            tv_inspection_people.setText(mInspectionDetail.getCreationName());
            // String.valueOf turns the batch into text so it is not passed to setText as a
            // resource id.
            tv_inspection_batch.setText(String.valueOf(mInspectionDetail.getInspectionBatch()));
            tv_inspection_date.setText(mInspectionDetail.getInspectionDate());
            if (!TextUtils.isEmpty(mInspectionDetail.getDataImage())) {
                // For example "a.jpg,b.jpg" adds two entries; pieces are added as split, so empty
                // text between two commas becomes an empty entry.
                Collections.addAll(mImages, TextUtils.split(mInspectionDetail.getDataImage(), ","));
                if (mImages.size() > 0) {
                    mBtnShowPhoto.setVisibility(View.VISIBLE);
                }
            }
            // Called only inside the null check because the request URL is built from
            // mInspectionDetail.getId().
            requestData();
        }
    }

    private void requestData() {
        PagingParam pagingParam = new PagingParam();
        // One page with a limit of 100000 starting at row 0, so the materials come back in one
        // response rather than page by page.
        pagingParam.setLimit(100000);
        pagingParam.setPage(1);
        pagingParam.setStart(0);
        // The server address and app token come from CurrentInformation, formCode ties the query
        // to this record by appending its id, and the paging parameters go as the JSON body.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectInspectionBill/query?formCode=projectInspectionBill_" + mInspectionDetail.getId() + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject response, JSONArray data) {
                        // Each element of the data array becomes an InspectionMaterial; a new
                        // adapter is built per response and replaces any earlier one.
                        List<InspectionMaterial> materials = new Gson().fromJson(data.toString(), new TypeToken<List<InspectionMaterial>>() {
                        }.getType());
                        InspectionMaterialListAdapter adapter = new InspectionMaterialListAdapter(mContext, R.layout.project_item_list_material, materials);
                        mListView.setAdapter(adapter);
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_show_photo:
                // Images saved from the preview go to the shared public Pictures directory.
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                        .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                if (1 == mImages.size()) {
                    // 预览单张图片
                    photoPreviewIntentBuilder.previewPhoto(mImages.get(0));
                } else if (mImages.size() > 1) {
                    // 预览多张图片
                    photoPreviewIntentBuilder.previewPhotos(mImages).currentPosition(0);
                }
                startActivity(photoPreviewIntentBuilder.build());
                break;
        }
    }

    /**
     * Removes the screen from MyApplication, matching the add in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((MyApplication) getApplicationContext()).remove(this);
    }
}
