/*
 * Provides a keyword search for tea events in which one button either submits the text in edFair
 * or, after a search, clears it, with isSearch and the ivSearch icon tracking which of the two it
 * will do. A submitted keyword is POSTed with the current page. anlyList turns the reply's
 * data.list array into JSONObjects, and initRecView binds them to a fresh adapter whose rows open
 * the event in ThreeLevelActivity. keyword, page and binding are shared by the click handler, the
 * request methods and the retry dialog, so a retry repeats the last submitted keyword.
 */
package com.pridato.ut.fragment.tea;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentTeadatingSeachBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.KeyBoardUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 茶约搜索
 * */

public class TeaDatingSeachFragment extends BaseFragment implements View.OnClickListener {
    private View mView;

    private LinBaseadapter baseadapter;

    private ArrayList<String> mData;
    FragmentTeadatingSeachBinding binding;
    /**
     * Page number sent with each request; the retry dialog resets it to 0, and searchDataMore
     * lowers it by 20 when a page comes back empty.
     */
    private int page = 0;

    String keyword = "";
    /**
     * True while the button submits a search and false while it clears the field; onClick flips
     * it, and afterTextChanged sets it back to true when text is typed.
     */
    private boolean isSearch = true;

    @Override
    public void initData() {

    }

    @Override
    public View initSuccessView() {
        // The view and its listeners are built only on the first call; later calls return the same
        // cached view, so listeners are not attached twice.
        if (mView == null) {

            mView = View.inflate(mActivity, R.layout.fragment_teadating_seach, null);



            binding = (FragmentTeadatingSeachBinding) DataBindingUtil.bind(mView);


            binding.btnSearch.setOnClickListener(this);

            binding.edFair.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typing any character after a search puts the button back into search mode,
                    // so the next click submits the new text instead of clearing it; deleting down
                    // to empty leaves the mode unchanged.
                    if (s.length() > 0) {
                        binding.ivSearch.setImageResource(R.mipmap.seach2);
                        isSearch = true;
                    }
                }
            });
        }
        return mView;
    }

    private void initRecView(List<JSONObject> data) {
        // Each call builds a new adapter over the given list and sets it on recView, so a new
        // search replaces the shown results rather than appending to them; searchDataMore appends
        // to this adapter and so needs it to exist first.
        baseadapter = new LinBaseadapter<JSONObject>(mActivity, data, R.layout.fragment_home_main_3_item2) {

            @Override
            public void convert(ViewHolder holder, JSONObject jsonObject) {
                holder.setText(R.id.tvUserName, jsonObject.optString("name"))
                        .setText(R.id.tvPrice, jsonObject.optString("cost"))
                        .setText(R.id.tvTeaDatingTitle, jsonObject.optString("title"))
                        .setText(R.id.tvTeaDatingTime, UnixUtils.compareTime(jsonObject.optString("start_time"), jsonObject.optString("end_time")));
                SimpleDraweeView svUserHead = (SimpleDraweeView) holder.getView(R.id.svUserHead);
                SimpleDraweeView svTeaDatingPhoto = (SimpleDraweeView) holder.getView(R.id.svTeaDatingPhoto);
                BitmapUtil.display(svUserHead, jsonObject.optString("avatar"));
                BitmapUtil.display(svTeaDatingPhoto, jsonObject.optString("posters"));
            }
        };
        //添加监听
        baseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object itemData, View view, int position) {
                Intent mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                mIntent.putExtra("event_id", ((JSONObject) itemData).optString("event_id"));
                mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                // Started through the host activity with request code 10, so the result is
                // delivered to the activity's onActivityResult rather than to this fragment.
                getActivity().startActivityForResult(mIntent, 10);
            }

            @Override
            public void onItemLongClick(Object itemData, View view, int position) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        binding.recView.setItemAnimator(new DefaultItemAnimator());
        binding.recView.setLayoutManager(manager);
        binding.recView.setAdapter(baseadapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_search:   //搜索

                // Example: with "green" typed and isSearch true, a click stores keyword = "green",
                // calls searchData and shows the close icon; the next click empties the field and
                // restores the search icon without sending a request.
                if (isSearch) {
                    if (binding.edFair.getText().toString().isEmpty()) {
                        ToastUtil.toast2_bottom(getActivity(), "搜索条件不能空");
                    } else {
                        KeyBoardUtils.closeKeyBordAll(getActivity());
                        keyword = binding.edFair.getText().toString();
                        searchData();

                        binding.ivSearch.setImageResource(R.mipmap.close);
                        isSearch = false;
                    }
                } else {
                    binding.edFair.setText("");
                    binding.ivSearch.setImageResource(R.mipmap.seach2);
                    isSearch = true;

                }
                break;

        }
    }

    private void searchData() {
        // Checked again here because the retry dialog calls this method directly; if the field was
        // emptied since the last search, a retry shows the toast and sends nothing, even though
        // keyword still holds the old text.
        if (binding.edFair.getText().toString().isEmpty()) {
            ToastUtil.toast2_bottom(getActivity(), "搜索条件不能空");
        } else {
            binding.ivSearch.setImageResource(R.mipmap.close);
            mActivity.showLoadingDialog();
            OkHttpUtils
                    .post()
                    .url("https://api.teaapp.example/event/search")
                    .headers(BaseApplication.getHeaders())
                    .addParams("keyword", keyword)
                    .addParams("page", "" + page)
                    .build()
                    .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            mActivity.hideLoadingDialog();
                            initDialog();
                        }

                        @Override
                        public void onResponse(JsonBaseBean response, int id) {
                            mActivity.hideLoadingDialog();
                            // ret 0 marks success; any other value shows the server's msg and
                            // leaves the previous results on screen.
                            if (response.getRet() == 0) {
                                initRecView(anlyList(response));
                            } else {
                                ToastUtil.toast2_bottom(mActivity, response.getMsg());
                            }
                        }
                    });
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData loads nothing, so the loading layout is switched to its success state as soon
        // as the activity exists; results appear only after a search.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    //加载更多搜索结果
    private void searchDataMore() {
        OkHttpUtils.post().url("https://api.teaapp.example/event/search")
                .headers(BaseApplication.getHeaders())
                .addParams("keyword", keyword)
                .addParams("page", "" + page)
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (binding != null) {

                        }
                        // Unlike searchData, a failure here moves the loading layout to its error
                        // state instead of opening the retry dialog.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (binding != null) {

                        }
                        if (response.getRet() == 0) {
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            // An empty page adds nothing to the adapter; when page is above 0 it
                            // is lowered by 20, so 40 becomes 20.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                                baseadapter.setMoreDatas(anlyList(response));
                            } else {
                                if (page > 0) {
                                    page = page - 20;
                                }
                            }
                        }
                    }
                });
    }

    public void initDialog() {
        // Returns early when the fragment is no longer attached, because the dialog builder needs
        // the activity as its context.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请求数据失败,是否重试?");
        builder.setPositiveButton("重试",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A retry resends the keyword from the last search with page set to 0.
                        page = 0;
                        searchData();

                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //解析列表数据
    private List<JSONObject> anlyList(JsonBaseBean response) {
        List<JSONObject> players = new ArrayList<>();
        // optJSONObject returns null for entries that are not objects, and such nulls are added to
        // the list unchanged; an empty array yields an empty list.
        JSONArray array = response.getJsonData().optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            players.add(array.optJSONObject(i));
        }
        return players;
    }
}
