/*
 * Shows the assist affairs for one employee or supervisor, given by mId, as a paged list with
 * swipe-to-refresh and pull-up loading of further pages. onRefresh, called on every resume and
 * swipe, resets to page 1 and bumps a generation counter. getData fetches one page of ten, and its
 * callbacks drop responses from an older generation. A non-empty page is appended and advances
 * mPage and isGet; an empty page or an error ends paging through stopGetData. Tapping a row opens
 * the affair's detail, and the history button opens the history screen with the same type and id.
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
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.adapter.AffairListAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairList;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairDetailActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairHistoryActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 *    员工/主管 协助事务
 */
public class EmployeeAssistAffairListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "OrderListFragment";

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;

    private AffairListAdapter mAdapter;

    /**
     * The next page to fetch, starting from 1. It advances only after a non-empty page has been
     * added.
     */
    private int mPage=1;

    /**
     * Passed to the adapter when the view is built, so setOrderType must be called before
     * onCreateView to take effect there. Later values still reach the requests and the history
     * screen.
     */
    private int mOrderType=1;

    private List<AffairList> mAffairLists=new ArrayList<>();

    /**
     * True only after a successful non-empty page. Pull-up loading fetches more only while this is
     * set.
     */
    private boolean isGet=false;

    private String mId;//员工id/主管id

    /**
     * Incremented by each refresh. Each request compares its captured value with this field so
     * late responses from an earlier refresh are ignored.
     */
    private int mRequestGen=0;

    public void setId(String id) {
        mId = id;
    }

    public void setOrderType(int orderType) {
        mOrderType = orderType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_swipe_list_bottom,container,false);
        initView(view);
        return view;
    }


    private void initView(View view){
        Button button=view.findViewById(R.id.btn_history);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), AssistAffairHistoryActivity.class);
                intent.putExtra("type",mOrderType);
                intent.putExtra("id",mId);
                startActivity(intent);
            }
        });

        mLvContainer=view.findViewById(R.id.lv_container);
        mSwipeContainer=view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//设置刷新进度的颜色
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty=view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mLvContainer.setEmptyView(mSwipeEmpty);

        TextView textView=view.findViewById(R.id.tv_empty);

        mAdapter=new AffairListAdapter(getContext(),R.layout.item_list_assist_affair,mAffairLists,mOrderType,false,true);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(getContext(),AssistAffairDetailActivity.class);
                intent.putExtra("id",mAffairLists.get(position).getId());
                startActivity(intent);
            }
        });


        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When no page has been loaded or paging has ended, the footer is closed at once
                // instead of sending a request.
                if (isGet){
                    getData();
                }else {
                    mLvContainer.onPullUpLoadFinished(true);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging is turned off until the first page arrives, so a pull-up during the refresh does
        // not start a second request.
        isGet=false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage=1;
        // Invalidates any page request still in flight. For example, if a page-2 load started at
        // generation 1 and the user refreshes, the generation becomes 2; the late page-2 reply is
        // then dropped instead of being appended to the new list.
        mRequestGen++;
        mLvContainer.setEnabled(false);

        getData();

    }

    private void getData() {
        // Captured per request so every callback can tell whether a newer refresh has started
        // since.
        final int gen=mRequestGen;
        // The path carries the page number and a fixed page size of 10. type is always 2,
        // queryType is mOrderType and employeeId is mId.
        OkGo.<String>get(CurrentInformation.ip+"/zaltevo-company-app-rest/api/transaction/work/list/"+mPage+"/10").tag(this)
                .params("type",2)
                .params("queryType",mOrderType)
                .params("employeeId",mId)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String result) {
                        if (gen!=mRequestGen) return;
                        String number=JsonUtil.parseJsonKey(result,"size");
                        // A "size" of "0" means there are no more rows, so paging stops. On page 1
                        // this also clears the list, which brings up the empty view.
                        if (TextUtils.equals("0",number)){
                            stopGetData();
                        }else {
                            Gson gson=new Gson();
                            String listJSON=JsonUtil.parseJsonKey(result,"list");
                            List<AffairList> list=gson.fromJson(listJSON,new TypeToken<List<AffairList>>(){}.getType());
                            // Old rows are cleared only when page 1 arrives, so they stay visible
                            // during a refresh until the new data is ready.
                            if (1==mPage){
                                mAdapter.clear();
                            }
                            mAdapter.addAll(list);
                            mLvContainer.onPullUpLoadFinished(false);

                            mPage++;
                            isGet=true;
                        }
                    }

                    @Override
                    public void onNo(String responseCode) {
                        super.onNo(responseCode);
                        if (gen!=mRequestGen) return;

                        stopGetData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (gen!=mRequestGen) return;

                        stopGetData();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stale callbacks leave the list and spinners alone. The newer request's
                        // onFinish re-enables them.
                        if (gen!=mRequestGen) return;

                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });

    }

    private void stopGetData(){
        // Cancels every request tagged with this fragment, not just the current one.
        OkGo.getInstance().cancelTag(this);
        // Clearing happens only when the first page itself failed or came back empty. Pages
        // already shown stay when a later page ends paging.
        if (1==mPage){
            mAdapter.clear();
        }
        isGet=false;
        mLvContainer.onPullUpLoadFinished(true);
    }
}
