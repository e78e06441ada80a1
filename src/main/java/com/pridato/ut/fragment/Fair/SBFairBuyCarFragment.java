/*
 * Shows the user's cart as a swipeable list, keeps a running total of the checked rows, and sends
 * quantity changes and deletions to the server. Each onResume fetches the cart in getNetData,
 * whose response goes to iniListView to rebuild list, totalprice and the adapter. Row buttons, the
 * quantity dialog and the swipe option then call UpdataShoppingCar, UpdataShoppingCar2 or
 * deleteOne, and their success paths adjust totalprice in step with the rows instead of summing it
 * again. The title checkbox sets isEdit, which switches the row layout and turns the bottom button
 * from checkout into a bulk delete through deleteMore. Each row's check state is saved in SPUtils
 * under "buycarnum" plus the product id, so a refetch keeps it.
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
import com.pridato.ut.utils.DialogUtils;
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
 * 主页面 购物车
 */
public class SBFairBuyCarFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by init from the inflated view; every later method reaches the widgets through it, so
     * init must run before onResume or any callback.
     */
    FragmentFairbuycarBinding binding;
    /**
     * Built once in init, then added to the RecyclerView in onResume and removed in onPause, so it
     * is registered at most once while the fragment is resumed.
     */
    private RecyclerTouchListener onTouchListener;
    /**
     * Holds ShoppingBean rows in display order; null until the first successful fetch, then
     * replaced by each iniListView call. The same instance is passed to the adapter, and row
     * positions index into it directly.
     */
    private List list;
    private ArrayList<String> mData;

    private LinBaseadapter baseadapter;

    /**
     * Sum of singiltotal over checked rows. iniListView and select-all compute it from scratch;
     * every other path adds or subtracts single amounts, so each change to a checked row's
     * quantity or check state must be mirrored here.
     */
    private double totalprice = 0;
    View view;

    private boolean istrue = true;
    /**
     * Edit mode: copied onto each bean (which hides the price area and shows the option panel),
     * read by the bottom button to choose delete or checkout, and applied to new beans in
     * iniListView so a refetch keeps the mode.
     */
    private boolean isEdit = false;

    /**
     * Request code for the checkout screen; onActivityResult only forwards to super, so the cart
     * is refreshed by the onResume fetch instead.
     */
    private int GOTOPAY = 1123;


    @Override
    public void initData() {
        // Reports success at once; the cart rows themselves are loaded later by getNetData from
        // onResume.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // Kept in the view field; onResume fetches only once this is non-null.
        view = View.inflate(mActivity, R.layout.fragment_fairbuycar, null);
        init();
        return view;
    }

    private void init() {

        binding = DataBindingUtil.bind(view);
        // The condition is true only for API level 20, where the container is pushed down by the
        // status bar height.
        if ((Build.VERSION.SDK_INT > 19) && (Build.VERSION.SDK_INT < 21)) {
            binding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
        }

        binding.tvBarTitle.setText("购物车");
        binding.btnTitleCheckBox.setButtonDrawable(R.drawable.checkbox_selector2);
        binding.btnTitleCheckBox.setText("编辑");
        binding.btnTitleCheckBox.setTextSize(16);

        binding.btnCheckBox.setText("全选");
        binding.btnCheckBox.setTextSize(14);
        binding.btnCheckBox.setButtonDrawable(R.drawable.checkbox_selector);

        binding.btGoPay.setOnClickListener(this);

        binding.btnTitleBack.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recView.setLayoutManager(layoutManager);

        binding.recView.addItemDecoration(new DividerGridItemDecoration(mActivity));

        //ItemAnimator
        binding.recView.setItemAnimator(new OvershootInLeftAnimator(1f));

        // implement RecyclerTouchListener
        onTouchListener = new RecyclerTouchListener(getActivity(), binding.recView);
        // The foreground rowFB slides to reveal rowBG. The option view reacts to touches on its
        // own and fades during the swipe, and tapping the revealed add view deletes that row.
        onTouchListener
                .setIndependentViews(R.id.option)
                .setViewsToFade(R.id.option)
                .setSwipeOptionViews(R.id.add)
                .setSwipeable(R.id.rowFB, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // The swipe position indexes list directly, so list order must match the
                        // adapter's rows.
                        String id = ((ShoppingBean) list.get(position)).getPro_id();
                        deleteOne(id, position);
                    }
                });


        // Relies on list and baseadapter from a completed fetch. Flags every bean and rebinds so
        // each row swaps between the price area and the option panel, then relabels the bottom
        // button as delete or checkout to match what onClick will do.
        binding.btnTitleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isEdit = b;
                if (b) {
                    binding.btnTitleCheckBox.setText("完成");
                    for (int i = 0; i < list.size(); i++) {
                        ((ShoppingBean) list.get(i)).setIs_edit(true);
                    }

                    baseadapter.notifyDataSetChanged();


                    binding.btGoPay.setText("删除");

                } else {
                    binding.btnTitleCheckBox.setText("编辑");
                    for (int i = 0; i < list.size(); i++) {
                        ((ShoppingBean) list.get(i)).setIs_edit(false);
                    }
                    baseadapter.notifyDataSetChanged();

                    binding.btGoPay.setText("去支付");
                }
            }
        });


        binding.btnCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Select-all writes the check flag onto every row and rebinds.
                if (b) {
                    // Records the select-all state; the rows' check flags are what the total and
                    // checkout actually read.
                    istrue = b;


                    for (int i = 0; i < list.size(); i++) {
                        ((ShoppingBean) list.get(i)).setIs_check(true);
                    }
                    baseadapter.notifyDataSetChanged();
                } else {
                    istrue = b;

                    for (int i = 0; i < list.size(); i++) {
                        ((ShoppingBean) list.get(i)).setIs_check(false);
                    }
                    baseadapter.notifyDataSetChanged();
                }
                // Rebinding no longer fires the rows' listeners, so the saved states and the
                // total are updated here.
                totalprice = 0;
                for (int i = 0; i < list.size(); i++) {
                    ShoppingBean item = (ShoppingBean) list.get(i);
                    // Saves the new state for every row, so a later iniListView restores it
                    // instead of the default.
                    SPUtils.put(getActivity(), "buycarnum" + item.getPro_id(), b);
                    if (b) {
                        // Unchecking leaves the total at 0. Checking sums each row, e.g. rows of
                        // 12.5 and 3.0 give 15.5, shown as "¥  15.50".
                        totalprice += MyMath.round(item.getSingiltotal(), 2);
                    }
                }
                DecimalFormat df = new DecimalFormat("0.00");
                binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));
            }
        });
    }

    /**
     * Rebuilds list, totalprice and the adapter from the response's data array; called from
     * getNetData on each successful fetch.
     */
    private void iniListView(JSONArray array) {
        totalprice = 0;
        list = new ArrayList();

        for (int i = 0; i < array.length(); i++) {
            ShoppingBean shoppingBean = new ShoppingBean();
            shoppingBean.setPro_name(array.optJSONObject(i).optString("pro_name"));
            shoppingBean.setPro_id(array.optJSONObject(i).optString("pro_id"));
            // optDouble yields NaN for a missing price, and that NaN carries into singiltotal and
            // the total; optInt yields 0 for a missing count.
            shoppingBean.setPro_market_price(array.optJSONObject(i).optDouble("pro_market_price"));
            shoppingBean.setPro_price(array.optJSONObject(i).optDouble("pro_price"));
            shoppingBean.setPro_thumb(array.optJSONObject(i).optString("pro_thumb"));
            shoppingBean.setPro_number(array.optJSONObject(i).optInt("pro_number"));
            // Line total is count times unit price, e.g. 3 × 4.5 = 13.5.
            shoppingBean.setSingiltotal(MyMath.round(shoppingBean.getPro_number() * shoppingBean.getPro_price(), 2));


            // Restores the saved check state, with true as the default argument, so a product with
            // no saved state starts checked and counts toward the total.
            shoppingBean.setIs_check((Boolean) SPUtils.get(getActivity(), "buycarnum" + array.optJSONObject(i).optString("pro_id"), true));

            shoppingBean.setIs_edit(isEdit);

            if (shoppingBean.is_check()) {

                totalprice += shoppingBean.getSingiltotal();

            }

            list.add(shoppingBean);
        }

        DecimalFormat df = new DecimalFormat("0.00");

        // The total is shown with two decimals, e.g. 13.5 becomes "¥  13.50".
        binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));


        // convert runs on every bind, including recycled holders, so each listener is re-created
        // for the bean now shown and captures that bean and its views.
        baseadapter = new LinBaseadapter<ShoppingBean>(mActivity, list, R.layout.item_fairbuycar3) {
            @Override
            public void convert(final ViewHolder holder, final ShoppingBean bean) {
                // Stores the row's adapter position on the bean. The full
                // range refresh after each delete rebinds the rows, so the stored positions follow
                // the shortened list.
                bean.setPosition(holder.getAdapterPosition());

                SimpleDraweeView car_iv = (SimpleDraweeView) holder.getView(R.id.car_iv);
                BitmapUtil.display(car_iv, bean.getPro_thumb());

                DecimalFormat df = new DecimalFormat("0.00");
                holder.setText(R.id.pro_name, bean.getPro_name())
                        .setText(R.id.pro_market_price, "¥  " + df.format(bean.getPro_price()))
                        .setText(R.id._edt, "" + bean.getPro_number())
                        .setText(R.id.number, "数量: " + bean.getPro_number());

                final TextView _edit = (TextView) holder.getView(R.id._edt);

                final TextView number = (TextView) holder.getView(R.id.number);

                final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);


                // Detaching the old listener first stops setChecked from firing a listener still
                // bound to the holder's previous bean, which would otherwise save state and move
                // the total for the wrong row.
                checkBox.setOnCheckedChangeListener(null);
                if (bean.is_check()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // Edit mode hides the price area and count label and shows the option panel that
                // holds the quantity controls.
                if (bean.is_edit()) {
                    holder.getView(R.id.showPro).setVisibility(View.GONE);
                    holder.getView(R.id.number).setVisibility(View.GONE);
                    holder.getView(R.id.option).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.number).setVisibility(View.VISIBLE);
                    holder.getView(R.id.showPro).setVisibility(View.VISIBLE);

                    holder.getView(R.id.option).setVisibility(View.GONE);
                }


                // Decrement button: the count cannot go below 1. The bean and labels change at
                // once and the server gets a delta of -1.
                holder.getView(R.id._del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getPro_number() <= 1) {

                            ToastUtil.toast1_center(getActivity(), "数量至少为1");

                        } else {
                            bean.setPro_number(bean.getPro_number() - 1);
                            _edit.setText("" + bean.getPro_number());
                            number.setText("" + bean.getPro_number());

                            // Reports a delta rather than the new count; UpdataShoppingCar2 sends
                            // an absolute count instead.
                            UpdataShoppingCar(bean.getPro_id(), bean.getPro_name(), -1);


                            if (checkBox.isChecked()) {

                                // One unit price comes off the total before singiltotal is
                                // recomputed, e.g. price 4.5 and count 3 to 2 subtracts 4.5 and
                                // leaves singiltotal 9.0. The checkbox listener relies on
                                // singiltotal matching the count.
                                totalprice -= MyMath.round(bean.getPro_price(), 2);
                                DecimalFormat df = new DecimalFormat("0.00");
                                binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));
                            }


                            bean.setSingiltotal(MyMath.round(bean.getPro_price() * bean.getPro_number(), 2));


                        }

                    }
                });
                holder.getView(R.id._edt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.toast1_center(getActivity(), "_edt");
                    }
                });
                // Increment button: no upper limit. Adds one unit price to the total when checked,
                // reports a delta of +1, then recomputes singiltotal.
                holder.getView(R.id._add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        bean.setPro_number(bean.getPro_number() + 1);
                        _edit.setText("" + bean.getPro_number());

                        number.setText("" + bean.getPro_number());

                        UpdataShoppingCar(bean.getPro_id(), bean.getPro_name(), 1);


                        if (checkBox.isChecked()) {

                            totalprice += MyMath.round(bean.getPro_price(), 2);
                            DecimalFormat df = new DecimalFormat("0.00");
                            binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));
                        }

                        bean.setSingiltotal(MyMath.round(bean.getPro_price() * bean.getPro_number(), 2));


                    }
                });
                // Saves the state, sets the bean flag, and moves this row's whole singiltotal into
                // or out of the total, e.g. a 9.0 row unchecked takes 15.5 to 6.5.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {

                            SPUtils.put(getActivity(), "buycarnum" + bean.getPro_id(), true);
                            bean.setIs_check(true);
                            totalprice += MyMath.round(bean.getSingiltotal(), 2);

                            DecimalFormat df = new DecimalFormat("0.00");
                            binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));
                        } else {

                            SPUtils.put(getActivity(), "buycarnum" + bean.getPro_id(), false);
                            bean.setIs_check(false);
                            totalprice -= MyMath.round(bean.getSingiltotal(), 2);

                            DecimalFormat df = new DecimalFormat("0.00");
                            binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));
                        }

                    }
                });

                // Tapping the count opens a dialog for typing an exact quantity, which
                // UpdataShoppingCar2 applies after the server accepts it.
                holder.getView(R.id._edt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        initEditText(bean.getPro_id(), bean.getPro_name(), bean.getPro_number(), bean);

                    }
                });
                // Opens the product detail page for this row; the adapter's item click listener
                // below does the same.
                holder.getView(R.id.item_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mActivity, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id", bean.getPro_id());
                        // Started from the host activity with request code 1, so this fragment's
                        // onActivityResult is not what receives the result.
                        mActivity.startActivityForResult(intent, 1);
                    }
                });


            }
        };

        baseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object datas, View v, int position) {

                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                intent.putExtra("pro_id", ((ShoppingBean) datas).getPro_id());
                mActivity.startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(Object datas, View v, int position) {
            }
        });

        binding.recView.setAdapter(baseadapter);
        // setScrollContainer(false) tells the system not to shrink the list when an input method
        // window opens.
        binding.recView.setScrollContainer(false);

    }

    /**
     * Runs on every return to the screen: registers the swipe listener, resyncs the title label
     * with isEdit, and fetches the cart again, so changes made on the detail or checkout screens
     * show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.recView.addOnItemTouchListener(onTouchListener);
        if (isEdit) {
            binding.btnTitleCheckBox.setText("完成");
        } else {
            binding.btnTitleCheckBox.setText("编辑");
        }
        if (view != null) {
            getNetData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume so the listener is never registered twice.
        binding.recView.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onClick(View views) {
        switch (views.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            // In edit mode the bottom button deletes the checked rows after a confirmation;
            // otherwise it starts checkout with them.
            case R.id.bt_goPay:

                if (isEdit) {
                    DialogUtils dialogUtils =new DialogUtils() {
                        @Override
                        public void determineTask() {
                            String postion = "";
                            String ids = "";
                            // Collects the ids and list positions of checked rows. The ids
                            // keep their trailing comma while the positions lose theirs below,
                            // e.g. "5,9," and "0,2".
                            for (int i = 0; i < list.size(); i++) {
                                if (((ShoppingBean) list.get(i)).is_check()) {
                                    ids = ids + ((ShoppingBean) list.get(i)).getPro_id() + ",";
                                    postion = postion + i + ",";

                                }
                            }
                            // nothing selected, nothing to delete
                            if (postion.isEmpty()) {
                                return;
                            }
                            // Drops the trailing comma so splitting yields only indices. The
                            // indices are in ascending order, which deleteMore relies on when it
                            // walks them backward.
                            postion = postion.substring(0, postion.length() - 1);
                            deleteMore(ids, postion);
                        }
                    };
                    // Shows the two-button confirmation; the deletion itself is in determineTask
                    // above.
                    dialogUtils.newTwoBtnDialog(getActivity(),"确定要从购物车中删除吗");
                } else {

                    // Joins the ids and counts of checked rows with trailing commas, e.g. ids
                    // "5,9," and counts "2,1,", with matching order. The null check on list lets
                    // this run before the first fetch.
                    String ids = "";
                    String numbers = "";
                    for (int i = 0; list != null && i < list.size(); i++) {
                        if (((ShoppingBean) list.get(i)).is_check()) {
                            // PaySuccess shares the first product of the order
                            if (ids.isEmpty()) {
                                // Only the first checked row's id is saved, as the single product
                                // id for the payment success screen.
                                SPUtils.put(mActivity, "sessuss_id", ((ShoppingBean) list.get(i)).getPro_id());
                            }
                            ids = ids + ((ShoppingBean) list.get(i)).getPro_id() + ",";
                            numbers = numbers + ((ShoppingBean) list.get(i)).getPro_number() + ",";

                        }
                    }
                    // Shows a toast instead of starting checkout when no row is checked.
                    if ((!ids.isEmpty()) && (!numbers.isEmpty())) {

                        Intent intent = new Intent(mActivity, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOPAY);
                        intent.putExtra("pro_id", ids);
                        intent.putExtra("pro_number", numbers);
                        intent.putExtra("gogogo", 1);
                        // Started from the fragment with GOTOPAY as the request code.
                        startActivityForResult(intent, GOTOPAY);
                    } else {
                        ToastUtil.toast2_bottom(getActivity(), "没有选择任何商品");
                    }
                }
                break;
        }
    }

    /**
     * Returns the entries of the data array in order; optJSONObject gives null for any entry that
     * is not an object.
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
     * Shows a numeric input dialog and, on valid input, passes the typed count to
     * UpdataShoppingCar2, which replaces the row's count only once the server confirms.
     */
    private void initEditText(final String pro_id, final String pro_name, final int pro_number, final ShoppingBean bean) {

        LinDialog.showDialog(mActivity, R.layout.dialog_edittext, new LinDialog.DialogListener() {
            @Override
            public void onLayout(Window window, final Dialog dialog) {
                final EditText ed_view = (EditText) dialog.findViewById(R.id.ed_view);


                ed_view.setHint("购买数量为整数");


                ed_view.setTextSize(14);
                ed_view.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Accepts only digits, so signs and decimal points can never be typed.
                ed_view.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                dialog.findViewById(R.id.Dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (StringUtil.isNumber(ed_view.getText().toString())) {
                            // At most six digits, so the largest value, 999999, fits in an int
                            // before Integer.valueOf parses it.
                            if (ed_view.getText().toString().length() < 7) {
                                if (ed_view.getText().toString().length() > 0) {
                                    // Input such as "000" passes the earlier checks but parses to
                                    // 0 and is rejected here.
                                    if (Integer.valueOf(ed_view.getText().toString()) != 0) {

                                        dialog.dismiss();
                                        KeyBoardUtils.closeKeyBordAll(getActivity());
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
                    public void onClick(View view) {

                        dialog.dismiss();

                    }
                });

            }
        });
    }

    /**
     * Fetches the cart list with the shared headers. Success with ret 0 rebuilds the rows; a
     * network error switches the loading layout to its error state.
     */
    private void getNetData() {

        mActivity.showLoadingDialog();

        OkHttpUtils.get().url("https://api.mall.example/market/shoppingList").headers(BaseApplication.getHeaders())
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
                        if ((response.getRet() == 0)) {


                            iniListView(response.getJsonData().optJSONArray("data"));
                        }
                        // Success is shown again only when the data array has entries; the list is
                        // rebuilt whenever ret is 0, even when the array is empty.
                        if (response.getJsonData().optJSONArray("data") != null && response.getJsonData().optJSONArray("data").length() > 0) {
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        }
                    }
                });

    }

    /**
     * Sends a quantity delta (+1 or -1) with variable "1". The caller has already changed the bean
     * and the total, and a non-zero ret only shows the server's message.
     */
    private void UpdataShoppingCar(String pro_id, String pro_name, int ChoiceNum) {

        mActivity.showLoadingDialog();

        OkHttpUtils.post().url("https://api.mall.example/market/addShopping").headers(BaseApplication.getHeaders())
                .addParams("pro_id", pro_id)
                .addParams("pro_name", pro_name)
                .addParams("pro_number", "" + ChoiceNum)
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
                        if ((response.getRet() != 0)) {

                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });
    }

    /**
     * Sends an absolute count with variable "2"; the bean and total change only after the server
     * returns ret 0.
     */
    private void UpdataShoppingCar2(final String pro_id, final String pro_name, final int ChoiceNum, final ShoppingBean bean) {

        mActivity.showLoadingDialog();

        OkHttpUtils.post().url("https://api.mall.example/market/addShopping").headers(BaseApplication.getHeaders())
                .addParams("pro_id", pro_id)
                .addParams("pro_name", pro_name)
                .addParams("pro_number", "" + ChoiceNum)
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
                        if ((response.getRet() == 0)) {

                            // The old line total comes off first because singiltotal still
                            // reflects the old count, e.g. price 4.5 with count 2 to 5 removes 9.0
                            // and then adds 22.5.
                            if (bean.is_check()) {
                                totalprice = totalprice - bean.getSingiltotal();
                            }
                            //最新的加入
                            bean.setPro_number(ChoiceNum);
                            Log.e("ChoiceNum", "ChoiceNum=" + ChoiceNum);
                            Log.e("ChoiceNum", "setPro_number=" + bean.getPro_number());

                            // Recomputed here as count × price with no rounding step, unlike the
                            // other paths.
                            bean.setSingiltotal(bean.getPro_number() * bean.getPro_price());
                            //最新的计算后的单个的价格
                            if (bean.is_check()) {
                                totalprice += bean.getSingiltotal();
                                DecimalFormat df = new DecimalFormat("0.00");
                                binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));
                            }

                            // Rebinds all rows so the new count shows in both labels.
                            baseadapter.notifyDataSetChanged();



                        } else {

                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });
    }

    /**
     * Deletes one product on the server. On success it broadcasts the new cart count, removes the
     * row at the position taken when the swipe was tapped, and subtracts its total if it was
     * checked.
     */
    private void deleteOne(String id, final int position) {
        mActivity.showLoadingDialog();

        OkHttpUtils.post().url("https://api.mall.example/market/deleteShopping").headers(BaseApplication.getHeaders())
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
                        if ((response.getRet() == 0)) {

                            // The server's new cart count goes out on the default EventBus for any
                            // subscriber.
                            EventBus.getDefault().post(new ShoppingCarNumberBean(
                                    response.getJsonData().optJSONObject("data").optInt("ShoppingNumber")));

                            ShoppingBean removed = (ShoppingBean) list.remove(position);
                            if (removed.is_check()) {
                                totalprice -= removed.getSingiltotal();
                                DecimalFormat df = new DecimalFormat("0.00");
                                binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));
                            }
                            baseadapter.notifyItemRemoved(position);
                            // Rebinding the remaining rows refreshes their stored positions after
                            // the shift.
                            baseadapter.notifyItemRangeChanged(0, baseadapter.getItemCount());
                        } else {

                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });
    }

    /**
     * id holds the comma-joined product ids sent to the server; position holds the matching
     * ascending list indices.
     */
    private void deleteMore(String id, final String position) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.mall.example/market/deleteShopping").headers(BaseApplication.getHeaders())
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
                        if ((response.getRet() == 0)) {

                            EventBus.getDefault().post(new ShoppingCarNumberBean(
                                    response.getJsonData().optJSONObject("data").optInt("ShoppingNumber")));


                            String[] array = position.split(",");
                            // Row removals are announced from the highest index down.
                            for (int i = array.length - 1; i >= 0; i--) {
                                baseadapter.notifyItemRemoved(Integer.parseInt(array[i]));
                            }
                            // Removing from the highest index down keeps the lower indices valid.
                            // With "0,2", index 2 goes first and then 0; going upward would make 2
                            // point at the row that followed the original.
                            for (int i = array.length - 1; i >= 0; i--) {
                                // Each deleted product's saved check state is cleared along with
                                // the row.
                                SPUtils.remove(getActivity(), "buycarnum" + ((ShoppingBean) list.get(Integer.parseInt(array[i]))).getPro_id());
                                // Every row here was selected because it was checked, so each line
                                // total comes off the running total.
                                totalprice -= ((ShoppingBean) list.get(Integer.parseInt(array[i]))).getSingiltotal();
                                list.remove(Integer.parseInt(array[i]));
                            }

                            DecimalFormat df = new DecimalFormat("0.00");
                            binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));

                            baseadapter.notifyItemRangeChanged(0, baseadapter.getItemCount());
                        } else {

                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });
    }


    /**
     * Same removal as the server-backed deleteMore, but purely local: no request is sent and no
     * saved check states are cleared.
     */
    private void deleteMore(String position) {
        String[] array = position.split(",");
        for (int i = array.length - 1; i >= 0; i--) {
            baseadapter.notifyItemRemoved(Integer.parseInt(array[i]));
        }
        for (int i = array.length - 1; i >= 0; i--) {
            totalprice -= ((ShoppingBean) list.get(Integer.parseInt(array[i]))).getSingiltotal();
            list.remove(Integer.parseInt(array[i]));
        }

        DecimalFormat df = new DecimalFormat("0.00");
        binding.tvTotalNum.setText("¥  " + df.format(MyMath.round(totalprice, 2)));


        baseadapter.notifyItemRangeChanged(0, baseadapter.getItemCount());
    }

    /**
     * Adds nothing beyond super; cart updates after returning come from the fetch in onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
