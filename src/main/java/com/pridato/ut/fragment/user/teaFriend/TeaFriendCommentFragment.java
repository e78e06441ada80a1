/*
 * Shows a rating form for an event: four star bars, a running total and a comment box, under a
 * shared title bar whose advance button submits. Each star listener stores its score in its own
 * field, recomputes the total from all four, and writes both to text views. On submit, the comment
 * and the four score texts are read back from those views. An empty comment is rejected; otherwise
 * they are posted as a form with the event and recipient ids that initData took from the launching
 * Intent. The server reply decides whether to go to login, show the server message, or close on
 * success.
 */
package com.pridato.ut.fragment.user.teaFriend;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.RatingBarView.RatingBarView;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserTeaFriendCommentBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 茶友评论界面
 */

public class TeaFriendCommentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view is built once and cached; later calls to initSuccessView return it unchanged, so
     * bindings and listeners are not created twice.
     */
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserTeaFriendCommentBinding mCommentBinding;

    /**
     * Latest score from each of the four star bars; they start at 0, so a bar not yet rated counts
     * as zero in the total.
     */
    private int number1 = 0;
    private int number2 = 0;
    private int number3 = 0;
    private int number4 = 0;
    /**
     * Sum of the four scores, shown in ratingText5; e.g. scores 3, 4, 5 and 2 give 14.
     */
    private int mTotal;
    /**
     * Both ids come from the hosting activity's Intent extras in initData and are null if the
     * extra is absent; they are sent as project_id and recipient.
     */
    private String event_id;
    private String open_id;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The title bar spacer is shown only on API 19 to 20, from KitKat up to but not
            // including Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("评 价");
            mDetailsBinding.btnTitleAdvance.setText("提交");
            mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.user_tea_friend_comment, null);
            mCommentBinding = DataBindingUtil.bind(contentView);

            // All four bars follow the same pattern: make the bar tappable, then on each rating
            // store the new score in its field, rebuild mTotal from that score plus the other
            // three fields, and update the bar's own text and the total text.
            mCommentBinding.starView1.setmClickable(true);
            mCommentBinding.starView1.setOnRatingListener(new RatingBarView.OnRatingListener() {
                @Override
                public void onRating(Object bindObject, int RatingScore) {
                    number1 = RatingScore;
                    mTotal = number2 + RatingScore + number3 + number4;
                    mCommentBinding.ratingText1.setText(String.valueOf(RatingScore));
                    mCommentBinding.ratingText5.setText(String.valueOf(mTotal));
                }
            });

            mCommentBinding.starView2.setmClickable(true);
            mCommentBinding.starView2.setOnRatingListener(new RatingBarView.OnRatingListener() {
                @Override
                public void onRating(Object bindObject, int RatingScore) {
                    number2 = RatingScore;
                    mTotal = number1 + RatingScore + number3 + number4;
                    mCommentBinding.ratingText2.setText(String.valueOf(RatingScore));
                    mCommentBinding.ratingText5.setText(String.valueOf(mTotal));
                }
            });

            mCommentBinding.starView3.setmClickable(true);
            mCommentBinding.starView3.setOnRatingListener(new RatingBarView.OnRatingListener() {
                @Override
                public void onRating(Object bindObject, int RatingScore) {
                    number3 = RatingScore;
                    mTotal = number1 + RatingScore + number2 +  number4;
                    mCommentBinding.ratingText3.setText(String.valueOf(RatingScore));
                    mCommentBinding.ratingText5.setText(String.valueOf(mTotal));
                }
            });

            mCommentBinding.starView4.setmClickable(true);
            mCommentBinding.starView4.setOnRatingListener(new RatingBarView.OnRatingListener() {
                @Override
                public void onRating(Object bindObject, int RatingScore) {
                    number4 = RatingScore;
                    mTotal = number1 + RatingScore + number2 +  number3;
                    mCommentBinding.ratingText4.setText(String.valueOf(RatingScore));
                    mCommentBinding.ratingText5.setText(String.valueOf(mTotal));
                }
            });

            // The form goes inside the shared bar layout's container, below the title bar.
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void initData() {
        event_id = getActivity().getIntent().getStringExtra("event_id");
        open_id = getActivity().getIntent().getStringExtra("open_id");

        // Nothing has to be fetched before the form can be shown, so the loading layout goes
        // straight to its success state.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        // Only the back and submit buttons get this listener; back closes the activity without
        // sending anything.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                getPageData();
                break;
        }
    }

    /**
     * Scores are read from the text views rather than the number fields, so what is sent is
     * whatever each text shows; only a completely empty comment is rejected, so one made of spaces
     * still passes.
     */
    private void getPageData() {
        String content = mCommentBinding.etCommentContent.getText().toString();

        String star1 = mCommentBinding.ratingText1.getText().toString();
        String star2 = mCommentBinding.ratingText2.getText().toString();
        String star3 = mCommentBinding.ratingText3.getText().toString();
        String star4 = mCommentBinding.ratingText4.getText().toString();

        if (content.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            submitComment(content, star1, star2, star3, star4);
        }
    }

    private void submitComment(String content, String star1, String star2, String star3, String star4) {
        // The dialog is hidden both in onError and in the finally block of onResponse, so it is
        // dismissed on every outcome the callback reports.
        mActivity.showLoadingDialog();
        String url = "https://api.sample.example/event/comment/create?";
        // Fields go out as a form POST together with the app-wide headers from BaseApplication.
        OkHttpUtils.post().url(url).headers(BaseApplication.getHeaders())
                .addParams("project_id", event_id)
                .addParams("recipient", open_id)
                .addParams("content", content)
                .addParams("star_1", star1)
                .addParams("star_2", star2)
                .addParams("star_3", star3)
                .addParams("star_4", star4)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideLoadingDialog();
                // Network failures are only logged; the form stays open so the user can press
                // submit again.
                LogUtils.sf("RegisteredException:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A ret of 10 opens EntranceActivity and finishes this screen; the check below
                    // still runs on the same reply, and since 10 is not 0 the server msg is also
                    // shown.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    // Any ret other than 0 shows the server's msg and keeps the form; ret 0
                    // confirms and closes the screen.
                    if (!jsonObject.getString("ret").equals("0")) {
                        Toast.makeText(UIUtils.getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UIUtils.getContext(), "评价成功", Toast.LENGTH_SHORT).show();
                        mActivity.finish();
                    }
                    // A reply that is not JSON or lacks ret or msg throws JSONException, which is
                    // only printed; the finally block still hides the dialog.
                    LogUtils.sf("HomeResponse:" + jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    mActivity.hideLoadingDialog();
                }
            }
        });
    }

}
