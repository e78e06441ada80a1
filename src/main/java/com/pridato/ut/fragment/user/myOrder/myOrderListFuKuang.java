/*
 * Shows market orders from the orderList endpoint in a paged XRecyclerView, filtered by a status
 * code the user picks from a bottom popup. The view is inflated once in initSuccessView, which
 * starts getData. getData always fetches page 1 and builds a fresh adapter through initRecView,
 * whose loading listener then drives refresh (getData) and load-more (getMoreData). The page and
 * status fields are shared by all these paths: load-more raises page before requesting and lowers
 * it when nothing is appended, and the popup items overwrite status before reloading. An EventBus
 * event, subscribed between onCreate and onDestroy, also reloads page 1 with the current status.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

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

public class myOrderListFuKuang extends BaseFragment implements View.OnClickListener{
    /**
     * Root view, inflated only on the first initSuccessView call and returned unchanged
     * afterwards; it is also the anchor for the filter popup.
     */
    View view;
    /**
     * Binding over view; set only once initSuccessView has run, and every network callback below
     * uses it.
     */
    FragmentMyorderList2Binding binding;
    /**
     * A new popup is built on each filter-button press; the field holds the latest one so the item
     * listeners can dismiss it.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Replaced by each successful page-1 load; getMoreData appends to whichever adapter is
     * current.
     */
    private LinBaseadapter linBaseadapter;
    private List<JSONObject> list;
    /**
     * 1-based page number sent with each request. onLoadMore raises it before getMoreData, which
     * lowers it again on error, non-zero ret or an empty page, so the next load-more asks for the
     * same page. Example: page 2 shown, scroll down, page 3 requested, empty reply, page back to
     * 2.
     */
    private int page = 1;
    /**
     * Current filter code sent as the status parameter: "1" to "4" from the first four popup
     * items, "0" from the fifth. It also decides which check mark the popup shows.
     */
    private String status = "1";
    @Override
    public void initData() {
        // Marks the loading layout as loaded straight away; the order request is started from
        // initSuccessView instead, under its own loading dialog.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the subscriber does not stay on the default
        // bus after the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * POSTING runs this handler synchronously on whatever thread posts the event, and getData then
     * shows the loading dialog from that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        // Reloads the first page with the filter selected in the popup.
        if (msg.getClose().equals("myOrderList刷新")){
            LogUtils.sf("myOrderList刷新");
            if (!StringUtil.isEmpty(status))
            getData(status);
        }
    }
    @Override
    public View initSuccessView() {
        // Inflate and wire the list once; later calls reuse the cached view, so the first request
        // below is not repeated.
        if ((null) == view) {
            view = View.inflate(getActivity(), R.layout.fragment_myorder_list2, null);
                binding = DataBindingUtil.bind(view);
            binding.btnTitleCatogery.setOnClickListener(this);
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvBarTitle.setText("市集订单");
            binding.orderList.setHasFixedSize(true);
            binding.orderList.setItemAnimator(new OvershootInLeftAnimator());
            // Vertical linear layout; XRecyclerView's pull-to-refresh and load-more only act after
            // initRecView sets the loading listener.
            LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.orderList.setLayoutManager(layoutManager);
            binding.content.setBackgroundResource(R.color.white);
            // First load uses filter "1", matching the field's initial value, so the popup check
            // mark and reload events agree with what is shown.
            getData("1");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Back closes the host activity; the category button opens the status filter popup.
        switch (v.getId()) {
            case R.id.btn_title_back:
                // 返回
                getActivity().finish();
                break;
            case R.id.btn_title_catogery:
                initOptionView();
                break;
            default:
                break;
        }
    }
    /**
     * Builds a new adapter over the given page-1 list and sets it, together with the refresh and
     * load-more listener, each time a first page arrives. The listener reads the status field, so
     * refresh and load-more keep the filter last chosen.
     */
    private void initRecView(final List<JSONObject> list) {
        linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, list, R.layout.item_myorder) {
            @Override
            public void convert(ViewHolder holder, final JSONObject object) {
                // Each row shows the order number, a label from swichStatus and the total exactly
                // as the server sent it.
                holder.setText(R.id.order_num,"订单号:"+object. optString("order_num"))
                        .setText(R.id.status, swichStatus(object.optInt("status")))
                        .setText(R.id.total_amount,  object.optString("total_amount"));
                // The pay area is set visible for status 1 and gone otherwise on every bind,
                // because recycled rows keep the visibility set for their previous order.
                if (object.optInt("status")==1) {
                    //待付款
                    holder.getView(R.id.ll_gotopay).setVisibility(View.VISIBLE);
                // Opens the payment screen in ActicityDetails for this order id, with request code
                // 111.
                holder.getView(R.id.rl_gotopay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity,ActicityDetails.class);
                        intent.putExtra("order_id",object.optString("order_id"));
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOTOPAYFRAGMENT);
                        startActivityForResult(intent,111);
                    }
                });
                }else{
                    holder.getView(R.id.ll_gotopay).setVisibility(View.GONE);
                }
                //初始化商品图片
                if (object.optJSONArray("list")!=null)
                SetImageLayout(object.optJSONArray("list"),(LinearLayout) holder.getView(R.id.image_layout));
                // Tapping the thumbnail strip opens the same order-detail screen as the row click
                // below, with request code 10001.
                holder.getView(R.id.image_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity,ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                        intent.putExtra("order_id",object.optString("order_id"));
                        startActivityForResult(intent,10001);
                    }
                });
            }
        };
        // Row click opens the order detail for the clicked item's order_id; long click does
        // nothing.
        linBaseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                intent.putExtra("order_id", ((JSONObject) object).optString("order_id"));
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onItemLongClick(Object object, View view, int position) {

            }
        });

        binding.orderList.setAdapter(linBaseadapter);
        // Refresh resets page to 1 before getData; load-more increments first so getMoreData
        // requests the next page.
        binding.orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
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
     * Rebuilds the thumbnail strip from each element's pro_thumb URL. Clearing first matters
     * because rows are recycled and would otherwise keep the previous order's images. Each image
     * is an 80dp square, vertically centred, with 10px side and 5px top and bottom margins; an
     * empty array leaves the strip empty.
     */
    private void SetImageLayout(JSONArray jsonArray, LinearLayout layout){
        layout.removeAllViews();
        for (int j = 0; j < jsonArray.length(); j++) {
            SimpleDraweeView draweeView = new SimpleDraweeView(UIUtils.getContext());
            BitmapUtil.display(draweeView, jsonArray.optJSONObject(j).optString("pro_thumb"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(80), UIUtils.dip2Px(80));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(10, 5, 10, 5);
            draweeView.setLayoutParams(layoutParams);
            layout.addView(draweeView);
        }
    }
    /**
     * Copies the data array of the response JSON into a new list in server order; both callers
     * reach it only when ret is 0.
     */
    private List<JSONObject>  anlyList(JsonBaseBean response) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray jsonArray = response.getJsonData().optJSONArray("data");
        for (int j=0;j<jsonArray.length();j++){
            list.add(jsonArray.optJSONObject(j));
        }
        return list;
    }

    /**
     * Maps server status codes 1 to 5 to their display labels; any other code, including the "0"
     * filter, gives an empty string.
     */
    private String  swichStatus(int state) {
        String status="";
        switch (state) {
            case 1:
                status="待付款";
                break;
            case 2:
                status="待发货";
                break;
            case 3:
                status="已取消";
                break;
            case 4:
                status="待收货";
                break;
            case 5:
                status="已收货";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Requests page 1 for the given filter under a loading dialog. On ret 0 the parsed list
     * replaces both the list field and the adapter; otherwise the server message is toasted and
     * the old list stays. Both callbacks call refreshComplete so the pull-to-refresh header is
     * released.
     */
    private void getData(String status) {
        // the list is always rebuilt from the first page
        page = 1;
        mActivity.showLoadingDialog();
        // status and page go as query parameters; request headers come from BaseApplication.
        OkHttpUtils.get()
                .url("https://api.market.example/market/orderList")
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
     * Fetches the page already set by onLoadMore and appends it to the current adapter, with no
     * loading dialog. Example: at page 3, ret 0 with five items appends them and keeps page 3;
     * with zero items page returns to 2, as it does on error or non-zero ret.
     */
    private void getMoreData(String status) {
        OkHttpUtils.get()
                .url("https://api.market.example/market/orderList")
                .headers(BaseApplication.getHeaders())
                .addParams("status",status)
                .addParams("page",page+"")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page--;
                        binding.orderList.loadMoreComplete();
                        super.onError(call, e, id);

                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (response.getRet() == 0) {
                            binding.orderList.loadMoreComplete();
                            // Only non-empty pages are appended; an empty page is treated as the
                            // end and the page number is rolled back.
                            if (response.getJsonData().optJSONArray("data").length()>0)
                                linBaseadapter.setMoreDatas(anlyList(response));
                            else
                                page--;
                        } else {
                            page--;
                            binding.orderList.loadMoreComplete();
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }
    /**
     * Shows the filter popup from the bottom of the fragment's view, dims the activity behind it
     * and marks the current filter. Each item dismisses the popup, stores its code in status and
     * reloads page 1; any dismissal restores full opacity.
     */
    private void initOptionView() {
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_orderlist, null);
        sharePopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置点击外部可以关闭
        sharePopupWindow.setFocusable(true);
        //设置弹窗之外的背景颜色
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#e0000000"));
        sharePopupWindow.setBackgroundDrawable(dw);
        //设置背景透明度
        Utils.backgroundAlpha(getActivity(), 0.5f);
        //设置动画
        sharePopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // view serves as the anchor, so this needs initSuccessView to have run first.
        sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        View item1=contentView.findViewById(R.id.item1);
        View item2=contentView.findViewById(R.id.item2);
        View item3=contentView.findViewById(R.id.item3);
        View item4=contentView.findViewById(R.id.item4);
        View item5=contentView.findViewById(R.id.item5);
        View iv_item1=contentView.findViewById(R.id.iv_item1);
        View iv_item2=contentView.findViewById(R.id.iv_item2);
        View iv_item3=contentView.findViewById(R.id.iv_item3);
        View iv_item4=contentView.findViewById(R.id.iv_item4);
        View iv_item5=contentView.findViewById(R.id.iv_item5);
            // Exactly one check mark is made visible, chosen from status; a code outside these
            // five leaves all marks as inflated.
            if (status.equals("1")) {
                iv_item1.setVisibility(View.VISIBLE);
                iv_item2.setVisibility(View.GONE);
                iv_item3.setVisibility(View.GONE);
                iv_item4.setVisibility(View.GONE);
                iv_item5.setVisibility(View.GONE);
            }else if (status.equals("2")) {
                iv_item1.setVisibility(View.GONE);
                iv_item2.setVisibility(View.VISIBLE);
                iv_item3.setVisibility(View.GONE);
                iv_item4.setVisibility(View.GONE);
                iv_item5.setVisibility(View.GONE);
            }else if (status.equals("3")) {
                iv_item1.setVisibility(View.GONE);
                iv_item2.setVisibility(View.GONE);
                iv_item3.setVisibility(View.VISIBLE);
                iv_item4.setVisibility(View.GONE);
                iv_item5.setVisibility(View.GONE);
            }else if (status.equals("4")) {
                iv_item1.setVisibility(View.GONE);
                iv_item2.setVisibility(View.GONE);
                iv_item3.setVisibility(View.GONE);
                iv_item4.setVisibility(View.VISIBLE);
                iv_item5.setVisibility(View.GONE);
            }else if (status.equals("0")) {
                iv_item1.setVisibility(View.GONE);
                iv_item2.setVisibility(View.GONE);
                iv_item3.setVisibility(View.GONE);
                iv_item4.setVisibility(View.GONE);
                iv_item5.setVisibility(View.VISIBLE);
            }
        // Items map to codes in order: item1 to item4 send "1" to "4", item5 sends "0".
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status="1";
                getData(status);
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status="2";
                getData(status);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status="3";
                getData(status);
            }
        });
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status="4";
                getData(status);
            }
        });
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status="0";
                getData(status);
            }
        });
        // Fires for item taps as well as outside taps, since both dismiss the popup, and undoes
        // the 0.5 dim set above.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(getActivity(), 1f);
            }
        });
    }

}
