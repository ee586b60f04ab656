/*
 * Shows sign-in detail rows from SignInDetailAdapter over three empty SignInDetail entries. The
 * adapter reports per-row actions through listeners set before it is attached. The operate
 * listener opens a dialog with a quantity label and an actual-arrival field, and on confirm it
 * toasts the trimmed text entered. Back finishes the activity, which registers with MyApplication
 * on create and removes itself on destroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.SignInDetailAdapter;
import com.zaltevo.ylcapplication.entity.SignInDetail;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SignInDetailActivity extends AppCompatActivity {

    private static final String TAG = "SignInDetailActivity";
    private static final int IMAGE_PICKER = 751;

    private Context mContext;

    private ListView mListView;

    /**
     * Shared with mAdapter by reference; three empty entries are added in initView, giving three
     * rows.
     */
    private List<SignInDetail> mList = new ArrayList<>();

    private SignInDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
        initImagePicker();
    }

    private void initImagePicker() {


    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.sign_in_detail);

        mListView = (ListView) findViewById(R.id.list_view);

        mList.add(new SignInDetail());
        mList.add(new SignInDetail());
        mList.add(new SignInDetail());

        // Listeners are set on the adapter before it is attached to the ListView, so they are in
        // place for the first rows drawn.
        mAdapter = new SignInDetailAdapter(mContext, R.layout.item_list_sign_in_detail, mList);
        mAdapter.setOnTakePhotoListener(new SignInDetailAdapter.OnTakePhotoListener() {
            @Override
            public void onTakePhoto(int position) {

            }
        });
        mAdapter.setOnOperateListener(new SignInDetailAdapter.OnOperateListener() {
            @Override
            public void onOperate(int position) {
                // A fresh dialog layout is inflated for every operate event, so the arrival field
                // starts empty each time the dialog opens.
                ConstraintLayout cl = (ConstraintLayout) getLayoutInflater().inflate(R.layout.dialog_sign_amount, null);
                TextView tvQuantity = (TextView) cl.findViewById(R.id.tv_quantity);
                // Declared final so the confirm listener below can read it after the dialog is
                // shown.
                final EditText etActualArrival = (EditText) cl.findViewById(R.id.et_actual_arrival);
                new AlertDialog.Builder(mContext)
                        .setView(cl)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the entered arrival amount to ToastUtil with surrounding
                                // whitespace trimmed.
                                ToastUtil.showToast(getApplicationContext(), etActualArrival.getText().toString().trim());
                            }
                        })
                        .show();
            }
        });
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration done in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
