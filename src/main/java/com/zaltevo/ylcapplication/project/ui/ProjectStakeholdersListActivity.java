/*
 * Shows the current project's stakeholders as a checkable list so the user can pick meeting
 * participants and return them. initData fetches the stakeholders for CurrentInformation.projectId
 * in one large page. Each row is mapped into a MeetingPersonListBean in mManList, which the
 * adapter displays. A select-all check box ticks or clears every row, while the adapter's onCancel
 * callback unticks that box without touching the rows; isIgnoreChange tells the two cases apart.
 * The footer submit button removes unchecked entries from mManList itself and returns the rest
 * under "data".
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectStakeholdersAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting.MeetingPersonListBean;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectStakeholdersListActivity extends BaseToolBarActivity {
    @BindView(R.id.cb_check)
    CheckBox mCbCheck;
    @BindView(R.id.list_view)
    ListView mListView;
    private Context mContext;
    /**
     * The list is shared with the adapter, so changing it here changes what the list view shows
     * after a notify.
     */
    private ArrayList<MeetingPersonListBean> mManList = new ArrayList<>();
    private ProjectStakeholdersAdapter mAdapter;
    /**
     * True only while onCancel unticks the select-all box, so that the box's listener skips
     * resetting every row.
     */
    private boolean isIgnoreChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_stakeholders_list;
    }

    @Override
    protected void initView() {
        mContext = this;
        setTitle2(R.string.project_list_of_stakeholders);

        mAdapter = new ProjectStakeholdersAdapter(mContext, R.layout.project_item_list_stakeholders, mManList);
        mAdapter.setListener(new ProjectStakeholdersAdapter.onChangeListener() {
            @Override
            public void onChange() {
                // The adapter asks the activity to redraw the list through this callback.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                // Only a ticked box needs unticking. The flag is raised around setChecked because
                // that call runs the checked-change listener before it returns.
                if (mCbCheck.isChecked()) {
                    isIgnoreChange = true;
                    mCbCheck.setChecked(false);
                    isIgnoreChange = false;
                }
            }
        });
        mListView.setAdapter(mAdapter);

        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.notifyDataSetChanged();
                // When the flag is set the rows keep their own states. Otherwise every bean takes
                // the box's state; for example, ticking it with three rows marks all three.
                if (isIgnoreChange) {
                    return;
                }
                for (MeetingPersonListBean bean : mManList) {
                    bean.setCheck(isChecked);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        View footView = View.inflate(mContext, R.layout.foot_view_submit, null);
        final Button submitButton = footView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 移除未选中的人
                for (int i = 0; i < mManList.size();) {
                    if (!mManList.get(i).isCheck()) {
                        mManList.remove(i);
                    } else {
                        i++;
                    }
                }
                // Only the checked beans remain in mManList, and that list is returned to the
                // caller under "data".
                Intent intent = new Intent(mContext, ProjectMeetingCreateActivity.class);
                intent.putParcelableArrayListExtra("data", mManList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mListView.addFooterView(footView);
    }

    @Override
    protected void initData() {
        // Asks for up to 100000 rows starting at offset 0 on page 1 in a single request; this
        // screen does no further paging.
        PagingParam param = new PagingParam();
        param.setLimit(100000);
        param.setPage(1);
        param.setStart(0);

        // The form code is built from the global CurrentInformation.projectId rather than from an
        // intent extra, so it must be set before this screen opens.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectStakeholders/query?formCode=ProjectNewStakeholders_" + CurrentInformation.projectId + "&app_token=" + CurrentInformation.appToken).
                upJson(new Gson().toJson(param)).
                execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject obj, JSONArray rows) {
                        // An empty rows array leaves the list empty and skips the redraw.
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                MeetingPersonListBean bean = new MeetingPersonListBean();
                                // The stakeholder's name and role map onto the bean's participant
                                // name and project role; post, company and phone are copied across
                                // as well.
                                bean.setParticipantsName(object.optString("stakeholderNameCn"));
                                bean.setProjectRole(object.optString("stakeholderRole"));
                                bean.setStakeholderPost(object.optString("stakeholderPost"));
                                bean.setStakeholderCompanyName(object.optString("stakeholderCompanyName"));
                                bean.setTelephone(object.optString("stakeholdeTell"));
                                mManList.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
