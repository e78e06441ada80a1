/*
 * Bottom-sheet enrollment dialog for an event, with an optional first step that picks a fee item
 * and a second step for contact details. The caller constructs it and then calls ApplyInfo, which
 * looks up the views and picks the starting step. The "next" button stores the chosen fee item in
 * mSelectCostItemBean. Submit checks the form and passes that item, the event data and the entered
 * contact details to ApplyOrderActivity, then closes.
 */
package com.pridato.ut.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.CostItemBean;
import com.pridato.ut.app.ui.activity.event.apply.ApplyOrderActivity;
import com.pridato.ut.app.ui.adapter.ApplyCostItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplyDialog extends Dialog implements View.OnClickListener {

    ImageView ivClose;
    TextView tvHead;
    TextView tvNext;
    TextView tvSubmit;
    LinearLayout feeLayout;
    LinearLayout applyLayout;
    ListView feeListView;
    ClearEditText contactsName;
    ClearEditText mobile;

    private List<CostItemBean> mList = new ArrayList<>();
    /**
     * Starts as a blank bean, so when there are no fee items this blank bean is what submit sends
     * as cost_item.
     */
    private CostItemBean mSelectCostItemBean = new CostItemBean();
    private ApplyCostItemListAdapter mAdapter;
    /**
     * event_id stays "0" until ApplyInfo replaces it. submit treats an enrollment_phone of "1" as
     * meaning a phone number is required.
     */
    private String enrollment_phone, event_id = "0", title, img_url, time, address;
    private String name, phone;

    private Activity mActivity;

    public ApplyDialog(Activity activity) {
        super(activity, R.style.Dialog);
        mActivity = activity;
        // The layout is set here so that the findViewById calls in initView, reached through
        // ApplyInfo, find their views before the dialog is shown.
        setContentView(R.layout.include_new_event_detail_apply_view);
    }

    /**
     * Must be called once before the dialog is used. list, name and phone must be non-null,
     * because initDialog calls size() and initView calls isEmpty() on them.
     */
    public void ApplyInfo(List<CostItemBean> list, String enrollment_phone, String event_id, final String title, final String img_url,
                          final String time, final String address, String name, String phone) {
        this.mList = list;
        this.enrollment_phone = enrollment_phone;
        this.event_id = event_id;
        this.title = title;
        this.img_url = img_url;
        this.time = time;
        this.address = address;
        this.name = name;
        this.phone = phone;
        initView();
        initDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom and stretches it to the full display width.
        getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager m = getWindow().getWindowManager();
        final Display d = m.getDefaultDisplay();
        final WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tvHead = findViewById(R.id.tv_head);
        feeLayout = findViewById(R.id.fee_layout);
        feeListView = findViewById(R.id.feeListView);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        applyLayout = findViewById(R.id.apply_layout);
        contactsName = findViewById(R.id.contacts_name);
        mobile = findViewById(R.id.mobile);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);

        // Prefills the form with the known name and phone, and puts the cursor after the name.
        if (!name.isEmpty()) {
            contactsName.setText(name);
            contactsName.setSelection(name.length());
        }
        if (!phone.isEmpty()) {
            mobile.setText(phone);
        }

    }

    private void initDialog() {
        // Chooses the first step. With 2 fee items the list shows and the form stays hidden until
        // "next"; with 0 the dialog opens straight on the form.
        if (mList.size() > 0) {
            feeLayout.setVisibility(View.VISIBLE);
            applyLayout.setVisibility(View.GONE);
            tvHead.setText("请在以下收费项目中选择");
        } else {
            feeLayout.setVisibility(View.GONE);
            applyLayout.setVisibility(View.VISIBLE);
            tvHead.setText("填写报名信息");
        }
        // The adapter shares mList, so getItem's row indexes map directly to mList entries.
        mAdapter = new ApplyCostItemListAdapter(mActivity, mList);
        feeListView.setItemsCanFocus(false);
        feeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        feeListView.setAdapter(mAdapter);
    }

    /**
     * Scans every row and returns the last one whose adapter isSelected flag is true. For flags
     * [false, true, false] it returns mList.get(1); when nothing is flagged it returns a fresh
     * CostItemBean.
     */
    public CostItemBean getItem() {
        CostItemBean costItem = new CostItemBean();
        for (int i = 0; i < feeListView.getCount(); i++) {
            if (mAdapter.isSelected.get(i)) {
                costItem = mList.get(i);
            }
        }
        return costItem;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_next:
                mSelectCostItemBean = getItem();
                // A bean whose isCheck() is false is refused with a warning, and so is an item
                // whose getFull() is "1". Only when both checks pass does the dialog switch to the
                // form.
                if (!mSelectCostItemBean.isCheck()) {
                    Toasty.warning(mActivity, "请选择以下收费项中一项！").show();
                    return;
                }else if(mSelectCostItemBean.getFull().equals("1")){
                    Toasty.warning(mActivity, "对不起，该收费项已报满！").show();
                    return;
                }
                feeLayout.setVisibility(View.GONE);
                applyLayout.setVisibility(View.VISIBLE);
                tvHead.setText("填写报名信息");

                break;
            default:
                break;
        }
    }

    private void submit() {
        String username = contactsName.getText().toString();
        String userphone = mobile.getText().toString();
        // A name is always required. The phone is checked only when enrollment_phone is "1": empty
        // input is refused, and so is anything under 11 characters, such as the 7-character
        // "1380013".
        if (username.isEmpty()) {
            Toasty.warning(mActivity, "姓名不能为空").show();
            return;
        }
        if (enrollment_phone.equals("1")) {
            if (userphone.isEmpty()) {
                Toasty.warning(mActivity, "手机不能为空").show();
                return;
            } else if (userphone.length() < 11) {
                Toasty.warning(mActivity, "手机号码格式不正确").show();
                return;
            }
        }
        Intent intent = new Intent(mActivity, ApplyOrderActivity.class);
        intent.putExtra("event_id", event_id);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("time", time);
        intent.putExtra("address", address);
        intent.putExtra("cost_item", mSelectCostItemBean);
        intent.putExtra("name", username);
        intent.putExtra("phone", userphone);
        intent.putExtra("enrollment_phone", enrollment_phone);
        mActivity.startActivity(intent);
        // The slide animation is applied right after startActivity so it covers this transition,
        // and then the dialog closes.
        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        this.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.dismiss();
    }
}
