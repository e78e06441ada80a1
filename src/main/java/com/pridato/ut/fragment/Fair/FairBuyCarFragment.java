/*
 * Shows the market shopping cart: fetches the cart from the server, lists it in a RecyclerView and
 * keeps a running total of the checked items. Every handler shares the fields list (the
 * ShoppingBean rows) and totalprice (the sum of checked row subtotals). Taps and swipes change the
 * total step by step and send the change to the server; a full reload only happens in getNetData,
 * which runs on each onResume once the view exists. The pay button hands the checked ids and
 * quantities to the payment screen.
 */
package com.pridato.ut.fragment.Fair;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.ShoppingBean;
import com.pridato.ut.bean.ShoppingCarNumberBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentFairbuycarBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DividerGridItemDecoration;
import com.pridato.ut.utils.KeyBoardUtils;
import com.pridato.ut.utils.LinDialog;
import com.pridato.ut.utils.MyMath;
import com.pridato.ut.utils.OvershootInLeftAnimator;
import com.pridato.ut.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易市场  购物车
 */

public class FairBuyCarFragment extends BaseFragment implements View.OnClickListener {

    private LinBaseadapter baseadapter;
    private RecyclerTouchListener onTouchListener;
    private ArrayList<String> mData;
    /**
     * Running sum of getSingiltotal() over checked rows. The per-row checkbox and the quantity
     * buttons add or subtract deltas here, while the header checkbox, iniListView and
     * UpdataShoppingCar2 rebuild or rebalance it, so every path that changes a checked row's
     * quantity or flag must adjust it.
     */
    private double totalprice = 0.00;
    /**
     * Raw list holding only ShoppingBean items. It is rebuilt by iniListView, and adapter
     * positions index straight into it (swipe delete, pay loop).
     */
    private List list;
    private boolean allcheck = true;
    FragmentFairbuycarBinding binding;
    View view;
    /**
     * Request code for the payment screen started from the pay button; item detail screens use
     * request code 1 instead.
     */
    private int GOTOPAY = 1123;

    @Override
    public void initData() {
        // Marks the loading layout as loaded without any request; the cart itself is fetched in
        // onResume.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        view = View.inflate(mActivity, R.layout.fragment_fairbuycar, null);
        // init() must run here, right after inflation, because it binds the views that every later
        // method reads through binding.
        init();

        return view;
    }

