/*
 * Lets the user edit an event and either publish it or save it as a draft. On start it requests
 * the tag list that feeds the type picker, and it requests the stored event so the form is
 * prefilled. The user fills the rest through pickers and child screens. Their results come back
 * through onActivityResult, keyed by request codes 101 to 104, and are held in fields until
 * publishEvent validates the form, converts hours to seconds and costs to cents, and posts
 * everything as one multipart request. The isPublish field is shared state: the title watcher and
 * a failed submit set it to 2, and both back paths then ask whether to save before leaving.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.PictureConfig;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.view.pickerview.OptionsPickerView;
import com.ut.third.view.pickerview.TimePickerView;
import com.ut.third.view.sweetalert.SweetAlertDialog;
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.xcricheditor.EditItem;
import com.ut.third.widget.xcricheditor.XCRichEditor;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.CostItemBean;
import com.pridato.ut.app.bean.EventModifyBean;
import com.pridato.ut.app.bean.EventPublishFodderBean;
import com.pridato.ut.app.bean.EventSuccessBean;
import com.pridato.ut.app.bean.EventTagBean;
import com.pridato.ut.app.bean.LocationBean;
import com.pridato.ut.app.bean.UploadPhotoBean;
import com.pridato.ut.app.bean.resp.EventModifyResponse;
import com.pridato.ut.app.bean.resp.EventSuccessResponse;
import com.pridato.ut.app.bean.resp.EventTagResponse;
import com.pridato.ut.app.bean.resp.UploadPhotoResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.PictureSelectorHelper;
import com.pridato.ut.app.core.helper.SuperDialogHelper;
import com.pridato.ut.app.core.helper.SweetAlertDialogHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.tools.SuperDialogTools;
import com.pridato.ut.app.ui.activity.amap.AmapChooseCityActivity;
import com.pridato.ut.utils.UnixUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @file name : PublishEventActivity.java
 * @package : com.pridato.ut.app.ui.activity.publish
 */

