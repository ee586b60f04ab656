/*
 * Shows one state's report records as a paged list, with swipe-to-refresh and pull-up to load
 * more. The state comes from setListType, or from the saved instance state after the fragment is
 * recreated. onRefresh resets paging to page 1, cancels requests tagged with this fragment and
 * calls requestData. Each successful response replaces the rows (page 1) or appends to them, and
 * then either advances mPage or ends paging. Tapping a row opens a screen chosen by the list type.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectReportListAdapter;
import com.zaltevo.ylcapplication.project.entity.ReportDetail;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ProjectReportListFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener{


    // 无传入参数的构造函数
    public ProjectReportListFragment() {
    }

    private Context mContext;
    /**
     * 1-based number of the next page to request; it advances only after a successful response
     * that reports more pages.
     */
    private int mPage=1;
    /**
     * True only while the last response said more pages remain; the pull-up listener checks it
     * before requesting another page.
     */
    private boolean isGet = false;
    /**
     * Backing list shared with the adapter: the adapter's clear and addAll change it, and row
     * clicks read it by position.
     */
    private List<ReportDetail> mList = new ArrayList<>();
    /**
     * Sent as the state query parameter and used by the row click to pick a destination; only 1 to
     * 4 are handled there.
     */
    private int mListType;
    private ProjectReportListAdapter mAdapter;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    Unbinder unbinder;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;


    /**
     * Must be called before the fragment's view is created, because the first load in
     * onActivityCreated reads the value; onSaveInstanceState keeps it across recreation.
     */
    public void setListType(int i) {
        this.mListType = i;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved value wins; without a saved entry the value already set by
        // setListType is kept.
        if (savedInstanceState != null)
            mListType = savedInstanceState.getInt("listType", mListType);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();
        // Binding must happen before initView, which uses the bound views.
        unbinder= ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner at once, because onActivityCreated starts the first load right after
        // the view is built.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent();
                // Default destination, which types 2 and 3 keep; any other unmatched type opens it
                // with no extras.
                i.setClass(mContext,ReportDetailActivity.class);
                switch (mListType){
                    case 1:
                        // Type 1 reopens the create screen and passes the whole record as a
                        // Parcelable instead of just its id.
                        i.setClass(mContext,ProjectReportCreateActivity.class);
                        i.putExtra("data",(Parcelable) mList.get(position));
                        break;
                    case 2:
                    case 3:
                        i.putExtra("id",mList.get(position).getId());
                        i.putExtra("type",1);
                        break;
                    case 4:
                        i.setClass(mContext,ReportDetailWithSupplierActivity.class);
                        i.putExtra("id",mList.get(position).getId());
                        i.putExtra("type",1);
                        break;
                    default:break;
                }
                startActivity(i);
            }
        });

        mAdapter=new ProjectReportListAdapter(mContext,R.layout.list_item_title_hint_status,mList);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Requests only when more pages remain; otherwise it marks loading as finished so
                // the footer stops.
                if (isGet){
                    requestData();
                }else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the first load once the host activity exists.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the shared flag was set; onRefresh clears it, so each time the flag is set
        // it causes one reload.
        if (CurrentInformation.isRefresh)
            onRefresh();
    }

    @Override
    public void onRefresh() {
        CurrentInformation.isRefresh=false;
        isGet=false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage=1;
        // The list stays disabled until onFinish re-enables it, so rows can't be tapped while the
        // data is being replaced.
        mLvContainer.setEnabled(false);
        // Drops any page still in flight so that an older response cannot append onto the freshly
        // reset list.
        OkGo.getInstance().cancelTag(this);
        requestData();
    }

    private void requestData() {
        // The page size is fixed at 10; for example mPage=2 and mListType=3 give
        // ".../list/2/10?state=3&app_token=" followed by the token.
        String url= CurrentInformation.ip+
                String.format("/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/list/%s/" +
                        "10?state=%d&app_token=",mPage,mListType)+CurrentInformation.appToken;
        OkGo.<BaseResponse<PagesInnerData<ReportDetail>>>get(url)
                .tag(this)
                .execute(new BaseJsonCallback<BaseResponse<PagesInnerData<ReportDetail>>>(mContext){
                    @Override
                    public void onSuccess(Response<BaseResponse<PagesInnerData<ReportDetail>>> response) {
                        int pages = response.body().getData().getPages();

                        // Page 1 replaces the current rows, and later pages append to them.
                        if (1==mPage) mAdapter.clear();
                        mAdapter.addAll(response.body().getData().getList());

                        // Example: with pages=3 and mPage=1, isGet becomes true and mPage becomes
                        // 2; when page 3 arrives, mPage equals pages, so isGet turns false and
                        // paging ends.
                        if (mPage<pages){
                            isGet=true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGet=false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after a response has finished, so the
                        // empty layout can't appear before the first load completes.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<BaseResponse<PagesInnerData<ReportDetail>>> response) {
                        super.onError(response);
                        // mPage is not advanced on error, so a later refresh starts again at page
                        // 1.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels pending requests tagged with this fragment so their callbacks do not reach views
        // that were just unbound.
        OkGo.getInstance().cancelTag(this);
    }
}
