/*
 * Loads an existing event by the id passed in the intent, fills an edit form with its fields, and
 * sends the edited form back to the publish endpoint either as a publish ("1") or as a draft
 * ("2"). The form's text fields, pickers and three child screens (location search, fee setup,
 * reply setup) write into shared fields such as mPhoto, costItemList, province/city/area ids and
 * the enrollment values. modifyEvent reads the views and those fields back at submit time.
 * isPublish tracks unsaved edits, and the toolbar arrow and the back key use it to decide whether
 * to offer a draft save. init must set event_id and create pvOptions before initData and
 * optionsPicker use them.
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
 * 活动重新修改 / 复制逻辑
 */
public class ModifyEventActivity extends BaseActivity {

    /**
     * Views bound from acty_new_publish by ButterKnife. At submit time the form reads its values
     * back from these views, so their text holds the title, start time, hours, place, detailed
     * address and tag label, and the "已设置" marker on the fee and reply rows.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.iv_publish_photo)       //封面
    ImageView ivPublishPhoto;
    @BindView(R.id.et_title)
    ClearEditText etTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.et_when_long)
    ClearEditText etWhenLong;
    @BindView(R.id.et_remark)
    XCRichEditor mRichEditor;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_reply_name)
    TextView tvReplyName;
    @BindView(R.id.et_address)  //详细地址
            ClearEditText etAddress;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;

    /**
     * Rebuilt on every optionsTime call, so each opening starts at the current time rather than
     * the last pick.
     */
    private TimePickerView pvTime;
    /**
     * Created once in init and reused by every optionsPicker call, which only reconfigures it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Tag levels for the two-level picker, filled by loadData: entry i holds a top-level tag.
     */
    private ArrayList<EventTagBean> options1Items = new ArrayList<>();
    /**
     * Entry i holds the sub tags of options1Items entry i. The two lists must stay index-aligned,
     * because the picker and its listener address them with the same position.
     */
    private ArrayList<ArrayList<EventTagBean.SubTagsBean>> options1SubItems = new ArrayList<>();
    /**
     * Id of the chosen sub tag, sent as tag_id. It comes either from the loaded event or from the
     * picker, and stays "" when neither has set it.
     */
    private String event_sub_type_id = "";
    /**
     * Passed to the picker as the prior selection and replaced by each result list.
     */
    private List<LocalMedia> singleSelectMedia = new ArrayList<>();//封面图片
    /**
     * Holds a string beginning with "http" (from the server or the material library) or a local
     * file path. modifyEvent sends the first as main_picture_url and the second as an uploaded
     * file.
     */
    private String mPhoto = "";                     //单选图片地址
    /**
     * Same list object that uploadMultiPhoto clears after a successful upload, so the next pick
     * starts with no preselection.
     */
    private List<LocalMedia> multiSelectMedia = new ArrayList<>();//多选图片地址
    /**
     * Only the value 2 makes back navigation offer the draft dialog. Title edits and failed
     * submits set 2, and a successful submit sets 1.
     */
    private int isPublish = 0;                  //0 未编辑    1 已发布   2 已编辑
    /**
     * Replaced by the location search result and not read again after its fields are copied out
     * below.
     */
    private LocationBean mLocationBean = new LocationBean();    //搜索选择位置实体
    //地址选择
    private String province_id;                 //省Id
    private String city_id;                     //城市Id
    private String area_id;                     //城市地区Id
    private String longitude;                   //经度
    private String latitude;                    //纬度
    /**
     * The refund and fee values travel both ways: they are sent to ModifyFeeSetActivity and
     * replaced by its result in onActivityResult case 104.
     */
    private String refund_type;                 //报名费用退款规则
    private ArrayList<CostItemBean> costItemList = new ArrayList<>();  //费用对象集合列表
    /**
     * JSON built by modifyEvent just before each submit, with every cost already scaled by 100.
     */
    private String cost_items;                  //费用项目列表，价格（分）
    /**
     * These reply settings are sent to ModifyReplySetActivity and, except enrollment_until_end,
     * replaced by its result in case 103.
     */
    private String telephone;                   //活动负责人电话号码
    private String enrollment_time;             //报名截止时间
    private String enrollment_until_end;
    private String enrollment_phone;

    /**
     * Overwritten in init by the "id" extra, which is null if the caller did not supply one.
     */
    private String event_id = "0";

