/*
 * Shows a list of industry categories fetched from the position endpoint and lets the user pick
 * one to drill into. initData reads the "userInfo" extra and starts the request. Its callback
 * stores the parsed list and moves the loading layout to success or error, or sends the user to
 * the login screen when "ret" is "10". Tapping a row opens FourLevelActivity for that row's
 * "industry_no" with request code 7. When a result with code 7 comes back, its "profession" string
 * is passed to this activity's caller with result code 8, and this activity then finishes.
 */
package com.pridato.ut.fragment.user.datum;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.ProfessionBean;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditProfessionItemBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UIUtils;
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

public class EditProfessionFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserInfoBean mUserInfoBean;
    private List<ProfessionBean> mDetailData;
    private ProfessionAdapter mProfessionAdapter;

    @Override
    public View initSuccessView() {
        // The view is cached, so the title bar, adapter and list are created only on the first
        // call and later calls return the same tree.
        if (view == null) {

            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);

            //初始化DataBinding
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title-bar view is shown only on API 19 and 20, KITKAT up to but not
            // including LOLLIPOP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("行业分类");
            // The advance button is hidden here, so the back button is the only title-bar action
            // the user sees; both buttons still get this fragment as their listener.
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            //初始化recycleView
            RecyclerView recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            // The adapter both renders the rows and, through each row's click listener, launches
            // the second-level picker.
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

        // The user info is read on every initData call, unlike the view setup, which happens once.
        mUserInfoBean = mActivity.getIntent().getExtras().getParcelable("userInfo");

        /**获取行业信息*/
        getIndustryInfo();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 7 is handled, the code EditProfessionTwoFragment sets along with the
        // chosen profession name. Any other code, including a cancelled result, leaves this list
        // open.
        if (resultCode == 7) {

            LogUtils.sf("profession:" + data.getStringExtra("profession"));

            Intent intent = new Intent(mActivity, TwoLevelActivity.class);
            intent.putExtra("profession", data.getStringExtra("profession"));
            // The name is relayed unchanged with result code 8, so the screen that opened this
            // list receives the final choice and this intermediate list closes as well.
            mActivity.setResult(8, intent);
            mActivity.finish();
        }

    }

    private void getIndustryInfo() {

        GetBuilder url = OkHttpUtils
                .get()
                .url("https://api.app.example/position");
        url.headers(BaseApplication.getHeaders())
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
                            /**重新登录,跳转到登录界面*/
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // Only a "ret" equal to "0" counts as success. The "data" string is
                            // parsed by Gson into a list of ProfessionBean, with a TypeToken so
                            // the generic element type is kept.
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                mDetailData = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<ProfessionBean>>() {
                                }.getType());

                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            } else if (!jsonObject.getString("ret").equals(String.valueOf(10))) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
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
            // Opens ThreeLevelActivity with request code 3. initSuccessView hides this button.
            case R.id.btn_title_advance:
                Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_WALLET_DETAILS);
                mActivity.startActivityForResult(intent, 3);
                break;

        }
    }

    class ProfessionAdapter extends XBaseRecyclerAdapter<ProfessionBean, XBaseViewHolder> {
        /**
         * One intent is built per adapter and reused for every tap. Each click overwrites its
         * "industry_no" and "fragment_index" extras, so the intent always carries the row tapped
         * last.
         */
        Intent mIntent;

        public ProfessionAdapter(Context context, List<ProfessionBean> datas) {
            super(context, datas);
            mIntent = new Intent(getActivity(), FourLevelActivity.class);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mActivity, R.layout.user_edit_profession_item, null);
            return new ViewHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, final ProfessionBean item) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bind(item);
        }

        class ViewHolder extends XBaseViewHolder {
            private UserEditProfessionItemBinding mItemBinding;

            public ViewHolder(View view) {
                super(view);
                mItemBinding = DataBindingUtil.bind(view);
            }

            public void bind(final ProfessionBean item) {
                mItemBinding.tvProfessionText.setText(item.getPosition_name());

                // The listener is set again on each bind, so a recycled holder always launches
                // with the item it currently shows, not the item it showed before.
                mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent.putExtra("industry_no", item.getPosition_no());
                        mIntent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_EDIT_PROFESSION_TWO);
                        // Request code 7 is the same value that onActivityResult compares, as a
                        // result code, for the answer coming back.
                        startActivityForResult(mIntent, 7);
                    }
                });


            }
        }
    }
}
