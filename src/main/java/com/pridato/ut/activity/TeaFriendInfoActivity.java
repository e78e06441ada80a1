/*
 * Shows another user's profile page. onCreate reads the "open_id" extra, sets up the bound layout
 * and system bars, and calls loadData, which fetches that user's details over HTTP while a loading
 * dialog is up. The response callback does one of two things: it sends a user who must log in to
 * EntranceActivity, or it parses the "data" object with Gson into a TeaFriendDetailBean and passes
 * it to initData. initData fills the header, badges, latest comment and a list of joined events,
 * then reveals the whole container. Requests carry the activity class as a tag so onDestroy can
 * cancel any still running, and EventAdapter opens each joined event in ThreeLevelActivity.
 */
package com.pridato.ut.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaFriendDetailBean;
import com.pridato.ut.databinding.UserTeaFriendEventBinding;
import com.pridato.ut.databinding.UserTeaFriendInfoBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.StatusBarUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaFriendInfoActivity extends BaseActivity {

    /**
     * Set in onCreate before loadData runs, because initData and both click listeners reach every
     * view through this binding.
     */
    private UserTeaFriendInfoBinding mFriendInfoBinding;
    // 好友ID
    private String open_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both inflates the layout into the window and returns its
        // generated binding.
        mFriendInfoBinding = DataBindingUtil.setContentView(this, R.layout.user_tea_friend_info);
        StatusBarUtil.transparencyBar(this);
        // If the extra was never put, this is null, and string concatenation in loadData then
        // inserts the text "null" as the path segment.
        open_id = getIntent().getStringExtra("open_id");
        // Window.setNavigationBarColor exists only from API 21, so older devices skip the call and
        // keep their default bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            // 5.0以上
            getWindow().setNavigationBarColor(UIUtils.getColor(R.color.shadow));
        }
        mFriendInfoBinding.pzv.setSensitive(2.1f);
        // Loading starts at once, and superContainer stays hidden until initData finishes filling
        // it.
        loadData(open_id);
    }

    /**
     * 加载数据
     *
     * @param open_id
     */
    private void loadData(String open_id) {
        // The id is appended as the last path segment exactly as received, with no encoding.
        String url = "https://api.teaapp.example/event/user/" + open_id;
        // Every exit path hides this dialog again: onError directly, and onResponse through its
        // finally block.
        showLoadingDialog();
        OkHttpUtils
                .get()
                .url(url)
                .headers(BaseApplication.getHeaders())
                .tag(TeaFriendInfoActivity.class)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoadingDialog();
                        // A network failure is only logged, with no toast, so the page content
                        // stays hidden.
                        LogUtils.sf("RegisteredException:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a numeric "ret" into text, so both 10 and "10"
                            // match. A response without "ret" throws JSONException and is caught
                            // below.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(TeaFriendInfoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent2 = new Intent(TeaFriendInfoActivity.this, EntranceActivity.class);
                                startActivity(intent2);
                                // finish does not stop this method, so execution goes on to the
                                // next check, which cannot match when ret is "10".
                                finish();
                            }
                            // Any ret other than 0 or 10 is ignored without a message, leaving the
                            // page hidden behind the dismissed dialog.
                            if (jsonObject.getString("ret").equals(0 + "")) {
                                Gson gson = new Gson();
                                // Only the "data" member is mapped to the bean. A missing "data"
                                // key throws JSONException before Gson runs.
                                TeaFriendDetailBean detailBean = gson.fromJson(jsonObject.getString("data"), TeaFriendDetailBean.class);
                                initData(detailBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON or a missing key ends here, with a failure toast
                            // instead of content.
                            Toast.makeText(TeaFriendInfoActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                        } finally {
                            // This runs after the login redirect as well, so the dialog is
                            // dismissed even while the activity is finishing.
                            hideLoadingDialog();
                        }
                    }
                });
    }

    private void initData(final TeaFriendDetailBean data) {
        // 评论
        if ((Integer.valueOf(data.getComment_count())) > 0 && data.getComment_list() != null) {
            // Only entry 0 is previewed. For example, count "3" with a non-null list shows the
            // first author, avatar and text, and the label reads "3条评论".
            BitmapUtil.display(mFriendInfoBinding.svOtherUserHead, data.getComment_list().get(0).getAvatar());
            mFriendInfoBinding.tvOtherUserName.setText(data.getComment_list().get(0).getAuthor_name());
            mFriendInfoBinding.tvCommentContent.setText(data.getComment_list().get(0).getContent());
        } else {
            // A count of 0 or a null list hides the count label, the browse-more button and the
            // preview box together.
            mFriendInfoBinding.tvCommentSize.setVisibility(View.GONE);
            mFriendInfoBinding.btnBrowseMore.setVisibility(View.GONE);
            mFriendInfoBinding.commentContainer.setVisibility(View.GONE);
        }
        // 验证
        if (data.getUser_cert().getId_card_verify().equals("2")) {
            // Only the value "2" shows the badge; any other value leaves the badge's visibility as
            // the layout set it.
            mFriendInfoBinding.authenticationCard.setVisibility(View.VISIBLE);
        }
        if (data.getUser_cert().getMobile_phone_verify().equals("2")) {
            mFriendInfoBinding.authenticationMobile.setVisibility(View.VISIBLE);
        }
        // 参与的活动
        if (data.getApply_list().size() < 1) {
            // An empty list hides only the section title. The list is not null-checked here, and
            // an adapter with no rows is still attached below.
            mFriendInfoBinding.tvParticipatory.setVisibility(View.GONE);
        }
        BitmapUtil.displayRoundImage(mFriendInfoBinding.svUserHead, data.getAvatar(), mFriendInfoBinding.viewHeadOuter);
        mFriendInfoBinding.tvTeaFriendRegisterData.setText(UnixUtils.timestamp2StringYM(data.getCreate_time()));
        mFriendInfoBinding.tvTeaFriendName.setText(data.getName());
        mFriendInfoBinding.tvTeaFriendDescription.setText(data.getIntroduction());
        // The count string is shown as received, followed by the unit label.
        mFriendInfoBinding.tvCommentSize.setText(data.getComment_count() + "条评论");
        mFriendInfoBinding.btnBrowseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with UIUtils' context but started through this activity's
                // startActivity, so no new-task flag is needed.
                Intent intent = new Intent(UIUtils.getContext(), FourLevelActivity.class);
                // The friend's open_id travels under the key "project_id", and the comments screen
                // is picked by index.
                intent.putExtra("project_id", data.getOpen_id());
                intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_FRIEND_INFO_COMMENTS);
                startActivity(intent);
            }
        });
        // Each call adds one new list to eventContainer; loadData runs once from onCreate, so a
        // single list is added per screen.
        RecyclerView recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(this);
        EventAdapter eventAdapter = new EventAdapter(this, data.getApply_list());
        recyclerView.setAdapter(eventAdapter);
        mFriendInfoBinding.eventContainer.addView(recyclerView);
        // Revealed last, so the user never sees a partly filled page.
        mFriendInfoBinding.superContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any request tagged in loadData, so its callbacks no longer touch this destroyed
        // activity.
        OkHttpUtils.getInstance().cancelTag(TeaFriendInfoActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Pushed on each resume and popped in onStop, so calls to the helper stay paired for every
        // visible period.
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }

    /**
     * Renders the friend's joined events. Rows are created only by onCreateDefViewHolder, which is
     * what allows the cast in convert.
     */
    class EventAdapter extends XBaseRecyclerAdapter<TeaFriendDetailBean.ApplyListBean, XBaseViewHolder> {

        /**
         * A single Intent field shared by every row, replaced on each tap.
         */
        private Intent mIntent;

        public EventAdapter(Context context, List<TeaFriendDetailBean.ApplyListBean> datas) {
            super(context, datas);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Always returns an EventHolder; convert casts to that type and would fail with any
            // other holder.
            return new EventHolder(inflateItemView(R.layout.user_tea_friend_event, parent));
        }

        @Override
        protected void convert(XBaseViewHolder holder, final TeaFriendDetailBean.ApplyListBean item) {
            EventHolder eventHolder = (EventHolder) holder;
            eventHolder.bind(item);
        }

        class EventHolder extends XBaseViewHolder {

            private UserTeaFriendEventBinding mBinding;

            public EventHolder(View itemView) {
                super(itemView);
                // Attaches the generated binding to the row view inflated from the event layout.
                mBinding = DataBindingUtil.bind(itemView);
            }

            public void bind(final TeaFriendDetailBean.ApplyListBean item) {
                BitmapUtil.display(mBinding.svThemePhoto, item.getPosters());
                mBinding.tvThemeName.setText(item.getTitle());
                mBinding.tvThemeAddress.setText(item.getAddress());
                // Start and end times are merged into one label by UnixUtils.compareTime.
                mBinding.tvThemeTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
                // The cost goes between the currency sign and the per-person suffix; for example,
                // cost "50" shows as "￥50/人".
                mBinding.tvThemePrice.setText("￥" + item.getCost() + "/人");
                mBinding.themePhotoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                        // Together with event_id and index FRAGMENT_TEA_DATING_INFO (10), this
                        // opens ThreeLevelActivity on TeaDatingInfoFragment for the tapped event.
                        mIntent.putExtra("teaDatingType", 0);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        startActivity(mIntent);
                    }
                });
            }
        }
    }
}
