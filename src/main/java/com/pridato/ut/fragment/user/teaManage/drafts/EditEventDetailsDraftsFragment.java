/*
 * Lets the user edit the text content of a draft tea event carried in a parcelable
 * TeaDatingDetailBean. The bean is read from the activity's intent in initData, and the edit text
 * is filled from it when the view is built. Back writes the edited text into the bean and returns
 * it with result code 5. Next also writes the text, then opens the address-editing activity, and
 * that activity's result code 152 can replace the bean. A static reference to the live instance
 * lets EditDraftsSuccessFragment finish this screen's activity.
 */
package com.pridato.ut.fragment.user.teaManage.drafts;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.AddressEditDetailsDraftsActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.FragmentSecondaryBar80Binding;
import com.pridato.ut.databinding.ReleaseEventDetailsBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;

/**编辑草稿茶约详情界面**/
public class EditEventDetailsDraftsFragment extends BaseFragment implements View.OnClickListener {

	private View view;

	private FragmentSecondaryBar80Binding mDetailsBinding;
	private TeaDatingDetailBean mNewTeaDating;
	/**
	 * Set when the view is built and cleared in onDestroy; read by
	 * EditDraftsSuccessFragment.cleanInfo.
	 */
	public static EditEventDetailsDraftsFragment mEditEventDetailsFragment;
	private ReleaseEventDetailsBinding mReleaseEventDetailsBinding;

	@Override
	public void initData() {

		mNewTeaDating = (TeaDatingDetailBean) mActivity.getIntent().getExtras().getParcelable("mNewTeaDating");

		mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
	}

	@Override
	public View initSuccessView() {

		// Built once and cached; mNewTeaDating must already be set, since its content is read
		// below.
		if (view == null) {

			view = View.inflate(getActivity(), R.layout.fragment_secondary_bar_80, null);
			mDetailsBinding = DataBindingUtil.bind(view);
			if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
				mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
			}

			mEditEventDetailsFragment = this;

			// 标题栏相关
			mDetailsBinding.tvBarTitle.setText("茶约详情");
			mDetailsBinding.tvBarTitle.setTextSize(18);
			mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
			mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

			// 监听事件
			mDetailsBinding.btnTitleBack.setOnClickListener(this);
			mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

			// 加载新建/编辑详情页面容器
			View contentView = View.inflate(mActivity, R.layout.release_event_details, null);
			mReleaseEventDetailsBinding = DataBindingUtil.bind(contentView);

			// Null or empty content leaves the field at its layout default.
			if (mNewTeaDating.getEvent_content() != null && !mNewTeaDating.getEvent_content().equals("")) {

				mReleaseEventDetailsBinding.etContent.setText(mNewTeaDating.getEvent_content());
			}

			mReleaseEventDetailsBinding.btnNext.setOnClickListener(this);

			mDetailsBinding.fragmentContainer.addView(contentView);

		}

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtils.sf("resultCode:" + resultCode);
		LogUtils.sf("requestCode:" + requestCode);
		// Switches on resultCode, not requestCode. Code 152 replaces the bean only when the
		// returned extras carry one, and the edit text is not refreshed from it.
		switch (resultCode) {
		case 152:// 带回茶约数据
			Bundle bundle = data.getExtras();
			if (bundle.getParcelable("mNewTeaDating") != null) {
				mNewTeaDating = bundle.getParcelable("mNewTeaDating");
			}

			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		mReleaseEventDetailsBinding.etContent.setFocusable(true);
		mReleaseEventDetailsBinding.etContent.setFocusableInTouchMode(true);
		mReleaseEventDetailsBinding.etContent.requestFocus();
		mReleaseEventDetailsBinding.etContent.findFocus();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points to this instance, so a newer
		// instance that has already set it keeps it.
		if (mEditEventDetailsFragment == this) {
			mEditEventDetailsFragment = null;
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {

		case R.id.btn_title_back:
			String cmt_content = mReleaseEventDetailsBinding.etContent.getText().toString();
			mNewTeaDating.setEvent_content(cmt_content);

			Intent mIntent3 = new Intent(mActivity, FourLevelActivity.class);
			bundle.putParcelable("mNewTeaDating", mNewTeaDating);
			mIntent3.putExtras(bundle);

			// Result code 5 carries the updated bean back to the caller before this activity
			// closes.
			mActivity.setResult(5, mIntent3);
			mActivity.finish();
			break;

		case R.id.btnNext:

			String content = mReleaseEventDetailsBinding.etContent.getText().toString();
			mNewTeaDating.setEvent_content(content);

			Intent mIntent = new Intent(mActivity, AddressEditDetailsDraftsActivity.class);
			bundle.putParcelable("mNewTeaDating", mNewTeaDating);
			mIntent.putExtras(bundle);

			// Request code 0; the returned result arrives in onActivityResult above.
			startActivityForResult(mIntent, 0);

			break;
		}
	}
}
