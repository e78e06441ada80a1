/*
 * Lets the user pick a city and hands the choice back to the calling screen as an activity result,
 * mostly with result code 999 and the extras cityName, cityCode, Latitude and Longitude. onCreate
 * builds a list whose four header views hold padding, the device's located city, a hot-city title
 * and a grid of five fixed cities. It then starts a server request for the full city list and a
 * location fix. The server response fills names, which ListAdapter groups by NameSort while
 * recording in alphaIndexer and sections where each letter group starts. The side letter bar reads
 * those two fields to jump the list and flash an overlay window, which onDestroy removes.
 */
package com.pridato.ut.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.orhanobut.logger.Logger;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.citylistlibrary.adapter.HotCityGridAdapter;
import com.pridato.ut.citylistlibrary.citylist.CityModel;
import com.pridato.ut.citylistlibrary.citylist.DBManager;
import com.pridato.ut.citylistlibrary.citylist.MyLetterListView;
import com.pridato.ut.citylistlibrary.citylist.Setting;
import com.pridato.ut.utils.LbsMapLocation;
import com.pridato.ut.utils.LocationReverse;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.JsonBaseBean;
import com.zhy.http.okhttp.callback.OkHttpCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CityActivity extends AppCompatActivity {
    /**
     * 热门城市布局
     */
    View hotcityall;
    /**
     * Order must match the switch cases in the grid click listener: grid position 0 shows the
     * first name here and returns the first hard-coded code and coordinates, and so on up to
     * position 4. Adding or reordering names here without changing the switch would return the
     * wrong extras.
     */
    String[] hotcity = new String[]{"南宁市", "桂林市", "广州市", "深圳市", "柳州市"};
    /**
     * Shared by getAllCity and locationCity. showLoadingDialog and hideLoadingDialog both check
     * isShowing, so overlapping calls neither open it twice nor fail, and whichever task finishes
     * first dismisses it for both.
     */
    private LoadingDialog loadingDialog;
    /**
     * 列表容器
     */
    private ListView mCityLit;
    /**
     * 进入搜索界面
     */
    private TextView citysearch;
    /**
     * 关闭
     */
    private Button backbutton;
    /**
     * Title-bar image button; like backbutton, it only finishes and sets no result, so the caller
     * gets its default result.
     */
    private ImageButton backButton;
    /**
     * 字母列表容器
     */
    private MyLetterListView letterListView;
    /**
     * 首字母弹出提示框
     */
    private TextView overlay;
    /**
     * 查询数据结果集
     */
    private ArrayList<CityModel> mCityNames;
    /**
     * 接收处理线程
     */
    private Handler handler;
    /**
     * A Runnable posted through handler, so it runs on the main thread that created the Handler in
     * onCreate rather than on a thread of its own.
     */
    private OverlayThread overlayThread;
    /**
     * 数据库相关
     */
    private SQLiteDatabase database;
    /**
     * Maps each NameSort letter to the adapter index, not counting header views, of the first city
     * in that letter's group. Each ListAdapter constructor rebuilds it, and LetterListViewListener
     * reads it.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * 字母数组
     */
    private String[] sections;
    /**
     * Latest ListAdapter set by setAdapter; the local adapter declared in onCreate for the
     * hot-city grid is a separate object.
     */
    private BaseAdapter adapter;
    WindowManager windowManager;
    /**
     * City list built from the server response in getAllCity and replaced on every response.
     */
    private ArrayList<CityModel> names;
    /**
     * Located city state, filled by locationCity on success. Until then getCityCode returns these
     * empty and zero defaults.
     */
    private String mCity = "";
    private String mCityCode = "";
    private double mLatitude = 0;
    private double mLongitude = 0;
    /**
     * Views inside the locate header, switched between progress, success and failure states by the
     * locationCity callbacks.
     */
    private ProgressBar city_locating_progress;
    private ImageView city_locate_success_img;
    private TextView city_locate_state;
    private View city_locating_state;
    private View city_locate_failed;

    /**
     * setBackground(Drawable), called on backButton below, exists only from API 16, which this
     * annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything can call showLoadingDialog, since both startup tasks show it.
        loadingDialog = new LoadingDialog(this);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View subView = mInflater.inflate(R.layout.public_cityhot, null);
        View.inflate(this, R.layout.public_cityhot, null);
        // The inflated subView becomes the content view, so every lookup below searches this same
        // view tree.
        setContentView(subView);
        //初始化资源
        citysearch = (TextView) subView.findViewById(R.id.city_search_edittext);
        backbutton = (Button) subView.findViewById(R.id.title_left_txt_btn);
        backButton = (ImageButton) subView.findViewById(R.id.btn_title_back);
        mCityLit = (ListView) subView.findViewById(R.id.public_allcity_list);
        letterListView = (MyLetterListView) subView.findViewById(R.id.cityLetterListView);
        backButton.setBackground(UIUtils.getResources().getDrawable(R.drawable.btn_bg_selector));
        //添加定位城市列表
        //添加padding
        View hotcity_header_padding = mInflater.inflate(R.layout.public_cityhot_header_padding_blank, mCityLit, false);
        // Header views appear above the adapter rows in the order they are added. This padding
        // header is added with isSelectable false so it can't be clicked. Four headers are added
        // in total, which is why LetterListViewListener adds getHeaderViewsCount when turning a
        // letter index into a list row.
        mCityLit.addHeaderView(hotcity_header_padding, null, false);
        // The same variable is reused for each header; each assignment inflates a new view, and
        // earlier ones keep their place in the list.
        hotcity_header_padding = mInflater.inflate(R.layout.city_locate_layout, mCityLit, false);
        city_locating_state = hotcity_header_padding.findViewById(R.id.city_locating_state);
        city_locate_state = (TextView) hotcity_header_padding.findViewById(R.id.city_locate_state);
        city_locating_progress = (ProgressBar) hotcity_header_padding.findViewById(R.id.city_locating_progress);
        city_locate_success_img = (ImageView) hotcity_header_padding.findViewById(R.id.city_locate_success_img);
        city_locate_failed = hotcity_header_padding.findViewById(R.id.city_locate_failed);
        View btn_initLoction = hotcity_header_padding.findViewById(R.id.btn_initLoction);
        // Tapping the locate row returns whatever mCity, mCityCode and the coordinates hold at
        // that moment, even if location has not succeeded yet.
        btn_initLoction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCityCode();
            }
        });
        // Added with the one-argument overload, so this header is selectable and its data item is
        // null. A list click on it also reaches CityListOnItemClick, where getItem returns that
        // null and nothing happens.
        mCityLit.addHeaderView(hotcity_header_padding);
        //添加热门城市标头
        hotcity_header_padding = mInflater.inflate(R.layout.public_cityhot_header_padding, mCityLit, false);
        mCityLit.addHeaderView(hotcity_header_padding, null, false);
        //添加热门城市列表
        hotcityall = mInflater.inflate(R.layout.public_cityhot_allcity, mCityLit, false);
        GridView gridView = (GridView) hotcityall.findViewById(R.id.public_hotcity_list);
        // The grid header is selectable with null data too, so a list click that lands on it
        // outside a grid cell finds a null item and is ignored.
        mCityLit.addHeaderView(hotcityall);
        // Grid labels come straight from hotcity, so grid position i shows hotcity[i].
        HotCityGridAdapter adapter = new HotCityGridAdapter(CityActivity.this, Arrays.asList(hotcity));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent only carries extras back to the caller through setResult; it is never
                // started.
                Intent intent = new Intent(CityActivity.this, ActicityDetails.class);
                // Each case saves the chosen name under the preference key city and fills the same
                // four extras the other return paths use, with values fixed in code. A position
                // outside 0 to 4 falls to default and returns an intent with no extras.
                switch (position) {
                    case 0:
                        Setting.Save2SharedPreferences(CityActivity.this, "city", "南宁市");
                        intent.putExtra("cityName", "南宁市");
                        intent.putExtra("cityCode", "450100");
                        intent.putExtra("Latitude", "22.817002");
                        intent.putExtra("Longitude", "108.366543");
                        break;
                    case 1:
                        Setting.Save2SharedPreferences(CityActivity.this, "city", "桂林市");
                        intent.putExtra("cityName", "桂林市");
                        intent.putExtra("cityCode", "450300");
                        intent.putExtra("Latitude", "25.273566");
                        intent.putExtra("Longitude", "110.290195");
                        break;
                    case 2:
                        Setting.Save2SharedPreferences(CityActivity.this, "city", "广州市");
                        intent.putExtra("cityName", "广州市");
                        intent.putExtra("cityCode", "440100");
                        intent.putExtra("Latitude", "23.129163");
                        intent.putExtra("Longitude", "113.264435");
                        break;
                    case 3:
                        Setting.Save2SharedPreferences(CityActivity.this, "city", "深圳市");
                        intent.putExtra("cityName", "深圳市");
                        intent.putExtra("cityCode", "440300");
                        intent.putExtra("Latitude", "22.543099");
                        intent.putExtra("Longitude", "114.057868");
                        break;
                    case 4:
                        Setting.Save2SharedPreferences(CityActivity.this, "city", "柳州市");
                        intent.putExtra("cityName", "柳州市");
                        intent.putExtra("cityCode", "450200");
                        intent.putExtra("Latitude", "24.325502");
                        intent.putExtra("Longitude", "109.415953");
                        break;

                    default:
                        break;
                }

                // 999 is the result code for every city choice in this activity, including the one
                // forwarded from the search screen in onActivityResult.
                setResult(999, intent);
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DBManager dbManager = new DBManager(this);
        dbManager.openDateBase();
        dbManager.closeDatabase();
        // The database field must be open here because getCityNames reads it. It is closed right
        // after that read, so no later method may use it.
        database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/china_city_name.db", null);
        mCityNames = getCityNames();
        database.close();
        // The listener reads alphaIndexer and sections, which hold nothing until the server list
        // arrives and setAdapter builds an adapter.
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Starts empty so that letter touches before the server response find no entry and are
        // ignored instead of failing.
        alphaIndexer = new HashMap<>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        // The overlay window must exist before the letter bar is touched, since the letter
        // listener sets its text and visibility.
        initOverlay();
        // The request answers through a callback; until onResponse calls setAdapter, the list
        // shows only its header views.
        getAllCity();
        // Positions passed to this listener count the header views; CityListOnItemClick relies on
        // the wrapped adapter to map them.
        mCityLit.setOnItemClickListener(new CityListOnItemClick());
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A touch listener rather than a click listener. It reacts only when the finger lifts, and
        // returns false so the view still receives the event.
        citysearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Opens the search screen with request code 1111; its answer comes back through
                // onActivityResult.
                Intent intent = new Intent(CityActivity.this, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_TEADATINGSEACHCITYFRAGMENT);
                startActivityForResult(intent, 1111);
                return false;
            }
        });
        // Location runs alongside the server request started by getAllCity, and both show the same
        // loading dialog.
        locationCity();
    }

    /**
     * Branches only on resultCode and ignores requestCode. Both branches read data, so the
     * returning screen must supply an intent. RESULT_OK answers with code 2 and only the city
     * extra, while 999 passes the search screen's intent through unchanged, keeping its extras for
     * this activity's caller. Any other code leaves this activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                String city = data.getStringExtra("city");
                Intent intent = new Intent();
                intent.putExtra("city", city);
                setResult(2, intent);
                finish();
                break;
            case 999:
                setResult(999, data);
                finish();
                break;
        }
    }

    /**
     * 查找所有城市
     */
    private ArrayList<CityModel> getCityNames() {
        // Requires database to be open. The method walks the cursor by absolute position and
        // copies CityName and NameSort into one CityModel per row; no city code is read from this
        // table. The SQL orders rows by NameSort, and an empty table gives an empty list.
        ArrayList<CityModel> names = new ArrayList<CityModel>();
        Cursor cursor = database.rawQuery("SELECT * FROM T_City ORDER BY NameSort", null);
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            CityModel cityModel = new CityModel();
            cityModel.setCityName(cursor.getString((cursor.getColumnIndex("CityName"))));
            cityModel.setNameSort(cursor.getString(cursor.getColumnIndex("NameSort")));
            names.add(cityModel);
        }
        cursor.close();
        return names;
    }

    /**
     * 设置城市列表适配器
     */
    private void setAdapter(List<CityModel> list) {
        // A null list is ignored, which keeps any adapter already set.
        if (list != null) {
            // The new ListAdapter rebuilds alphaIndexer and sections in its constructor, so the
            // letter index always matches the list being shown.
            adapter = new ListAdapter(this, list);
            mCityLit.setAdapter(adapter);
        }
    }

    /**
     * Adapter for the city rows. It assumes the list is grouped by NameSort, because a letter
     * heading appears wherever an item's NameSort differs from the one before it.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityModel> list;


        public ListAdapter(Context context, List<CityModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            // Writes the activity's index fields rather than its own, so creating an adapter
            // changes where the letter bar jumps.
            alphaIndexer = new HashMap<String, Integer>();
            // Sized to the list, with only group-start positions filled and the rest left null.
            // LetterListViewListener reads it only at indices taken from alphaIndexer, which are
            // exactly the filled ones.
            sections = new String[list.size()];

            // For NameSort values A, A, B, the first item is compared with a single space and so
            // always starts a group, giving alphaIndexer {A=0, B=2} and sections [A, null, B]. If
            // a letter appears again after another letter, put overwrites its entry with the later
            // index.
            for (int i = 0; i < list.size(); i++) {
                //当前汉语拼音首字母
                String currentStr = list.get(i).getNameSort();
                //上一个汉语拼音首字母
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).getNameSort() : " ";
                if (!previewStr.equals((currentStr))) {
                    String name = list.get(i).getNameSort();
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The list recycles rows, passing an old row as convertView; its ViewHolder is reused,
            // so both holder fields must be set on every call.
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.public_cityhot_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(list.get(position).getCityName());
            //当前拼音首字母
            String currentStr = list.get(position).getNameSort();
            //上一个拼音首字母，如果不存在为“ ”
            String previewStr = (position - 1) >= 0 ? list.get(position - 1).getNameSort() : " ";
            // Uses the same test as the constructor, so a row shows its letter exactly where
            // alphaIndexer points. Both branches set visibility because a recycled row keeps
            // whatever state it had for its previous position.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the two text views found once per inflated row, avoiding findViewById on each
         * getView.
         */
        private class ViewHolder {
            TextView alpha;
            TextView name;
        }

    }

    /**
     * pos counts header views. When headers exist, ListView wraps the adapter, and the wrapper's
     * getItem returns a header's data for header positions, which here is null, and otherwise the
     * city at pos minus the header count; hence the null check.
     */
    class CityListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            final CityModel cityModel = (CityModel) mCityLit.getAdapter().getItem(pos);
            if (cityModel != null) {
                // The preference is saved at tap time, before the lookup below finishes, and stays
                // saved if the lookup fails.
                Setting.Save2SharedPreferences(CityActivity.this, "city", cityModel.getCityName());
                LocationReverse locationReverse = new LocationReverse(CityActivity.this);
                // Passes the city name as both arguments; the answer arrives through the listener
                // registered next.
                locationReverse.getLatlon(cityModel.getCityName(), cityModel.getCityName());
                locationReverse.onLocationReverseEnd(new LocationReverse.onLocationReverseEnd() {
                    @Override
                    public void getMyPositionOK(LatLonPoint geo) {
                        Intent intent = new Intent();
                        Logger.init("okdebug");
                        Logger.d(String.valueOf(geo.getLatitude()) + "," + String.valueOf(geo.getLongitude()));
                        intent.putExtra("cityName", cityModel.getCityName() + "");
                        intent.putExtra("cityCode", cityModel.getCityCode());
                        intent.putExtra("Latitude", String.valueOf(geo.getLatitude()));
                        intent.putExtra("Longitude", String.valueOf(geo.getLongitude()));
                        setResult(999, intent);
                        finish();
                    }

                    @Override
                    public void getMyPositionFailed(String Result) {
                        ToastUtil.toast2_bottom(CityActivity.this, Result);
                    }
                });
            }
        }
    }

    /**
     * 初始化汉语拼音首字母弹出提示框
     */
    private void initOverlay() {
        // The overlay lives in its own window added through WindowManager rather than in the
        // layout. It starts INVISIBLE until a letter is touched.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and focus pass through to the
        // activity beneath the overlay, and TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // windowManager is kept in a field because onDestroy must remove this same view from it.
        windowManager.addView(overlay, lp);
    }

    /**
     * Fires as the finger moves over the letter bar. A letter with no entry in alphaIndexer,
     * including every letter before the server list loads, does nothing.
     */
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // Adds the header count because list positions include the header views: with four
                // headers and a letter group starting at index 2, the list jumps to row 6.
                mCityLit.setSelection(position + mCityLit.getHeaderViewsCount());
                // position is a group start, so sections holds a non-null letter there.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide first restarts the delay on each letter change, so the
                // overlay stays up while the finger keeps moving.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }

        }
    }

    /**
     * 设置overlay不可见
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            // Hides with GONE, whereas initOverlay started it INVISIBLE; either way the window
            // stays attached until onDestroy.
            overlay.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the window added in initOverlay before the activity goes away; a view left in
        // WindowManager after its activity is destroyed is reported as a leaked window.
        windowManager.removeView(overlay);
        super.onDestroy();
    }

    private void getAllCity() {
        // Shows the loading dialog before the request; onResponse hides it and rebuilds the list.
        showLoadingDialog();
        OkHttpUtils
                .get()
                .url("https://api.cityservice.example/region/allcity")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(CityActivity.this, new OkHttpCallBack.PostCeachTaskCallBack(CityActivity.this, "") {
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        // Dismissed before parsing, so the dialog goes away even if parsing below
                        // throws.
                        hideLoadingDialog();
                        // A fresh list on each response, so a later response replaces the rows
                        // rather than appending to them.
                        CityActivity.this.names = new ArrayList<CityModel>();
                        // The data.list object holds one entry per initial letter, each with a
                        // number count and a list array of objects carrying name and city_id.
                        JSONObject array = response.getJsonData().optJSONObject("data").optJSONObject("list");
                        // Each block copies one letter's cities in server order and tags them with
                        // that letter as NameSort. The blocks run in a fixed sequence that becomes
                        // the list order, and so the order of groups and alphaIndexer positions:
                        // if the A block adds 2 cities, the first B city lands at index 2. A
                        // letter is skipped when its number is 0 or absent, since optInt then
                        // returns 0.
                        if (array.optJSONObject("A").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("A").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("A").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("A");
                                cityModel.setCityCode(array.optJSONObject("A").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("B").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("B").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("B").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("B");
                                cityModel.setCityCode(array.optJSONObject("B").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("C").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("C").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("C").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("C");
                                cityModel.setCityCode(array.optJSONObject("C").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("D").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("D").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("D").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("D");
                                cityModel.setCityCode(array.optJSONObject("D").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("E").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("E").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("E").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("E");
                                cityModel.setCityCode(array.optJSONObject("E").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("F").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("F").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("F").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("F");
                                cityModel.setCityCode(array.optJSONObject("F").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("G").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("G").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("G").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("G");
                                cityModel.setCityCode(array.optJSONObject("G").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("H").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("H").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("H").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("H");
                                cityModel.setCityCode(array.optJSONObject("H").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        // Only letters with a block here can produce rows; a letter the server
                        // sends without a matching block, such as one between H and J, is not
                        // read.
                        if (array.optJSONObject("J").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("J").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("J").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("J");
                                cityModel.setCityCode(array.optJSONObject("J").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("K").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("K").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("K").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("K");
                                cityModel.setCityCode(array.optJSONObject("K").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("L").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("L").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("L").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("L");
                                cityModel.setCityCode(array.optJSONObject("L").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("M").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("M").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("M").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("M");
                                cityModel.setCityCode(array.optJSONObject("M").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("N").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("N").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("N").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("N");
                                cityModel.setCityCode(array.optJSONObject("N").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("P").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("P").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("P").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("P");
                                cityModel.setCityCode(array.optJSONObject("P").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("Q").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("Q").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("Q").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("Q");
                                cityModel.setCityCode(array.optJSONObject("Q").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("R").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("R").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("R").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("R");
                                cityModel.setCityCode(array.optJSONObject("R").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        // This T block runs before the S block, so T cities come before S cities
                        // in the list and the T heading appears above the S heading.
                        if (array.optJSONObject("T").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("T").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("T").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("T");
                                cityModel.setCityCode(array.optJSONObject("T").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("S").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("S").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("S").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("S");
                                cityModel.setCityCode(array.optJSONObject("S").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("W").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("W").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("W").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("W");
                                cityModel.setCityCode(array.optJSONObject("W").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("X").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("X").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("X").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("X");
                                cityModel.setCityCode(array.optJSONObject("X").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("Y").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("Y").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("Y").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("Y");
                                cityModel.setCityCode(array.optJSONObject("Y").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        if (array.optJSONObject("Z").optInt("number") > 0) {
                            for (int i = 0; i < array.optJSONObject("Z").optJSONArray("list").length(); i++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setCityName(array.optJSONObject("Z").optJSONArray("list").optJSONObject(i).optString("name"));
                                cityModel.setNameSort("Z");
                                cityModel.setCityCode(array.optJSONObject("Z").optJSONArray("list").optJSONObject(i).optString("city_id"));
                                CityActivity.this.names.add(cityModel);
                            }
                        }
                        // Builds a new ListAdapter from names, which also refreshes the letter
                        // index the side bar uses.
                        setAdapter(CityActivity.this.names);
                    }
                }, OkHttpCallBack.CacheMode.ONLY_CACHE);
    }

    private void locationCity() {
        showLoadingDialog();
        // Starts one location request through LbsMapLocation and updates the locate header from
        // its callbacks; both callbacks hide the shared dialog.
        LbsMapLocation lbsMapLocation = new LbsMapLocation(CityActivity.this);
        lbsMapLocation.initLocation();
        lbsMapLocation.onLocationEnd(new LbsMapLocation.onLocationEnd() {
            @Override
            public void getMyPositionOK(double getLatitude, double getLongitude, String adress, AMapLocation location) {
                hideLoadingDialog();
                //定位成功
                city_locating_progress.setVisibility(View.GONE);
                city_locate_success_img.setVisibility(View.VISIBLE);
                mCity = location.getCity();
                city_locate_state.setText(mCity);
                // These fields feed getCityCode, which the locate row's button calls.
                mLatitude = getLatitude;
                mLongitude = getLongitude;
                String adCode = location.getAdCode();
                // Keeps the first four characters of the area code and appends two zeros, so an
                // adCode of 123456 becomes 123400. An adCode shorter than four characters would
                // make substring throw.
                mCityCode = adCode.substring(0, 4) + "00";
                // Saves the located city under the same preference key the manual choices use, so
                // the latest of either wins.
                Setting.Save2SharedPreferences(CityActivity.this, "city", mCity);
            }

            @Override
            public void getMyPositionFailed(String Result) {
                // The spinner is left as it was and the stored location fields keep their previous
                // values, so the locate button still returns those.
                ToastUtil.toast2_bottom(CityActivity.this, "定位失败,"+Result);
                city_locate_state.setText("重新定位");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Returns the located city with result code 999 and closes. Coordinates travel as strings, as
     * on every other path here; before a successful fix they are 0.0 and the name and code are
     * empty.
     */
    private void getCityCode() {
        Intent intent = new Intent();
        intent.putExtra("cityName", mCity);
        intent.putExtra("cityCode", mCityCode);
        intent.putExtra("Latitude", String.valueOf(mLatitude));
        intent.putExtra("Longitude", String.valueOf(mLongitude));
        setResult(999, intent);
        finish();
    }

    public void showLoadingDialog() {
        // Skips show when already showing, so the two startup tasks don't open it twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog is not showing, so each callback can call it without
        // checking first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only calls through to the superclass; nothing in this activity is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only calls the superclass as well; the overlay window stays attached until onDestroy removes
     * it.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
