/*
 * Screen where the person who dispatched a work order rates it on three star bars (attitude,
 * quality, rate) and posts the three whole-number levels together with the order id. onCreate
 * registers the activity with the application object and calls initView, which reads the order id,
 * tints the bars and attaches listeners that keep each rating at least 1 and show a text label for
 * it. onClick routes the back icon to finish and the button to submit, which finishes the screen
 * once the post succeeds, and onDestroy removes the registration again.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * 派单人评价
 */

public class AssignEvaluateActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private RatingBar mRbAttitude;
    private TextView mTvAttitude;
    private RatingBar mRbQuality;
    private TextView mTvQuality;
    private RatingBar mRbRate;
    private TextView mTvRate;
    private Button mBtnSubmit;
    /**
     * Order id taken from the "id" extra, 0 when the extra is absent, and sent unchanged as the
     * "id" parameter of the evaluation request.
     */
    private int mWorkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_evaluate);
        // Kept so the anonymous request callback in submit can be built with this activity as its
        // context.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mWorkId = intent.getIntExtra("id", 0);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.send_person_evaluate);

        mRbAttitude = findViewById(R.id.rb_attitude);
        mTvAttitude = findViewById(R.id.tv_attitude);
        mRbQuality = findViewById(R.id.rb_quality);
        mTvQuality = findViewById(R.id.tv_quality);
        mRbRate = findViewById(R.id.rb_rate);
        mTvRate = findViewById(R.id.tv_rate);
        mBtnSubmit = findViewById(R.id.btn_submit);

        //评价星级提示
        LayerDrawable stars = (LayerDrawable) mRbAttitude.getProgressDrawable();
        // Tints layer index 2 of the bar's progress drawable with colorPrimary; SRC_ATOP keeps the
        // layer's star shapes and replaces only their colour. The cast assumes the bar uses a
        // LayerDrawable with at least three layers, and the same step is repeated for the other
        // two bars.
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars1 = (LayerDrawable) mRbQuality.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars2 = (LayerDrawable) mRbRate.getProgressDrawable();
        stars2.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        mRbAttitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float is truncated, so 0.5 counts as 0 as well; forcing it back to 1 fires
                // this listener again with 1, which then reaches the else branch and sets the
                // label.
                if ((int) rating == 0) {
                    mRbAttitude.setRating(1);
                } else {
                    // Star count n picks entry n - 1 of R.array.evaluated, e.g. 3 stars shows
                    // index 2, so the array needs as many entries as the bar has stars.
                    mTvAttitude.setText(getResources().getStringArray(R.array.evaluated)[(int) rating - 1]);
                }
            }
        });

        mRbQuality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if ((int) rating == 0) {
                    mRbQuality.setRating(1);
                } else {
                    mTvQuality.setText(getResources().getStringArray(R.array.evaluated)[(int) rating - 1]);
                }
            }
        });

        mRbRate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if ((int) rating == 0) {
                    mRbRate.setRating(1);
                } else {
                    mTvRate.setText(getResources().getStringArray(R.array.evaluated)[(int) rating - 1]);
                }
            }
        });

        ivBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Each rating is truncated to int, so a half star is dropped (4.5 is sent as 4). A bar the
        // user never touched sends its starting rating, because the minimum of 1 is only enforced
        // inside the change listeners.
        final PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/actualTrack/assignEvaluate")
                .params("id", mWorkId)
                .params("serviceAttitudeLevel", (int) mRbAttitude.getRating())
                .params("serviceQualityLevel", (int) mRbQuality.getRating())
                .params("serviceRateLevel", (int) mRbRate.getRating());

        // Only the success path is overridden here; it shows a toast and closes the screen.
        request.execute(new StringProToastCallback(mContext) {
            @Override
            protected void onSuccess(String s) {
                ToastUtil.showToast(getApplicationContext(), "评价成功");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
