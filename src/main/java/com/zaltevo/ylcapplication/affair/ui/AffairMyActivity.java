/*
 * Shows the signed-in user's own affairs as a paged list with pull-to-refresh, and lets the user
 * create, edit, delete and complete entries through a REST backend. requestData fetches one page
 * of ten rows each time the load-more wrapper asks for more. onRefresh resets mPage to 1, so the
 * next reply clears mLists before appending. mLists is shared by the adapter, the click handlers
 * and every network callback: row actions look rows up by position when clicked, and delete and
 * complete look them up by object after the reply. Create, delete and complete finish by reloading
 * from page 1, while edit patches the row in place. Every request is tagged with this activity so
 * that onDestroy can cancel it.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.adapter.AffairMyRecyclerAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairMyList;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.common.OrganizationListActivity;
import com.zaltevo.ylcapplication.entity.AssistAffair;
import com.zaltevo.ylcapplication.entity.CompleteAssistAffair;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.other.LoadMoreAdapter;
import com.zaltevo.ylcapplication.other.LoadMoreWrapper;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AffairMyActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

  private static final String TAG = "AffairMyActivity";
  @BindView(R.id.recycler)
  RecyclerView mRecycler;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_next)
  TextView mTvNext;
  @BindView(R.id.btn_history)
  Button mBtnHistory;
  @BindView(R.id.swipe_container)
  SwipeRefreshLayout mSwipeContainer;
  @BindView(R.id.fab_add)
  FloatingActionButton mFabAdd;
  @BindView(R.id.tv_empty)
  TextView mTvEmpty;
  @BindView(R.id.ll_empty)
  LinearLayout mLlEmpty;
  /**
   * Row adapter built over mLists, so adapter notifications must follow any change to that list.
   */
  private AffairMyRecyclerAdapter mAdapter;
  /**
   * Wraps mAdapter and calls requestData when more rows are wanted; each page reply sets its
   * enabled flag.
   */
  private LoadMoreWrapper mLoadMoreWrapper;

  /**
   * Backing rows shared with mAdapter; they are cleared only when a page-1 reply arrives, so old
   * rows stay visible while a refresh is in flight.
   */
  private List<AffairMyList> mLists = new ArrayList<>();
  /**
   * Next 1-based page to request; it advances after each non-empty page and onRefresh resets it to
   * 1.
   */
  private int mPage = 1;
  private Context mContext;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.affair_activity_affair_my);
    ButterKnife.bind(this);
    ((MyApplication) getApplicationContext()).add(this);
    mContext = this;
    initView();
  }

  private void initView() {
    mTvTitle.setText(R.string.my_affair);
    mTvNext.setText(R.string.employee);
    mTvNext.setVisibility(View.GONE);
    // The "employee" link in the title bar is shown only when the stored user level differs from
    // USER_EMPLOYEE.
    if (Constant.USER_EMPLOYEE != SPUtil.getInt(mContext, "level")) {
      mTvNext.setVisibility(View.VISIBLE);
    }
    mSwipeContainer.setOnRefreshListener(this);
    mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    // The spinner shows at once; onFinish of the first request hides it.
    mSwipeContainer.setRefreshing(true);
    mAdapter = new AffairMyRecyclerAdapter(mContext, mLists);
    mAdapter.setOnItemClickListener(new AffairMyRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        ViewUtil.dialogDetail(mContext, R.string.affair_detail,
            mLists.get(position).getWorkRemarks());
      }

      @Override
      public void onItemLongClick(View view, final int position) {
        new AlertDialog.Builder(mContext)
            .setCustomTitle(
                ViewUtil.dialogTitle(mContext, R.string.please_choose_action))
            .setItems(R.array.action, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The indices follow the order of R.array.action: the first entry edits and the
                // second deletes; any other index does nothing.
                switch (which) {
                  case 0:
                    editAffair(position);
                    break;
                  case 1:
                    deleteAffair(position);
                    break;
                }
              }
            })
            .show();
      }

      @Override
      public void onCompleteClick(final int position) {
        ViewUtil.dialogConfirm(mContext, R.string.confirm_complete,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                completeAffair(position);
              }
            });
      }
    });
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    mRecycler.setAdapter(mAdapter);
    mRecycler.addItemDecoration(
        new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    // The wrapper owns paging: onLoadMore starts requestData, and onRefresh restarts it through
    // doLoad.
    mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
    mLoadMoreWrapper.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        requestData();
      }
    }).into(mRecycler);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads page 1 every time the screen returns to the foreground, including the first display
    // after onCreate and coming back from the history, organization or create screens.
    onRefresh();
  }

  @Override
  public void onRefresh() {
    mPage = 1;
    mLoadMoreWrapper.doLoad();
  }

  private void requestData() {
    Log.e(TAG, "requestData: " + mPage);
    // The page number is captured so that a reply for an outdated page is dropped. Example: page 3
    // is in flight when a refresh resets mPage to 1; the reply has page=3 and mPage=1, so it is
    // ignored.
    final int page = mPage;
    OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/list/"
    + mPage + "/10")
        .params("type", 1)
        .params("queryType", 0)
        .params("employeeId", SPUtil.getString(mContext, "id"))
        .tag(this)
        .execute(new StringCallback(mContext) {
          @Override
          protected void onDataReceived(String s) {
            if (page != mPage) {
              return;
            }
            // Total page count reported by the server; Integer.parseInt requires it to be a
            // number.
            int max = Integer.parseInt(JsonUtil.parseJsonKey(s, "pages"));
            // Only a page-1 reply clears the list, so a refresh replaces the content and later
            // pages append to it.
            if (1 == mPage) {
              mLists.clear();
            }
            // An empty page stops loading more and leaves mPage unchanged.
            if (TextUtils.equals("0", JsonUtil.parseJsonKey(s, "size"))) {
              mLoadMoreWrapper.setLoadMoreEnabled(false);
            } else {
              List<AffairMyList> lists = new Gson()
                  .fromJson(JsonUtil.parseJsonKey(s, "list"),
                      new TypeToken<List<AffairMyList>>() {}.getType());
              mLoadMoreWrapper.setLoadMoreEnabled(true);
              mLists.addAll(lists);
              mPage++;
            }
            // Example: with pages=3, loading page 3 moves mPage to 4, and 4 > 3 turns load-more
            // off. With pages=0 and an empty result, mPage stays 1 and 1 > 0 also turns it off.
            if (mPage > max) {
              mLoadMoreWrapper.setLoadMoreEnabled(false);
            }
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
          }

          // Runs after both success and error: it hides the spinner, redraws, and updates the
          // empty hint.
          @Override
          public void onFinish() {
            super.onFinish();
            Log.e(TAG, "onFinish: ");
            mSwipeContainer.setRefreshing(false);
            mAdapter.notifyDataSetChanged();
            // The hint shows only while mPage is still 1 with no rows, meaning the first page came
            // back empty or failed. Once any page has loaded, mPage is at least 2.
            if (1 == mPage && mLists.size() == 0) {
              mTvEmpty.setVisibility(View.VISIBLE);
            } else {
              mTvEmpty.setVisibility(View.GONE);
            }
          }
        });
  }

  @OnClick({R.id.iv_back, R.id.tv_next, R.id.btn_history, R.id.fab_add})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_next:
        // Opens the organization list in its affair mode.
        startActivity(new Intent(mContext, OrganizationListActivity.class).putExtra("type", Constant.ORGAN_AFFAIR));
        break;
      case R.id.btn_history:
        // Opens the history screen for the current user's own id.
        startActivity(new Intent(mContext, MyAffairHistoryActivity.class)
            .putExtra("id", SPUtil.getString(mContext, "id")));
        break;
      case R.id.fab_add:
        // Builds a text-entry dialog whose confirm button passes the trimmed text to createAffair;
        // the text is not checked for emptiness here.
        @SuppressLint("InflateParams")
        final LinearLayout emailView = (LinearLayout) getLayoutInflater()
            .inflate(R.layout.dialog_edit_text, null);
        @SuppressLint("CutPasteId")
        final EditText editText = emailView.findViewById(R.id.et_content);
        editText.setHint(R.string.affair_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.create_my_affair));
        builder.setView(emailView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            createAffair(editText.getText().toString().trim());
          }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
        break;
    }
  }

  /**
   * Posts a JSON AssistAffair with type 1, the text as remarks, and the current user's id as
   * charge. On success it shows a toast and reloads, so the new row appears as the server stores
   * it.
   */
  private void createAffair(String affair) {
    AssistAffair assistAffair = new AssistAffair();
    assistAffair.setType(1);
    assistAffair.setWorkRemarks(affair);
    assistAffair.setCharge(SPUtil.getString(mContext, "id"));
    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/add")
        .upJson(new Gson().toJson(assistAffair))
        .tag(this)
        .execute(new StringCallback(mContext) {
          @Override
          protected void onDataReceived(String s) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.submit_success));
            onRefresh();
          }
        });
  }

  /**
   * Pre-fills the dialog with the row's current remarks. On success the same trimmed text is
   * written into the local row and redrawn, with no reload.
   */
  private void editAffair(final int position) {
    @SuppressLint("InflateParams")
    final LinearLayout emailView = (LinearLayout) getLayoutInflater()
        .inflate(R.layout.dialog_edit_text, null);
    @SuppressLint("CutPasteId")
    final EditText editText = emailView.findViewById(R.id.et_content);
    editText.setHint(R.string.my_affair);
    editText.setText(mLists.get(position).getWorkRemarks());
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.create_affair));
    builder.setView(emailView);
    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Sends form parameters rather than a JSON body, unlike create and complete. The row is
        // read by position when confirm is pressed.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/update")
            .params("id", mLists.get(position).getId())
            .params("workRemarks", editText.getText().toString().trim())
            .tag(AffairMyActivity.this)
            .execute(new StringCallback(mContext) {
              @Override
              protected void onDataReceived(String s) {
                ToastUtil.showToast(getApplicationContext(), "\u4fee\u6539\u6210\u529f");
                mLists.get(position).setWorkRemarks(editText.getText().toString().trim());
                mAdapter.notifyDataSetChanged();
              }

              // After the base handling, the message passed to onNo is also shown as a toast.
              @Override
              public void onNo(String message) {
                super.onNo(message);
                ToastUtil.showToast(getApplicationContext(), message);
              }
            });
      }
    });
    builder.setNegativeButton(R.string.cancel, null);
    builder.create().show();
  }

  /**
   * After the server confirms, the row captured when the request was sent is removed
   * and the list is reloaded from page 1.
   */
  private void deleteAffair(final int position) {
    // The row object is captured when the request is sent, so the removal after the reply targets
    // this object even if positions have shifted.
    final AffairMyList item = mLists.get(position);
    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/delete")
        .params("id", item.getId())
        .tag(this)
        .execute(new StringCallback(mContext) {
          @Override
          protected void onDataReceived(String s) {
            ToastUtil.showToast(getApplicationContext(), "\u5220\u9664\u6210\u529f");
            // remove returns false when a refresh has already replaced the row; in that case no
            // redraw is needed, and onRefresh reloads either way.
            if (mLists.remove(item)) {
              mAdapter.notifyDataSetChanged();
            }
            onRefresh();
          }

          @Override
          public void onNo(String message) {
            super.onNo(message);
            ToastUtil.showToast(getApplicationContext(), message);
          }
        });
  }

  /**
   * Sends a JSON CompleteAssistAffair carrying only the row id. On success it follows the same
   * pattern as delete: remove the captured row, then reload from page 1.
   */
  private void completeAffair(final int position) {
    CompleteAssistAffair affair = new CompleteAssistAffair();
    final AffairMyList item = mLists.get(position);
    affair.setId(item.getId());
    OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/finish")
        .upJson(new Gson().toJson(affair))
        .tag(this)
        .execute(new StringCallback(mContext) {
          @Override
          protected void onDataReceived(String s) {
            ToastUtil.showToast(getApplicationContext(), "\u5df2\u5b8c\u6210");
            if (mLists.remove(item)) {
              mAdapter.notifyDataSetChanged();
            }
            onRefresh();
          }

          @Override
          public void onNo(String message) {
            super.onNo(message);
            ToastUtil.showToast(getApplicationContext(), message);
          }
        });
  }

  @Override
  protected void onDestroy() {
    // cancelTag covers every request tagged with this activity, including the edit request tagged
    // with AffairMyActivity.this. The removal below undoes the registration made in onCreate.
    super.onDestroy();
    // 销毁网络请求
    OkGo.getInstance().cancelTag(this);
    ((MyApplication) getApplicationContext()).remove(this);
  }
}
