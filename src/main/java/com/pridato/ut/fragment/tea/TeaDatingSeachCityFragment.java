/*
 * Lets the user pick a city by typing part of its name. The full city list is fetched once,
 * filtered in memory on every keystroke, and the chosen city is geocoded and handed back to the
 * host activity. initSuccessView inflates and binds the layout a single time, hooks up the text
 * watcher and starts getAllCity, which fills names from a response grouped by letter. Each text
 * change rebuilds SearchList from names and passes it to initRecView, which creates the adapter on
 * its first call and only swaps its data after that. searchDataMore, initDialog and anlyList
 * handle paged keyword results from a separate search endpoint, driven by page and keyword.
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

import com.amap.api.services.core.LatLonPoint;
import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.orhanobut.logger.Logger;
import com.pridato.ut.R;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.citylistlibrary.citylist.CityModel;
import com.pridato.ut.citylistlibrary.citylist.Setting;
import com.pridato.ut.databinding.FragmentCitySeachBinding;
import com.pridato.ut.utils.LocationReverse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.OkHttpCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 约课列表查找城市
 */

public class TeaDatingSeachCityFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Page number sent by searchDataMore. It is decremented when a requested page comes back empty
     * and reset to 1 by the retry button in initDialog. Nothing in this class increments it.
     */
    private int page = 1;
    /**
     * Cached root view. Because it is kept, later calls to initSuccessView return the same view
     * instead of inflating again.
     */
    private View mView;
    /**
     * Binding for mView, set once in initSuccessView. initRecView and searchDataMore both reach
     * the list through it, so it must be bound before either runs. The watcher that triggers
     * initRecView is only attached after binding, which guarantees that order.
     */
    FragmentCitySeachBinding binding;

    /**
     * Keyword posted to the search endpoint by searchDataMore. The text watcher filters locally
     * and does not update it.
     */
    String keyword = "";
    private boolean isSearch = true;


    @Override
    public void initData() {

    }

    @Override
    public View initSuccessView() {
        // The null check makes setup run once per fragment instance. Without it, every call would
        // add another TextWatcher (so each keystroke would filter several times) and would fire
        // the city request again.
        if (mView == null){
            mView = View.inflate(mActivity, R.layout.fragment_city_seach, null);
            binding = DataBindingUtil.bind(mView);
            // The watcher is attached before getAllCity starts, so the user can type before names
            // is filled. onTextChanged guards against that with its null check on names.
            binding.edFair.addTextChangedListener(watcher);
            // Starts the one network load of all cities. The list stays empty until the user
            // types, because the adapter is first created from the text watcher.
            getAllCity();
        }

        return mView;

    }


    //搜索时的监听
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A fresh list is built on every change instead of clearing the old one. The adapter
            // is then given the new reference through initRecView, so the previous result set is
            // never mutated while it is displayed.
            SearchList = new ArrayList<>();
            // Empty input, or input typed before getAllCity has answered, leaves SearchList empty.
            // Clearing the field therefore empties the visible list rather than showing every
            // city.
            if (s.toString().length() > 0 && names != null){
                for (int i = 0; i < names.size(); i++) {
                    // Each city is matched by substring, in the order names was filled: group A
                    // first, then B, and so on. Matching cities keep that order in the results.
                    if (getString(names.get(i).getCityName(), s.toString())){
                        SearchList.add(names.get(i));
                    }
                }
            }
            // Runs even when SearchList is empty, so the list always reflects the current text.
            initRecView();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Returns true when s occurs anywhere inside str. With str "Shanghai" and s "ha", the pattern
     * ".*\Qha\E.*" matches the whole string, so the result is true. With s "hx" there is no such
     * run of characters, so it is false. An empty s matches every single-line str.
     */
    public static boolean getString(String str,String s){

        // Pattern.quote wraps the input in \Q...\E, so characters such as "." or "(" typed by the
        // user are taken literally and cannot form an invalid regex. A new Pattern is compiled for
        // every city on every keystroke.
        Pattern mPattern = Pattern.compile(".*" + Pattern.quote(s) + ".*");
//使用正则字符串创建表达式
//创建匹配器，对str字符串进行与正则表达式匹配
        Matcher m = mPattern.matcher(str);

        // matches() must cover all of str, which is why the pattern is padded with ".*" on both
        // sides. The default "." does not match line terminators, so a name containing a newline
        // would only match within a single line.
        return m.matches();
    }


    /**
     * Created lazily by initRecView on the first text change and reused afterwards. searchDataMore
     * appends to it without a null check, so it depends on initRecView having run first.
     */
    private LinBaseadapter baseadapter;

    /**
     * Has two paths. The first call builds the adapter, its click listener and the RecyclerView
     * configuration. Every later call only replaces the adapter's data with the current
     * SearchList.
     */
    private void initRecView() {

        if (baseadapter == null) {

            // The adapter starts with the SearchList reference that exists at that moment. Later
            // lists arrive through setmDatas in the else branch.
            baseadapter = new LinBaseadapter<CityModel>(mActivity, SearchList, R.layout.item_place) {
                @Override
                public void convert(ViewHolder holder, CityModel object) {
                    // Each row shows only the city name. The code and the sort letter stay in the
                    // model for the click handler.
                    holder.setText(R.id.name, object.getCityName());
                }


            };
        //监听事件
            baseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
                @Override
                public void onItemClick(final Object obj, View view, int position) {
                    // The cast relies on the adapter passing the row's CityModel as obj.
                    final CityModel cityModel = (CityModel) obj;
                    if (cityModel != null) {
                        // The name is stored under "city" before the coordinate lookup runs, so it
                        // stays saved even if the lookup fails and the activity remains open.
                        Setting.Save2SharedPreferences(getActivity(), "city", cityModel.getCityName());
                        LocationReverse locationReverse = new LocationReverse(getActivity());
                        // The city name is passed as both arguments to getLatlon.
                        locationReverse.getLatlon(cityModel.getCityName(), cityModel.getCityName());
                        // The outcome of the lookup is delivered through this listener:
                        // getMyPositionOK with a point, or getMyPositionFailed with a message.
                        locationReverse.onLocationReverseEnd(new LocationReverse.onLocationReverseEnd() {
                            @Override
                            public void getMyPositionOK(LatLonPoint geo) {
                                Intent intent = new Intent();
                                Logger.init("aaaaaa");
                                // Logs the coordinates as "latitude,longitude", for example
                                // "31.2,121.4".
                                Logger.d(String.valueOf(geo.getLatitude()) + "," + String.valueOf(geo.getLongitude()));
                                // The caller receives four String extras: cityName, cityCode, and
                                // Latitude and Longitude, which are converted to text with
                                // String.valueOf rather than sent as numbers.
                                intent.putExtra("cityName", cityModel.getCityName());
                                intent.putExtra("cityCode", cityModel.getCityCode());
                                intent.putExtra("Latitude", String.valueOf(geo.getLatitude()));
                                intent.putExtra("Longitude", String.valueOf(geo.getLongitude()));

                                // The callback can arrive after the fragment has been detached,
                                // when getActivity() returns null. Returning here skips setResult
                                // and finish instead of throwing.
                                if (getActivity() == null) {
                                    return;
                                }
                                // Result code 999 is how the host screen recognizes a city choice.
                                // Finishing right after setting it returns control, with the
                                // intent, to the activity that started this one.
                                getActivity().setResult(999,intent);
                                getActivity().finish();
                            }

                            @Override
                            public void getMyPositionFailed(String Result) {
                                // On failure the message is shown as a toast and the activity
                                // stays open, so the user can tap another city.
                                ToastUtil.toast2_bottom(mActivity, Result);
                            }
                        });
                    }
                }

                @Override
                public void onItemLongClick(Object obj, View view, int position) {

                }

            });
            final LinearLayoutManager manager = new LinearLayoutManager(mActivity);


            binding.recView.setItemAnimator(new DefaultItemAnimator());
            binding.recView.setLayoutManager(manager);
            binding.recView.setRefreshProgressStyle(22);
            binding.recView.setLoadingMoreProgressStyle(27);
            binding.recView.setArrowImageView(R.drawable.iconfont_downgrey);
            // Load-more and pull-to-refresh are both switched off, so the list only changes
            // through the text watcher and setmDatas.
            binding.recView.setLoadingMoreEnabled(false);
            binding.recView.setPullRefreshEnabled(false);

            // The adapter is attached only after the layout manager is set, so the RecyclerView
            // has a layout for its first pass.
            binding.recView.setAdapter(baseadapter);
        }else
        {
            // Swaps in the newly filtered list. Because SearchList is reassigned on each change,
            // the adapter always holds the latest result set.
            baseadapter.setmDatas(SearchList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Current filter results, replaced wholesale on every text change.
     */
    private ArrayList<CityModel> SearchList;//搜索集合

    private ArrayList<String> mData;//城市名字集合
    /**
     * All cities from getAllCity, grouped by first letter in the order the groups are read. It
     * stays null until the response arrives, which the text watcher checks for.
     */
    private ArrayList<CityModel> names;

    /**
     * Loads every city from the region endpoint and flattens the grouped response into names. It
     * is called once from initSuccessView.
     */
    private void getAllCity() {
        // The dialog is hidden in onResponse. No error handler is overridden in the shown
        // callback, so a failed load relies on the callback class to handle the dialog.
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.tea-app.example/region/allcity").headers(BaseApplication.getHeaders()).build().execute(getActivity(), new OkHttpCallBack.PostCeachTaskCallBack(getActivity(), "") {
            @Override
            public void onResponse(com.zhy.http.okhttp.callback.JsonBaseBean response, int id) {
                // Hides the dialog before parsing, so it is gone even if parsing then throws.
                mActivity.hideLoadingDialog();
                // Replaced rather than appended to, so a second response cannot duplicate cities.
                names = new ArrayList<>();

                //得到城市的集合
                JSONObject array = response.getJsonData().optJSONObject("data").optJSONObject("list");
                // Each group is read the same way. The letter key must exist under data.list, its
                // "number" gates whether the group is read at all, and the loop then walks the
                // group's own "list" array. Only the letters checked below are read: A to H, J to
                // N, P to T, and W to Z. Example:
                // {"A":{"number":2,"list":[{"name":..,"city_id":..},{..}]}} adds two CityModels
                // with nameSort "A". If number is 0, the list is skipped even when it is not
                // empty.
                if (array.optJSONObject("A").optInt("number") > 0) {
                    // The loop bound is the array length, not "number", so the two values may
                    // differ without losing entries.
                    for (int i = 0; i < array.optJSONObject("A").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();
                        // optString returns an empty string for a missing "name" or "city_id", so
                        // the fields are never null. An empty name still matches any search,
                        // because every name contains the empty string.
                        cityModel.setCityName(array.optJSONObject("A").optJSONArray("list").optJSONObject(i).optString("name"));
                        // nameSort records which letter group the city came from, not a letter
                        // computed from the name.
                        cityModel.setNameSort("A");
                        cityModel.setCityCode(array.optJSONObject("A").optJSONArray("list").optJSONObject(i).optString("city_id"));
                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("B").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("B").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();
                        cityModel.setCityName(array.optJSONObject("B").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("B");
                        cityModel.setCityCode(array.optJSONObject("B").optJSONArray("list").optJSONObject(i).optString("city_id"));
                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("C").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("C").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("C").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("C");
                        cityModel.setCityCode(array.optJSONObject("C").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("D").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("D").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("D").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("D");
                        cityModel.setCityCode(array.optJSONObject("D").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("E").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("E").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("E").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("E");
                        cityModel.setCityCode(array.optJSONObject("E").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("F").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("F").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("F").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("F");
                        cityModel.setCityCode(array.optJSONObject("F").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("G").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("G").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("G").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("G");
                        cityModel.setCityCode(array.optJSONObject("G").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("H").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("H").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("H").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("H");
                        cityModel.setCityCode(array.optJSONObject("H").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("J").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("J").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("J").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("J");
                        cityModel.setCityCode(array.optJSONObject("J").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("K").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("K").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("K").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("K");
                        cityModel.setCityCode(array.optJSONObject("K").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("L").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("L").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("L").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("L");
                        cityModel.setCityCode(array.optJSONObject("L").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("M").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("M").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("M").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("M");
                        cityModel.setCityCode(array.optJSONObject("M").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("N").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("N").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("N").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("N");
                        cityModel.setCityCode(array.optJSONObject("N").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("P").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("P").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();
                        cityModel.setCityName(array.optJSONObject("P").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("P");
                        cityModel.setCityCode(array.optJSONObject("P").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("Q").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("Q").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("Q").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("Q");
                        cityModel.setCityCode(array.optJSONObject("Q").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("R").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("R").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("R").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("R");
                        cityModel.setCityCode(array.optJSONObject("R").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("S").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("S").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("S").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("S");
                        cityModel.setCityCode(array.optJSONObject("S").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("T").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("T").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("T").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("T");
                        cityModel.setCityCode(array.optJSONObject("T").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("W").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("W").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("W").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("W");
                        cityModel.setCityCode(array.optJSONObject("W").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("X").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("X").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();
                        cityModel.setCityName(array.optJSONObject("X").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("X");
                        cityModel.setCityCode(array.optJSONObject("X").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                if (array.optJSONObject("Y").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("Y").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("Y").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("Y");
                        cityModel.setCityCode(array.optJSONObject("Y").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
                // Z is the last group read, so Z cities end up at the end of names and therefore
                // at the end of any search result.
                if (array.optJSONObject("Z").optInt("number") > 0) {
                    for (int i = 0; i < array.optJSONObject("Z").optJSONArray("list").length(); i++) {
                        CityModel cityModel = new CityModel();

                        cityModel.setCityName(array.optJSONObject("Z").optJSONArray("list").optJSONObject(i).optString("name"));
                        cityModel.setNameSort("Z");
                        cityModel.setCityCode(array.optJSONObject("Z").optJSONArray("list").optJSONObject(i).optString("city_id"));

                        names.add(cityModel);
                    }
                }
            }
        }, OkHttpCallBack.CacheMode.ONLY_CACHE);

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the page as loaded right away, so the search box is usable while getAllCity is
        // still running.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }


    /**
     * 按关键字搜索，加载更多数据
     */
    private void searchDataMore() {

        // Posts the current keyword and page as form parameters. This uses the callback types from
        // com.pridato.ut.callback, not the ones used by getAllCity.
        OkHttpUtils.post().url("https://api.tea-app.example/event/search").headers(BaseApplication.getHeaders())
                .addParams("keyword", keyword)
                .addParams("page", "" + page)
                .build().execute(new com.pridato.ut.callback.OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Calls the parent handler first, then ends any load-more spinner and switches the
                // whole page to the error state.
                super.onError(call, e, id);
                if (binding != null) {
                    binding.recView.loadMoreComplete();
                }
                // The error state replaces the list content even though earlier pages may already
                // be shown.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(com.pridato.ut.callback.JsonBaseBean response, int id) {
                // Hides the loading dialog and ends the load-more spinner on every response,
                // whether or not ret is 0.
                mActivity.hideLoadingDialog();
                if (binding != null) {
                    binding.recView.loadMoreComplete();
                }
                // Only ret == 0 is treated as success. Any other value leaves the page state and
                // the adapter unchanged.
                if (response.getRet() == 0) {
                    mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

                    // A non-empty page is appended to the existing adapter data. An empty page
                    // means there are no more results.
                    if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                        baseadapter.setMoreDatas(anlyList(response));
                    } else {
                        // Steps page back by one after an empty page, so the page number points at
                        // the last page that actually held data.
                        --page;
                    }

                }
            }
        });


    }


    /*
    加载失败时的dialog
     */
    public void initDialog() {
        // Asks whether to retry after a failed load.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请求数据失败,是否重试?");

        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry only closes the dialog and resets paging to the first page. It does not
                // start a request here.
                page = 1;
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the dialog and leaves page as it was.
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*
    处理条目集合 加载更多时
     */
    private List<JSONObject> anlyList(com.pridato.ut.callback.JsonBaseBean baseBean) {
        // Copies the "list" array from data into a Java list in the same order. It is used by
        // searchDataMore to append a page.
        List<JSONObject> list = new ArrayList<>();

        JSONArray jsonArray = baseBean.getJsonData().optJSONObject("data").optJSONArray("list");

        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject yields null for an entry that is not a JSON object, so such entries
            // become null elements, keeping the indexes aligned with the array.
            list.add(jsonArray.optJSONObject(i));
        }

        return list;
    }
}
