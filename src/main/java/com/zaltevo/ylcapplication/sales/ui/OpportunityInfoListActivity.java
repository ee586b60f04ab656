/*
 * Shows a paged list of opportunity items with pull-to-refresh, pull-up loading, area and type
 * filters, a sort toggle and a confirm button that sends the adapter's selected entries to a
 * pick-up call. Every filter, sort or refresh change goes through onRefresh, which resets paging
 * to page 1 and calls requestData. The response then replaces or extends mList, which the adapter
 * shares. The area and type filters share one drop-down RecyclerView and shadow view: selectArea
 * or selectType either toggles it closed, shows it from cached option lists, or first fetches
 * those lists through getSelectionData. A sequence counter makes requestData ignore list data from
 * any request older than the latest one.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.sales.adpter.OpportunityInfoAdapter;
import com.zaltevo.ylcapplication.sales.adpter.OpportunityInfoSelectionListAdapter;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoAreaType;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoItem;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoListRes;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoProjectType;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoSelectionItem;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoService;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 商机管理 - 商机列表
 */

public class OpportunityInfoListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    // 筛选列表Adapter
    private OpportunityInfoSelectionListAdapter mSelectionAdapter;
    // 区域类型
    private List<OpportunityInfoAreaType> areaTypeSource;
    // 项目类型数据源
    private List<OpportunityInfoProjectType> projectTypeSource;
    /**
     * These fields are filled by the view binding when ButterKnife.bind runs in onCreate, and are
     * null before that call.
     */
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_top_selection)
    FrameLayout mLayoutTopSelection;
    @BindView(R.id.rv_section_list)
    RecyclerView mRvSelectionList;
    @BindView(R.id.iv_selction_area)
    ImageView mIvSelectionArea;
    @BindView(R.id.iv_selction_type)
    ImageView mIvSelectionType;
    @BindView(R.id.iv_sort_up)
    ImageView mIvSortUp;
    @BindView(R.id.iv_sort_down)
    ImageView mIvSortDown;
    @BindView(R.id.tv_select_area_text)
    TextView mTvSelectAreaText;
    @BindView(R.id.tv_select_type_text)
    TextView mTvSelectTypeText;
    /**
     * Passed to the adapter and reset to "已选择：" on each refresh, so the selection summary restarts
     * together with the list.
     */
    @BindView(R.id.tv_project_num)
    TextView mTvSelect;
    private OpportunityInfoAdapter mAdapter;
    private Context mContext;
    // 是否还有更多数据可加载
    private boolean isGetMore;
    // 当前显示的页数
    private int mPage = 1;
    // 最近一次列表请求的序号
    private int mRequestSeq;
    // 筛选列表的初始高度
    private int mSelectionListHeight;
    /**
     * The same list instance the adapter was built with; it is cleared and refilled in place so
     * that notifyDataSetChanged sees the changes.
     */
    private List<OpportunityInfoItem> mList = new ArrayList<>();
    // 选择项目区域（值,文字）
    private OpportunityInfoAreaType mSelectAreaType;
    // 选择项目类型（值,文字）
    private OpportunityInfoProjectType mSelectProjectType;
    /**
     * Id of the "all" option prepended to both filter lists; choosing it sets the matching filter
     * to null instead of a concrete value.
     */
    public static final int IS_ALL_ID = -1;
    // 排序规则 1：升序 2：降序
    private String sortValue = "";
    /**
     * Created after initView, which only turns the refresh spinner on; the first request is sent
     * from onResume.
     */
    private OpportunityInfoService mService;
    // 是否降序排列
    private boolean isDescSort;
    private View mViewShadow;
    /**
     * Which drop-down is open. At most one is true, because showArea and showType clear the other
     * flag and closePopTop clears both.
     */
    private boolean isClickArea, isClickType;
    /**
     * Loaded once in initView and reused for every opening and closing of the drop-down.
     */
    private Animation animationDropOut, animationDropIn, animationAlphaIn, animationAlphaOut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunity_info_list);
        mContext = this;
        ButterKnife.bind(this);
        ((MyApplication) getApplicationContext()).add(this);
        // Must run after ButterKnife.bind, since initView uses the bound views.
        initView();
        mService = new OpportunityInfoService(mContext);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.opportunity_info_title));
        ImageView ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvTitle.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_selection).setOnClickListener(this);
        findViewById(R.id.ll_type).setOnClickListener(this);
        findViewById(R.id.ll_sort).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        mViewShadow = findViewById(R.id.v_shadow);
        // 刷新
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner shows from the start; onFinish of the first request turns it off.
        mSwipeContainer.setRefreshing(true);
        // 刷新空视图
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mTvEmpty.setText(R.string.no_data);
        // The empty view is itself a SwipeRefreshLayout, so pull-to-refresh still works when there
        // are no rows.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mLvContainer.setFooterViewResColor(R.color.background);
        mAdapter = new OpportunityInfoAdapter(mContext, mList, mTvSelect);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        // isGetMore is true only after a page came back with mPage below the response's
        // getPageSize and a non-zero getSize. Otherwise the footer is marked finished at once and
        // no request is sent.
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                if (isGetMore) {
                    requestData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mViewShadow.setOnClickListener(this);

        mRvSelectionList.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps the height from the layout so that resetSelectListHeight can restore it after a
        // long option list enlarged it.
        mSelectionListHeight = mRvSelectionList.getLayoutParams().height;
        mRvSelectionList.addItemDecoration(new OpportunityInfoSelectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_x_small)));
        animationDropIn = AnimationUtils.loadAnimation(mContext, R.anim.drop_down_in);
        animationDropOut = AnimationUtils.loadAnimation(mContext, R.anim.drop_down_out);
        animationAlphaOut = AnimationUtils.loadAnimation(mContext, R.anim.alpha_show_out);
        animationAlphaIn = AnimationUtils.loadAnimation(mContext, R.anim.alpha_show_in);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets to page 1 and stops pull-up loading until the response arrives. The list is
        // disabled during the request and re-enabled in onFinish. Old rows stay visible, because
        // they are cleared only when page 1 data arrives.
        mTvSelect.setText("已选择：");
        isGetMore = false;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first one, so returning from the search screen
        // reloads the list with the current filters.
        onRefresh();
    }

    /**
     * 获取列表数据
     */
    private void requestData() {
        // Each call bumps the counter, and the callback compares its captured value. For example,
        // if a sort change sends request 5 while request 4 is still pending, the data of request 4
        // is dropped. Only onDataReceived performs this check.
        final int requestSeq = ++mRequestSeq;
        // Sends the current page with 10 rows per page, plus the area, type and sort values. Area
        // or type is null when the "all" option was chosen.
        mService.getSearchData(mPage, 10, mSelectAreaType, mSelectProjectType, sortValue, "", new StringCallback(mContext) {

            @Override
            protected void onDataReceived(String response) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                OpportunityInfoListRes opportunityInfoListRes = new Gson().fromJson(response, OpportunityInfoListRes.class);
                // Page 1 means a refresh, so the old rows and the adapter's selection are dropped
                // before the new rows are added.
                if (1 == mPage) {
                    mList.clear();
                    mAdapter.clearSelectList();
                }
                mList.addAll(opportunityInfoListRes.getList());
                mAdapter.notifyDataSetChanged();
                // Example: with getPageSize 3, mPage 1 and getSize 10, more rows are available and
                // mPage becomes 2 for the next pull-up. Once mPage reaches 3, the footer is marked
                // finished. mPage advances only on success, so a failed page is requested again
                // with the same number.
                if (mPage < opportunityInfoListRes.getPageSize() && opportunityInfoListRes.getSize() > 0) {
                    isGetMore = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    mPage++;
                } else {
                    isGetMore = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }

            }

            @Override
            public void onFinish() {
                // Runs after every outcome: it stops both spinners, re-attaches the empty view and
                // re-enables the list.
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String jsonObject) {
                super.onNo(jsonObject);
                // A negative result or an error stops pull-up loading until the next refresh.
                isGetMore = false;
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isGetMore = false;
                mLvContainer.onPullUpLoadFinished(true);

            }
        });
    }

    /**
     * 拾取
     */
    private void pickUpData() {
        // Does nothing when no rows are selected.
        if (mAdapter.getmSelectList().size() > 0) {
            // Turns the selection into a comma-separated string by stripping brackets and double
            // quotes from its JSON; for example, ["7","9"] becomes 7,9.
            String str = new Gson().toJson(mAdapter.getmSelectList()).replace("[", "").replace("]", "").replaceAll("\"", "");
            mService.pickUp(str, new StringProToastCallback(mContext) {
                @Override
                protected void onDataReceived(String response) {
                    Toast.makeText(mContext, "商机拾取成功！", Toast.LENGTH_LONG).show();
                    // Reloads from page 1 after a successful pick-up, which also clears the
                    // adapter's selection.
                    onRefresh();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }

    /**
     * 获取区域类型数据
     */
    private void getSelectionData() {
        mService.getSelectionData(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String response) {
                // Both option lists are rebuilt from one response, and each starts with the "all"
                // entry whose id is IS_ALL_ID. An empty response leaves only that entry in each
                // list.
                areaTypeSource = new ArrayList<>();
                projectTypeSource = new ArrayList<>();
                // "全部"
                areaTypeSource.add(new OpportunityInfoAreaType(-1, getString(R.string.opportunity_info_list_search_section_all), -1));
                projectTypeSource.add(new OpportunityInfoProjectType(String.valueOf(-1), getString(R.string.opportunity_info_list_search_type_all)));
                if (!TextUtils.isEmpty(response)) {
                    OpportunityInfoSelectionItem item = new Gson().fromJson(response, OpportunityInfoSelectionItem.class);
                    if (item.getAreaType() != null) {
                        areaTypeSource.addAll(item.getAreaType());
                    }

                    if (item.getProjectType() != null) {
                        projectTypeSource.addAll(item.getProjectType());
                    }
                }

                // Opens the drop-down that triggered the fetch: the area list if isClickArea is
                // set, otherwise the type list.
                if (isClickArea) {
                    if (areaTypeSource != null) {
                        showArea();
                    }

                } else {
                    if (projectTypeSource != null) {
                        showType();
                    }

                }

            }
        });
    }

    /**
     * 选择项目区域
     */
    private void selectArea() {
        // Tapping the filter that is already open closes it. Otherwise the cached options are
        // shown, or they are fetched first and the list opens when the data arrives.
        if (isClickArea) {
            closePopTop();
            isClickArea = false;
        } else {
            isClickArea = true;
            if (areaTypeSource != null) {
                showArea();
            } else {
                getSelectionData();
            }
        }

    }

    /**
     * 根据数据展示项目区域列表
     */
    private void showArea() {
        // Area options are copied into project-type objects, with the int id turned into a string,
        // so the same selection adapter can show them.
        List<OpportunityInfoProjectType> list = new ArrayList<>();
        for (OpportunityInfoAreaType opportunityInfoAreaType : areaTypeSource) {
            OpportunityInfoProjectType projectType = new OpportunityInfoProjectType();
            projectType.setId(String.valueOf(opportunityInfoAreaType.getId()));
            projectType.setText(opportunityInfoAreaType.getText());
            list.add(projectType);
        }

        mSelectionAdapter = new OpportunityInfoSelectionListAdapter(list, new OpportunityInfoSelectionListAdapter.OnItemListener() {
            @Override
            public void onClick(String id, String text) {
                closePopTop();
                // Ids are compared as strings, so the "all" entry matches the string "-1".
                if (!id.equals(String.valueOf(IS_ALL_ID))) {
                    OpportunityInfoAreaType opportunityInfoAreaType = new OpportunityInfoAreaType();
                    opportunityInfoAreaType.setId(Integer.valueOf(id));
                    opportunityInfoAreaType.setText(text);
                    mSelectAreaType = opportunityInfoAreaType;
                } else {
                    mSelectAreaType = null;
                }

                mTvSelectAreaText.setText(text);
                onRefresh();
            }
        });
        mRvSelectionList.setAdapter(mSelectionAdapter);
        // Marks the current area as checked; with the "all" choice (null), no row is checked.
        if (mSelectAreaType != null) {
            mSelectionAdapter.setCheckedId(String.valueOf(mSelectAreaType.getId()));
        }
        resetSelectListHeight();
        showPopTop();
        isClickType = false;
        // Points the area arrow up and the type arrow down to show which filter is open.
        mIvSelectionArea.setImageResource(R.drawable.ic_select_up_opportunity_info);
        mIvSelectionType.setImageResource(R.drawable.ic_select_down_opportunity_info);
    }

    /**
     * 选择类型
     */
    private void selectType() {
        if (isClickType) {
            closePopTop();
            isClickType = false;
        } else {
            isClickType = true;
            if (projectTypeSource != null) {
                showType();
            } else {
                getSelectionData();
            }
        }
    }

    /**
     * 根据数据展示项目类型列表
     */
    private void showType() {

        // Type options are used directly, since they already carry string ids.
        mSelectionAdapter = new OpportunityInfoSelectionListAdapter(projectTypeSource, new OpportunityInfoSelectionListAdapter.OnItemListener() {
            @Override
            public void onClick(String id, String text) {
                closePopTop();
                if (!id.equals(String.valueOf(IS_ALL_ID))) {
                    OpportunityInfoProjectType projectType = new OpportunityInfoProjectType();
                    projectType.setId(id);
                    projectType.setText(text);
                    mSelectProjectType = projectType;
                } else {
                    mSelectProjectType = null;
                }
                mTvSelectTypeText.setText(text);
                onRefresh();
            }
        });
        mRvSelectionList.setAdapter(mSelectionAdapter);
        if (mSelectProjectType != null) {
            mSelectionAdapter.setCheckedId(mSelectProjectType.getId());
        }
        resetSelectListHeight();
        showPopTop();
        isClickArea = false;
        mIvSelectionType.setImageResource(R.drawable.ic_select_up_opportunity_info);
        mIvSelectionArea.setImageResource(R.drawable.ic_select_down_opportunity_info);
    }

    /**
     * 根据数据重新调整RecyclerView的高度
     */
    private void resetSelectListHeight() {
        // With more than 10 options, the list is capped at half of MyApplication.screenHeight;
        // otherwise the height from the layout is restored. The cast requires the RecyclerView's
        // parent to be a LinearLayout.
        if (mSelectionAdapter.getItemCount() > 10) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvSelectionList.getLayoutParams();
            layoutParams.height = MyApplication.screenHeight / 2;
            mRvSelectionList.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvSelectionList.getLayoutParams();
            layoutParams.height = mSelectionListHeight;
            mRvSelectionList.setLayoutParams(layoutParams);
        }
    }

    /**
     * 展示头部弹出框
     */
    private void showPopTop() {
        // Clears any running animation first, so that a pending drop-out does not stay attached
        // while the list opens.
        mRvSelectionList.clearAnimation();
        mRvSelectionList.setAnimation(animationDropIn);
        animationDropIn.start();

        mViewShadow.clearAnimation();
        mViewShadow.setAnimation(animationAlphaIn);
        animationAlphaIn.start();

        mRvSelectionList.setVisibility(View.VISIBLE);
        mViewShadow.setVisibility(View.VISIBLE);

    }

    /**
     * 关闭头部弹出框
     */
    private void closePopTop() {
        // Clears both flags and resets both arrows even when nothing is open, so the back, search
        // and sort actions can call it unconditionally.
        isClickArea = false;
        isClickType = false;
        mIvSelectionArea.setImageResource(R.drawable.ic_select_down_opportunity_info);
        mIvSelectionType.setImageResource(R.drawable.ic_select_down_opportunity_info);

        // Animates only when the list is visible, so closing twice does not replay the drop-out
        // animation.
        if (mRvSelectionList.getVisibility() == View.VISIBLE) {
            mRvSelectionList.clearAnimation();
            mRvSelectionList.setAnimation(animationDropOut);
            animationDropOut.start();

            mViewShadow.clearAnimation();
            mViewShadow.setAnimation(animationAlphaOut);
            animationAlphaOut.start();

            mRvSelectionList.setVisibility(View.GONE);
            mViewShadow.setVisibility(View.GONE);
        }
    }

    /**
     * 改变排序状态
     */
    private void changeSortStatus() {
        // Sets the icons from the flag that onClick has just toggled.
        if (isDescSort) {
            mIvSortUp.setImageResource(R.drawable.ic_sort_up);
            mIvSortDown.setImageResource(R.drawable.ic_select_down_opportunity_info);
        } else {
            mIvSortUp.setImageResource(R.drawable.ic_select_up_opportunity_info);
            mIvSortDown.setImageResource(R.drawable.ic_sort_down);
        }
    }

    /**
     * 监听点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePopTop();
                finish();
                break;
            case R.id.iv_search:
                closePopTop();
                startActivity(new Intent(mContext, OpportunityInfoSearchActivity.class));
                break;
            case R.id.ll_selection:
                selectArea();
                break;
            case R.id.ll_type:
                selectType();
                break;
            case R.id.ll_sort:
                closePopTop();
                // Each tap flips the order: the first tap gives descending with sortValue "2", the
                // next tap gives "1".
                isDescSort = !isDescSort;
                sortValue = isDescSort ? "2" : "1";
                changeSortStatus();
                onRefresh();
                break;
            case R.id.v_shadow:
                closePopTop();
                break;
            case R.id.btn_confirm:
                pickUpData();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity, so their callbacks do not run
        // against destroyed views.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
