/*
 * Shows the signed-in user's QR code in the personal center. The layout is built once, with a
 * WebView set up for HTML content, and initData triggers one GET whose reply fills the avatar, the
 * name text and the WebView. The network callback reads binding, so the view from initSuccessView
 * has to exist before the reply arrives. The loading dialog opened before the request is hidden in
 * both callbacks.
 */
package com.pridato.ut.fragment.user.QRcode;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.databinding.FragmentQrcodeBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;

/**
 * Description:个人中心－二维码fragment
 */

public class QRcode extends BaseFragment implements View.OnClickListener {
	View view;

	FragmentQrcodeBinding binding;

	@Override
	public void initData() {
		getData();
	}

	@Override
	public View initSuccessView() {
		if (view == null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// Inflated once and cached in view. Passing a throwaway RelativeLayout as parent with
			// attachToRoot false lets the root's layout params be resolved without attaching the
			// view anywhere.
			view = inflater.inflate(R.layout.fragment_qrcode, new RelativeLayout(getActivity()), false);
			binding = DataBindingUtil.bind(view);

			WebSettings settings = binding.webviewQRcode.getSettings();
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setJavaScriptEnabled(true);
			binding.webviewQRcode.getSettings().setDefaultTextEncodingName("UTF-8");
			// Returning true after loadUrl keeps any link followed inside the QR page in this same
			// WebView instead of handing it to another app.
			binding.webviewQRcode.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});

		}
		return view;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 获取二维码
	 */
	private void getData() {
		mActivity.showLoadingDialog();
		GetBuilder builder = OkHttpUtils.get().url("https://api.app.example/user/qrcode");
		builder.headers(BaseApplication.getHeaders());
		// Asks the server for a code of size 200; the value it returns is loaded below as HTML,
		// not as an image.
		builder.addParams("size", "200");
		builder.build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
				mActivity.hideLoadingDialog();
				mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
			}

			@Override
			public void onResponse(JsonBaseBean response, int id) {
				mActivity.hideLoadingDialog();
				// Any non-zero ret only hides the dialog; the loading layout keeps whatever state
				// it had.
				if (response.getRet() == 0) {
					mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
					BitmapUtil.displayRoundImage(binding.ivUserHead, BaseApplication.getAvatar());
					binding.tvQRcode.setText(response.getJsonData().optJSONObject("data").optString("name"));
					String data = response.getJsonData().optJSONObject("data").optString("qrcode");
					binding.webviewQRcode.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
				}
			}
		});
	}
}
