/*
 * Collects a new event's images, tag, title, content, start and end time, place, head count, cost
 * and refund rule, checks them and posts them to the server. Picking images asks for camera and
 * storage permissions from Android M on, opens a gallery and uploads the picks in one batch; the
 * first returned URL becomes the cover and the rest form the album JSON array. Place and refund
 * rule come back through onActivityResult, keyed by result code. Times come from a date picker
 * that checks each pick against the current time and the other end of the range. submitTea reads
 * the fields and the upload state, validates them in a fixed order and, once the server accepts,
 * stores release_id and opens the success fragment.
 */
package com.pridato.ut.ui.teas.publish;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.xlibrary.weixinPic.imageloager.GalleryActivity;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.pridato.ut.R;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.utils.FileUtil;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.SoftKeyboardStateHelper;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.DatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布新趣约（自由发布）：封面和相册、标签、标题、内容、起止时间、地点、人数、费用、退款规则。
 * 发布成功后打开发布成功页，由它关闭本界面。
 */
public class TeaPublishActivity extends BaseActivity {

    /**
     * Root view watched for the soft keyboard, and the anchor for the snackbar shown when
     * permissions are denied.
     */
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.tv_title_bar)
    TextView mTitleBar;
    @BindView(R.id.iv_one_img)
    ImageView ivOneImg;
    /**
     * Placeholder text over the cover; hidden once an uploaded cover is loaded into ivOneImg.
     */
    @BindView(R.id.tv_one_img)
    TextView tvOneImg;
    @BindView(R.id.choose_pic_layout)
    FrameLayout choosePicLayout;
    @BindView(R.id.iv_two_img)
    ImageView ivTwoImg;
    @BindView(R.id.iv_three_img)
    ImageView ivThreeImg;
    /**
     * cate1 to cate7 are sent as cate_id 1 to 7 by their position in the listener's array; cate8
     * is sent as 0.
     */
    @BindView(R.id.cate_1)
    RadioButton cate1;
    @BindView(R.id.cate_2)
    RadioButton cate2;
    @BindView(R.id.cate_3)
    RadioButton cate3;
    @BindView(R.id.cate_4)
    RadioButton cate4;
    @BindView(R.id.cate_5)
    RadioButton cate5;
    @BindView(R.id.cate_6)
    RadioButton cate6;
    @BindView(R.id.cate_7)
    RadioButton cate7;
    @BindView(R.id.cate_8)
    RadioButton cate8;
    @BindView(R.id.radio_group_cate)
    RadioGroup radioGroupCate;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_people)
    EditText tvPeople;
    @BindView(R.id.tv_cost)
    EditText tvCost;
    @BindView(R.id.tv_drawback)
    TextView tvDrawback;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Shown in place of the tag group after cate8 is checked; its back button (iv_return_left)
     * brings the group back.
     */
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.iv_return_left)
    ImageView mReturnLeft;
    /**
     * Made visible when an upload returns at least two images.
     */
    @BindView(R.id.left_image)
    LinearLayout mleftImgage;

    /**
     * 发布成功页据此关闭本界面
     */
    public static TeaPublishActivity mTeaPublishActivity;

    //打开时间选择器时的当前时间
    private long mDateValue;
    /**
     * -1 means no start chosen yet; otherwise it holds the picked start as returned by
     * UnixUtils.date2Timestamp, which the end check compares against.
     */
    private long mStartDateValue = -1;
    private long mEndDateValue = -1;
    /**
     * Full end date and time text; tvEndTime shows only hour:minute, so submitTea converts this
     * string rather than the label.
     */
    private String mEndTime = "";

    private SoftKeyboardStateHelper softKeyboardStateHelper;
    //当前标签，"其他" 的 id 为 0
    private String mCate = "";
    /**
     * Sent as cate_id; paired with mCate, which stays empty until a tag is checked and blocks
     * submission while empty.
     */
    private int mCateId = 0;

    //已上传的封面和相册（JSON 数组）
    private String mPosters = "";
    private String mAlbums = "[]";

    //定位区域
    private String province_id;
    /**
     * These and province_id stay null until onActivityResult sees result code 1; submitTea sends
     * them as they are.
     */
    private String city_id;
    private String latitude;
    private String longitude;
    /**
     * Refund rule id sent as drawback; its default goes with the initial label set in initView
     * until onActivityResult sees result code 2.
     */
    private String drawback_id = "1";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setText("发布新趣约");
        // Stored statically so the success page can finish this screen; onDestroy clears it.
        mTeaPublishActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older instance does
        // not wipe a newer one's reference.
        if (mTeaPublishActivity == this) {
            mTeaPublishActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_tea_publish;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // Label shown for the default drawback_id until a refund rule is chosen.
        tvDrawback.setText("不支持退款");
        radioGroupCate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The array index gives the id: cate1 maps to 1 and cate7 to 7; cate8 is checked
                // separately because it maps to 0 and also swaps the tag group for the title bar.
                RadioButton[] cates = {cate1, cate2, cate3, cate4, cate5, cate6, cate7};
                for (int i = 0; i < cates.length; i++) {
                    if (cates[i].getId() == checkedId) {
                        mCate = cates[i].getText().toString();
                        mCateId = i + 1;
                        return;
                    }
                }
                if (checkedId == R.id.cate_8) {
                    mCate = cate8.getText().toString();
                    mCateId = 0;
                    setShowOrHide(1);
                }
            }
        });

        // Listens on the root layout for the soft keyboard opening and closing, to resize the
        // remark box.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(mRootLayout);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                String _re = etRemark.getText().toString();
                // With the keyboard open the remark box becomes multi-line and top-aligned, and
                // the caret is put back at the end of its text.
                etRemark.setSingleLine(false);
                etRemark.setGravity(Gravity.TOP);
                etRemark.setSelection(_re.length());
            }

            @Override
            public void onSoftKeyboardClosed() {
                String _re = etRemark.getText().toString();
                // With the keyboard closed it folds back to one line ending in an ellipsis, again
                // with the caret at the end.
                etRemark.setMinLines(1);
                etRemark.setSingleLine(true);
                etRemark.setEllipsize(TextUtils.TruncateAt.END);
                etRemark.setSelection(_re.length());
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * 0：显示标签选择；1：隐藏标签选择，显示标题栏（可点返回重新选择）
     */
    private void setShowOrHide(int hide) {
        // Any value other than 0 hides the tag group and shows the title bar.
        if (hide == 0) {
            mTitleLayout.setVisibility(View.GONE);
            radioGroupCate.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
            radioGroupCate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_address, R.id.tv_start_time, R.id.tv_end_time, R.id.choose_pic_layout, R.id.iv_return_left, R.id.tv_drawback, R.id.tv_look, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // The address comes back through onActivityResult under result code 1; request
                // code 101 is not consulted there.
                startActivityForResult(new Intent(mContext, ChooseAddressActivity.class), 101);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.tv_start_time:
                showDataControls("开始时间", true);
                break;
            case R.id.tv_end_time:
                showDataControls("结束时间", false);
                break;
            case R.id.choose_pic_layout:
                // From Android M the three permissions are requested at run time and the gallery
                // opens from requestSdcardSuccess; on older versions they are granted at install,
                // so the gallery opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(TeaPublishActivity.this, 9090, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    toUploadAlbums();
                }
                break;
            case R.id.iv_return_left:
                // Shows the tag group again so another tag can be picked; mCate and mCateId keep
                // the old values until a different button is checked.
                setShowOrHide(0);
                break;
            case R.id.tv_drawback:
                // The chosen rule returns under result code 2.
                startActivityForResult(new Intent(mContext, ChooseDrawBackActivity.class), 102);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.tv_look:
                // The template screen is started without waiting for a result.
                startActivity(new Intent(mContext, ChooseTemplateActivity.class));
                break;
            case R.id.tv_submit:
                submitTea();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: RESULT_OK carries the gallery's picked paths, 1
        // carries the address extras and 2 the refund rule extras.
        switch (resultCode) {
            case RESULT_OK:
                List<String> paths = data.getStringArrayListExtra("path");
                // A missing or empty path list starts no upload and leaves the earlier images in
                // place.
                if (paths != null && paths.size() > 0) {
                    // 按选择顺序上传，第一张作封面
                    List<String> names = new ArrayList<>();
                    Map<String, File> files = new HashMap<>();
                    for (String src : paths) {
                        File file = new File(src);
                        // Each name comes from FileUtil.uploadName, given the names already in the
                        // map; names keeps the pick order, which the HashMap does not.
                        String name = FileUtil.uploadName(files, file);
                        names.add(name);
                        files.put(name, file);
                    }
                    uploadImages(files, names);
                }
                break;
            case 1:
                // Sets the visible address and the location ids and coordinates that submitTea
                // sends alongside it.
                tvAddress.setText(data.getStringExtra("address"));
                province_id = data.getStringExtra("province_id");
                city_id = data.getStringExtra("city_id");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                break;
            case 2:
                tvDrawback.setText(data.getStringExtra("drawback"));
                drawback_id = data.getStringExtra("drawback_id");
                break;
        }
    }

    private void submitTea() {
        String title = etTitle.getText().toString();
        String event_content = etRemark.getText().toString();
        String start_time = tvStartTime.getText().toString();
        String end_time = tvEndTime.getText().toString();
        String address = tvAddress.getText().toString();
        String people = tvPeople.getText().toString();
        String cost = tvCost.getText().toString();

        // Checks run in this order and only the first failure is shown; people is the one field
        // allowed to be empty.
        if (mPosters.isEmpty()) {
            ToastUtil.show(mContext, "必须先上传图片");
        } else if (mCate.isEmpty()) {
            Toast.makeText(mContext, "请选择标签", Toast.LENGTH_SHORT).show();
        } else if (title.isEmpty()) {
            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
        } else if (event_content.isEmpty()) {
            Toast.makeText(mContext, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (start_time.isEmpty()) {
            Toast.makeText(mContext, "请选择开始时间", Toast.LENGTH_SHORT).show();
        } else if (end_time.isEmpty()) {
            Toast.makeText(mContext, "请选择结束时间", Toast.LENGTH_SHORT).show();
        } else if (address.isEmpty()) {
            Toast.makeText(mContext, "请选择地点", Toast.LENGTH_SHORT).show();
        } else if (cost.isEmpty()) {
            Toast.makeText(mContext, "费用不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (people.isEmpty()) {
                // An empty head count is sent as 0.
                people = "0";
            }
            // The loading dialog is hidden in both the error and the response callback.
            showLoadingDialog();
            // Start is converted from the label text and end from mEndTime, both parsed as
            // yyyy-MM-dd HH:mm; location values are sent as stored by onActivityResult.
            OkHttpUtils.post()
                    .url("https://api.app.example/event/create")
                    .headers(BaseApplication.getHeaders())
                    .addParams("posters", mPosters)
                    .addParams("albums", mAlbums)
                    .addParams("cate_id", mCateId + "")
                    .addParams("title", title)
                    .addParams("event_content", event_content)
                    .addParams("start_time", UnixUtils.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm"))
                    .addParams("end_time", UnixUtils.date2TimeStamp(mEndTime, "yyyy-MM-dd HH:mm"))
                    .addParams("province_id", province_id)
                    .addParams("city_id", city_id)
                    .addParams("address", address)
                    .addParams("longitude", longitude)
                    .addParams("latitude", latitude)
                    .addParams("people_number", people)
                    .addParams("cost", cost)
                    .addParams("drawback", drawback_id)
                    .addParams("published", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoadingDialog();
                            ToastUtil.show(mContext, "网络出错,请重试!");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideLoadingDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // ret "0" means success; a missing ret or a body that is not JSON
                                // throws JSONException and shows the generic failure toast.
                                if (jsonObject.getString("ret").equals("0")) {
                                    // 发布成功页按 release_id 取分享信息
                                    SPUtils.put(TeaPublishActivity.this, "release_id", jsonObject.optString("data"));
                                    Intent intent = new Intent(TeaPublishActivity.this, FourLevelActivity.class);
                                    intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_RELEASE_SUCCESS);
                                    startActivity(intent);
                                } else {
                                    // Any other ret shows the server's msg and leaves the form as
                                    // it is.
                                    ToastUtil.show(TeaPublishActivity.this, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.show(mContext, "发布失败,请重试!");
                            }
                        }
                    });
        }
    }

    /**
     * Opens a date-time picker preset to now and validates the pick against now and against the
     * other end of the range before storing it.
     */
    private void showDataControls(final String title, final boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        final int cYear = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 gives the 1 to 12 month that the picker and the
        // date text use.
        final int cMonth = calendar.get(Calendar.MONTH) + 1;
        final int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        final int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        final int cMinute = calendar.get(Calendar.MINUTE);

        // The current time, truncated to the minute, is the lower bound for both start and end; it
        // is recomputed each time the picker opens.
        mDateValue = UnixUtils.date2Timestamp(cYear + "-" + cMonth + "-" + cDay + " " + cHour + ":" + cMinute + ":00");

        DatePicker picker = new DatePicker(this, 0);
        // Years offered run from 1970 to ten years after the current year.
        picker.setRange(1970, cYear + 10);
        picker.setTitleText(title);
        picker.setTextSize(18);
        picker.setSelectedItem(cYear, cMonth, cDay, cHour, cMinute);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute) {
                long time = UnixUtils.date2Timestamp(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                if (isStartTime) {
                    // Example: with start at 10:00 and end at 12:00 on the same day, a new start
                    // of 13:00 is refused because it falls after the end, while 11:00 is kept.
                    if (mDateValue > time) {
                        Toast.makeText(TeaPublishActivity.this, "开始时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mEndDateValue != -1 && mEndDateValue < time) {
                        Toast.makeText(TeaPublishActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mStartDateValue = time;
                        tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                } else {
                    if (mDateValue > time) {
                        Toast.makeText(TeaPublishActivity.this, "结束时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mStartDateValue != -1 && time < mStartDateValue) {
                        Toast.makeText(TeaPublishActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mEndDateValue = time;
                        mEndTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        // The label shows only hour:minute while mEndTime keeps the full text.
                        tvEndTime.setText(hour + ":" + minute);
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * 批量上传图片；names 为选择顺序，第一张作封面，其余作相册
     */
    private void uploadImages(Map<String, File> files, final List<String> names) {
        ToastUtil.show(mContext, "图片上传中...");
        // Sends all files as image[] parts with category events, with 300000 ms (five minutes)
        // write, read and connect timeouts.
        OkHttpUtils.post()
                .url("https://api.app.example/image/uploadBatch")
                .headers(BaseApplication.getHeaders())
                .addParams("category", "events")
                .files("image[]", files)
                .build()
                .writeTimeOut(300000)
                .readTimeOut(300000)
                .connTimeOut(300000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error nothing changes; any earlier cover and album stay as
                        // they were.
                        ToastUtil.show(mContext, "网络出错,请重新上传!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-zero ret shows the server's msg and keeps the earlier upload
                            // state.
                            if (!jsonObject.getString("ret").equals("0")) {
                                ToastUtil.show(mContext, jsonObject.optString("msg"));
                                return;
                            }
                            JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                            Map<String, String> urls = new HashMap<>();
                            // Maps each returned originalName to its url, so results can be
                            // matched to the names sent.
                            for (int i = 0; i < list.length(); i++) {
                                urls.put(list.getJSONObject(i).getString("originalName"), list.getJSONObject(i).getString("url"));
                            }
                            List<String> imageUrls = new ArrayList<>();
                            // Restores pick order from names and skips names the server did not
                            // return. Example: picks a, b and c with only a and c returned give
                            // [urlA, urlC], so urlC is the single album entry and ivThreeImg is
                            // hidden.
                            for (String name : names) {
                                if (urls.containsKey(name)) {
                                    imageUrls.add(urls.get(name));
                                }
                            }
                            // No matching name leaves the previous cover and album in place.
                            if (imageUrls.isEmpty()) {
                                return;
                            }
                            // A successful upload replaces the previous cover and album entirely
                            // rather than adding to them.
                            mPosters = imageUrls.get(0);
                            tvOneImg.setVisibility(View.GONE);
                            GlideLoaderHelper.getInstance().loadUrlImage(mContext, mPosters, ivOneImg);
                            JSONArray albums = new JSONArray();
                            for (int i = 1; i < imageUrls.size(); i++) {
                                albums.put(imageUrls.get(i));
                            }
                            mAlbums = albums.toString();
                            // At most two album images are previewed; with a single URL both
                            // preview views are hidden.
                            ivTwoImg.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
                            ivThreeImg.setVisibility(imageUrls.size() > 2 ? View.VISIBLE : View.GONE);
                            if (imageUrls.size() > 1) {
                                mleftImgage.setVisibility(View.VISIBLE);
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext, imageUrls.get(1), ivTwoImg);
                            }
                            if (imageUrls.size() > 2) {
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext, imageUrls.get(2), ivThreeImg);
                            }
                            ToastUtil.show(mContext, "图片上传成功");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "图片上传失败,请重新上传!");
                        }
                    }
                });
    }

    @PermissionGrant(9090)
    public void requestSdcardSuccess() {
        toUploadAlbums();
    }

    @PermissionDenied(9090)
    public void requestSdcardFailed() {
        // The snackbar stays until acted on; its button repeats request code 9090, so the result
        // comes back to these same two methods.
        SnackbarUtil.showNoDisMiss(mRootLayout, "获取相机权限失败", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissions.requestPermissions(TeaPublishActivity.this, 9090, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions hands the result to the proxy, which calls requestSdcardSuccess or
        // requestSdcardFailed for request code 9090.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void toUploadAlbums() {
        // Opens the image gallery with crop settings; the picked paths come back to
        // onActivityResult under RESULT_OK.
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("size", 3);
        // The 1.6 to 1 crop ratio matches the 984 by 612 output size, since 984 / 612 is about
        // 1.61; type and size are read by GalleryActivity.
        intent.putExtra("picx", 1.6f);
        intent.putExtra("picy", 1f);
        intent.putExtra("picwidth", 984);
        intent.putExtra("picheight", 612);
        // Request code 0 is not checked on return; the result is recognised by RESULT_OK and its
        // path extra.
        startActivityForResult(intent, 0);
    }
}
