/*
 * Feeds a ListView with article entries from ChosenBean, showing a cover image and a title per
 * row. A new row is inflated and data-bound once, and its binding is stored as a tag and recovered
 * when the ListView recycles the row. The list is held by reference, so changes to it need a
 * notifyDataSetChanged from the caller.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pridato.ut.R;
import com.pridato.ut.bean.ChosenBean;
import com.pridato.ut.databinding.FragmentHomeMainArticlesItemBinding;
import com.pridato.ut.utils.BitmapUtil;

import java.util.List;

/**
 * 精选页的文章列表（ListView）：封面和标题，点击由列表的 OnItemClickListener 处理
 */
public class TiaoChaJuAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ChosenBean.DataBean.DcjBean> mList;

    public TiaoChaJuAdapter(Context context, List<ChosenBean.DataBean.DcjBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChosenBean.DataBean.DcjBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift when articles are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FragmentHomeMainArticlesItemBinding binding;
        // Only a new row inflates; a recycled convertView already holds its binding under the same
        // tag key.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_main_articles_item, parent, false);
            binding = DataBindingUtil.bind(convertView);
            // R.id.superContainer is used only as the tag key. setTag(int, Object) needs a
            // resource id, and the getTag below must use the same one.
            convertView.setTag(R.id.superContainer, binding);
        } else {
            binding = (FragmentHomeMainArticlesItemBinding) convertView.getTag(R.id.superContainer);
        }
        ChosenBean.DataBean.DcjBean item = getItem(position);
        // Both fields are set on every call so a recycled row doesn't keep the previous article's
        // cover or title; the cover goes into the layout's svTeaDatingPhoto view.
        BitmapUtil.display(binding.svTeaDatingPhoto, item.getArticle_cover());
        binding.tvTitle.setText(item.getArticle_title());
        return convertView;
    }
}
