/*
 * Shows the receipt bank list for picking one, with a search box and an add button. Each onResume
 * reloads all banks from the server into mFullList, then reruns the current search through
 * afterTextChanged, which rebuilds mList, the list the adapter shows, from mFullList. Tapping a
 * row returns that bank under "data" with RESULT_OK and finishes. The add button opens
 * BankCreateActivity, and on return the reload in onResume shows the new bank. The two
 * SwipeRefreshLayouts, one around the list and one around the empty view, share onRefresh.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.BankAdapter;
import com.zaltevo.ylcapplication.project.entity.ReceiptBank;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：收款银行选择列表，含创建或增加收款银行按钮
 */
public class BankListActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher {
	@BindView (R.id.lv_container) PullUpLoadListView mLvContainer;
	@BindView (R.id.swipe_container) SwipeRefreshLayout mSwipeContainer;
	@BindView (R.id.tv_empty) TextView mTvEmpty;
	@BindView (R.id.swipe_empty) SwipeRefreshLayout mSwipeEmpty;
	@BindView (R.id.et_search) EditText mEtSearch;
	@BindView (R.id.iv_add) ImageView mIvAdd;
	
	/**
	 * mList backs the adapter and holds what is shown, either filtered or full. mFullList keeps the
	 * last server response, which every search filters from.
	 */
	private List<ReceiptBank> mList = new ArrayList<>();
	private List<ReceiptBank> mFullList = new ArrayList<>();
	private BankAdapter mAdapter;
	
	@Override
	protected int getLayoutId() {
		return R.layout.content_swipe_pull_list_search;
	}
	
	@Override
	protected void initView() {
		setTitle2(R.string.project_bank_choose);
		// No result is requested here, so a new bank appears only through the reload in onResume.
		showAdd(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, BankCreateActivity.class));
			}
		});
		
		mSwipeContainer.setOnRefreshListener(this);
		mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		mSwipeEmpty.setOnRefreshListener(this);
		mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
		// The empty view starts spinning at once, so the first load shows progress before any rows
		// exist.
		mSwipeEmpty.setRefreshing(true);
		// With no rows the list is replaced by mSwipeEmpty, so pull-to-refresh also works on an
		// empty list.
		mLvContainer.setEmptyView(mSwipeEmpty);
		
		// The adapter holds mList itself, so mList is always cleared and refilled in place and
		// never reassigned.
		mAdapter = new BankAdapter(context, R.layout.list_item_title_content, mList);
		mLvContainer.setAdapter(mAdapter);
		mLvContainer.setFooterDividersEnabled(false);
		// 列表点击事件
		mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position indexes mList, the filtered rows, not mFullList.
				intent.putExtra("data", (Parcelable) mList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		mEtSearch.addTextChangedListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, including the first start and the return from
		// creating a bank.
		onRefresh();
	}
	
	@Override
	public void onRefresh() {
		mSwipeContainer.setRefreshing(true);
		// The list is disabled while loading so rows are not tapped while mList is being replaced;
		// onFinish enables it again.
		mLvContainer.setEnabled(false);
		requestData();
	}
	
	private void requestData() {
		String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyBank/query?formCode=ProjectReceiveMoneyBank&app_token=" + CurrentInformation.appToken;
		PostRequest<RowResponse<ReceiptBank>> request = OkGo.<RowResponse<ReceiptBank>>post(url);
		Gson gson = new Gson();
		request.upJson(gson.toJson(new NoPagingParam())).execute(new RowJsonCallback<RowResponse<ReceiptBank>>(context) {
			@Override
			public void onSuccess(Response<RowResponse<ReceiptBank>> response) {
				// mList is emptied and refilled with the new rows that match the current search
				// text. mFullList keeps the same rows as the source for searching.
				mFullList = response.body().getRows();
				afterTextChanged(mEtSearch.getText());
			}
			
			@Override
			public void onFinish() {
				// onFinish runs after both success and failure, so both spinners stop and the list
				// is enabled again either way.
				super.onFinish();
				mSwipeContainer.setRefreshing(false);
				mSwipeEmpty.setRefreshing(false);
				mLvContainer.setEnabled(true);
			}
		});
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}
	
	/**
	 * Also called directly after each load. When CommonUtil.isNull does not flag the text, rows
	 * are kept by a case-sensitive substring test on bank name or account, and a row with either
	 * field empty never matches. Example: rows ("Bank A","6222") and ("AB Bank",""), search "62"
	 * keeps only the first, and search "AB" keeps neither, because the second row has no account.
	 * Otherwise every loaded row is copied back.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		mList.clear();
		if (!CommonUtil.isNull(s.toString())) {
			for (ReceiptBank obj : mFullList) {
				String bankName = obj.getBankName();
				String bankAccount = obj.getBankAccount();
				if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankAccount) && (bankName.contains(s) || bankAccount.contains(s)))
					mList.add(obj);
			}
		} else {
			mList.addAll(mFullList);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void initData() {
	
	}
}
