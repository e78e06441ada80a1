/*
 * Lets the user edit a list of fee rows (name, amount, people limit, remarks) and a refund type,
 * then hands both back to the calling screen. The caller's refund type and cost items arrive as
 * intent extras in init. initData turns each item into an inflated row inside feeLayout, and
 * addFee appends blank rows. Each row's EditTexts and delete button are kept in a map in mFeeList,
 * which getFeeValue reads in screen order to build CostItemBean objects. The refund type can be
 * changed through a child screen opened with request code 105, and a tv_submit click returns both
 * values with RESULT_OK.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.CostItemBean;
import com.pridato.ut.app.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：次级页面 --> 修改费用设置
 */

public class ModifyFeeSetActivity extends BaseActivity {

    @BindView(R.id.tv_draw_back)
    TextView tvDrawBack;//退款方式
    @BindView(R.id.fee_layout)
    LinearLayout feeLayout;//动态费用集合布局
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//右上角的完成
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;//标题

    /**
     * Count of rows on screen: raised by each add, lowered by each delete, and compared with 1 to
     * decide whether a new row gets a delete button.
     */
    private int itemCount = 0;//费用项
    /**
     * One map per visible row, in screen order, keyed fee_name, amount, people, remarks and del;
     * getFeeValue reads it by index, and a row's delete listener removes its own map.
     */
    private List<Map<String, Object>> mFeeList = new ArrayList<>();//视图集合
    /**
     * Items from the caller; if this list is non-empty at submit, getFeeValue treats the screen as
     * modify mode and replaces the list wholesale.
     */
    private ArrayList<CostItemBean> costItemList = new ArrayList<>();//费用集合
    /**
     * Starts as "1", but init replaces it with the caller's extra, and a RESULT_OK from the refund
     * screen replaces it again.
     */
    private String refund_type = "1";//退款方式


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        // Extras are read here so that assignFee in initData can build one row per incoming cost
        // item.
        refund_type = getIntent().getStringExtra("refund_type");
        costItemList = getIntent().getParcelableArrayListExtra("cost_items");
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_fee_setting;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        // The shared title bar views are reused: the title shows the modify-fee text and tv_submit
        // becomes the "complete" action.
        tvTitleBar.setText(R.string.fee_set_modify);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.complete);
    }

    @Override
    public void initData() {
        // Rows are built only from the caller's items; blank rows appear only through addFee.
        assignFee();
    }

    @OnClick({2131624264, 2131624267, 2131624422})
    public void onClick(View view) {
        // Dispatches on the clicked view's id: submit collects and returns the rows, add appends a
        // blank row, and the refund row opens the refund-type picker.
        switch (view.getId()) {
            case R.id.tv_submit:
                getFeeValue();
                break;
            case R.id.tv_add_fee:
                addFee();
                break;
            case R.id.draw_back_layout:
                // Request code 105 is the one onActivityResult checks to take the chosen refund
                // type.
                startActivityForResult(new Intent(this, PublishDrawBackActivity.class), 105);
                break;
        }
        // Runs after every branch, so the slide animation applies both to the finish after submit
        // and to opening the refund screen.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 105:
                // 退款方式
                if (resultCode == Activity.RESULT_OK) {
                    refund_type = data.getStringExtra("drawback_id");
                    tvDrawBack.setText(data.getStringExtra("drawback"));
                }
                break;
        }
    }

    /**
     * Reads every row's four fields and returns the refund type and cost items to the caller.
     * Empty amount or people becomes "0", and an empty first-row name becomes the default fee
     * name. Example: rows ("", "", "", "") and ("Bus", "20", "", "") give the default name with
     * cost "0" and people "0", then "Bus" with cost "20" and people "0".
     */
    private void getFeeValue() {

        String fee_name;//费用项名称
        String amount;//报名费用
        String people;//限定人数
        String remarks;//备注信息

        //说明是修改模式
        if (costItemList.size() > 0) {

            // In modify mode the items are rebuilt into a fresh list. Only the first row gets a
            // default name, and an empty name on a later row is kept as an empty string.
            ArrayList<CostItemBean> tempList = new ArrayList<>();
            for (int i = 0; i < mFeeList.size(); i++) {
                CostItemBean item = new CostItemBean();

                fee_name = ((EditText) mFeeList.get(i).get("fee_name")).getText().toString();
                amount = ((EditText) mFeeList.get(i).get("amount")).getText().toString();
                people = ((EditText) mFeeList.get(i).get("people")).getText().toString();
                remarks = ((EditText) mFeeList.get(i).get("remarks")).getText().toString();

                if (i == 0) {
                    //第一条数据为空时使用默认值
                    if (fee_name.isEmpty()) {
                        fee_name = "活动费用";
                    }
                }
                if (amount.isEmpty()) {
                    amount = "0";
                }
                if (people.isEmpty()) {
                    people = "0";
                }
                if (remarks.isEmpty()) {
                    remarks = "";
                }

                item.setName(fee_name);
                item.setCost(amount);
                item.setPeople_number(people);
                item.setRemarks(remarks);
                tempList.add(item);
            }
            // Replacing instead of appending stops the edited rows from being added on top of the
            // caller's originals.
            costItemList = tempList;
        } else {

            // With no incoming items, rows are appended to the empty costItemList. With no rows at
            // all, an empty list is returned.
            if (mFeeList.size() > 0) {
                for (int i = 0; i < mFeeList.size(); i++) {
                    CostItemBean item = new CostItemBean();

                    fee_name = ((EditText) mFeeList.get(i).get("fee_name")).getText().toString();
                    amount = ((EditText) mFeeList.get(i).get("amount")).getText().toString();
                    people = ((EditText) mFeeList.get(i).get("people")).getText().toString();
                    remarks = ((EditText) mFeeList.get(i).get("remarks")).getText().toString();

                    //第一条数据为空时使用默认值
                    if (i == 0) {
                        if (fee_name.isEmpty()) {
                            fee_name = "活动费用";
                        }
                    } else {
                        // An empty name on any row after the first stops the submit and shows a
                        // warning. Clearing the list drops rows already added in this pass, so the
                        // next submit starts from an empty list and takes this same branch again.
                        if (fee_name.isEmpty()) {
                            Toasty.warning(this, "费用名称不能为空").show();
                            costItemList.clear();
                            return;
                        }
                    }

                    if (amount.isEmpty()) {
                        amount = "0";
                    }
                    if (people.isEmpty()) {
                        people = "0";
                    }
                    if (remarks.isEmpty()) {
                        remarks = "";
                    }

                    item.setName(fee_name);
                    item.setCost(amount);
                    item.setPeople_number(people);
                    item.setRemarks(remarks);
                    costItemList.add(item);
                }
            }
        }

        // The list goes back under the key "cost_item" and the refund type under "refund_type",
        // and the screen closes.
        Intent intent = new Intent();
        intent.putExtra("refund_type", refund_type);
        intent.putParcelableArrayListExtra("cost_item", costItemList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds one prefilled row per incoming cost item and appends each row's map to mFeeList in
     * list order.
     */
    private void assignFee() {

        // Raised once before the loop, so every row built here shares the same tag value and the
        // same delete-button decision.
        itemCount++;

        CostItemBean item;

        for (int i = 0; i < costItemList.size(); i++) {
            item = costItemList.get(i);
            final Map<String, Object> map = new HashMap<>();

            final View feeItem = LayoutInflater.from(mContext).inflate(R.layout.include_new_item_fee_layout, null);
            //标记视图布局
            feeItem.setTag(itemCount);
            //把该布局添加到Linearlayout中
            feeLayout.addView(feeItem);

            /**处理费用设置过程中 费用名称的输入**/
            EditText et_fee_name = (EditText) feeItem.findViewById(R.id.et_fee_name_1);
            // Each EditText is tagged with the same counter value as its row view.
            et_fee_name.setTag(itemCount);
            et_fee_name.setText(item.getName());
            et_fee_name.setHighlightColor(getResources().getColor(R.color.default_hint_color));
            et_fee_name.setTextColor(getResources().getColor(R.color.default_hint_color));
            map.put("fee_name", et_fee_name);

            /**处理费用设置过程中 报名费用的输入**/
            EditText et_amount = (EditText) feeItem.findViewById(R.id.et_amount_1);
            et_amount.setHighlightColor(getResources().getColor(R.color.default_hint_color));
            et_amount.setTextColor(getResources().getColor(R.color.default_hint_color));
            et_amount.setTag(itemCount);
            et_amount.setText(item.getCost());
            map.put("amount", et_amount);

            /**处理费用设置过程中 限定人数的输入**/
            EditText et_people = (EditText) feeItem.findViewById(R.id.et_people_1);
            et_people.setHighlightColor(getResources().getColor(R.color.default_hint_color));
            et_people.setTextColor(getResources().getColor(R.color.default_hint_color));
            et_people.setTag(itemCount);
            et_people.setText(item.getPeople_number());
            map.put("people", et_people);

            /**处理费用设置过程中 备注信息的输入**/
            EditText et_remarks = (EditText) feeItem.findViewById(R.id.et_remarks_1);
            et_remarks.setHighlightColor(getResources().getColor(R.color.default_hint_color));
            et_remarks.setTextColor(getResources().getColor(R.color.default_hint_color));
            et_remarks.setTag(itemCount);
            et_remarks.setText(item.getRemarks());
            map.put("remarks", et_remarks);

            /**处理费用删除功能**/
            final Button btn_del = (Button) feeItem.findViewById(R.id.btn_del);
            btn_del.setTag(itemCount);
            btn_del.setClickable(true);//将按钮的点击设置为true
            // When itemCount is 1, the row gets no delete button, so at least one row stays on
            // screen. Otherwise the button removes this row's map and view and lowers the count.
            if (itemCount == 1) {
                btn_del.setVisibility(View.GONE);
            } else {
                btn_del.setVisibility(View.VISIBLE);
                btn_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除后费用项计数减一
                        itemCount--;
                        // The listener removes the exact map and view it captured, so mFeeList and
                        // feeLayout stay in the same order.
                        mFeeList.remove(map);
                        feeLayout.removeView(feeItem);
                    }
                });
            }
            map.put("del", btn_del);
            // The map is added after the layout view, so mFeeList index i matches the i-th row
            // that this code adds.
            mFeeList.add(map);
        }
    }

    /**
     * Appends one blank row, built the same way as assignFee builds a row, and raises itemCount by
     * one.
     */
    private void addFee() {
        itemCount++;

        /**则只有一组数据**/
        final Map<String, Object> map = new HashMap<>();

        final View feeItem = LayoutInflater.from(mContext).inflate(R.layout.include_new_item_fee_layout, null);
        //标记视图布局
        feeItem.setTag(itemCount);
        //把该布局添加到Linearlayout中
        feeLayout.addView(feeItem);

        /**处理费用设置过程中 费用名称的输入**/
        EditText et_fee_name = (EditText) feeItem.findViewById(R.id.et_fee_name_1);
        et_fee_name.setTag(itemCount);
        et_fee_name.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_fee_name.setTextColor(getResources().getColor(R.color.default_hint_color));
        map.put("fee_name", et_fee_name);

        /**处理费用设置过程中 报名费用的输入**/
        EditText et_amount = (EditText) feeItem.findViewById(R.id.et_amount_1);
        et_amount.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_amount.setTextColor(getResources().getColor(R.color.default_hint_color));
        et_amount.setTag(itemCount);
        map.put("amount", et_amount);

        /**处理费用设置过程中 限定人数的输入**/
        EditText et_people = (EditText) feeItem.findViewById(R.id.et_people_1);
        et_people.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_people.setTextColor(getResources().getColor(R.color.default_hint_color));
        et_people.setTag(itemCount);
        map.put("people", et_people);

        /**处理费用设置过程中 备注信息的输入**/
        EditText et_remarks = (EditText) feeItem.findViewById(R.id.et_remarks_1);
        et_remarks.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_remarks.setTextColor(getResources().getColor(R.color.default_hint_color));
        et_remarks.setTag(itemCount);
        map.put("remarks", et_remarks);

        /**处理费用删除功能**/
        final Button btn_del = (Button) feeItem.findViewById(R.id.btn_del);
        btn_del.setTag(itemCount);
        btn_del.setClickable(true);//将按钮的点击设置为true
        // A row added when itemCount goes from 0 to 1 is the first row and gets no delete button;
        // later rows can be removed.
        if (itemCount == 1) {
            btn_del.setVisibility(View.GONE);
        } else {
            btn_del.setVisibility(View.VISIBLE);
            btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除后费用项计数减一
                    itemCount--;
                    mFeeList.remove(map);
                    feeLayout.removeView(feeItem);
                }
            });
        }
        map.put("del", btn_del);
        mFeeList.add(map);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the soft keyboard is hidden when the helper decides the touch is
        // outside the focused input. The event is then always passed to super, so taps still reach
        // their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
