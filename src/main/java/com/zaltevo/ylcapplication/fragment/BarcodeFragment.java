/*
 * Shows a swipe-refresh list of barcode rows for the type given through setType. initView fills
 * the list with three default-constructed DeviceBarcode entries and hands it to BarcodeAdapter
 * together with mType, so setType has to be called before the view is created. A refresh only
 * stops the spinners and loads nothing, and the adapter's operate callback only shows a toast.
 */
package com.zaltevo.ylcapplication.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.BarcodeAdapter;
import com.zaltevo.ylcapplication.entity.DeviceBarcode;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//条形码呈现fragment

public class BarcodeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read once, when initView builds the adapter; changing it afterwards does not affect a view
     * that already exists.
     */
    private int mType;

    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private ListView mLvContainer;

    private List<DeviceBarcode> mBarcodeList = new ArrayList<>();
    private BarcodeAdapter mBarcodeAdapter;


    public void setType(int type) {
        mType = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists and turns off the spinners that initView switched on.
        onRefresh();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    private void initView(View view) {
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mLvContainer = (ListView) view.findViewById(R.id.lv_container);
        // The empty view shows only when the list has no rows, which the three entries added below
        // prevent.
        mLvContainer.setEmptyView(mSwipeEmpty);

        // The list is a field that outlives the view, so it is cleared first; a recreated view
        // would otherwise add three more rows.
        mBarcodeList.clear();
        mBarcodeList.add(new DeviceBarcode());
        mBarcodeList.add(new DeviceBarcode());
        mBarcodeList.add(new DeviceBarcode());

        mBarcodeAdapter = new BarcodeAdapter(getContext(), R.layout.item_list_barcode, mBarcodeList, mType);
        mBarcodeAdapter.setOnOperateListener(new BarcodeAdapter.OnOperateListener() {
            @Override
            public void onOperate(int position) {   //二维码
                ToastUtil.showToast(getContext(), "二维码");
            }
        });
        mLvContainer.setAdapter(mBarcodeAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh() {   //待定
        // Nothing is fetched here: a swipe only stops both spinners and leaves the list as it was.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(false);
        mSwipeEmpty.setRefreshing(false);
        mLvContainer.setEnabled(true);
    }
}
