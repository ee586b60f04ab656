/*
 * Shows and edits the people a project is shared with. initData loads the current shared names for
 * the project id passed in the intent and shows them on the choose button. The choose button opens
 * a multi-select people list for a result. The picked names are shown on the button as a
 * comma-joined string, and their ids go into mChildSetIds. Save posts the project id with those
 * ids and closes the screen on success, but does nothing until people have been picked on this
 * screen.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.GetProjectSharePersonBean;
import com.zaltevo.ylcapplication.project.entity.GetProjectSharePersonReq;
import com.zaltevo.ylcapplication.sales.entity.SaveSharePersonReq;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.OrganMultiListActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目共享人
 */

public class ProjectSharePersonActivity extends BaseToolBarActivity {
    @BindView(R.id.btn_choose)
    Button btnChoose;
    @BindView(R.id.btn_save)
    Button btnSave;
    private String projectId;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_share_person;
    }

    @Override
    protected void initView() {
        mContext=this;
        // The project id comes from the "id" extra; when it is empty, requestData skips loading.
        projectId = getIntent().getStringExtra("id");
        setTitle2(R.string.project_share_person);

        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void choose() {
        Intent i=new Intent(mContext, OrganMultiListActivity.class);
        // Request code 1 is the value onActivityResult checks.
        startActivityForResult(i,1);
    }

    /**
     * Ids from the latest pick. saveData sends them, and a successful save clears them.
     */
    private List<String> mChildSetIds = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&requestCode==1){
            Bundle bundle= data.getExtras();
            // The picker returns its people as a parcelable list under "data"; when that list is
            // null, the earlier selection is kept.
            List<PeopleList> mList=bundle.getParcelableArrayList("data");
            if (mList!=null){
                // A new pick replaces the previous selection instead of adding to it.
                mChildSetIds.clear();
                StringBuilder s=new  StringBuilder();
                for (PeopleList pl:
                        mList) {
                    s.append(pl.getRealName()).append(",");
                    mChildSetIds.add(pl.getId());
                }
                // Removes the trailing comma: picking "A" and "B" builds "A,B," and shows "A,B";
                // an empty pick leaves the text empty.
                if (s.length()>0)
                    s.deleteCharAt(s.length()-1);
                btnChoose.setText(s);
            }
        }
    }

    // 获取详情
    private void requestData(){
        if (TextUtils.isEmpty(projectId)) return;
        GetProjectSharePersonReq req = new GetProjectSharePersonReq();
        req.setProjectId(projectId);
        String url = CurrentInformation.ip+"/zaltevo-company-employeeAdmin-view/api/project/projectNew/getProjectSharePerson?app_token="+CurrentInformation.appToken;
        // The request is tagged with the activity context, and its body is the request object
        // serialized to JSON with Gson.
        OkGo.<ModelResponse<GetProjectSharePersonBean>>post(url)
                .tag(mContext)
                .upJson(new Gson().toJson(req))
                .execute(new ModelJsonCallback<ModelResponse<GetProjectSharePersonBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<ModelResponse<GetProjectSharePersonBean>> response) {
                        // Only the names are shown; mChildSetIds stays empty, so the current
                        // sharers can't be saved again without a new pick.
                        btnChoose.setText(response.body().getModel().getSharedPersonName());
                    }
                });
    }

    private void saveData(){
        // Without a pick on this screen, nothing is sent.
        if (mChildSetIds.size()==0) return;
        SaveSharePersonReq req=new SaveSharePersonReq();
        req.setId(projectId);
        req.setChildSetIds(mChildSetIds);
        String url = CurrentInformation.ip+"/zaltevo-company-employeeAdmin-view/api/project/projectNew/saveProjectSharePerson?app_token="+CurrentInformation.appToken;
        OkGo.<ModelResponse<Object>>post(url)
                .tag(mContext)
                .upJson(new Gson().toJson(req))
                .execute(new ModelJsonCallback<ModelResponse<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<ModelResponse<Object>> response) {
                        mChildSetIds.clear();
                        finish();
                    }
                });
    }
}
