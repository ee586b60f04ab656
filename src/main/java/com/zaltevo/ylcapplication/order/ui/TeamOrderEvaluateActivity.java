/*
 * Lets a user rate a team order on three star bars, write a comment and, when terminating, set a
 * service day count, then posts the result to one of three endpoints. initView reads the order id
 * and mode flags from the intent, picks the title, tints the bars and keeps each bar at one star
 * or more. It also wires the day field, whose text watcher clamps typed values and switches the
 * plus and minus icons on or off. onViewClicked steps the day count in halves or calls submit,
 * which checks the comment and picks the URL from the mode flags.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TeamOrderEvaluateActivity extends BaseToolBarActivity {
    /**
     * Lower bound for the day count. The watcher disables minus when the field parses to exactly
     * this value.
     */
    public final static double MIN_VALUE = 0;
    @BindView(R.id.rb_attitude)
    MaterialRatingBar mRbAttitude;
    @BindView(R.id.tv_attitude)
    TextView mTvAttitude;
    @BindView(R.id.rb_quality)
    MaterialRatingBar mRbQuality;
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    @BindView(R.id.rb_rate)
    MaterialRatingBar mRbRate;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_day)
    LinearLayout mLlDay;
    @BindView(R.id.et_evaluate_content)
    EditText mEtEvaluateContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Read from the "type" and "status" extras. Together the two flags pick both the title and the
     * submit endpoint.
     */
    private boolean mIsLead;
    private boolean mIsTermination;
    private String  mWorkId;
    /**
     * Upper bound for the day count, taken from the "data" extra and 1 when absent. Typed values
     * above it are clamped down to it.
     */
    private double mMaxDay;

    @Override
    protected int getLayoutId() {
        return R.layout.team_order_activity_evaluate;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mWorkId = intent.getStringExtra("id");
        mIsLead = intent.getBooleanExtra("type", false);
        mIsTermination = intent.getBooleanExtra("status", false);
        mMaxDay = intent.getDoubleExtra("data", 1);
        // Lead and termination evaluations share one title, but only termination shows the day
        // row, because only the termination request sends a day count.
        if (mIsLead || mIsTermination) {
            setTitle2(R.string.order_charge_evaluate);
            if (mIsTermination) {
                mLlDay.setVisibility(View.VISIBLE);
            }
        } else {
            setTitle2(R.string.send_person_evaluate);
        }

        // Each bar's progress drawable is a layer list. The layer at index 2 is tinted with
        // colorPrimary using SRC_ATOP, and the same three steps repeat for the quality and rate
        // bars.
        LayerDrawable progress = (LayerDrawable) mRbAttitude.getProgressDrawable();
        Drawable drawable = progress.getDrawable(2);
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        progress = (LayerDrawable) mRbQuality.getProgressDrawable();
        drawable = progress.getDrawable(2);
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        progress = (LayerDrawable) mRbRate.getProgressDrawable();
        drawable = progress.getDrawable(2);
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        mRbAttitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Half-star ratings truncate, so a rating of 3.5 shows label index 2. A rating
                // below 1 is pushed back to 1, which fires this listener again with 1 and shows
                // the first label.
                int intRating = (int) rating;
                if (intRating == 0) {
                    mRbAttitude.setRating(1);
                } else {
                    mTvAttitude.setText(getResources().getStringArray(R.array.evaluated)[intRating - 1]);
                }
            }
        });
        mRbQuality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int intRating = (int) rating;
                if (intRating == 0) {
                    mRbQuality.setRating(1);
                } else {
                    mTvQuality.setText(getResources().getStringArray(R.array.evaluated)[intRating - 1]);
                }
            }
        });
        mRbRate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int intRating = (int) rating;
                if (intRating == 0) {
                    mRbRate.setRating(1);
                } else {
                    mTvRate.setText(getResources().getStringArray(R.array.evaluated)[intRating - 1]);
                }
            }
        });
        // The field starts half a day under the maximum; for example, a maximum of 3 shows 2.5.
        // This text is set before the watcher is attached, so the watcher does not check it.
        mEtNum.setText(String.valueOf(mMaxDay - 0.5));
        // A disabled icon delivers no clicks, so plus stays inert until the watcher enables it
        // again.
        mIvAdd.setEnabled(false);
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Setting text inside this method re-enters it. With a maximum of 3, typing 4
                // rewrites the field to 3.0. On the second pass 3.0 matches no branch, so the
                // recursion stops.
                String num = mEtNum.getText().toString().trim();
                if (!TextUtils.isEmpty(num)) {
                    if (CommonUtil.parseDouble(num) > mMaxDay) {
                        mEtNum.setText(String.valueOf(mMaxDay));
                        mIvAdd.setEnabled(false);
                        mIvMinus.setEnabled(true);
                    } else if (CommonUtil.parseDouble(num) < (mMaxDay - 0.5)) {
                        mIvAdd.setEnabled(true);
                    }
                    // Checked after the range branches, so a value of 0 always ends with minus
                    // disabled and plus enabled.
                    if (MIN_VALUE == CommonUtil.parseDouble(num)) {
                        mIvMinus.setEnabled(false);
                        mIvAdd.setEnabled(true);
                    }
                } else {
                    // An emptied field is refilled with the zero string resource, which re-enters
                    // the watcher with text that is not empty.
                    mEtNum.setText(R.string.zero);
                    mIvAdd.setEnabled(true);
                    mIvMinus.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                mEtNum.clearFocus();
                double numMinus = CommonUtil.parseDouble(mEtNum.getText().toString().trim());
                // Minus steps down by 0.5 only while the value is above 0, never below 0, e.g. 0.5 becomes 0.0.
                if (numMinus > MIN_VALUE) {
                    // The new text passes through the watcher, so reaching 0 disables minus and
                    // enables plus there. This branch changes no enabled state itself.
                    mEtNum.setText(String.valueOf(Math.max(MIN_VALUE, numMinus - 0.5)));
                }
                break;
            case R.id.iv_add:
                mEtNum.clearFocus();
                double numAdd = CommonUtil.parseDouble(mEtNum.getText().toString().trim());
                double next = numAdd + 0.5;
                // Plus only writes values strictly below the maximum. With a maximum of 3 it goes
                // from 2.0 to 2.5 and then stops, so the maximum itself can only be typed. Minus
                // is enabled even when the value does not change.
                if (next < mMaxDay) {
                    mEtNum.setText(String.valueOf(next));
                }
                mIvMinus.setEnabled(true);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * 评价
     */
    private void submit() {
        String content = mEtEvaluateContent.getText().toString().trim();
        // An empty or whitespace-only comment stops here with a hint toast. The ratings and day
        // count get no check before sending.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getApplicationContext(), R.string.input_evaluate_content_hint);
            return;
        }
        String subUrl;
        String ip = CurrentInformation.ip;
        HttpParams params = new HttpParams();
        // Termination is tested first, so an intent with both flags set goes to cutOut and sends
        // the day count.
        if (mIsTermination) {//终止
            subUrl = ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/cutOut";
            params.put("taskServiceDays", mEtNum.getText().toString().trim());
        } else if (mIsLead) {
            subUrl = ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/evaluate";
        } else {
            subUrl = ip + "/zaltevo-company-app-rest/api/teamworkorder/evaluate";
        }
        params.put("id", mWorkId);
        // Ratings are truncated to whole numbers before they are sent.
        params.put("serviceAttitudeLevel", (int) mRbAttitude.getRating());
        params.put("serviceQualityLevel", (int) mRbQuality.getRating());
        params.put("serviceRateLevel", (int) mRbRate.getRating());
        params.put("evaluateContent", content);

        // The request is tagged with the activity context, which lets OkGo cancel it by that tag.
        OkGo.<String>post(subUrl)
                .tag(context)
                .params(params)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), "评价成功");
                        // Sets the shared static refresh flag before closing, so any screen that
                        // checks CurrentInformation.isRefresh can reload.
                        CurrentInformation.isRefresh = true;
                        finish();
                    }
                });
    }
}
