/*
 * Shows one level of a province, city and area picker, with rows loaded over HTTP. The "choice"
 * extra picks the list: 1 loads provinces, 2 loads the cities of "province_id", and any other
 * value loads the areas of "city_id". initSuccessView builds the title bar and a RecyclerView,
 * picks the URL and calls initData, which issues an OkHttp GET with the app's headers. A response
 * with ret 0 has its "data.list" array turned into JSONObject rows that show "name". Tapping a row
 * returns that name and the matching id with result code 991 and finishes the activity. A network
 * error or a non-zero ret switches the loading layout to its error state.
 */
package com.pridato.ut.fragment.user.teaManage.edit;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.databinding.FragmentSecondaryIbBarBinding;
import com.pridato.ut.utils.DividerItemDecoration;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地点选择
 */
public class EditPlaceChoiceFragmet extends BaseFragment implements View.OnClickListener {
    View view;
    /**
     * Read from the launch intent in initSuccessView with a default of -1. A missing extra
     * therefore falls into the area branch.
     */
    private int choice;
    private LinBaseadapter linBaseadapter;
    /**
     * Stays null until initSuccessView assigns it, so an initData call made before then does
     * nothing.
     */
    private String url;
    private RecyclerView recyclerView;
    @Override
    public void initData() {
        if (url != null) {
            getData(url);
        }
    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_ib_bar, null);
            FragmentSecondaryIbBarBinding detailsBinding = DataBindingUtil.bind(view);

            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                detailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            detailsBinding.tvBarTitle.setText("选择");
            detailsBinding.iBtnTitleAdvance.setVisibility(View.GONE);
            detailsBinding.btnTitleBack.setOnClickListener(this);
            recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            detailsBinding.fragmentContainer.addView(recyclerView);
            // For example, choice 2 with province_id "x" requests that province's city list.
            choice = getActivity().getIntent().getIntExtra("choice", -1);
            if (choice == 1) {
                url = "https://api.sample-app.example/region/province";
            } else if (choice == 2) {
                url = "https://api.sample-app.example/region/province/" + getActivity().getIntent().getStringExtra("province_id") + "/city";
            } else {
                url = "https://api.sample-app.example/region/city/" + getActivity().getIntent().getStringExtra("city_id") + "/area";
            }
            // Called here because the URL only exists once this block has run.
            initData();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                this.getActivity().finish();
                break;
        }
    }

    private void initRecView(JsonBaseBean bean) {
        //创建适配器
        linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, anlyList(bean), R.layout.item_place) {
            @Override
            public void convert(ViewHolder holder, JSONObject o) {
                holder.setText(R.id.name, o.optString("name"));
            }
        };
        linBaseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                Intent intent = new Intent();
                // The returned keys follow the same choice branches as the URL. For example,
                // choice 2 returns "name" and "city_id", and any choice other than 1 or 2 returns
                // "name" and "area_id".
                if (choice == 1) {
                    intent.putExtra("name", ((JSONObject) obj).optString("name"));
                    intent.putExtra("province_id", ((JSONObject) obj).optString("province_id"));
                } else if (choice == 2) {
                    intent.putExtra("name", ((JSONObject) obj).optString("name"));
                    intent.putExtra("city_id", ((JSONObject) obj).optString("city_id"));
                } else {
                    intent.putExtra("name", ((JSONObject) obj).optString("name"));
                    intent.putExtra("area_id", ((JSONObject) obj).optString("area_id"));
                }
                // 991 is the result code the opener of this picker receives together with the
                // chosen name and id.
                getActivity().setResult(991, intent);
                getActivity().finish();
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {

            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1
        ));
        recyclerView.setAdapter(linBaseadapter);
    }

    private void getData(String url) {
        // The loading dialog is shown before the request and hidden in both the error and response
        // callbacks.
        mActivity.showLoadingDialog();
        OkHttpUtils
                .get()
                .url(url)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // Only ret 0 builds the list and marks success. Other values hide the
                        // dialog and show the error state.
                        if (response.getRet() == 0) {
                            initRecView(response);
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        } else {
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }
                    }
                });
    }

    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> list = new ArrayList<>();
        // Rows follow the server's order in data.list. optJSONObject yields null for any entry
        // that is not an object.
        JSONArray array = baseBean.getJsonData().optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }
}
