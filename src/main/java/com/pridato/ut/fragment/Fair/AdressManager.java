/*
 * Shows the user's saved addresses in a pull-to-refresh list. Each row can be edited, deleted or
 * made the default. When the fragment is started with adtype 2, a row can also be picked and
 * returned to the caller. getData fetches the whole list and builds a new adapter through
 * initRecView on each success, so each changing request (postData, setDafult, delete) just calls
 * getData again when ret is 0. Add and edit open ActicityDetails with request code 911, and
 * onActivityResult acts on the result code that comes back. An EventBus subscription, held from
 * onCreate to onDestroy, lets other screens ask for a reload.
 */
package com.pridato.ut.fragment.Fair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupWindow;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentMyorderListBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.OvershootInLeftAnimator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdressManager extends BaseFragment implements View.OnClickListener {
    View view;
    FragmentMyorderListBinding binding;
    private int page = 1;
    /**
     * Never changed in the shown code; modeEventBus only reloads while it is non-empty.
     */
    private String status = "0";
    private LinBaseadapter linBaseadapter;
    private List<JSONObject> list;
    private PopupWindow sharePopupWindow;
    /**
     * Screen mode: 1 is plain management, 2 makes the confirm button in each row return that
     * address to the caller.
     */
    private int adtype=1;

    @Override
    public void initData() {
        if (getActivity().getIntent()!=null){
            // Falls back to 1 when the hosting intent has no adtype extra.
            adtype=mActivity.getIntent().getIntExtra("adtype",1);
        }
        // The content view is shown at once; rows appear when getData's response arrives.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Registration lasts for the fragment's whole life, so a reload request can arrive while
       // another screen is on top; onDestroy removes it.
       EventBus.getDefault().register(AdressManager.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(AdressManager.this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg){
        // Only a DestroyActivityBean whose close text equals this exact string triggers a reload;
        // every other message is ignored.
        if (msg.getClose().equals("myOrderList刷新")){
            LogUtils.sf("myOrderList刷新");
            if (!StringUtil.isEmpty(status)){
                getData();
            }
        }


    }

    @Override
    public View initSuccessView() {
        // Inflated and bound only once; later calls return the cached view, so listeners and
        // layout settings are not applied twice.
        if (view == null) {
            view = View.inflate(mActivity, R.layout.fragment_myorder_list, null);
            binding = DataBindingUtil.bind(view);
            // The shared order-list layout is reused here, so the category button is hidden and
            // the add button is shown instead.
            binding.btnTitleCatogery.setVisibility(View.GONE);
            binding.btnTitleAdd.setVisibility(View.VISIBLE);
            binding.btnTitleAdd.setOnClickListener(this);
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvBarTitle.setText("地址管理");
            binding.orderList.setHasFixedSize(true);
            binding.orderList.setItemAnimator(new OvershootInLeftAnimator());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.orderList.setLayoutManager(layoutManager);
            binding.content.setBackgroundResource(R.color.white);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click but is only used by the add button.
        Intent intent = new Intent(mActivity, ActicityDetails.class);
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_add:
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADDADDRESS);
                // Add and edit both use request code 911; onActivityResult tells the outcomes
                // apart by result code, not request code.
                startActivityForResult(intent, 911);

                break;


        }
    }


    /**
     * Builds a new adapter over the given list and installs it, replacing any earlier one; it runs
     * after every successful fetch, so the rows always match the latest response.
     */
    private void initRecView(final List<JSONObject> list) {

        linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, list, R.layout.item_address) {
            @Override
            public void convert(final com.pridato.ut.adapter.ViewHolder holder, final JSONObject object) {
                // optString yields an empty string for a missing key, so absent fields show as
                // blanks instead of throwing. The second line is province, city and area joined,
                // then two spaces, then the street.
                holder.setText(R.id.name_phone, object.optString("people") + "  " + object.optString("phone"))
                .setText(R.id.adress, object.optString("province") + object.optString("city")
                + object.optString("area") + "  " + object.optString("address"));
                   // Rows are recycled, so both branches set both views. The default row also
                   // clears the set-default listener, so a listener left by an earlier non-default
                   // row cannot fire.
                   if (object.optInt("is_default")==1) {
                       holder.getView(R.id.is_default).setVisibility(View.VISIBLE);
                       holder.getView(R.id.set_defult).setVisibility(View.GONE);
                       holder.getView(R.id.set_defult).setOnClickListener(null);

                   } else {
                       holder.getView(R.id.is_default).setVisibility(View.GONE);
                       holder.getView(R.id.set_defult).setVisibility(View.VISIBLE);
                       holder.getView(R.id.set_defult).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               setDafult(object.optString("add_id"));
                           }
                       });
                   }
                    holder.getView(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only in mode 2 does confirming do anything. It returns result 119
                            // with the formatted address, the contact and the three region ids to
                            // the caller, then closes the activity.
                            if (adtype==1){}else if (adtype==2){
                                Intent intent=new Intent();
                                intent.putExtra("address", object.optString("province") + object.optString("city")
                                        + object.optString("area") + "  " + object.optString("address"));
                                intent.putExtra("people", object.optString("people"));
                                intent.putExtra("phone", object.optString("phone"));
                                intent.putExtra("province_id", object.optString("province_id"));
                                intent.putExtra("city_id", object.optString("city_id"));
                                intent.putExtra("area_id", object.optString("area_id"));
                                getActivity().setResult(119,intent);
                                getActivity().finish();
                            }
                        }
                    });

                // Deletes by the row's add_id; the list reloads only if the server reports
                // success.
                holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(object.optString("add_id"));
                    }
                });
                // Every field of the row goes to the edit screen, which fills its form from these
                // extras; is_default travels as a string and is posted back unchanged on save.
                holder.getView(R.id.update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mActivity, ActicityDetails.class);
                        intent.putExtra("add_id",object.optString("add_id"));
                        intent.putExtra("is_default",object.optString("is_default"));
                        intent.putExtra("address",object.optString("address"));
                        intent.putExtra("province", object.optString("province"));
                        intent.putExtra("city", object.optString("city"));
                        intent.putExtra("area", object.optString("area"));
                        intent.putExtra("province_id", object.optString("province_id"));
                        intent.putExtra("city_id", object.optString("city_id"));
                        intent.putExtra("area_id", object.optString("area_id"));
                        intent.putExtra("people", object.optString("people"));
                        intent.putExtra("phone", object.optString("phone"));
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_EDITADDRESSFRAGMENT);
                        startActivityForResult(intent,911);
                    }
                });
            }

        };

        binding.orderList.setAdapter(linBaseadapter);

        // A pull refresh resets page to 1 and fetches again. Load-more only ends the footer
        // animation, and getData sends no page parameter.
        binding.orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                binding.orderList.loadMoreComplete();

            }
        });

    }

    /**
     * Copies each element of data.list from the response into a new list in server order; for
     * example, an array of three addresses gives a three-item list. The response must contain
     * data.list.
     */
    private List<JSONObject> anlyList(JsonBaseBean bean) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = bean.getJsonData().optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }
    /**
     * Creates an address from the fields that a child screen returned with result 119. The list
     * reloads on ret 0; otherwise the server message is shown.
     */
    private void postData(String province_id,String city_id,String area_id,String address,String people,String phone) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.shop.example/address/create").
                headers(BaseApplication.getHeaders()).addParams("province_id",province_id)
                .addParams("city_id",city_id)
                .addParams("area_id",area_id)
                .addParams("address",address)
                .addParams("people",people)
                .addParams("phone",phone)
                .build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading dialog is hidden before the shared callback's error handling runs,
                // so it never stays on screen after a failure.
                mActivity.hideLoadingDialog();
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();
                if (response.getRet() == 0) {
                    getData();
                } else {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                }

            }
        });


    }
    /**
     * Sends only add_id and is_default=1. Any change to the old default is left to the server, and
     * the reload that follows shows what it decided.
     */
    private void setDafult(String add_id) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.shop.example/address/update").
                headers(BaseApplication.getHeaders())
                .addParams("add_id", add_id)
                .addParams("is_default","1").build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                                getData();

                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });

    }

    private void delete(String add_id) {
        mActivity.showLoadingDialog();
        // The address id goes in the URL path; the request has no body parameters.
        OkHttpUtils.post().url("https://api.shop.example/address/delete/"+add_id).
                headers(BaseApplication.getHeaders()).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideLoadingDialog();
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();
                if (response.getRet() == 0) {
                   // A successful delete also shows the server message, unlike create and
                   // set-default.
                   ToastUtil.toast2_bottom(getActivity(),response.getMsg());
                    getData();

                } else {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                }

            }
        });
    }

    /**
     * Fetches all addresses with the shared headers. Both outcomes stop the pull-refresh spinner
     * and hide the dialog, so neither stays on screen.
     */
    private void getData() {
        mActivity.showLoadingDialog();

        OkHttpUtils
                .get()
                .url("https://api.shop.example/addresses").headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Even on failure the layout is set to SUCCESS, so the list screen stays
                        // usable and can be pulled to retry.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        if (binding.orderList != null) {
                            binding.orderList.refreshComplete();
                        }
                        mActivity.hideLoadingDialog();

                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();

                        if (binding.orderList != null) {
                            binding.orderList.refreshComplete();
                        }
                        if (response.getRet() == 0) {
                            // The parsed rows are kept in the field, and a fresh adapter is built
                            // over them.
                            list = anlyList(response);
                            initRecView(list);
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 991 is relayed with its data to this activity's own caller, and the screen
        // closes.
        if (resultCode==991){
            getActivity().setResult(991,data);
            getActivity().finish();
        }
        // 35 is the result the edit screen sets after a successful update, so the list reloads.
        if (resultCode == 35) {
            getData();
        }
        // 119 carries the fields of a new address, which are posted to the create endpoint; data
        // must be non-null here.
        if (resultCode==119){//addressmanager:adtype=2
            String province_id=data.getStringExtra("province_id");
            String city_id=data.getStringExtra("city_id");
            String area_id=data.getStringExtra("area_id");
            String address=data.getStringExtra("address");
            String people=data.getStringExtra("people");
            String phone=data.getStringExtra("phone");
            postData( province_id, city_id,  area_id, address,people,phone);
        }
    }


}
