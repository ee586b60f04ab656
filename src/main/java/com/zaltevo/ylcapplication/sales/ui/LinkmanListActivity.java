/*
 * Lets the user tick one or more contacts of the customer whose id arrives in the id extra, and
 * returns the ticked names and ids to the caller. Each onResume calls requestData, which refills
 * the parallel name and id lists, resets every checkbox to unticked and shows the confirm footer
 * only when there are rows. Tick state lives in the static map from
 * LinkmanListAdapter.getIsSelected, keyed by row position, and the confirm handler reads it with
 * the same positions to pick entries from both lists. The add icon opens contact creation for the
 * same customer, and the reload on return shows any contact added there.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.LinkmanListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkmanListActivity extends AppCompatActivity {

    /**
     * mLinkman and mLinkmanId are parallel: index i of each belongs to the same contact, and that
     * index is also the key in the selection map.
     */
    private ArrayList<String> mLinkman = new ArrayList<>();
    private List<String> mLinkmanId = new ArrayList<>();
    private Context mContext;

    private TextView mTvEmpty;
    private LinearLayout mLlEmpty;
    private Button mBtnSubmit;
    private LinkmanListAdapter mAdapter;
    /**
     * Filled only when confirm is pressed, then sent back as the result.
     */
    private ArrayList<String> mSelectedLinkman = new ArrayList<>();
    private ArrayList<String> mSelectLinkmanId = new ArrayList<>();

    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        mId = getIntent().getStringExtra("id");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkmanListActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.choose_linkman);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        // Clears the text so only the add icon set as background shows.
        tvNext.setText("");
        tvNext.setBackgroundResource(R.drawable.ic_action_add);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreateLinkManActivity.class).putExtra("id", mId));
            }
        });
        ListView listView = (ListView) findViewById(R.id.list_view);
        View footer = LayoutInflater.from(mContext).inflate(R.layout.foot_view_submit, null);
        mBtnSubmit = (Button) footer.findViewById(R.id.btn_submit);
        mBtnSubmit.setText(R.string.confirm);
        // Hidden until a load returns at least one contact.
        mBtnSubmit.setVisibility(View.GONE);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks keys 0 to size-1 of the selection map; this works because requestData puts
                // a key for every position from 0 up when it loads rows.
                for (int i = 0; i < LinkmanListAdapter.getIsSelected().size(); i++) {
                    if (LinkmanListAdapter.getIsSelected().get(i)) {
                        mSelectedLinkman.add(mLinkman.get(i));
                        mSelectLinkmanId.add(mLinkmanId.get(i));
                    }
                }
                // The intent only carries the two extras back through setResult; the caller reads
                // them under id and linkmanName.
                Intent intent = new Intent(mContext, CreateClientVisitActivity.class);
                intent.putStringArrayListExtra("id", mSelectLinkmanId);
                intent.putStringArrayListExtra("linkmanName", mSelectedLinkman);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter = new LinkmanListAdapter(mContext, mLinkman);
        listView.setAdapter(mAdapter);
        // The footer row holds the confirm button, so it scrolls with the list below the last
        // contact.
        listView.addFooterView(footer);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row's ViewHolder comes from the view tag, so the checkbox on the visible row
                // is toggled and its new state is stored for this position.
                LinkmanListAdapter.ViewHolder holder = (LinkmanListAdapter.ViewHolder) view.getTag();
                // 改变CheckBox的状态
                holder.mCheckbox.toggle();
                // 将CheckBox的选中状况记录下来
                LinkmanListAdapter.getIsSelected().put(position, holder.mCheckbox.isChecked());
            }
        });

        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerLinkmanInfo/" + mId + "/getLinkmanInfo").execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                // Clearing the picked lists here drops selections made before a reload along with
                // the old rows.
                mLinkman.clear();
                mLinkmanId.clear();
                mSelectedLinkman.clear();
                mSelectLinkmanId.clear();
                if (jsonArray.length() > 0) {
                    // Every row starts unticked; the map is rebuilt only when rows arrive.
                    LinkmanListAdapter.getIsSelected().clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mLinkman.add(jsonArray.optJSONObject(i).optString("linkmanName"));
                        mLinkmanId.add(jsonArray.optJSONObject(i).optString("id"));
                        LinkmanListAdapter.getIsSelected().put(i, false);
                    }
                    mAdapter.notifyDataSetChanged();
                    mBtnSubmit.setVisibility(View.VISIBLE);
                } else {
                    // With no contacts the list is emptied on screen and the confirm button
                    // hidden, so nothing can be submitted.
                    mAdapter.notifyDataSetChanged();
                    mBtnSubmit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
