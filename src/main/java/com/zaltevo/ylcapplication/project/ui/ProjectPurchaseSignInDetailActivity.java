/*
 * Shows one sign-in or material-issue document: a header filled from the parcelled "data" extra,
 * followed by a list of its materials loaded from the server. initView fills the header, collects
 * the photo paths, installs an empty adapter and then calls requestData. requestData picks an
 * endpoint based on the "type" extra, posts the paging parameters and adds only rows with a
 * nonzero sign-in number to the adapter. The header's photo button goes through HeadViewHolder to
 * onViewClick, which opens a preview of the collected paths. When the "data" extra is absent, the
 * header stays blank, and neither the adapter nor the request is created.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.SignInMaterialListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.project.entity.ProjectSignInMaterial;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 签收明细
 */
public class ProjectPurchaseSignInDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.list_view)
    ListView mListView;

    private HeadViewHolder mHeadViewHolder;

    private SignInMaterialListAdapter mAdapter;

    /**
     * Photo paths split from the document's comma-separated file path; initView fills the list
     * once, and onViewClick reads it.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    /**
     * Set from the "type" extra in initView; requestData reads it to choose between the two query
     * endpoints.
     */
    private int mListType = 0; //0：签收单 其他：发料单

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        ProjectSignIn projectSignIn = intent.getParcelableExtra("data");
        mListType = intent.getIntExtra("type", 0);
        setTitle2(R.string.project_sign_in_detail);

        View headView = View.inflate(context, R.layout.project_head_view_purchase_sign_in_detail, null);
        mHeadViewHolder = new HeadViewHolder(headView);
        // The header is added before setAdapter runs below, because older ListView versions reject
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(headView);

        if (projectSignIn != null) {
            mHeadViewHolder.mTvSignInCode.setText(projectSignIn.getSignInOderCode());
            mHeadViewHolder.mTvSignInMan.setText(projectSignIn.getReceiverName());
            mHeadViewHolder.mTvSignInTime.setText(CommonUtil.formatTime(projectSignIn.getReceiverDatetime()));
            mHeadViewHolder.mTvSignInAd.setText(projectSignIn.getSignInAddress());
            mHeadViewHolder.mTvSummary.setText(projectSignIn.getRemark());
            // The project-name row is made visible only when CommonUtil.isNull rejects the name;
            // otherwise the row keeps the visibility it has in the layout.
            if (!CommonUtil.isNull(projectSignIn.getProjectName())) {
                mHeadViewHolder.mLlProjectName.setVisibility(View.VISIBLE);
                mHeadViewHolder.mTvProjectName.setText(projectSignIn.getProjectName());
            }
            if (!CommonUtil.isNull(projectSignIn.getSignTitle())) {
                mHeadViewHolder.mLlPurchaseTitle.setVisibility(View.VISIBLE);
                mHeadViewHolder.mTvPurchaseTitle.setText(projectSignIn.getSignTitle());
            }
            if (!TextUtils.isEmpty(projectSignIn.getSignInFilePath())) {
                // Splits the stored paths on commas; for example, "a.jpg,b.jpg" gives two entries,
                // and the preview shows them in that order.
                String[] split = TextUtils.split(projectSignIn.getSignInFilePath(), ",");
                Collections.addAll(mImages, split);
                // The photo button is only made visible when at least one path was collected, so
                // onViewClick always has images to preview.
                if (mImages.size() > 0) {
                    mHeadViewHolder.mBtnShowPhoto.setVisibility(View.VISIBLE);
                }
            }

            List<ProjectSignInMaterial> list = new ArrayList<>();
            // The adapter starts empty and is shared with requestData, whose asynchronous callback
            // fills it later.
            mAdapter = new SignInMaterialListAdapter(context, R.layout.project_item_list_material, list);
            mListView.setAdapter(mAdapter);

            // The document id is passed on and becomes the suffix of the formCode query parameter.
            requestData(projectSignIn.getId());
        }
    }

    @Override
    protected void initData() {

    }

    class HeadViewHolder {
        @BindView(R.id.tv_sign_in_code)
        TextView mTvSignInCode;
        @BindView(R.id.tv_sign_in_man)
        TextView mTvSignInMan;
        @BindView(R.id.tv_sign_in_time)
        TextView mTvSignInTime;
        @BindView(R.id.tv_project_name)
        TextView mTvProjectName;
        @BindView(R.id.ll_project_name)
        LinearLayout mLlProjectName;
        @BindView(R.id.tv_purchase_title)
        TextView mTvPurchaseTitle;
        @BindView(R.id.ll_purchase_title)
        LinearLayout mLlPurchaseTitle;
        @BindView(R.id.tv_sign_in_ad)
        TextView mTvSignInAd;
        @BindView(R.id.tv_summary)
        TextView mTvSummary;
        @BindView(R.id.btn_show_photo)
        Button mBtnShowPhoto;

        HeadViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.btn_show_photo})
        public void onViewClick(View v) {
            // Forwards to the outer activity so that all click handling lives in one switch.
            ProjectPurchaseSignInDetailActivity.this.onViewClick(v);
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_photo:
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                        .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录
                // A single path uses the one-photo preview; two or more use the multi-photo
                // preview, starting at the first image.
                if (1 == mImages.size()) {
                    photoPreviewIntentBuilder.previewPhoto(mImages.get(0)); // 当图片只有一张时
                } else if (mImages.size() > 1) {
                    // 当图片存在多张时
                    photoPreviewIntentBuilder.previewPhotos(mImages).currentPosition(0);
                }
                startActivity(photoPreviewIntentBuilder.build());
                break;
            default:
                break;
        }
    }

    private void requestData(String id) {
        PagingParam param = new PagingParam();
        // Asks for page 1 from offset 0 with a limit of 10000 rows, so the whole material list
        // arrives in a single request.
        param.setLimit(10000);
        param.setStart(0);
        param.setPage(1);

        String url = CurrentInformation.ip;
        // Type 0 queries the sign bill with the prefix "ProjectNewSignInBill_"; any other type
        // queries the send-material bill with "SendMaterialBillOut_". In both cases the id follows
        // the prefix and the app token is appended after it.
        if (mListType == 0) {
            url += "/zaltevo-company-employeeAdmin-view/api/project/projectSignBill/query?formCode=ProjectNewSignInBill_" + id + "&app_token=";
        } else {
            url += "/zaltevo-company-employeeAdmin-view/api/projects/sendMaterialBill/queryByProjectId?formCode=SendMaterialBillOut_" + id + "&app_token=";
        }
        url += CurrentInformation.appToken;
        // The paging parameters are sent as the JSON body; the callback hands back the response
        // rows as a JSONArray.
        OkGo.<String>post(url).upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(context) {

                    @Override
                    protected void handleRows(JSONObject response, JSONArray jsonArray) {
                        List<ProjectSignInMaterial> materials = new Gson().fromJson(
                                jsonArray.toString(), new TypeToken<List<ProjectSignInMaterial>>() {
                                }.getType());
                        if (materials != null) {
                            // The index only advances when nothing was removed, because remove
                            // shifts later items left. For example, sign-in numbers [0, 3, 0, 5]
                            // leave [3, 5].
                            for (int i = 0; i < materials.size(); ) {
                                if (materials.get(i).getSignInNumber() == 0) {
                                    materials.remove(i);
                                    continue;
                                }
                                i++;
                            }
                            // The filtered rows are appended to the adapter that initView
                            // installed.
                            mAdapter.addAll(materials);
                        }
                    }
                });
    }
}
