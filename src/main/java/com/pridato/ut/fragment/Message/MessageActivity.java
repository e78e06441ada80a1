/*
 * Hosts the chat fragment in R.id.container and passes the Intent extras to it unchanged as its
 * arguments.
 */
package com.pridato.ut.fragment.Message;

import android.os.Bundle;

import com.pridato.ut.R;
import com.pridato.ut.base.BaseActivity;

/**
 * 单聊界面。调用方传 "userId"（对方的聊天账号）和可选的 "userName"（标题），原样交给聊天 Fragment。
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_easeui);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second one.
        if (savedInstanceState == null) {
            MyMessageFragment chatFragment = new MyMessageFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }
}
