/*
 * Shows the sign-up confirmation screen inside a title-bar layout and, in initData, starts a
 * WeChat payment from the WXPayBean parcelable in the host activity's intent. initSuccessView
 * reads the event_id extra. The Done button later posts that id on the default EventBus as an
 * ApplyOK event after finishing the activity, while Back only finishes it.
 */
package com.pridato.ut.fragment.tea;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.bean.WXPayBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleOkBinding;

import org.greenrobot.eventbus.EventBus;

public class WXPayFragment  extends BaseFragment implements View.OnClickListener{

    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserInfoBean mUserInfoBean;
    private String mEventId;
    private int sexIndex;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View initSuccessView() {

        if (view == null){

            // Requires the host intent to carry extras; userInfo and event_id are read once, when
            // the view is first built.
            mUserInfoBean = mActivity.getIntent().getExtras().getParcelable("userInfo");
            mEventId = mActivity.getIntent().getStringExtra("event_id");
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = (FragmentSecondaryBarBinding)DataBindingUtil.bind(view);
            // The extra title-bar view is made visible only on API levels 19 and 20.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("报 名");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);


            final View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple_ok, null);
            mInfoAppleBinding = (TeaDatingInfoAppleOkBinding) DataBindingUtil.bind(contentView);
            mInfoAppleBinding.contentText.setText("欢迎您的参与，请准时参加。您可以在“茶席”页面查看活动详情。");

            mDetailsBinding.fragmentContainer.addView(contentView);

        }

        return view;
    }

    private IWXAPI api;

    @Override
    public void initData() {

        //从Intent中取出微信支付参数并发起支付
        final WXPayBean wxPayBean = getActivity().getIntent().getParcelableExtra("wxPayBean");

        // The app is registered with the same id used to create the API before sendReq is called;
        // each PayReq field is copied one-to-one from the bean, which must be present in the
        // intent under wxPayBean.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId= wxPayBean.getPrepayid();
        request.nonceStr= wxPayBean.getNoncestr();
        request.timeStamp= wxPayBean.getTimestamp();
        request.packageValue = wxPayBean.getPackageValue();
        request.sign= wxPayBean.getSign();

        api.sendReq(request);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                // The activity is finished first and the event posted after; subscribers receive
                // the stored event id, which is null if the intent had no event_id.
                getActivity().finish();
                ApplyOK applyOK = new ApplyOK();
                applyOK.eventID = mEventId;
                EventBus.getDefault().post(applyOK);
                break;
        }
    }
    /**
     * Package-private and non-static, so only subscribers in this package can name it as their
     * event type.
     */
    class ApplyOK {
        public String eventID;
    }

}
