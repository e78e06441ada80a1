/*
 * Shows the users who follow the current user as a paged, pull-to-refresh list, and offers
 * per-user actions through a dialog. The view is built once and cached; onActivityCreated calls
 * initData, which calls getData for the first page only while no list has loaded yet. The field
 * index is the shared paging offset: refresh resets it to 0, load-more adds 20, and failed or
 * empty loads subtract 20 again. Tapping an entry opens a ModalDialog to view the profile, open a
 * chat, dial the phone or add a contact. A server code of 10 opens EntranceActivity and finishes
 * the host activity.
 */
package com.pridato.ut.fragment.user.attention;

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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的粉丝
 */
public class FansFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the list from the latest first-page load and stays null until one succeeds, which
     * initData uses to decide whether to fetch; pages appended by getMoreData are not added here.
     */
    private List<TeaFriendBean> friendData;//定义好友数据

    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaFriendAdapter mTeaFriendAdapter;
    private XRecyclerView recyclerView;
    /**
     * Offset sent as the "pos" parameter, kept in steps of 20 (0, 20, 40 and so on) by the refresh
     * and load-more handlers.
     */
    private int index = 0;

    /**
     * Cached root view, so later calls return the same inflated and bound layout instead of
     * building a second one.
     */
    private View view;

    @Override
    public View initSuccessView() {
        // Only the first call inflates and wires everything; later calls skip straight to
        // returning the cached view.
        if (view == null) {

            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title bar view is made visible only on API levels 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            mDetailsBinding.tvBarTitle.setText("我的粉丝");//标题
            mDetailsBinding.btnTitleBack.setOnClickListener(this);//返回
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            // Receives whatever friendData holds at build time, so a page that finished loading
            // before the view existed still reaches the adapter.
            mTeaFriendAdapter = new TeaFriendAdapter(mActivity,friendData,"https://api.teadating.example/user/followMe");
            recyclerView = RecyclerViewFactory.createRefreshVerticalXRecyclerView(mActivity);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Restarting at offset 0 makes getData replace the whole list rather than
                    // append to it.
                    index = 0;
                    getData();
                    // The request is asynchronous, so this runs before the response arrives;
                    // getData's success callback also calls refreshComplete.
                    recyclerView.refreshComplete();
                }

                @Override
                public void onLoadMore() {
                    // Example: after the first page index goes from 0 to 20 and getMoreData asks
                    // for pos=20; if that load fails or comes back empty, index returns to 0 so
                    // the next attempt asks for the same offset.
                    index = index + 20;
                    getMoreData();
                    recyclerView.loadMoreComplete();
                }
            });
            //设置适配器
            recyclerView.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, final int pos) {
                    final int position = vh.getAdapterPosition() - 1;  //因为添加了头部,所以这里需要adapter的position-1

                    // The dialog is built with the tapped user's phone number.
                    ModalDialog modalDialog = new ModalDialog(mActivity,mTeaFriendAdapter.getDatas().get(position).getMobile_phone());
                    //设置dialog点击监听
                    modalDialog.setOnModalDialogClickListener(new ModalDialog.OnModalFormClick() {
                        @Override
                        public void onModalClick(View v) {

                            switch (v.getId()){

                                //查看资料
                                case R.id.clickLookDatum:
                                    Intent intent = new Intent(mActivity, TeaDatingSponsorInfoActivity.class);
                                    // The profile screen is chosen by the user's open_id and
                                    // started for a result with request code 1 on the host
                                    // activity.
                                    intent.putExtra("open_id", mTeaFriendAdapter.getDatas().get(position).getOpen_id());
                                    mActivity.startActivityForResult(intent,1);
                                    break;

                                //发送私信
                                case R.id.clickSendPM:
                                    // A failure while caching the contact's name and avatar is
                                    // only printed, so the chat still opens.
                                    try {
                                        String chatUserId = mTeaFriendAdapter.getDatas().get(position).getOpen_id();
                                        String avatarUrl = mTeaFriendAdapter.getDatas().get(position).getAvatar();
                                        String nickName = mTeaFriendAdapter.getDatas().get(position).getName();
                                        //插入或更新联系人缓存
                                        UserInfoCacheSvc.createOrUpdate(chatUserId, nickName, avatarUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Compares the entry with the logged-in chat account so the
                                    // user cannot open a chat with themselves.
                                    if (mTeaFriendAdapter.getDatas().get(position).getOpen_id().equals(EMClient.getInstance().getCurrentUser())) {
                                        ToastUtil.toast2_bottom(getActivity(), "不能和自己聊天");
                                    } else {
                                        initEaseUIChat(mTeaFriendAdapter.getDatas().get(position).getOpen_id(),
                                                mTeaFriendAdapter.getDatas().get(position).getName()
                                        );
                                    }
                                    break;


                                //打电话
                                case R.id.clickMakingCalls:
                                    // TextUtils.isEmpty is true for both null and "", so users
                                    // without a bound number get a toast instead of the dialer.
                                    if(!TextUtils.isEmpty(mTeaFriendAdapter.getDatas().get(position).getMobile_phone())){
                                        SystemUtils.dialPhoneNumber(mActivity,mTeaFriendAdapter.getDatas().get(position).getMobile_phone());
                                    }else{
                                        ToastUtil.toast1_center(mActivity,"该用户没有绑定手机号码");
                                    }
                                    break;

                                //添加到通讯录
                                case R.id.clickAddressBook:
                                    AddressBook(mTeaFriendAdapter.getDatas().get(position).getOpen_id());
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

    //通讯录
    private void AddressBook(String open_id) {
        // The loading dialog is shown before the request, and both the error and the success
        // callback hide it again.
        mActivity.showLoadingDialog();
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.teadating.example/user/contact/add/" + open_id);
        builder.headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    //失败回调
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    //成功回调
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // Both outcomes show the server's message, so success and failure differ
                        // only in the text the server sends.
                        if (response.getRet() == 0) {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });
    }

    //启动聊天
    private void initEaseUIChat(String chatId, String name) {
        // MessageActivity reads the chat partner from the "userId" and "userName" extras.
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        // 联系人ID
        intent.putExtra("userId", chatId);
        intent.putExtra("userName", name);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Fetches only while no list has been loaded, so repeated calls after a successful load
        // send no request.
        if (friendData == null) {
            getData();
        }
    }

    /**
     * Requests the page at the current index; on ret 0 it parses data.list into friendData, hands
     * it to the adapter and switches the loading layout to SUCCESS, and a network error switches
     * it to ERROR.
     */
    private void getData() {

        GetBuilder builder = OkHttpUtils.get()
                .url("https://api.teadating.example/user/followMe");
        builder.headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(index))
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    //失败回调
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    //成功回调
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {

                        // Logs the raw JSON of every response, whatever its ret code.
                        LogUtils.sf("网络连接异常:" + response.getJsonData());
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        // Code 10 means the user must log in: a toast, the entry screen, then the
                        // host activity is finished. Since 10 is not 0, the else branch below also
                        // shows the server message.
                        if (response.getRet() == 10) {
                            Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mActivity, EntranceActivity.class);
                            mActivity.startActivity(intent);
                            mActivity.finish();

                        }
                        if (response.getRet() == 0) {
                            Gson gson = new Gson();
                            // Reads the array at data.list and converts it with Gson into
                            // TeaFriendBean objects, replacing the previous list.
                            friendData = gson.fromJson(response.getJsonData().optJSONObject("data").optJSONArray("list").toString(), new TypeToken<List<TeaFriendBean>>() {
                            }.getType());
                            // The adapter does not exist until the view is built; in that case the
                            // data waits in friendData and is handed over by the adapter's
                            // constructor.
                            if (mTeaFriendAdapter != null) {
                                mTeaFriendAdapter.setData(friendData);
                            }

                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        } else {
                            ToastUtil.toast1_center(mActivity, response.getMsg());
                        }
                    }
                });

    }

    /**
     * Loads the page at the already advanced index and appends it to the adapter; every path that
     * adds no rows brings index back by 20.
     */
    private void getMoreData() {

        GetBuilder builder = OkHttpUtils.get()
                .url("https://api.teadating.example/user/followMe");
        builder.headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(index))
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    //失败回调
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Undoes the step from onLoadMore so the failed offset is asked for again
                        // on the next load-more.
                        index = index - 20;
                    }

                    //成功回调
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                        }

                        if (response.getRet() == 10) {
                            Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mActivity, EntranceActivity.class);
                            // Also rolls back the offset before leaving for the login screen.
                            index = index - 20;
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }

                        if (response.getRet() == 0) {

                            // An empty data.list means there are no more followers, which is
                            // handled in the else branch.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                                Gson gson = new Gson();

                                // This local list shadows the field, so the new rows reach only
                                // the adapter through addItemLast while friendData keeps the first
                                // page.
                                List<TeaFriendBean> friendData = gson.fromJson(response.getJsonData().optJSONObject("data").optJSONArray("list").toString(),
                                        new TypeToken<List<TeaFriendBean>>() {
                                        }.getType());
                                mTeaFriendAdapter.addItemLast(friendData);

                            } else {
                                ToastUtil.toast1_center(getActivity(), "没有更多了");

                                // Rolled back so the next load-more asks for the same offset
                                // instead of skipping past the end.
                                index = index - 20;
                            }
                        } else {
                            ToastUtil.toast1_center(mActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches from a different endpoint with a plain StringCallback and parses the JSON by hand;
     * on ret 0 it fills friendData and marks the layout SUCCESS without passing the list to the
     * adapter.
     */
    private void loadData() {
        GetBuilder builder = OkHttpUtils.get()
                .url("https://api.teadating.example/user/invited");
        builder.headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(index))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a numeric ret into its text, so a JSON 10 matches
                            // "10" here.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                JSONObject data = jsonObject.getJSONObject("data");

                                friendData = gson.fromJson(data.getString("list"),new TypeToken<List<TeaFriendBean>>() {}.getType());
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing "ret", "data" or "list" key ends here;
                            // the exception is printed and the loading layout is left as it was.
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the host activity exists, since the callbacks use mActivity.
        this.initData();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is handled, and it finishes the host activity.
        switch (v.getId()){

            //返回
            case R.id.btn_title_back:
                getActivity().finish();
                break;

        }
    }


}
