/*
 * Shows the order-submitted screen and lets the user share the purchased product. Building the
 * view the first time announces the completed order over EventBus and starts getData, which fills
 * in the share title, image and link from the server in the background. The share button needs a
 * login token. On Android 6.0 and later it first asks for storage permissions with request code
 * 999, and the share dialog then opens from requestSdcardSuccess; older versions open it directly.
 * On either path the dialog opens only after the share data has arrived.
 */
package com.pridato.ut.fragment.Fair;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentPaySuccessBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.KeyBoardUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SharePopwind;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功
 */

public class PaySuccess extends BaseFragment implements View.OnClickListener {

    @Override
    public void initData() {

        // Nothing has to load before this screen can show, so the loading layout switches straight
        // to its content.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }
    View view;
    FragmentPaySuccessBinding binding;
    @Override
    public View initSuccessView() {
        // Everything in this block, including the EventBus posts and the share-data request,
        // happens only on the first call; later calls reuse the cached view.
        if (view == null){
            if (mActivity != null){
                ShareSDK.initSDK(mActivity);
            }

            view = View.inflate(mActivity, R.layout.fragment_pay_success,null);
            binding = DataBindingUtil.bind(view);
            binding.tvBarTitle.setText("下单");
            binding.tvContent.setText("您的订单已经提交,可以通过“我的”->“市集订单”页面查看订单信息。");
            binding.btComlete.setOnClickListener(this);
            binding.btShare.setOnClickListener(this);
            // Three DestroyActivityBean events, each carrying its own message string, go to the
            // default EventBus for any subscribed screens.
            EventBus.getDefault().post(new DestroyActivityBean("GoToPayFragment销毁"));
            EventBus.getDefault().post(new DestroyActivityBean("myOrderDetail刷新"));
            EventBus.getDefault().post(new DestroyActivityBean("myOrderList刷新"));
            getData();
        }

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //完成关闭
            case R.id.bt_comlete:
                KeyBoardUtils.closeKeyBordAll(getActivity());
                getActivity().finish();
                break;
            //分享
            case R.id.bt_share:
                // Sharing requires a login; with no token a not-logged-in dialog shows and nothing
                // else happens.
                if (StringUtil.isEmpty(BaseApplication.getToken())){
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }

                // API 23 is where runtime permissions begin; the result comes back through
                // onRequestPermissionsResult to requestSdcardSuccess or requestSdcardFailed.
                if(Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(this, 999, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                }else{
                    SharePopwind popwind = new SharePopwind(this,view,Plistener);
                    // ad_title stays null until getData succeeds, and TextUtils.isEmpty treats
                    // null as empty, so a tap before then only shows a toast that share data is
                    // still loading.
                    if (!TextUtils.isEmpty(ad_title)){
                        popwind.createShareModalDialog(ad_title,ad_excerpt,url,ad_poster);
                    }else {
                        ToastUtil.toast2_bottom(mActivity,"获取分享数据中");
                    }

                }

                break;
        }
    }

    private void getData(){

        mActivity.showLoadingDialog();
        // The product id comes from the stored sessuss_id preference, with "1" as the value when
        // none is stored.
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.shop.example/market/sharemarket")
                .headers(BaseApplication.getHeaders())
                .addParams("id", (String) SPUtils.get(mActivity,"sessuss_id","1"));
        getBuilder.build().execute(new OkHttpCallBack.PostTaskCallBack(mActivity,""){
            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();

                if (response.getRet() == 0){
                    ad_title = response.getJsonData().optJSONObject("data").optString("pro_name");
                    ad_poster = response.getJsonData().optJSONObject("data").optString("pro_thumb");
                    // The excerpt is fixed text; only the title, thumbnail and link come from the
                    // response.
                    ad_excerpt ="AcmeTea采用深山纯净好茶，让你喝到的茶，是它最天然的状态。自由买茶，上Acme！";
                    url = response.getJsonData().optJSONObject("data").optString("url");
                }else {
                    ToastUtil.toast2_bottom(mActivity,response.getMsg());
                }
            }
        });
    }

    /**
     * Only a completed share gives the user feedback; errors and cancellations are only logged.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("分享回调",  "onComplete");
            ToastUtil.toast2_bottom(getActivity(),"分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("分享回调",  "onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("分享回调",  "onCancel");
        }
    };
    private String ad_poster,ad_excerpt,ad_title,url;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches by request code to the annotated methods below, so neither of
        // them runs unless the result is passed on here.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Same share path as the pre-6.0 branch of onClick, reached once the storage permissions are
     * granted.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(this,view,Plistener);
        if (!TextUtils.isEmpty(ad_title)){
            popwind.createShareModalDialog(ad_title,ad_excerpt,url,ad_poster);
        }else {
            ToastUtil.toast2_bottom(mActivity,"获取分享数据中");
        }
    }
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(),"获取权限失败");
    }
}
