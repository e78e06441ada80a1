/*
 * Shows the user's tea contacts in a list and lets the user act on one: open a profile, start a
 * private chat, dial the phone number, or send a chat invitation. onActivityCreated calls
 * initData, which fetches the contact list over HTTP while friendData is still null, stores the
 * parsed list in friendData and reports the outcome to the inherited mLoadingLayout.
 * initSuccessView builds the title bar and list once and caches the view; tapping a row opens a
 * dialog whose buttons read that row's entry from friendData by position. The invitation path
 * caches the friend's name and avatar, then sends a chat text message carrying the sender's
 * profile and the hosting activity's even_id as attributes, and toasts the result on the UI
 * thread.
 */
package com.pridato.ut.fragment.user.teaFriend;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.modal.ModalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.TeaFriendInfoActivity;
import com.pridato.ut.adapter.TeaFriendAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaFriendBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.fragment.Message.MessageActivity;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.PrefUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.SystemUtils;
import com.pridato.ut.utils.UserInfoCacheSvc;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀请
 */

public class InviteMyTeaFriendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated on the first initSuccessView call and kept, so later calls return the same
     * hierarchy without adding the list or listeners again.
     */
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaFriendAdapter mTeaFriendAdapter;
    //显示的数据
    private List<TeaFriendBean> friendData;
    /**
     * Sent as the pos query parameter of the contact request; it starts at 0 and nothing in this
     * class changes it.
     */
    private int index = 0;
    @Override
    public View initSuccessView() {
        // Everything inside this block runs only while no view is cached, so the binding, adapter
        // and list are created at most once per fragment instance.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            /**作用：SDK为19到20时显示标题栏占位视图*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("茶约伙伴");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            //初始化adapter的数据和选项
            mTeaFriendAdapter = new TeaFriendAdapter(mActivity, friendData,"https://api.teahouse.example/user/contacts?");
            // The list has no pull-to-refresh; it is configured here and only added to
            // fragmentContainer at the end of this block.
            RecyclerView recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            recyclerView.setAdapter(mTeaFriendAdapter);
            //点击条目的选项事件弹出框
            mTeaFriendAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, final int position) {
                    // position is final so every nested listener below reads the same row of
                    // friendData; the dialog is given that friend's mobile phone and a label
                    // string.
                    ModalDialog modalDialog = new ModalDialog(mActivity,friendData.get(position).getMobile_phone(),"邀请-我的茶友");
                    modalDialog.setOnModalDialogClickListener(new ModalDialog.OnModalFormClick() {
                        @Override
                        public void onModalClick(View v) {
                            switch (v.getId()) {
                                case R.id.clickLookDatum:
                                    // The profile is opened from the host activity with request
                                    // code 1, so any result is delivered to the activity's
                                    // onActivityResult rather than to this fragment.
                                    Intent intent = new Intent(mActivity, TeaFriendInfoActivity.class);
                                    intent.putExtra("open_id",friendData.get(position).getOpen_id());
                                    mActivity.startActivityForResult(intent,1);
                                    break;
                                case R.id.clickSendPM:
                                    // Caches the friend's open_id, name and avatar before
                                    // chatting; a failure here is only printed and does not stop
                                    // the chat from opening.
                                    try {
                                        String chatUserId = friendData.get(position).getOpen_id();
                                        String avatarUrl = friendData.get(position).getAvatar();
                                        String nickName = friendData.get(position).getName();
                                        UserInfoCacheSvc.createOrUpdate(chatUserId,nickName,avatarUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The friend's open_id is compared with the logged-in chat
                                    // user, so a row for the user's own account shows a toast
                                    // instead of opening a chat with itself.
                                    if (friendData.get(position).getOpen_id().equals(EMClient.getInstance().getCurrentUser())) {
                                        ToastUtil.toast2_bottom(getActivity(), "不能和自己聊天");
                                    } else {
                                        initEaseUIChat(friendData.get(position).getOpen_id(), friendData.get(position).getName());
                                    }
                                    break;
                                case R.id.clickMakingCalls:
                                    // Hands the friend's mobile phone number to SystemUtils to
                                    // place a call.
                                    SystemUtils.dialPhoneNumber(mActivity,friendData.get(position).getMobile_phone());
                                    break;
                                case R.id.clickAddressBook:
                                    // The invite is sent from determineTask of this DialogUtils,
                                    // which newTwoBtnDialog below presents together with the
                                    // confirmation question.
                                    DialogUtils dialogUtils = new DialogUtils() {
                                        @Override
                                        public void determineTask() {
                                            inviteMessage(friendData.get(position),"我发布了一个茶约,希望你也能加入.点击这条消息加入吧!!!");
                                        }
                                    };
                                    dialogUtils.newTwoBtnDialog(mActivity,"确定要邀请该茶友参加你的茶约吗?");
                                    break;
                            }
                        }
                    });
                    modalDialog.show();
                }
            });
            mDetailsBinding.fragmentContainer.addView(recyclerView);
        }
        return view;
    }
    //跳转到会话
    private void initEaseUIChat(String chatId, String name) {
        // MessageActivity receives the chat partner's id as userId and display name as userName.
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("userId", chatId);
        intent.putExtra("userName", name);
        startActivity(intent);
    }
    //邀请会话
    private void inviteMessage(TeaFriendBean teaFriendBean, String content) {
        try {
            String chatUserId = teaFriendBean.getOpen_id();
            String avatarUrl = teaFriendBean.getAvatar();
            String nickName = teaFriendBean.getName();
            UserInfoCacheSvc.createOrUpdate(chatUserId,nickName,avatarUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The recipient of the text message is the friend's open_id, the same id used as the chat
        // user id elsewhere in this class.
        EMMessage action = EMMessage.createTxtSendMessage(content,teaFriendBean.getOpen_id());
        try{
            // even_id is read from the hosting activity's intent, so the invitation refers to
            // whatever event id that activity was started with; the other attributes carry the
            // sender's chat id, name and picture from PrefUtils. Any exception here is caught so
            // the message is still sent.
            action.setAttribute("MesaageTpey",1);
            action.setAttribute("even_id",getActivity().getIntent().getStringExtra("even_id"));
            action.setAttribute("ChatUserId", PrefUtils.getUserChatId());
            action.setAttribute("ChatUserNick", PrefUtils.getUserName());
            action.setAttribute("ChatUserPic", PrefUtils.getUserPic());
            // Logs the stored preferences and then reads the attributes back from the message,
            // defaulting to "error" if one was not stored.
            Log.e("getUserChatId=",PrefUtils.getUserChatId());
            Log.e("getUserName=",PrefUtils.getUserName());
            Log.e("getUserPic=",PrefUtils.getUserPic());
            Log.e("messageChatUserId=",action.getStringAttribute("ChatUserId","error"));
            Log.e("messageChatUserNick=",action.getStringAttribute("ChatUserNick","error"));
            Log.e("messageChatUserPic=",action.getStringAttribute("ChatUserPic","error"));
        } catch (Exception e){
            e.printStackTrace();
        }
        // Each status callback posts its toast to the UI thread; the activity is checked before
        // posting and again inside the Runnable because the fragment may be detached in between.
        action.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        ToastUtil.toast2_bottom(getActivity(),"邀请成功");
                    }
                });

            }

            @Override
            public void onError(int i, String s) {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        ToastUtil.toast2_bottom(getActivity(),"邀请失败");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // The callback is attached before sending so the status of this send is reported to it.
        EMClient.getInstance().chatManager().sendMessage(action);


    }

    @Override
    public void initData() {
       // Data is fetched only while friendData is null; after a successful load later calls do
       // nothing, while a failed load leaves it null so the next call retries.
       if (friendData==null){
           loadData();
       }
    }
    /**加载数据**/
    private void loadData() {
        // GET request to the contacts endpoint with the shared headers from BaseApplication and
        // the pos parameter.
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.teahouse.example/user/contacts?");
        getBuilder.headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(index))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure switches the loading layout to its error state.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // ret is compared as text, so a JSON value 10 or "10" both yield "10"
                            // from getString; that case shows a login toast, opens
                            // EntranceActivity and finishes the current activity.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // On ret "0" the data.list array is parsed by Gson into TeaFriendBean
                            // objects and the layout is switched to success; any other ret leaves
                            // the layout state unchanged.
                            if(jsonObject.getString("ret").equals("0")){
                                Gson gson = new Gson();
                                JSONObject data = jsonObject.getJSONObject("data");
                                friendData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaFriendBean>>() {
                                }.getType());
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing ret, data or list key throws
                            // JSONException and shows the error state.
                            e.printStackTrace();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }
                    }
                });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the host activity has been created, so mActivity and mLoadingLayout
        // are in use only from this point on.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title bar's back button finishes the host activity rather than popping this
            // fragment.
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }
}
