/*
 * Shows a paged list of market orders fetched from a remote endpoint and filtered by a status
 * string. initSuccessView builds the view once and starts the first getData call. Each successful
 * first-page response builds a new adapter through initRecView. Pull-to-refresh resets page to 1,
 * and load-more increments page and appends rows through getMoreData. The fields status and page
 * are shared by every request path: the bottom filter popup, the refresh listener and the EventBus
 * reload all set them before calling getData.
 */
package com.pridato.ut.fragment.user.myOrder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentMyorderList2Binding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.OvershootInLeftAnimator;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps one inflated view and binding, reused across initSuccessView calls, and receives EventBus
 * messages between onCreate and onDestroy.
 */
public class myOrderList extends BaseFragment implements View.OnClickListener {
    FragmentMyorderList2Binding binding;
    View view;
    /**
     * Holds the list built from the last first-page response; load-more rows are appended through
     * linBaseadapter.setMoreDatas instead of being assigned here.
     */
    private List<JSONObject> list;
    /**
     * One-based page number sent as the page query parameter; getMoreData moves it back by one on
     * failure or an empty result, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Filter sent as the status query parameter; starts as "0", which the fifth popup item also
     * selects, while items one to four select "1" to "4".
     */
    private String status="0";
    private PopupWindow sharePopupWindow;
    private LinBaseadapter linBaseadapter;
    @Override
    public void initData() {
        // Only switches the loading layout to its success view; the first request is started in
        // initSuccessView.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so no events reach the subscriber after the fragment
        // is destroyed.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * POSTING runs this on the thread that posted the message; only a message whose close string
     * equals the literal below triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        // Reloads the first page with the current status filter.
        if (msg.getClose().equals("myOrderList刷新")) {
            LogUtils.sf("myOrderList刷新");
            if (!StringUtil.isEmpty(status)) {
                page = 1;
                getData(status);
            }
        }
    }

    @Override
    public View initSuccessView() {
        // Inflation, binding, listeners and the first request happen only on the first call; later
        // calls return the cached view, so the loaded rows and current filter remain.
        if (view==null){
            view = View.inflate(getActivity(), R.layout.fragment_myorder_list2, null);
            binding = DataBindingUtil.bind(view);
            binding.btnTitleCatogery.setOnClickListener(this);
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvBarTitle.setText("市集订单");
            binding.orderList.setHasFixedSize(true); //RecyclerView尺寸不随内容变化
            binding.orderList.setItemAnimator(new OvershootInLeftAnimator());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.orderList.setLayoutManager(mLayoutManager);
            binding.content.setBackgroundResource(R.color.white);
            // The first load uses the default status "0" and page 1.
            getData(status);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the host activity, and the category button opens the status
        // filter popup.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_catogery:
                initOptionView();
                break;
        }
    }

