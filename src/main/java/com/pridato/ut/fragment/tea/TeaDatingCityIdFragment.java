/*
 * Shows a pull-to-refresh list of events for one city, taken from the launching activity's intent
 * extras "cityCode" (sent as city_id) and "cityName" (shown as the title). The first view creation
 * runs searchData, whose successful response is parsed by anlyList and handed to initRecView,
 * which builds a fresh adapter and hooks up refresh and load-more. The shared page field is an
 * offset stepped by 20: refresh resets it and calls searchData, while load-more advances it and
 * calls searchDataMore, which appends rows or rolls the offset back. Network failures on either
 * path open a retry dialog that restarts from offset 0.
 */
package com.pridato.ut.fragment.tea;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentCityidseachBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeaDatingCityIdFragment extends BaseFragment implements View.OnClickListener{
    FragmentCityidseachBinding binding;
    private LinBaseadapter baseadapter;
    private ArrayList<String> mData;
    private View mView;
    /**
     * Row offset sent as the "page" parameter: 0 for the first batch, 20 for the second, 40 for
     * the third, and so on.
     */
    private int page = 0;
    String keyword ="";
    private boolean isSearch = true;

    @Override
    public void initData() {
      // Reports success to the loading layout at once; the actual network request is started from
      // initSuccessView instead.
      mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }
    @Override
    public View initSuccessView() {
        // The view is cached, so inflation, binding and the first search run only once per
        // fragment instance even if this method is called again.
        if (mView ==null) {
            mView= View.inflate(mActivity, R.layout.fragment_cityidseach, null);
            binding= DataBindingUtil.bind(mView);
            if (getActivity().getIntent()!=null) {
                searchData();
                binding.tvBarTitle.setText(getActivity().getIntent().getStringExtra("cityName"));
            }
        }
        return mView;
    }
    /**
     * Builds a brand-new adapter and listener set on every call; since each successful searchData
     * calls this, a refresh replaces the whole list rather than merging into it.
     */
    private void initRecView(List<JSONObject> list){
        baseadapter=new LinBaseadapter<JSONObject>(mActivity,list,R.layout.fragment_home_main_3_item2) {
            @Override
            public void convert(ViewHolder holder, JSONObject object) {
                holder.setText(R.id.tvUserName,object.optString("name"))
                        .setText(R.id.tvPrice,object.optString("cost"))
                        .setText(R.id.tvTeaDatingTitle,   object.optString("title"))
                        .setText(R.id.tvTeaDatingTime,UnixUtils.compareTime(object.optString("start_time"), object.optString("end_time")));

                SimpleDraweeView svUserHead=holder.getView(R.id.svUserHead);
                SimpleDraweeView svTeaDatingPhoto=holder.getView(R.id.svTeaDatingPhoto);
                BitmapUtil.display(svUserHead, object.optString("avatar"));
                BitmapUtil.display(svTeaDatingPhoto, object.optString("posters"));
            }
        };
        baseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                Intent mIntent=new Intent(UIUtils.getContext(),ThreeLevelActivity.class);
                // Only the event_id is passed on; the request goes through the host activity's
                // startActivityForResult with code 10, so the result arrives at the activity, not
                // at this fragment.
                mIntent.putExtra("event_id",((JSONObject)obj).optString("event_id"));
                mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                getActivity().startActivityForResult(mIntent,10);
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        binding.recView.setItemAnimator(new DefaultItemAnimator());
        binding.recView.setLayoutManager(manager);
        binding.recView.setRefreshProgressStyle(22);
        binding.recView.setLoadingMoreProgressStyle(27);
        binding.recView.setArrowImageView(R.drawable.iconfont_downgrey);
        binding.recView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always reloads from offset 0, discarding whatever was loaded so far.
                page=0;
                searchData();
            }
            @Override
            public void onLoadMore() {
                // Advances by one batch before requesting, e.g. 0 becomes 20 so rows 20 to 39 are
                // asked for; searchDataMore undoes this if nothing comes back.
                page = page+20;
                searchDataMore();
            }
        });
        binding.recView.setAdapter(baseadapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
    private void searchData() {
        mActivity.showLoadingDialog();

        // Both search paths send the same headers, city_id from the "cityCode" extra and the
        // current offset; only the handling of the response differs.
        OkHttpUtils.post()
                .url("https://api.teaapp.example/event/search")
                .headers(BaseApplication.getHeaders())
                .addParams("city_id",getActivity().getIntent().getStringExtra("cityCode"))
                .addParams("page",""+page)
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(),"") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh spinner is stopped first so it does not keep spinning after
                        // a failure.
                        binding.recView.refreshComplete();
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                        initDialog();
                    }
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        binding.recView.refreshComplete();
                        mActivity.hideLoadingDialog();
                        // A ret of 0 means success; any other value shows the server message and
                        // leaves the current list untouched.
                        if (response.getRet() == 0) {
                            initRecView(anlyList(response));
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });

    }
    private void searchDataMore() {
        mActivity.showLoadingDialog();
        OkHttpUtils.post()
                .url("https://api.teaapp.example/event/search")
                .headers(BaseApplication.getHeaders())
                .addParams("city_id",getActivity().getIntent().getStringExtra("cityCode"))
                .addParams("page",""+page)
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(),"") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        binding.recView.loadMoreComplete();
                        // Rolls back the advance made in onLoadMore so the next pull-up retries
                        // the same offset, e.g. 20 goes back to 0.
                        page = page - 20;
                        mActivity.hideLoadingDialog();
                        initDialog();
                    }
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        binding.recView.loadMoreComplete();
                        if (response.getRet() == 0) {

                            // An empty list means no more rows; the offset is undone so a later
                            // pull-up asks for the same offset again, e.g. 40 drops back to 20 and
                            // the next load-more requests 40 again.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("list").length()>0) {
                                baseadapter.setMoreDatas(anlyList(response));
                            }else {
                                // The guard keeps the offset from going below 0.
                                if (page>0) {
                                    page = page - 20;
                                }
                            }
                        } else {
                            // A server-side error also rolls back the offset, here without the
                            // guard used for the empty-list case.
                            page = page - 20;
                            ToastUtil.toast2_bottom(mActivity, response.getMsg());
                        }
                    }
                });
    }
    /**
     * Offers a retry after a network failure; getActivity() is null once the fragment is detached,
     * and the dialog builder needs that context, so it returns early then.
     */
    public void initDialog(){
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请求数据失败,是否重试?");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry always restarts from offset 0 through searchData, even when the failure
                // came from load-more, so the list is rebuilt from the first batch.
                page=0;
                searchData();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Copies the objects under data.list into a plain list in server order, the form the adapter
     * takes.
     */
    private List<JSONObject> anlyList(JsonBaseBean response){
        List<JSONObject> mlist=new ArrayList<>();
        JSONArray array=response.getJsonData().optJSONObject("data").optJSONArray("list");
        for (int i=0;i<array.length();i++){
            mlist.add(array.optJSONObject(i));
        }
        return mlist;
    }
}
