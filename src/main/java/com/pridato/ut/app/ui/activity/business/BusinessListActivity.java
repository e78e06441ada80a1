/*
 * Shows a paged list of businesses fetched from a URL passed in by the launching intent, along
 * with city id, coordinates and title. loadData posts the item offset POS with a page size of 10.
 * onSuccess either appends the page to the existing adapter during load-more, or builds a new
 * adapter. onRefresh resets POS to 0, while onLoadMore advances POS by 10 and only requests
 * another page when the last one was full. The isRefresh, isLoadMore and isHasData flags and
 * totalCount carry state between these callbacks.
 */
package com.pridato.ut.app.ui.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.BusinessBean;
import com.pridato.ut.app.bean.resp.BusinessListBeanResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.adapter.BusinessHotListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class BusinessListActivity extends BaseListActivity {

    private List<BusinessBean> mList = new ArrayList<BusinessBean>();
    private BusinessHotListAdapter mAdapter;
    /**
     * isLoadMore chooses append over replace in onSuccess. isHasData becomes true once load-more
     * has been triggered, and after that an empty page no longer shows the no-data layout.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean isHasData = false;

    /**
     * Size of the most recent page only, not of all loaded items. onLoadMore compares it with 10.
     */
    private int  totalCount = 0;
    /**
     * Being static, this offset is shared by all instances of the activity; init resets it to 0 so
     * each opening starts from the first page.
     */
    private static int POS = 0;

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    private String url = "";
    private String city_id = "0";
    private String longitude="0";
    private String latitude="0";
    private String title;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        // The intent extras replace the field defaults. title must be present, because isEmpty is
        // called on it directly, and an empty title falls back to the default string.
        city_id = getIntent().getStringExtra("city_id");
        url = getIntent().getStringExtra("url");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        title = getIntent().getStringExtra("title");
        if (title.isEmpty()){
            tvTitleBar.setText(R.string.business_list);

        }else{
            tvTitleBar.setText(title);
        }
        configRecycleView(mRecyclerView, new LinearLayoutManager(this), false);
        // The offset is reset so that each opening of the screen starts at the first page.
        POS = 0;
    }


    @Override
    public String returnToolBarTitle() {
        return null;
    }


    @Override
    public void initData() {
        hud.show();
        loadData();
    }

    private void loadData(){

        RequestParams params = new RequestParams();
        params.put("city_id",city_id);
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        // pos is an item offset, not a page number. With 10 per page, the third page sends pos 20.
        params.put("pos",Integer.toString(POS));
        params.put("perPageNum",Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                BusinessListBeanResponse resp = GsonHelper.GsonToBean(result.toString(),BusinessListBeanResponse.class);
                if (resp.getRet() == 0){
                    // mList and totalCount end up holding only this response's page.
                    mList = resp.getData();
                    List<BusinessBean> tempList = resp.getData();
                    totalCount = tempList.size();
                    mList = tempList;
                    if (mList.size() > 0){
                        // A load-more with an existing adapter appends to it. A first load or a
                        // refresh builds a new adapter, which drops the items shown before.
                        if ((isLoadMore && null != mAdapter )) {
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        } else {
                            if (isRefresh){
                                isRefresh = false;
                            }
                            mAdapter = new BusinessHotListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // The item click listener is set again after every non-empty page, on
                        // whichever adapter is current.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<BusinessBean>() {
                            @Override
                            public void onItemClick(View view, BusinessBean data, int position) {
                                Intent intent = new Intent(BusinessListActivity.this,BusinessDetailActivity.class);
                                intent.putExtra("id",data.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else {
                        // An empty page ends load-more. The no-data layout appears only if
                        // load-more was never triggered, so an empty later page leaves the items
                        // already shown.
                        isLoadMore = false;
                        if (!isHasData) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                            mEmptyLayout.setNoDataContent(getString(R.string.txt_no_business_data));
                        }
                    }
                }else{
                    // A non-zero ret shows the server's msg in the error layout.
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

            }
        }));
    }

    @Override
    public void onRefresh() {
        // Refresh runs after an 800 ms delay. It resets the offset and the load-more footer, then
        // reloads page one.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                POS = 0;
                // The list is cleared only when it holds more than 10 items.
                if (mList.size() > 10) {
                    mList.clear();
                }
                if (!isLoadMore) {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.loadMoreComplete();
                }
                isLoadMore = false;
                loadData();
                mRecyclerView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void onLoadMore() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isHasData = true;
                // A full page of 10 suggests more may exist, so the next one is requested. For
                // example, pages of 10, 10 and 4 leave totalCount at 4, so the following load-more
                // only sets the footer to no-more.
                if (totalCount >= 10) {
                    isLoadMore = true;
                    loadData();
                    mRecyclerView.loadMoreComplete();
                } else {
                    isLoadMore = false;
                    mRecyclerView.setNoMore(true);
                }
            }
        }, 800);
        // POS advances right away, before the delayed runnable runs and whether or not a request
        // follows. For example, after the first load the first load-more sets POS to 10, which the
        // delayed request then sends.
        POS+=10;
    }
}
