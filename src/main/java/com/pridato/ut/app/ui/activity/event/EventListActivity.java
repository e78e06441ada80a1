/*
 * Shows a paged list of events in a pull-to-refresh, load-more recycler view, reading the city id,
 * title and request URL from the launching intent. initData shows a progress dialog and calls
 * loadData, which posts the city id, a row offset and a page size of 10, then either replaces or
 * extends the adapter from the JSON reply. onRefresh and onLoadMore share the offset POS, the page
 * size of the last reply and the isRefresh/isLoadMore/isHasData flags. Those flags decide, when
 * the reply arrives, whether it builds a new adapter or appends rows.
 */
package com.pridato.ut.app.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.bean.resp.EventListBeanResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.adapter.EventListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事活动列表页面
 */
public class EventListActivity extends BaseListActivity {

  private List<EventBean> mList = new ArrayList<>();
  private EventListAdapter mAdapter;
  /**
   * Row offset sent as "pos". It is static, so it outlives the activity and is reset to 0 in init
   * and on refresh.
   */
  private static int POS = 0;
  private String url = "";
  private EventListBeanResponse resp;
  private String city_id = "0";
  private String title;
  private boolean isRefresh = false;
  private boolean isLoadMore = false;
  private boolean isHasData = false;
  /**
   * Row count of the last successful page. onLoadMore asks for another page only when it reached
   * 10.
   */
  private int totalCount = 0;

  @BindView(R.id.tv_title_bar)
  TextView tvTitleBar;

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initToolBar();
    showOrHideToolBarNavigation(true);
    tvTitleBar.setVisibility(View.VISIBLE);
    configRecycleView(mRecyclerView, new LinearLayoutManager(this), false);
    // Resets the static offset, which would otherwise still hold the last value from an earlier
    // instance of this screen.
    POS = 0;
  }

  @Override public String returnToolBarTitle() {
    return null;
  }

  @Override public void initData() {
    // All three extras may be absent. A missing title falls back to the default string below.
    city_id = getIntent().getStringExtra("city_id");
    title = getIntent().getStringExtra("title");
    url = getIntent().getStringExtra("url");
    if (title == null || title.isEmpty()) {
      tvTitleBar.setText(R.string.event_list);
    } else {
      tvTitleBar.setText(title);
    }
    hud.show();
    loadData();
  }

  private void loadData() {
    RequestParams params = new RequestParams();
    params.put("city_id", city_id);
    params.put("pos", Integer.toString(POS));
    params.put("perPageNum", Integer.toString(10));
    // The callback runs after the request completes. Whether it replaces or appends rows depends
    // on isLoadMore as it stands at that moment.
    OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
        new ResultCallbackHandle(new ResultCallback() {
          @Override public void onSuccess(Object result) {
            hud.dismiss();
            // The empty view is hidden first. The branches below show it again when the reply has
            // no rows or an error code.
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            resp = GsonHelper.GsonToBean(result.toString(), EventListBeanResponse.class);
            // A ret of 0 means the server accepted the request. Any other value shows the server's
            // msg text as an error.
            if (resp.getRet() == 0) {
              List<EventBean> tempList = resp.getData();
              totalCount = tempList.size();
              //赋值
              mList = tempList;
              if (totalCount > 0) {
                // A first load or a refresh (isLoadMore false) builds a fresh adapter that
                // replaces all rows. Only a load-more reply with an existing adapter appends.
                if (mAdapter == null || !isLoadMore) {
                  if (isRefresh) {
                    isRefresh = false;
                  }
                  mAdapter = new EventListAdapter(mList);
                  mRecyclerView.setAdapter(mAdapter);
                } else {
                  isLoadMore = false;
                  mAdapter.addItem(mList);
                }
                // The listener is set again after every successful page, so it applies to
                // whichever adapter is current. A tapped row opens the detail screen with that
                // event's id.
                mAdapter.setOnItemClickListener(
                    new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                      @Override
                      public void onItemClick(View view, EventBean data, int position) {
                        Intent intent = new Intent(EventListActivity.this, EventDetailActivity.class);
                        intent.putExtra("id", data.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                      }

                    });
              } else {
                // isHasData becomes true once load-more has been triggered. After that, an empty
                // page leaves the rows already shown in place instead of showing the no-data view.
                if (!isHasData) {
                  mEmptyLayout.setVisibility(View.VISIBLE);
                  mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                  mEmptyLayout.setNoDataContent(getString(R.string.txt_no_event_data));
                }
              }
            } else {
              mEmptyLayout.setVisibility(View.VISIBLE);
              mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
              mEmptyLayout.setErrorMessage(resp.getMsg());
            }
          }

          @Override public void onFailure(Object result) {
            hud.dismiss();
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
          }
        }));
  }

  @Override public void onRefresh() {
    // Both the refresh and load-more work run after an 800 ms delay on the view's message queue.
    mRecyclerView.postDelayed(new Runnable() {
      @Override public void run() {
        isRefresh = true;
        POS = 0;
        if (mList.size() > 10) {
          mList.clear();
        }
        // Outside of load-more, the "no more" footer state is cleared so paging can resume after
        // the refresh.
        if (!isLoadMore) {
          mRecyclerView.setNoMore(false);
          mRecyclerView.loadMoreComplete();
        }
        // Clearing isLoadMore makes the reply replace the adapter instead of appending to it.
        isLoadMore = false;
        loadData();
        // This runs right after the request is sent, not after the reply arrives.
        mRecyclerView.refreshComplete();
      }
    }, 800);

  }

  @Override public void onLoadMore() {
    mRecyclerView.postDelayed(new Runnable() {
      @Override public void run() {
        isHasData = true;
        // Example: a first page of 10 rows gives totalCount 10, so a request is sent with pos=10.
        // A page of 7 rows marks the list as having no more rows and sends nothing.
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
    // This runs at once, before the delayed runnable, so the loadData inside the runnable already
    // sees the raised offset.
    POS += 10;
  }
}
