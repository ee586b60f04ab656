/*
 * Shows an archived visa record. From activity_visa_archived it binds text views for project name,
 * visa place, content and express number, along with three RecyclerViews for photo groups. Beyond
 * these lookups it sets the title text and makes the back button finish the activity. The activity
 * is added to MyApplication on create and removed on destroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;

public class VisaArchivedActivity extends AppCompatActivity {

    private Context mContext;

    private TextView mTvProjectName;
    private TextView mTvVisaPlace;
    private TextView mTvVisaContent;
    private RecyclerView mRecyclerPhotoCreate;
    private RecyclerView mRecyclerPhotoWait;
    private RecyclerView mRecyclerPhotoSigned;
    private TextView mTvExpressNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_archived);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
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
        tvTitle.setText(R.string.archived);

        // These lookups rely on setContentView having run first; an id absent from
        // activity_visa_archived would leave its field null.
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvVisaPlace = (TextView) findViewById(R.id.tv_visa_place);
        mTvVisaContent = (TextView) findViewById(R.id.tv_visa_content);
        mRecyclerPhotoCreate = (RecyclerView) findViewById(R.id.recycler_photo_create);
        mRecyclerPhotoWait = (RecyclerView) findViewById(R.id.recycler_photo_wait);
        mRecyclerPhotoSigned = (RecyclerView) findViewById(R.id.recycler_photo_signed);
        mTvExpressNumber = (TextView) findViewById(R.id.tv_express_number);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration done in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
