/*
 * Shows one sign-in record passed in the intent under "data". A header view lists the record's
 * code, receiver, formatted time, address and remark. A button opens a preview of the attached
 * photos, and the list below is filled with the record's materials fetched from the server.
 * initView reads the record, builds the header, and splits the comma-separated photo paths into
 * mImages. It then installs an empty adapter and calls requestData, whose callback appends the
 * materials with a non-zero sign-in count to that adapter.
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
import com.zaltevo.ylcapplication.adapter.SignInMaterialListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.project.entity.ProjectSignInMaterial;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectSignInDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private SignInMaterialListAdapter mAdapter;
    /**
     * Filled once in initView from the record's file path field and read only by the photo button
     * in onClick.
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
        // If the extra is missing, the header stays blank, no adapter is set and no request is
        // sent.
        ProjectSignIn projectSignIn = getIntent().getParcelableExtra("data");
        //返回
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_sign_in_detail);

        tvTitle.setOnClickListener(this);

        ListView lvContainer = (ListView) findViewById(R.id.list_view);

        View headView = View.inflate(mContext, R.layout.head_view_sign_in_detail, null);
        TextView tvSignInCode = (TextView) headView.findViewById(R.id.tv_sign_in_code);
        TextView tvSignInMan = (TextView) headView.findViewById(R.id.tv_sign_in_man);
        TextView tvSignInTime = (TextView) headView.findViewById(R.id.tv_sign_in_time);
        TextView tvSignInAd = (TextView) headView.findViewById(R.id.tv_sign_in_ad);
        TextView tvSummary = (TextView) headView.findViewById(R.id.tv_summary);
        Button btnShowPhoto = (Button) headView.findViewById(R.id.btn_show_photo);
        btnShowPhoto.setOnClickListener(this);
        // The header is added before setAdapter, which older ListView versions require.
        lvContainer.addHeaderView(headView);

        if (projectSignIn != null) {
            tvSignInCode.setText(projectSignIn.getSignInOderCode());
            tvSignInMan.setText(projectSignIn.getReceiverName());
            tvSignInTime.setText(CommonUtil.formatTime(projectSignIn.getReceiverDatetime()));
            tvSignInAd.setText(projectSignIn.getSignInAddress());
            tvSummary.setText(projectSignIn.getRemark());
            if (!TextUtils.isEmpty(projectSignIn.getSignInFilePath())) {
                // A value such as "a.jpg,b.jpg" yields two paths, which are appended to mImages in
                // order.
                String[] pics = TextUtils.split(projectSignIn.getSignInFilePath(), ",");
                Collections.addAll(mImages, pics);
                // The photo button is made visible only when at least one path was found, so
                // onClick never sees an empty list from here.
                if (mImages.size() > 0) {
                    btnShowPhoto.setVisibility(View.VISIBLE);
                }
            }

            ArrayList<ProjectSignInMaterial> projectSignInMaterials = new ArrayList<>();
            // The adapter starts empty; requestData fills it asynchronously once the server
            // answers.
            mAdapter = new SignInMaterialListAdapter(mContext, R.layout.project_item_list_material, projectSignInMaterials);
            lvContainer.setAdapter(mAdapter);

            requestData(projectSignIn.getId());
        }
    }

    /**
     * Asks for page 1 with start 0 and a limit of 10000, so all materials of the record come back
     * in a single response. The record id is appended to the form code in the query string.
     */
    private void requestData(final String id) {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setLimit(10000);
        pagingParam.setStart(0);
        pagingParam.setPage(1);

        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectSignBill/query?formCode=ProjectNewSignInBill_" +
                id + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject data, JSONArray result) {
                        // The rows array is parsed by Gson into material objects.
                        List<ProjectSignInMaterial> projectSignInMaterial = new Gson().fromJson(result.toString(),
                                new TypeToken<List<ProjectSignInMaterial>>() {
                                }.getType());
                        if (projectSignInMaterial != null) {
                            //去0
                            for (int i = 0; i < projectSignInMaterial.size(); ) {
                                if (projectSignInMaterial.get(i).getSignInNumber() == 0) {
                                    projectSignInMaterial.remove(i);
                                } else {
                                    i++;
                                }
                            }
                            // Appends the filtered rows once per response.
                            mAdapter.addAll(projectSignInMaterial);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_show_photo:
                // Downloaded previews are saved into the public Pictures directory.
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                        .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录
                // One path uses the single-photo preview. Several paths use the multi-photo
                // preview, starting at the first one.
                if (1 == mImages.size()) {
                    // 预览单张图片
                    photoPreviewIntentBuilder.previewPhoto(mImages.get(0));
                } else if (mImages.size() > 1) {
                    // 预览多张图片
                    photoPreviewIntentBuilder.previewPhotos(mImages) // 当前预览的图片路径集合
                            .currentPosition(0); // 当前预览图片的索引
                }

                startActivity(photoPreviewIntentBuilder.build());
                break;
        }
    }
}
