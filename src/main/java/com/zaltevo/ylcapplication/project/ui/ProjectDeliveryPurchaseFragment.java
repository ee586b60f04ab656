/*
 * Shows a paged list of deliveries from the sendMaterial query endpoint. List type 0 keeps rows
 * that have a project id and any other type keeps rows without one. onResume and a
 * swipe-to-refresh both call onRefresh, which starts again at page 1, raises mRequestSeq and calls
 * getData. Pulling up at the bottom fetches the next page only while isGet says more pages exist.
 * Each response callback compares the sequence number it captured with the current one and drops
 * stale replies, so a late older request cannot clear or add to the list. Tapping a row opens
 * ProjectDeliveryDetailActivity, and requests tagged with this fragment are cancelled in
 * onDestroy.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.Delivery;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.DeliveryListAdapter;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectDeliveryPurchaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The host sets this before the fragment is attached; it is saved and restored with instance
     * state so a recreated fragment keeps the same filter.
     */
    private int mListType = 0;

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private Context mContext;

    private DeliveryListAdapter mDeliveryAdapter;
    /**
     * Backing list shared with the adapter: clear and addAll go through the adapter, and item
     * clicks read this list by position.
     */
    private List<Delivery> mDeliveryList = new ArrayList<>();

    /**
     * Page to request next; a response while it is 1 replaces the list instead of adding to it.
     */
    private int mPage = 1;
    /**
     * Incremented on every refresh so responses of earlier requests are ignored.
     */
    private int mRequestSeq = 0;
    /**
     * True only after a page reported that more pages follow; otherwise a pull-up just closes the
     * loading footer.
     */
    private boolean isGet = false;

    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the filter type after recreation, falling back to the value set through
            // setListType.
            mListType = savedInstanceState.getInt("listType", mListType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }


    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ProjectDeliveryDetailActivity.class);
                // The delivery at the tapped position is passed as a Parcelable under the "data"
                // key.
                intent.putExtra("data", (Parcelable) mDeliveryList.get(position));
                startActivity(intent);
            }
        });

        mDeliveryAdapter = new DeliveryListAdapter(mContext, R.layout.list_item_title_content_hint, mDeliveryList);
        mLvContainer.setAdapter(mDeliveryAdapter);

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                if (isGet) {
                    getData();
                } else {
                    // Passes true, the value this class uses whenever no further page is expected.
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail or create screens shows current
        // data.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared and mRequestSeq raised before the request, so pull-ups stop fetching
        // and replies from earlier requests are ignored. The list stays disabled until onFinish
        // turns it back on.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mRequestSeq++;
        mPage = 1;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // Sequence number of this request, captured so each callback can tell whether a newer
        // refresh has started since.
        final int seq = mRequestSeq;
        PagingParam pageParam = new PagingParam();
        pageParam.setPage(mPage);
        // Page size is 10, so page 3 starts at offset 20.
        pageParam.setStart((mPage - 1) * 10);
        String json = new Gson().toJson(pageParam);
        // The request is tagged with this fragment so onDestroy can cancel it.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/sendMaterial/query?formCode=SendMaterial&app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(json)
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // optInt gives 0 if totalPages is missing, which ends paging below.
                        int page = jsonObject.optInt("totalPages");
                        // The list is cleared only when page 1 arrives, so old rows stay on screen
                        // until new data comes in.
                        if (1 == mPage) {
                            mDeliveryAdapter.clear();
                        }
                        List<Delivery> deliveryList =  new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Delivery>>(){}.getType());
                        // List type 0 keeps project deliveries, any other type keeps those without a project
                        for (int i = 0; i < deliveryList.size();) {
                            if (mListType == 0) {
                                if (CommonUtil.isNull(deliveryList.get(i).getProjectId())) {
                                    // The index moves on only when a row is kept, because remove
                                    // shifts the next row into position i.
                                    deliveryList.remove(i);
                                } else {
                                    i++;
                                }
                            } else {
                                if (CommonUtil.isNull(deliveryList.get(i).getProjectId())) {
                                    i++;
                                } else {
                                    deliveryList.remove(i);
                                }
                            }
                        }
                        mDeliveryAdapter.addAll(deliveryList);
                        // For example, after page 1 of 3 paging continues and mPage becomes 2;
                        // after page 3 of 3 it stops.
                        if (mPage < page) {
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
                        // Stale requests leave the spinners and list state alone; the current
                        // request stops both spinners and enables the list again.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after a reply, so the empty layout does
                        // not show while the first load is running.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // A negative reply or a network error stops paging until the next refresh
                        // sets it up again.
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
        // Cancels every request tagged with this fragment so no callback runs after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