    //上个界面传递过来的参数, 通过活动ID，重新设置值
    private String title = "";
    /**
     * With 1, publish also sends event_id, publishing skips the full field checks, and back
     * navigation never prompts. With 0, publishing requires every field.
     */
    private int is_copy_modify = 0;    //修改 / 复制 操作标记

    /**
     * Reads the intent extras before anything else, because loadEventData posts event_id and
     * initView shows title.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        event_id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        is_copy_modify = getIntent().getIntExtra("is_copy_modify", 0);
        //向左的导航栏按钮和它的事件
        toolbar.setNavigationIcon(R.mipmap.left_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without a prompt when is_copy_modify is 1, or when there are no unsaved
                // edits.
                if (is_copy_modify == 1) {
                    finish();
                } else {
                    /**
                     * 有内容变化时提示是否保存为草稿，否则直接finish掉页面
                     */
                    if (isPublish == 2) {
                        alertTipReleased();
                    } else {
                        finish();
                    }

                }

            }
        });

        // Created here so optionsPicker can reconfigure a single instance each time.
        pvOptions = new OptionsPickerView(this);// 选项选择器
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_publish;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }


    /**
     * Registers the title watcher that drives isPublish.
     */
    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(title);
        //判断标题是否有内容变更
        titleChange();

    }

    /**
     * The progress hud is shown here and dismissed only by loadEventData's callbacks. Both
     * requests run at the same time, so the tag lists may still be empty when the form appears.
     */
    @Override
    public void initData() {
        hud.show();
        loadData();             //加载获取活动类型
        loadEventData();        //加载页面数据
    }

    /**
     * Fetches the tag tree and appends it to the two picker lists. Nothing is cleared first, so
     * each call adds another copy of the tags.
     */
    private void loadData() {

        String url = "https://www.app.example/api/v2/event/tag/list";
        RequestParams params = new RequestParams();
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                EventTagResponse eventTagResp = GsonHelper.GsonToBean(result.toString(), EventTagResponse.class);
                // ret 0 marks success. Any other value, and every failure, leaves the lists
                // unchanged.
                if (eventTagResp.getRet() == 0) {
                    List<EventTagBean> eventList = eventTagResp.getData();
                    for (int i = 0; i < eventList.size(); i++) {
                        EventTagBean eventBean = eventList.get(i);
                        options1Items.add(eventBean);
                        // Copies each tag's sub tags into a fresh ArrayList, because the picker
                        // takes ArrayList entries. Example: two tags with 3 and 1 sub tags give
                        // options1SubItems sizes [3, 1].
                        List<EventTagBean.SubTagsBean> options = options1Items.get(i).getSub_tags();
                        ArrayList<EventTagBean.SubTagsBean> subItem = new ArrayList<EventTagBean.SubTagsBean>();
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
     * Posts event_id, then copies each field of the returned event into the views and the shared
     * fields used later by modifyEvent.
     */
    private void loadEventData() {
        String url = "https://www.app.example/api/v2/event/info";
        //创建OkHttpRequest
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);

        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Dismisses the hud shown in initData on both success and failure.
                hud.dismiss();
                EventModifyResponse resp = GsonHelper.GsonToBean(result.toString(), EventModifyResponse.class);
                if (resp.getRet() == 0) {
                    EventModifyBean bean = resp.getData();

                    // A cover that is empty here stays empty, so a plain publish (is_copy_modify
                    // 0) stops at the cover check until one is chosen.
                    mPhoto = bean.getMain_picture();
                    //封面图片回显
                    if (!TextUtils.isEmpty(mPhoto)) {
                        GlideLoaderHelper.getInstance().loadUrlImage(mContext, mPhoto, ivPublishPhoto);
                    }
                    etTitle.setText(bean.getTitle());
                    //主题活动回显以及光标问题
                    if (bean.getTitle().length() > 0) {
                        etTitle.setSelection(bean.getTitle().length());
                    }

                    tvStartTime.setText(bean.getStart_time());   //开始时间回显
                    etWhenLong.setText(bean.getHours());        //活动时长回显
                    tvCity.setText(bean.getBuilding());         //举办地点回显
                    String roomNumber = bean.getRoom_number();
                    //详情地址回显
                    if (!TextUtils.isEmpty(roomNumber)) {
                        // The detailed-address row is revealed only when the event has a room
                        // number. Otherwise it keeps its layout visibility until a location result
                        // arrives.
                        addressLayout.setVisibility(View.VISIBLE);
                        etAddress.setText(roomNumber);
                    }
                    province_id = bean.getProvince_id();    //省份Id
                    city_id = bean.getCity_id();            //城市Id
                    area_id = bean.getArea_id();            //地区Id
                    longitude = bean.getLongitude();
                    latitude = bean.getLatitude();
                    // The server stores line breaks as "<br/>", and the editor uses "\n".
                    // modifyEvent reverses this, so "a<br/>b" shows as two lines and is sent back
                    // as "a<br/>b".
                    mRichEditor.setRichText(bean.getContent().replace("<br/>", "\n"));          //活动内容回显

                    //活动类型
                    String tag_name = bean.getTag_name();
                    // The tag label and id are copied only when a tag name exists, leaving
                    // event_sub_type_id "" otherwise.
                    if (!TextUtils.isEmpty(tag_name)) {
                        tvEventType.setText(bean.getTag_name());
                        event_sub_type_id = bean.getTag_id();
                    }

                    refund_type = bean.getRefund_type();
                    // Replaces the list with the server's. The submit step treats these costs as
                    // yuan and multiplies them by 100, so the list must hold the units the user
                    // sees.
                    costItemList = bean.getCost_item_array();   //费用类型回显
                    if (costItemList.size() > 0) {
                        tvFee.setText("已设置");
                    }
                    enrollment_phone = bean.getEnrollment_phone();
                    //回复名字回显
                    if (!TextUtils.isEmpty(enrollment_phone)) {
                        telephone = bean.getTelephone();
                        enrollment_time = bean.getEnrollment_time();
                        enrollment_until_end = bean.getEnrollment_until_end();
                        tvReplyName.setText("已设置");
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
     *
     * @throws FileNotFoundException
     */
    private void modifyEvent(final String publish_type) throws FileNotFoundException {
        final String title = etTitle.getText().toString();
        final String start_time = tvStartTime.getText().toString();       //开始时间
        final String when_long = etWhenLong.getText().toString();         //活动时长（h）
        final String building = tvCity.getText().toString();              //举办地点

        final String room_number = etAddress.getText().toString();              //详情地址
        final String content = mRichEditor.getRichText().replace("\n", "<br/>");      //活动内容
        final String event_type = tvEventType.getText().toString();     //活动类型
        final String fee = tvFee.getText().toString();                  //费用设置
        final String reply_name = tvReplyName.getText().toString();     //回复信息设置

        //发布时需校验是否全部填写完整
        if (is_copy_modify == 0 && publish_type.equals("1") && (mPhoto.isEmpty() || mPhoto.equals(""))) {
            Toasty.warning(this, "请上传封面图片").show();
        } else if (title.isEmpty()) {
            Toasty.warning(this, "活动主题不能为空").show();
        } else {
            // The full field check runs only for a publish with is_copy_modify 0. Each failed
            // check shows one warning and sends nothing.
            if (is_copy_modify == 0 && publish_type.equals("1")) {
                if (start_time.isEmpty()) {
                    Toasty.warning(this, "开始时间不能为空").show();
                } else if (when_long.isEmpty()) {
                    Toasty.warning(this, "活动时长不能为空").show();
                } else if (building.isEmpty()) {
                    Toasty.warning(this, "请选择举办地点").show();
                } else if (room_number.isEmpty()) {
                    Toasty.warning(this, "活动详情地址不能为空").show();
                } else if (content.isEmpty()) {
                    Toasty.warning(this, "活动内容不能为空").show();
                } else if (event_type.isEmpty()) {
                    Toasty.warning(this, "请选择活动类型").show();
                } else if (fee.isEmpty()) {
                    Toasty.warning(this, "请设置活动费用").show();
                } else if (reply_name.isEmpty()) {
                    Toasty.warning(this, "请设置报名费用").show();
                } else {
                    //将集合中的价格，元 转 分
                    List<String> yuanCosts = new ArrayList<>();
                    // Converts each cost to cents in place so GsonString serializes the cent
                    // values. Example: "12.5" becomes 1250.0 and is stored as "1250". The long
                    // cast drops any remaining fraction.
                    for (CostItemBean bean : costItemList) {
                        yuanCosts.add(bean.getCost());
                        double cost = (Double.parseDouble(bean.getCost())) * 100;
                        bean.setCost(Long.toString((long) cost));
                    }
                    cost_items = GsonHelper.GsonString(costItemList);
                    //还原为元，避免再次提交时重复换算
                    for (int i = 0; i < costItemList.size(); i++) {
                        costItemList.get(i).setCost(yuanCosts.get(i));
                    }

                    // Dismissed in both callbacks below.
                    hud.show();
                    String url = "https://www.app.example/api/v2/event/publish";
                    //创建OkHttpRequest
                    RequestParams params = new RequestParams();
                    //is_copy_modify 为 1 时携带event_id
                    if (is_copy_modify == 1) {
                        params.put("event_id", event_id);
                    }
                    //判断如果为url,只是上传url地址链接
                    if (mPhoto.startsWith("http")) {
                        params.put("main_picture_url", mPhoto);
                    } else {
                        params.put("main_picture", new File(mPhoto));
                    }
                    params.put("title", title);
                    //String类型转化时间戳
                    params.put("start_time", UnixUtils.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm"));
                    // Hours to seconds, e.g. "2" becomes "7200". when_long must parse as a whole
                    // int here.
                    params.put("seconds", Integer.toString(Integer.parseInt(when_long) * 60 * 60));       //单位为秒
                    params.put("province_id", province_id);
                    params.put("city_id", city_id);
                    params.put("area_id", area_id);
                    params.put("building", building);
                    params.put("room_number", room_number);
                    params.put("longitude", longitude);
                    params.put("latitude", latitude);
                    params.put("content", content);             //活动内容
                    params.put("tag_id", event_sub_type_id);
                    params.put("cost_items", cost_items);
                    params.put("refund_type", refund_type);
                    params.put("telephone", telephone);
                    params.put("enrollment_phone", enrollment_phone);
                    // A draft with is_copy_modify 0 and no enrollment deadline falls back to the
                    // start time as the deadline. Every other case sends enrollment_time as it is.
                    if (is_copy_modify == 0 && publish_type.equals("2")) {
                        if (TextUtils.isEmpty(enrollment_time)) {
                            params.put("enrollment_time", UnixUtils.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm"));              //报名截止时间
                        } else {
                            params.put("enrollment_time", UnixUtils.date2TimeStamp(enrollment_time, "yyyy-MM-dd HH:mm"));//报名截止时间
                        }
                    } else {
                        params.put("enrollment_time", UnixUtils.date2TimeStamp(enrollment_time, "yyyy-MM-dd HH:mm"));//报名截止时间
                    }
                    params.put("publish_type", publish_type);
                    OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hud.dismiss();
                            EventSuccessResponse successResp = GsonHelper.GsonToBean(result.toString(), EventSuccessResponse.class);
                            String msg = successResp.getMsg();
                            // On ret 0 the form counts as saved. A publish shows a toast,
                            // broadcasts EVENT_PUBLISH_SUCCESS on EventBus, opens
                            // PublishSuccessActivity with the returned event and finishes. A draft
                            // only shows a toast and stays open.
                            if (successResp.getRet() == 0) {

                                isPublish = 1;
                                //intent中携带数据，传递到成功界面
                                EventSuccessBean eventBean = successResp.getData();
                                if (publish_type.equals("1")) {
                                    if (is_copy_modify == 1) {
                                        Toasty.success(ModifyEventActivity.this, "活动修改成功").show();
                                    } else {
                                        Toasty.success(ModifyEventActivity.this, "活动复制成功").show();
                                    }
                                    Intent intent = new Intent(ModifyEventActivity.this, PublishSuccessActivity.class);
                                    intent.putExtra("event", eventBean);
                                    EventBus.getDefault().post(new MessageEvent("EVENT_PUBLISH_SUCCESS"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    finish();
                                } else {
                                    Toasty.success(ModifyEventActivity.this, "草稿保存成功了").show();
                                }
                            } else {
                                // A rejected or failed submit marks the form as having unsaved
                                // edits, so leaving prompts for a draft save.
                                isPublish = 2;
                                Toasty.error(ModifyEventActivity.this, msg).show();
                            }
                        }

                        @Override
                        public void onFailure(Object result) {
                            //异常提示
                            hud.dismiss();
                            isPublish = 2;
                            Toasty.error(ModifyEventActivity.this, result.toString()).show();
                        }
                    }));
                }

            } else {
                //将集合中的价格，元 转 分
                List<String> yuanCosts = new ArrayList<>();
                // Same cents conversion and restore as the validated branch: "12.5" is serialized
                // as "1250" and then restored to "12.5".
                for (CostItemBean bean : costItemList) {
                    yuanCosts.add(bean.getCost());
                    double cost = (Double.parseDouble(bean.getCost())) * 100;
                    bean.setCost(Long.toString((long) cost));
                }
                cost_items = GsonHelper.GsonString(costItemList);
                //还原为元，避免再次提交时重复换算
                for (int i = 0; i < costItemList.size(); i++) {
                    costItemList.get(i).setCost(yuanCosts.get(i));
                }

                hud.show();
                String url = "https://www.app.example/api/v2/event/publish";
                //创建OkHttpRequest
                RequestParams params = new RequestParams();
                if (is_copy_modify == 1) {
                    params.put("event_id", event_id);
                }
                //判断如果为url,只是上传url地址链接
                if (mPhoto.startsWith("http")) {
                    params.put("main_picture_url", mPhoto);
                } else {
                    params.put("main_picture", new File(mPhoto));
                }
                params.put("title", title);
                //String类型转化时间戳
                params.put("start_time", UnixUtils.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm"));
                // Hours to seconds as above, so "3" sends "10800". A when_long that is not a whole
                // int sends no seconds on this path.
                try {
                    params.put("seconds", Integer.toString(Integer.parseInt(when_long) * 60 * 60));       //单位为秒
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                params.put("province_id", province_id);
                params.put("city_id", city_id);
                params.put("area_id", area_id);
                params.put("building", building);
                params.put("room_number", room_number);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.put("content", content);             //活动内容
                params.put("tag_id", event_sub_type_id);
                params.put("cost_items", cost_items);
                params.put("refund_type", refund_type);
                params.put("telephone", telephone);
                params.put("enrollment_phone", enrollment_phone);
                // Same deadline fallback as the validated branch: a draft with is_copy_modify 0
                // and an empty enrollment_time sends the start time.
                if (is_copy_modify == 0 && publish_type.equals("2")) {
                    if (TextUtils.isEmpty(enrollment_time)) {
                        params.put("enrollment_time", UnixUtils.date2TimeStamp(start_time, "yyyy-MM-dd HH:mm"));              //报名截止时间
                    } else {
                        params.put("enrollment_time", UnixUtils.date2TimeStamp(enrollment_time, "yyyy-MM-dd HH:mm"));//报名截止时间
                    }
                } else {
                    params.put("enrollment_time", UnixUtils.date2TimeStamp(enrollment_time, "yyyy-MM-dd HH:mm"));//报名截止时间
                }
                params.put("publish_type", publish_type);
                OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        EventSuccessResponse successResp = GsonHelper.GsonToBean(result.toString(), EventSuccessResponse.class);
                        String msg = successResp.getMsg();
                        // Same outcome handling as the validated branch: success sets isPublish to
                        // 1, and only a publish leaves the screen.
                        if (successResp.getRet() == 0) {

                            isPublish = 1;
                            //intent中携带数据，传递到成功界面
                            EventSuccessBean eventBean = successResp.getData();
                            if (publish_type.equals("1")) {
                                if (is_copy_modify == 1) {
                                    Toasty.success(ModifyEventActivity.this, "活动修改成功").show();
                                } else {
                                    Toasty.success(ModifyEventActivity.this, "活动复制成功").show();
                                }

                                Intent intent = new Intent(ModifyEventActivity.this, PublishSuccessActivity.class);
                                intent.putExtra("event", eventBean);
                                EventBus.getDefault().post(new MessageEvent("EVENT_PUBLISH_SUCCESS"));
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                finish();
                            } else {
                                Toasty.success(ModifyEventActivity.this, "草稿保存成功了").show();
                            }
                        } else {
                            isPublish = 2;
                            Toasty.error(ModifyEventActivity.this, msg).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        //异常提示
                        hud.dismiss();
                        // A failed request keeps the form marked as unsaved.
                        isPublish = 2;
                        Toasty.error(ModifyEventActivity.this, result.toString()).show();
                    }
                }));
            }

        }

    }

    /**
     * Dispatches each bound view. The three child screens use request codes 101, 103 and 104,
     * which onActivityResult matches. The transition call at the end runs after every click.
     */
    @OnClick({R.id.iv_publish_photo, R.id.iv_add_pic, R.id.tv_start_time, R.id.city_layout,
            R.id.event_layout, R.id.fee_layout, R.id.reply_name_layout, R.id.tv_publish,R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_photo:     //选择图片
                choosePhoto();
                break;
            case R.id.iv_add_pic:           //添加图片
                multiPhoto();
                break;
            case R.id.tv_start_time:        //设置开始时间
                optionsTime();
                break;

            case R.id.city_layout:          //搜索地点
                Intent intent = new Intent(this, AmapChooseCityActivity.class);
                // Result handled in onActivityResult case 101.
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.event_layout:         //选择活动类型
                optionsPicker();
                break;
            case R.id.fee_layout:          //费用设置
                Intent feeIntent = new Intent(this, ModifyFeeSetActivity.class);
                feeIntent.putExtra("refund_type", refund_type);
                // The current list goes to the fee screen, and its result replaces the list in
                // case 104.
                feeIntent.putExtra("cost_items", costItemList);
                startActivityForResult(feeIntent, 104);
                break;
            case R.id.reply_name_layout:    //回复信息设置
                Intent intent2 = new Intent(this, ModifyReplySetActivity.class);
                intent2.putExtra("telephone", telephone);
                intent2.putExtra("enrollment_time", enrollment_time);
                intent2.putExtra("enrollment_until_end", enrollment_until_end);
                intent2.putExtra("enrollment_phone", enrollment_phone);
                startActivityForResult(intent2, 103);
                break;
            case R.id.tv_publish:           //发布操作
                try {
                    // A publish attempt. Validation messages and the request all come from
                    // modifyEvent.
                    modifyEvent("1");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Each case reads its extras only on RESULT_OK, so a cancelled child screen leaves the form
     * unchanged. Request codes other than 101–104 are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:  //地址搜索
                String address;
                if (resultCode == RESULT_OK) {
                    mLocationBean = data.getParcelableExtra("location");
                    province_id = mLocationBean.getProvinceId();    //省份Id
                    city_id = mLocationBean.getCityId();            //城市Id
                    area_id = mLocationBean.getAreaId();            //地区Id
                    // Appending "" turns the numeric coordinate into the string form sent by
                    // modifyEvent.
                    longitude = mLocationBean.getLongitude() + "";
                    latitude = mLocationBean.getLatitude() + "";
                    tvCity.setText(mLocationBean.getAddress());
                    //选择时地点名称回显
                    address = mLocationBean.getTitle();
                    if (!address.isEmpty()) {
                        addressLayout.setVisibility(View.VISIBLE);
                        etAddress.setText(address);
                    }
                }
                break;
            case 102:  //图片设置
                if (resultCode == RESULT_OK) {
                    EventPublishFodderBean item = data.getParcelableExtra("fodder");
                    // The material-library pick replaces a local path, so the next submit sends
                    // main_picture_url instead of a file.
                    mPhoto = item.getUrl();
                    //选择封面图片
                    GlideLoaderHelper.getInstance().loadUrlImage(mContext, mPhoto, ivPublishPhoto);
                }
                break;
            case 103:       //回复设置
                if (resultCode == RESULT_OK) {
                    // Only these three values are read back, and enrollment_until_end keeps its
                    // earlier value.
                    tvReplyName.setText("已设置");
                    telephone = data.getStringExtra("telephone");
                    enrollment_time = data.getStringExtra("enrollment_time");
                    enrollment_phone = data.getStringExtra("enrollment_phone");
                }
                break;
            case 104:         //费用设置
                if (resultCode == RESULT_OK) {
                    tvFee.setText("已设置");
                    refund_type = data.getStringExtra("refund_type");
                    // Replaces the list object that modifyEvent converts and serializes on the
                    // next submit.
                    costItemList = data.getParcelableArrayListExtra("cost_item");
                }
                break;
        }
    }


    /**
     * 是否做过了修改
     */
    private void titleChange() {

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted and before the number removed. Any
                // insertion or deletion marks the form as unsaved.
                if (count > 0 || before > 0) {
                    // Example: typing one character gives count 1 and sets 2. A change with count
                    // 0 and before 0 resets to 0.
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
     * 图片上传设置
     *
     * @param multiMedia 图片内容
     * @throws FileNotFoundException
     */
    private void uploadMultiPhoto(final List<LocalMedia> multiMedia) throws FileNotFoundException {
        String path = multiMedia.get(0).getPath();  //上传图片
        String url = "https://www.app.example/api/v2/support/image/upload ";
        RequestParams params = new RequestParams();
        params.put("category", "1");
        // With a null or empty path the request carries only the category.
        if (path != null && !path.equals("")) {
            params.put("image", new File(path));
        }
        OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                UploadPhotoResponse uploadPhotoResp = GsonHelper.GsonToBean(result.toString(), UploadPhotoResponse.class);
                if (uploadPhotoResp.getRet() == 0) {
                    List<EditItem> items = new ArrayList<>();
                    UploadPhotoBean bean = uploadPhotoResp.getData();
                    EditItem item = new EditItem();
                    item.setUri(Uri.parse(bean.getUrl()));
                    item.setType(1);
                    item.setContent(bean.getUrl());
                    items.add(item);
                    mRichEditor.addImage(items);
                    // Also empties multiSelectMedia, since it is the same list object.
                    multiMedia.clear();
                }

            }

            @Override
            public void onFailure(Object result) {

            }
        }));
    }

    /**
     * 选择封面图片
     */
    private void choosePhoto() {
        String[] strings = {"选择图片", "从素材库中选择"};
        SuperDialogHelper.choosePhoto(this, strings, new SuperDialogTools.SuperDialogItemListener() {
            @Override
            public void onDialogItemListener(int position) {
                switch (position) {
                    case 0:     //调取相册
                        PictureSelectorHelper.singleChoosePicture(ModifyEventActivity.this, 169, true, true, 0, 0, 480, 960, singleSelectMedia, new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                singleSelectMedia = resultList;
                                //选择封面图片
                                if (singleSelectMedia != null) {
                                    // Takes the first result, so the picker must return at least
                                    // one item whenever it returns a list.
                                    mPhoto = singleSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mPhoto, ivPublishPhoto);
                                }
                            }
                        });
                        break;
                    case 1:     //图片素材库
                        Intent i = new Intent(ModifyEventActivity.this, PublishChooseFodderActivity.class);
                        startActivityForResult(i, 102);
                        break;
                }
            }
        });
    }

    /**
     * 单张图片选择上传
     */
    private void multiPhoto() {

        PictureSelectorHelper.singleChoosePicture(this, 11, true, false, 480, 960, 480, 960, multiSelectMedia, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                multiSelectMedia = resultList;
                if (multiSelectMedia != null) {
                    try {
                        //上传编辑图片
                        uploadMultiPhoto(multiSelectMedia);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 活动时间选择器
     */
    private void optionsTime() {

        // 时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //默认当前时间
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);                        //禁止循环滚动
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                tvStartTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });

        pvTime.show();
    }

    /**
     * 活动类型选择弹框
     */
    private void optionsPicker() {

        //选项选择器
        pvOptions.setPicker(options1Items, options1SubItems, true);
        pvOptions.setCancelable(true);
        pvOptions.setTitle(getString(R.string.txt_choose_event_type));
        pvOptions.setCyclic(false);          //禁止循环滚动
        pvOptions.setSelectOptions(0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是二个级别的选中位置
                EventTagBean item = options1Items.get(options1);
                // Reads the sub tag from the tag's own list. This matches options1SubItems because
                // loadData copied that list in the same order.
                EventTagBean.SubTagsBean subItem = item.getSub_tags().get(option2);
                event_sub_type_id = subItem.getId();
                tvEventType.setText(item.getName() + "-" + subItem.getName());
            }
        });

        pvOptions.show();
    }


    /**
     * 提示 活动是否保存为草稿箱提示框
     */
    private void alertTipReleased() {

        SweetAlertDialogHelper.alertDialogEvent(this, getString(R.string.release_exit_info),
                getString(R.string.no_save),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
                }, getString(R.string.save), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        /**
                         * 保存为草稿箱
                         */
                        try {
                            // A draft skips the full field checks, but an empty title still stops
                            // it with a warning.
                            modifyEvent("2");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        sweetAlertDialog.dismiss();
                    }
                });

    }

    /**
     * On each touch-down, hides the keyboard when the helper decides the touch is away from the
     * focused input. The event is always passed on, so the views still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With is_copy_modify 0 and unsaved edits, the back key opens the draft dialog and is
     * consumed. Otherwise it falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //is_copy_modify 为 1 时，返回时不弹窗
            if (is_copy_modify == 1) {
                return true;
            } else {
                //先判断有没有做过修改
                if (isPublish == 2) {
                    alertTipReleased();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
