/*
 * Account-management screen that wraps a shared title-bar layout around a content layout whose
 * rows open the edit-phone, edit-password and third-party-binding screens. It also loads the user
 * profile to decide whether the page shows success or error. initData fetches that profile, stores
 * the phone number in preferences and in mobile_phone, and sets isbind from whether the number is
 * empty. A login-required reply sends the user to the entrance screen. All row clicks go through
 * the single onClick switch.
 */
package com.pridato.ut.fragment.user.accountsManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserAccountsManagementBinding;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.callback.StringUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共同的标题栏标 -账户管理  适用于编辑手机号和编辑密码和第三方绑定
 */
public class AccountsManageFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private FragmentSecondaryBarBinding mDetailsBinding;
	private String mobile_phone;
	private boolean isbind=true;

	@Override
	public View initSuccessView() {
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
			mDetailsBinding = DataBindingUtil.bind(view);
			// Only on API 19 and 20 (KitKat up to, but not including, Lollipop) is the extra
			// title-bar view made visible.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT&&Build.VERSION.SDK_INT <Build.VERSION_CODES.LOLLIPOP) {
				mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
			}

			mDetailsBinding.tvBarTitle.setText("账户管理");
			mDetailsBinding.btnTitleBack.setOnClickListener(this);

			mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
			View contentView = View.inflate(mActivity, R.layout.user_accounts_management, null);
			UserAccountsManagementBinding accountsManagementBinding = DataBindingUtil.bind(contentView);
			accountsManagementBinding.clickEditBindingMobile.setOnClickListener(this);
			accountsManagementBinding.clickEditPassword.setOnClickListener(this);
			accountsManagementBinding.clickThirdPartyBinding.setOnClickListener(this);
			accountsManagementBinding.clickBindingMobile.setOnClickListener(this);
			accountsManagementBinding.clickBindingMobile.setVisibility(View.GONE);

			mDetailsBinding.fragmentContainer.addView(contentView);

		}
		return view;

	}

	@Override
	public void initData() {
		getUserInfo();

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_back:
				getActivity().finish();
				break;
			case R.id.click_edit_binding_mobile://编辑绑定手机号
				Intent intent2 = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
				intent2.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_BINDING_MOBILE);
				// These two screens are started from the host activity with request codes 4 and 5,
				// so their results arrive in the activity's onActivityResult. The third-party case
				// below uses the fragment's own startActivityForResult with 111, so that result is
				// routed back to this fragment.
				mActivity.startActivityForResult(intent2, 4);
				break;
			case R.id.click_edit_password://编辑密码
				Intent intent3 = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
				intent3.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_PASSWORD);
				mActivity.startActivityForResult(intent3, 5);
				break;
			case R.id.click_third_party_binding://第三方绑定
				Intent intent4 = new Intent(mActivity, ActicityDetails.class);
				intent4.putExtra("fragment_index", ActicityDetails.FRAGMENT_THREELOGIN);
				startActivityForResult(intent4, 111);
				break;
		}
	}


	private void getUserInfo() {
		// Sends the token as a query parameter; a network failure just switches the loading layout
		// to its error state.
		OkHttpUtils.get()
				.url("https://api.app.example/user/show?")
				.addParams("token", BaseApplication.getToken())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(
							Call call, Exception e, int id) {
						mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
					}

					@Override
					public void onResponse(
							String response, int id) {

						try {
							JSONObject jsonObject = new JSONObject(response);
							// ret is read with getString, so a numeric 10 in the JSON also
							// matches, and the user is told to log in and sent to the entrance
							// screen. The next check is a separate if, so this reply then also
							// takes its else branch, which shows msg and the error state.
							if (jsonObject.getString("ret").equals(String.valueOf(10))) {
								Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(mActivity, EntranceActivity.class);
								mActivity.startActivity(intent);
								mActivity.finish();
							}
							if (jsonObject.getString("ret").equals("0")) {
								mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
								JSONObject jsonObject1 = jsonObject.getJSONObject("data");
								// optString yields an empty string when mobile_phone is absent, so
								// a missing number stores an empty mobile preference and sets
								// isbind to false.
								mobile_phone = jsonObject1.optString("mobile_phone");
								SPUtils.put(mActivity, "mobile", mobile_phone);
								if (StringUtil.isEmpty(mobile_phone)) {
									isbind = false;

								} else {
									isbind = true;
								}


							} else {
								ToastUtil.toast2_bottom(getActivity(), jsonObject.optString("msg"));
								mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
							}

						} catch (JSONException e) {
							// A missing ret or data key throws here and ends in the error state
							// rather than crashing.
							e.printStackTrace();
							mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
						}


					}
				});
	}



}
