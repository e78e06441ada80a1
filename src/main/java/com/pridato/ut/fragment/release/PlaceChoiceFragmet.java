/*
 * Lets the user pick a province, then a city, then an area, by starting itself again inside the
 * details activity once for each level. Each instance reads its level from the "choice" extra. It
 * builds the request URL from that level and the parent id in the launching intent, fetches the
 * list and shows each entry's name. Tapping a province or city starts the next level with
 * startActivityForResult, carrying the names and ids chosen so far. Tapping an area sets result
 * 991 with all six values and finishes. onActivityResult relays any 991 result upward, so every
 * level closes in turn and the first caller gets the full selection.
 */
package com.pridato.ut.fragment.release;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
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

public class PlaceChoiceFragmet extends BaseFragment implements View.OnClickListener {

    View view;
    private RecyclerView recyclerView;
    // 1 = province list, 2 = city list, otherwise area list
    private int choice;
    /**
     * Set once in initSuccessView for this level and used only to start the single fetch.
     */
    private String url;
    /**
     * Created anew by each successful fetch in initRecView.
     */
    private LinBaseadapter linBaseadapter;

    @Override
    public void initData() {
        // Marks the loading layout as loaded at once; the list fills in later, when the fetch
        // answers.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // The view is built once and reused, so the bar setup and the fetch run only on the first
        // request for the success view.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_ib_bar, null);
            FragmentSecondaryIbBarBinding fragmentSecondaryBarBinding = DataBindingUtil.bind(view);
            fragmentSecondaryBarBinding.tvBarTitle.setText("选择");
            fragmentSecondaryBarBinding.iBtnTitleAdvance.setVisibility(View.GONE);
            fragmentSecondaryBarBinding.btnTitleBack.setOnClickListener(this);
            // Vertical list without pull-to-refresh, placed in the bar layout's container below
            // the title.
            recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            fragmentSecondaryBarBinding.fragmentContainer.addView(recyclerView);
            choice = getActivity().getIntent().getIntExtra("choice", -1);
            if (choice == 1) {
                url = "https://api.app.example/region/province";
            } else if (choice == 2) {
                // City list for the province chosen one level up, whose id arrives as the
                // province_id extra.
                url = "https://api.app.example/region/province/" + getActivity().getIntent().getStringExtra("province_id") + "/city";
            } else {
                // Area list for the chosen city, keyed by the city_id extra passed from the city
                // level.
                url = "https://api.app.example/region/city/" + getActivity().getIntent().getStringExtra("city_id") + "/area";
            }
            getData(url);
        }

        return view;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds the adapter over the parsed entries, wires tap handling for the current level and
     * attaches it. Runs only after a response whose ret is 0.
     */
    private void initRecView(JsonBaseBean baseBean) {
          linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, anlyList(baseBean), R.layout.item_place) {
            @Override
            public void convert(ViewHolder holder, JSONObject o) {
                // optString gives an empty string when an entry has no name, so that row shows
                // blank text.
                holder.setText(R.id.name, o.optString("name"));
            }
        };
        linBaseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                // Province level: open the city level for the tapped province, passing its name
                // and id.
                if (choice == 1) {
                    Intent intent = new Intent(getActivity(), ActicityDetails.class);
                    intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_PLACECHOICEFRAGMET);
                    intent.putExtra("province_name", ((JSONObject) obj).optString("name"));
                    intent.putExtra("province_id", ((JSONObject) obj).optString("province_id"));
                    intent.putExtra("choice", 2);
                    startActivityForResult(intent, 777);
                } else if (choice == 2) {
                    // City level: pass on the province values this level received and add the
                    // tapped city.
                    Intent intent = new Intent(getActivity(), ActicityDetails.class);
                    intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_PLACECHOICEFRAGMET);
                    intent.putExtra("province_name", getActivity().getIntent().getStringExtra("province_name"));
                    intent.putExtra("province_id", getActivity().getIntent().getStringExtra("province_id"));
                    intent.putExtra("city_name", ((JSONObject) obj).optString("name"));
                    intent.putExtra("city_id", ((JSONObject) obj).optString("city_id"));
                    intent.putExtra("choice", 3);
                    startActivityForResult(intent, 777);
                } else {
                    // Area level: hand every chosen name and id back to whoever started this
                    // level, then close. Each lower level relays the 991 code upward.
                    Intent intent = new Intent();
                    intent.putExtra("province_name", getActivity().getIntent().getStringExtra("province_name"));
                    intent.putExtra("province_id", getActivity().getIntent().getStringExtra("province_id"));
                    intent.putExtra("city_name", getActivity().getIntent().getStringExtra("city_name"));
                    intent.putExtra("city_id", getActivity().getIntent().getStringExtra("city_id"));
                    intent.putExtra("area_name", ((JSONObject) obj).optString("name"));
                    intent.putExtra("area_id", ((JSONObject) obj).optString("area_id"));
                    getActivity().setResult(991, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {

            }
        });

        // Animator, divider and adapter are set here, after the data has arrived.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(linBaseadapter);

    }

    private void getData(String url) {
        // The dialog shown here is hidden in both the error and the response callbacks.
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url(url)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                        // On failure the layout switches to its error state and no list is built.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(JsonBaseBean baseBean, int id) {
                        mActivity.hideLoadingDialog();
                        // A non-zero ret only hides the dialog; no adapter is set and the list
                        // stays empty.
                        if (baseBean.getRet() == 0) {
                            initRecView(baseBean);
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        }
                    }
                });
    }

    /**
     * Copies the objects in the response's data.list array into a list in the same order; an empty
     * array gives an empty list. Expects both data and list to be present.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> guildBeanList = new ArrayList<JSONObject>();
        JSONObject jSONObject = baseBean.getJsonData().optJSONObject("data");
        JSONArray jSONArray = jSONObject.optJSONArray("list");
        for (int i = 0; i < jSONArray.length(); i++) {
            guildBeanList.add(jSONArray.optJSONObject(i));
        }
        return guildBeanList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 991 is relayed. A plain back press from the next level returns a different code and
        // leaves this level open for another choice.
        if (resultCode == 991) {
            getActivity().setResult(991, data);
            getActivity().finish();
        }
    }
}
