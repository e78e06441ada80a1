/*
 * Confirmation screen shown once a tea-date edit is saved: it displays the saved message and hides
 * its submit button. The finish button posts the EventBus string that makes
 * EditEventDetailsFragment finish its activity. It then opens ThreeLevelActivity on the tea-date
 * info page for the saved event id and closes the remaining edit screens. The back button only
 * closes those screens. cleanInfo reaches the other screens through their static references.
 */
package com.pridato.ut.fragment.user.teaManage.edit;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.AddressEditDetailsActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleOkBinding;
import com.pridato.ut.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑茶约:发布成功
 */
public class EditSuccessFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;
    /**
     * Read from the launch intent in initData and forwarded as "event_id" when opening the info
     * page.
     */
    private String mEventId;
    private FragmentSecondaryBarBinding mDetailsBinding;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("提 交");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple_ok, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);
            // The submit button is hidden but still gets this fragment as its listener. onClick
            // has no case for it.
            mInfoAppleBinding.btnSubmit.setVisibility(View.GONE);
            mInfoAppleBinding.contentText.setText("保存成功");


            mDetailsBinding.fragmentContainer.addView(contentView);

            mInfoAppleBinding.btnSubmit.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void initData() {
        mEventId = this.getActivity().getIntent().getStringExtra("mEventId");
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                cleanInfo();
                break;

            case R.id.btn_title_advance:
                // With POSTING subscribers, EventBus delivers the message on this same thread
                // before post returns, so the details activity's finish is requested before the
                // info page starts.
                EventBus.getDefault().post("编辑茶约成功关闭Activity");
                Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                // The info page is opened with teaDatingType 1, the saved event id and the
                // tea-date info fragment index.
                intent.putExtra("teaDatingType", 1);
                intent.putExtra("event_id", mEventId);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                startActivity(intent);
                cleanInfo();
                break;
        }
    }

    private void cleanInfo() {
        // Finishes, in order, the details fragment's activity, the address activity if its static
        // reference is set, and finally this activity.
        EditEventDetailsFragment.mEditEventDetailsFragment.getActivity().finish();
        if (AddressEditDetailsActivity.mAddressDetailsActivity != null) {
            AddressEditDetailsActivity.mAddressDetailsActivity.finish();
        }
        this.getActivity().finish();
    }
}
