/*
 * Shows the detail screen of one tea-dating event and lets the user apply, refund, favourite,
 * report, share or open related screens. initData reads the event id and a display type from the
 * host activity's intent and calls loadData. loadData parses the JSON response into
 * mTeaDatingDetailBean and hands it to setData, which fills the views that initSuccessView builds
 * once and decides the apply button's final label and action. The bean, isFavorite and the share
 * fields are shared by the click handlers, so most taps expect a load to have succeeded already.
 * Sharing on API 23 and above goes through a storage permission request with code 999, answered
 * through MPermissions into requestSdcardSuccess or requestSdcardFailed.
 */
package com.pridato.ut.fragment.tea;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.activity.PhotoViewActivity;
import com.pridato.ut.activity.TeaDatingSponsorInfoActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.SupportingBean;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryTeaBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoBinding;
import com.pridato.ut.databinding.TeaDatingInfoSupportingBinding;
import com.pridato.ut.fragment.Message.MessageActivity;
import com.pridato.ut.ui.teas.MessageListActivity;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.MenuPopup;
import com.pridato.ut.view.MenuPopupSelect;
import com.pridato.ut.view.ShareModalDialog;
import com.pridato.ut.view.bgabanner.BGABanner;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener of both the title-bar buttons and the content buttons, so
 * onClick below dispatches every tap by view id; setData may later swap the apply button's
 * listener for a refund one.
 */
