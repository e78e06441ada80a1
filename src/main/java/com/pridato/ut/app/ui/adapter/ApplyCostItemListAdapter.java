/*
 * Shows cost items as a single-choice list and keeps a position-to-selected map alongside each
 * bean's own check flag. The map is seeded from the beans in the constructor. getView draws the
 * name, the price (marked when full), the remarks and the radio state. A click on a row or on its
 * radio button calls select, which rewrites both the map and the beans and then redraws the list.
 */
package com.pridato.ut.app.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.CostItemBean;

import java.util.HashMap;
import java.util.List;

/**
 * 报名收费项单选列表。isSelected 记录每一行是否选中，点一行即选中它并取消其他行。
 */
public class ApplyCostItemListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<CostItemBean> mList;
    /**
     * It is public and keyed by position; it stays in step with mList only while the list is
     * unchanged after construction.
     */
    public HashMap<Integer, Boolean> isSelected = new HashMap<>();

    public ApplyCostItemListAdapter(Activity activity, List<CostItemBean> list) {
        mActivity = activity;
        mList = list;
        // getCount is 0 for a null list, so a null list leaves the map empty instead of failing.
        for (int i = 0; i < getCount(); i++) {
            isSelected.put(i, mList.get(i).isCheck());
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CostItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_cost_item, parent, false);
        }
        CostItemBean item = getItem(position);
        RadioButton check = (RadioButton) convertView.findViewById(R.id.rb_cost_check);
        TextView name = (TextView) convertView.findViewById(R.id.tv_cost_name);
        TextView cost = (TextView) convertView.findViewById(R.id.tv_cost_amount);
        TextView remarks = (TextView) convertView.findViewById(R.id.tv_cost_remarks);
        name.setText(item.getName());
        // A full value of "1" adds the full-house text after the price; for example, cost 50 shows
        // "￥50（已报满）".
        cost.setText("1".equals(item.getFull()) ? "￥" + item.getCost() + "（已报满）" : "￥" + item.getCost());
        remarks.setText(item.getRemarks());
        // Empty or null remarks hide the line, so a reused row never shows space left by an
        // earlier item.
        remarks.setVisibility(TextUtils.isEmpty(item.getRemarks()) ? View.GONE : View.VISIBLE);
        Boolean selected = isSelected.get(position);
        // A position missing from the map counts as unchecked, which avoids unboxing a null.
        check.setChecked(selected != null && selected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        // The radio button has its own listener because it takes the tap itself, so the row
        // listener would not fire.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        return convertView;
    }

    /**
     * For example, with 3 rows select(1) stores false, true, false and sets the beans the same
     * way; tapping a row that is already chosen keeps it chosen.
     */
    private void select(int position) {
        for (int i = 0; i < getCount(); i++) {
            isSelected.put(i, i == position);
            mList.get(i).setCheck(i == position);
        }
        // Redrawing updates every visible radio button, including the one that was cleared.
        notifyDataSetChanged();
    }
}
