/*
 * Lets the user rate and comment on an event, then posts the result to the comment endpoint. Two
 * star bars each store their score and show it. Each bar also refreshes a displayed total, which
 * is its own score plus the other bar's stored score. initData reads event_id and open_id from the
 * hosting activity's intent, so it has to run before a submit for those values to reach the
 * request. Pressing the title bar's advance button validates the form and posts it. The server's
 * ret code then decides whether to close the screen, route to login, or show the server message.
 */
package com.pridato.ut.fragment.user.teaDating;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.RatingBarView.RatingBarView;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserTeaDatingCommentBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 评价
 **/
public class ParticipateTeaDatingCommentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Binding for the outer title-bar layout; the rating form is added into its fragmentContainer.
     */
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Binding for the inflated user_tea_dating_comment layout, which holds both star bars, their
     * text views and the comment box.
     */
    private UserTeaDatingCommentBinding mUserEditNicknameBinding;
    /**
     * Cached root so that repeated initSuccessView calls return the same hierarchy instead of
     * inflating again.
     */
    private View view;

    private String event_id;
    private String open_id;
    /**
     * Last score reported by each bar; each listener reads the other bar's stored value to compute
     * mTotal.
     */
    private int number1;
    private int number2;
    private int mTotal;

    @Override
    public View initSuccessView() {

        // Inflation, binding and listener setup happen only on the first call; later calls just
        // return the cached view.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            // The extra title-bar view is made visible only on API 19 and 20, from KitKat up to
            // but not including Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("评 价");
            mDetailsBinding.btnTitleAdvance.setText("提交");
            mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            View content = View.inflate(mActivity, R.layout.user_tea_dating_comment, null);
            mUserEditNicknameBinding = DataBindingUtil.bind(content);

            mUserEditNicknameBinding.starView1.setmClickable(true);
            mUserEditNicknameBinding.starView1.setOnRatingListener(new RatingBarView.OnRatingListener() {
                @Override
                public void onRating(Object bindObject, int RatingScore) {
                    // The total uses the other bar's stored score: if bar 2 was set to 3 and bar 1
                    // is now set to 4, ratingText1 shows 4 and ratingText3 shows 7.
                    number1 = RatingScore;
                    mTotal = number2 + RatingScore;
                    mUserEditNicknameBinding.ratingText1.setText(String.valueOf(RatingScore));
                    mUserEditNicknameBinding.ratingText3.setText(String.valueOf(mTotal));
                }
            });

            mUserEditNicknameBinding.starView2.setmClickable(true);
            mUserEditNicknameBinding.starView2.setOnRatingListener(new RatingBarView.OnRatingListener() {
                @Override
                public void onRating(Object bindObject, int RatingScore) {
                    number2 = RatingScore;
                    mTotal = number1 + RatingScore;
                    mUserEditNicknameBinding.ratingText2.setText(String.valueOf(RatingScore));
                    mUserEditNicknameBinding.ratingText3.setText(String.valueOf(mTotal));
                }
            });

            // The form is only visible once it is placed inside the title-bar layout's container.
            mDetailsBinding.fragmentContainer.addView(content);
        }

        return view;
    }

    @Override
    public void initData() {
        // getStringExtra gives null when the extra is absent, and that value is what submitComment
        // sends as project_id and recipient.
        event_id = getActivity().getIntent().getStringExtra("event_id");
        open_id = getActivity().getIntent().getStringExtra("open_id");//用户id
        // Nothing is fetched for this screen, so the loading layout switches straight to its
        // success state.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                getPageData();//数据获取并判断
                break;
        }
    }

    //获取数据并判断
    private void getPageData() {
        // Checks run in order: empty text, fewer than 15 characters (String.length counts UTF-16
        // units), then the first rating. Only the first rating is checked.
        String commentContent = mUserEditNicknameBinding.etCommentContent.getText().toString();
        // The rating is read back from the text view the listener writes, and parsed with
        // Integer.valueOf below; a value of 0 blocks submission.
        String starView1 = mUserEditNicknameBinding.ratingText1.getText().toString();
        if (commentContent.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (commentContent.length() < 15) {
            Toast.makeText(UIUtils.getContext(), "评论内容不能少于15个字。", Toast.LENGTH_SHORT).show();
        } else {
            if (Integer.valueOf(starView1) == 0) {
                ToastUtil.show(mActivity, "请对茶约质量评分");
                return;
            }
            // The second rating is passed as whatever ratingText2 currently shows, with no check
            // of its own.
            submitComment(commentContent, starView1, mUserEditNicknameBinding.ratingText2.getText().toString());
        }
    }

    //评价提交
    private void submitComment(String content, String star1, String star2) {
        LogUtils.sf("event_id:" + event_id);
        // The loading dialog is hidden again in onError or in the finally block of onResponse, so
        // every outcome closes it.
        mActivity.showLoadingDialog();
        // Form-encoded POST: event_id goes as project_id and open_id as recipient, alongside the
        // text and both star values.
        OkHttpUtils.post().url("https://api.teadate.example/event/comment/create")
                .headers(BaseApplication.getHeaders())
                .addParams("project_id", event_id)
                .addParams("recipient", open_id)
                .addParams("content", content)
                .addParams("star_1", star1)
                .addParams("star_2", star2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        LogUtils.sf("RegisteredException:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // On ret 10 the login screen opens and this one finishes, but the ret
                            // check below still runs on the same response.
                            if (object.getString("ret").equals(String.valueOf(10))) {  //未登录
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // Only ret "0" counts as success and closes the screen; any other ret
                            // shows the server's msg field as a toast.
                            if (object.getString("ret").equals("0")) {
                                ToastUtil.show(mActivity,"评价成功");
                                mActivity.finish();
                            } else {
                                Toast.makeText(UIUtils.getContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                            LogUtils.sf("HomeResponse:" + object.getString("msg"));
                        } catch (JSONException e) {
                            // A malformed response is only logged; the finally block still hides
                            // the dialog.
                            e.printStackTrace();
                        } finally {
                            mActivity.hideLoadingDialog();
                        }
                    }
                });
    }
}
