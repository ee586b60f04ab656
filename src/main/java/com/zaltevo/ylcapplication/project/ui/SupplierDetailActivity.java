/*
 * Shows one supplier's details, fetched from the server each time the screen resumes. initData
 * reads the supplier id from the intent. onResume calls requestData, which builds the URL from
 * CurrentInformation and the id. On a non-empty response it parses the JSON with Gson into
 * detailData and calls initUI. initUI fills the text views, rebuilds one inflated row per contact
 * and shows a button that opens the license images in a photo preview. The toolbar's edit action
 * passes detailData to SupplierEditActivity, and the reload on resume shows any changes when the
 * user returns.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.SupplierContact;
import com.zaltevo.ylcapplication.project.entity.SupplierInfo;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

public class SupplierDetailActivity extends BaseToolBarActivity {

    private Context mContext;
    private String id;
    /**
     * Last parsed response. It stays null until the first successful load, and that null gates
     * both the edit action and initUI.
     */
    private SupplierInfo detailData;

    @BindView(R.id.ll_contact)
    LinearLayout mLayoutContact;
    @BindView(R.id.tv_create_name)
    TextView mTvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_supplier_name)
    TextView mTvSupplierName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_show_photo)
    Button mBtnShowPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_detail;
    }

    @Override
    protected void initView() {
        mContext = this;

        setTitle2(R.string.supplier_detail);
        showActionText(R.string.edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the data has loaded are ignored, so the editor is never started
                // without a supplier.
                if (detailData != null) {
                    startActivity(new Intent(mContext, SupplierEditActivity.class)
                            .putExtra("data", detailData));
                }
            }
        });
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in SupplierEditActivity after returning
        // from it.
        requestData();
    }

    private void requestData() {
        // The id is placed in the path with String.format, and the token is appended after the
        // query key. For example, id 42 gives .../supplierInfo/42?app_token= followed by the
        // token.
        String url = CurrentInformation.ip + String.format(
                "/zaltevo-company-employeeAdmin-view/api/purchase/supplierInfo/%s?app_token=", id)
                + CurrentInformation.appToken;
        OkGo.<String>get(url).execute(new StringCallback(mContext) {

            @Override
            protected void onDataReceived(String bean) {
                // An empty body leaves the previous detailData and views unchanged.
                if (!TextUtils.isEmpty(bean)) {
                    detailData = new Gson().fromJson(bean, SupplierInfo.class);
                    initUI();
                }
            }
        });
    }

    private void initUI() {
        if (detailData != null) {
            mTvCreateMan.setText(detailData.getCreateUserName());
            mTvCreateTime.setText(detailData.getCreateDate());
            mTvSupplierName.setText(detailData.getSupplierName());
            mTvAddress.setText(detailData.getSupplierAddress());
            mTvContent.setText(detailData.getRemark());
            // Clears the rows from an earlier load. initUI runs after every resume and would
            // otherwise append duplicate contact rows.
            mLayoutContact.removeAllViews();
            if (detailData.getLinkmans() != null) {
                for (int i = 0; i < detailData.getLinkmans().size(); i++) {
                    SupplierContact contact = detailData.getLinkmans().get(i);
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
                            .inflate(R.layout.content_supplier_detail_contact, null);
                    mLayoutContact.addView(layout);
                    TextView title = (TextView) layout.findViewById(R.id.tv_contact_title);
                    TextView name = (TextView) layout.findViewById(R.id.tv_contact_name);
                    TextView phone = (TextView) layout.findViewById(R.id.tv_contact_phone);
                    TextView weixin = (TextView) layout.findViewById(R.id.tv_contact_weixin);
                    // Contact titles are numbered from 1: the third contact (i = 2) gets "3"
                    // formatted into the string resource.
                    title.setText(String.format(getString(R.string.supplier_contact_man_text), (i + 1) + ""));
                    name.setText(contact.getLinkmanName());
                    phone.setText(contact.getLinkmanPhone());
                    weixin.setText(contact.getWeChat());
                }
            }
            // The button appears only when there is a license value to preview.
            if (TextUtils.isEmpty(detailData.getSupplierLicense())) {
                mBtnShowPhoto.setVisibility(View.GONE);
            } else {
                mBtnShowPhoto.setVisibility(View.VISIBLE);
            }

            mBtnShowPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads detailData at click time, so it re-checks the license
                    // value from whichever load happened last.
                    if (!TextUtils.isEmpty(detailData.getSupplierLicense())) {
                        ArrayList<String> images = new ArrayList<>();
                        // The license field may hold several comma-separated image paths. For
                        // example, "a.jpg,b.jpg" gives two images and opens the multi-photo
                        // preview at position 0. A single value uses the single-photo preview.
                        if (detailData.getSupplierLicense().contains(",")) {
                            String[] split = detailData.getSupplierLicense().split(",");
                            for (String s : split) {
                                images.add(s);
                            }
                        } else {
                            images.add(detailData.getSupplierLicense());
                        }
                        // The preview is given the public Pictures directory as its save location.
                        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.
                                IntentBuilder(mContext).
                                saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                        if (1 == images.size()) {
                            photoPreviewIntentBuilder.previewPhoto(images.get(0));
                        } else if (images.size() > 1) {
                            photoPreviewIntentBuilder.previewPhotos(images).
                                    currentPosition(0);
                        }
                        startActivity(photoPreviewIntentBuilder.build());
                    }
                }
            });
        }
    }
}
