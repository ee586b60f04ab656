/*
 * Screen that rates a work order on three star bars, takes a text evaluation and posts them to the
 * assignEvaluate endpoint. initView reads the order id and two address strings from the Intent and
 * tints the bars. It installs listeners that keep each bar at one star or more and show a label
 * from R.array.evaluated, and it shows the address row when an old address is given. Submitting
 * sends the truncated ratings and the trimmed text and closes the screen after a successful
 * response.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AssignEvaluateActivity extends BaseToolBarActivity {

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
    @BindView(R.id.et_evaluate_content)
    EditText mEtEvaluateContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_old_add)
    TextView mTvOldAdd;
    @BindView(R.id.tv_new_add)
    TextView mTvNewAdd;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;

    private int mWorkId; //任务id
    private String mAdd;
    private String mOldAdd;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing id extra gives 0, which is then posted as the id.
        mWorkId = intent.getIntExtra("id", 0);

        mOldAdd = intent.getStringExtra("oldAdd");
        mAdd = intent.getStringExtra("add");

        setTitle2(R.string.send_person_evaluate);

        // Layer 2 of each bar's progress drawable is tinted with colorPrimary; the cast fails if
        // the drawable is not a LayerDrawable.
        LayerDrawable layerDrawable = (LayerDrawable) mRbAttitude.getProgressDrawable();
        layerDrawable.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        layerDrawable = (LayerDrawable) mRbQuality.getProgressDrawable();
        layerDrawable.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        layerDrawable = (LayerDrawable) mRbRate.getProgressDrawable();
        layerDrawable.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        mRbAttitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars gives pos 3 and label index 2. A
                // rating of 0 is pushed back to 1 instead of indexing the array at -1. The label
                // array needs at least as many entries as the bar has stars.
                int pos = (int) rating;
                if (pos == 0) {
                    mRbAttitude.setRating(1);
                } else {
                    mTvAttitude.setText(getResources().getStringArray(R.array.evaluated)[pos - 1]);
                }
            }
        });
        mRbQuality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int pos = (int) rating;
                if (pos == 0) {
                    mRbQuality.setRating(1);
                } else {
                    mTvQuality.setText(getResources().getStringArray(R.array.evaluated)[pos - 1]);
                }
            }
        });
        mRbRate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int pos = (int) rating;
                if (pos == 0) {
                    mRbRate.setRating(1);
                } else {
                    mTvRate.setText(getResources().getStringArray(R.array.evaluated)[pos - 1]);
                }
            }
        });


        // The address row is shown only when CommonUtil.isNull(mOldAdd) returns false. Every slash
        // is removed from both addresses before display, so "a/b" shows as "ab".
        if (!CommonUtil.isNull(mOldAdd)) {
            mLlAddress.setVisibility(View.VISIBLE);
            mTvOldAdd.setText(mOldAdd.replace("/", ""));
            mTvNewAdd.setText(mAdd.replace("/", ""));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assign_evaluate;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submit();
    }

    /**
     * Ratings are cast to int the same way as in the listeners, so 4.5 is sent as 4. On success a
     * toast is shown and finish closes the screen; other outcomes are handled by
     * StringProToastCallback.
     */
    private void submit() {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/assignEvaluate")
                .params("id", mWorkId)
                .params("serviceAttitudeLevel", (int) mRbAttitude.getRating())
                .params("serviceQualityLevel", (int) mRbQuality.getRating())
                .params("serviceRateLevel", (int) mRbRate.getRating())
                .params("evaluateContent", mEtEvaluateContent.getText().toString().trim())
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String t) {
                        ToastUtil.showToast(getApplicationContext(), "评价成功");
                        finish();
                    }
                });
    }
}
