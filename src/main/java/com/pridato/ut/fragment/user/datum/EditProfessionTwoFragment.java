/*
 * Shows the professions under one industry and lets the user pick exactly one and save it.
 * initData reads "industry_no" from the activity's intent and fetches that industry's list from
 * the position endpoint. The callback moves the loading layout to success or error, or sends the
 * user to the login screen when "ret" is "10". Tapping a row makes it the only checked item and
 * stores it in mProfession; the confirm button then posts its number as "work" to the user update
 * endpoint. When "ret" is "0", the activity finishes with result code 7 and the profession's name
 * in a "profession" extra, which EditProfessionFragment relays onward.
 */
package com.pridato.ut.fragment.user.datum;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.ProfessionBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditProfessionItemTwoBinding;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfessionTwoFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private List<ProfessionBean> mDetailData;
    private ProfessionAdapter mProfessionAdapter;
    private Dialog mDialog;
    /**
     * Set in initData from the "industry_no" extra and appended to the request path in
     * getIndustryInfo.
     */
    private String industry_no;
    /**
     * Holds the row tapped last. It is null until the user picks one, and the confirm button
     * checks for that before sending anything.
     */
    private ProfessionBean mProfession;

    @Override
    public View initSuccessView() {

        // The view is cached, so the title bar and list are built on the first call only and later
        // calls return the same tree.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);

            //初始化DataBinding
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title-bar view appears only on API 19 and 20, KITKAT up to but not
            // including LOLLIPOP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("职业");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            //初始化recycleView
            RecyclerView recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            mProfessionAdapter = new ProfessionAdapter(mActivity, mDetailData);
            mProfessionAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    mProfessionAdapter.getItemId(position);
                }
            });
            recyclerView.setAdapter(mProfessionAdapter);
            mDetailsBinding.fragmentContainer.addView(recyclerView);

        }


        return view;
    }

    @Override
    public void initData() {

        // Read before each fetch, so the list always matches the industry named by the intent that
        // launched this activity.
        industry_no = getActivity().getIntent().getStringExtra("industry_no");
        getIndustryInfo();
    }

    private void getIndustryInfo() {
        // Example: an industry_no of "12" sends the request to the position path with "/12"
        // appended.
        String url = "https://api.app.example/position/" + industry_no;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);

        getBuilder.headers(BaseApplication.getHeaders())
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
                            // A "ret" of "10" opens the login entry screen and finishes this
                            // activity. The else-if below excludes "10", so the error state is not
                            // also set.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // Only a "ret" equal to "0" parses "data" into a ProfessionBean list
                            // through a TypeToken and shows the success state; any other code
                            // shows the error state.
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                mDetailData = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<ProfessionBean>>() {
                                }.getType());
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            } else if (!jsonObject.getString("ret").equals(String.valueOf(10))) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a reply missing "ret" or "data", is treated like
                            // a network failure and shows the error state.
                            e.printStackTrace();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }
                    }
                });
    }

    /**
     * 更新用户职业
     */
    private void updateUserNickname(final ProfessionBean profession) {
        // The dialog is hidden at the start of both callbacks, so it closes whether the post
        // fails, succeeds or returns a body that cannot be parsed.
        mActivity.showLoadingDialog();

        OkHttpUtils.post()
                .headers(BaseApplication.getHeaders())
                .addParams("work", profession.getPosition_no())
                .url("https://api.app.example/user/update?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        Toast.makeText(mActivity, "提交超时请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mActivity.hideLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's "msg" is shown for every parsed reply; the screen
                            // closes only when "ret" is "0".
                            Toast.makeText(mActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (jsonObject.getString("ret").equals("0")) {
                                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                                intent.putExtra("profession", profession.getPosition_name());
                                // Result code 7 is the code EditProfessionFragment checks in
                                // onActivityResult before relaying the name to its own caller.
                                mActivity.setResult(7, intent);
                                mActivity.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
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

                // With no selection, a toast asks for one and break leaves the switch before any
                // request is made.
                if (mProfession == null) {
                    ToastUtil.show(getContext(), "请选择职业");
                    break;
                }

                /**更新用户职业*/
                updateUserNickname(mProfession);
                break;
        }


    }


    class ProfessionAdapter extends XBaseRecyclerAdapter<ProfessionBean, XBaseViewHolder> {
        public ProfessionAdapter(Context context, List<ProfessionBean> datas) {
            super(context, datas);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mActivity, R.layout.user_edit_profession_item_two, null);
            return new ViewHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, final ProfessionBean item) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(item);
        }

        class ViewHolder extends XBaseViewHolder {

            private UserEditProfessionItemTwoBinding mItemBinding;

            public ViewHolder(View view) {
                super(view);
                mItemBinding = DataBindingUtil.bind(view);
            }

            public void bind(final ProfessionBean item) {
                mItemBinding.tvProfessionText.setText(item.getPosition_name());

                // The check mark follows the item's checked flag, so after notifyDataSetChanged
                // only the chosen row shows it.
                if (item.isChecked()) {
                    mItemBinding.ivDifferential.setVisibility(View.VISIBLE);
                } else {
                    mItemBinding.ivDifferential.setVisibility(View.GONE);

                }
                mItemBinding.clickProfession.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 1.清除所有条目的选中状态
                         * 2.选中当前条目
                         */
                        for (ProfessionBean bean : ProfessionAdapter.this.getDatas()) {
                            bean.setChecked(false);
                        }
                        item.setChecked(true);
                        mProfession = item;
                        // A full refresh is used because the previously checked row could be any
                        // item in the list, not just the tapped one.
                        notifyDataSetChanged();
                    }


                });

            }
        }


    }
}
