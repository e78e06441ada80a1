/*
 * Binds a phone number to an account that arrives from a WeChat login. The user requests an SMS
 * code and then confirms; the phone and code are merged into the WeChat object from the activity
 * intent and posted, encrypted, to the WeChat login endpoint. On success the returned token is
 * saved, the push alias is set, the chat account is fetched and decrypted, and an EMClient login
 * is attempted. The chat-account step and the chat login end by posting DestroyActivityBean and
 * opening HomeActivity, on success, on failure replies and on missing credentials alike. isTimeOut
 * and timer together allow one code request per countdown, and onDestroy stops the timer.
 */
package com.pridato.ut.fragment.user.accountsManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pridato.ut.R;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.bean.UserApiModel;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentBindingNewphoneBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.jpush.JpushAlias;
import com.pridato.ut.utils.EncryptionUtil;
import com.pridato.ut.utils.PrefUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UserInfoCacheSvc;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共同的标题栏标 -账户管理  适用于绑定手机号
 */
public class BindingMobileFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private FragmentSecondaryBarBinding mDetailsBinding;
	private JpushAlias mJpushAlias;
	private CountDownTimer timer;
	private boolean isTimeOut = true;
	private EditText tv_user_mobile;
	private Button btn_get_security;
	private EditText et_captcha;
	private String mobile_phone;
	private boolean isbind=true;

	@Override
	public View initSuccessView() {
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);

			mDetailsBinding = DataBindingUtil.bind(view);

			mDetailsBinding.tvBarTitle.setText("绑定手机号");
			mDetailsBinding.btnTitleAdvance.setText("确定");
			mDetailsBinding.btnTitleBack.setOnClickListener(this);
			mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
			View contentView = View.inflate(mActivity, R.layout.fragment_binding_newphone, null);
			FragmentBindingNewphoneBinding fragmentBindingNewphoneBinding=DataBindingUtil.bind(contentView);
			fragmentBindingNewphoneBinding.btnGetSecurity.setOnClickListener(this);
			mDetailsBinding.fragmentContainer.addView(contentView);
			// The fields are looked up from contentView so that getCode and mobile can read them
			// later. The listener set below on btn_get_security replaces the one set through the
			// binding just above, since both refer to the same button.
			tv_user_mobile = (EditText) contentView.findViewById(R.id.tv_user_mobile);
			btn_get_security = (Button) contentView.findViewById(R.id.btn_get_security);
			et_captcha = (EditText) contentView.findViewById(R.id.et_captcha);
			//获得验证码
			btn_get_security.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getCode();
				}
			});

		}
		return view;
	}

	@Override
	public void initData() {
		// Showing the form needs no request, so the loading layout goes straight to success; the
		// JpushAlias is created here and used after a successful bind.
		mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
		mJpushAlias = new JpushAlias(mActivity);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_title_back:
				getActivity().finish();
				break;
			case R.id.btn_title_advance://确定
				mobile();
				break;
		}
	}


	/**
	 * 获得验证码
	 */
	private void getCode() {
		// Only the length is checked: any entry of exactly 11 characters passes, and a
		// 10-character one is rejected with a toast.
		if (tv_user_mobile.getText().toString().length() != 11) {
			ToastUtil.toast2_bottom(getActivity(), "手机号码应为11位");
			return;
		}

		// While a countdown runs isTimeOut is false, so repeated taps return silently, with no
		// request and no toast.
		if (!isTimeOut) {
			return;
		}
		mActivity.showLoadingDialog();
		OkHttpUtils.get()
				.url("https://api.app.example/auth/verifyCode?")
				.addParams("mobile_phone", tv_user_mobile.getText().toString())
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
							// The timer starts only on a successful send; a failed or non-zero
							// reply leaves isTimeOut true, so the user can retry at once.
							if (isTimeOut) {
								//设置验证码超时
								initTimer();
								isTimeOut = false;
							}
							ToastUtil.toast2_bottom(getActivity(), "已发送验证码到手机");
						}
					}
				});

	}

	private void mobile() {
		if (tv_user_mobile.getText().toString().length() != 11) {
			ToastUtil.toast2_bottom(getActivity(), "手机号码应为11位");
			return;
		}
		// The code must be exactly 6 characters, and the 11-character phone check must also pass,
		// before anything is sent.
		if (et_captcha.getText().toString().length() != 6) {
			ToastUtil.toast2_bottom(getActivity(), "验证码应为6位");
			return;
		}
		/*用原有的接口  obj 参数里加入verify_code 和新的手机号*/
		JSONObject wechatobj = new JSONObject();
		try {
			// The WeChat object that the previous screen passed as the weixin_obj extra is reused,
			// with mobile_phone and verify_code added. A JSONException is only printed, and the
			// POST below still runs with the object as it stands.
			wechatobj = new JSONObject(getActivity().getIntent().getStringExtra("weixin_obj"));
			wechatobj.put("mobile_phone", tv_user_mobile.getText().toString());
			wechatobj.put("verify_code", et_captcha.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mActivity.showLoadingDialog();
		OkHttpUtils.post()
				.url("https://api.app.example/auth/login/wechat")
				.addParams("encrypted", EncryptionUtil.encryptData(wechatobj.toString()))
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
							JSONObject object = response.getJsonData();

							//保存到SharePreferent
							SPUtils.put(mActivity, "SPUtoken", object.optJSONObject("data").optString("token"));
							// The token goes both to preferences and to BaseApplication before
							// getImAccount runs, so that request is built after the new token is
							// in place.
							BaseApplication.setToken(object.optJSONObject("data").optString("token"));
							String open_id= object.optJSONObject("data").optString("open_id");
							mJpushAlias.setAlias(open_id);
							getImAccount();

						} else {
							ToastUtil.toast2_bottom(getActivity(),  response.getMsg());
						}
					}
				});

	}

	private void initTimer() {
		if (timer == null) {
			// 61000 ms with a 1000 ms tick, and millisUntilFinished / 1000 truncates, so 45300 ms
			// left shows 45 seconds. onFinish restores the label, reopens requests through
			// isTimeOut and clears timer, so the next successful send builds a fresh one.
			timer = new CountDownTimer(61 * 1000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					btn_get_security.setText((millisUntilFinished / 1000) + "秒可重发");
				}

				@Override
				public void onFinish() {
					btn_get_security.setText("发验证码");
					isTimeOut = true;
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				}
			};
			timer.start();
		}
	}

	/**
	 * 环信登录获取信息
	 */

	private void getImAccount() {
		mActivity.showLoadingDialog();
		GetBuilder builder = OkHttpUtils.get().url("https://api.app.example/user/easemob");
		builder.headers(BaseApplication.getHeaders());
		builder.build().execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
				mActivity.hideLoadingDialog();

			}

			@Override
			public void onResponse(JsonBaseBean response, int id) {
				mActivity.hideLoadingDialog();
				if (response.getRet() == 0) {
					String encrypted = response.getJsonData().optJSONObject("data").optString("encrypted");
					// An empty encrypted field means there is no chat account to log into, so the
					// user goes straight to HomeActivity. A decrypt or parse failure in the try
					// only prints the error and leaves the user on this screen.
					if (!StringUtil.isEmpty(encrypted)) {
						try {
							JSONObject object = new JSONObject(EncryptionUtil.cPubDecrypt(encrypted));
							initEaseLogin(object);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else {
						EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
						Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
						mActivity.startActivity(intent);
						return;
					}

				} else {
					ToastUtil.toast2_bottom(mActivity, response.getMsg());
					EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
					Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
					mActivity.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 登录环信
	 *
	 * @param object
	 */
	private void initEaseLogin(final JSONObject object) {
		mActivity.showLoadingDialog();
		// The chat id and password are written to preferences before they are checked, so empty
		// values are stored too.
		SPUtils.put(mActivity, "im_accid", object.optJSONObject("data").optString("im_accid"));
		SPUtils.put(mActivity, "im_password", object.optJSONObject("data").optString("im_password"));
		// If either value is empty the chat login is skipped, the dialog is hidden, and the user
		// is sent home with a toast.
		if (TextUtils.isEmpty(object.optJSONObject("data").optString("im_accid")) ||
				TextUtils.isEmpty(object.optJSONObject("data").optString("im_password"))) {
			mActivity.hideLoadingDialog();
			ToastUtil.toast2_bottom(mActivity, "无法取得聊天服务器账号");
			EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
			Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
			mActivity.startActivity(intent);

		} else if (com.pridato.ut.callback.StringUtil.isEmpty(object.optJSONObject("data").optString("im_accid"))) {
			EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
			Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
			mActivity.startActivity(intent);

		} else {



				Log.e("login", "im_accid=" + object.optJSONObject("data").optString("im_accid"));
				EMClient.getInstance().login(object.optJSONObject("data").optString("im_accid"),
						object.optJSONObject("data").optString("im_password"), new EMCallBack() {//回调
							@Override
							public void onSuccess() {
								mActivity.hideLoadingDialog();
								Log.e("login", "登录聊天服务器成功");
								// After a chat login succeeds, the local groups and conversations
								// are loaded before the profile is saved and HomeActivity opens.
								EMClient.getInstance().groupManager().loadAllGroups();
								EMClient.getInstance().chatManager().loadAllConversations();

								UserApiModel model = new UserApiModel();
								model.setUsername(object.optJSONObject("data").optString("name"));
								model.setEaseMobUserName(object.optJSONObject("data").optString("im_accid"));
								model.setEaseMobPassword(object.optJSONObject("data").optString("im_password"));
								if (!StringUtil.isEmpty(object.optJSONObject("data").optString("avatar"))) {
									model.setHeadImg(object.optJSONObject("data").optString("avatar"));
								}else{
									// A fixed default avatar is used when the server returns no
									// avatar.
									model.setHeadImg("http://img.app.example/assets/160822_7c7d5918d5cc38445b0dd66a431b5809.png");
								}

								SaveUserInfo(model);
								EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
								Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
								mActivity.startActivity(intent);

							}

							@Override
							public void onProgress(int progress, String status) {

							}

							@Override
							public void onError(int code, String error) {
								// A chat-login failure only logs the code; the user still reaches
								// HomeActivity, since the app token is already saved.
								mActivity.hideLoadingDialog();
								Log.e("login", "登录聊天服务器失败code=" + code);
								EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
								Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
								mActivity.startActivity(intent);


							}
						});


		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling here stops onTick from writing to btn_get_security after the fragment is
		// destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private static void SaveUserInfo(UserApiModel userInfo) {
		// Copies the model's fields into PrefUtils and then into UserInfoCacheSvc; a null model is
		// ignored.
		if (userInfo != null) {
			//保存在sharepreferent
			PrefUtils.setUserId(userInfo.Id);
			PrefUtils.setUserName(userInfo.Username);
			PrefUtils.setUserPic(userInfo.HeadImg);
			PrefUtils.setUserChatId(userInfo.EaseMobUserName);
			PrefUtils.setUserChatPwd(userInfo.EaseMobPassword);

			UserInfoCacheSvc.createOrUpdate(userInfo);
		}
	}

}
