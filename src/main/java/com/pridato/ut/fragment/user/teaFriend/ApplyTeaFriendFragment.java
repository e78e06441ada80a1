/*
 * Shows the applicants for one tea-dating event under a title bar with their count, and lets the
 * user act on each applicant. initData reads event_id from the host activity's intent and calls
 * loadData. loadData fetches the applicant list and count, then marks the loading layout
 * successful, and initSuccessView builds the bar and the list from those two fields. Tapping a row
 * opens a ModalDialog with the applicant's phone number. Its four actions open the profile, start
 * a chat, dial the number, or add the applicant to contacts through AddressBook.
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
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.TeaDatingSponsorInfoActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.adapter.ApplyTeaFriendAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.ApplyTeaFriendBean;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 已报名
 */
public class ApplyTeaFriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view, inflated once and returned again by later initSuccessView calls.
     */
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;

    private String mEvent_id;
    /**
     * Applicants from the last successful load; the dialog handlers index into it by adapter
     * position.
     */
    private List<ApplyTeaFriendBean> friendData;
    private int mType;
    private ApplyTeaFriendAdapter mTeaFriendAdapter;
    /**
     * Count text taken from appl_count and shown in the title; it is set together with friendData.
     */
    private String apply_count;

    @Override
    public void initData() {
        // Both extras are read from the host activity's intent on every call; type falls back to
        // -1 when it is absent.
        mEvent_id = getActivity().getIntent().getStringExtra("event_id");
        mType = getActivity().getIntent().getIntExtra("type", -1);
        // Fetches only while no list is held.
        if (friendData == null) {
            //加载数据
            loadData();
        }
    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            //仅在Android4.4至5.0之间为顶部留出状态栏高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            // With appl_count 3 the title reads 已报名(3).
            mDetailsBinding.tvBarTitle.setText("已报名(" + apply_count + ")");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            // The adapter receives the list that loadData stored before it signalled success.
            mTeaFriendAdapter = new ApplyTeaFriendAdapter(mActivity, friendData);
            RecyclerView recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            //设置适配器
            recyclerView.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, final int position) {
                    //Item点击
                    final ModalDialog dialog = new ModalDialog(mActivity, friendData.get(position).getAppl_mobile_phone());
                    dialog.setOnModalDialogClickListener(new ModalDialog.OnModalFormClick() {
                        @Override
                        public void onModalClick(View v) {
                            switch (v.getId()) {
                                //查看资料
                                case R.id.clickLookDatum:
                                    Intent intent = new Intent(mActivity, TeaDatingSponsorInfoActivity.class);
                                    intent.putExtra("open_id", friendData.get(position).getOpen_id());
                                    // Opens the profile screen with the applicant's open_id, for
                                    // result with request code 1.
                                    mActivity.startActivityForResult(intent, 1);
                                    break;
                                //发私信
                                case R.id.clickSendPM:
                                    // The applicant's id, name and avatar are cached before
                                    // chatting; a failure here is only printed and does not stop
                                    // the chat.
                                    try {
                                        String chatUserId = friendData.get(position).getOpen_id();
                                        String avatarUrl = friendData.get(position).getAvatar();
                                        String nickName = friendData.get(position).getName();
                                        UserInfoCacheSvc.createOrUpdate(chatUserId, nickName, avatarUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //防止自己跟自己聊天
                                    if (friendData.get(position).getOpen_id().equals(EMClient.getInstance().getCurrentUser())) {
                                        //不能和自己聊天
                                        ToastUtil.toast2_bottom(getActivity(), "不能和自己聊天");
                                    } else {
                                        //其他人
                                        //进入环信的聊天
                                        initEaseUIChat(friendData.get(position).getOpen_id(), friendData.get(position).getName());
                                    }
                                    break;
                                //拨打电话
                                case R.id.clickMakingCalls:
                                    // Dials the applicant's mobile number through SystemUtils.
                                    SystemUtils.dialPhoneNumber(mActivity,
                                            friendData.get(position).getAppl_mobile_phone());
                                    break;
                                //加入通讯录
                                case R.id.clickAddressBook:
                                    // The contact is added by open_id, not by phone number.
                                    AddressBook(friendData.get(position).getOpen_id());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    dialog.show();
                }
            });
            //添加放置内容布局中
            mDetailsBinding.fragmentContainer.addView(recyclerView);
        }
        return view;
    }

    /**
     * 跳转环信聊天页面
     */
    private void initEaseUIChat(String chatId, String name) {
        // MessageActivity receives the chat partner's id and name as userId and userName.
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("userId", chatId);
        intent.putExtra("userName", name);
        startActivity(intent);
    }

    /**
     * 网络请求数据
     */
    private void loadData() {
        // The event id from the intent is part of the path, and no paging parameter is sent, so
        // this single reply fills the whole list.
        String url = "https://api.teahouse.example/event/" + mEvent_id + "/applied";
        //报名人员列表
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(BaseApplication.getHeaders())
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
                            //返回信息为10时，跳转至登录界面
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }

                            //成功
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                JSONObject data = jsonObject.getJSONObject("data");
                                // appl_count and the list are both read before SUCCESS is
                                // signalled, because initSuccessView uses them for the title and
                                // the adapter.
                                apply_count = data.getString("appl_count");
                                friendData = gson.fromJson(data.getString("list"),
                                        new TypeToken<List<ApplyTeaFriendBean>>() {
                                        }.getType());
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

                            } else if (!jsonObject.getString("ret").equals(String.valueOf(10))) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON or a missing key shows the error state.
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }
                    }
                });
    }

    /**
     * 加入通讯录
     */
    private void AddressBook(String open_id) {
        // The loading dialog shown here is hidden again in both callbacks.
        mActivity.showLoadingDialog();
        //通讯录添加人
        PostFormBuilder builder3 = OkHttpUtils.post().url("https://api.teahouse.example/user/contact/add/" + open_id);
        builder3.headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's error handling runs first, and then the dialog is
                        // hidden.
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        //添加成功
                        if (response.getRet() == 0) {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles the two title-bar buttons registered in initSuccessView.
        switch (v.getId()) {
            //退出
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            //二级页面
            case R.id.btn_title_advance:
                // Opens the FRAGMENT_USER_INVITE_MY_TEA_FRIEND page in TwoLevelActivity with the
                // event id under the key even_id, for result with request code 25.
                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_INVITE_MY_TEA_FRIEND);
                intent.putExtra("even_id", mEvent_id);
                startActivityForResult(intent, 25);
                break;
            default:
                break;
        }
    }
}
