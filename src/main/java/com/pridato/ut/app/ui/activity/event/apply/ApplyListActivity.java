/*
 * Shows the paged list of users enrolled in one event, taking the event id from the intent's "id"
 * extra under a fixed title. initData shows a progress dialog and calls loadData, which posts the
 * event id, a row offset and a page size of 10 to a fixed endpoint. It then fills or extends the
 * adapter from the reply. Refresh and load-more share the static offset POS, the size of the last
 * page and three flags. Those flags decide, when a reply arrives, whether it replaces or appends
 * rows. Tapping a user opens that user's profile.
 */
package com.pridato.ut.app.ui.activity.event.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.bean.resp.AppleUserResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.master.ProfileInfoActivity;
import com.pridato.ut.app.ui.adapter.ApplyListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends BaseListActivity {

  private List<AppleUserBean> mList = new ArrayList<>();
  private ApplyListAdapter mAdapter;
  /**
   * Public static offset sent as "pos". It is reset to 0 in init because it persists between
   * instances.
   */
  public static int POS = 0;
  private boolean isRefresh = false;
  private boolean isLoadMore = false;
  private boolean isHasData = false;
  /**
   * Number of rows in the last successful page. A value below 10 is taken to mean no further page
   * exists.
   */
  private int totalCount = 0;

  private String event_id = "0";

  @BindView(R.id.tv_title_bar)
  TextView tvTitleBar;

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    POS = 0;
    initToolBar();
    showOrHideToolBarNavigation(true);
    tvTitleBar.setVisibility(View.VISIBLE);
    tvTitleBar.setText(R.string.tit_enrolled);
    configRecycleView(mRecyclerView, new LinearLayoutManager(this), false);
  }

  @Override
  public String returnToolBarTitle() {
    return null;
  }

  @Override
  public void initData() {
    // The "id" extra carries the event id and may be null when the launcher omits it.
    event_id = getIntent().getStringExtra("id");
    hud.show();
    loadData();
  }

  private void loadData() {
    String url = "https://www.service.example/api/v2/event/enrolled/users";
    RequestParams params = new RequestParams();
    params.put("event_id", event_id);
    params.put("pos", Integer.toString(POS));
    params.put("perPageNum", Integer.toString(10));
    OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
        new ResultCallbackHandle(new ResultCallback() {
          @Override
          public void onSuccess(Object result) {
            hud.dismiss();
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // The reply is parsed as JSON. A ret of 0 carries the user list, and any other value
            // shows the server's msg as an error.
            AppleUserResponse resp = GsonHelper.GsonToBean(result.toString(), AppleUserResponse.class);
            if (resp.getRet() == 0) {
              List<AppleUserBean> tempList = resp.getData();
              totalCount = tempList.size();
              //赋值
              mList = tempList;
              if (mList.size() > 0) {
                // A first load or refresh builds a new adapter that replaces every row. A
                // load-more reply with an existing adapter appends instead and clears the
                // load-more flag.
                if (mAdapter == null || !isLoadMore) {
                  if (isRefresh) {
                    isRefresh = false;
                  }
                  mAdapter = new ApplyListAdapter(mList);
                  mRecyclerView.setAdapter(mAdapter);
                } else {
                  isLoadMore = false;
                  mAdapter.addItem(mList);
                }
                // The listener is set on every successful page so the current adapter always has
                // one. It passes the user's id to ProfileInfoActivity.
                mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<AppleUserBean>() {
                  @Override
                  public void onItemClick(View view, AppleUserBean data, int position) {
                    Intent intent = new Intent(ApplyListActivity.this, ProfileInfoActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                  }

                });
              } else {
                // An empty page shows the no-data view only before any load-more has run. Later,
                // the rows already loaded stay visible.
                if (!isHasData) {
                  mEmptyLayout.setVisibility(View.VISIBLE);
                  mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                  mEmptyLayout.setNoDataContent(getString(R.string.txt_no_apply_data));
                }
              }
            } else {
              mEmptyLayout.setVisibility(View.VISIBLE);
              mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
              mEmptyLayout.setErrorMessage(resp.getMsg());
            }
          }

          @Override
          public void onFailure(Object result) {
            hud.dismiss();
            // Only the error type is set here. The progress dialog is dismissed so the screen does
            // not stay blocked.
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
          }
        }));
  }

  @Override
  public void onRefresh() {
    mRecyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // After 800 ms, the refresh starts from offset 0. With isLoadMore cleared, the reply
        // replaces the adapter.
        isRefresh = true;
        POS = 0;
        if (mList.size() > 10) {
          mList.clear();
        }
        // Resets the "no more" footer so paging can restart after the refresh, unless a load-more
        // is still marked in progress.
        if (!isLoadMore) {
          mRecyclerView.setNoMore(false);
          mRecyclerView.loadMoreComplete();
        }
        isLoadMore = false;
        loadData();
        // Refresh is marked complete as soon as the request is sent, without waiting for the
        // reply.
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
        // Example: the last page had 10 rows, so POS is already 10 and the next request asks from
        // row 10. A shorter page ends paging without a request.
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
    // The offset rises immediately, before the delayed runnable runs.
    POS += 10;
  }
}
