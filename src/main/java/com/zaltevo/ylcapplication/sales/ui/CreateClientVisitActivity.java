/*
 * Lets a user fill in a client visit plan and submit it for workflow approval. On start, initData
 * sends two separate asynchronous GETs that fill the priority and workflow-deploy option arrays
 * and preselect the first row of each. The click handler opens pickers for client, contacts,
 * project, address and date. onActivityResult writes their results into the buttons and into the
 * id and coordinate fields. submit checks the form, builds a ClientVisitCreate from those fields
 * and the shared CurrentInformation values, posts it as JSON and closes the screen on success.
 * Contacts need a chosen client id, and a new client result resets the project.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.sales.entity.ClientVisitCreate;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateClientVisitActivity extends BaseToolBarActivity {

    /**
     * The Button fields keep the chosen values as their text. submit reads the client name,
     * contacts, date and address straight from that text, so an empty button text is what marks a
     * field as not yet chosen.
     */
    @BindView(R.id.btn_client_name)
    Button mBtnClientName;
    /**
     * The label TextViews are only used by initView and never change afterwards.
     */
    @BindView(R.id.tv_client_name)
    TextView mTvClientName;
    @BindView(R.id.btn_linkman)
    Button mBtnLinkman;
    @BindView(R.id.tv_linkman)
    TextView mTvLinkman;
    @BindView(R.id.btn_time_visit)
    Button mBtnTimeVisit;
    @BindView(R.id.tv_visit_date)
    TextView mTvVisitDate;
    @BindView(R.id.tv_visit_purpose)
    TextView mTvVisitPurpose;
    @BindView(R.id.et_visit_purpose)
    EditText mEtVisitPurpose;
    @BindView(R.id.btn_project_name)
    Button mBtnProjectName;
    @BindView(R.id.tv_unselect)
    TextView mTvUnselect;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_visit_ad)
    Button mBtnVisitAd;
    @BindView(R.id.tv_visit_ad)
    TextView mTvVisitAd;
    @BindView(R.id.et_visit_ad)
    EditText mEtVisitAd;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;

    /**
     * Request codes for startActivityForResult. Their values only need to differ from each other
     * so the switch in onActivityResult can tell the pickers apart.
     */
    private static final int GET_CLIENT = 765;
    private static final int GET_LINKMAN = 256;
    private static final int GET_PROJECT = 554;
    private static final int GET_ADDRESS = 7;
    /**
     * mClientId is set only from the client picker result and gates the contact picker. An empty
     * mSelectProjectId means no project, and submit still wraps it in a ProjectInfoBean.
     */
    private String mClientId, mSelectProjectId;
    /**
     * Coordinates are kept as strings. They are copied as given from a client result, or built
     * with String.valueOf from the address picker's doubles, for example 121.5 becomes "121.5".
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * Replaced as a whole by each contact result, not appended to, and cleared when a different
     * client is picked.
     */
    private ArrayList<String> mSelectLinkmanId = new ArrayList<>();
    /**
     * Both stay null until their request returns at least one row. The dialogs treat an empty
     * value as "still loading".
     */
    private String mPriorityId, mDeployId;
    /**
     * Parallel arrays: index i of a name array and index i of its id array come from the same
     * response row. Their size equals the number of rows.
     */
    private String[] mPriorityNameArray, mPriorityIdArray, mDeployNameArray, mDeployIdArray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_client_visit;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.create_client_visit);
        // These five labels match the five form checks in submit: client, contacts, date, purpose
        // and address.
        ViewUtil.addRedStar(mTvClientName, mTvLinkman, mTvVisitDate, mTvVisitPurpose, mTvVisitAd);
    }

    @Override
    protected void initData() {
        // Both requests are asynchronous and tagged with this activity, so their callbacks can
        // arrive in either order. Each callback writes only its own fields.
        queryDeployId();
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true").tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject object, JSONArray array) {
                        // The arrays are sized before the empty check. An empty response leaves
                        // zero-length arrays and no mPriorityId, so the priority button keeps
                        // showing the loading toast.
                        mPriorityNameArray = new String[array.length()];
                        mPriorityIdArray = new String[array.length()];
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.optJSONObject(i);
                                mPriorityNameArray[i] = o.optString("label");
                                mPriorityIdArray[i] = o.optString("id");
                            }
                            // Preselecting the first row lets submit pass its priority check
                            // without the user ever opening the dialog.
                            mPriorityId = array.optJSONObject(0).optString("id");
                            mBtnPriority.setText(array.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    /**
     * 查询流程
     */
    private void queryDeployId() {
        // The permission code in this path is the same one submit puts into
        // workflow.setPermissionCode.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-07-06?gridtype=EXTJS&pagination=true").tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject object, JSONArray array) {
                        mDeployNameArray = new String[array.length()];
                        mDeployIdArray = new String[array.length()];
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.optJSONObject(i);
                                // The display name comes from the nested definition object, while
                                // the id is read from the row itself.
                                mDeployNameArray[i] = o.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = o.optString("id");
                            }
                            mDeployId = array.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(array.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // With only one deploy row, the preselected one is the only choice, so
                            // the selector row is hidden. With no rows, visibility is left as the
                            // layout sets it.
                            if (array.length() > 1) {
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            } else {
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void submit() {
        // Checks run in a fixed order: purpose, client, contacts, date, address, priority. The
        // first failure shows its message and returns, so later fields are not checked on that
        // tap.
        if (ViewUtil.judgeEditTextEmpty(context, mEtVisitPurpose)) return;
        // The client check reads the button text, not mClientId. Both are set together only by the
        // client result.
        if (TextUtils.isEmpty(mBtnClientName.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先选择客户");
            return;
        }
        if (TextUtils.isEmpty(mBtnLinkman.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先选择联系人");
            return;
        }
        if (TextUtils.isEmpty(mBtnTimeVisit.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先选择计划拜访日期");
            return;
        }
        if (TextUtils.isEmpty(mBtnVisitAd.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先选择地址");
            return;
        }
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }
        ClientVisitCreate clientVisitCreate = new ClientVisitCreate();
        clientVisitCreate.setCustomerInfo(new ClientVisitCreate.CustomerInfoBean(mClientId));
        List<ClientVisitCreate.LinkmanInfoBean> linkmans = new ArrayList<>();
        for (int i = 0; i < mSelectLinkmanId.size(); i++) {
            linkmans.add(new ClientVisitCreate.LinkmanInfoBean(mSelectLinkmanId.get(i)));
        }
        // The department name is read through SPUtil under the key departmentName, not from this
        // form.
        clientVisitCreate.setVisitDepartment(SPUtil.getString(context, "departmentName"));
        clientVisitCreate.setLinkmanInfos(linkmans);
        // The date text was written by setDay's listener in yyyy-MM-dd form, so it is sent exactly
        // as displayed.
        clientVisitCreate.setVisitDate(mBtnTimeVisit.getText().toString().trim());
        clientVisitCreate.setVisitTarget(mEtVisitPurpose.getText().toString().trim());
        // A project bean is always attached. Its id is empty after unselect, or null if no project
        // was ever picked.
        clientVisitCreate.setProjectInfo(new ClientVisitCreate.ProjectInfoBean(mSelectProjectId));
        clientVisitCreate.setRemark(mEtRemark.getText().toString().trim());
        clientVisitCreate.setVisitAddress(mBtnVisitAd.getText().toString().trim());
        clientVisitCreate.setVisitAddressLongitude(mLongitude);
        clientVisitCreate.setVisitAddressLatitude(mLatitude);
        clientVisitCreate.setVisitDetailedAddress(mEtVisitAd.getText().toString().trim());
        // Organ and owner come from the static CurrentInformation values, not from anything the
        // user picks on this screen.
        clientVisitCreate.setOrgan(new ClientVisitCreate.OrganBean(CurrentInformation.organId));
        clientVisitCreate.setOwner(new ClientVisitCreate.OwnerBean(CurrentInformation.ownerId));
        // The workflow is named from a fixed prefix plus the client name text. A deploy is
        // attached only if one has loaded, so a submit sent before the deploy response arrives
        // carries no deploy.
        clientVisitCreate.setCommitWorkflow(true);
        ClientVisitCreate.WorkflowBean workflow = new ClientVisitCreate.WorkflowBean();
        workflow.setName("拜访" + mBtnClientName.getText().toString().trim());
        workflow.setComment("客户拜访临时计划，请审批。");
        if (!TextUtils.isEmpty(mDeployId)) {
            workflow.setDeploy(new ClientVisitCreate.WorkflowBean.DeployBean(mDeployId));
        }
        workflow.setPriority(new ClientVisitCreate.WorkflowBean.PriorityBean(mPriorityId));
        // Matches the code used by queryDeployId, so the deploy choices and the submitted workflow
        // belong to the same permission.
        workflow.setPermissionCode("L-07-06");
        workflow.setAuditPageUrl("Airsoft.view.sales.customervisittemporaryplan.CustomerVisitTemporaryPlanAdapter");
        clientVisitCreate.setWorkflow(workflow);
        // The app token goes in the query string and the bean is serialized with Gson. On
        // onModelReceived the screen shows a toast and finishes; other outcomes are left to the
        // callback class.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitTemporaryPlan/newVisitPlan?app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(clientVisitCreate))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject object) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @OnClick({R.id.btn_client_name, R.id.btn_linkman, R.id.btn_time_visit, R.id.btn_project_name, R.id.tv_unselect, R.id.btn_visit_ad,
            R.id.btn_priority, R.id.btn_submit, R.id.btn_deploy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_client_name:
                intent = new Intent(context, ClientListActivity.class);
                startActivityForResult(intent, GET_CLIENT);
                break;
            case R.id.btn_linkman:
                // The contact picker receives the client id as its id extra, so it cannot open
                // before a client is chosen.
                if (TextUtils.isEmpty(mClientId)) {
                    ToastUtil.showToast(getApplicationContext(), "请先选择客户");
                    return;
                }
                intent = new Intent(context, LinkmanListActivity.class);
                intent.putExtra("id", mClientId);
                startActivityForResult(intent, GET_LINKMAN);
                break;
            case R.id.btn_time_visit:
                setDay(mBtnTimeVisit);
                break;
            case R.id.btn_project_name:
                // Unlike the contact case, this check reads the client button text. The picker
                // still receives mClientId as its id extra, with type set to 2.
                if (TextUtils.isEmpty(mBtnClientName.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请先选择客户");
                    return;
                }
                intent = new Intent(context, ProjectListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", mClientId);
                startActivityForResult(intent, GET_PROJECT);
                break;
            case R.id.tv_unselect:
                // Clears the project and hides this unselect control. It is shown again only after
                // a project result.
                mSelectProjectId = "";
                mBtnProjectName.setText(R.string.empty);
                mTvUnselect.setVisibility(View.GONE);
                break;
            case R.id.btn_visit_ad:
                intent = new Intent(context, SearchPOIActivity.class);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            case R.id.btn_priority:
                // mPriorityId is non-empty only after a response with at least one row, so the
                // arrays are filled whenever the dialog opens. The chosen index which picks the
                // name and the id from the same position.
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_deploy:
                // Uses the same guard and parallel-array lookup as the priority dialog, applied to
                // the deploy arrays.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no extras, leaves the form unchanged.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            switch (requestCode) {
                case GET_CLIENT:
                    mBtnClientName.setText(data.getStringExtra("customerNameCn"));
                    // The old id is compared before it is overwritten. Picking the same client
                    // again keeps the contacts; a different id clears them. On the first pick the
                    // null old id counts as different.
                    if (!TextUtils.equals(mClientId, data.getStringExtra("id"))) {
                        mBtnLinkman.setText("");
                        mSelectLinkmanId.clear();
                    }
                    mClientId = data.getStringExtra("id");
                    // A client result also overwrites the address, detail text and coordinates
                    // with that client's stored visit address, replacing any address picked
                    // earlier. The project is always reset.
                    mBtnVisitAd.setText(data.getStringExtra("visitAddress"));
                    mEtVisitAd.setText(data.getStringExtra("visitDetailedAddress"));
                    mLongitude = data.getStringExtra("visitAddressLongitude");
                    mLatitude = data.getStringExtra("visitAddressLatitude");
                    mSelectProjectId = "";
                    mBtnProjectName.setText("");
                    mTvUnselect.setVisibility(View.GONE);
                    break;
                case GET_LINKMAN:
                    // Contact names are joined with commas, for example ["A","B"] becomes "A,B".
                    // The id list returned alongside replaces mSelectLinkmanId.
                    mBtnLinkman.setText(TextUtils.join(",", data.getStringArrayListExtra("linkmanName")));
                    mSelectLinkmanId = data.getStringArrayListExtra("id");
                    break;
                case GET_PROJECT:
                    mBtnProjectName.setText(data.getStringExtra("projectName"));
                    mSelectProjectId = data.getStringExtra("id");
                    mTvUnselect.setVisibility(View.VISIBLE);
                    break;
                case GET_ADDRESS:
                    Bundle bundle = data.getExtras();
                    // Bundle.getDouble returns 0.0 for a missing key, which would be stored here
                    // as "0.0".
                    mLongitude = String.valueOf(bundle.getDouble("longitude"));//longitude
                    mLatitude = String.valueOf(bundle.getDouble("latitude"));//latitude
                    String address = bundle.getString("address");
                    String name = bundle.getString("name");
                    // The place name goes into the button that submit checks. The full address
                    // goes into the editable detail field, which gets focus so the user can refine
                    // it.
                    mBtnVisitAd.setText(name);
                    mEtVisitAd.setText(address);
                    mEtVisitAd.requestFocus();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens a year-month-day picker limited to today and later, then writes the chosen day into
     * the given button.
     */
    private void setDay(final Button button) {
        Calendar startDate = Calendar.getInstance();
        long time = System.currentTimeMillis();
        startDate.setTimeInMillis(time);
        int onYear = startDate.get(Calendar.YEAR);
        int onMonth = startDate.get(Calendar.MONTH);
        int onDay = startDate.get(Calendar.DATE);
        Calendar selectedDate = Calendar.getInstance();
        // Only year, month and day are copied from now, and the time of day keeps its current
        // value. Used as the range start, this stops past days from being picked.
        selectedDate.set(onYear, onMonth, onDay);
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so the month argument 1 here is the second month of that
        // year.
        endDate.set(2100, 1, 1);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd pattern with Locale.CHINA is the format submit sends and judgeDay
                // parses back.
                button.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            }
        })
                .setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(selectedDate, endDate)
                .isCyclic(false).build().show();
    }

    /**
     * Same picker as the overload above, but the earliest selectable day is the given startDate
     * instead of today.
     */
    private void setDay(final Button button, Calendar startDate, String btnTxt) {
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                button.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            }
        })
                .setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startDate, endDate)
                .isCyclic(false).build().show();
    }

    private void judgeDay(final Button btn_last, Button btn_current, int txtRes) {
        // Resolves the string resource into text, then delegates to the String overload.
        String txt = getApplicationContext().getResources().getText(txtRes).toString();
        judgeDay(btn_last, btn_current, txt);
    }

    private void judgeDay(final Button btn_last, Button btn_current, String txt) {
        // If the earlier button is visible, it must already hold a date, which becomes the
        // earliest day for the current picker. If it is hidden, the picker starts from today.
        if (btn_last.getVisibility() == View.VISIBLE) {
            String lastBtnDay = btn_last.getText().toString().trim();
            if (TextUtils.isEmpty(lastBtnDay)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + txt);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date date = simpleDateFormat.parse(lastBtnDay);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    setDay(btn_current, calendar, txt);
                } catch (ParseException e) {
                    // A date that does not parse only prints the stack trace, so no picker opens.
                    e.printStackTrace();
                }
            }
        } else {
            setDay(btn_current);
        }
    }
}