    private void init() {

        binding = DataBindingUtil.bind(view);
        // Only API level 20 falls in this range (above KitKat's 19, below 21); on it the container
        // is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
            binding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);

        }
        binding.tvBarTitle.setText("购物车");

        binding.btnTitleCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
        binding.btnTitleCheckBox.setText("全选");
        binding.btGoPay.setOnClickListener(this);
        binding.btnTitleBack.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recView.setLayoutManager(layoutManager);
        binding.recView.addItemDecoration(new DividerGridItemDecoration(mActivity));
        binding.recView.setItemAnimator(new OvershootInLeftAnimator(1f));

        // The listener is built once here but attached only between onResume and onPause.
        onTouchListener = new RecyclerTouchListener(getActivity(), binding.recView);
        onTouchListener
                .setIndependentViews(R.id.option)
                .setViewsToFade(R.id.option)
                .setSwipeOptionViews(R.id.add)
                .setSwipeable(R.id.rowFB, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // position is the adapter position, which matches the index in list
                        // because the adapter was built over that same list.
                        String id = ((ShoppingBean) list.get(position)).getPro_id();
                        deleteOne(id, position);

                    }
                });

        binding.btnTitleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flags are changed and the total is summed again here. notifyDataSetChanged
                // rebinds every row, so the checkboxes show the new state.
                if (isChecked) {
                    for (int i = 0; i < list.size(); i++) {
                        ((ShoppingBean) list.get(i)).setIs_check(true);
                    }
                    baseadapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        ((ShoppingBean) list.get(i)).setIs_check(false);
                    }
                    baseadapter.notifyDataSetChanged();
                }
                // The total is rebuilt from scratch rather than adjusted, so it stays correct
                // whatever rows were checked before. Example: subtotals 25.00 (checked) and 10.00
                // (unchecked), then check all: 25.00 + 10.00 gives ¥ 35.00.
                totalprice = 0.00;
                for (int i = 0; i < list.size(); i++) {
                    if (((ShoppingBean) list.get(i)).is_check()) {
                        totalprice += MyMath.round(((ShoppingBean) list.get(i)).getSingiltotal(), 2);
                    }
                }
                DecimalFormat df = new DecimalFormat("0.00");
                binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));
            }
        });
    }


    /**
     * Rebuilds the cart from the server's data array. Every row starts checked, so the initial
     * total is the sum of all subtotals, and a new adapter is created each call.
     */
    private void iniListView(JSONArray jsonArray) {
        totalprice = 0.00;
        // A fresh list replaces the old one, so rows held by the previous adapter are no longer
        // referenced by the handlers.
        list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {

            ShoppingBean shoppingBean = new ShoppingBean();
            shoppingBean.setPro_name(jsonArray.optJSONObject(i).optString("pro_name"));
            shoppingBean.setPro_id(jsonArray.optJSONObject(i).optString("pro_id"));
            shoppingBean.setPro_market_price(jsonArray.optJSONObject(i).optDouble("pro_market_price"));
            shoppingBean.setPro_price(jsonArray.optJSONObject(i).optDouble("pro_price"));
            shoppingBean.setPro_thumb(jsonArray.optJSONObject(i).optString("pro_thumb"));
            shoppingBean.setPro_number(jsonArray.optJSONObject(i).optInt("pro_number"));
            // Subtotal is quantity times unit price rounded to two places, for example 3 × 12.50 =
            // 37.50.
            shoppingBean.setSingiltotal(MyMath.round(shoppingBean.getPro_number() * shoppingBean.getPro_price(), 2));
            shoppingBean.setIs_check(true);
            // Summed unrounded here and rounded only for display on the next lines.
            totalprice += shoppingBean.getSingiltotal();
            list.add(shoppingBean);
        }

        DecimalFormat df = new DecimalFormat("0.00");
        binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));
        //初始化适配器
        baseadapter = new LinBaseadapter<ShoppingBean>(mActivity, list, R.layout.item_fairbuycar) {
        @Override
            public void convert(final ViewHolder holder, final ShoppingBean bean) {
                SimpleDraweeView car_iv = holder.getView(R.id.car_iv);
                BitmapUtil.display(car_iv, bean.getPro_thumb());
                DecimalFormat df = new DecimalFormat("0.00");
                holder.setText(R.id.pro_name, bean.getPro_name())
                        .setText(R.id.pro_market_price, "\u00A5  " + df.format(bean.getPro_price()))
                        .setText(R.id._edt, bean.getPro_number() + "");
                final TextView _edit = holder.getView(R.id._edt);
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // The old listener is cleared before setChecked so restoring the saved state does
                // not fire the previous listener, which could belong to another bean, and add or
                // subtract a subtotal a second time.
                checkBox.setOnCheckedChangeListener(null);
                if (bean.is_check()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                holder.getView(R.id._del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quantity never drops below 1 through this button; removing an item is
                        // done by the swipe option instead.
                        if (bean.getPro_number() <= 1) {
                            ToastUtil.toast1_center(getActivity(), "数量至少为1");
                        } else {
                            bean.setPro_number(bean.getPro_number() - 1);
                            _edit.setText(bean.getPro_number() + "");
                            // Sends a delta of -1 with variable "1"; the local count is already
                            // changed and is not rolled back if the request fails.
                            UpdataShoppingCar(bean.getPro_id(), bean.getPro_name(), -1);

                            if (checkBox.isChecked()) {
                                // The total moves by one unit price, since the quantity fell by
                                // exactly one. Example: price 12.50, quantity 3 to 2, total 37.50
                                // to 25.00.
                                totalprice -= MyMath.round(bean.getPro_price(), 2);
                                DecimalFormat df = new DecimalFormat("0.00");
                                binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));
                            }
                            // The subtotal is recomputed after the total change, so a later
                            // uncheck subtracts the new value.
                            bean.setSingiltotal(MyMath.round(bean.getPro_price() * bean.getPro_number(), 2));
                        }
                    }
                });
                holder.getView(R.id._edt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.toast1_center(getActivity(), "_edt");
                    }
                });
                holder.getView(R.id._add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the minus button: the quantity goes up by one, a delta of +1
                        // goes to the server, and a checked row adds one unit price to the total.
                        bean.setPro_number(bean.getPro_number() + 1);
                        _edit.setText(bean.getPro_number() + "");
                        UpdataShoppingCar(bean.getPro_id(), bean.getPro_name(), 1);

                        if (checkBox.isChecked()) {
                            totalprice += MyMath.round(Double.valueOf(bean.getPro_price()), 2);
                            DecimalFormat df = new DecimalFormat("0.00");
                            binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));
                        }
                        bean.setSingiltotal(MyMath.round(bean.getPro_price() * bean.getPro_number(), 2));
                    }
                });
                // Toggling a row adds or removes its whole subtotal. Example: subtotal 25.00 and
                // total 35.00; uncheck gives 10.00, check again gives 35.00.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            bean.setIs_check(true);
                            totalprice += MyMath.round(bean.getSingiltotal(), 2);
                            DecimalFormat df = new DecimalFormat("0.00");
                            binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));

                        } else {
                            bean.setIs_check(false);
                            totalprice -= MyMath.round(bean.getSingiltotal(), 2);
                            DecimalFormat df = new DecimalFormat("0.00");
                            binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));
                        }
                    }
                });

                // A tap on the quantity opens the number dialog with the row's current values.
                holder.getView(R.id._edt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initEditText(bean.getPro_id(), bean.getPro_name(), bean.getPro_number(), bean);
                    }
                });

                // A tap on the row body opens the product detail page for this pro_id through the
                // host activity.
                holder.getView(R.id.item_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id",  bean.getPro_id());
                        mActivity.startActivityForResult(intent, 1);
                    }
                });
            }
        };

        baseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                intent.putExtra("pro_id", ((ShoppingBean) obj).getPro_id());
                mActivity.startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {

            }
        });
        //设置适配器
        binding.recView.setAdapter(baseadapter);
        // Turns off the RecyclerView's scroll-container flag.
        binding.recView.setScrollContainer(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and removed on every pause, so the swipe listener is attached at
        // most once at a time.
        binding.recView.addOnItemTouchListener(onTouchListener);

        // view is null until initSuccessView has inflated the layout, and getNetData needs the
        // binding made there.
        if (view != null) {
            getNetData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.recView.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            case R.id.bt_goPay:
                // Checked rows are joined with a trailing comma each. Example: p1 checked with
                // quantity 2, p2 unchecked, p3 checked with quantity 1 give ids "p1,p3," and
                // numbers "2,1,".
                String ids = "";
                String numbers = "";
                // The null check lets the button work before the first load, when list is still
                // null and both strings stay empty.
                for (int i=0;list != null && i<list.size();i++){
                    if (((ShoppingBean) list.get(i)).is_check()) {
                        ids += (((ShoppingBean) list.get(i)).getPro_id()+",");
                        // Stores the pro_id under "sessuss_id" only when the row at index 0 is
                        // checked; when it isn't, nothing is written.
                        if (i==0){
                            SPUtils.put(mActivity,"sessuss_id", ((ShoppingBean) list.get(i)).getPro_id());
                        }
                        numbers += (((ShoppingBean) list.get(i)).getPro_number()+",");
                    }
                }

                // Both strings grow together, so either being empty means no row is checked.
                if (ids.isEmpty()||numbers.isEmpty()){
                    ToastUtil.toast2_bottom(getActivity(), "没有选择任何商品");
                }else {
                    Intent intent = new Intent(mActivity, ActicityDetails.class);
                    intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOPAY);
                    intent.putExtra("pro_id", ids);
                    intent.putExtra("pro_number", numbers);
                    intent.putExtra("gogogo",1);
                    startActivityForResult(intent,GOTOPAY);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Copies each element of the response's "data" array into a list of JSONObject, in order.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray jsonArray = baseBean.getJsonData().optJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.optJSONObject(i));
        }
        return list;
    }

    /**
     * Opens a dialog for typing an exact quantity. Only a valid non-zero entry dismisses it and
     * sends the new count through UpdataShoppingCar2.
     */
    private void initEditText(final String pro_id, final String pro_name, final int pro_number, final ShoppingBean bean) {
        LinDialog.showDialog(mActivity, R.layout.dialog_edittext, new LinDialog.DialogListener() {
            @Override
            public void onLayout(Window window, final Dialog dialog) {
                final EditText ed_view = (EditText) dialog.findViewById(R.id.ed_view);

                ed_view.setHint("购买数量为整数");
                ed_view.setTextSize(14);
                ed_view.setInputType(InputType.TYPE_CLASS_NUMBER);


                // Keys other than the ten digits are rejected, so the text can hold no sign or
                // decimal point.
                ed_view.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

                dialog.findViewById(R.id.Dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (StringUtil.isNumber(ed_view.getText().toString())) {

                            // At most six digits, so the largest value is 999999, which fits an
                            // int and keeps Integer.valueOf from overflowing.
                            if (ed_view.getText().toString().length() < 7) {

                                if (ed_view.getText().toString().length() > 0) {
                                    // Leading zeros pass the length check, so "000" reaches this
                                    // test and is refused as zero.
                                    if (Integer.valueOf(ed_view.getText().toString()) != 0) {
                                        dialog.dismiss();
                                        KeyBoardUtils.closeKeyBordAll(getActivity());
                                        // The keyboard is closed before the request; the row and
                                        // total change only when the server accepts it.
                                        UpdataShoppingCar2(pro_id, pro_name, Integer.valueOf(ed_view.getText().toString()), bean);
                                    } else {
                                        ToastUtil.toast2_bottom(getActivity(), "不能为0");
                                    }
                                } else {
                                    ToastUtil.toast2_bottom(getActivity(), "内容不能为空");
                                }

                            } else {
                                ToastUtil.toast2_bottom(getActivity(), "数量太多了");
                            }

                        } else {
                            ToastUtil.toast2_bottom(getActivity(), "您输入的不是数字");

                        }
                    }
                });
                dialog.findViewById(R.id.Dialog_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 请求刷新界面数据
     **/

    private void getNetData() {
        // The loading dialog is hidden in both callbacks.
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.market.example/market/shoppingList")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // The list is rebuilt only when ret is 0; otherwise the current rows and
                        // total stay on screen.
                        if (response.getRet() == 0) {
                            iniListView( response.getJsonData().optJSONArray("data"));
                        }
                        // The success state is set only for a non-empty data array; an empty cart
                        // leaves the layout in its current state.
                        if (response.getJsonData().optJSONArray("data") != null && response.getJsonData().optJSONArray("data").length()>0){
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        }

                    }
                });
    }

    //购物车更新

    private void UpdataShoppingCar(String pro_id, String pro_name, int ChoiceNum) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.market.example/market/addShopping")
                .headers(BaseApplication.getHeaders())
                .addParams("pro_id", pro_id)
                .addParams("pro_name", pro_name)
                .addParams("pro_number", ChoiceNum + "")
                .addParams("variable", "1")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // A non-zero ret shows the server message, but the already-changed count
                        // and total on screen stay as they are.
                        if (response.getRet() != 0) {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets an absolute quantity (variable "2"). Unlike UpdataShoppingCar, local state changes only
     * after the server accepts, so a rejected count leaves the row untouched.
     */
    private void UpdataShoppingCar2(String pro_id, String pro_name, final int ChoiceNum, final ShoppingBean bean) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.market.example/market/addShopping")
                .headers(BaseApplication.getHeaders())
                .addParams("pro_id", pro_id)
                .addParams("pro_name", pro_name)
                .addParams("pro_number", ChoiceNum + "")
                .addParams("variable", "2")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {

                            if (bean.is_check()) {
                                // The old subtotal must come off before the quantity changes.
                                // Example: price 10, quantity 2 to 5 in a checked row, total 20 +
                                // 20 = 40, then −20 and +50 give 70.
                                totalprice -= bean.getSingiltotal();
                            }
                            bean.setPro_number(ChoiceNum);
                            Log.e("ChoiceNum", "ChoiceNum=" + ChoiceNum);
                            Log.e("ChoiceNum", "setPro_number=" + bean.getPro_number());
                            // This subtotal is not rounded, unlike the other places that set it.
                            bean.setSingiltotal(bean.getPro_number() * bean.getPro_price());


                            if (bean.is_check()) {
                                totalprice += bean.getSingiltotal();
                                DecimalFormat df = new DecimalFormat("0.00");
                                binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));
                            }
                            // A full refresh redraws the row with the new quantity, since the
                            // dialog had no handle on the row's views.
                            baseadapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }


    /**
     * Removes one product from the cart on the server and, if that succeeds, from the list and the
     * total. position must still index the same row when the response arrives.
     */
    private void deleteOne(String id, final int position) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.market.example/market/deleteShopping")
                .headers(BaseApplication.getHeaders())
                .addParams("pro_id", id)
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                            // Publishes the server's new cart count under data.ShoppingNumber for
                            // subscribers that show the cart badge.
                            EventBus.getDefault().post(new ShoppingCarNumberBean(response.getJsonData().optJSONObject("data").optInt("ShoppingNumber"))); //购物车红点
                            ShoppingBean removed = (ShoppingBean) list.remove(position);
                            // Only a checked row's subtotal is in totalprice, so only then is it
                            // subtracted.
                            if (removed.is_check()) {
                                totalprice -= MyMath.round(removed.getSingiltotal(), 2);
                                DecimalFormat df = new DecimalFormat("0.00");
                                binding.tvTotalNum.setText("\u00A5  " + df.format(MyMath.round(totalprice, 2)));
                            }
                            baseadapter.notifyItemRemoved(position);
                            // Rows after the removed one shift down by one, so all rows are
                            // rebound to pick up their new positions.
                            baseadapter.notifyItemRangeChanged(0, baseadapter.getItemCount());
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the payment screen (GOTOPAY) and the detail screen are not handled here;
        // the cart is reloaded anyway by onResume when this screen returns.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
