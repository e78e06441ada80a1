/*
 * Shows one user's profile as a host, with a follow toggle, comments, hosted events and a chat
 * entry. onCreate reads the "open_id" extra and calls loadData, which fetches the profile. When
 * the reply's "ret" is "0", loadData parses the "data" field into a TeaFriendDetailBean, keeps the
 * chat fields and hands the bean to initData, which fills the views and attaches the click
 * handlers. btnConcern sends a follow or unfollow request chosen by isConcern, then calls loadData
 * again so the button and flag match the server. onResume and onStop register and unregister the
 * activity with EaseUIHelper.
 */
package com.pridato.ut.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.pridato.ut.R;
import com.pridato.ut.adapter.UserCommentListAdapter;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaFriendDetailBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.ActyUserInfoBinding;
import com.pridato.ut.databinding.UserTeaFriendEventBinding;
import com.pridato.ut.fragment.Message.MessageActivity;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.utils.UserInfoCacheSvc;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 举办者 个人信息和 活动信息页面、
 **/

public class TeaDatingSponsorInfoActivity extends BaseActivity {

    /**
     * Binding for the acty_user_info layout, created in onCreate; every view on the page is
     * reached through it.
     */
    private ActyUserInfoBinding mUserInfoBinding;
    /**
     * Taken from the launching intent; the profile request and both follow endpoints put this same
     * id at the end of their URLs.
     */
    private String open_id;
    /**
     * Assigned only on a successful load, before initData attaches the contact handler that reads
     * them.
     */
    private String chatid, chatName, avaster;

    /**
     * True means the next tap follows and false means it unfollows; initData resets it from the
     * bean's followed state after each load.
     */
    private boolean isConcern = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserInfoBinding = DataBindingUtil.setContentView(this, R.layout.acty_user_info);
        mUserInfoBinding.btnTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        open_id = getIntent().getStringExtra("open_id");

