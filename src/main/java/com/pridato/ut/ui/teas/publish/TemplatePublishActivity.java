/*
 * Fills in and submits a gathering that is based on a chosen template. The template id and image
 * come from the launching intent, the organiser name is prefilled from the user-info endpoint, and
 * the last chosen place is restored from shared preferences. Start and end times come from a date
 * picker that keeps both times no earlier than now and in order. The place comes back from the
 * address chooser through onActivityResult, which also saves it for next time. submitTea checks
 * the fields in a fixed order, posts the form, and on success stores the returned id and moves to
 * the success screen.
 */
package com.pridato.ut.ui.teas.publish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.DatePicker;
import com.pridato.ut.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds its own screen with AppCompatActivity and ButterKnife rather than the app's base
 * activity, so window setup, binding and EventBus registration are all done in onCreate.
 */
public class TemplatePublishActivity extends AppCompatActivity {

    /**
     * Static reference to the most recently created instance. It is set in onCreate and
     * cleared in onDestroy.
     */
    public static TemplatePublishActivity mTemplatePublishActivity;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_template)
    ImageView ivTemplate;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    private int id = 0;//模版id

    /**
     * These location fields come either from the saved preference string or from the address
     * chooser result. submitTea sends them as form parameters.
     */
    private String province_id;
    private String city_id;
    private String latitude;
    private String longitude;
    /**
     * A value of -1 means that time has not been picked yet. mDateValue holds the current time,
     * read each time the picker opens, and serves as the lower bound.
     */
    private long mDateValue, mStartDateValue = -1, mEndDateValue = -1;
    private String mAddressName = "";
    /**
     * Full date-time strings sent to the server. The matching text views show only hour:minute, so
     * the date part lives only here.
     */
    private String mStartTime, mEndTime;

    private LoadingDialog loadingDialog;
    /**
     * This is the application context, not the activity. It is used for Glide, toasts and the
     * address chooser intent.
     */
    protected Context mContext;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, so this order
        // is fixed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = getApplicationContext();
        setContentView(R.layout.acty_tea_template);
        // Binding has to happen before initData, which writes to ivTemplate and tvAddress.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTemplatePublishActivity = this;
        loadingDialog = new LoadingDialog(this);
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The template id falls back to 0 when the extra is absent. It is later sent as
        // templet_id.
        id = bundle.getInt("id", 0);
        Glide.with(mContext)
                .load(bundle.getString("img_url"))
                .crossFade()
                .into(ivTemplate);

        SharedPreferences addressPref = getSharedPreferences(
                "ut_first_address", MODE_PRIVATE);
        // The stored value is five pipe-separated parts in the order written by onActivityResult:
        // address, province id, city id, latitude, longitude.
        mAddressName = addressPref.getString("", "");
        if (!mAddressName.isEmpty()) {
            // The pipe is escaped because split takes a regex, in which a bare | would match the
            // empty string. For example, "A|1|2|3|4" yields five parts, indexed 0 to 4 below.
            String[] strArray = mAddressName.split("\\|");
            // An empty address part leaves the layout's text in place, but the ids and coordinates
            // are still restored.
            if (!strArray[0].isEmpty()) tvAddress.setText(strArray[0]);
            province_id = strArray[1];
            city_id = strArray[2];
            latitude = strArray[3];
            longitude = strArray[4];
        }
        getUserInfo();
    }

    private void getUserInfo() {
        // Sends the saved token as a query parameter. On ret "0" the name field is filled in; any
        // other response leaves it unchanged.
        OkHttpUtils
                .get()
                .url("https://api.publisher.example/user/show?")
                .addParams("token", BaseApplication.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                UserInfoBean mUserInfoBean = new Gson().fromJson(jsonObject.getString("data"), UserInfoBean.class);
                                edName.setText(mUserInfoBean.getName());
                                // This moves the cursor to the end of the prefilled name so the
                                // user can keep typing.
                                edName.setSelection(edName.getText().length());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_address, R.id.iv_back, R.id.btn_publish})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_address:
                intent = new Intent(mContext, ChooseAddressActivity.class);
                // Request code 101 is sent, but onActivityResult ignores the request code and acts
                // only on result code 1.
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time:
                showDataControls("开始时间", true);
                break;
            case R.id.tv_end_time:
                showDataControls("结束时间", false);
                break;
            case R.id.btn_publish:
                submitTea();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the chooser updates the place. A cancel or any other code leaves
        // the previous address and ids in place.
        switch (resultCode) {
            case 1:
                tvAddress.setText(data.getStringExtra("address"));
                province_id = data.getStringExtra("province_id");
                city_id = data.getStringExtra("city_id");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");

                //第一次选择地址
                SharedPreferences address = getSharedPreferences("ut_first_address", MODE_PRIVATE);
                SharedPreferences.Editor mEditor = address.edit();
                // The joined string follows the same field order that initData's split expects, so
                // the two must change together.
                String address_name = data.getStringExtra("address") + "|" + data.getStringExtra("province_id") + "|" + data.getStringExtra("city_id") + "|" + data.getStringExtra("latitude") + "|" + data.getStringExtra("longitude");
                mEditor.putString("", address_name);
                // commit writes synchronously, so the saved place is on disk before the next
                // screen can read it.
                mEditor.commit();
                break;
        }
    }


    /**
     * The checks run in a fixed order (name, title, start, end, place), and only the first failing
     * one shows a toast. The request is sent only when all five are non-empty.
     */
    private void submitTea() {
        String title = edTitle.getText().toString();
        String name = edName.getText().toString();
        String start_time = tvStartTime.getText().toString();
        String end_time = tvEndTime.getText().toString();
        String address = tvAddress.getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (title.isEmpty()) {
            Toast.makeText(mContext, "主题不能为空", Toast.LENGTH_SHORT).show();
        } else if (start_time.isEmpty()) {
            Toast.makeText(mContext, "请选择开始时间", Toast.LENGTH_SHORT).show();
        } else if (end_time.isEmpty()) {
            Toast.makeText(mContext, "请选择结束时间", Toast.LENGTH_SHORT).show();
        } else if (address.isEmpty()) {
            Toast.makeText(mContext, "请选择地点", Toast.LENGTH_SHORT).show();
        } else {
            loadingDialog.show();
            PostFormBuilder builder = OkHttpUtils.post().url("https://api.publisher.example/event/templetCreate");
            builder.headers(BaseApplication.getHeaders())
                    .addParams("templet_id", id + "")
                    .addParams("name", name)
                    .addParams("title", title)
                    .addParams("start_time", UnixUtils.date2TimeStamp(mStartTime, "yyyy-MM-dd HH:mm"))
                    .addParams("end_time", UnixUtils.date2TimeStamp(mEndTime,"yyyy-MM-dd HH:mm"))
                    .addParams("province_id", province_id)
                    .addParams("city_id", city_id)
                    .addParams("address", address)
                    .addParams("longitude", longitude)
                    .addParams("latitude", latitude)
                    .addParams("published", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                            Toast.makeText(mContext, "发布失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadingDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // On success the returned data is saved as release_id, and the
                                // success fragment of FourLevelActivity is opened. This screen
                                // then finishes, so Back does not return to the filled form.
                                if (jsonObject.getString("ret").equals("0")) {
                                    SPUtils.put(TemplatePublishActivity.this, "release_id", jsonObject.optString("data"));
                                    Intent intent = new Intent(TemplatePublishActivity.this, FourLevelActivity.class);
                                    intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_TEMP_RELEASE_SUCCESS);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // On a non-zero ret the server's msg is shown and the form
                                    // stays open for another try.
                                    ToastUtil.show(TemplatePublishActivity.this, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * 选择时间
     *
     * @param title
     */
    private void showDataControls(String title, final boolean isStartTime) {
        // 处理当前的年月日
        Calendar calendar = Calendar.getInstance();
        // The current date and time are read once per picker opening. They are used both for the
        // initial selection and as the "now" bound.
        final int cYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so January's 0 becomes 1 here to match the picker's
        // 1-based months.
        final int cMonth = calendar.get(Calendar.MONTH) + 1;
        final int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        final int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        final int cMinute = calendar.get(Calendar.MINUTE);

        // The seconds are fixed at 00, so "now" has minute precision. Picking the current minute
        // therefore passes the start and end checks.
        mDateValue = UnixUtils.date2Timestamp(cYear + "-" + cMonth + "-" + cDay + " " + cHour + ":" + cMinute + ":00");

        DatePicker picker = new DatePicker(this, 0);
        // Years run from 1970 up to ten years after the current year.
        picker.setRange(1970, cYear + 10);// 年份范围
        picker.setTitleText(title);
        picker.setTextSize(18);
        picker.setSelectedItem(cYear, cMonth, cDay, cHour, cMinute);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute) {
                // The timestamp is built from the picker's raw strings, before the leading zeros
                // are stripped below, so the comparisons do not depend on that stripping.
                long time = UnixUtils.date2Timestamp(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");

                LogUtils.sf("Time:" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");

                // Only a single leading zero is removed: month "07" becomes "7", while "10" and
                // "12" are kept. The same applies to the day below.
                if (month.subSequence(0, 1).equals("0")) {
                    month = month.subSequence(1, 2).toString();
                }
                if (day.subSequence(0, 1).equals("0")) {
                    day = day.subSequence(1, 2).toString();
                }
                // A start time must be no earlier than now and, once an end is set, no later than
                // it. An end time must be no earlier than now and, once a start is set, no earlier
                // than it. A rejected pick shows a toast and keeps the old value.
                if (isStartTime) {
                    if (mDateValue > time) {
                        Toast.makeText(TemplatePublishActivity.this, "开始时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mEndDateValue != -1 && mEndDateValue < time) {
                        Toast.makeText(TemplatePublishActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mStartDateValue = time;
                        // Only hour:minute is displayed, while the date part goes into mStartTime
                        // for submission.
                        tvStartTime.setText(hour + ":" + minute);
                        mStartTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    }
                } else {
                    if (mDateValue > time) {
                        Toast.makeText(TemplatePublishActivity.this, "结束时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mStartDateValue != -1 && time < mStartDateValue) {
                        Toast.makeText(TemplatePublishActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mEndDateValue = time;
                        mEndTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        tvEndTime.setText(hour + ":" + minute);
                    }
                }
            }
        });
        picker.show();
    }


    /**
     * POSTING delivers the event on whichever thread posts it. Of all string events, only this one
     * message is acted on, and it only writes a log line.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg) {
        if (msg.equals("重置发布数据")) {
            LogUtils.sf("重置发布数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the registration in onCreate, so the bus no longer
        // holds this finished instance.
        EventBus.getDefault().unregister(this);
        // A newer instance may already have replaced the static reference. The check keeps this
        // older instance from clearing it.
        if (mTemplatePublishActivity == this) {
            mTemplatePublishActivity = null;
        }
    }
}
