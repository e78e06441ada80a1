/*
 * Feeds a ListView with ChaYueBean rows, using the same item layout and field mapping as
 * HotChaYueListAdapter but through BaseAdapter's convertView recycling. A new row's binding is
 * stored as a view tag and read back when the ListView hands that row back for reuse. The list is
 * held as given, so a caller that changes it has to call notifyDataSetChanged.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pridato.ut.R;
import com.pridato.ut.bean.ChaYueBean;
import com.pridato.ut.databinding.FragmentHomeMain3ItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UnixUtils;

import java.util.List;

/**
 * 精品茶约列表（ListView），点击由列表的 OnItemClickListener 处理
 */
public class JingPinChaYueAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ChaYueBean> mList;

    public JingPinChaYueAdapter(Context context, List<ChaYueBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no items instead of reaching
        // mList.get.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChaYueBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FragmentHomeMain3ItemBinding binding;
        // Only a new row is inflated and bound; a recycled convertView already carries its binding
        // under the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_main_3_item, parent, false);
            binding = DataBindingUtil.bind(convertView);
            // R.id.svTeaDatingPhoto serves only as the tag key. setTag(int, Object) needs a
            // resource id as key, and the getTag below must use the same id or the cast gets null.
            convertView.setTag(R.id.svTeaDatingPhoto, binding);
        } else {
            binding = (FragmentHomeMain3ItemBinding) convertView.getTag(R.id.svTeaDatingPhoto);
        }
        ChaYueBean item = getItem(position);
        // Every field is set on each call, because a recycled row still shows the previous item's
        // values.
        BitmapUtil.display(binding.svTeaDatingPhoto, item.getPosters());
        binding.tvPrice.setText("￥" + item.getCost() + "/人");
        binding.tvDistance.setText(item.getAddress());
        binding.tvTeaDatingTitle.setText(item.getTitle());
        binding.tvTeaDatingTime.setText(UnixUtils.timestamp2StringMD(item.getStart_time()));
        BitmapUtil.displayRoundImage(binding.svUserHead, item.getAvatar());
        binding.tvUserName.setText(item.getName());
        return convertView;
    }
}