    /**
     * A new adapter is built around the given list each time a first page arrives, so a refresh or
     * filter change replaces the old rows rather than appending to them; the loading listener is
     * attached again each time.
     */
    private void initRecView(List<JSONObject> list) {
        linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, list, R.layout.item_myorder) {

            // Binds one order object; optString and optInt return "" or 0 for missing keys, so a
            // missing status gives an empty label and hides the pay row.
            public void convert(ViewHolder holder, JSONObject object) {
                holder.setText(R.id.order_num, "订单号:"+object.optString("order_num"))
                        .setText(R.id.status, swichStatus(object.optInt("status")))
                        .setText(R.id.total_amount, object.optString("total_amount"))
                ;
                // Only status 1 shows the pay row; the else branch must set it back to GONE
                // because holders are reused and may still show the row from an earlier status-1
                // order.
                if(object.optInt("status")==1){
                    holder.getView(R.id.ll_gotopay).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_gotopay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity,ActicityDetails.class);
                            intent.putExtra("order_id", object.optString("order_id"));
                            intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOTOPAYFRAGMENT);
                            startActivityForResult(intent,111);
                        }
                    });
                }else{
                    holder.getView(R.id.ll_gotopay).setVisibility(View.GONE);
                }
                // Only orders carrying a list array get their thumbnail strip rebuilt.
                if (object.optJSONArray("list")!=null)
                SetImageLayout( object.optJSONArray("list"), (LinearLayout) holder.getView(R.id.image_layout));
                // A tap on the thumbnail strip opens the same detail screen, with request code
                // 10001, as a row click.
                holder.getView(R.id.image_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity,ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                        intent.putExtra("order_id", object.optString("order_id"));
                        startActivityForResult(intent,10001);
                    }
                });
            }
        };
        // The cast to JSONObject holds because the adapter is created with JSONObject items.
        linBaseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() { //监听
            @Override
            public void onItemClick(Object obj, View view, int position) {
                Intent intent = new Intent(mActivity,ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                intent.putExtra("order_id", ((JSONObject)obj).optString("order_id"));
                startActivityForResult(intent,10001);
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {
            }
        });
        binding.orderList.setAdapter(linBaseadapter);
        // onRefresh resets page and rebuilds the list through getData; onLoadMore increments
        // first, so after page 1 the next request asks for page 2.
        binding.orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getData(status);
            }
            @Override
            public void onLoadMore() {
                page++;
                getMoreData(status);
            }
        });
    }

    /**
     * Clears the strip, then adds one 80dp square image per product, loading its pro_thumb
     * address; three products give three thumbnails in a row. Clearing first matters because the
     * layout comes from a reused holder.
     */
    private void SetImageLayout( JSONArray datas, LinearLayout view) {
        view.removeAllViews();
        for (int i = 0; i < datas.length(); i++) {
            SimpleDraweeView imageView = new SimpleDraweeView(UIUtils.getContext());
            BitmapUtil.display(imageView, datas.optJSONObject(i).optString("pro_thumb"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2Px(80), UIUtils.dip2Px(80));
            params.gravity = Gravity.CENTER_VERTICAL;
            // setMargins takes raw pixels, unlike the dip2Px size above.
            params.setMargins(10, 5, 10, 5);
            imageView.setLayoutParams(params);
            view.addView(imageView);
        }
    }

    /**
     * Copies each element of the response's data array in order; optJSONObject yields null for an
     * element that is not an object, and an empty array yields an empty list.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = baseBean.getJsonData().optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    /**
     * Maps status codes 1 to 5 to fixed labels; any other code, including 0 from a missing field,
     * returns an empty string.
     */
    private String swichStatus(int status) {
        String un="";
        switch (status) {
            case 1:un="待付款";break;
            case 2:un="已付款";break;
            case 3:un="已取消";break;
            case 4:un="已发货";break;
            case 5:un="已收货";break;
        }
        return un;
    }
    /**
     * Sends whatever page currently holds. Callers set it back to 1 for a fresh list.
     */
    private void getData(String status) {
        // Shows a blocking loading dialog. Both callbacks hide it and call refreshComplete, so the
        // pull-to-refresh header stops whether the request succeeds or fails.
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.shop.example/market/orderList")
                .headers(BaseApplication.getHeaders())
                .addParams("status",status)
                .addParams("page",page+"")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        binding.orderList.refreshComplete();
                        mActivity.hideLoadingDialog();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        binding.orderList.refreshComplete();
                        // A ret of 0 is treated as success; any other value shows the server
                        // message in a toast and leaves the current rows as they were.
                        if (response.getRet() == 0) {
                            list = anlyList(response);
                            initRecView(list);
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }
    /**
     * No loading dialog here; the load-more footer shows progress. With a non-empty data array the
     * rows are appended. An empty array moves page back, for example from 3 to 2, so the next
     * load-more asks for page 3 again.
     */
    private void getMoreData(String status) {
        OkHttpUtils.get().url("https://api.shop.example/market/orderList")
                .headers(BaseApplication.getHeaders())
                .addParams("status",status)
                .addParams("page",page+"")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made in onLoadMore so the failed page is requested
                        // again on the next load-more.
                        page--;
                        binding.orderList.loadMoreComplete();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (response.getRet() == 0) {
                            binding.orderList.loadMoreComplete();
                            // Checking the length before appending keeps page on the last page
                            // that returned rows.
                            if (response.getJsonData().optJSONArray("data").length()>0)
                                linBaseadapter.setMoreDatas(anlyList(response));
                            else
                                page--;
                        } else {
                            binding.orderList.loadMoreComplete();
                            page--;
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * A new popup is built on each tap of the category button. The activity window is dimmed to
     * 0.5 alpha until the dismiss listener restores 1, and the popup is shown at the bottom of the
     * fragment view.
     */
    private void initOptionView() {
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popuwindow_orderlist, null);
        sharePopupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable is dismissed by touches outside it and by
        // the back key.
        sharePopupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#e0000000"));
        sharePopupWindow.setBackgroundDrawable(dw);
        Utils.backgroundAlpha(getActivity(), 0.5f);
        sharePopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        sharePopupWindow.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        View item1 = contentView.findViewById(R.id.item1);
        View item2 = contentView.findViewById(R.id.item2);
        View item3 = contentView.findViewById(R.id.item3);
        View item4 = contentView.findViewById(R.id.item4);
        View item5 = contentView.findViewById(R.id.item5);
        View iv_item1 = contentView.findViewById(R.id.iv_item1);
        View iv_item2 = contentView.findViewById(R.id.iv_item2);
        View iv_item3 = contentView.findViewById(R.id.iv_item3);
        View iv_item4 = contentView.findViewById(R.id.iv_item4);
        View iv_item5 = contentView.findViewById(R.id.iv_item5);
        // Only the marker view matching the current status is made visible: "1" to "4" map to
        // items one to four and "0" to item five; any other value leaves the layout's own
        // visibility.
        if (status.equals("1")){
            iv_item1.setVisibility(View.VISIBLE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("2")){
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.VISIBLE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("3")){
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.VISIBLE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("4")){
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.VISIBLE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("0")){
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.VISIBLE);
        }

        // Each item dismisses the popup, stores its status and resets page to 1 before reloading,
        // so a following load-more asks for page 2 of the new filter.
        item1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "1";
                page = 1;
                getData(status);
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "2";
                page = 1;
                getData(status);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "3";
                page = 1;
                getData(status);
            }
        });

        item4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "4";
                page = 1;
                getData(status);
            }
        });

        item5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "0";
                page = 1;
                getData(status);
            }
        });

        // Restores full window alpha on every dismissal, whether from an item tap, which calls
        // dismiss, or from a touch outside.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(getActivity(), 1f);
            }
        });

    }
}
