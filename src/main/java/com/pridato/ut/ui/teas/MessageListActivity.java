/*
 * Shows the messages for an event whose id comes from the "event_id" extra, lets a logged-in user
 * post one, and pages through more. onCreate binds the layout, wires the list and the send button,
 * then calls loadData, which fetches the first page and replaces mDetailData. When the adapter
 * asks for more, a null placeholder row is appended and loadMoreData requests the same URL with
 * pos set to mIndex. That response drops the placeholder, appends the page and advances mIndex by
 * 20. A page shorter than 20 entries turns off further loading, and a successful send clears the
 * input and reloads from the first page.
 */
package com.pridato.ut.ui.teas;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.adapter.TeaMessageAdapter;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.MessageListBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.ActyMessageBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 留言列表
 */
public class MessageListActivity extends BaseActivity {

    private CustomXRecyclerView rvContent;
    private TeaMessageAdapter mMessageAdapter;
    /**
     * Overwritten in onCreate from the "event_id" extra before any request is built.
     */
    private String event_id = "0";
    /**
     * Backs the adapter; a trailing null entry is the loading placeholder row during a page load.
     */
    private List<MessageListBean.DataBean> mDetailData = new ArrayList<>();
    private MessageListBean messageListBean= new MessageListBean();
    /**
     * Offset sent as pos on the next page request; loadData resets it to 20, so load-more asks for
     * pos 20, then 40, and so on.
     */
    private int mIndex = 20;
    private ActyMessageBinding mMessageBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView reads its views, and event_id must be set before
        // loadData builds its URL.
        mMessageBinding = DataBindingUtil.setContentView(this, R.layout.acty_message);
        event_id=getIntent().getStringExtra("event_id");
        initView();
        loadData();
    }

    private void initView() {

        mMessageBinding.btnTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       rvContent = mMessageBinding.customXRecyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直线性
        rvContent.setLayoutManager(linearLayoutManager);//布局管理器设置到索引列表上
        mMessageBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getToken() == null || BaseApplication.getToken().equals("")) {
                    DialogUtils.newNotLoginDialog(MessageListActivity.this);
                } else {
                    btnSend();
                }
            }
        });
        mMessageAdapter = new TeaMessageAdapter(this, rvContent);//创造适配器
        rvContent.setAdapter(mMessageAdapter);//消息内容列表加载适配器
        mMessageAdapter.setData(mDetailData);//适配器设置数据，即有几条消息
        refreshAndLoadData();//刷新与加载事件
        // The list is still empty here, so this always turns off load-more at startup; loadData
        // repeats the check once the first page arrives.
        if (mDetailData.size() < 20) {
            mMessageAdapter.setNoLoadMore();
        }


    }



    public void refreshAndLoadData() {
        // Pull-to-refresh reloads the first page; the list's own onLoadMore is empty because
        // paging runs through the adapter listener below.
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
               loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mMessageAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // The null entry is the placeholder row shown while the next page loads; it is
                // removed when the page response arrives or fails.
                mDetailData.add(null);
                mMessageAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });

    }



    private void loadData() {
        mIndex = 20;
        // Unlike the send request, this GET carries no auth headers.
        String url = "https://api.teahouse.example/" + "event/word/" + event_id;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoadingDialog();
                        if (rvContent != null) {
                            rvContent.refreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        try {
                            messageListBean = new Gson().fromJson(response, MessageListBean.class);
                            // A null ret throws inside the try and is caught, and finally still
                            // stops the refresh indicator.
                            if (messageListBean.getRet().equals("0")) {
                                // Replaces the list reference, so any old placeholder is dropped
                                // with the old list and the adapter is pointed at the new one.
                                mDetailData = messageListBean.getData();
                                if (mMessageAdapter != null) {
                                    mMessageAdapter.setData(mDetailData);
                                    mMessageAdapter.notifyDataSetChanged();
                                    if (mDetailData.size() < 20) {
                                        mMessageAdapter.setNoLoadMore();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success, on a non-zero ret and after a parse error, so the
                            // refresh indicator always stops.
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                            }
                        }
                    }
                });
    }

    private void loadMoreData() {
        String url = "https://api.teahouse.example/" + "event/word/"+event_id;
        OkHttpUtils.get()
                .url(url)
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request removes the placeholder so the loading row does not
                        // stay in the list.
                        removeLoadingItem();
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            messageListBean = new Gson().fromJson(response, MessageListBean.class);
                            if ("0".equals(messageListBean.getRet())) {
                                List<MessageListBean.DataBean> moreData = messageListBean.getData();
                                if (mMessageAdapter != null) {
                                    // drop the loading placeholder before appending the next page
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mMessageAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(moreData);
                                    mMessageAdapter.notifyDataSetChanged();
                                    mMessageAdapter.setLoaded();
                                }
                                // A page shorter than 20 is taken as the last one and turns off
                                // further loading.
                                if (moreData.size() < 20) {
                                    mMessageAdapter.setNoLoadMore();
                                }
                                // mIndex advances only on ret 0, so a failed or rejected page is
                                // requested again at the same pos.
                                mIndex += 20;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // After a successful page the placeholder is already gone, so this
                            // only acts when a non-zero ret or an exception left it in place.
                            removeLoadingItem();
                            if (rvContent != null) {
                              rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    private void removeLoadingItem() {
        // Removes the last entry only when it is the null placeholder, so a real message is never
        // dropped; the isEmpty check avoids reading index -1.
        if (!mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mMessageAdapter.notifyDataSetChanged();
            mMessageAdapter.setLoaded();
        }
    }





    private void btnSend() {
        String msg = mMessageBinding.edMessage.getText().toString();
        // Only an empty string is rejected; text made only of spaces is still sent.
        if (msg.isEmpty()) {
            ToastUtil.toast2_bottom(this, "留言内容不能为空");
        } else {
            showLoadingDialog();
            String url = "https://api.teahouse.example/" + "event/createWord";
            // Posts event_id and content with the auth headers; the click handler has already
            // checked that a token exists.
            OkHttpUtils.post().url(url).headers(BaseApplication.getHeaders())
                    .addParams("event_id", event_id)
                    .addParams("content", msg)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideLoadingDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    hideLoadingDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On ret 0 the input is cleared and the first page reloaded so the new
                        // message appears; otherwise the server's msg is shown.
                        if (jsonObject.getString("ret").equals("0")) {
                            ToastUtil.toast2_bottom(MessageListActivity.this, "发送成功");
                            mMessageBinding.edMessage.setText("");
                            loadData();
                        } else {
                            ToastUtil.toast2_bottom(MessageListActivity.this, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Also hides the dialog when the response is not valid JSON and the try
                        // exits early.
                        hideLoadingDialog();
                    }
                }
            });
        }
    }



   }
