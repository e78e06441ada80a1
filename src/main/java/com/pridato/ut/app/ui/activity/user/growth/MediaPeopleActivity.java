/*
 * Runs the form for applying for a new-media role, as a person (both sides of an ID card) or as a
 * company (business licence), plus media type, city, introduction, phone, follower count and
 * follower screenshot. init reads role_status and role_code from the intent. initData fills the
 * media type list and, only when role_status is "3", posts role_code to fetch a stored application
 * and prefills the form with it. Each photo field holds either a remote URL from that prefill or a
 * local path from the picker. submit validates, sends a multipart post that attaches only local
 * files, then posts a "BUSINESS" EventBus message and finishes on success.
 */
package com.pridato.ut.app.ui.activity.user.growth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.PictureConfig;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.view.pickerview.OptionsPickerView;
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.switchbutton.SwitchButton;
import com.pridato.ut.R;
import com.pridato.ut.activity.CityActivity;
import com.pridato.ut.app.bean.NewMediaRoleBean;
import com.pridato.ut.app.bean.NewMediaTypeBean;
import com.pridato.ut.app.bean.resp.NewMediaRoleResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.PictureSelectorHelper;
import com.pridato.ut.app.core.helper.SweetAlertDialogHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaPeopleActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.iv_card_just)
    ImageView ivCardJust;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.media_category_layout)
    LinearLayout mediaCategoryLayout;
    @BindView(R.id.tv_media_category)
    TextView tvMediaCategory;
    @BindView(R.id.media_name)
    ClearEditText mediaName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.introduction)
    ClearEditText introduction;
    @BindView(R.id.mobile)
    ClearEditText mobile;
    @BindView(R.id.tv_fans_num)
    ClearEditText tvFansNum;
    @BindView(R.id.iv_fans)
    ImageView ivFans;

    /**
     * Created once in init and reused every time the category row is tapped; onKeyDown checks it
     * so Back closes the picker before the screen.
     */
    private OptionsPickerView pvOptions;

    /**
     * Each photo field is empty until set, then holds either a URL loaded by loadData or a local
     * path from the picker; submit treats a value starting with "http" as already uploaded and
     * attaches a File only for other values.
     */
    private String mCardJust = "";
    private String mCardBack = "";
    private String mCompanyPic = "";
    private String mFansPic = "";

    /**
     * Each list is handed to the picker as the current selection for its image and replaced by the
     * list the picker returns.
     */
    private List<LocalMedia> singleSelectMedia = new ArrayList<>();
    private List<LocalMedia> cardSelectMedia = new ArrayList<>();
    private List<LocalMedia> companySelectMedia = new ArrayList<>();
    private List<LocalMedia> fansSelectMedia = new ArrayList<>();

    /**
     * Only the switch listener changes this; it starts at 0, so submit demands the two ID card
     * photos until the switch is turned off.
     */
    private int isPerson = 0; //0为个人，1为公司
    /**
     * initData compares this with "3" to decide whether to load a stored application.
     */
    private String mRoleStatus = "0";
    private String mRoleCode = "";
    private String cityName = "";
    /**
     * Stays empty for a new application; loadData fills it, and submit sends it only when
     * non-empty.
     */
    private String id = "";
    /**
     * Set by the category picker or by loadData and sent as the "type" parameter; the visible
     * category text is what submit validates.
     */
    private String type_id;
    private String user_type;
    /**
     * Both are filled either by loadData or by onActivityResult after a city pick.
     */
    private String province_id; //省份
    private String city_id; //城市

    /**
     * Filled in initData; the picker's first-level index is an index into this list.
     */
    private ArrayList<NewMediaTypeBean> options1Items = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolBar();
        showOrHideToolBarNavigation(true);
        // These extras must be read here because initData relies on role_status and loadData sends
        // role_code.
        mRoleStatus = getIntent().getStringExtra("role_status");
        mRoleCode = getIntent().getStringExtra("role_code");
        pvOptions = new OptionsPickerView(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_media_people;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_media));
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(getString(R.string.submit));

        // Checked means a personal applicant (ID card section shown), unchecked means a company
        // (licence section shown); isPerson decides which photos submit requires and uploads.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    isPerson = 0;
                    cardLayout.setVisibility(View.VISIBLE);
                    companyLayout.setVisibility(View.GONE);
                } else {
                    isPerson = 1;
                    cardLayout.setVisibility(View.GONE);
                    companyLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initData() {
        initNewMediaType(); //初始化新媒体类型数据
        // Only status "3" loads a stored application; any other value leaves an empty form.
        if (mRoleStatus.equals("3")) {
            loadData();
        }
    }

    /**
     * 网络加载已有的数据
     */
    private void loadData() {
        // The progress HUD is dismissed in both callbacks, so every outcome of the request clears
        // it.
        hud.show();
        String url = "https://www.app.example/api/v2/user/getRoleApplication";
        RequestParams params = new RequestParams();
        params.put("role_code", mRoleCode);

        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                NewMediaRoleResponse mediaResp = GsonHelper.GsonToBean(result.toString(), NewMediaRoleResponse.class);
                String msg = mediaResp.getMsg();
                // A ret of 0 means success; any other value only shows the server's msg.
                if (mediaResp.getRet() == 0) {
                    NewMediaRoleBean mediaRole = mediaResp.getData();
                    // The record's remarks are shown in a dialog before the form is filled in.
                    SweetAlertDialogHelper.alertDialog(MediaPeopleActivity.this, mediaRole.getRemarks());
                    id = mediaRole.getId();
                    type_id = mediaRole.getType();
                    // Turning the stored type id into its label fills the category text, which
                    // submit requires to be non-empty.
                    selectMediaType(type_id);
                    user_type = mediaRole.getUser_type();
                    String name = mediaRole.getName();
                    if (!name.isEmpty()) {
                        mediaName.setText(name);
                        mediaName.setSelection(name.length());
                    }
                    // A user_type of "1" maps to checked (personal), anything else to company; the
                    // switch is disabled either way, so a loaded application keeps its applicant
                    // type.
                    if (user_type.equals("1")) {
                        switchButton.setChecked(true);
                        switchButton.setEnabled(false);
                    } else {
                        switchButton.setChecked(false);
                        switchButton.setEnabled(false);
                    }
                    mobile.setText(mediaRole.getPhone());
                    tvCity.setText(mediaRole.getCity_name());
                    introduction.setText(mediaRole.getIntroduction());

                    province_id = mediaRole.getProvince_id();
                    city_id = mediaRole.getCity_id();
                    cityName = mediaRole.getCity_name();

                    // These photo fields now hold remote URLs, shown with loadUrlImage; because
                    // they start with "http", submit will not upload them again unless the user
                    // picks a new image.
                    mCardJust = mediaRole.getId_card_photo_1();
                    if (!mCardJust.isEmpty()) {
                        GlideLoaderHelper.getInstance().loadUrlImage(mContext, mCardJust, ivCardJust);
                    }
                    mCardBack = mediaRole.getId_card_photo_2();
                    if (!mCardBack.isEmpty()) {
                        GlideLoaderHelper.getInstance().loadUrlImage(mContext, mCardBack, ivCardBack);
                    }

                    mCompanyPic = mediaRole.getBusiness_license_photo();
                    if (!mCompanyPic.isEmpty()) {
                        GlideLoaderHelper.getInstance().loadUrlImage(mContext, mCompanyPic, ivCompany);
                    }

                    tvFansNum.setText(mediaRole.getFollowers_number());
                    mFansPic = mediaRole.getFollowers_number_photo();
                    if (!mFansPic.isEmpty()) {
                        GlideLoaderHelper.getInstance().loadUrlImage(mContext, mFansPic, ivFans);
                    }
                } else {
                    Toasty.error(MediaPeopleActivity.this, msg).show();
                }

            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(MediaPeopleActivity.this, result.toString()).show();
            }
        }));
    }

    @OnClick({R.id.city_layout, R.id.tv_submit, R.id.media_category_layout,
            R.id.iv_card_just, R.id.iv_card_back, R.id.iv_company, R.id.iv_fans})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // submit can throw while wrapping a chosen path in a File for the request; it has
                // already shown the HUD by then, so it is dismissed here before asking the user to
                // pick the image again.
                try {
                    submit();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    hud.dismiss();
                    Toasty.error(MediaPeopleActivity.this, "图片文件不存在，请重新选择").show();
                }
                break;
            case R.id.iv_card_just: //身份证正面照片
                // The previous selection goes in so the picker can show it; on success the first
                // returned item's path replaces mCardJust and is shown with loadLocalImage, while
                // a null result keeps the old value.
                PictureSelectorHelper.singleChoosePicture(MediaPeopleActivity.this, 0, true,
                        false, 0, 0, 480, 960, singleSelectMedia, new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                singleSelectMedia = resultList;
                                if (null != singleSelectMedia) {
                                    mCardJust = singleSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mCardJust, ivCardJust);
                                }
                            }
                        });
                break;
            case R.id.iv_card_back: //身份证反面照片
                // Same flow as the front ID photo, but stores into cardSelectMedia and mCardBack
                // for the back side.
                PictureSelectorHelper.singleChoosePicture(MediaPeopleActivity.this, 0, true,
                        false, 0, 0, 480, 960, cardSelectMedia, new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                cardSelectMedia = resultList;
                                if (null != cardSelectMedia) {
                                    mCardBack = cardSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mCardBack, ivCardBack);
                                }
                            }
                        });
                break;
            case R.id.iv_company: //企业营业执照
                // Same single-image flow, feeding mCompanyPic, which submit requires and uploads
                // only for company applicants.
                PictureSelectorHelper.singleChoosePicture(MediaPeopleActivity.this, 0, true,
                        false, 0, 0, 480, 960, companySelectMedia, new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                companySelectMedia = resultList;
                                if (null != companySelectMedia) {
                                    mCompanyPic = companySelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mCompanyPic, ivCompany);
                                }
                            }
                        });
                break;
            case R.id.media_category_layout: //选择新媒体类型
                // The picker is reconfigured on each open and its selection reset to the first
                // entry, so it does not start on the previous choice.
                pvOptions.setPicker(options1Items);//一级选择器
                pvOptions.setCancelable(true);
                pvOptions.setTitle(getString(R.string.txt_media_category));
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        NewMediaTypeBean item = options1Items.get(options1);
                        tvMediaCategory.setText(item.getTitle());
                        type_id = item.getId();
                    }
                });
                pvOptions.show();
                break;
            case R.id.iv_fans://现有粉丝人数凭证
                // Same single-image flow for the follower screenshot, which submit requires for
                // both applicant types.
                PictureSelectorHelper.singleChoosePicture(MediaPeopleActivity.this, 0, true,
                        false, 0, 0, 480, 960, fansSelectMedia, new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                fansSelectMedia = resultList;
                                if (null != fansSelectMedia) {
                                    mFansPic = fansSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mFansPic, ivFans);
                                }
                            }
                        });
                break;
            case R.id.city_layout: //城市选择
                // CityActivity starts with request code 0 and type 0; its answer is recognised in
                // onActivityResult by result code 999, not by request code.
                Intent intent = new Intent(MediaPeopleActivity.this, CityActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 carries a chosen city; any other result, such as backing out,
        // leaves the current city untouched.
        if (resultCode == 999) {
            cityName = data.getStringExtra("cityName");
            city_id = data.getStringExtra("cityCode");
            // The province id is the first two characters of the city code followed by "0000"; for
            // example, city code "440300" gives province "440000".
            province_id = city_id.substring(0, 2) + "0000";
            tvCity.setText(cityName);
        }
    }

    /***
     * 提交媒体信息
     *
     * @throws FileNotFoundException
     */
    private void submit() throws FileNotFoundException {
        // All field values are read first, so the checks below run against one snapshot of the
        // form.
        String _mediaName = mediaName.getText().toString();
        String _media_category = tvMediaCategory.getText().toString();
        String _city = tvCity.getText().toString();
        String _introduction = introduction.getText().toString();
        String _mobile = mobile.getText().toString();
        String _fans_num = tvFansNum.getText().toString();

        // Checks run in order and stop at the first failure with a warning toast. The phone must
        // be exactly 11 characters, and its content is not checked.
        if (_mediaName.isEmpty()) {
            Toasty.warning(MediaPeopleActivity.this, "新媒体名称不能为空").show();
            return;
        } else if (_media_category.isEmpty()) {
            Toasty.warning(MediaPeopleActivity.this, "请选择新媒体类别").show();
            return;
        } else if (_city.isEmpty()) {
            Toasty.warning(MediaPeopleActivity.this, "请选择合作城市").show();
            return;
        } else if (_introduction.isEmpty()) {
            Toasty.warning(MediaPeopleActivity.this, "简介不能为空").show();
            return;
        } else if (_mobile.isEmpty()) {
            Toasty.warning(MediaPeopleActivity.this, "联系电话不能为空").show();
            return;
        } else if (_mobile.length() != 11) {
            Toasty.warning(MediaPeopleActivity.this, "联系电话格式不正确").show();
            return;
        } else if (isPerson == 0) { //个人
            if (mCardJust.isEmpty() || mCardJust.equals("")) {
                Toasty.warning(MediaPeopleActivity.this, "请上传身份证正面照片").show();
                return;
            } else if (mCardBack.isEmpty() || mCardBack.equals("")) {
                Toasty.warning(MediaPeopleActivity.this, "请上传身份证反面照片").show();
                return;
            }
        } else if (mCompanyPic.isEmpty() || mCompanyPic.equals("")) { //公司
            Toasty.warning(MediaPeopleActivity.this, "请上传企业上传营业执照原件照片").show();
            return;
        }
        // The follower count and its screenshot are required for both applicant types and are
        // checked only after the type-specific photos pass.
        if (_fans_num.isEmpty()) {
            Toasty.warning(MediaPeopleActivity.this, "请填写截图粉丝人数").show();
            return;
        } else if (mFansPic.isEmpty() || mFansPic.equals("")) {
            Toasty.warning(MediaPeopleActivity.this, "请上传截图粉丝人数图片").show();
            return;
        }

        hud.show();
        String url = "https://www.app.example/api/v2/user/roleNewMediaApplication";
        RequestParams params = new RequestParams();
        // The id is sent only when loadData has filled it, so a new application carries no id
        // parameter.
        if (!id.equals("")) {
            params.put("id", id);
        }
        params.put("name", _mediaName);
        params.put("type", type_id); //新媒体类型
        params.put("introduction", _introduction); //媒体介绍
        params.put("phone", _mobile); //联系方式
        params.put("province_id", province_id); //省份id
        params.put("city_id", city_id); //城市id
        // Only the photos for the current applicant type are attached, even if the other section's
        // images were picked. Each is wrapped as a File only when its value does not start with
        // "http": a path such as "/storage/.../a.jpg" is uploaded, while a URL from loadData is
        // omitted.
        if (isPerson == 0) {
            if (!mCardJust.startsWith("http")) { //身份证正面
                File file = new File(mCardJust);
                params.put("id_card_photo_1", file);
            }
            if (!mCardBack.startsWith("http")) { //身份证反面
                File file = new File(mCardBack);
                params.put("id_card_photo_2", file);
            }
        } else { //营业执照照片
            if (!mCompanyPic.startsWith("http")) {
                File file = new File(mCompanyPic);
                params.put("business_license_photo", file);
            }
        }
        params.put("followers_number", _fans_num);//粉丝人数

        if (!mFansPic.startsWith("http")) { //粉丝人数照片
            File file = new File(mFansPic);
            params.put("followers_number_photo", file);
        }

        // A multipart request is built because some parameters may be File values.
        OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                String msg = resp.getMsg();
                if (resp.getRet() == 0) {
                    Toasty.success(MediaPeopleActivity.this, "新媒体开通提交成功").show();
                    // The "BUSINESS" event is posted before finish so subscribers elsewhere in the
                    // app can react to the submitted application.
                    MessageEvent messageEvent = new MessageEvent("BUSINESS");
                    EventBus.getDefault().post(messageEvent);
                    finish();
                } else {
                    Toasty.error(MediaPeopleActivity.this, msg).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(MediaPeopleActivity.this, result.toString()).show();
            }
        }));


    }

    /**
     * 新媒体类型
     */
    private void initNewMediaType() {
        // These ids "1" to "5" and their labels must stay in step with the cases in
        // selectMediaType, which maps loaded type ids back to the same labels.
        options1Items.add(new NewMediaTypeBean("1", "微信公众号"));
        options1Items.add(new NewMediaTypeBean("2", "微信朋友圈"));
        options1Items.add(new NewMediaTypeBean("3", "新浪微博"));
        options1Items.add(new NewMediaTypeBean("4", "专业媒体"));
        options1Items.add(new NewMediaTypeBean("5", "其他"));
    }

    /**
     * 选择媒体类型
     *
     * @param key
     */
    private void selectMediaType(String key) {
        // A key that matches none of the cases leaves the category text as it was, which on a
        // fresh form is empty and fails submit's category check.
        switch (key) {
            case "1":
                tvMediaCategory.setText("微信公众号");
                break;
            case "2":
                tvMediaCategory.setText("微信朋友圈");
                break;
            case "3":
                tvMediaCategory.setText("新浪微博");
                break;
            case "4":
                tvMediaCategory.setText("专业媒体");
                break;
            case "5":
                tvMediaCategory.setText("其他");
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down is checked: when the helper decides the touch falls outside the
        // focused input, the soft keyboard is hidden. The event is always passed on afterwards.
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
        // While the category picker is showing, Back only closes it and is consumed; otherwise
        // Back goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions.isShowing()) {
            pvOptions.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
