/*
 * Lets the user edit a tea-date's event content text, shown under a title bar. The text is seeded
 * from the "mNewTeaDating" parcelable held by the fragment. The back button writes the text into
 * that bean, returns it to the caller with result code 151 and finishes. The next button writes
 * the text in the same way and opens AddressEditDetailsActivity for a result, and a 151 result
 * coming back replaces the held bean. The activity can also be closed from outside, through the
 * static instance field or through the EventBus string that EditSuccessFragment posts.
 */
package com.pridato.ut.fragment.user.teaManage.edit;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.AddressEditDetailsActivity;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.FragmentSecondaryBar80Binding;
import com.pridato.ut.databinding.ReleaseEventDetailsBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑茶约: 茶约详情编辑界面
 */
public class EditEventDetailsFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Root view cached after the first build, so repeated calls to initSuccessView return the same
     * inflated layout.
     */
    private View view;
    private ReleaseEventDetailsBinding mReleaseEventDetailsBinding;
    private FragmentSecondaryBar80Binding mDetailsBinding;
    private TeaDatingDetailBean mNewTeaDating;
    /**
     * Points at the live instance from the time its view is built until onDestroy, so
     * EditSuccessFragment can reach this fragment's activity and finish it.
     */
    public static EditEventDetailsFragment mEditEventDetailsFragment;

    @Override
    public View initSuccessView() {

        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar_80, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            // The title bar view is made visible only for API levels 19 and 20.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mEditEventDetailsFragment = this;


            mDetailsBinding.tvBarTitle.setText("茶约详情");
            mDetailsBinding.tvBarTitle.setTextSize(18);
            // Hidden, and onClick has no branch for this button's id, so only back and next react
            // to taps.
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.release_event_details, null);
            mReleaseEventDetailsBinding = DataBindingUtil.bind(contentView);

            // The edit text is filled only if initData set the bean before the view was first
            // built; otherwise it starts empty.
            if (mNewTeaDating != null) {
                mReleaseEventDetailsBinding.etContent.setText(mNewTeaDating.getEvent_content());
            }

            mReleaseEventDetailsBinding.btnNext.setOnClickListener(this);

            mDetailsBinding.fragmentContainer.addView(contentView);

        }
        return view;
    }

    @Override
    public void initData() {
        // The bean comes from the hosting activity's launch intent, and every later edit writes
        // into this same object.
        mNewTeaDating = mActivity.getIntent().getExtras().getParcelable("mNewTeaDating");
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }
    /**
     * 回传返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.sf("resultCode:" + resultCode);
        LogUtils.sf("requestCode:" + requestCode);
        // Switches on the result code, not the request code, which is only logged. Only 151 is
        // handled, the same code this fragment's back button sets.
        switch (resultCode) {
            case 151:
                Bundle bundle = data.getExtras();
                // If the returned extras carry no bean, the one already held is kept.
                if (bundle.getParcelable("mNewTeaDating") != null) {
                    mNewTeaDating = bundle.getParcelable("mNewTeaDating");
                }
                break;
        }
    }

    /**
     * POSTING runs this on whichever thread posts the message. It reacts only to the exact string
     * posted by EditSuccessFragment's finish button.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void eventBusTask(String msg) {
        if (msg.equals("编辑茶约成功关闭Activity")) {
            mActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only if the field still refers to this instance, so a newer instance's reference
        // is not wiped.
        if (mEditEventDetailsFragment == this) {
            mEditEventDetailsFragment = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click carries the bean to whichever screen comes next.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_title_back:
                // Copies the edited text into the bean before returning it, so the caller receives
                // the latest content.
                String content = mReleaseEventDetailsBinding.etContent.getText().toString();
                mNewTeaDating.setEvent_content(content);
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                bundle.putParcelable("mNewTeaDating", mNewTeaDating);
                intent.putExtras(bundle);
                getActivity().setResult(151, intent);
                this.getActivity().finish();
                break;


            case R.id.btnNext:
                content = mReleaseEventDetailsBinding.etContent.getText().toString();
                mNewTeaDating.setEvent_content(content);
                intent = new Intent(mActivity, AddressEditDetailsActivity.class);
                bundle.putParcelable("mNewTeaDating", mNewTeaDating);
                intent.putExtras(bundle);
                // Request code 0. The reply is matched in onActivityResult by its result code
                // alone.
                startActivityForResult(intent, 0);

                break;

        }

    }
}
