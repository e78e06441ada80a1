/*
 * Shows a list of six rows. initData marks the loading layout successful at once without fetching
 * anything. initSuccessView inflates the shopping layout on every call and then runs init, which
 * sets up a vertical XRecyclerView over six empty-string items. Tapping a row's topShopping view
 * opens ActicityDetails on its shopping fragment.
 */
package com.pridato.ut.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.view.xRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment {
    private View view;
    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // A new view is inflated on each call, unlike the cached mView in FairFragment, and init
        // must run after this assignment because it looks up the list inside view.
        view= View.inflate(mActivity, R.layout.shopping,null);
        init();
        return view;
    }
    public void  init() {
        XRecyclerView rvContent = (XRecyclerView) view.findViewById(R.id.rec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setRefreshProgressStyle(22);
        rvContent.setLoadingMoreProgressStyle(27);
        rvContent.setArrowImageView(R.drawable.iconfont_downgrey);
        List list=new ArrayList<>();
        // Six items give six rows; convert never reads their contents.
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        rvContent.setAdapter(new LinBaseadapter(getActivity(),list, R.layout.shopping_item) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                holder.getView(R.id.topShopping).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_SHOPPING);
                        // Started through mActivity, so the result for request code 1 goes to the
                        // hosting activity.
                        mActivity.startActivityForResult(intent, 1);
                    }
                });
                holder.getmType();
            }
        });

    }
}
