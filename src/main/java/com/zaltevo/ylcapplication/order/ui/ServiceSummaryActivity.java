/*
 * Collects a problem description and a solution from two text fields and hands them back to the
 * activity that started this one. Submit finishes only when both fields hold non-blank text, then
 * returns them under executeRemarks and resolvent with RESULT_OK.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceSummaryActivity extends BaseToolBarActivity {
    @BindView(R.id.et_problem_des)
    EditText mEtProblemDes;
    @BindView(R.id.et_solution_hint)
    EditText mEtSolutionHint;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    private Context mContext;
    private ArrayAdapter<String> mFuzzyAdapter;
    private ListView mLvPupContent;
    List<String> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_summary;
    }

    @Override
    protected void initView() {
        mContext = this;
        setTitle2(R.string.service_summary);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // 问题描述
                String problemDes = mEtProblemDes.getText().toString().trim();
                // 解决方案
                String solutionHint = mEtSolutionHint.getText().toString().trim();

                // Text is trimmed first, so a field holding only spaces counts as empty and gets
                // the "请填写完整" toast.
                if (TextUtils.isEmpty(problemDes) || TextUtils.isEmpty(solutionHint)) {
                    ToastUtil.showToast(getApplicationContext(),"请填写完整");
                } else {
                    // The intent only carries the extras back through setResult; nothing here
                    // starts the named activity.
                    Intent intent = new Intent(mContext, OrderExecuteActivity.class);
                    intent.putExtra("executeRemarks", problemDes);
                    intent.putExtra("resolvent", solutionHint);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initData() {
    }
}
