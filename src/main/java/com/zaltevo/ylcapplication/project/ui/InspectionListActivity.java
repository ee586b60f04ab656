/*
 * Shows a paged list of inspection records for the id passed in the launching intent, fetched ten
 * at a time by a POST request and appended to the adapter. Each onResume calls onRefresh, which
 * resets to page 1, disables the list and calls requestData. The response callback clears the
 * adapter on page 1, appends the rows, and advances mPage only while more pages remain. The isGet
 * flag lets a pull-up load request the next page only after a response has shown that one exists.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.InspectionListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.InspectionDetail;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 质量检查管理
 */
public class InspectionListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private Context mContext;
	private PullUpLoadListView mLvContainer;
	private SwipeRefreshLayout mSwipeContainer;
	private SwipeRefreshLayout mSwipeEmpty;
	private InspectionListAdapter mAdapter;
	private List<InspectionDetail> mInspectionList = new ArrayList<>();
	/**
	 * The next page to request, starting at 1; handleRows increments it only after a page that is
	 * not the last.
	 */
	private int mPage = 1;
	/**
	 * True only after a response reported more pages; refresh, error, onNo and the last page all
	 * reset it to false.
	 */
	private boolean isGet = false;
	private String mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swipe_list);
		mContext = this;
		((MyApplication) getApplicationContext()).add(this);
		initView();
	}

	private void initView() {
		mId = getIntent().getStringExtra("id");

		// Find view
		ImageView ivBack = findViewById(R.id.iv_back);
		TextView tvTitle = findViewById(R.id.tv_title);
		TextView tvCreate = findViewById(R.id.tv_next);
		mLvContainer = findViewById(R.id.lv_container);
		mSwipeContainer = findViewById(R.id.swipe_container);
		mSwipeEmpty = findViewById(R.id.swipe_empty);
		TextView tvEmpty = findViewById(R.id.tv_empty);

		// Set view
		tvTitle.setText(R.string.project_inspection_manage);
		tvCreate.setText("");
		tvCreate.setBackgroundResource(R.drawable.ic_action_add);
		mSwipeContainer.setOnRefreshListener(this);
		mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		// Both indicators start spinning because onResume loads data right after creation;
		// onFinish stops both.
		mSwipeContainer.setRefreshing(true);
		mSwipeEmpty.setOnRefreshListener(this);
		mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		mSwipeEmpty.setRefreshing(true);
		tvEmpty.setText(R.string.no_data);
		// The empty-state layout is itself a SwipeRefreshLayout, so pull-to-refresh still works
		// when there are no rows.
		mLvContainer.setEmptyView(mSwipeEmpty);
		mAdapter = new InspectionListAdapter(mContext, R.layout.item_list_title_create_date, mInspectionList);
		mLvContainer.setAdapter(mAdapter);
		mLvContainer.setFooterDividersEnabled(false);
		mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
			@Override
			public void onPullUpLoading() {
				// With no further page pending, the pull-up finishes at once without sending a
				// request.
				if (isGet)
					requestData();
				else
					mLvContainer.onPullUpLoadFinished(true);
			}
		});

		mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes mInspectionList, and the element is cast to
				// Parcelable for the extra.
				startActivity(new Intent(mContext, ProjectInspectionDetailActivity.class)
						.putExtra("data", (Parcelable) mInspectionList.get(position)));
			}
		});

		// Add listener
		ivBack.setOnClickListener(this);
		tvCreate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_next:
				startActivity(new Intent(this, ProjectInspectionCreateActivity.class)
						.putExtra("id", mId));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up a record added on the create screen once the user
		// returns.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		isGet = false;
		mLvContainer.onPullUpLoadFinished(true);
		mPage = 1;
		// Disabled until onFinish re-enables it, so the list cannot be used while the first page
		// is loading.
		mLvContainer.setEnabled(false);
		requestData();
	}

	private void requestData() {
		// 封装分页请求参数
		PagingParam pagingParam = new PagingParam();
		pagingParam.setPage(mPage);
		// A zero-based row offset with ten rows per page; for example, page 3 gives 20.
		pagingParam.setStart((mPage - 1) * 10);

		// Tagging the request with this activity lets onDestroy cancel it.
		OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectInspection/query?formCode=ProjectInspection_" + mId + "&app_token=" + CurrentInformation.appToken)
				.tag(this)
				.upJson(new Gson().toJson(pagingParam))
				.execute(new StringAppCallback(mContext) {
					@Override
					protected void handleRows(JSONObject data, JSONArray list) {
						int totalPages = data.optInt("totalPages");
						// The clear happens only when the page 1 response arrives, so a refresh
						// replaces the rows instead of appending to them, and the old rows stay
						// visible until then.
						if (1 == mPage) {
							mAdapter.clear();
						}
						List<InspectionDetail> inspectionList = new Gson().fromJson(list.toString(), new TypeToken<List<InspectionDetail>>() {
						}.getType());
						mAdapter.addAll(inspectionList);

						// Example: with totalPages 3 and mPage 1, isGet becomes true and mPage
						// becomes 2. After page 3 loads, 3 < 3 is false, so loading stops.
						if (mPage < totalPages) {
							isGet = true;
							mLvContainer.onPullUpLoadFinished(false);
							mPage++;
						} else {
							isGet = false;
							mLvContainer.onPullUpLoadFinished(true);
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						isGet = false;
						mLvContainer.onPullUpLoadFinished(true);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						mSwipeContainer.setRefreshing(false);
						mSwipeEmpty.setRefreshing(false);
						// Runs after success, error and onNo alike, so the indicators stop and the
						// list is re-enabled on every outcome.
						mLvContainer.setEmptyView(mSwipeEmpty);
						mLvContainer.setEnabled(true);
					}

					@Override
					public void onNo(String detail) {
						super.onNo(detail);
						isGet = false;
						mLvContainer.onPullUpLoadFinished(true);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling pending requests keeps their callbacks from touching views after the activity
		// is destroyed.
		OkGo.getInstance().cancelTag(this);
		((MyApplication) getApplicationContext()).remove(this);
	}

}
