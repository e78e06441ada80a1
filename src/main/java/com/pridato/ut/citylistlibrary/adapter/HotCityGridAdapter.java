/*
 * Grid adapter that shows each hot-city name in a rounded, bordered TextView built in code, with
 * no layout file. getView reuses a recycled view and only resets its text, so the styling runs
 * once per created view. Item ids are the positions.
 */
package com.pridato.ut.citylistlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 热门城市网格，每格一个城市名
 */
public class HotCityGridAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Kept by reference, so edits to the caller's list appear after notifyDataSetChanged.
     */
    private final List<String> mCities;

    public HotCityGridAdapter(Context context, List<String> cities) {
        mContext = context;
        mCities = cities;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the grid recycling only views this adapter created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            // Sizes are given in dp and scaled by density; at density 2 the cell is 72 px tall,
            // the border 2 px and the corner radius 8 px.
            float density = mContext.getResources().getDisplayMetrics().density;
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (36 * density)));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke((int) density, Color.parseColor("#dddddd"));
            background.setCornerRadius(4 * density);
            textView.setBackground(background);
        }
        textView.setText(mCities.get(position));
        return textView;
    }
}
