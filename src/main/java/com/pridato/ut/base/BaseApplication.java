package com.pridato.ut.base;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pridato.ut.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：Application 基类，保存全局状态
 * The state is static: the login flows put the token and the user here, the location screens put
 * the last coordinates, and every request reads its headers from {@link #getHeaders()}.
 */
public class BaseApplication extends Application {

    private static Context mContext;

    private static String mToken = "";
    private static UserBean mUser;
    private static String mOpenId;
    private static String mUserName;
    private static String mAvatar;
    private static String mCertStatus;

    /**
     * "0" until a location fix or a city pick stores real coordinates.
     */
    private static String mLongitude = "0";
    private static String mLatitude = "0";

    private static String mPayway;
    private static String mWXPayID;
    private static String mEventId;
    private static String mShoppingNum;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // SimpleDraweeView needs Fresco set up before any layout holding one is inflated.
        Fresco.initialize(this);
    }

    /**
     * 请求头：登录后带上 token
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (mToken != null && !mToken.equals("")) {
            headers.put("Authorization", "Bearer " + mToken);
        }
        return headers;
    }

    public static String getToken() {
        return mToken;
    }

    public static void setToken(String token) {
        mToken = token;
    }

    /**
     * Keeps the logged-in user and the fields other screens read from it.
     */
    public static void setUser(UserBean user) {
        mUser = user;
        if (user != null) {
            mOpenId = user.getOpen_id();
            mUserName = user.getName();
            mAvatar = user.getAvatar();
            mCertStatus = user.getCert_status();
        } else {
            mOpenId = null;
            mUserName = null;
            mAvatar = null;
            mCertStatus = null;
        }
    }

    public static UserBean getUser_2() {
        if (mUser == null) {
            mUser = new UserBean();
        }
        return mUser;
    }

    public static String getOpenId() {
        return mOpenId;
    }

    public static String getUserName() {
        return mUserName;
    }

    public static String getAvatar() {
        return mAvatar;
    }

    public static void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    /**
     * 认证状态，"1" 为已认证
     */
    public static String getCertStatus() {
        return mCertStatus;
    }

    /**
     * The city last picked or located in the city list, saved there under "city".
     */
    public static String getCity() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("city", "");
    }

    public static String getLongitude() {
        return mLongitude;
    }

    public static void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public static String getLatitude() {
        return mLatitude;
    }

    public static void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusHeight() {
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? mContext.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 支付方式：the screen that started a WeChat payment ("市集" or "茶约报名").
     */
    public static void setPayway(String payway) {
        mPayway = payway;
    }

    public static void setWXPayID(String WXPayID) {
        mWXPayID = WXPayID;
    }

    public static void setEventId(String eventId) {
        mEventId = eventId;
    }

    /**
     * 购物车数量
     */
    public static void setShoppingNum(String shoppingNum) {
        mShoppingNum = shoppingNum;
    }
}
