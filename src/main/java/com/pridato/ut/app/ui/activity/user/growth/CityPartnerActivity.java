/*
 * Shows a form for applying as a city partner, either as an individual with front and back ID card
 * photos or as a company with a business licence photo, and posts it as a multipart request.
 * Intent extras read in init decide whether initData first fetches an earlier application and
 * fills the form from it, which also locks the applicant-type switch. The switch listener, the
 * three photo pickers and the city picker result all write into shared fields (isPerson, the photo
 * values, province_id and city_id). submit later validates and sends these fields. After a
 * successful submit an EventBus message is posted and the screen closes.
 */
package com.pridato.ut.app.ui.activity.user.growth;

import android.content.Intent;
import android.os.Bundle;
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
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.switchbutton.SwitchButton;
import com.pridato.ut.R;
import com.pridato.ut.activity.CityActivity;
import com.pridato.ut.app.bean.CityPartnerRoleBean;
import com.pridato.ut.app.bean.resp.CityPartnerRoleResponse;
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

/**
 * 城市合伙人申请页面
 */
public class CityPartnerActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.company_name)
    ClearEditText companyName;
    @BindView(R.id.contacts_name)
    ClearEditText contactsName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.mobile)
    ClearEditText mobile;
    @BindView(R.id.iv_card_just)
    ImageView ivCardJust;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.iv_company)
    ImageView ivCompany;

    /**
     * Each photo field holds either a server URL filled by loadData or a local file path from the
     * picker. An empty string means no photo yet, which submit rejects for the photos the current
     * applicant type needs.
     */
    private String mCardJust = "";
    private String mCardBack = "";
    private String mCompanyPic = "";
    /**
     * Selection lists passed to the picker for each of the three photos. Each one is replaced by
     * the picker's result list on every successful choice.
     */
    private List<LocalMedia> singleSelectMedia = new ArrayList<>();
    private List<LocalMedia> cardSelectMedia = new ArrayList<>();
    private List<LocalMedia> companySelectMedia = new ArrayList<>();
    /**
     * 0 means an individual applicant (ID card photos) and 1 means a company (business licence
     * photo). Only the switch listener changes it, so it stays 0 until the switch is toggled.
     */
    private int isPerson = 0;
    /**
     * Both come from Intent extras in init. mRoleStatus decides in initData whether an earlier
     * application is loaded, and mRoleCode is the role_code sent to fetch it.
     */
    private String mRoleStatus = "0";
    private String mRoleCode = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolBar();
        showOrHideToolBarNavigation(true);
        mRoleStatus = getIntent().getStringExtra("role_status");
        mRoleCode = getIntent().getStringExtra("role_code");

    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_city_partner;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

        // The title text and the submit button are made visible here, and tv_submit is one of the
        // onClick targets that triggers submit.
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_city_partner));

        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(getString(R.string.submit));

        //设置开关监听
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        // Only status "3" fetches the earlier application to refill the form. Any other status
        // starts with an empty form and an empty id, so submit sends no id.
        if (mRoleStatus.equals("3")){
            loadData();
        }
    }

    /**
     * Filled by loadData or onActivityResult and sent by submit. An empty id means no earlier
     * application was loaded, and it is then left out of the request.
     */
    private String id = "";
    private String province_id;
    private String city_id;
    private String cityName = "";

    /**
     * 加载数据
     */
    private void loadData() {

        // The hud stays shown until one of the two callbacks dismisses it.
        hud.show();

        String url = "https://www.partner-service.example/api/v2/user/getRoleApplication";
        RequestParams params = new RequestParams();
        params.put("role_code", mRoleCode);

        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        CityPartnerRoleResponse cityResp = GsonHelper.GsonToBean(result.toString(), CityPartnerRoleResponse.class);
                        String msg = cityResp.getMsg();
                        int ret = cityResp.getRet();
                        // ret 0 is success. Any other value shows the server message as an error
                        // toast and leaves the form as it was.
                        if (ret == 0) {
                            CityPartnerRoleBean cityRole = cityResp.getData();
                            // The application's remarks are shown in an alert dialog before the
                            // fields are filled.
                            SweetAlertDialogHelper.alertDialog(CityPartnerActivity.this,cityRole.getRemarks());

                            id = cityRole.getId();
                            String name = cityRole.getName();
                            if (!name.isEmpty()) {
                                companyName.setText(name);
                                companyName.setSelection(name.length());
                            }
                            String type = cityRole.getUser_type();
                            // A user_type of "1" checks the switch (individual) and anything else
                            // unchecks it. Either way the switch is disabled, so the loaded
                            // applicant type cannot be changed before resubmitting.
                            if (type.equals("1")){
                                switchButton.setChecked(true);
                                switchButton.setEnabled(false);
                            }else {
                                switchButton.setChecked(false);
                                switchButton.setEnabled(false);
                            }

                            contactsName.setText(cityRole.getContact());
                            mobile.setText(cityRole.getPhone());
                            tvCity.setText(cityRole.getCity_name());

                            // Stored so submit can resend the same province and city without the
                            // user reopening the city picker.
                            province_id = cityRole.getProvince_id();
                            city_id = cityRole.getCity_id();
                            cityName = cityRole.getCity_name();

                            // These become server URLs. submit does not upload any photo whose
                            // value starts with "http", so unchanged loaded photos are not sent
                            // again. A newly picked local path replaces the URL and is uploaded.
                            mCardJust = cityRole.getId_card_photo_1();
                            if (!mCardJust.isEmpty()){
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext,mCardJust,ivCardJust);
                            }

                            mCardBack =cityRole.getId_card_photo_2();
                            if (!mCardBack.isEmpty()){
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext,mCardBack,ivCardBack);
                            }

                            mCompanyPic = cityRole.getBusiness_license_photo();
                            if (!mCompanyPic.isEmpty()){
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext,mCompanyPic,ivCompany);
                            }

                        } else {
                            Toasty.error(CityPartnerActivity.this, msg).show();
                        }

                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        Toasty.error(CityPartnerActivity.this, result.toString()).show();

                    }
                }
        ));

    }


    @OnClick({R.id.city_layout, R.id.iv_card_just, R.id.iv_card_back, R.id.tv_submit, R.id.iv_company})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the city list with request code 0. Its answer is handled in onActivityResult,
            // which checks only the result code.
            case R.id.city_layout:
                //选择合作省市
                Intent intent = new Intent(CityPartnerActivity.this, CityActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.iv_card_just:
                //上传身份证正面照片
                PictureSelectorHelper.singleChoosePicture(CityPartnerActivity.this, 0,
                        true, false,0, 0, 480, 960, singleSelectMedia,
                        new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                singleSelectMedia = resultList;
                                if (singleSelectMedia != null) {
                                    mCardJust = singleSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mCardJust, ivCardJust);
                                }
                            }
                        });
                break;
            case R.id.iv_card_back:
                //上传身份证反面照片
                PictureSelectorHelper.singleChoosePicture(CityPartnerActivity.this, 0,
                        true, false,0, 0, 480, 960, cardSelectMedia,
                        new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                cardSelectMedia = resultList;
                                if (cardSelectMedia != null) {
                                    mCardBack = cardSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mCardBack, ivCardBack);
                                }
                            }
                        });
                break;
            case R.id.tv_submit:
                //提交
                try {
                    submit();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    hud.dismiss();
                    Toasty.error(CityPartnerActivity.this, "图片文件不存在，请重新选择").show();
                }
                break;
            case R.id.iv_company:
                PictureSelectorHelper.singleChoosePicture(CityPartnerActivity.this, 0,
                        true, false,0, 0, 480, 960, companySelectMedia,
                        new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                companySelectMedia = resultList;
                                if (companySelectMedia != null) {
                                    mCompanyPic = companySelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mCompanyPic, ivCompany);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 is read, whatever the request code, and the returned cityCode must
        // have at least two characters. The province id is its first two characters followed by
        // four zeros, e.g. cityCode 440305 gives province_id 440000.
        if (resultCode == 999) {
            cityName = data.getStringExtra("cityName");
            city_id = data.getStringExtra("cityCode");
            province_id = city_id.substring(0, 2) + "0000";

            // tvCity's text is what submit checks to decide that a city was chosen.
            tvCity.setText(cityName);
        }
    }

    /**
     * 提交
     */
    private void submit() throws FileNotFoundException {

        // The checks run in order, and the first failure shows a warning and returns before the
        // hud is shown or anything is sent.
        String _companyName = companyName.getText().toString();
        String _contactsName = contactsName.getText().toString();
        String _city = tvCity.getText().toString();
        String _mobile = mobile.getText().toString();

        if (_companyName.isEmpty()) {
            Toasty.warning(CityPartnerActivity.this, "企业或个人名称不能为空").show();
            return;
        } else if (_contactsName.isEmpty()) {
            Toasty.warning(CityPartnerActivity.this, "联系人姓名不能为空").show();
            return;
        } else if (_city.isEmpty()) {
            Toasty.warning(CityPartnerActivity.this, "请选择合作城市").show();
            return;
        } else if (_mobile.isEmpty()) {
            Toasty.warning(CityPartnerActivity.this, "联系电话不能为空").show();
            return;
        }else if (_mobile.length()!=11){
            Toasty.warning(CityPartnerActivity.this, "联系电话格式不正确").show();
            return;
        }else if (isPerson == 0) {
            if (mCardJust.isEmpty() || mCardJust.equals("")){
                Toasty.warning(CityPartnerActivity.this, "请上传身份证正面照片").show();
                return;
            }else if (mCardBack.isEmpty() || mCardBack.equals("")){
                Toasty.warning(CityPartnerActivity.this, "请上传身份证反面照片").show();
                return;
            }
        } else if (mCompanyPic.isEmpty() || mCompanyPic.equals("")){
            Toasty.warning(CityPartnerActivity.this, "请上传企业上传营业执照原件照片").show();
            return;
        }

        hud.show();

        String url = "https://www.partner-service.example/api/v2/user/roleCityPartnerApplication";
        RequestParams params = new RequestParams();

        // Sent only when loadData filled it from an earlier application.
        if (!id.equals("")){
            params.put("id",id);
        }

        params.put("name", _companyName);
        params.put("contact", _contactsName);
        params.put("phone", _mobile);
        params.put("province_id", province_id);
        params.put("city_id", city_id);

        // Only the photos for the current applicant type are attached, and only when they are
        // local paths. A value starting with "http" came from loadData and is left out of the
        // request.
        if (isPerson == 0) {
            if (!mCardJust.startsWith("http")){
                params.put("id_card_photo_1", new File(mCardJust));
            }
            if (!mCardBack.startsWith("http")){
                params.put("id_card_photo_2", new File(mCardBack));
            }

        } else {
            if (!mCompanyPic.startsWith("http")){
                //营业执照照片
                params.put("business_license_photo", new File(mCompanyPic));
            }
        }

        // A multipart request is built because File values may be among the params.
        OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                        String msg = resp.getMsg();
                        int ret = resp.getRet();
                        // On ret 0 a "BUSINESS" MessageEvent is posted on the default EventBus
                        // before the screen finishes, so subscribers elsewhere can react. Other
                        // ret values show the server message and keep the form open for another
                        // try.
                        if (ret == 0) {
                            Toasty.success(CityPartnerActivity.this, "城市合伙人开通提交成功").show();
                            EventBus.getDefault().post(new MessageEvent("BUSINESS"));
                            finish();
                        } else {
                            Toasty.error(CityPartnerActivity.this, msg).show();
                        }

                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        Toasty.error(CityPartnerActivity.this, result.toString()).show();
                    }
                }

        ));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the focused view and the event are passed to HideSoftInputUtil,
        // which decides whether to hide the keyboard. In every case the event then goes on to the
        // normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
