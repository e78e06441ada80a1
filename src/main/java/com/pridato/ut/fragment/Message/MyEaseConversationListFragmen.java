/*
 * Builds the message tab on top of the parent conversation-list view, and decides what to show
 * from the login token held by BaseApplication. With no token it hides the list, title, search and
 * empty-message views and puts a not-logged-in panel into fragmentContainer. That panel's two
 * buttons start a WeChat authorization through WxLogin or open EntranceActivity. With a token it
 * shows noMsglayut and hides the container. ShareSDK is initialized on every view creation, before
 * either button can call into it.
 */
package com.pridato.ut.fragment.Message;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentNotLoginBinding;
import com.pridato.ut.fragment.WxLogin;

public class MyEaseConversationListFragmen extends EaseConversationListFragment {

    /**
     * Host activity, captured in onCreateView and used later by the click listeners.
     */
    Activity mActivity;
    /**
     * Root layout returned by the parent's onCreateView; the visibility changes below all act on
     * its children.
     */
    private LinearLayout root;

    public LinearLayout getRoot() {
        return root;
    }

    public void setRoot(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent so it can be added to fragmentContainer in the logged-out
        // branch.
        View notLoginView = View.inflate(getActivity(), R.layout.fragment_not_login, null);
        // The cast requires the parent's layout root to be a LinearLayout, or a ClassCastException
        // is thrown here.
        root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        mActivity = getActivity();
        // Must run before ShareSDK.getPlatform in the WeChat click handler.
        ShareSDK.initSDK(mActivity);
        // Both a null token and an empty token count as logged out; the null check comes first so
        // equals is never called on null.
        if (BaseApplication.getToken() == null || BaseApplication.getToken().equals("")) {
            // is not login
            root.findViewById(R.id.list).setVisibility(View.GONE);
            root.findViewById(R.id.fl_error_item).setVisibility(View.GONE);
            root.findViewById(R.id.title_bar).setVisibility(View.GONE);
            root.findViewById(R.id.search_bar_view).setVisibility(View.GONE);
            root.findViewById(R.id.noMsglayut).setVisibility(View.GONE);
            // The binding gives typed access to the panel's two login buttons.
            FragmentNotLoginBinding notLoginBinding = DataBindingUtil.bind(notLoginView);
            notLoginBinding.tvWxLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a toast before authorization starts.
                    ToastUtil.toast2_bottom(mActivity, "启动微信中");
                    WxLogin wxLogin = new WxLogin(mActivity);
                    // The platform is looked up on each click, using the activity captured above.
                    Platform pweixin = ShareSDK.getPlatform(mActivity, Wechat.NAME);
                    wxLogin.authorize(pweixin);
                }
            });
            notLoginBinding.tvMobileLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), EntranceActivity.class);
                    // Starts EntranceActivity with the integer extra is_mobile set to 1.
                    intent.putExtra("is_mobile", 1);
                    startActivity(intent);
                }
            });
            ((FrameLayout) root.findViewById(R.id.fragmentContainer)).addView(notLoginView);
            ((FrameLayout) root.findViewById(R.id.fragmentContainer)).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.noMsg)).setVisibility(View.GONE);
            // Both branches return the same root; only the visibility of its children differs.
            return root;
        } else {
            // Logged in: the not-logged-in container stays hidden and the empty-message layout is
            // shown.
            root.findViewById(R.id.noMsglayut).setVisibility(View.VISIBLE);
            root.findViewById(R.id.fragmentContainer).setVisibility(View.GONE);
            return root;
        }
    }

    @Override
    public void onResume() {
        // Only delegates to the parent.
        super.onResume();
    }

}
