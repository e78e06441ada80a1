/*
 * Collects one or more fee rows and a refund type, then returns them to the caller. addFee
 * inflates each row into feeLayout and records that row's input fields in a map kept in mFeeList.
 * getFeeValue later reads those maps in order, builds CostItemBean entries and returns them with
 * refund_type. The refund type comes from PublishDrawBackActivity, which is started with request
 * code 105 and read back in onActivityResult.
 */
package com.pridato.ut.app.ui.activity.publish;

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
 * 发布活动费用设置页面
 */

public class PublishFeeSetActivity extends BaseActivity {
    @BindView(R.id.fee_layout)
    LinearLayout feeLayout;  //费用项容器
    @BindView(R.id.tv_draw_back)
    TextView tvDrawBack;  //退款类型
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;  //标题
    @BindView(R.id.tv_submit)
    TextView tvSubmit;  //完成按钮
    /**
     * Row counter, raised on each add and lowered on each delete. Its value when a row is added
     * becomes that row's tag and decides whether the row gets a delete button.
     */
    private int itemCount = 0; //设置的费用项个数
    /**
     * One map per visible row, in display order, keyed "fee_name", "amount", "people", "remarks"
     * and "del" to that row's views. getFeeValue reads text from these views, not from the layout.
     */
    private List<Map<String, Object>> mFeeList = new ArrayList<>();
    private ArrayList<CostItemBean> costItemList = new ArrayList<>();  //费用列表
    /**
     * Refund code sent back if the user never opens the refund picker; it is replaced by the
     * "drawback_id" the picker returns.
     */
    private String refund_type = "1";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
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
        tvTitleBar.setText(R.string.fee_set);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.complete);
    }

    @Override
    public void initData() {
        // The first row is added here, so it is the row created when itemCount becomes 1 and it
        // has no delete button.
        addFee();
    }

    @OnClick({2131624264, 2131624267, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_fee:
                addFee();
                break;
            case R.id.draw_back_layout:
                startActivityForResult(new Intent(this, PublishDrawBackActivity.class), 105);
                break;
            case R.id.tv_submit:
                getFeeValue();
                break;
        }
        // The transition runs after every branch, including submit, where the activity is already
        // finishing.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 105: //退款类型选择
                // Only RESULT_OK carries data. If the picker is left without a choice, the
                // previous refund type and label stay.
                if (resultCode == RESULT_OK) {
                    refund_type = data.getStringExtra("drawback_id");
                    tvDrawBack.setText(data.getStringExtra("drawback"));
                }
                break;
        }

    }

    /**
     * @获取设置的费用信息
     */
    private void getFeeValue() {

        // Cleared first so that submitting again after a validation warning does not duplicate
        // items.
        costItemList.clear();
        if (mFeeList.size() > 0) {
            for (int i = 0; i < mFeeList.size(); i++) {
                CostItemBean item = new CostItemBean();
                String fee_name = ((EditText) mFeeList.get(i).get("fee_name")).getText().toString();
                String amount = ((EditText) mFeeList.get(i).get("amount")).getText().toString();
                String people = ((EditText) mFeeList.get(i).get("people")).getText().toString();
                String remarks = ((EditText) mFeeList.get(i).get("remarks")).getText().toString();

                // Only the first row may have a blank name, which becomes "活动费用". A blank name in
                // any later row shows a warning and returns without finishing, so nothing is sent
                // back.
                if (i==0&&fee_name.isEmpty()){
                    //如果费用名称没有填写的话，设置为活动费用
                    fee_name= "活动费用";
                }else {
                    if (fee_name.isEmpty()){
                        Toasty.warning(PublishFeeSetActivity.this,"费用名称不能为空").show();
                        return;
                    }
                }
                // Blank numeric fields default to "0". For example, a row with amount "50" and
                // blank people becomes cost "50" and people_number "0".
                if (amount.isEmpty()){
                    amount = "0";
                }
                if (people.isEmpty()){
                    people = "0";
                }
                if (remarks.isEmpty()){
                    remarks = "";
                }

                item.setName(fee_name);
                item.setCost(amount);
                item.setPeople_number(people);
                item.setRemarks(remarks);
                costItemList.add(item);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("refund_type",refund_type);
        // Items go back under "cost_item" in row order, next to "refund_type". The caller reads
        // them as a Parcelable list.
        intent.putParcelableArrayListExtra("cost_item", costItemList);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * @desc 动态add一个Item
     */
    private void addFee() {
        itemCount++;
        final Map<String, Object> map = new HashMap<>();
        // Inflated with a null parent and then added to feeLayout. The four EditTexts and the
        // delete button are looked up inside this row, so each row's fields stay separate.
        final View feeItem = LayoutInflater.from(mContext).inflate(R.layout.include_new_item_fee_layout, null);
        feeItem.setTag(itemCount);
        feeLayout.addView(feeItem);
        EditText et_fee_name = (EditText) feeItem.findViewById(R.id.et_fee_name_1);
        et_fee_name.setTag(itemCount);
        et_fee_name.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_fee_name.setTextColor(getResources().getColor(R.color.default_hint_color));
        map.put("fee_name", et_fee_name);
        EditText et_amount = (EditText) feeItem.findViewById(R.id.et_amount_1);
        et_amount.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_amount.setTextColor(getResources().getColor(R.color.default_hint_color));
        et_amount.setTag(itemCount);
        map.put("amount", et_amount);
        EditText et_people = (EditText) feeItem.findViewById(R.id.et_people_1);
        et_people.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_people.setTextColor(getResources().getColor(R.color.default_hint_color));
        et_people.setTag(itemCount);
        map.put("people", et_people);
        EditText et_remarks = (EditText) feeItem.findViewById(R.id.et_remarks_1);
        et_remarks.setHighlightColor(getResources().getColor(R.color.default_hint_color));
        et_remarks.setTextColor(getResources().getColor(R.color.default_hint_color));
        et_remarks.setTag(itemCount);
        map.put("remarks", et_remarks);
        Button btn_del = (Button) feeItem.findViewById(R.id.btn_del);
        btn_del.setTag(itemCount);
        btn_del.setClickable(true);

        // The delete listener captures this row's own map and view, removes exactly those by
        // reference, and lowers itemCount.
        if (itemCount == 1) { //如果是第一项，不能删除
            btn_del.setVisibility(View.GONE);
        } else {
            btn_del.setVisibility(View.VISIBLE);
            btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        // On each touch-down, the soft keyboard is hidden if the helper judges the touch to be
        // outside the focused input. The event always goes on to super, so normal touch handling
        // continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
