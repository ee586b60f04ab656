/*
 * Shows a pull-to-refresh list of leave workflow tasks that also loads further pages on pull-up,
 * for the list type set through setListType. It posts a paging body to one of three task endpoints
 * and turns each returned row into a LeaveList. onResume and both swipe layouts call onRefresh,
 * which resets to page 1, bumps mRefreshCount and calls getData. A pull-up calls getData again
 * only while isGet says another page exists. The request callback updates mLeaveList, mPage and
 * isGet, and tapping a row opens LeaveDetailActivity with that row's id and time type.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.LeaveListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.LeaveList;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.LeaveDetailActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请假审批列表
 */

public class LeaveListApproveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

	//listType 1未审批  2已审批  3被驳回
	private int listType = 0;

	public void setOfficeType(int mOfficeType) {
		this.mOfficeType = mOfficeType;
	}

	private int mOfficeType = 0;

	/**
	 * Must be set before the fragment first resumes, because onResume starts the first request and
	 * getData picks the URL from listType.
	 */
	public void setListType(int listType) {
		this.listType = listType;
	}

	private PullUpLoadListView mLvContainer;
	private SwipeRefreshLayout mSwipeContainer;
	private SwipeRefreshLayout mSwipeEmpty;

	private LeaveListAdapter mLeaveAdapter;
	/**
	 * Backing list given to mLeaveAdapter; handleRows appends to it and the click listener indexes
	 * it by list position.
	 */
	private List<LeaveList> mLeaveList = new ArrayList<>();

	/**
	 * Next page to request, counted from 1; it moves forward only after a page arrives and more
	 * pages remain.
	 */
	private int mPage = 1;
	/**
	 * True only while the last response reported more pages, so a pull-up fetches the next page
	 * instead of just closing the loading state.
	 */
	private boolean isGet = false;
	/**
	 * Counts refreshes, so a response to a request sent before the latest refresh can be ignored.
	 */
	private int mRefreshCount = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
		initView(view);
		return view;
	}

	private void initView(View itemView) {
		mLvContainer = (PullUpLoadListView) itemView.findViewById(R.id.lv_container);

		mSwipeContainer = (SwipeRefreshLayout) itemView.findViewById(R.id.swipe_container);
		mSwipeContainer.setOnRefreshListener(this);
		mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		// Shows the spinner at once, since onResume starts a load right after the view is built;
		// onFinish turns it off.
		mSwipeContainer.setRefreshing(true);

		mSwipeEmpty = (SwipeRefreshLayout) itemView.findViewById(R.id.swipe_empty);
		mSwipeEmpty.setOnRefreshListener(this);
		mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

		mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes listType as "type" so the detail screen knows which list the item came
				// from, plus the row's time type and workflow object id.
				startActivity(new Intent(getContext(), LeaveDetailActivity.class)
                        .putExtra("type", listType)
                        .putExtra("timeType", mLeaveList.get(position).getTimeType())
                        .putExtra("id", mLeaveList.get(position).getId()));
			}
		});
		mLeaveAdapter = new LeaveListAdapter(getContext(), R.layout.item_list_office, mLeaveList);
		mLvContainer.setAdapter(mLeaveAdapter);

		mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
			@Override
			public void onPullUpLoading() {
				// Once isGet is false, after the last page or a failed load, pulling up only
				// closes the loading state.
				if (isGet) {
					getData();
				} else {
					mLvContainer.onPullUpLoadFinished(true);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 on every resume, including a return from LeaveDetailActivity.
		onRefresh();
	}

	/**
	 * 数据刷新
	 */
	@Override
	public void onRefresh() {
		// Clears isGet and closes pull-up loading first, so a pull-up during the refresh cannot
		// request a later page.
		isGet = false;
		mLvContainer.onPullUpLoadFinished(true);
		mPage = 1;
		// Any response to a request sent before this increment is dropped in handleRows.
		mRefreshCount++;
		// The list stays disabled until the request's onFinish enables it again.
		mLvContainer.setEnabled(false);
		getData();
	}

	/**
	 * 获取列表数据
	 */
	private void getData() {
		// Snapshot of the refresh counter for this request, compared in handleRows to drop results
		// that arrive after a newer refresh.
		final int refreshCount = mRefreshCount;
		PagingParam param = new PagingParam();
		param.setPage(mPage);
		// Pages hold 10 rows, so page 3 gives start 20.
		param.setStart((mPage - 1) * 10);

		String url = "";
		switch (listType) {
			case 1:
				url = CurrentInformation.ip + "/sample-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
				break;
			case 2:
				url = CurrentInformation.ip + "/sample-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
				break;
			case 3:
				url = CurrentInformation.ip + "/sample-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
				break;
		}

		// The same "QJ" query goes to all three endpoints; only the URL depends on listType.
		param.setQuery("QJ");
		// Tagged with the fragment so onDestroy can cancel it.
		OkGo.<String>post(url)
				.tag(this)
				.upJson(new Gson().toJson(param))
				.execute(new StringAppCallback(getContext()) {
					@Override
					protected void handleRows(JSONObject result, JSONArray rows) {
						if (refreshCount != mRefreshCount) {
							return;
						}
						// optInt yields 0 when totalPages is absent, which makes the check below
						// stop paging after this page.
						int totalPages = result.optInt("totalPages");//总页数
						// A first-page response replaces what was shown rather than appending to
						// it.
						if (1 == mPage) {
							mLeaveAdapter.clear();
						}
						for (int i = 0; i < rows.length(); i++) {
							JSONObject row = rows.optJSONObject(i);
							if (row == null) {
								continue;
							}
							LeaveList leave = new LeaveList();
							JSONObject workflow = row.optJSONObject("workflow");
							// The status comes from listType, not from the row, and is set only
							// when the row has a workflow object.
							if (workflow != null) {
								switch (listType) {
									case 1:
										leave.setStatus("WAITSIGN");
										break;
									case 2:
										leave.setStatus("COMPLETED");
										if (TextUtils.equals("BACK", row.optString("todoType"))) {
											continue;
										}
										break;
									case 3:
										leave.setStatus("BACK");
										break;
								}
								// A workflow whose auditPageUrl equals this adapter name gets time
								// type 1, which the click listener passes on as "timeType".
								if (TextUtils.equals("Airsoft.view.personnel.time.leavetime.LeaveTimeAdapter", workflow.optString("auditPageUrl"))) {
									leave.setTimeType(1);
								} else {
									leave.setApplyTime(0);
								}
							}
							// A row without a workflow object is still added, holding only default
							// fields.
							if (workflow != null){
								leave.setTitle(workflow.optString("name"));
								leave.setId(workflow.optString("objectId"));
								leave.setCreationName(workflow.optJSONObject("owner").optString("realname"));
								leave.setApplyTime(row.optLong("createDate"));
							}
							mLeaveList.add(leave);
						}
						mLeaveAdapter.notifyDataSetChanged();
						// Example: on page 2 of 3, isGet becomes true and mPage 3; on page 3 of 3,
						// paging stops.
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
					public void onFinish() {
						super.onFinish();
						// Runs after both success and failure and ends both spinners; the empty
						// view is attached only here, so it cannot appear before the first
						// response.
						mSwipeContainer.setRefreshing(false);
						mSwipeEmpty.setRefreshing(false);
						mLvContainer.setEmptyView(mSwipeEmpty);
						mLvContainer.setEnabled(true);
					}

					@Override
					public void onNo(String msg) {
						super.onNo(msg);
						// A rejected or failed load stops further paging until the next refresh
						// resets the state.
						isGet = false;
						mLvContainer.onPullUpLoadFinished(true);
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						isGet = false;
						mLvContainer.onPullUpLoadFinished(true);
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels in-flight requests tagged with this fragment.
		OkGo.getInstance().cancelTag(this);
	}
}