public class PublishEventActivity extends BaseActivity {
    @BindView(R.id.et_title)
    ClearEditText etTitle;
    @BindView(R.id.et_when_long)
    ClearEditText etWhenLong;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    ClearEditText etAddress;
    @BindView(R.id.et_remark)
    XCRichEditor mRichEditor;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_reply_name)
    TextView tvReplyName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.iv_publish_photo)
    ImageView ivPublishPhoto;


    /**
     * Created once in init and reused by optionsPicker, which resets its data and listener each
     * time it opens.
     */
    private OptionsPickerView pvOptions;
    //时间选择器
    private TimePickerView pvTime;

    /**
     * Parallel lists filled by loadData: index i of options1SubItems holds the sub tags of the tag
     * at index i of options1Items, so the picker's two indices map straight back to a tag and sub
     * tag.
     */
    private ArrayList<EventTagBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<EventTagBean.SubTagsBean>> options1SubItems = new ArrayList<>();

    /**
     * Id of the chosen sub tag, sent as tag_id. It stays empty until the loaded event or the type
     * picker sets it.
     */
    private String event_sub_type_id = "";
    private List<LocalMedia> singleSelectMedia = new ArrayList<>();
    /**
     * Cover picture: an http URL (from the loaded event or the material library) or a local file
     * path (from the picture selector). Empty means no cover, which blocks publishing but not a
     * draft.
     */
    private String mPhoto = "";
    private List<LocalMedia> multiSelectMedia = new ArrayList<>();
    /**
     * 0 while untouched, 2 when the title was edited or a submit failed, 1 after the server
     * accepted the event. Only 2 makes the back arrow and back key show the save prompt.
     */
    private int isPublish = 0;
    private LocationBean mLocationBean = new LocationBean();
    /**
     * The location ids and coordinates come either from the loaded event, and then only when it
     * has a room number, or from the city chooser result 101. Otherwise they stay null and are
     * passed to the request as they are.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String longitude;
    private String latitude;
    /**
     * Cost items in the units the user entered. publishEvent converts them to cents only in the
     * serialized copy and leaves this list unchanged.
     */
    private ArrayList<CostItemBean> costItemList = new ArrayList<>();
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;


    private String refund_type;
    private String cost_items;
    /**
     * Duration in seconds as a string, derived from the hours field at submit time; it keeps its
     * previous value if the hours field is empty.
     */
    private String event_when_long = "";
    /**
     * The enrollment fields are filled from the loaded event (only when it has an enrollment
     * phone) or from the reply settings result 103. enrollment_time uses the yyyy-MM-dd HH:mm
     * pattern that publishEvent parses.
     */
    private String enrollment_phone;
    private String telephone;
    private String enrollment_time;
    private String enrollment_until_end;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        toolbar.setNavigationIcon(R.mipmap.left_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unsaved edits or a failed submit lead to the save-or-discard dialog instead of
                // closing the screen.
                if (isPublish == 2) {
                    alertTipReleased();
                } else {
                    finish();
                }
            }
        });


        pvOptions = new OptionsPickerView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_publish;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.publish);
        // Attaches the title watcher that drives isPublish.
        titleChange();
    }

    @Override
    public void initData() {
        // Both requests are sent one after the other without waiting. Each fills its own fields,
        // so the order in which they finish does not matter.
        loadData();
        loadEventData();
    }

    /**
     * 获取活动类型
     */
    private void loadData() {
        String url = "https://www.events.example/api/v2/event/tag/list";
        RequestParams params = new RequestParams();

        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                EventTagResponse eventTagResp = GsonHelper.GsonToBean(result.toString(), EventTagResponse.class);
                // A non-zero ret leaves both lists empty and the picker has nothing to show; a
                // failure is ignored in the same way.
                if (eventTagResp.getRet() == 0) {
                    List<EventTagBean> eventList = eventTagResp.getData();
                    // Each tag is appended with a copy of its sub tags. For tags A(a1, a2) and
                    // B(b1) the result is options1Items [A, B] and options1SubItems [[a1, a2],
                    // [b1]].
                    for (int i = 0; i < eventList.size(); i++) {
                        EventTagBean eventBean = eventList.get(i);
                        options1Items.add(eventBean);
                        List<EventTagBean.SubTagsBean> options = options1Items.get(i).getSub_tags();
                        ArrayList<EventTagBean.SubTagsBean> subItem = new ArrayList<>();
                        for (int j = 0; j < options.size(); j++) {
                            EventTagBean.SubTagsBean subBean = options.get(j);
                            subItem.add(subBean);
                        }
                        options1SubItems.add(subItem);
                    }
                }
            }

            @Override
            public void onFailure(Object result) {

            }
        }));
    }

    /**
     * 获取原始活动信息
     */
    private void loadEventData() {
        String url = "https://www.events.example/api/v2/event/info";
        RequestParams params = new RequestParams();
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The progress dialog is dismissed on both success and failure so that it never
                // stays on screen.
                hud.dismiss();
                EventModifyResponse resp = GsonHelper.GsonToBean(result.toString(), EventModifyResponse.class);
                if (resp.getRet() == 0) {
                    EventModifyBean bean = resp.getData();
                    if (bean != null) {
                        mPhoto = bean.getMain_picture();
                        if (!TextUtils.isEmpty(mPhoto)) {
                            GlideLoaderHelper.getInstance().loadUrlImage(mContext, mPhoto, ivPublishPhoto);
                        }

                        // This setText also fires the title watcher, so prefilling a non-empty
                        // title already sets isPublish to 2.
                        etTitle.setText(bean.getTitle());
                        if (bean.getTitle().length() > 0) {
                            // Moves the cursor to the end of the prefilled title.
                            etTitle.setSelection(bean.getTitle().length());
                        }
                        tvStartTime.setText(bean.getStart_time());
                        etWhenLong.setText(bean.getHours());
                        tvCity.setText(bean.getBuilding());
                        String _room_number = bean.getRoom_number();
                        // The room number row, the location ids and the coordinates are taken
                        // together only when a room number exists; otherwise they stay as they
                        // were.
                        if (!TextUtils.isEmpty(_room_number)){
                            addressLayout.setVisibility(View.VISIBLE);
                            etAddress.setText(_room_number);
                            province_id = bean.getProvince_id();
                            city_id = bean.getCity_id();
                            area_id = bean.getArea_id();
                            longitude = bean.getLongitude();
                            latitude = bean.getLatitude();
                        }
                        // The server stores line breaks as <br/>. They are turned into newlines
                        // for the editor, and publishEvent turns them back.
                        mRichEditor.setRichText(bean.getContent().replace("<br/>", "\n"));
                        String tag_name = bean.getTag_name();
                        if (!TextUtils.isEmpty(tag_name)) {
                            tvEventType.setText(bean.getTag_name());
                            event_sub_type_id = bean.getTag_id();
                        }

                        refund_type = bean.getRefund_type();
                        costItemList = bean.getCost_item_array();
                        // The label text matters: publish validation treats an empty fee label as
                        // unset, so the label is filled only when the loaded event has cost items.
                        if (costItemList.size() > 0) {
                            tvFee.setText("已设置");
                        }
                        enrollment_phone = bean.getEnrollment_phone();
                        // An enrollment phone marks the enrollment settings as present. Only then
                        // are the other enrollment fields copied and the reply label marked as
                        // set.
                        if (!TextUtils.isEmpty(enrollment_phone)) {
                            telephone = bean.getTelephone();
                            enrollment_time = bean.getEnrollment_time();
                            enrollment_until_end = bean.getEnrollment_until_end();
                            tvReplyName.setText("已设置");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
            }
        }));
    }

    /**
     * 发布活动
     * publish_type == 1 发布活动
     * publish_type == 2 活动存为草稿
     *
     * @throws FileNotFoundException
     */
    private void publishEvent(final String publish_type) throws FileNotFoundException {

        // Values are read from the views at call time, so labels such as the fee and reply texts
        // count as filled whenever they show any text.
        final String title = etTitle.getText().toString();
        final String start_time = tvStartTime.getText().toString();
        final String when_long = etWhenLong.getText().toString();
        final String building = tvCity.getText().toString();
        final String room_number = etAddress.getText().toString();
        final String content = mRichEditor.getRichText().replace("\n", "<br/>");
        final String event_type = tvEventType.getText().toString();
        final String fee = tvFee.getText().toString();
        final String reply_name = tvReplyName.getText().toString();


        // Both modes need a title, but only publishing needs a cover. A draft skips every check
        // after the title.
        if (publish_type.equals("1") && (mPhoto.isEmpty() || mPhoto.equals(""))) {
            Toasty.warning(this, "请上传封面图片").show();
            return;
        } else if (title.isEmpty()) {
            Toasty.warning(this, "活动主题不能为空").show();
            return;
        }
        if (publish_type.equals("1")) {

            // The checks run in form order, and the first empty field shows its warning and stops
            // the submit.
            if (start_time.isEmpty()) {
                Toasty.warning(this, "开始时间不能为空").show();
                return;
            } else if (when_long.isEmpty()) {
                Toasty.warning(this, "活动时长不能为空").show();
                return;
            } else if (building.isEmpty()) {
                Toasty.warning(this, "请选择举办地点").show();
                return;
            } else if (room_number.isEmpty()) {
                Toasty.warning(this, "活动详情地址不能为空").show();
                return;
            } else if (content.isEmpty()) {
                Toasty.warning(this, "活动内容不能为空").show();
                return;
            } else if (event_type.isEmpty()) {
                Toasty.warning(this, "请选择活动类型").show();
                return;
            } else if (fee.isEmpty()) {
                Toasty.warning(this, "请设置活动费用").show();
                return;
            } else if (reply_name.isEmpty()) {
                Toasty.warning(this, "请设置报名费用").show();
                return;
            }
        }

        if (!TextUtils.isEmpty(when_long)) {
            // The hours field must hold a whole number, which is turned into seconds: "3" gives 3
            // * 3600 = 10800.
            event_when_long = Integer.toString(Integer.parseInt(when_long) * 3600);
        }
        //金额转换成分
        List<String> originalCosts = new ArrayList<>();
        // Each cost is scaled by 100 and truncated toward zero by the long cast: "12.5" becomes
        // 1250. The original strings are kept by index first.
        for (CostItemBean bean : costItemList) {
            originalCosts.add(bean.getCost());
            bean.setCost(Long.toString((long) (Double.parseDouble(bean.getCost()) * 100)));
        }

        cost_items = GsonHelper.GsonString(costItemList);
        // Restoring the originals keeps costItemList in the user's units. Without this, a failed
        // submit followed by a retry would multiply the already converted costs by 100 again.
        for (int i = 0; i < costItemList.size(); i++) {
            costItemList.get(i).setCost(originalCosts.get(i));
        }

        hud.show();
        String url = "https://www.events.example/api/v2/event/publish";
        RequestParams params = new RequestParams();
        // An http value is a remote image, either from the loaded event or from the material
        // library, and is sent by URL. Any other non-empty value is a local path from the picture
        // selector and is uploaded as a file part.
        if (mPhoto.startsWith("http")) {
            params.put("main_picture_url", mPhoto);
        } else if (!mPhoto.isEmpty()) {
            params.put("main_picture", new File(mPhoto));
        }
        params.put("title", title);
        // The start time is parsed with the same pattern that optionsTime writes into the label.
        params.put("start_time", UnixUtils.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm"));
        params.put("seconds", event_when_long);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("area_id", area_id);
        params.put("building", building);
        params.put("room_number", room_number);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("content", content);
        params.put("tag_id", event_sub_type_id);
        params.put("cost_items", cost_items);
        params.put("refund_type", refund_type);
        params.put("telephone", telephone);
        params.put("enrollment_phone", enrollment_phone);


        // When publishing, an empty enrollment time falls back to the start time. A draft sends
        // the stored enrollment time as it is.
        if (publish_type.equals("1")) {
            if (enrollment_time.equals("")) {
                params.put("enrollment_time", UnixUtils.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm"));
            } else {
                params.put("enrollment_time", UnixUtils.date2TimeStamp(enrollment_time, "yyyy-MM-dd HH:mm"));
            }
        } else {
            params.put("enrollment_time", UnixUtils.date2TimeStamp(enrollment_time, "yyyy-MM-dd HH:mm"));
        }

        params.put("publish_type", publish_type);

        // A multipart request is used because main_picture may be sent as a file part.
        OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                EventSuccessResponse successResp = GsonHelper.GsonToBean(result.toString(), EventSuccessResponse.class);
                final String msg = successResp.getMsg();
                // On success isPublish becomes 1 so leaving no longer prompts. Publishing
                // announces EVENT_PUBLISH_SUCCESS on the EventBus and opens the success screen
                // with the returned event, while a draft just closes. Any other ret, like a
                // network failure, sets isPublish to 2 and shows the message.
                if (successResp.getRet() == 0) {
                    isPublish = 1;
                    EventSuccessBean eventBean = successResp.getData();
                    if (publish_type.equals("1")) {
                        Toasty.success(PublishEventActivity.this, "活动发布成功").show();
                        Intent intent = new Intent(PublishEventActivity.this, PublishSuccessActivity.class);
                        intent.putExtra("event", eventBean);
                        EventBus.getDefault().post(new MessageEvent("EVENT_PUBLISH_SUCCESS"));
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        finish();
                    } else {
                        Toasty.success(PublishEventActivity.this, "草稿保存成功了").show();
                        finish();
                    }
                } else {
                    isPublish = 2;
                    Toasty.error(PublishEventActivity.this, msg).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                isPublish = 2;
                Toasty.error(PublishEventActivity.this, result.toString()).show();
            }
        }));

    }

    @OnClick({R.id.event_layout, R.id.iv_publish_photo, R.id.city_layout,
            R.id.fee_layout, R.id.tv_start_time, R.id.iv_add_pic,
            R.id.reply_name_layout, R.id.tv_publish, 2131624361})
    public void onClick(View view) {
        // Request codes tie each child screen to its branch in onActivityResult: 101 city, 103
        // reply settings, 104 fees, and 102 the material library opened from choosePhoto.
        switch (view.getId()) {
            //点击获取活动类型
            case R.id.event_layout:
                optionsPicker();
                break;
            //选择封面图片
            case R.id.iv_publish_photo:
                choosePhoto();
                break;
            //选择城市
            case R.id.city_layout:
                Intent intent = new Intent(PublishEventActivity.this, AmapChooseCityActivity.class);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            //选择费用项目
            case R.id.fee_layout:
                Intent intent1 = new Intent(PublishEventActivity.this, PublishFeeSetActivity.class);
                startActivityForResult(intent1, 104);
                break;
            //选择活动开始时间
            case R.id.tv_start_time:
                optionsTime();
                break;
            //追加图片
            case R.id.iv_add_pic:
                multiPhoto();
                break;
            //报名设置
            case R.id.reply_name_layout:
                Intent reply = new Intent(PublishEventActivity.this, PublishReplySetActivity.class);
                startActivityForResult(reply, 103);
                break;
            case R.id.tv_publish:
                try {
                    // Publishing runs the full validation; a draft is saved only from the exit
                    // dialog.
                    publishEvent("1");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
        // This transition runs after every handled click, including those that only open a picker
        // or dialog.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is applied only with RESULT_OK, so a cancelled child screen leaves the
        // earlier values untouched.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    mLocationBean = data.getParcelableExtra("location");
                    province_id = mLocationBean.getProvinceId();
                    city_id = mLocationBean.getCityId();
                    area_id = mLocationBean.getAreaId();
                    // The coordinates are kept as strings because they are sent as request
                    // parameters.
                    longitude = mLocationBean.getLongitude() + "";
                    latitude = mLocationBean.getLatitude() + "";

                    tvCity.setText(mLocationBean.getAddress());
                    // A non-empty place title becomes the room number and shows its row; an empty
                    // one keeps the previous room number.
                    String _address = mLocationBean.getTitle();
                    if (!_address.isEmpty()){
                        addressLayout.setVisibility(View.VISIBLE);
                        etAddress.setText(_address);
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    EventPublishFodderBean item = data.getParcelableExtra("fodder");
                    // A library picture is a remote URL, so publishEvent sends it as
                    // main_picture_url rather than uploading a file.
                    mPhoto = item.getUrl();
                    GlideLoaderHelper.getInstance().loadUrlImage(mContext, mPhoto, ivPublishPhoto);
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    // These three values replace any taken from the loaded event.
                    tvReplyName.setText("已设置");
                    telephone = data.getStringExtra("telephone");
                    enrollment_time = data.getStringExtra("enrollment_time");
                    enrollment_phone = data.getStringExtra("enrollment_phone");
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    tvFee.setText("已设置");
                    refund_type = data.getStringExtra("refund_type");
                    // The returned list fully replaces the earlier cost items; cost conversion
                    // happens later, at submit time.
                    costItemList = data.getParcelableArrayListExtra("cost_item");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 主题监听
     */
    private void titleChange() {
        // Only title edits change isPublish; edits to the other fields never mark the form as
        // unsaved.
        etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted and before the number removed. Any
                // insertion or deletion marks the form as unsaved.
                if (count > 0 || before > 0) {
                    isPublish = 2;
                } else {
                    isPublish = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 上传图片到服务器，并插入到编辑器
     *
     * @param multiMedia
     * @throws FileNotFoundException
     */
    private void uploadMultiPhoto(final List<LocalMedia> multiMedia) throws FileNotFoundException {
        // Only the first selected item is uploaded. A null or empty path sends the request without
        // an image part.
        String path = multiMedia.get(0).getPath();
        String url = "https://www.events.example/api/v2/support/image/upload ";
        RequestParams params = new RequestParams();
        params.put("category", "1");

        if (path != null && !path.equals("")) {
            params.put("image", new File(path));
        }

        OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                UploadPhotoResponse uploadPhotoResp = GsonHelper.GsonToBean(result.toString(), UploadPhotoResponse.class);
                // The returned URL is wrapped as an editor item of type 1 and inserted into the
                // rich editor. The list is then cleared, and because it is the same list as
                // multiSelectMedia, the next picker opens with no preselection.
                if (uploadPhotoResp.getRet() == 0) {

                    List<EditItem> items = new ArrayList<>();
                    UploadPhotoBean bean = uploadPhotoResp.getData();
                    EditItem item = new EditItem();
                    item.setUri(Uri.parse(bean.getUrl()));
                    item.setType(1);
                    item.setContent(bean.getUrl());
                    items.add(item);
                    mRichEditor.addImage(items);
                    multiMedia.clear();

                }
            }

            @Override
            public void onFailure(Object result) {

            }
        }));

    }

    /**
     * 选择上传图片
     */
    private void choosePhoto() {
        String[] strings = {"选择图片", "从素材库中选择"};
        SuperDialogHelper.choosePhoto(this, strings, new SuperDialogTools.SuperDialogItemListener() {
            @Override
            public void onDialogItemListener(int position) {
                // Position 0 picks a local file through the selector, and position 1 opens the
                // material library, whose choice comes back under request code 102.
                switch (position) {
                    case 0:
                        PictureSelectorHelper.singleChoosePicture(PublishEventActivity.this,
                                169, true, true,
                                0, 0, 480, 960,
                                singleSelectMedia, new PictureConfig.OnSelectResultCallback() {
                                    @Override
                                    public void onSelectSuccess(List<LocalMedia> resultList) {
                                        singleSelectMedia = resultList;
                                        if (singleSelectMedia != null) {
                                            // The first selected item becomes the cover. Its local
                                            // path is later uploaded as the main_picture file.
                                            mPhoto = singleSelectMedia.get(0).getPath();
                                            GlideLoaderHelper.getInstance().loadLocalImage(mContext, mPhoto, ivPublishPhoto);
                                        }
                                    }
                                });
                        break;
                    case 1:
                        Intent i = new Intent(PublishEventActivity.this, PublishChooseFodderActivity.class);
                        startActivityForResult(i, 102);
                        break;
                }
            }
        });

    }

    /**
     * 多选照片
     */
    private void multiPhoto() {
        PictureSelectorHelper.singleChoosePicture(this, 11, true, false,
                480, 960,
                480, 960,
                multiSelectMedia, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {
                        // Each selection is uploaded right away and inserted into the editor once
                        // the server returns its URL.
                        multiSelectMedia = resultList;
                        if (multiSelectMedia != null) {
                            try {
                                uploadMultiPhoto(multiSelectMedia);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    private void optionsTime() {
        // A new picker starting at the current time is built on every open. Its output pattern
        // must match the one publishEvent parses.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvStartTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
        pvTime.show();
    }

    /**
     * 选择类型
     */
    private void optionsPicker() {
        // The two parallel lists set the picker's levels. For example, choosing index 1 then 0 in
        // the lists from loadData selects B and b1, stores b1's id and shows "B-b1".
        pvOptions.setPicker(options1Items, options1SubItems, true);
        pvOptions.setCancelable(true);
        pvOptions.setTitle(getString(R.string.txt_choose_event_type));
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                EventTagBean item = options1Items.get(options1);
                EventTagBean.SubTagsBean subItem = item.getSub_tags().get(option2);
                event_sub_type_id = subItem.getId();
                tvEventType.setText(item.getName() + "-" + subItem.getName());
            }
        });
        pvOptions.show();
    }

    /**
     * 没有保存,并提示保存、
     */
    private void alertTipReleased() {
        // Discarding closes the screen without saving. Saving calls publishEvent("2"), which still
        // needs a title, and the screen closes only when the server accepts the draft.
        SweetAlertDialogHelper.alertDialogEvent(this, getString(R.string.release_exit_info), getString(R.string.no_save), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        }, getString(R.string.save), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                try {
                    publishEvent("2");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                sweetAlertDialog.dismiss();
            }
        });
    }

    /**
     * 隐藏输入框
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the soft keyboard is hidden when the helper decides the touch
        // warrants it. The event is still passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the toolbar arrow: unsaved state shows the prompt
        // and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPublish == 2) {
            alertTipReleased();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