        // Window.setNavigationBarColor exists only from API 21, so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(UIUtils.getColor(R.color.black));
        }

        loadData(open_id);

        mUserInfoBinding.btnConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnConcern();
            }
        });
    }

    /***
     * @description: 获取网络数据
     */

    private void loadData(String id) {

        String url = "https://api.teahouse.example/event/user/" + id;

        // The dialog is hidden in onError, and in the finally block of onResponse whether parsing
        // succeeds or throws.
        showLoadingDialog();
        OkHttpUtils.get().url(url).headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                LogUtils.sf("RegisteredException:" + e);
            }
            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);


                    // "ret" is compared as a string, so String.valueOf(10) gives "10"; this code
                    // means the user must log in, so a "please log in" toast shows, the entrance
                    // screen opens and this page finishes.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(TeaDatingSponsorInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(TeaDatingSponsorInfoActivity.this, EntranceActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    // Only "0" reaches the parse; any other code leaves the page as it is, apart
                    // from hiding the dialog.
                    if (jsonObject.getString("ret").equals("0")) {

                            Gson gson = new Gson();
                            // getString throws JSONException when "data" is missing, which the
                            // catch below logs.
                            TeaFriendDetailBean teaFriendDetailBean = gson.fromJson(jsonObject.getString("data"), TeaFriendDetailBean.class);

                            chatid = teaFriendDetailBean.getOpen_id();

                            chatName = teaFriendDetailBean.getName();

                            avaster = teaFriendDetailBean.getAvatar();
                            initData(teaFriendDetailBean);
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoadingDialog();
                }
            }
        });
    }



    /***
     * @description: 初始化数据
     */

    private void initData(TeaFriendDetailBean data) {

        // A followed host gets the unfollow label and isConcern false, so the next tap calls the
        // del endpoint; otherwise the follow label and the add endpoint.
        if (data.isFollowed()) {
            isConcern = false;
            mUserInfoBinding.btnConcern.setText("取消关注");
        } else {
            isConcern = true;
            mUserInfoBinding.btnConcern.setText("关注");
        }
        mUserInfoBinding.tvUserName.setText(data.getName());

        GlideLoaderHelper.getInstance().loadCircleImage(this, data.getAvatar(), mUserInfoBinding.ivAvatar);

        mUserInfoBinding.tvTeaTable.setText("茶席 ："+ data.getEvent_count());
        // The event count opens the host's events, upcoming and ended.
        mUserInfoBinding.tvTeaTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeaDatingSponsorInfoActivity.this, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_TEA_DATING_OTHER);
                intent.putExtra("open_id", data.getOpen_id());
                startActivity(intent);
            }
        });

        // Stays "0" when the birthday is the "0000-00-00" placeholder; any other date is turned
        // into a timestamp string by UnixUtils before formatting the age.
        String temp = "0";

        if (!data.getBirthday().equals("0000-00-00")) {
            long ymd = UnixUtils.date2TimestampENYMD(data.getBirthday());
            temp = String.valueOf(ymd);
        }

        mUserInfoBinding.tvAge.setText("年龄 ："+UnixUtils.timestamp2StringBirthday(temp));

        mUserInfoBinding.tvProfession.setText("职业 ："+data.getWork_name());

        mUserInfoBinding.tvInterest.setText("兴趣 ："+data.getHobbies());

        // A null or empty introduction hides tvRemark; a non-empty one shows viewLine1. The text
        // is set either way.
        if (data.getIntroduction() == null || data.getIntroduction().equals("")) {
            mUserInfoBinding.tvRemark.setVisibility(View.GONE);
        } else {
            mUserInfoBinding.viewLine1.setVisibility(View.VISIBLE);
        }

        mUserInfoBinding.tvRemark.setText(data.getIntroduction());

        mUserInfoBinding.tvTeaDatingSize.setText("共有"+data.getComment_count()+"评价");

        mUserInfoBinding.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeaDatingSponsorInfoActivity.this, FourLevelActivity.class);
                intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_FRIEND_INFO_COMMENTS);
                intent.putExtra("project_id", data.getOpen_id());
                // Launched for a result with request code 4.
                startActivityForResult(intent, 4);
            }
        });

        LinearLayoutManager commentManager = new LinearLayoutManager(this);
        commentManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserInfoBinding.commentRecycler.setLayoutManager(commentManager);
        // The comment list from the bean feeds the adapter as is.
        UserCommentListAdapter commentListAdapter = new UserCommentListAdapter(this, data.getComment_list());
        mUserInfoBinding.commentRecycler.setAdapter(commentListAdapter);

        LinearLayoutManager lineManager = new LinearLayoutManager(this);
        lineManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserInfoBinding.launchRecycler.setLayoutManager(lineManager);
        EventAdapter eventAdapter = new EventAdapter(this, data.getEvents_list());
        mUserInfoBinding.launchRecycler.setAdapter(eventAdapter);
        eventAdapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // position indexes the bean's events list, the same list given to EventAdapter, so
                // the item matches the tapped row.
                TeaFriendDetailBean.EventsListBean item = data.getEvents_list().get(position);

                // Template id 0 opens the tea dating detail fragment in ThreeLevelActivity for
                // request code 10; any other id opens TeaTemplateDetailActivity. In both,
                // teaDatingType is 1 when the event's open_id equals the logged-in user's id and 0
                // otherwise.
                if (item.getTemplet_id() == 0) {
                    Intent mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                        mIntent.putExtra("teaDatingType", 1);
                    } else {
                        mIntent.putExtra("teaDatingType", 0);
                    }
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                    startActivityForResult(mIntent, 10);
                } else {
                    Intent mIntent = new Intent(TeaDatingSponsorInfoActivity.this, TeaTemplateDetailActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                        mIntent.putExtra("teaDatingType", 1);
                    } else {
                        mIntent.putExtra("teaDatingType", 0);
                    }
                    startActivity(mIntent);
                }
                // Applies the slide-in animation after either branch's start call.
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            }
        });

        //聊天联系人
        if (data.getOpen_id().equals(BaseApplication.getOpenId())){
            // Hides the contact button on the user's own profile; its listener is still attached.
            mUserInfoBinding.btnContact.setVisibility(View.GONE);
        }
        mUserInfoBinding.btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token shows the not-logged-in dialog instead of opening chat.
                if (BaseApplication.getToken() != null && !(BaseApplication.getToken().equals(""))) {

                    // Compares against the user currently signed in to the EMClient chat SDK; a
                    // match gives a "can't chat with yourself" toast.
                    if (chatid.equals(EMClient.getInstance().getCurrentUser())) {
                        ToastUtil.toast2_bottom(TeaDatingSponsorInfoActivity.this, "不能和自己聊天");
                    } else {
                        try {
                            // Stores the host's name and avatar under the chat id; a failure is
                            // only printed, and the chat still opens.
                            UserInfoCacheSvc.createOrUpdate(chatid,chatName,avaster);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        initEaseUIChat(chatid,chatName);
                    }
                } else {
                    DialogUtils.newNotLoginDialog(TeaDatingSponsorInfoActivity.this);
                }
            }
        });
    }

    /***
     * @description: 关注方法
     */

    private void btnConcern() {
        String tempUrl;

        // Picks the add or del follow endpoint from isConcern as last set by initData.
        if (isConcern) {
            tempUrl = "https://api.teahouse.example/user/follow/add/" + open_id;
        } else {
            tempUrl = "https://api.teahouse.example/user/follow/del/" + open_id;
        }
        String url = tempUrl;

        showLoadingDialog();
        OkHttpUtils.get().url(url).headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("ret").equals("0")) {
                        // Reloading lets initData reset isConcern and the button label from the
                        // server, so a second tap sends the opposite request; the server's "msg"
                        // is toasted on success or failure.
                        loadData(open_id);
                        ToastUtil.toast2_bottom(TeaDatingSponsorInfoActivity.this, jsonObject.getString("msg"));
                    } else {
                        ToastUtil.toast2_bottom(TeaDatingSponsorInfoActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * 进入聊天页面
     */
    private void initEaseUIChat(String chatId, String name) {
        // MessageActivity gets the chat partner's id and display name as "userId" and "userName".
        Intent intent = new Intent(this, MessageActivity.class);
        intent.putExtra("userId", chatId);
        intent.putExtra("userName",name);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Paired with popActivity in onStop, so EaseUIHelper holds this activity from resume until
        // stop.
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }

    /**
     * Shows the host's events in launchRecycler; each row is an EventHolder bound to one
     * EventsListBean.
     */
    class EventAdapter extends XBaseRecyclerAdapter<TeaFriendDetailBean.EventsListBean, XBaseViewHolder> {
        /**
         * One intent field shared by all rows' photo clicks, replaced on each click.
         */
        private Intent mIntent;

        public EventAdapter(Context context, List<TeaFriendDetailBean.EventsListBean> datas) {
            super(context, datas);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new EventHolder(inflateItemView(R.layout.user_tea_friend_event, parent));
        }

        @Override
        protected void convert(XBaseViewHolder holder, TeaFriendDetailBean.EventsListBean item) {
            // The cast relies on onCreateDefViewHolder creating EventHolder instances.
            EventHolder eventHolder = (EventHolder) holder;
            eventHolder.bind(item);
        }

        class EventHolder extends XBaseViewHolder {

            private UserTeaFriendEventBinding mBinding;

            public EventHolder(View view) {
                super(view);
                // Binds the already inflated user_tea_friend_event view to its generated binding
                // class.
                mBinding = DataBindingUtil.bind(view);
            }

            public void bind(TeaFriendDetailBean.EventsListBean item) {
                BitmapUtil.display(mBinding.svThemePhoto, item.getPosters());
                mBinding.tvThemeName.setText(item.getTitle());
                mBinding.tvThemeAddress.setText(item.getAddress());
                // The time text comes from UnixUtils.compareTime on the event's start and end
                // times.
                mBinding.tvThemeTime.setText(UnixUtils.compareTime(item.getStart_time(),item.getEnd_time()));
                // Price shown with a yen sign and a per-person suffix.
                mBinding.tvThemePrice.setText("￥" + item.getCost() + "/人");

                mBinding.themePhotoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the row click, a template id of 0 here always sends teaDatingType
                        // 0 and starts without a result; a non-zero id checks ownership the same
                        // way the row click does.
                        if (item.getTemplet_id() == 0) {
                            mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                            mIntent.putExtra("teaDatingType", 0);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                            startActivity(mIntent);
                        } else {
                            mIntent = new Intent(UIUtils.getContext(), TeaTemplateDetailActivity.class);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                                mIntent.putExtra("teaDatingType", 1);
                            } else {
                                mIntent.putExtra("teaDatingType", 0);
                            }
                            startActivity(mIntent);
                        }
                    }
                });
            }
        }
    }
}
