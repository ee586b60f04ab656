/*
 * Lists Baidu map search results, showing each PoiInfo's name and detailed address in a row of the
 * given layout.
 */
package com.zaltevo.ylcapplication.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.other.BaseViewHolder;

import java.util.List;

public class SearchAddressAdapter extends MyBaseAdapter<PoiInfo> {

    public SearchAddressAdapter(Context context, int resourceId, List<PoiInfo> data) {
        super(context, resourceId, data);
    }

    /**
     * Fills one row: the name view and the address view take the PoiInfo fields directly.
     */
    @Override
    public void setConvert(BaseViewHolder holder, PoiInfo data) {
        // 名称
        holder.setTextView(R.id.item_address_name_tv, data.name);
        // 详细地址
        holder.setTextView(R.id.item_address_detail_tv, data.address);
    }
}
