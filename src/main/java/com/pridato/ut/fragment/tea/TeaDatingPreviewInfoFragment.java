/*
 * Shows a preview of a tea gathering from a detail bean handed over in the host activity's intent.
 * initData reads the bean and a type code first. initSuccessView then builds the title bar and
 * content view once, sets the apply button by type, and calls setData to fill in the text, the
 * photo banner and the facility grid. onClick handles taps: navigation, dialing, a favorite menu
 * and sharing. On Android M and later, sharing first asks for storage permission with code 999,
 * and the result comes back through the generated proxy to requestSdcardSuccess or
 * requestSdcardFailed. createFavorite flips the shared isFavorite flag after the server reports
 * success, and that flag picks the next menu and endpoint.
 */
package com.pridato.ut.fragment.tea;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.generic.RoundingParams;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.SupportingBean;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryIbBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoBinding;
import com.pridato.ut.databinding.TeaDatingInfoSupportingBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.SystemUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.MenuPopup;
import com.pridato.ut.view.MenuPopupSelect;
import com.pridato.ut.view.ShareModalDialog;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TeaDatingPreviewInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Binding of the outer title-bar layout; the event content view is added into its
     * fragmentContainer.
     */
    private FragmentSecondaryIbBarBinding mDetailsBinding;
    private TeaDatingInfoBinding mDatingInfoBinding;
    /**
     * Set from the intent in initData; loadData replaces it with the parsed server response.
     */
    private TeaDatingDetailBean mTeaDatingDetailBean;
    private MenuPopup mMenuPopup;
    private MenuPopupSelect mMenuPopupSelect;
    private ShareModalDialog mModalDialog;

    /**
     * Cached root view, so repeated initSuccessView calls return the same view without rebuilding.
     */
    private View view;
    private String mEvent_id;
    /**
     * Holds one of the type constants below, or -1 when the intent has no "teaDatingType" extra.
     */
    private int teaDatingType;
    /**
     * Normal (0) and Collect (5) have no branch of their own in initSuccessView, so they keep the
     * default layout, as -1 does.
     */
    public static final int teaDatingTypeNormal = 0;
    public static final int teaDatingTypeOneself = 1;
    public static final int teaDatingTypeComplete = 2;
    public static final int teaDatingTypeOutOfDate = 3;
    public static final int teaDatingTypeAlreadyApply = 4;
    public static final int teaDatingTypeCollect = 5;
    /**
     * True when the event is in the user's favorites; it picks the popup in onClick and the create
     * or cancel endpoint in createFavorite.
     */
    private boolean isFavorite;

    /**
     * Parallel to icons: the label at index i pairs with the icon at the same index, so both
     * arrays must keep the same length and order; for example "WiFi" at index 5 maps to icon_wifi.
     */
    private String[] mFacilities = {"免费茶水", "收费茶饮", "收费软饮", "收费茶点", "收费咖啡", "WiFi", "投影仪", "停车位", "电视", "音箱", "其它"};
    private int[] icons = {R.drawable.icon_tea_water, R.drawable.icon_tea, R.drawable.icon_soft_drinks, R.drawable.icon_dimsum, R.drawable.icon_coffee, R.drawable.icon_wifi, R.drawable.icon_projector, R.drawable.icon_parking,
            R.drawable.icon_tv, R.drawable.icon_sound_box, R.drawable.icon_other};

    public TeaDatingPreviewInfoFragment() {

    }

    @Override
    public void initData() {
        // setData reads this bean, so the bean must be set here before initSuccessView builds the
        // views.
        Intent intent = getActivity().getIntent();
        mTeaDatingDetailBean = (TeaDatingDetailBean) intent.getExtras().getParcelable("teaDatingDetailBean");
        LogUtils.sf("mTeaDatingDetailBean:" + mTeaDatingDetailBean.toString());
        teaDatingType = intent.getIntExtra("teaDatingType", -1);
        LogUtils.sf("teaDatingType:" + teaDatingType);
        // The data arrives in the intent and no request is made here, so the loading layout is
        // switched to success right away.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    private void loadData() {
        // Fetches the event with mEvent_id and replaces the bean with the parsed result; a network
        // failure switches the loading layout to its error state.
        OkHttpUtils.get().url("https://api.teadating.example/event/detail/" + mEvent_id).headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "" + 10 is "10", the code for a logged-out user: it shows a toast, opens the
                    // entrance screen and finishes the host activity.
                    if (jsonObject.getString("ret").equals("" + 10)) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    // Only "0" replaces the bean and runs checkState; any other code is ignored,
                    // and malformed JSON is only printed.
                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        mTeaDatingDetailBean = gson.fromJson(jsonObject.getString("data"), TeaDatingDetailBean.class);
                        checkState(mTeaDatingDetailBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override

    public View initSuccessView() {
        if (view == null) {
            if (mActivity != null) {
                // ShareSDK is initialized here, before any share dialog can open.
                ShareSDK.initSDK(mActivity);
            }
            view = View.inflate(getActivity(), R.layout.fragment_secondary_ib_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            // Adds top padding equal to the status bar height, on API 19 and 20 only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            mDetailsBinding.tvBarTitle.setText("茶 约");
            mDetailsBinding.iBtnTitleAdvance.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_more));
            mDetailsBinding.iBtnTitleOther.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_share));
            mDetailsBinding.iBtnTitleAdvance.setVisibility(View.VISIBLE);
            mDetailsBinding.iBtnTitleOther.setVisibility(View.VISIBLE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.iBtnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.iBtnTitleOther.setOnClickListener(this);
            // These GONE calls come after the VISIBLE calls above and override them, so both title
            // buttons end up hidden for every type.
            mDetailsBinding.iBtnTitleOther.setVisibility(View.GONE);
            mDetailsBinding.iBtnTitleAdvance.setVisibility(View.GONE);
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info, null);
            mDatingInfoBinding = DataBindingUtil.bind(contentView);
            mDatingInfoBinding.btnContainer.setVisibility(View.GONE);
            mDatingInfoBinding.btnTeaDatingApple.setOnClickListener(this);
            mDatingInfoBinding.btnCallCreator.setOnClickListener(this);
            mDatingInfoBinding.btnComment.setOnClickListener(this);
            mDatingInfoBinding.toTeaFriendList.setOnClickListener(this);
            mDatingInfoBinding.svUserHead.setOnClickListener(this);
            mDatingInfoBinding.tvTeaDatingAddress.setOnClickListener(this);
            // Oneself hides the apply and call buttons and moves the share button to the right
            // edge at 44x52 dp. Complete, OutOfDate and AlreadyApply disable the apply button,
            // give it a status label and show the mask.
            switch (teaDatingType) {
                case teaDatingTypeOneself:
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2Px(44), UIUtils.dip2Px(52));
                    mDatingInfoBinding.btnTeaDatingApple.setVisibility(View.GONE);
                    mDatingInfoBinding.btnCallCreator.setVisibility(View.GONE);
                    mDetailsBinding.iBtnTitleAdvance.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mDetailsBinding.iBtnTitleOther.setLayoutParams(layoutParams);
                    break;
                case teaDatingTypeComplete:
                    mDatingInfoBinding.btnTeaDatingApple.setText("已结束");
                    mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
                    mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
                    break;
                case teaDatingTypeOutOfDate:
                    mDatingInfoBinding.btnTeaDatingApple.setText("已过期");
                    mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
                    mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
                    break;
                case teaDatingTypeAlreadyApply:
                    mDatingInfoBinding.btnTeaDatingApple.setText("已报名");
                    mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
                    mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // setData runs after the type switch, so its applied check can relabel the button; for
            // example, a Complete event with is_apply_i "1" ends up showing the already-applied
            // label.
            setData();
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setData() {
        // A null is_favorite leaves isFavorite at its previous value, which is false for a new
        // fragment.
        if(mTeaDatingDetailBean.getIs_favorite() != null){
            if(mTeaDatingDetailBean.getIs_favorite().equals("1")){
                isFavorite = true;
            }else {
                isFavorite = false;
            }
        }
        // The avatar comes from BaseApplication rather than from the bean.
        BitmapUtil.displayRoundImage(mDatingInfoBinding.svUserHead, BaseApplication.getAvatar(), mDatingInfoBinding.viewCircle);
        mDatingInfoBinding.tvTeaDatingUserName.setText(mTeaDatingDetailBean.getName());
        mDatingInfoBinding.tvTeaDatingTitle.setText(mTeaDatingDetailBean.getTitle() == null ? "" : mTeaDatingDetailBean.getTitle());
        mDatingInfoBinding.tvTeaDatingApplyDate.setText("时间 | " + UnixUtils.compareTime(mTeaDatingDetailBean.getStart_time(), mTeaDatingDetailBean.getEnd_time()));
        // A missing count shows as "0"; for example, a null reg with people "8" shows "0/8".
        String reg = mTeaDatingDetailBean.getReg_number() == null ? "0" : mTeaDatingDetailBean.getReg_number();
        String people = mTeaDatingDetailBean.getPeople_number() == null ? "0" : mTeaDatingDetailBean.getPeople_number();
        mDatingInfoBinding.tvTeaDatingNumber.setText("报名 | " + reg + "/" + people + "人");
        String cost = mTeaDatingDetailBean.getCost() == null ? "0" : mTeaDatingDetailBean.getCost();
        mDatingInfoBinding.tvTeaDatingExpenses.setText("费用 | " + cost + "元/人");
        mDatingInfoBinding.tvTeaDatingAddress.setText(mTeaDatingDetailBean.getAddress());
        mDatingInfoBinding.tvContent.setText(mTeaDatingDetailBean.getEvent_content() == null ? "" : mTeaDatingDetailBean.getEvent_content());
        // is_apply_i must be non-null here because equals is called on it; an out-of-date event
        // keeps its expired label even if the user applied.
        if (teaDatingType != teaDatingTypeOutOfDate) {
            if (mTeaDatingDetailBean.getIs_apply_i().equals("1")) {
                mDatingInfoBinding.btnTeaDatingApple.setText("已报名");
                mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
                mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
            }
        }
        // The poster is shown first in the photo banner
        mTeaDatingDetailBean.getAlbums().add(0, mTeaDatingDetailBean.getPosters());
        mDatingInfoBinding.bannerPhotoPlayer.setData(mTeaDatingDetailBean.getAlbums());
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(180);
        mDatingInfoBinding.svUserHead.getHierarchy().setRoundingParams(roundingParams);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(45), UIUtils.dip2Px(45));
        layoutParams.setMargins(UIUtils.dip2Px(12), 0, 0, 0);
        mDatingInfoBinding.headContainer.removeAllViews();

        // The facility grid has four cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mDatingInfoBinding.xrSupportingList.setLayoutManager(layoutManager);

        mDatingInfoBinding.xrSupportingList.setHasFixedSize(true);
        List<SupportingBean> supportingData = new ArrayList<>();
        // Facilities must be non-null. Each comma-separated token must equal a label exactly,
        // since nothing is trimmed, so "WiFi,停车位" gives two cells while "WiFi, 停车位" gives only the
        // WiFi cell. Unknown tokens are dropped, and repeated tokens give repeated cells in the
        // server's order.
        String[] ary = mTeaDatingDetailBean.getFacilities().split(",");
        for (String facilities : ary) {
            LogUtils.sf("facilities:" + facilities);
            for (int i = 0; i < mFacilities.length; i++) {
                if (facilities.equals(mFacilities[i])) {
                    SupportingBean supportingBean = new SupportingBean();
                    supportingBean.name = mFacilities[i];
                    supportingBean.state = icons[i];
                    supportingData.add(supportingBean);
                }
            }
        }
        SupportingAdapter supportingAdapter = new SupportingAdapter(mActivity, supportingData);
        mDatingInfoBinding.xrSupportingList.setAdapter(supportingAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.iBtnTitleAdvance:
                // The favorite menu applies only to events the user did not create. Each popup is
                // built once, reused on later taps, and its first item calls createFavorite.
                if(teaDatingType != teaDatingTypeOneself){
                    if (mMenuPopupSelect == null) {
                        mMenuPopupSelect = new MenuPopupSelect(mActivity);
                        mMenuPopupSelect.setOnClickListener(new MenuPopupSelect.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.click1:
                                        createFavorite();
                                        break;
                                    case R.id.click2:
                                        LogUtils.sf("click2");
                                        break;
                                }
                            }
                        });
                    }
                    if (mMenuPopup == null) {
                        mMenuPopup = new MenuPopup(mActivity);
                        mMenuPopup.setOnClickListener(new MenuPopup.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.click1:
                                        createFavorite();
                                        break;
                                    case R.id.click2:
                                        LogUtils.sf("click2");
                                        break;
                                }
                            }
                        });
                    }
                    // A favorited event gets the select-style popup and any other event gets the
                    // plain popup.
                    if(isFavorite){
                        mMenuPopupSelect.showPopupWindow(v);
                    }else {
                        mMenuPopup.showPopupWindow(v);
                    }
                }


                break;
            case R.id.iBtnTitleOther:
                // From M on, storage permission is requested at runtime with code 999, and the
                // proxy routes the result to requestSdcardSuccess or requestSdcardFailed. Older
                // versions grant it at install time, so the share dialog opens directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    MPermissions.requestPermissions(this,999, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }else {
                    SharePopwind shareWind = new SharePopwind(this, view, Plistener);
                    shareWind.createShareModalDialog();
                }
                break;
            case R.id.tvTeaDatingAddress:
                // Opens the map screen. Request codes 10, 9 and 2 go through the host activity's
                // startActivityForResult, so results reach the activity rather than this fragment.
                Intent intent1 = new Intent(mActivity, FourLevelActivity.class);
                intent1.putExtra("address", mTeaDatingDetailBean.getAddress());
                intent1.putExtra("City_id", mTeaDatingDetailBean.getCity_id());
                intent1.putExtra("Latitude", mTeaDatingDetailBean.getLatitude());
                intent1.putExtra("Longitude", mTeaDatingDetailBean.getLongitude());
                intent1.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_DATING_INFO_MAP);
                mActivity.startActivityForResult(intent1, 10);
                break;
            case R.id.toTeaFriendList:
                //跳转茶友列表
                Intent intent = new Intent(mActivity, ThreeLevelActivity.class);
                intent.putExtra("event_id", mTeaDatingDetailBean.getEvent_id());
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_APPLY_TEA_FRIEND);
                mActivity.startActivityForResult(intent, 9);
                break;
            case R.id.btnCallCreator:
                // Dials the creator's phone number from the bean.
                SystemUtils.dialPhoneNumber(getActivity(), mTeaDatingDetailBean.getMobile_phone());
                break;
            case R.id.btnTeaDatingApple:
                // Opens the apply screen, passing the event id and cost it needs.
                Intent intent2 = new Intent(mActivity, FourLevelActivity.class);
                intent2.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_DATING_INFO_APPLY);
                intent2.putExtra("event_id", mTeaDatingDetailBean.getEvent_id());
                intent2.putExtra("cost", mTeaDatingDetailBean.getCost());
                mActivity.startActivityForResult(intent2, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a POST to the cancel endpoint when the event is favorited, or to the create endpoint
     * otherwise, with the event id as project_id. A loading dialog shows during the call and is
     * hidden on a network error and in the finally block, so every response path hides it.
     */
    private void createFavorite() {
        String url;
        if (isFavorite) {
            url = "https://api.teadating.example/event/favorite/cancel?";
        } else {
            url = "https://api.teadating.example/event/favorite/create?";
        }
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url(url).headers(BaseApplication.getHeaders()).addParams("project_id", mTeaDatingDetailBean.getEvent_id()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LogUtils.sf("okdebug:" + jsonObject.getString("msg"));
                    if (jsonObject.getString("ret").equals("0")) {
                        // On success the bean is posted on EventBus before the flag flips; the
                        // bean's own is_favorite field is not changed here. Any other ret leaves
                        // isFavorite as it was.
                        EventBus.getDefault().post(mTeaDatingDetailBean);
                        isFavorite = !isFavorite;
                        com.android.xlibrary.weixinPic.utils.ToastUtil.show(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    mActivity.hideLoadingDialog();
                }
            }

        });
    }

    /**
     * Fills the facility grid from SupportingBean items built in setData.
     */
    class SupportingAdapter extends XBaseRecyclerAdapter<SupportingBean, XBaseViewHolder> {

        public SupportingAdapter(Context context, List<SupportingBean> datas) {
            super(context, datas);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item's root layout params are not taken from the
            // RecyclerView.
            View view = View.inflate(mActivity, R.layout.tea_dating_info_supporting, null);
            return new SupportingHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, SupportingBean item) {
            // The cast relies on holders coming from onCreateDefViewHolder, which returns
            // SupportingHolder.
            SupportingHolder supportingHolder = (SupportingHolder) holder;
            supportingHolder.bind(item);
        }

        class SupportingHolder extends XBaseViewHolder {
            private TeaDatingInfoSupportingBinding mSupportingBinding;

            public SupportingHolder(View view) {
                super(view);
                mSupportingBinding = DataBindingUtil.bind(view);
            }

            public void bind(SupportingBean item) {
                super.bind(item);
                // state holds the drawable resource id taken from icons, and name holds the
                // matching label.
                mSupportingBinding.supportingIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, item.state));
                mSupportingBinding.supportingName.setText(item.name);
            }

        }
    }
    /**
     * Shows a toast only on a completed share; errors and cancels are silent.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.toast2_bottom(getActivity(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    /**
     * The code 999 matches the request made in onClick, and the generated proxy calls this method
     * when access is granted.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind shareWind = new SharePopwind(this, view, Plistener);
        shareWind.createShareModalDialog();
    }

    /**
     * Called by the proxy when the storage request is denied; the share dialog does not open.
     */
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(),"获取权限失败");
    }
}