public class TeaDatingInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Outer screen with the title bar and fragmentContainer; the event content view is added into
     * that container.
     */
    private FragmentSecondaryTeaBarBinding mDetailsBinding;
    /**
     * Binding of the event content view; setData writes into it, so it must exist before a detail
     * response arrives.
     */
    private TeaDatingInfoBinding mDatingInfoBinding;

    /**
     * Display type from the intent extra; it defaults to -1 when absent, which matches no case in
     * initSuccessView, so no preset button state is applied.
     */
    private int teaDatingType;
    /**
     * Event id from the intent; when it is null, no detail request is made at all.
     */
    private String mEvent_id;


    /**
     * Values compared against teaDatingType. Normal and Collect leave the default layout, Oneself
     * hides the action buttons, and OutOfDate, Complete and AlreadyApply disable the apply button
     * with a preset label.
     */
    public static final int teaDatingTypeNormal = 0, teaDatingTypeOneself = 1,teaDatingTypeComplete = 2,teaDatingTypeOutOfDate = 3,teaDatingTypeAlreadyApply=4,teaDatingTypeCollect=5;
    /**
     * Facility names matched exactly against the comma-separated server string in setData; the
     * array is parallel to icons by index, so both arrays must keep the same length and order (11
     * entries each).
     */
    private String[] mFacilities = {"免费茶水", "收费茶饮", "收费软饮", "收费茶点", "收费咖啡", "WiFi", "投影仪", "停车位", "电视", "音箱", "其它"};// 配套设施的名称
    private int[] icons = new int[]{R.drawable.icon_tea_water, R.drawable.icon_tea, R.drawable.icon_soft_drinks, R.drawable.icon_dimsum, R.drawable.icon_coffee
            , R.drawable.icon_wifi, R.drawable.icon_projector, R.drawable.icon_parking, R.drawable.icon_tv, R.drawable.icon_sound_box, R.drawable.icon_other};
    /**
     * Null until the first response with ret 0; most click handlers and the share fields read it,
     * so they expect a successful load first.
     */
    private TeaDatingDetailBean mTeaDatingDetailBean;

    /**
     * Menu shown when the event is already a favourite; it is built on the first tap in onClick
     * and reused afterwards.
     */
    private MenuPopupSelect mMenuPopupSelect;
    /**
     * Menu shown when the event is not a favourite; it is built lazily like mMenuPopupSelect and
     * wired to the same actions.
     */
    private MenuPopup mMenuPopup;
    private ShareModalDialog mModalDialog;
    /**
     * Cached root view, so initSuccessView inflates and wires the layouts only on its first call
     * and returns the same view later.
     */
    private View view;
    /**
     * Mirrors the server's is_favorite flag; createFavorite reads it to pick the cancel or create
     * endpoint and flips it after a successful response.
     */
    private boolean isFavorite = false;
    /**
     * Share texts filled after a successful load; while ad_title is empty, the share popup falls
     * back to its no-argument dialog.
     */
    private String ad_title,ad_excerpt,ad_poster,url;

    @Override
    public void initData() {
        // Reads the extras from the host activity's intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        mEvent_id = intent.getStringExtra("event_id");
        teaDatingType = intent.getIntExtra("teaDatingType", -1);
        if (mEvent_id != null){
            loadData();
        }
    }

    private void loadData() {
        // GET request with the event id appended to the path and the app-wide request headers.
        OkHttpUtils.get().url("https://api.teaparty.example/event/detail/" + mEvent_id).headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure puts the loading layout into its error state.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // ret is compared as a string. Code 10 sends the user to EntranceActivity and
                    // finishes the host activity; the check that follows then fails because ret is
                    // not 0.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    // Only ret 0 updates the screen; any other code besides 10 leaves the current
                    // views and bean untouched.
                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        mTeaDatingDetailBean = gson.fromJson(jsonObject.getString("data"), TeaDatingDetailBean.class);
                        checkState(mTeaDatingDetailBean);
                        setData();
                        ad_title = mTeaDatingDetailBean.getTitle();
                        // The share excerpt joins the formatted start time and the address, each
                        // with its label and no separator between them.
                        ad_excerpt = "时间:"+UnixUtils.timestamp2StringYMDHM(mTeaDatingDetailBean.getStart_time())+"地点:"+mTeaDatingDetailBean.getAddress();
                        // url is read from the raw data object rather than the bean; optString
                        // yields an empty string when the key is absent.
                        url = jsonObject.optJSONObject("data").optString("url");
                        // The creator's avatar is used as the share image.
                        ad_poster = mTeaDatingDetailBean.getAvatar();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON, or a missing ret or data key, lands here and shows the error
                    // state.
                    mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                }
            }
        });
    }

    @Override
    public View initSuccessView() {
        if (view ==null){
            if (mActivity!=null){
                // ShareSDK is initialised together with the first inflation, before any share
                // popup can be opened.
                ShareSDK.initSDK(mActivity);
            }
            view = View.inflate(getActivity(), R.layout.fragment_secondary_tea_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // Only on API 19 and 20, the container is padded by the status bar height so the title
            // bar sits below the status bar.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            mDetailsBinding.tvBarTitle.setText("趣 约");
            mDetailsBinding.iBtnTitleOther.setVisibility(View.VISIBLE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnCollect.setOnClickListener(this);
            mDetailsBinding.iBtnTitleOther.setOnClickListener(this);
            mDetailsBinding.iBtnTitleAdvance.setOnClickListener(this);

            // The content layout is inflated on its own and added to fragmentContainer at the end
            // of this block.
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info, null);
            mDatingInfoBinding = DataBindingUtil.bind(contentView);
            // Default apply listener; setData reassigns it on every load, either to this fragment
            // or to the refund dialog listener.
            mDatingInfoBinding.btnTeaDatingApple.setOnClickListener(this);
            mDatingInfoBinding.btnCallCreator.setOnClickListener(this);
            mDatingInfoBinding.btnComment.setOnClickListener(this);
            mDatingInfoBinding.toTeaFriendList.setOnClickListener(this);
            mDatingInfoBinding.svUserHead.setOnClickListener(this);
            mDatingInfoBinding.tvTeaDatingAddress.setOnClickListener(this);
            mDatingInfoBinding.ivPlace.setOnClickListener(this);

            // Presets the layout from the intent type before any data arrives; setData later runs
            // its own checks and may overwrite the label and enabled state.
            switch (teaDatingType) {
                case teaDatingTypeNormal:
                    break;
                // Own event: the bottom button container is hidden and the share button is moved
                // to the right edge in a 44 by 52 dp box. setData does the same when the creator's
                // open_id equals the user's.
                case teaDatingTypeOneself:
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2Px(44), UIUtils.dip2Px(52));
                    mDatingInfoBinding.btnContainer.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mDetailsBinding.iBtnTitleOther.setLayoutParams(layoutParams);
                    break;
                // The three closed states differ only in their label: in each, the button is
                // disabled and the mask view is shown over it.
                case teaDatingTypeOutOfDate:
                    mDatingInfoBinding.btnTeaDatingApple.setText("已过期");
                    mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
                    mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
                    break;
                case teaDatingTypeComplete:
                    mDatingInfoBinding.btnTeaDatingApple.setText("已结束");
                    mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
                    mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
                    break;
                case teaDatingTypeAlreadyApply:
                    mDatingInfoBinding.btnTeaDatingApple.setText("已报名");
                    mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
                    mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
                    break;
                case teaDatingTypeCollect:
                    break;
            }
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }


    /**
     * POSTING delivers the event on the thread that posts it. Only this exact string triggers a
     * reload; any other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshList(String msg) {
        if (msg.equals("报名Activity关闭")) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so refreshList receives String events for as
        // long as the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fills both bindings from mTeaDatingDetailBean. The apply button passes through a chain of
     * checks in which each later match overwrites the earlier one: full, already applied, status
     * 4, end time passed, then refund. The refund state therefore wins over all the others.
     */
    private void setData() {
        // A null is_favorite leaves isFavorite and the collect icon as they were; only the exact
        // string 1 counts as a favourite.
        if (mTeaDatingDetailBean.getIs_favorite()!=null){
            if (mTeaDatingDetailBean.getIs_favorite().equals("1")){
                isFavorite = true;
                mDetailsBinding.btnCollect.setImageResource(R.mipmap.collection_done);
            }else {
                isFavorite = false;
                mDetailsBinding.btnCollect.setImageResource(R.mipmap.collection);
            }
        }

        BitmapUtil.displayRoundImage(mDatingInfoBinding.svUserHead, mTeaDatingDetailBean.getAvatar(), mDatingInfoBinding.viewCircle);

        mDatingInfoBinding.tvTeaDatingUserName.setText(mTeaDatingDetailBean.getName());

        mDatingInfoBinding.tvTeaDatingTitle.setText(mTeaDatingDetailBean.getTitle());

        mDatingInfoBinding.tvTeaDatingApplyDate.setText("时间 | "+UnixUtils.compareTime(mTeaDatingDetailBean.getStart_time(), mTeaDatingDetailBean.getEnd_time()));

        String reg,people;
        // A missing applicant count is shown as 0 and parsed as 0.
        if (mTeaDatingDetailBean.getReg_number() == null) {
            reg = "0";
        } else {
            reg = mTeaDatingDetailBean.getReg_number();
        }
        // A limit of 0 means unlimited and shows the unlimited label. For example, reg 3 and
        // people 10 give 3/10, while people 0 gives 3 over the unlimited label.
        if ("0".equals(mTeaDatingDetailBean.getPeople_number())){
            people = "不限";
        }else if (mTeaDatingDetailBean.getPeople_number() == null) {
            people = "0";
        }else {
            people = mTeaDatingDetailBean.getPeople_number();
        }
        mDatingInfoBinding.tvTeaDatingNumber.setText("报名 | "+reg+"/"+people+"人");


        String cost = mTeaDatingDetailBean.getCost();
        // Only the exact string 0.00 counts as free; any other value, such as 25.00, is shown with
        // the per-person unit.
        if (cost.equals("0.00")){
            cost = "免费";
        }else {
            cost = mTeaDatingDetailBean.getCost()+"元/人";
        }
        mDatingInfoBinding.tvTeaDatingExpenses.setText("费用 | "+cost);

        // Cleared first because the address is added with append, so a reload does not repeat it.
        mDatingInfoBinding.tvTeaDatingAddress.setText("");
        // The img src carries the drawable's resource id as a decimal number, which the
        // ImageGetter parses back to load the icon at 24 by 24 dp.
        String imgStr = "<img src=\"" + R.mipmap.qy_dizhi + "\" />";
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable draw = getResources().getDrawable(id);
                draw.setBounds(UIUtils.dip2Px(0), UIUtils.dip2Px(0), UIUtils.dip2Px(24), UIUtils.dip2Px(24));
                return draw;
            }
        };
        // The address is HTML-escaped so characters such as < or & display literally instead of
        // being parsed as markup. String.valueOf turns a null address into the text null, and the
        // icon follows the address.
        mDatingInfoBinding.tvTeaDatingAddress.append(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(mTeaDatingDetailBean.getAddress())) + imgStr, imageGetter, null));

        mDatingInfoBinding.tvContent.setText(mTeaDatingDetailBean.getEvent_content() == null ? "" : mTeaDatingDetailBean.getEvent_content());

        // A null limit counts as 0, which the full check below treats as unlimited.
        int peopleNumber = mTeaDatingDetailBean.getPeople_number() == null ? 0 : Integer.valueOf(mTeaDatingDetailBean.getPeople_number());
        int regNumber = Integer.valueOf(reg);

        // The event counts as full only when a limit exists: reg 10 with people 10 disables the
        // button, while people 0 never does.
        if ((regNumber >= peopleNumber) && (peopleNumber != 0)) {
            mDatingInfoBinding.btnTeaDatingApple.setText("名额已满");
            mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
            mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
        }

        // For the out-of-date and complete types, the preset label from initSuccessView is kept
        // even if the user has applied.
        if (( teaDatingType != teaDatingTypeOutOfDate && teaDatingType != teaDatingTypeComplete)&&mTeaDatingDetailBean.getIs_apply_i().equals("1")) {
            mDatingInfoBinding.btnTeaDatingApple.setText("已报名");
            mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
            mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
        }

        // Server status 4 marks the event as ended, whatever the intent type.
        if (mTeaDatingDetailBean.getStatus().equals("4")) {
            mDatingInfoBinding.btnTeaDatingApple.setText("已结束");
            mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
            mDatingInfoBinding.viewNetMask.setVisibility(View.VISIBLE);
        }

        // end_time is in seconds, hence the division of the current milliseconds by 1000. Unlike
        // the other closed states, this one leaves the mask hidden.
        long mCTime = (System.currentTimeMillis()) / 1000;
        long mETime = Long.parseLong(mTeaDatingDetailBean.getEnd_time());
        if (mCTime > mETime) {
            mDatingInfoBinding.btnTeaDatingApple.setText("已过期");
            mDatingInfoBinding.btnTeaDatingApple.setEnabled(false);
        }

        // A refundable application overrides every label above: the button is re-enabled, and its
        // click opens a confirm dialog whose confirm action calls canReturn.
        if (mTeaDatingDetailBean.getCanRefund() == 1) {
            mDatingInfoBinding.btnTeaDatingApple.setText("退款");
            mDatingInfoBinding.btnTeaDatingApple.setEnabled(true);
            mDatingInfoBinding.btnTeaDatingApple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            canReturn();
                        }
                    };
                    dialogUtils.newTwoBtnDialog(getActivity(), "您已报名,确定要退款吗?");
                }
            });
        } else {
            // Restores onClick handling, so a reload that is no longer refundable drops the refund
            // listener.
            mDatingInfoBinding.btnTeaDatingApple.setOnClickListener(this);
        }

        // Viewing one's own event hides the action buttons the same way as the Oneself type, even
        // when the intent did not say so.
        if (BaseApplication.getOpenId() != null) {
            if (mTeaDatingDetailBean.getOpen_id().equals(BaseApplication.getOpenId())) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2Px(44), UIUtils.dip2Px(52));
                mDatingInfoBinding.btnContainer.setVisibility(View.GONE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mDetailsBinding.iBtnTitleOther.setLayoutParams(layoutParams);
            }
        }

        // The poster is inserted as the first banner image. The same list is passed to
        // PhotoViewActivity, so the banner position equals the index in the photo viewer.
        mTeaDatingDetailBean.getAlbums().add(0, mTeaDatingDetailBean.getPosters());
        mDatingInfoBinding.bannerPhotoPlayer.setData(mTeaDatingDetailBean.getAlbums());
        mDatingInfoBinding.bannerPhotoPlayer.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                intent.putStringArrayListExtra("url", mTeaDatingDetailBean.getAlbums());
                intent.putExtra("fragment_index", PhotoViewActivity.FRAGMENT_TEA_DATING_PHOTO);
                intent.putExtra("index", position);
                mActivity.startActivityForResult(intent, 21);
                mActivity.overridePendingTransition(R.anim.zoomin, android.R.anim.fade_out);
            }
        });



        // One RoundingParams instance is shared by the creator avatar and every applicant head.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(180f);

        mDatingInfoBinding.svUserHead.getHierarchy().setRoundingParams(roundingParams);

        // One LayoutParams object is reused for every head: a 50 dp square with a 12 dp left
        // margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(50),UIUtils.dip2Px(50));
        layoutParams.setMargins(UIUtils.dip2Px(12),0,0,0);

        // Old heads are removed so that a reload replaces them rather than appending to them.
        mDatingInfoBinding.headContainer.removeAllViews();
        // Shows at most five applicant heads: 8 applicants give 5 heads, 3 give 3, and none give
        // an empty row.
        int index = 5;
        if (mTeaDatingDetailBean.getApply_avatar().size() < 5) {
            index = mTeaDatingDetailBean.getApply_avatar().size();
        }
        for (int i = 0; i < index; i++) {
            SimpleDraweeView svHead = new SimpleDraweeView(UIUtils.getContext());
            svHead.getHierarchy().setRoundingParams(roundingParams);
            svHead.setLayoutParams(layoutParams);
            LogUtils.sf("getApply_avatar:" + mTeaDatingDetailBean.getApply_avatar().get(i));
            BitmapUtil.display(svHead, mTeaDatingDetailBean.getApply_avatar().get(i));
            mDatingInfoBinding.headContainer.addView(svHead);
        }

        // Facility tiles are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mDatingInfoBinding.xrSupportingList.setLayoutManager(layoutManager);
        mDatingInfoBinding.xrSupportingList.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        List<SupportingBean> supportingData = new ArrayList<>();

        // Facilities arrive as one comma-separated string; for example, WiFi and the parking name
        // joined by a comma give two tiles in server order. Names not in mFacilities, or with
        // spaces around them, produce no tile, and a repeated name produces a repeated tile.
        String[] ary = mTeaDatingDetailBean.getFacilities().split(",");

        for (String item : ary) {
            LogUtils.sf("facilities:" + item);
            // mFacilities holds distinct names, so each item matches at most one index and takes
            // the icon at that same index.
            for (int i = 0; i < mFacilities.length; i++) {
                if (item.equals(mFacilities[i])) {
                    SupportingBean supportingBean = new SupportingBean();
                    supportingBean.name = mFacilities[i];
                    supportingBean.state = icons[i];
                    supportingData.add(supportingBean);
                }
            }
        }

        TeaDatingInfoFragment.SupportingAdapter supportingAdapter = new TeaDatingInfoFragment.SupportingAdapter(mActivity, supportingData);
        mDatingInfoBinding.xrSupportingList.setAdapter(supportingAdapter);

        // The applicant row and its divider are hidden when nobody has applied.
        if (mTeaDatingDetailBean.getApply_avatar().size() <1){
            mDatingInfoBinding.toTeaFriendList.setVisibility(View.GONE);
            mDatingInfoBinding.cuttingLine1.setVisibility(View.GONE);
        }else {
            mDatingInfoBinding.toTeaFriendList.setVisibility(View.VISIBLE);
            mDatingInfoBinding.cuttingLine1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Back, the address text and the avatar work without login. Every other id, including the
     * ivPlace icon, needs a non-empty token; otherwise the not-logged-in dialog is shown and the
     * method returns before the switch.
     */
    @Override
    public void onClick(View v) {

        if ((v.getId() == R.id.btn_title_back) || (v.getId() == R.id.tvTeaDatingAddress) ||(v.getId() == R.id.svUserHead)) {

        } else if (BaseApplication.getToken()==null || BaseApplication.getToken().equals("")) {
            DialogUtils.newNotLoginDialog(mActivity);
            return;
        }

        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.tvTeaDatingAddress:
            case R.id.ivPlace:
                // The map screen gets the address, city id and coordinates; request code 10.
                Intent intent = new Intent(mActivity, FourLevelActivity.class);
                intent.putExtra("address",mTeaDatingDetailBean.getAddress());
                intent.putExtra("City_id",mTeaDatingDetailBean.getCity_id());
                intent.putExtra("Latitude",mTeaDatingDetailBean.getLatitude());
                intent.putExtra("Longitude",mTeaDatingDetailBean.getLongitude());
                intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_DATING_INFO_MAP);
                mActivity.startActivityForResult(intent, 10);
                break;
            case R.id.btnComment:
                // The comments screen receives the creator's open_id as project_id and the event
                // id as event_id; request code 3.
                intent = new Intent(mActivity, FourLevelActivity.class);
                intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_DATING_INFO_COMMENTS);
                intent.putExtra("project_id", mTeaDatingDetailBean.getOpen_id());
                intent.putExtra("event_id", mTeaDatingDetailBean.getEvent_id());
                mActivity.startActivityForResult(intent, 3);
                break;
            case R.id.iBtnTitleAdvance:
                // Does nothing for the Oneself type. Both popups are built once and share the same
                // actions: click1 toggles the favourite and click2 opens the report screen.
                if (teaDatingType != teaDatingTypeOneself) {
                    if (mMenuPopupSelect == null) {
                        // 初始化 MenuPopupWindow
                        mMenuPopupSelect = new MenuPopupSelect(mActivity);
                        mMenuPopupSelect.setOnClickListener(new MenuPopupSelect.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.click1:
                                        createFavorite();
                                        break;
                                    case R.id.click2:
                                        report();
                                        break;
                                }
                            }
                        });
                    }

                    if (mMenuPopup == null) {
                        // 初始化 MenuPopupWindow
                        mMenuPopup = new MenuPopup(mActivity);
                        mMenuPopup.setOnClickListener(new MenuPopup.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.click1:
                                        createFavorite();
                                        break;
                                    case R.id.click2:
                                        report();
                                        break;
                                }
                            }
                        });
                    }


                    // Which popup shows is decided by isFavorite at tap time, so the menu matches
                    // the last known favourite state.
                    if (isFavorite) {
                        mMenuPopupSelect.showPopupWindow(v);
                    } else {
                        mMenuPopup.showPopupWindow(v);
                    }
                }
                break;
            case R.id.svUserHead:
                // Opens the creator's profile by open_id; request code 1.
                intent = new Intent(mActivity, TeaDatingSponsorInfoActivity.class);
                intent.putExtra("open_id",mTeaDatingDetailBean.getOpen_id());
                mActivity.startActivityForResult(intent, 1);
                break;
            case R.id.iBtnTitleOther:

                if (StringUtil.isEmpty(BaseApplication.getToken())){
                    DialogUtils.newNotLoginDialog(mActivity);
                }else{
                    // From API 23 on, storage access is requested at runtime with code 999, and
                    // the answer returns through onRequestPermissionsResult into
                    // requestSdcardSuccess or requestSdcardFailed. Older versions open the share
                    // popup directly, with the same logic as requestSdcardSuccess.
                    if (Build.VERSION.SDK_INT >= 23) {
                        String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        MPermissions.requestPermissions(this, 999, mPermissionList);
                    }else{
                        SharePopwind popwind = new SharePopwind(this, view, Plistener);
                        // An empty ad_title means no detail has loaded yet, so the popup uses its
                        // default content.
                        if (!TextUtils.isEmpty(ad_title)){
                            popwind.createShareModalDialog(ad_title,ad_excerpt,url,ad_poster);
                        }else{
                            popwind.createShareModalDialog();
                        }
                    }
                }
                break;
            case R.id.btnCollect:
                createFavorite();
                break;
            case R.id.toTeaFriendList:
                // The applicant list uses mEvent_id from the intent, with type 3; request code 9.
                intent = new Intent(mActivity, ThreeLevelActivity.class);
                intent.putExtra("event_id", mEvent_id);
                intent.putExtra("type", 3);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_APPLY_TEA_FRIEND);
                mActivity.startActivityForResult(intent, 9);
                break;
            case R.id.btnCallCreator:
                // The message list is started without a result and slides in from the right.
                intent = new Intent(mActivity, MessageListActivity.class);
                intent.putExtra("event_id", mTeaDatingDetailBean.getEvent_id());
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.btnTeaDatingApple:
                // The apply screen receives the event id and cost; request code 2. This case is
                // not reached while the refund listener is installed on the button.
                intent = new Intent(mActivity, FourLevelActivity.class);
                intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_DATING_INFO_APPLY);
                intent.putExtra("event_id", mTeaDatingDetailBean.getEvent_id());
                intent.putExtra("cost", mTeaDatingDetailBean.getCost());
                mActivity.startActivityForResult(intent, 2);
                break;
        }
    }


    /**
     * Share result listener passed to SharePopwind; only success shows a toast, while errors and
     * cancels are silent.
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
     * Opens the report screen for mEvent_id, the intent id, with request code 26; it is reached
     * from the second item of either popup.
     */
    private void report(){
        Intent intent = new Intent(mActivity, ThreeLevelActivity.class);
        intent.putExtra("event_id", mEvent_id);
        intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TAE_DATING_USER_REPORT);
        mActivity.startActivityForResult(intent, 26);
    }

    /**
     * 启动MessageActivity对话界面
     *
     * @param chatId   对方用户名
     * @param chatName 对方名称
     */
    private void initEaseUIChat(String chatId, String chatName) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        // 设置对方id
        intent.putExtra("userId", chatId);
        intent.putExtra("userName", chatName);
        startActivity(intent);
    }

    /**
     * Cancels the user's application through a GET with the event id. On ret 0 the bean is posted
     * on EventBus, but refreshList here takes only String events, so this fragment does not reload
     * itself from that post. The server's msg is toasted in both outcomes.
     */
    private void canReturn() {
        mActivity.showLoadingDialog();
        String url = "https://api.teaparty.example/event/apply/cancel/" + mTeaDatingDetailBean.getEvent_id();
        mActivity.showLoadingDialog();
        GetBuilder tempBuilder = OkHttpUtils.get()
                .url(url);
        GetBuilder okHttpBuilder = tempBuilder.headers(BaseApplication.getHeaders());
        okHttpBuilder.build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading dialog is hidden both here and in finally, so it closes even
                        // when parsing throws.
                        mActivity.hideLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                EventBus.getDefault().post(mTeaDatingDetailBean);
                                com.android.xlibrary.weixinPic.utils.ToastUtil.show(getContext(), jsonObject.getString("msg"));
                            } else {
                                // optString gives an empty toast text when msg is absent, instead
                                // of throwing.
                                com.android.xlibrary.weixinPic.utils.ToastUtil.show(getContext(), jsonObject.optString("msg"));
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
     * Toggles the favourite: the endpoint is chosen from the current isFavorite, and the event id
     * is sent as project_id.
     */
    private void createFavorite() {
        String url;
        if (isFavorite) {
            url = "https://api.teaparty.example/event/favorite/cancel?";
        } else {
            url = "https://api.teaparty.example/event/favorite/create?";
        }
        mActivity.showLoadingDialog();
        PostFormBuilder tempBuilder = OkHttpUtils.post()
                .url(url);
        PostFormBuilder okHttpBuilder = tempBuilder.headers(BaseApplication.getHeaders());
        okHttpBuilder.addParams("project_id", mTeaDatingDetailBean.getEvent_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // msg is read before ret is checked, so a response without msg throws
                            // and leaves isFavorite and the icon unchanged.
                            LogUtils.sf("okdebug:" + jsonObject.getString("msg"));
                            // Only on ret 0 are the flag and icon flipped; other codes change
                            // nothing and show no toast.
                            if (jsonObject.getString("ret").equals("0")) {
                                EventBus.getDefault().post(mTeaDatingDetailBean);
                                isFavorite = !isFavorite;
                                if (!isFavorite){
                                    mDetailsBinding.btnCollect.setImageResource(R.mipmap.collection);
                                }else {
                                    mDetailsBinding.btnCollect.setImageResource(R.mipmap.collection_done);
                                }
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


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result through TeaDatingInfoFragment$$PermissionProxy to the
        // methods annotated with code 999.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called when the storage permissions are granted; opens the share popup, using the loaded
     * event texts when ad_title is set.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(this, view, Plistener);
        if (!TextUtils.isEmpty(ad_title)){
            popwind.createShareModalDialog(ad_title,ad_excerpt,url,ad_poster);
        }else{
            popwind.createShareModalDialog();
        }
    }

    /**
     * Called on denial; it only shows a toast, and no share popup opens.
     */
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }

    /**
     * Adapter for the facility grid; each SupportingBean becomes one tile whose state field holds
     * the drawable resource id taken from icons.
     */
    class SupportingAdapter extends XBaseRecyclerAdapter<SupportingBean, XBaseViewHolder> {
        public SupportingAdapter(Context context, List<SupportingBean> datas) {
            super(context, datas);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mActivity, R.layout.tea_dating_info_supporting, null);
            return new SupportingHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, SupportingBean item) {
            // The cast relies on convert only receiving holders created by onCreateDefViewHolder.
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
                // state is a drawable resource id, resolved through ContextCompat against the
                // fragment's activity.
                mSupportingBinding.supportingIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, item.state));
                mSupportingBinding.supportingName.setText(item.name);
            }
        }

    }
}
