/*
 * Shows the signed-in user's contacts in a paged list fetched from the contacts endpoint. The
 * title bar's back button closes the host activity, and its right button opens the invite screen.
 * initSuccessView builds the view once and wires the list, initData triggers the first request
 * through getData, and scrolling to the end calls getMoreData, which appends each further page
 * through the adapter. Paging is kept in the shared field index, an offset sent as the "pos"
 * parameter that moves in steps of 20 and is stepped back whenever a page brings nothing. Tapping
 * a row opens a dialog for viewing the profile, calling the number or starting a chat.
 */
package com.pridato.ut.fragment.user.teaFriend;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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
import com.pridato.ut.activity.TeaFriendInfoActivity;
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
import com.pridato.ut.utils.LogUtils;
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
 * 功能：我的-----我的茶友
 */
public class MyTeaFriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Binding for the shared secondary-bar layout, set once on the first view build.
     */
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Cached root view: a non-null value means initSuccessView has already run, so later calls
     * return it unchanged.
     */
    private View view;
    private TeaFriendAdapter mTeaFriendAdapter;
    /**
     * List from the last successful getData response. It stays null until a first page arrives,
     * and initData and getData's error handling test it to know whether anything has loaded.
     */
    private List<TeaFriendBean> friendData;
    /**
     * Offset of the first contact to request, sent as "pos": 0 for the first page, then 20, 40,
     * and so on for each further page.
     */
    private int index = 0;
    private XRecyclerView recyclerView;

    @Override
    public View initSuccessView() {
        // All wiring below runs only on the first call, so listeners and the recycler are never
        // added twice.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // viewTitleBar is made visible only on API levels 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("茶约伙伴");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setVisibility(View.VISIBLE);
            mDetailsBinding.btnTitleAdvance.setText("邀请");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mTeaFriendAdapter = new TeaFriendAdapter(mActivity, friendData, "https://api.host.example/user/contacts?");
            recyclerView = RecyclerViewFactory.createRefreshVerticalXRecyclerView(mActivity);
            // Pull-to-refresh is turned off, so the list grows only through load-more. If
            // onRefresh is ever invoked it still resets the offset to 0 before reloading.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    index = 0;
                    getData();
                }

                @Override
                public void onLoadMore() {
                    // The offset is advanced before the request so getMoreData sends the next
                    // page, for example 0 becomes 20. Every path in getMoreData that brings no
                    // rows steps it back.
                    index = index + 20;
                    getMoreData();
                }
            });

            recyclerView.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, final int pos) {
                    // The adapter position is shifted down by one before indexing the adapter's
                    // data, so adapter position 3 reads item 2; the listener's own pos argument is
                    // not used.
                    final int position = vh.getAdapterPosition() - 1;
                    // The dialog is given the row's phone number and a label for the screen it was
                    // opened from.
                    ModalDialog modalDialog = new ModalDialog(mActivity, mTeaFriendAdapter.getDatas().get(position).getMobile_phone(), "我的-我的茶友");
                    modalDialog.setOnModalDialogClickListener(new ModalDialog.OnModalFormClick() {
                        @Override
                        public void onModalClick(View v) {
                            switch (v.getId()) {
                                case R.id.clickLookDatum://查看资料
                                    Intent intent = new Intent(mActivity,
                                            TeaFriendInfoActivity.class);
                                    intent.putExtra("open_id", mTeaFriendAdapter.getDatas().get(position).getOpen_id());
                                    // The profile screen is opened with request code 1 and
                                    // receives the row's open_id.
                                    mActivity.startActivityForResult(intent, 1);
                                    break;
                                case R.id.clickMakingCalls://拨打电话
                                    SystemUtils.dialPhoneNumber(mActivity, mTeaFriendAdapter.getDatas().get(position).getMobile_phone());
                                    break;
                                case R.id.clickAddressBook://加入通讯录
                                    LogUtils.sf("clickAddressBook");
                                    break;
                                case R.id.clickSendPM:
                                    // The partner's id, nickname and avatar are cached before the
                                    // chat opens. Any exception is printed and ignored, so a
                                    // caching failure does not stop the chat from opening.
                                    String chatUserId;
                                    try {
                                        //聚合会话缓存id，昵称，头像，数据实体
                                        chatUserId = mTeaFriendAdapter.getDatas().get(position).getOpen_id();
                                        String avatarUrl = mTeaFriendAdapter.getDatas().get(position).getAvatar();
                                        String nickName = mTeaFriendAdapter.getDatas().get(position).getName();
                                        UserInfoCacheSvc.createOrUpdate(chatUserId, nickName, avatarUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Compares the row's open_id with the user currently logged in
                                    // to the Hyphenate chat client. For the user's own row a toast
                                    // is shown and the dialog click returns without opening a
                                    // chat.
                                    if (mTeaFriendAdapter.getDatas().get(position).getOpen_id().equals(EMClient.getInstance().getCurrentUser())) {
                                        ToastUtil.toast2_bottom(getActivity(), "不能和自己聊天");
                                        return;
                                    }
                                    initEaseUIChat(mTeaFriendAdapter.getDatas().get(position).getOpen_id(), mTeaFriendAdapter.getDatas().get(position).getName());//初始化EaseUI聊天跳转
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    modalDialog.show();
                }
            });
            // The recycler is placed into the layout's container only on the first build.
            mDetailsBinding.fragmentContainer.addView(recyclerView);
        }
        return view;
    }

    /**
     * 初始化EaseUI聊天跳转
     * */
    private void initEaseUIChat(String chatId, String name) {
        // MessageActivity receives the chat partner's id under "userId" and the display name under
        // "userName".
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("userId", chatId);
        intent.putExtra("userName", name);

        startActivity(intent);
    }

    @Override
    public void initData() {
        // Fetches only while nothing has loaded, so running initData again after a successful
        // first page sends no new request.
        if (friendData == null)
            getData();
    }

    private void getData() {
        // Loads the page at the current offset: 0 on the first load or after onRefresh.
        GetBuilder builder = OkHttpUtils.get().url("https://api.host.example/user/contacts?");
        builder.headers(BaseApplication.getHeaders()).addParams("pos", String.valueOf(index)).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure switches the loading layout to its error state.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                // ret 10 shows a login toast, opens EntranceActivity and finishes the host
                // activity. This check is not chained with the next one, so ret 10 also falls into
                // the else branch below and shows the server message.
                if (response.getRet() == 10) {
                    Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mActivity,
                            EntranceActivity.class);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
                if (response.getRet() == 0) {
                    Gson gson = new Gson();
                    // Parses data.list into a list of TeaFriendBean that replaces friendData, then
                    // switches the layout to success.
                    friendData = gson.fromJson(response.getJsonData().optJSONObject("data").optJSONArray("list").toString(), new TypeToken<List<TeaFriendBean>>() {
                    }.getType());
                    mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                } else {
                    ToastUtil.toast1_center(mActivity, response.getMsg());
                    // The error state is shown only if no list has ever loaded, so an earlier list
                    // stays visible after a failed reload.
                    if (friendData == null) mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                }
            }
        });
    }


    private void getMoreData() {
        GetBuilder builder = OkHttpUtils.get().url("https://api.host.example/user/contacts?");

        builder.headers(BaseApplication.getHeaders()).addParams("pos", String.valueOf(index)).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After the base callback's handling, the offset is rolled back so the next scroll
                // asks for the same page again, for example 40 goes back to 20.
                super.onError(call, e, id);
                index = index - 20;
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                if (recyclerView != null) {
                    // The load-more footer is ended on every response, whatever its ret.
                    recyclerView.loadMoreComplete();
                }
                if (response.getRet() == 10) {
                    Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mActivity,
                            EntranceActivity.class);
                    // ret 10 rolls the offset back here. The else branch below skips ret 10, so
                    // the offset is not reduced twice.
                    index = index - 20;
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
                if (response.getRet() == 0) {
                    // A non-empty page is appended at the end of the adapter. The local list
                    // shadows the field, so friendData is left unchanged.
                    if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                        Gson gson = new Gson();
                        List<TeaFriendBean> friendData = gson.fromJson(response.getJsonData().optJSONObject("data").optJSONArray("list").toString(), new TypeToken<List<TeaFriendBean>>() {
                        }.getType());
                        mTeaFriendAdapter.addItemLast(friendData);
                    } else {
                        ToastUtil.toast1_center(getActivity(), "没有更多了");
                        // An empty page shows "没有更多了" and steps the offset back, so the next
                        // scroll retries the same offset, for example 60 goes back to 40.
                        index = index - 20;
                    }
                } else {
                    ToastUtil.toast1_center(mActivity, response.getMsg());
                    // Any other non-zero ret rolls the offset back once.
                    if (response.getRet() != 10) {
                        index = index - 20;
                    }
                }
            }
        });
    }

    private void loadData() {
        // Sends the same request as getData, but parses the raw response string itself instead of
        // relying on OkHttpCallBack.
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.host.example/user/contacts?");

        getBuilder.headers(BaseApplication.getHeaders()).addParams("pos", String.valueOf(index)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // org.json's getString turns a numeric ret into text, so both 10 and
                            // "10" match here.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity,
                                        EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getString on the list array returns its JSON text, which Gson
                                // then parses into TeaFriendBean items.
                                friendData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaFriendBean>>() {
                                }.getType());
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed, and the loading layout is left in
                            // its current state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                // fragment_index selects the invite screen inside TwoLevelActivity.
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_INVITE);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
