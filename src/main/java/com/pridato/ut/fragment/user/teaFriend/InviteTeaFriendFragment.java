/*
 * Shows a paged list of the user's invited contacts in a pull-to-refresh list, under a title bar
 * with back and "tea partner" buttons. Tapping a row opens a dialog offering the profile, a phone
 * call, adding to contacts or a private chat. initSuccessView builds the view once and wires
 * refresh to getData and load-more to getMoreData; these share the index field, sent as the "pos"
 * offset. In every response handler ret 0 means success, and ret 10 sends the user to
 * EntranceActivity and finishes the host activity.
 */
package com.pridato.ut.fragment.user.teaFriend;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.modal.ModalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.TeaDatingSponsorInfoActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.adapter.TeaFriendAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaFriendBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.fragment.Message.MessageActivity;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.SystemUtils;
import com.pridato.ut.utils.UserInfoCacheSvc;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteTeaFriendFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * The first-page list from getData or loadData; null means nothing has loaded yet, which
     * initData and getData's error branch rely on.
     */
    private List<TeaFriendBean> friendData;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaFriendAdapter mTeaFriendAdapter;
    private XRecyclerView recyclerView;
    /**
     * Page offset sent as "pos": 0 for the first page, plus 20 per load-more. For example, two
     * load-mores give 40, and a failed third request rolls 60 back to 40.
     */
    private int index = 0;

    @Override
    public View initSuccessView() {
        // The view is built and wired once and then reused, so repeated calls do not add a second
        // list or a second set of listeners.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The title-bar spacer is shown only on API levels 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("我的人脉");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setText("茶约伙伴");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            // friendData is usually still null here; getData fills the adapter later through
            // setData.
            mTeaFriendAdapter = new TeaFriendAdapter(mActivity, friendData, "https://api.teaapp.example/user/invited");
            recyclerView = RecyclerViewFactory.createRefreshVerticalXRecyclerView(mActivity);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Resets the offset so that refresh asks for the first page, which replaces
                    // the list.
                    index = 0;
                    getData();
                    // Called right away, before the asynchronous reply arrives; getData's
                    // onResponse calls it again.
                    recyclerView.refreshComplete();
                }

                @Override
                public void onLoadMore() {
                    // The offset moves forward before the request, and getMoreData moves it back
                    // if the page fails or is empty.
                    index = index + 20;
                    getMoreData();
                    recyclerView.loadMoreComplete();
                }
            });
            recyclerView.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final RecyclerView.ViewHolder vh, int pos) {
                    // the refresh header occupies adapter position 0
                    final int position = vh.getAdapterPosition() - 1;
                    // Row index is the adapter position minus one, so the first data row at
                    // adapter position 1 maps to list item 0. The dialog is given that row's phone
                    // number.
                    ModalDialog modalDialog = new ModalDialog(mActivity, mTeaFriendAdapter.getDatas().get(position).getMobile_phone());
                    modalDialog.setOnModalDialogClickListener(new ModalDialog.OnModalFormClick() {
                        @Override
                        public void onModalClick(View view) {
                            switch (view.getId()) {
                                case R.id.clickLookDatum:
                                    Intent intent = new Intent(mActivity, TeaDatingSponsorInfoActivity.class);
                                    intent.putExtra("open_id", mTeaFriendAdapter.getDatas().get(position).getOpen_id());
                                    // Started through the host activity with request code 1, so
                                    // the result goes to the activity and not to this fragment.
                                    mActivity.startActivityForResult(intent, 1);
                                    break;
                                case R.id.clickMakingCalls:
                                    // A null or empty phone number shows a toast instead of
                                    // dialing.
                                    if (!TextUtils.isEmpty(mTeaFriendAdapter.getDatas().get(position).getMobile_phone())) {
                                        SystemUtils.dialPhoneNumber(mActivity, mTeaFriendAdapter.getDatas().get(position).getMobile_phone());
                                    } else {
                                        ToastUtil.toast1_center(mActivity, "该用户没有绑定手机号码");
                                    }
                                    break;
                                case R.id.clickAddressBook:
                                    AddressBook(mTeaFriendAdapter.getDatas().get(position).getOpen_id());
                                    break;
                                case R.id.clickSendPM:
                                        // Caches the nickname and avatar for the chat screen; a
                                        // failure here is only logged, and the chat still opens.
                                        try {
                                            String chatUserId = mTeaFriendAdapter.getDatas().get(position).getOpen_id();
                                            String avatarUrl = mTeaFriendAdapter.getDatas().get(position).getAvatar();
                                            String nickName = mTeaFriendAdapter.getDatas().get(position).getName();
                                            UserInfoCacheSvc.createOrUpdate(chatUserId, nickName, avatarUrl);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Compares the row's open_id with the logged-in chat user;
                                        // a match blocks chatting with oneself.
                                        if (mTeaFriendAdapter.getDatas().get(position).getOpen_id().equals(EMClient.getInstance().getCurrentUser())) {
                                            ToastUtil.toast2_bottom(getActivity(), "不能和自己聊天");
                                        } else {
                                            initEaseUIChat(mTeaFriendAdapter.getDatas().get(position).getOpen_id(), mTeaFriendAdapter.getDatas().get(position).getName());
                                        }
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

    /**
     * Posts to the contact-add endpoint with open_id appended to the path. The loading dialog
     * shown here is hidden in both callbacks, and both ret branches show the server's message.
     */
    private void AddressBook(String open_id) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.teaapp.example/user/contact/add/" + open_id)
                .headers(BaseApplication.getHeaders()).
                build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Hides the loading dialog after the parent's error handling, so that it does not
                // stay on screen.
                super.onError(call, e, id);
                mActivity.hideLoadingDialog();
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();
                if (response.getRet() == 0) {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                } else {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                }
            }
        });
    }


    /**
     * Opens MessageActivity for the chat, passing the peer's id and display name as extras.
     */
    private void initEaseUIChat(String open_id, String name) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("userId", open_id);
        intent.putExtra("userName", name);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Fetches only when no list has loaded yet, so a second onActivityCreated does not
        // refetch.
        if (friendData == null) {
            getData();
        }
    }

    /**
     * Fetches the page at index and replaces the whole list on success. It is used for the first
     * load and for pull-to-refresh.
     */
    private void getData() {
        OkHttpUtils.get().url("https://api.teaapp.example/user/invited").
                headers(BaseApplication.getHeaders()).
                addParams("pos", String.valueOf(index)).
                build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure switches the loading layout to its error state, even when a
                // list is already shown.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                if (recyclerView != null) recyclerView.refreshComplete();
                // After the login redirect, control still reaches the else branch below, because
                // 10 is not 0, so the server message is also toasted.
                if (response.getRet() == 10) {
                    Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mActivity, EntranceActivity.class);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
                if (response.getRet() == 0) {
                    Gson gson = new Gson();
                    // Reads data.list from the reply and deserializes it with Gson into the field,
                    // which the adapter then shows.
                    friendData = gson.fromJson(response.getJsonData().optJSONObject("data").optJSONArray("list").toString(), new TypeToken<List<TeaFriendBean>>(){}.getType());
                    if (mTeaFriendAdapter != null) mTeaFriendAdapter.setData(friendData);
                    mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                } else {
                    ToastUtil.toast1_center(mActivity, response.getMsg());
                    // A failed refresh keeps an earlier list visible and shows the error state
                    // only when nothing has loaded.
                    if (friendData == null) mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                }
            }
        });
    }

    /**
     * Fetches the page at the already-advanced index and appends it to the adapter.
     */
    private void getMoreData() {
        OkHttpUtils.get().url("https://api.teaapp.example/user/invited").
                headers(BaseApplication.getHeaders()).
                addParams("pos", String.valueOf(index)).
                build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Rolls back so that the next load-more retries the same offset.
                index = index - 20;
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                if (recyclerView != null) recyclerView.loadMoreComplete();
                if (response.getRet() == 10) {
                    Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mActivity, EntranceActivity.class);
                    // Rollback for the login case is done here, and the else branch skips ret 10,
                    // so the offset drops by 20 only once.
                    index = index - 20;
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
                if (response.getRet() == 0) {
                    // An empty list marks the end. The toast tells the user, and the rollback
                    // keeps index on the last real page, for example 40 back to 20.
                    if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                        Gson gson = new Gson();
                        // This local list shadows the field, so friendData keeps only the first
                        // page while the adapter holds all appended pages.
                        List<TeaFriendBean> friendData = gson.fromJson(response.getJsonData().optJSONObject("data").optJSONArray("list").toString(), new TypeToken<List<TeaFriendBean>>(){}.getType());
                        mTeaFriendAdapter.addItemLast(friendData);
                    } else {
                        ToastUtil.toast1_center(getActivity(), "没有更多了");
                        index = index - 20;
                    }
                } else {
                    ToastUtil.toast1_center(mActivity, response.getMsg());
                    if (response.getRet() != 10) {
                        index = index - 20;
                    }
                }
            }
        });
    }

    /**
     * Same request as getData, but it parses the raw string with org.json, stores the list in
     * friendData without updating the adapter, and marks the layout successful.
     */
    private void loadData() {
        OkHttpUtils.get().url("https://api.teaapp.example/user/invited").
                headers(BaseApplication.getHeaders()).
                addParams("pos", String.valueOf(index)).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(String s, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // ret is read as a string, so a numeric 10 in the JSON compares equal to "10".
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        friendData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaFriendBean>>(){}.getType());
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged, and the loading layout keeps
                    // its current state.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts once the host activity exists, since the handlers use mActivity.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            // Opens TwoLevelActivity with the index that selects the "my tea friend" fragment.
            case R.id.btn_title_advance:
                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_MY_TEA_FRIEND);
                startActivity(intent);
                break;
        }
    }
}
