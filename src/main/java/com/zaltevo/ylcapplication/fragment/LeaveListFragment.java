/*
 * Shows a pull-to-refresh list of leave records that also loads further pages on pull-up, with
 * listType 1, 2 or 3 choosing unapproved, approved or rejected items. With mOfficeType 0 the
 * records come from the leave query endpoint filtered by workflow status; with any other office
 * type they come from the workflow task endpoints. onResume and both swipe layouts call onRefresh,
 * which resets to page 1, bumps mRequestSeq and calls getData, and a pull-up calls getData again
 * only while isGet is true. Each request captures its sequence number and page, and every callback
 * ignores responses from before the latest refresh.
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
 * 请假列表
 */

public class LeaveListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

	//listType 1未审批  2已审批  3被驳回
	private int listType = 0;

	/**
	 * Chooses the endpoint, how rows are parsed and which extras a tap sends; it must be set
	 * before the first resume.
	 */
	public void setOfficeType(int officeType) {
		mOfficeType = officeType;
	}

	private int mOfficeType = 0;

	/**
	 * Selects the status filter or the task endpoint; like setOfficeType, it must be set before
	 * the first resume.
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

	private int mPage = 1;
	/**
	 * True only while the last response reported more pages, so a pull-up fetches the next page
	 * instead of just closing the loading state.
	 */
	private boolean isGet = false;
	/**
	 * Incremented by each refresh; responses to requests sent before the latest refresh are ignored.
	 */
	private int mRequestSeq = 0;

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
		// Shows the spinner at once, since onResume starts a load right after the view is built.
		mSwipeContainer.setRefreshing(true);

		mSwipeEmpty = (SwipeRefreshLayout) itemView.findViewById(R.id.swipe_empty);
		mSwipeEmpty.setOnRefreshListener(this);
		mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

		mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Office type 0 marks the detail as the user's own leave with isMy, type 4 leaves
				// that extra out, and any other type opens nothing on tap.
				switch (mOfficeType) {
					case 0:
						startActivity(new Intent(getContext(), LeaveDetailActivity.class)
								.putExtra("type", listType)
								.putExtra("isMy", true)
								.putExtra("id", mLeaveList.get(position).getId()));
						break;

					case 4:
						startActivity(new Intent(getContext(), LeaveDetailActivity.class)
								.putExtra("type", listType)
								.putExtra("id", mLeaveList.get(position).getId()));
						break;
				}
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
		mRequestSeq++;
		// The list stays disabled until the current request's onFinish enables it again.
		mLvContainer.setEnabled(false);
		getData();
	}

	/**
	 * 获取列表数据
	 */
	private void getData() {
		// Captures both the sequence number and the requested page, so handleRows works from the
		// page this request asked for even if mPage changes meanwhile.
		final int seq = mRequestSeq;
		final int page = mPage;
		PagingParam param = new PagingParam();
		param.setPage(mPage);
		// Pages hold 10 rows, so page 3 gives start 20.
		param.setStart((mPage - 1) * 10);

		String url = CurrentInformation.ip;

		// Office type 0 filters the leave query with workflow.status parameters; other types use
		// the task endpoints and add the QJ query to the body.
		if (mOfficeType == 0) {
			url += "/zaltevo-company-employeeAdmin-view/api/hr/leave/query?formCode=HumanLeave&app_token=" + CurrentInformation.appToken;
			switch (listType) {
				case 1:
					// The unapproved list repeats workflow.status to ask for both WAITSIGN and
					// PENDING records.
					url += "&workflow.status=WAITSIGN&workflow.status=PENDING";
					break;
				case 2:
					url += "&workflow.status=COMPLETED";
					break;
				case 3:
					url += "&workflow.status=BACK";
					break;
			}
		} else {
			switch (listType) {
				case 1:
					url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
					break;
				case 2:
					url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?app_token=" + CurrentInformation.appToken;
					break;
				case 3:
					url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK" + "&app_token=" + CurrentInformation.appToken;
					break;
			}

			param.setQuery("QJ");
		}

		OkGo.<String>post(url)
				.tag(this)
				.upJson(new Gson().toJson(param))
				.execute(new StringAppCallback(getContext()) {
					@Override
					protected void handleRows(JSONObject result, JSONArray rows) {
						if (seq != mRequestSeq) {
							return;
						}
						// optInt yields 0 when totalPages is absent, which stops paging after this
						// page.
						int totalPages = result.optInt("totalPages");//总页数
						// A first-page response replaces what was shown rather than appending to
						// it.
						if (1 == page) {
							mLeaveAdapter.clear();
						}
						for (int i = 0; i < rows.length(); i++) {
							JSONObject row = rows.optJSONObject(i);
							if (row == null) {
								continue;
							}
							LeaveList leave = new LeaveList();
							JSONObject workflow = row.optJSONObject("workflow");
							if (workflow != null) {
								// The status comes from listType and is set only when the row has
								// a workflow object.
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
							}
							// Office type 0 rows carry id, title, applyTime and owner at the top
							// level; task rows carry them under workflow, with createDate used as
							// the apply time.
							if (mOfficeType == 0) {
								leave.setId(row.optString("id"));
								leave.setTitle(row.optString("title"));
								leave.setApplyTime(row.optLong("applyTime"));
								leave.setCreationName(row.optJSONObject("owner").optString("realname"));
							} else if (workflow != null){
								leave.setTitle(workflow.optString("name"));
								leave.setId(workflow.optString("objectId"));
								leave.setCreationName(workflow.optJSONObject("owner").optString("realname"));
								leave.setApplyTime(row.optLong("createDate"));
							}
							mLeaveList.add(leave);
						}
						mLeaveAdapter.notifyDataSetChanged();
						// Example: requesting page 2 with totalPages 4 sets isGet true and mPage
						// 3; page 4 of 4 stops paging.
						if (page < totalPages) {
							isGet = true;
							mLvContainer.onPullUpLoadFinished(false);
							mPage = page + 1;
						} else {
							isGet = false;
							mLvContainer.onPullUpLoadFinished(true);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Only a request from the latest refresh may stop the spinners and enable
						// the list again, so an older request finishing late cannot end a newer
						// refresh's loading state.
						if (seq != mRequestSeq) {
							return;
						}
						mSwipeContainer.setRefreshing(false);
						mSwipeEmpty.setRefreshing(false);
						mLvContainer.setEmptyView(mSwipeEmpty);
						mLvContainer.setEnabled(true);
					}

					@Override
					public void onNo(String msg) {
						super.onNo(msg);
						if (seq != mRequestSeq) {
							return;
						}
						// A rejected or failed load stops further paging until the next refresh.
						isGet = false;
						mLvContainer.onPullUpLoadFinished(true);
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						if (seq != mRequestSeq) {
							return;
						}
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
