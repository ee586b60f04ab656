/*
 * Lets the user pick one project sign-bill entry to bind to the device passed in the "data" extra.
 * initData fetches every entry in a single request and creates the adapter only when the rows
 * arrive. A tap stores the chosen position in the adapter. The footer submit button asks for
 * confirmation and then posts the device and chosen entry together. On success it returns
 * RESULT_OK and closes.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectDeviceInfoAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectDeviceBind;
import com.zaltevo.ylcapplication.project.entity.ProjectDeviceInfo;
import com.zaltevo.ylcapplication.project.entity.ProjectDeviceSubmit;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectDeviceInfoActivity extends BaseToolBarActivity {

    private ListView mListView;
    private ProjectDeviceInfoAdapter mAdapter;
    /**
     * Read from the "data" extra in initData. If it is null, the submit button does nothing.
     */
    private ProjectDeviceBind mDevice;

    @Override
    protected void initView() {
        setTitle2(R.string.project_device_info);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection lives in the adapter. notifyDataSetChanged redraws the rows so the
                // chosen one can be shown.
                mAdapter.setIndex(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        View footView = View.inflate(context, R.layout.foot_view_submit, null);
        Button btnSubmit = (Button) footView.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when a non-negative index has been chosen and a device was
                // supplied.
                if (mAdapter.getIndex() >= 0) {
                    if (mDevice != null)
                    new AlertDialog.Builder(context).setMessage(R.string.submit_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submit();
                                }
                            })
                            .show();
                }
            }
        });
        // The footer is attached here, before initData's response calls setAdapter.
        mListView.addFooterView(footView);
    }

    @Override
    protected void initData() {
        mDevice = getIntent().getParcelableExtra("data");

        PagingParam param = new PagingParam();
        // A limit of 10000 starting at 0 on page 1 asks for all entries in one page.
        param.setLimit(10000);
        param.setPage(1);
        param.setStart(0);

        // This is the same sign-bill query the bind list fragment uses in unbind mode.
        OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/project/projectSignBill/queryByIsDebug?formCode=projectSignBill_"
                + CurrentInformation.projectId + "&app_token="
                + CurrentInformation.appToken)
                .upJson(new Gson().toJson(param))
                .tag(context)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        List<ProjectDeviceInfo> infos = new Gson().fromJson(rows.toString(), new TypeToken<List<ProjectDeviceInfo>>() {
                        }.getType());
                        // A new adapter is built for each response, so mAdapter stays null until
                        // rows arrive.
                        mAdapter = new ProjectDeviceInfoAdapter(context, R.layout.project_list_item_device_info, infos);
                        mListView.setAdapter(mAdapter);
                    }
                });
    }

    private void submit() {
        // The index stored by the tap handler selects the entry, and a null item skips the post.
        ProjectDeviceInfo item = mAdapter.getItem(mAdapter.getIndex());
        if (item != null) {
            ProjectDeviceSubmit submit = new ProjectDeviceSubmit();
            // The binding request combines the device's id and QR code with the chosen entry's
            // material, id and budget subsystem, plus the current project.
            submit.setBindId(mDevice.getId());
            submit.setMaterialId(item.getMaterialId());
            submit.setQrPlainCode(mDevice.getQrPlainCode());
            submit.setSignBillId(item.getId());
            submit.setProjectId(CurrentInformation.projectId);
            submit.setSubsystemId(item.getBudgetSubsysId());
            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/qrCodeDeviceInfo/setMaterialBinding?app_token=" + CurrentInformation.appToken)
                    .upJson(new Gson().toJson(submit))
                    .execute(new StringAppProModelCallback(context) {
                        @Override
                        protected void onModelReceived(JSONObject model) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            // The result intent carries no extras, so only the RESULT_OK code
                            // reaches the caller.
                            Intent intent = new Intent(context, ProjectDeviceBindDetailActivity.class);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_device_info;
    }

}
