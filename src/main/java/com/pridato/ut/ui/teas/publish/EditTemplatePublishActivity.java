/*
 * Loads an event by id and fills an edit form with its name, title, times, address and background
 * picture, then posts the edited values back to the server. initData reads the event id and
 * published flag from the launching intent and calls loadData, whose response setData copies into
 * fields and views. Start and end times change through a date picker that checks them against the
 * current time and each other, and the address through ChooseAddressActivity, whose result arrives
 * in onActivityResult. submitTea validates the visible fields, sends the request and on success
 * opens FourLevelActivity and closes this screen.
 */
package com.pridato.ut.ui.teas.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.DatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTemplatePublishActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.iv_template)
    ImageView ivTemplate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    /**
     * Template id from the loaded event, sent back as templet_id. It stays 0 if loading never
     * succeeds.
     */
    private int temp_id = 0;
    /**
     * Current time, to the minute, captured each time the picker opens; picked times earlier than
     * it are rejected.
     */
    private long mDateValue;
    /**
     * Picked or loaded start and end as timestamps, used only for ordering checks in the picker. A
     * value of -1 means not yet set, which skips the check against the other end.
     */
    private long mStartDateValue = -1;
    private long mEndDateValue = -1;

    /**
     * Full date-and-time strings without seconds. submitTea parses them with the pattern
     * yyyy-MM-dd HH:mm, while the text views show only hour and minute.
     */
    private String mStartTime, mEndTime;
    private String area_id = "0";
    private String province_id, city_id;
    private String latitude, longitude;
    private String mImgUrl;
    private String mEvent_id = "0";
    /**
     * Taken from the launching intent and sent back unchanged with the edit.
     */
    private String published;

    private TeaDatingDetailBean mTeaDatingDetailBean = new TeaDatingDetailBean();

    /**
     * Lets other code reach the open screen; because it holds the activity, onDestroy clears it.
     */
    public static EditTemplatePublishActivity mTemplatePublishActivity;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The base setup runs first, then the toolbar is created and hidden. Registering with
        // EventBus relies on the @Subscribe method below, since EventBus refuses to register an
        // object that has none.
        super.init(savedInstanceState);
        initToolBar();
        hideToolBar();
        EventBus.getDefault().register(this);
        mTemplatePublishActivity = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_tea_template;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // mEvent_id is also the event_id sent by submitTea and the release_id passed on after a
        // successful save.
        mEvent_id = getIntent().getStringExtra("event_id");
        published = getIntent().getStringExtra("published");

        loadData(mEvent_id);
    }

    /**
     * 获取网络数据
     */
    private void loadData(String id) {
        // Both callbacks hide the dialog, so a failed request leaves no spinner but shows no
        // message either.
        showLoadingDialog();
        String url = "https://api.teaparty.example/event/detail/" + id;
        OkHttpUtils.get()
                .url(url)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // ret is compared as a string. For "10" the user is sent to
                            // EntranceActivity and this screen finishes, while "0" leads to
                            // parsing the data object.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, EntranceActivity.class);
                                startActivity(intent);
                                finish();

                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                // Gson maps the data object onto TeaDatingDetailBean, replacing
                                // the empty bean created with the activity. Malformed JSON in the
                                // outer response falls into the JSONException catch and leaves the
                                // form unfilled.
                                mTeaDatingDetailBean = gson.fromJson(jsonObject.getString("data"), TeaDatingDetailBean.class);
                                LogUtils.sf("mTeaDatingDetailBean:" + mTeaDatingDetailBean.toString());
                                setData(mTeaDatingDetailBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the loaded event into fields and views. Each time is kept three ways: hour-and-minute
     * text on screen, a full date string for submitTea, and a timestamp for the picker's order
     * checks.
     */
    private void setData(TeaDatingDetailBean teaDatingDetailBean) {
        temp_id = teaDatingDetailBean.getTemplet_id();
        mImgUrl = teaDatingDetailBean.getBackground();
        Glide.with(mContext).load(mImgUrl)
                .crossFade()
                .into(ivTemplate);

        // Name and title are only written when non-empty; setSelection puts the cursor after the
        // last character.
        if (!teaDatingDetailBean.getName().isEmpty()) {
            edName.setText(teaDatingDetailBean.getName());
            edName.setSelection(teaDatingDetailBean.getName().length());
        }
        if (!teaDatingDetailBean.getTitle().isEmpty()) {
            edTitle.setText(teaDatingDetailBean.getTitle());
            edTitle.setSelection(teaDatingDetailBean.getTitle().length());
        }
        tvStartTime.setText(UnixUtils.timestampGetHourMinute(teaDatingDetailBean.getStart_time()));
        mStartTime = UnixUtils.timestamp2String3(teaDatingDetailBean.getStart_time());
        mEndTime = UnixUtils.timestamp2String3(teaDatingDetailBean.getEnd_time());
        // Seconds are appended so date2Timestamp gets the same form the picker passes it; for
        // example, a string ending in "19:30" is parsed as "19:30:00".
        mStartDateValue = UnixUtils.date2Timestamp(mStartTime + ":00");
        mEndDateValue = UnixUtils.date2Timestamp(mEndTime + ":00");

        // The location ids and coordinates are kept, so an edit that does not pick a new address
        // sends the loaded location back.
        province_id = teaDatingDetailBean.getProvince_id();
        city_id = teaDatingDetailBean.getCity_id();
        area_id = teaDatingDetailBean.getArea_id();
        latitude = teaDatingDetailBean.getLatitude();
        longitude = teaDatingDetailBean.getLongitude();
        tvEndTime.setText(UnixUtils.timestampGetHourMinute(teaDatingDetailBean.getEnd_time()));
        tvAddress.setText(teaDatingDetailBean.getAddress());
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_address, R.id.btn_publish, R.id.iv_back})
    public void onClick(View view) {
        // All bound click targets share this method and are told apart by view id; address
        // selection returns through onActivityResult.
        switch (view.getId()) {
            case R.id.tv_start_time:
                showDataControls("开始时间", true);
                break;
            case R.id.tv_end_time:
                showDataControls("结束时间", false);
                break;
            case R.id.tv_address:
                Intent intent = new Intent(mContext, ChooseAddressActivity.class);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.btn_publish:
                submitTea();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries a chosen address. It replaces the displayed text and all five
        // location values together, and any other result keeps the previous location.
        switch (resultCode) {
            case 1:
                tvAddress.setText(data.getStringExtra("address"));
                province_id = data.getStringExtra("province_id");
                city_id = data.getStringExtra("city_id");
                area_id = data.getStringExtra("area_id");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                break;
            default:
                break;
        }
    }

    /**
     * 发布活动
     */
    private void submitTea() {
        // Checks run on the displayed text in the order name, title, start, end, address. Only the
        // first empty one is reported, and nothing is sent until all are filled.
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
            showLoadingDialog();
            // The times sent are the date2TimeStamp results of mStartTime and mEndTime, parsed
            // with the pattern yyyy-MM-dd HH:mm, not the hour-and-minute text shown. templet_id is
            // turned into a string by concatenation.
            OkHttpUtils
                    .post()
                    .url("https://api.teaparty.example/event/templetEdit")
                    .headers(BaseApplication.getHeaders())
                    .addParams("event_id", mEvent_id)
                    .addParams("templet_id", temp_id + "")
                    .addParams("name", name)
                    .addParams("title", title)
                    .addParams("start_time", UnixUtils.date2TimeStamp(mStartTime, "yyyy-MM-dd HH:mm"))
                    .addParams("end_time", UnixUtils.date2TimeStamp(mEndTime, "yyyy-MM-dd HH:mm"))
                    .addParams("province_id", province_id)
                    .addParams("city_id", city_id)
                    .addParams("address", address)
                    .addParams("longitude", longitude)
                    .addParams("latitude", latitude)
                    .addParams("published", published)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoadingDialog();
                            Toast.makeText(mContext, "保存失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideLoadingDialog();
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // On success the event id goes to FourLevelActivity with the
                                // fragment index for a successful template edit, and this screen
                                // finishes; otherwise the server's msg text is shown.
                                if (jsonObject.getString("ret").equals("0")) {
                                    Intent intent = new Intent(EditTemplatePublishActivity.this, FourLevelActivity.class);
                                    intent.putExtra("release_id", mEvent_id);
                                    intent.putExtra("fragment_index", FourLevelActivity.EDIT_TEA_TEMP_RELEASE_SUCCESS);
                                    startActivity(intent);
                                    LogUtils.d("EditTemplatePublishActivity", "release_id:" + mEvent_id);
                                    finish();
                                } else {
                                    ToastUtil.show(EditTemplatePublishActivity.this, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                hideLoadingDialog();
                            }
                        }
                    });
        }
    }

    private void showDataControls(String title, final boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month; March gives 2 + 1
        // = 3.
        int cMonth = (calendar.get(Calendar.MONTH) + 1);
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        int cMinute = calendar.get(Calendar.MINUTE);

        // The lower bound is taken when the picker opens, with seconds set to 00, so a time in the
        // current minute is accepted. Opened at 14:30:45, picking 14:30 gives a time equal to
        // mDateValue, and it passes.
        mDateValue = UnixUtils.date2Timestamp(cYear + "-" + cMonth + "-" + cDay + " " + cHour + ":" + cMinute + ":" + "00");
        DatePicker picker = new DatePicker(this, 0);
        // The picker offers years from 1970 to ten years ahead and starts on the current date and
        // time.
        picker.setRange(1970, cYear + 10);
        picker.setTitleText(title);
        picker.setTextSize(18);
        picker.setSelectedItem(cYear, cMonth, cDay, cHour, cMinute);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute) {
                // time is computed before the zero-stripping below, so it uses the picker's
                // strings unchanged.
                long time = UnixUtils.date2Timestamp(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                LogUtils.sf("Time:" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                // A leading zero is dropped from month and day in mStartTime and mEndTime, so "03"
                // becomes "3"; "12" has no leading zero and stays.
                if (month.subSequence(0, 1).equals("0")) {
                    month = month.subSequence(1, 2).toString();
                }
                if (day.subSequence(0, 1).equals("0")) {
                    day = day.subSequence(1, 2).toString();
                }
                if (isStartTime) {
                    if (mDateValue > time) {
                        Toast.makeText(EditTemplatePublishActivity.this, "开始时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // Equal start and end are allowed, and this check is skipped while
                        // mEndDateValue is still -1.
                        if (mEndDateValue != -1 && mEndDateValue < time) {
                            Toast.makeText(EditTemplatePublishActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            mStartDateValue = time;
                            tvStartTime.setText(hour + ":" + minute);
                            mStartTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        }
                    }

                } else {
                    if (mDateValue > time) {
                        Toast.makeText(EditTemplatePublishActivity.this, "结束时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // Mirror of the start case: an end earlier than the stored start is
                        // rejected, unless no start is set yet.
                        if (mStartDateValue != -1 && time < mStartDateValue) {
                            Toast.makeText(EditTemplatePublishActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            mEndDateValue = time;
                            mEndTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                            tvEndTime.setText(hour + ":" + minute);
                        }
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * 接收eventBus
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
        EventBus.getDefault().unregister(this);
        // The static field is cleared only if it still points here, so destroying an older
        // instance does not wipe a newer one set in its init.
        if (mTemplatePublishActivity == this) {
            mTemplatePublishActivity = null;
        }
    }
}
