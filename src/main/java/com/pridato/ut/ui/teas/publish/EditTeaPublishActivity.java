/*
 * Edits an existing tea event. The event id from the intent is fetched from the server, the reply
 * fills the form, and the user changes category, text, times, address, refund option and pictures
 * before posting everything back. Pictures pass a runtime permission check, then the gallery
 * screen, then one batch upload whose first returned URL becomes the poster and the rest the album
 * JSON, all kept in the shared mNewTeaDating bean. The two time pickers share mDateValue,
 * mStartDateValue and mEndDateValue so that the start stays before the end and neither is earlier
 * than the moment the picker opened. submitTea validates the fields in a fixed order and sends one
 * edit request, whose success opens the result screen and finishes this one.
 */
package com.pridato.ut.ui.teas.publish;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.NewTeaDatingBean;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.FileUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.SoftKeyboardStateHelper;
import com.pridato.ut.utils.UIUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTeaPublishActivity extends BaseActivity {

    @BindView(R.id.iv_return_left)
    ImageView mReturnLeft;
    @BindView(R.id.left_image)
    LinearLayout mleftImgage;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_title_bar)
    TextView mTitleBar;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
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
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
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
    @BindView(R.id.iv_one_img)
    ImageView ivOneImg;
    @BindView(R.id.tv_one_img)
    TextView tvOneImg;
    @BindView(R.id.iv_two_img)
    ImageView ivTwoImg;
    @BindView(R.id.iv_three_img)
    ImageView ivThreeImg;
    @BindView(R.id.choose_pic_layout)
    FrameLayout choosePicLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    //打开时间选择器时的当前时间
    private long mDateValue;
    /**
     * Full "yyyy-MM-dd HH:mm" end time. The end field shows only hour and minute, so submitTea
     * parses this string rather than tvEndTime's text; it is set by setData or by a valid end
     * pick.
     */
    private String mEndTime;
    /*
    * 事件开始时间起止点
    * */
    private long mStartDateValue = -1;
    /**
     * Paired with mStartDateValue: -1 marks an unset bound, and each picker skips its start/end
     * ordering check while the other bound is still -1. setData fills both from the loaded event,
     * so in this editor both are normally set.
     */
    private long mEndDateValue = -1;

    // 软键盘状态监听
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    //当前标签名称
    private String  mCate = "";
    /**
     * Category id sent as cate_id. The radio listener sets 1 to 7 for the first seven buttons and
     * 0 for the eighth, and setData copies the loaded type id. The label text in mCate above must
     * be non-empty for submitTea to go on.
     */
    private int mCateId = 0;

    /**
     * isPosterUploading covers UploadImage and isAlbumsUploading covers UploadImages; each is set
     * before its request and reset in onError and in the finally of onResponse.
     */
    private boolean isPosterUploading;
    private boolean isAlbumsUploading;
    /**
     * Set true when the picture area is tapped, before the permission request.
     */
    private boolean isPoster;

    //记录图片地址
    private Map<String, String> imageMaps = new HashMap<>();
    /**
     * Like imageMaps, maps the server's originalName to the returned URL. Unlike imageMaps, it is
     * not cleared before a new pick, so it accumulates across uploads.
     */
    private Map<String,String> absoluteImageMaps = new HashMap<>();
    /**
     * Maps each picked local path to the upload name given by FileUtil.uploadName, so UploadImages
     * can join the server reply, which is keyed by originalName, back to the picks. It is cleared
     * at the start of each pick.
     */
    private Map<String,String> imageUrls = new HashMap<>();
    /**
     * Every picked local path is appended on each pick; the list is never cleared.
     */
    private List<String> mBitmaps = new ArrayList<>();
    private int imgTag = 0;

    //定位区域
    private String province_id;
    private String city_id;
    private String area_id = "0";
    private String latitude;
    private String longitude;
    /**
     * Refund option code, "1" to "3" as mapped in setData, or whatever ChooseDrawBackActivity
     * returns; default "1", sent as drawback.
     */
    private String drawback_id = "1";
    /**
     * Holds the poster URL and album JSON that submitTea sends. It is created in initData before
     * loadData, so setData and the upload callbacks always have a target.
     */
    private NewTeaDatingBean mNewTeaDating;
    /**
     * Event being edited, taken from the intent. It is used in the detail URL, as event_id on
     * submit, and as release_id for the result screen.
     */
    private String mEvent_id = "";
    private TeaDatingDetailBean mTeaDatingDetailBean = new TeaDatingDetailBean();
    /**
     * Passed through unchanged from the intent extra to the edit request. initData replaces the
     * "0" default, with null if the extra is absent.
     */
    private String published = "0";


    /**
     * Static handle to the most recently initialised instance. onDestroy clears it only if it
     * still points here, so destroying an older screen does not null out a newer one.
     */
    public static EditTeaPublishActivity mTeaPublishActivity;

    /**
     * Registers on the EventBus. onDestroy must unregister, or the bus keeps this destroyed
     * activity as a subscriber.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setText("编辑新趣约");
        EventBus.getDefault().register(this);
        mTeaPublishActivity=this;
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
        // Maps the checked button to its label text in mCate and its number in mCateId; for
        // example, cate_3 gives mCateId 3.
        radioGroupCate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.cate_1 == checkedId) {
                    mCate = cate1.getText().toString();
                    mCateId = 1;
                } else if (R.id.cate_2 == checkedId) {
                    mCate = cate2.getText().toString();
                    mCateId = 2;
                } else if (R.id.cate_3 == checkedId) {
                    mCate = cate3.getText().toString();
                    mCateId = 3;
                } else if (R.id.cate_4 == checkedId) {
                    mCate = cate4.getText().toString();
                    mCateId = 4;
                } else if (R.id.cate_5 == checkedId) {
                    mCate = cate5.getText().toString();
                    mCateId = 5;
                } else if (R.id.cate_6 == checkedId) {
                    mCate = cate6.getText().toString();
                    mCateId = 6;
                } else if (R.id.cate_7 == checkedId) {
                    mCate = cate7.getText().toString();
                    mCateId = 7;
                } else  {
                    mCate = cate8.getText().toString();
                    mCateId = 0;
                    setShowOrHide(1);
                }
            }
        });

        // Watches the root layout for the soft keyboard. While the keyboard is open, the remark
        // box becomes multi-line and anchored at the top; when it closes, the box collapses to one
        // line ellipsized at the end.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.root_layout));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                String _re = etRemark.getText().toString();
                etRemark.setSingleLine(false);
                etRemark.setGravity(Gravity.TOP);
                // Changing the line mode can move the cursor, so it is put back at the end; this
                // is skipped for empty text.
                if (!_re.isEmpty())
                    etRemark.setSelection(_re.length());
            }

            @Override
            public void onSoftKeyboardClosed() {
                String _re = etRemark.getText().toString();
                etRemark.setMinLines(1);
                etRemark.setSingleLine(true);
                etRemark.setEllipsize(TextUtils.TruncateAt.END);
                if (!_re.isEmpty())
                    etRemark.setSelection(_re.length());
            }
        });

    }


    /**
     * @desc 设置标题栏隐藏和显示
     */
    private void setShowOrHide(int hide) {
        // 0 hides the title layout and shows the category group (used by the back arrow); any
        // other value does the reverse (used when the eighth category is picked).
        if (hide == 0) {
            mTitleLayout.setVisibility(View.GONE);
            radioGroupCate.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
            radioGroupCate.setVisibility(View.GONE);
        }
    }




    /**
     * Runs on the posting thread. It only logs when the reset message arrives and changes no form
     * state.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String  msg) {
        if(msg.equals("重置发布数据")){
            LogUtils.sf("重置发布数据");
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
        if (mTeaPublishActivity == this) {
            mTeaPublishActivity = null;
        }
    }


    @Override
    public void initData() {
        // Created before loadData so its callbacks and setData have a bean to write into.
        mNewTeaDating = new NewTeaDatingBean();
        published = getIntent().getStringExtra("published");
        mEvent_id = getIntent().getStringExtra("event_id");
        loadData(mEvent_id);
    }


    /**
     * Fetches the event detail with the shared request headers. onError only dismisses the loading
     * dialog, which leaves the form empty.
     */
    private void loadData(String id) {
        showLoadingDialog();
        String url = "https://api.app.example/event/detail/" + id;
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
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // ret 10 sends the user to the entrance screen and finishes. The ret 0
                            // check below still runs, but it cannot match the same reply, so the
                            // two branches are exclusive.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, EntranceActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            // Only ret 0 fills the form; other codes and JSON parse errors leave
                            // it unchanged.
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson=new Gson();
                                mTeaDatingDetailBean = gson.fromJson(jsonObject.getString("data"), TeaDatingDetailBean.class);
                                setData(mTeaDatingDetailBean);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setData(TeaDatingDetailBean teaDatingDetailBean) {

        // A non-empty poster is shown in the first slot and stored as both poster values. That
        // also satisfies submitTea's poster check without a new upload. The second slot is hidden
        // until an album image is shown.
        if(!teaDatingDetailBean.getPosters().isEmpty()){
            GlideLoaderHelper.getInstance().loadUrlImage(mContext,teaDatingDetailBean.getPosters(),ivOneImg);

            mNewTeaDating.setPosters(teaDatingDetailBean.getPosters());
            mNewTeaDating.setAbsolutePosters(teaDatingDetailBean.getPosters());

            tvOneImg.setVisibility(View.GONE);
            ivTwoImg.setVisibility(View.GONE);

        }

        // The first album image goes to the second slot and the second to the third slot. Later
        // entries are not displayed, but they are still written into the album JSON below.
        if(teaDatingDetailBean.getAlbums().size()>0){
            for(int i=0;i<teaDatingDetailBean.getAlbums().size();i++){
                if(i==0){
                    String twoImg = teaDatingDetailBean.getAlbums().get(0);
                    mleftImgage.setVisibility(View.VISIBLE);
                    ivTwoImg.setVisibility(View.VISIBLE);
                    ivThreeImg.setVisibility(View.GONE);
                    GlideLoaderHelper.getInstance().loadUrlImage(mContext,twoImg,ivTwoImg);

                }else if(i==1){
                    String threeImg = teaDatingDetailBean.getAlbums().get(1);
                    ivThreeImg.setVisibility(View.VISIBLE);
                    GlideLoaderHelper.getInstance().loadUrlImage(mContext,threeImg,ivThreeImg);
                }

            }

            //其他图片数据相加
            JSONArray imageJsonArray = new JSONArray();
            for (String src : teaDatingDetailBean.getAlbums()) {
                imageJsonArray.put(src);
            }
            mNewTeaDating.setAlbums(imageJsonArray.toString());
        }

        // mCateId keeps the loaded id even if it is outside 1 to 7, in which case no button is
        // checked. When the initView listener is registered, checking a button also fires it, so
        // mCate gets that button's text.
        mCateId = teaDatingDetailBean.getType_id();
        switch (teaDatingDetailBean.getType_id()){
            case 1:
                cate1.setChecked(true);
                break;
            case 2:
                cate2.setChecked(true);
                break;
            case 3:
                cate3.setChecked(true);
                break;
            case 4:
                cate4.setChecked(true);
                break;
            case 5:
                cate5.setChecked(true);
                break;
            case 6:
                cate6.setChecked(true);
                break;
            case 7:
                cate7.setChecked(true);
                break;
        }

        // Each text field is filled only when non-empty, with the cursor placed at the end.
        if(!teaDatingDetailBean.getTitle().isEmpty()){
            etTitle.setText(teaDatingDetailBean.getTitle());
            etTitle.setSelection(teaDatingDetailBean.getTitle().length());
        }

        if(!teaDatingDetailBean.getEvent_content().isEmpty()){
            etRemark.setText(teaDatingDetailBean.getEvent_content());
            etRemark.setSelection(teaDatingDetailBean.getEvent_content().length());
        }

        // The start field shows timestamp2String3's text. Appending ":00" supplies the seconds
        // that date2Timestamp expects, so mStartDateValue is in the same unit the pickers compare
        // against.
        tvStartTime.setText(UnixUtils.timestamp2String3(teaDatingDetailBean.getStart_time()));
        mStartDateValue = UnixUtils.date2Timestamp(UnixUtils.timestamp2String3(teaDatingDetailBean.getStart_time()) + ":00");
        province_id =teaDatingDetailBean.getProvince_id();
        city_id =teaDatingDetailBean.getCity_id();
        area_id = teaDatingDetailBean.getArea_id();
        latitude=teaDatingDetailBean.getLatitude();
        longitude=teaDatingDetailBean.getLongitude();

        // The end field shows only hour and minute, so the full date string is kept in mEndTime
        // for submitTea and for computing mEndDateValue.
        tvEndTime.setText(UnixUtils.timestampGetHourMinute(teaDatingDetailBean.getEnd_time()));
        mEndTime = UnixUtils.timestamp2String3(teaDatingDetailBean.getEnd_time());
        mEndDateValue = UnixUtils.date2Timestamp(mEndTime + ":00");

        tvAddress.setText(teaDatingDetailBean.getAddress());

        if(!teaDatingDetailBean.getPeople_number().isEmpty()){
            tvPeople.setText(teaDatingDetailBean.getPeople_number());
            tvPeople.setSelection(teaDatingDetailBean.getPeople_number().length());
        }
        if(!teaDatingDetailBean.getCost().isEmpty()){
            tvCost.setText(teaDatingDetailBean.getCost());
            tvCost.setSelection(teaDatingDetailBean.getCost().length());
        }

        // Codes 1, 2 and 3 each set a label and drawback_id. Any other code keeps the default "1"
        // and the layout's own text.
        if(teaDatingDetailBean.getDrawback().equals("1")){
            tvDrawback.setText("不支持退款");
            drawback_id="1";
        }else if(teaDatingDetailBean.getDrawback().equals("2")){
            tvDrawback.setText("茶约开始前24小时可退款");
            drawback_id="2";
        }else if(teaDatingDetailBean.getDrawback().equals("3")) {
            tvDrawback.setText( "茶约开始前均可退款");
            drawback_id="3";
        }

    }

    @OnClick({R.id.tv_address, R.id.tv_start_time, R.id.tv_end_time,R.id.choose_pic_layout, R.id.iv_return_left,R.id.tv_drawback,R.id.tv_look,R.id.tv_submit})
    public void onClick(View view) {
        // Address and refund open chooser screens for a result, and the two time fields open the
        // date picker. On Android 6.0 and later, the picture area first asks for camera and
        // storage permissions under code 9090, because those are runtime permissions there; older
        // versions go straight to the gallery.
        switch (view.getId()) {
            case R.id.tv_address:
                //选择定位位置
                Intent intent = new Intent(mContext, ChooseAddressActivity.class);
                // The chosen address comes back through the result code 1 branch of
                // onActivityResult.
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.tv_start_time:
                showDataControls("开始时间", true);
                break;
            case R.id.tv_end_time:
                showDataControls("结束时间", false);
                break;
            case R.id.choose_pic_layout:
                isPoster=true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(EditTeaPublishActivity.this, 9090, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    toUploadAlbums();
                }
                break;
            case R.id.iv_return_left:
                // The back arrow brings the category group back and hides the title layout.
                setShowOrHide(0);
                break;
            case R.id.tv_drawback:
                Intent intentDrawBack = new Intent(mContext, ChooseDrawBackActivity.class);
                // The chosen option comes back through the result code 2 branch of
                // onActivityResult.
                startActivityForResult(intentDrawBack, 102);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.tv_look:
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
        // Branches on the result code, not the request code: RESULT_OK carries the gallery's
        // "path" list, 1 the address fields, and 2 the refund option.
        switch (resultCode) {
            case RESULT_OK:
                //遍历压缩图片返回路径
                List<String> paths = data.getStringArrayListExtra("path");
                // An empty list uploads nothing; otherwise all paths go out in one batch request.
                if (paths.size() > 0) {
                    //统计压缩后的图片总大小
                    long size = 0;
                    for (String s : paths) {
                        File testFile = new File(s);
                        size += Long.valueOf(testFile.length());
                    }


                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(UIUtils.dip2Px(70), UIUtils.dip2Px(70));
                    layoutParams.setMargins(0, 0, UIUtils.dip2Px(10), 0);

                    List<String> imageData = data.getStringArrayListExtra("path");

                    Map<String, File> files = new HashMap<>();
                    // Clearing both maps first keeps the reply matching in UploadImages from
                    // picking up URLs from an earlier pick.
                    imageUrls.clear();
                    imageMaps.clear();
                    // Each file gets its upload name from FileUtil.uploadName, which is given the
                    // map built so far. The same name keys both files and imageUrls, so the
                    // server's originalName can be traced back to the path.
                    for (String src : imageData) {
                        BitmapFactory.decodeFile(src);
                        File file = new File(src);
                        String uploadName = FileUtil.uploadName(files, file);
                        imageUrls.put(src, uploadName);
                        files.put(uploadName, file);
                        mBitmaps.add(src);
                    }
                    UploadImages(files, "events");
                }
                break;
            case 1:
                tvAddress.setText(data.getStringExtra("address"));
                province_id = data.getStringExtra("province_id");
                city_id = data.getStringExtra("city_id");
                area_id = data.getStringExtra("area_id");
                latitude =data.getStringExtra("latitude");
                longitude =data.getStringExtra("longitude");
                break;
            case 2:
                tvDrawback.setText(data.getStringExtra("drawback"));
                drawback_id = data.getStringExtra("drawback_id");
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: poster, label,
     * title, content, start, end, address, then cost. An empty people count is sent as "0" instead
     * of being rejected.
     */
    private void submitTea() {
        final String title = etTitle.getText().toString();
        final String event_content = etRemark.getText().toString();
        final String start_time = tvStartTime.getText().toString();
        final String end_time = tvEndTime.getText().toString();
        final String address = tvAddress.getText().toString();
        String people = tvPeople.getText().toString();
        final String cost = tvCost.getText().toString();
        tvDrawback.getText().toString();

        // A poster is mandatory. It comes either from setData or from the first URL of a batch
        // upload.
        if(mNewTeaDating.getPosters()!=null&&!mNewTeaDating.getPosters().equals("")){
            if(mCate.isEmpty()){
                Toast.makeText(mContext, "请选择标签", Toast.LENGTH_SHORT).show();
            }else if(title.isEmpty()){
                Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
            }else if(event_content.isEmpty()){
                Toast.makeText(mContext, "内容不能为空", Toast.LENGTH_SHORT).show();
            }else if(start_time.isEmpty()){
                Toast.makeText(mContext, "请选择开始时间", Toast.LENGTH_SHORT).show();
            }else if(end_time.isEmpty()){
                Toast.makeText(mContext, "请选择结束时间", Toast.LENGTH_SHORT).show();
            }else if(address.isEmpty()){
                Toast.makeText(mContext, "请选择地点", Toast.LENGTH_SHORT).show();
            }else{
                if(people.isEmpty()){
                    people="0";
                }
                if(cost.isEmpty()){
                    Toast.makeText(mContext, "费用不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    showLoadingDialog();

                    // start_time is parsed from the field text and end_time from mEndTime, both
                    // with the pattern "yyyy-MM-dd HH:mm". A null album JSON is sent as "[]" and a
                    // null poster as an empty string.
                    OkHttpUtils.post()
                            .url("https://api.app.example/event/edit")
                            .headers(BaseApplication.getHeaders())
                            .addParams("event_id",mEvent_id)
                            .addParams("posters", mNewTeaDating.getPosters() == null ? "" : mNewTeaDating.getPosters())
                            .addParams("albums", mNewTeaDating.getAlbums() == null ? "[]" : mNewTeaDating.getAlbums())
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
                            .addParams("published", published)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    hideLoadingDialog();
                                    ToastUtil.show(mContext,"网络出错,请重新提交!");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    hideLoadingDialog();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);

                                        // On ret 0, the result screen opens with this event id and
                                        // the edit-success fragment index, and this screen
                                        // finishes. Any other code shows the server's msg.
                                        if (jsonObject.getString("ret").equals("0")) {
                                            Intent intent=new Intent(EditTeaPublishActivity.this, FourLevelActivity.class);
                                            intent.putExtra("release_id",mEvent_id);
                                            intent.putExtra("fragment_index", FourLevelActivity.EDIT_TEA_RELEASE_SUCCESS);
                                            startActivity(intent);
                                            finish();
                                        }else {
                                            ToastUtil.show(EditTeaPublishActivity.this,jsonObject.getString("msg"));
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
        }else{
            ToastUtil.show(mContext,"必须先上传图片");
        }

    }

    /**
     * Opens a date-time picker preset to now, with years from 1970 to ten years ahead. The
     * callback validates the pick against the current time and the other bound, and only a valid
     * pick updates the field, the stored timestamp and the bean.
     */
    private void showDataControls(final String title, final boolean isStartTime) {

        //定义一个Calendar类，把当前时间搞到Calendar对象中
        Calendar calendar = Calendar.getInstance();
        //获取时间相关的信息
        final int cYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to match the picker and the date string.
        final int cMonth = calendar.get(Calendar.MONTH) + 1;
        final int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        final int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        final int cMinute = calendar.get(Calendar.MINUTE);

        // Now truncated to the minute, with seconds fixed at 00. Picking the current minute gives
        // time equal to mDateValue, and that passes the check because only a strictly earlier time
        // is rejected.
        mDateValue = UnixUtils.date2Timestamp(cYear+"-"+cMonth+"-"+cDay+" "+cHour+":"+cMinute+":00");

        DatePicker picker = new DatePicker(this, 0);
        picker.setRange(1970, cYear + 10);//年份设置
        picker.setTitleText(title);
        picker.setTextSize(18);
        picker.setSelectedItem(cYear, cMonth, cDay, cHour, cMinute);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute) {
                // The timestamp is computed before the zero-stripping below, so the stripping only
                // affects the displayed and stored text.
                long time = UnixUtils.date2Timestamp(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                LogUtils.sf("Time:" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");

                // Drops one leading zero from a two-digit month or day: "05" becomes "5", while
                // "12" is kept.
                if(month.subSequence(0,1).equals("0")){
                    month=month.subSequence(1,2).toString();
                }
                if(day.subSequence(0,1).equals("0")){
                    day=day.subSequence(1,2).toString();
                }

                // A start must be no earlier than mDateValue and, once an end exists, no later
                // than it; equal values pass.
                if (isStartTime) {
                    if(mDateValue>time){
                        Toast.makeText(EditTeaPublishActivity.this, "开始时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    }else if(mEndDateValue!=-1&&mEndDateValue<time){
                        Toast.makeText(EditTeaPublishActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    }else{
                        mStartDateValue = time;
                        tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                        mNewTeaDating.setStart_time(String.valueOf(time));
                    }
                } else {
                    // An end must be no earlier than mDateValue and not before an existing start.
                    // For example, a start of 10:00 and an end of 09:30 on the same day is
                    // rejected.
                    if(mDateValue>time){
                        Toast.makeText(EditTeaPublishActivity.this, "结束时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    }else if(mStartDateValue!=-1&&time<mStartDateValue){
                        Toast.makeText(EditTeaPublishActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                    }else{
                        mEndDateValue=time;
                        // Only a valid end updates mEndTime, which keeps the date that the field
                        // itself hides.
                        mEndTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        tvEndTime.setText(hour + ":" + minute);
                        mNewTeaDating.setEnd_time(String.valueOf(time));
                    }
                }
            }
        });
        picker.show();
    }


    /**
     * Uploads one file under field "image" with write, read and connect timeouts of 300000 ms,
     * which is five minutes each. On ret 0, the returned url becomes both poster values and the
     * first slot's placeholder text is hidden.
     */
    private void UploadImage(File file, String category) {
        isPosterUploading = true;
        OkHttpUtils.post()
                .url("https://api.app.example/image/upload")
                .headers(BaseApplication.getHeaders())
                .addParams("category", category)
                .addFile("image", file.getName(), file)
                .build()
                .writeTimeOut(300000)
                .readTimeOut(300000)
                .connTimeOut(300000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(mContext,"网络出错,请重新上传!");
                        isPosterUploading = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                //存入bean中
                                mNewTeaDating.setPosters(data.getString("url"));

                                mNewTeaDating.setAbsolutePosters(data.getString("url"));

                                tvOneImg.setVisibility(View.GONE);

                                ToastUtil.show(mContext,"大图上传成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            isPosterUploading = false;
                        }
                    }
                });
    }

    /**
     * Sends all picked files in one request under "image[]", with the same five-minute timeouts.
     * On ret 0, each item of data.list is recorded by originalName; the first item becomes the
     * poster shown in slot one, the second and third go to slots two and three, and later items
     * are not displayed.
     */
    private void UploadImages(Map<String, File> files, String category) {
        isAlbumsUploading = true;
        OkHttpUtils.post()
                .url("https://api.app.example/image/uploadBatch")
                .headers(BaseApplication.getHeaders())
                .addParams("category", category)
                .files("image[]", files)
                .build()
                .writeTimeOut(300000)
                .readTimeOut(300000)
                .connTimeOut(300000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(mContext,"网络出错,请重新上传!");
                        isAlbumsUploading = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONArray jsonArray = jsonObject
                                        .getJSONObject("data").getJSONArray("list");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imageMaps.put(jsonArray.getJSONObject(i)
                                            .getString("originalName"), jsonArray.getJSONObject(i)
                                            .getString("url"));

                                    absoluteImageMaps.put(jsonArray.getJSONObject(i)
                                            .getString("originalName"), jsonArray.getJSONObject(i)
                                            .getString("url"));

                                    if (i == 0) {
                                        mNewTeaDating.setPosters(jsonArray.getJSONObject(0).getString("url"));
                                        mNewTeaDating.setAbsolutePosters(jsonArray.getJSONObject(0).getString("url"));

                                        Glide.with(mContext).load(jsonArray.getJSONObject(0).getString("url")).crossFade().into(ivOneImg);
                                    }else if(i==1){
                                        mleftImgage.setVisibility(View.VISIBLE);
                                        ivTwoImg.setVisibility(View.VISIBLE);
                                        ivThreeImg.setVisibility(View.GONE);
                                        Glide.with(mContext).load(jsonArray.getJSONObject(1).getString("url")).crossFade().into(ivTwoImg);
                                    }else if(i==2){
                                        ivThreeImg.setVisibility(View.VISIBLE);
                                        Glide.with(mContext).load(jsonArray.getJSONObject(2).getString("url")).crossFade().into(ivThreeImg);
                                    }
                                }

                                //其他图片数据相加
                                List<String> imageURL = new ArrayList<>();
                                // Joins the picks to the reply: for each local path, it takes the
                                // URL whose originalName equals that path's upload name. The
                                // result follows imageUrls' HashMap iteration order.
                                for(Map.Entry<String,String> e1:imageUrls.entrySet()){
                                    for(Map.Entry<String,String> e2:imageMaps.entrySet()){
                                        if(e1.getValue().equals(e2.getKey()))
                                            imageURL.add(e2.getValue());
                                    }
                                }
                                //跳过海报图片，其余作为相册
                                JSONArray imageJsonArray = new JSONArray();
                                // At most one entry is dropped: the first URL equal to the poster
                                // while tmpInd is still 0. For example, [A, B, C] with poster A
                                // gives albums [B, C], and [B, A, C] also gives [B, C].
                                int tmpInd = 0;
                                for (String src : imageURL) {
                                    if(tmpInd==0&&src.equals(mNewTeaDating.getPosters())){
                                        tmpInd++;
                                        continue;
                                    }
                                    imageJsonArray.put(src);
                                }
                                mNewTeaDating.setAlbums(imageJsonArray.toString());

                                ToastUtil.show(mContext,"图片上传成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Reset even on a JSON error, so the flag never stays set after a
                            // reply.
                            isAlbumsUploading = false;
                        }

                    }
                });
    }


    /**
     * Called through MPermissions when all permissions of request 9090 are granted; it opens the
     * gallery.
     */
    @PermissionGrant(9090)
    public void requestSdcardSuccess() {
        toUploadAlbums();
    }

    @PermissionDenied(9090)
    public void requestSdcardFailed() {
        // Shows a snackbar that stays until its action is tapped. The action asks for the same
        // three permissions again under 9090, so the grant/deny cycle can repeat.
        SnackbarUtil.showNoDisMiss(mRootLayout, "获取相机权限失败", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissions.requestPermissions(EditTeaPublishActivity.this, 9090, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * Grant callback for request code 8080; it opens the gallery the same way the 9090 grant does.
     */
    @PermissionGrant(8080)
    public void requestSuccess() {
        toUploadAlbums();
    }

    @PermissionDenied(8080)
    public void requestFailed() {
        // The retry action of this snackbar opens the gallery directly instead of asking for
        // permission again.
        SnackbarUtil.showNoDisMiss(mRootLayout, "获取相机权限失败", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUploadAlbums();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to MPermissions first. MPermissions calls the annotated grant or
        // denied method through the EditTeaPublishActivity$$PermissionProxy mapping of codes 8080
        // and 9090.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void toUploadAlbums() {
        // Opens the gallery for a result with request code 0. The picx:picy ratio of 1.6:1 matches
        // 984x612, since 984 / 612 is about 1.61. The RESULT_OK reply with its "path" list is
        // handled in onActivityResult.
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("size", 3);
        intent.putExtra("picx", 1.6f);
        intent.putExtra("picy", 1f);
        intent.putExtra("picwidth", 984);
        intent.putExtra("picheight", 612);


        startActivityForResult(intent, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls popActivity on the EaseUIHelper singleton for this activity on every stop, not
        // only when the activity is destroyed.
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }
}
