/*
 * Lists location search results, showing each item's title and address in a reused row view. A
 * null list shows as empty.
 */
package com.pridato.ut.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.LocationBean;

import java.util.List;

/**
 * 地点搜索结果列表：名称和地址
 */
public class LocationAdapter extends BaseAdapter {

    private Context mContext;
    private List<LocationBean> mList;

    public LocationAdapter(Context context, List<LocationBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public LocationBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when none is given to reuse; both texts are set on every call so
        // reused rows show the current item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_location, parent, false);
        }
        LocationBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_location_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_location_address)).setText(item.getAddress());
        return convertView;
    }
}
