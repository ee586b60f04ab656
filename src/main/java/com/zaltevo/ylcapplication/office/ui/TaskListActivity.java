/*
 * Shows a list of TaskDecompose items handed in by the starting Intent and lets the user run one
 * of them. Tapping a row opens a confirmation dialog. Confirming posts that row's id, with the
 * current longitude and latitude, to the team task-execution endpoint. A successful reply shows a
 * toast and closes the screen, while the bottom button closes it without any request.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.order.adapter.TaskDecomposeAdapter;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseToolBarActivity {

    @BindView(R.id.lv_content)
    ListView    mLvContent;
    @BindView(R.id.btn_no_choose)
    Button      mBtnNoChoose;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;


    /**
     * Replaced in initView by the Intent's list, which the adapter and the click handler then
     * share.
     */
    private List<TaskDecompose>    mList    = new ArrayList<>();
    private TaskDecomposeAdapter mAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.office_activity_task_list;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.office_task_list);
        // Rows come only from the Intent extra "data"; this screen never loads them from the
        // server.
        mList = getIntent().getParcelableArrayListExtra("data");

        mAdapter = new TaskDecomposeAdapter(context, R.layout.order_list_item_perf, mList, 1);
        mLvContent.setAdapter(mAdapter);

        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final so the dialog callback, which runs later, looks up the same
                // row.
                ViewUtil.dialogConfirm(context, "确定执行该任务？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executeTask(mList.get(position).getId());
                    }
                });
            }
        });
    }

    private void executeTask(String id){
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/executing")
                .params("id", id)
                .params("longitude", CurrentLocation.longitude)
                .params("latitude", CurrentLocation.latitude)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        // Runs only when StringProToastCallback delivers data; finish is called
                        // only here, so on any other outcome the screen stays open.
                        ToastUtil.showToast(getApplicationContext(), "任务执行成功");
                        finish();
                    }
                });
    }

    @OnClick(R.id.btn_no_choose)
    public void onViewClicked() {
        finish();
    }
}
