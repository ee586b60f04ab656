/*
 * Moves a project, passed in the intent extra "data", to a new stage and submits the change for
 * approval. initData fills the form from that project and starts three independent requests: the
 * stage list, the workflow deploy list and the priority list. Each response fills a pair of
 * parallel name and id arrays, and the picker dialogs in onViewClicked read those arrays. A picker
 * refuses with a loading toast until its data has arrived. submit validates the form, builds a
 * ProjectStage with a nested Workflow, posts it as JSON and closes the screen on success.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.entity.Workflow;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ProjectStage;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectStageChangeActivity extends BaseToolBarActivity {

  @BindView(R.id.tv_project)
  TextView mTvProject;
  @BindView(R.id.btn_stage_progress)
  Button mBtnStageProgress;
  @BindView(R.id.et_money)
  EditText mEtMoney;
  @BindView(R.id.tv_title_project_name)
  TextView mTvTitleProjectName;
  @BindView(R.id.tv_title_project_stage)
  TextView mTvTitleProjectStage;
  @BindView(R.id.btn_project_stage)
  Button mBtnProjectStage;
  @BindView(R.id.tv_title_project_bid)
  TextView mTvTitleProjectBid;
  @BindView(R.id.et_remark)
  EditText mEtRemark;
  @BindView(R.id.btn_priority)
  Button mBtnPriority;
  @BindView(R.id.linear_deploy)
  LinearLayout mLinearDeploy;
  @BindView(R.id.btn_deploy)
  Button mBtnDeploy;
  @BindView(R.id.btn_submit)
  Button mBtnSubmit;

  private ProjectRegister mProject;
  private String mSelectProjectId;
  /**
   * Id of the stage picked in the stage dialog. It is empty until the user picks one, and
   * requestStage resets it to empty.
   */
  private String mSelectProjectStage;
  /**
   * Stage progress as a whole percentage. It starts from the project's value and is later set to a
   * multiple of 10 by the seek bar, or to 100 when the stage named 中标 is picked.
   */
  private int mProjectProcess;
  /**
   * Current stage id taken from the project's stage-change record. It stays null when the project
   * has no such record.
   */
  private String mProjectStageId;
  private String mPriorityId;
  /**
   * Parallel arrays: the name at index i is shown in the dialog, and the id at the same index is
   * stored when that row is picked.
   */
  private String[] mPriorityNameArray;
  private String[] mPriorityIdArray;

  private String[] mDeployNameArray;
  private String[] mDeployIdArray;
  private String mDeployId;
  private String[] mProjectStageNameArray;
  private String[] mProjectStageIdArray;
  /**
   * True only after a stage response with at least one row. The stage picker and its retry path
   * depend on this flag.
   */
  private boolean isGetProjectStageOK = false;

  @Override
  protected int getLayoutId() {
    return R.layout.project_activity_stage_change;
  }

  @Override
  protected void initView() {
    setTitle2(R.string.sales_project_stage_change);
    ViewUtil.addRedStar(mTvTitleProjectName, mTvTitleProjectStage);
  }

  @Override
  protected void initData() {

    // If the extra is missing, nothing is filled and no request starts. The pickers then show the
    // loading toast, and submit stops at the project check.
    mProject = getIntent().getParcelableExtra("data");
    if (mProject != null) {
      mTvProject.setText(mProject.getProjectName());
      mEtMoney.setText(String.valueOf(mProject.getForecastSignMoney()));
      mSelectProjectId = mProject.getId();

      if (mProject.getProjectStageChange() != null) {
        mProjectStageId = mProject.getProjectStageChange().getNowStageId();
      }

      // The project's process string must be a plain decimal integer, because parseInt throws on
      // anything else.
      mProjectProcess = Integer.parseInt(mProject.getProjectProcess());

      mBtnStageProgress.setText(mProject.getProjectProcess());

      // The three requests run concurrently, and nothing depends on the order in which their
      // responses arrive.
      requestStage();

      queryDeployId();
      queryPriority();
    }
  }

  private void requestStage() {
    // Clearing the flag, the selection and the button text first means a retry started from the
    // stage picker discards any earlier choice.
    isGetProjectStageOK = false;
    mSelectProjectStage = "";
    mBtnProjectStage.setText("");
    PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip
        + "/zaltevo-company-employeeAdmin-view/api/project/projectParameterDefinition/getProjectStage?formCode=ProjectNewParameterDetail&app_token="
        + CurrentInformation.appToken).tag(this);
    request.upJson(new Gson().toJson(new NoPagingParam()))
        .execute(new StringAppCallback(context) {
          @Override
          protected void handleRows(JSONObject commonJson, JSONArray rows) {

            // The arrays are sized to the row count even when it is zero. An empty response
            // therefore leaves zero-length arrays, a false flag and a toast.
            mProjectStageNameArray = new String[rows.length()];
            mProjectStageIdArray = new String[rows.length()];
            if (rows.length() > 0) {
              for (int i = 0; i < rows.length(); i++) {
                JSONObject object = rows.optJSONObject(i);
                mProjectStageNameArray[i] = object.optString("markNameCn");
                mProjectStageIdArray[i] = object.optString("id");
              }
              isGetProjectStageOK = true;
            } else {
              ToastUtil.showToast(getApplicationContext(), getString(R.string.no_project_stage_hint));
              isGetProjectStageOK = false;
            }
          }

          @Override
          public void onNo(String message) {
            super.onNo(message);
            isGetProjectStageOK = false;
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            isGetProjectStageOK = false;
          }
        });
  }

  private void queryDeployId() {
    GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip
        + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-07-03-04?gridtype=EXTJS&pagination=true").tag(this);
    request.execute(new StringAppCallback(context) {
      @Override
      protected void handleRows(JSONObject commonJson, JSONArray rows) {

        mDeployNameArray = new String[rows.length()];
        mDeployIdArray = new String[rows.length()];
        if (rows.length() > 0) {
          for (int i = 0; i < rows.length(); i++) {
            JSONObject object = rows.optJSONObject(i);
            mDeployNameArray[i] = object.optJSONObject("definition").optString("name");
            mDeployIdArray[i] = object.optString("id");
          }

          // The first row is preselected. A non-empty mDeployId therefore also marks the list as
          // loaded, both for the picker and for submit.
          mDeployId = rows.optJSONObject(0).optString("id");
          mBtnDeploy.setText(rows.optJSONObject(0).optJSONObject("definition").optString("name"));

          // The deploy row is shown only when there is more than one option to choose from. A
          // single deploy stays hidden but is still sent.
          if (rows.length() > 1) {
            mLinearDeploy.setVisibility(View.VISIBLE);
          } else {
            mLinearDeploy.setVisibility(View.GONE);
          }
        }
      }
    });
  }

  private void queryPriority() {
    GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip
        + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true").tag(this);
    request.execute(new StringAppCallback(context) {
      @Override
      protected void handleRows(JSONObject commonJson, JSONArray rows) {

        mPriorityNameArray = new String[rows.length()];
        mPriorityIdArray = new String[rows.length()];
        if (rows.length() > 0) {
          for (int i = 0; i < rows.length(); i++) {
            JSONObject object = rows.optJSONObject(i);
            mPriorityNameArray[i] = object.optString("label");
            mPriorityIdArray[i] = object.optString("id");
          }

          // As with deploy, the first priority is preselected, and a non-empty mPriorityId means
          // the list has loaded.
          mPriorityId = rows.optJSONObject(0).optString("id");
          mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
        }
      }
    });
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtMoney, mEtMoney);
    return super.dispatchTouchEvent(ev);
  }

  @OnClick({R.id.btn_deploy, R.id.btn_priority, R.id.btn_project_stage, R.id.btn_submit, R.id.btn_stage_progress})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_deploy:
        // An empty id means the response has not arrived yet or had no rows. Either way, no dialog
        // is built over arrays that may be unset.
        if (!TextUtils.isEmpty(mDeployId)) {
          new AlertDialog.Builder(context)
              .setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
              .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  mBtnDeploy.setText(mDeployNameArray[which]);
                  mDeployId = mDeployIdArray[which];
                }
              })
              .show();
        } else {
          ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
        }
        break;
      case R.id.btn_priority:
        if (!TextUtils.isEmpty(mPriorityId)) {
          new AlertDialog.Builder(context)
              .setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
              .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  mBtnPriority.setText(mPriorityNameArray[which]);
                  mPriorityId = mPriorityIdArray[which];
                }
              })
              .show();
        } else {
          ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
        }
        break;
      case R.id.btn_project_stage:
        if (TextUtils.isEmpty(mSelectProjectId)) {
          ToastUtil.showToast(getApplicationContext(), "请先选择项目");
          return;
        }
        // When stages are not ready, this toasts and starts requestStage again. The user must tap
        // again after the response arrives.
        if (isGetProjectStageOK) {
          new AlertDialog.Builder(context)
              .setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_stage))
              .setItems(mProjectStageNameArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  mBtnProjectStage.setText(mProjectStageNameArray[which]);
                  mSelectProjectStage = mProjectStageIdArray[which];
                  // Choosing the stage named 中标 marks the amount title as required and forces
                  // progress to 100. For example, an earlier 40 becomes 100 on the button.
                  if (mProjectStageNameArray[which].equals("中标")) {
                    ViewUtil.addRedStar(mTvTitleProjectBid);
                    mProjectProcess = 100;
                    mBtnStageProgress.setText(String.valueOf(mProjectProcess));
                  } else {
                    mTvTitleProjectBid.append("");
                  }
                }
              })
              .show();
        } else {
          ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
          requestStage();
        }
        break;
      case R.id.btn_stage_progress:
        ConstraintLayout view1 = (ConstraintLayout) getLayoutInflater().inflate(R.layout.dialog_seekbar, null);
        AppCompatSeekBar seekBar = view1.findViewById(R.id.seek_bar);
        // The seek bar works in steps of ten. A progress of 70 starts at step 7, and integer
        // division turns 75 into 7 as well.
        seekBar.setProgress(mProjectProcess / 10);
        final TextView tvValue = view1.findViewById(R.id.tv_value);
        tvValue.setText(String.valueOf(mProjectProcess).concat("%"));
        // A one-element array lets the anonymous listeners update the pending value. Cancel leaves
        // mProjectProcess unchanged; only Confirm copies the value.
        final int[] pendingValue = {mProjectProcess};

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The dialog value follows the drag live. Confirm copies it to mProjectProcess and the
            // button text. For example, progress 7 becomes 70 and shows "70%".
            pendingValue[0] = progress * 10;
            tvValue.setText(String.valueOf(pendingValue[0]).concat("%"));
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {

          }
        });

        new AlertDialog.Builder(context)
            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_stage_progress))
            .setView(view1)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                mProjectProcess = pendingValue[0];
                mBtnStageProgress.setText(String.valueOf(mProjectProcess));
              }
            })
            .show();
        break;
      case R.id.btn_submit:
        submit();
        break;
      default:
        break;
    }
  }

  private void submit() {

    // Checks run in order, and each one stops at its first failure: project, chosen stage, stage
    // actually changed, lists loaded, and amount for the 中标 stage.
    if (TextUtils.isEmpty(mSelectProjectId)) {
      ToastUtil.showToast(getApplicationContext(), "请先选择项目");
      return;
    }
    if (TextUtils.isEmpty(mSelectProjectStage)) {
      ToastUtil.showToast(getApplicationContext(), "请先选择阶段");
      return;
    }

    // A pick equal to the current stage is rejected. If the current stage id is null, any
    // non-empty pick passes.
    if (TextUtils.equals(mProjectStageId, mSelectProjectStage)) {
      ToastUtil.showToast(getApplicationContext(), "新阶段与原阶段相同！");

      return;
    }
    // Both ids come from the first row of their lists. If either is empty, that request has not
    // returned or returned no rows.
    if (TextUtils.isEmpty(mDeployId) || TextUtils.isEmpty(mPriorityId)) {
      ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
      return;
    }

    // The check compares the button's text rather than the stage id. Only for this stage must the
    // amount parse as a double: "12.5" passes, while "" or "abc" show the hint and stop.
    if ("中标".equals(mBtnProjectStage.getText().toString())) {

      try {
        Double.parseDouble(mEtMoney.getText().toString().trim());
      } catch (NumberFormatException e) {
        e.printStackTrace();
        ToastUtil.showToast(getApplicationContext(), getString(R.string.project_estimated_amount_of_signing_hint_1));
        return;
      }
    }

    ProjectStage projectStage = new ProjectStage();
    projectStage.setProjectId(mSelectProjectId);
    projectStage.setOldStageId(mProjectStageId);
    projectStage.setNowStageId(mSelectProjectStage);
    projectStage.setStageChangeUserId(CurrentInformation.ownerId);
    projectStage.setProjectProcess("0");
    projectStage.setForecastSignMoney(CommonUtil.parseDouble(mEtMoney.getText().toString().trim()));
    projectStage.setRemark(mEtRemark.getText().toString().trim());
    // This later call decides the progress that is sent: the seek-bar value, the forced 100, or
    // the initial value.
    projectStage.setProjectProcess(String.valueOf(mProjectProcess));

    Workflow workflow = new Workflow();
    workflow.setAuditPageUrl("Airsoft.view.projects.projectRegister.projectStageChange.ProjectStageChangeAdapter");
    workflow.setPermissionCode("L-07-03-04");
    // The workflow name is the project text shown on screen with a fixed suffix. The other
    // workflow fields are constants apart from the deploy and priority ids.
    workflow.setName(mTvProject.getText().toString().trim() + "项目阶段变更");
    workflow.setComment("项目阶段变更，请审批。");
    workflow.setDeploy(new Workflow.DeployBean(mDeployId));

    workflow.setPriority(new Workflow.PriorityBean(mPriorityId));
    projectStage.setWorkflow(workflow);

    PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip
        + "/zaltevo-company-employeeAdmin-view/api/project/projectNewStage/saveProjectStageChange?app_token="
        + CurrentInformation.appToken).tag(context);

    // The whole ProjectStage, with its workflow, is serialized by Gson as the JSON body.
    request.upJson(new Gson().toJson(projectStage))
        .execute(new StringAppProCallback(context) {
          @Override
          protected void handleResponse(String result) {
            // The screen closes only from this callback, so a failed post leaves the form open for
            // another try.
            ToastUtil.showToast(getApplicationContext(), "提交成功");
            finish();
          }
        });
  }

}
