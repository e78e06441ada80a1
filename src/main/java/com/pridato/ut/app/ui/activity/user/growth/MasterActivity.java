/*
 * Collects an application for the 达人 role: name, phone, introduction, city, both sides of an ID
 * card and one honor-certificate photo, sent to the server as a multipart POST.
 * GrowthCenterActivity starts it with role_code and role_status extras. When the status is "3",
 * initData fetches the earlier application and fills the form, including its id so the
 * resubmission carries it. Each image field holds either a server URL or a local path picked
 * through PictureSelectorHelper, and submit attaches files only for non-URL values. A successful
 * submit posts "BUSINESS" on EventBus, which makes GrowthCenterActivity reload, and then finishes
 * this screen.
 */
package com.pridato.ut.app.ui.activity.user.growth;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.PictureConfig;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;
import com.pridato.ut.activity.CityActivity;
import com.pridato.ut.app.bean.MasterRoleBean;
import com.pridato.ut.app.bean.resp.MasterRoleResponse;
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
 * Function: 达人
 */
public class MasterActivity extends BaseActivity {

    @BindView(R.id.name_person)
    ClearEditText namePerson;
    @BindView(R.id.mobile)
    ClearEditText mobile;
    @BindView(R.id.iv_card_just)
    ImageView ivCardJust;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.introduction)
    com.ut.third.widget.other.ClearEditText introduction;
    @BindView(R.id.iv_doyen_photo)
    ImageView ivDoyenPhoto;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_city)
    TextView tvCity;

    //事件堂主（身份证  荣誉证明）
    private List<LocalMedia> singleSelectMedia = new ArrayList<>();
    private List<LocalMedia> cardSelectMedia = new ArrayList<>();
    private List<LocalMedia> multiSelectMedia = new ArrayList<>();
    /**
     * Each value is either an http URL from loadData or a local file path from the picker. The
     * empty string means nothing has been chosen, and submit checks this.
     */
    private String mCardJust = "", mCardBack = "", mDoyenPhoto = "";
    /**
     * The default "0" is overwritten in init by the role_status extra; that value decides whether
     * initData prefills the form.
     */
    private String mRoleStatus = "0", mRoleCode = "";
    /**
     * city_id and province_id start as null and are set only by loadData or onActivityResult;
     * submit sends whatever they hold.
     */
    private String cityName = "", city_id, province_id;
    /**
     * Filled only from a loaded application; submit sends it only when it is non-empty.
     */
    private String id = "";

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
        return R.layout.acty_new_master;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_master));
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(getString(R.string.submit));
    }

    @Override
    public void initData() {
        // Only status "3" fetches the previous application. Any other status starts with a blank
        // form.
        if (mRoleStatus.equals("3")) {
            loadData();
        }
    }

    private void loadData() {
        hud.show();
        String url = "https://www.app-host.example/api/v2/user/getRoleApplication";
        RequestParams params = new RequestParams();
        // The server looks up the existing application by this role_code.
        params.put("role_code",mRoleCode);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hud.dismiss();
                        MasterRoleResponse masterResp = GsonHelper.GsonToBean(response.toString(), MasterRoleResponse.class);
                        String msg = masterResp.getMsg();
                        if (masterResp.getRet() == 0) {
                            MasterRoleBean masterRole = masterResp.getData();
                            // The application's remarks are shown in a dialog before the fields
                            // are filled in.
                            SweetAlertDialogHelper.alertDialog(MasterActivity.this,masterRole.getRemarks());
                            id = masterRole.getId();
                            String name = masterRole.getName();
                            if (!name.isEmpty()){
                                namePerson.setText(name);
                                // Places the cursor after the loaded name.
                                namePerson.setSelection(name.length());
                            }
                            mobile.setText(masterRole.getPhone());
                            tvCity.setText(masterRole.getCity_name());
                            introduction.setText(masterRole.getIntroduction());
                            province_id = masterRole.getProvince_id();
                            city_id = masterRole.getCity_id();
                            cityName = masterRole.getCity_name();
                            // Loaded image values stay URLs, so submit recognizes them by their
                            // "http" prefix and does not re-upload them.
                            mCardJust = masterRole.getId_card_photo_1();
                            if(!mCardJust.isEmpty()){
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext,mCardJust,ivCardJust);
                            }
                            mCardBack = masterRole.getId_card_photo_2();
                            if(!mCardBack.isEmpty()){
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext,mCardBack,ivCardBack);
                            }
                            mDoyenPhoto = masterRole.getDoyen_photo();
                            if(!mDoyenPhoto.isEmpty()){
                                GlideLoaderHelper.getInstance().loadUrlImage(mContext,mDoyenPhoto,ivDoyenPhoto);
                            }

                        } else {
                            Toasty.error(MasterActivity.this, msg).show();
                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        hud.dismiss();
                        Toasty.error(MasterActivity.this, error.toString()).show();
                    }
                }));

    }

    /**
     * Checks run in a fixed order, and only the first one that fails shows a warning. For example,
     * a name "A" with the phone "1380000" (7 characters) stops at the format warning. The phone
     * must be exactly 11 characters, and its characters are not checked.
     */
    private void submit() throws FileNotFoundException {
        //人个姓名
        String _name_person = namePerson.getText().toString();
        //联系方式
        String _mobile = mobile.getText().toString();
        //个人介绍
        String _introduction = introduction.getText().toString();

        if (_name_person.isEmpty()) {
            Toasty.warning(MasterActivity.this, "人个姓名不能为空").show();
        } else if (_mobile.isEmpty()) {
            Toasty.warning(MasterActivity.this, "联系电话不能为空").show();
        } else if (_mobile.length() != 11) {
            Toasty.warning(MasterActivity.this, "联系电话格式不正确").show();
        } else if (_introduction.isEmpty()) {
            Toasty.warning(MasterActivity.this, "个人介绍不能为空").show();
        } else if (mCardJust.isEmpty() || mCardJust.equals("")) {
            Toasty.warning(MasterActivity.this, "请上传身份证正面照片").show();
        } else if (mCardBack.isEmpty() || mCardBack.equals("")) {
            Toasty.warning(MasterActivity.this, "请上传身份证反面照片").show();
        } else if (multiSelectMedia == null || mDoyenPhoto.isEmpty()) {
            Toasty.warning(MasterActivity.this, "至少上传一张荣誉证明").show();
        } else {
            hud.show();
            String url = "https://www.app-host.example/api/v2/user/roleDoyenApplication";
            RequestParams params = new RequestParams();
            // Sending id marks this as a resubmission of the loaded application; a new application
            // omits it.
            if (!id.equals("")){
                params.put("id",id);
            }
            params.put("name", _name_person);
            params.put("phone", _mobile);
            params.put("introduction", _introduction);
            params.put("province_id", province_id);
            params.put("city_id", city_id);
            if (!mCardJust.startsWith("http")){
                params.put("id_card_photo_1", new File(mCardJust));
            }
            if (!mCardBack.startsWith("http")){
                params.put("id_card_photo_2", new File(mCardBack));
            }
            if (!mDoyenPhoto.startsWith("http")){
                params.put("doyen_photo", new File(mDoyenPhoto));
            }

            // A multipart request is used because the parameters may contain File parts.
            OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params),
                    new ResultCallbackHandle(new ResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            hud.dismiss();
                            BaseResponse resp = GsonHelper.GsonToBean(response.toString(), BaseResponse.class);
                            String msg = resp.getMsg();
                            if (resp.getRet() == 0) {
                                Toasty.success(MasterActivity.this, "达人开通提交成功").show();
                                // GrowthCenterActivity's subscriber reloads the role lists when it
                                // receives "BUSINESS".
                                EventBus.getDefault().post(new MessageEvent("BUSINESS"));
                                finish();
                            } else {
                                Toasty.error(MasterActivity.this, msg).show();
                            }
                        }

                        @Override
                        public void onFailure(Object error) {
                            hud.dismiss();
                            Toasty.error(MasterActivity.this, error.toString()).show();
                        }
                    }));
        }
    }

    @OnClick({R.id.tv_submit, R.id.iv_card_just, R.id.iv_card_back, R.id.iv_doyen_photo, R.id.city_layout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_submit:
                // A FileNotFoundException from submit hides the progress indicator and shows an error.
                try {
                    submit();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    hud.dismiss();
                    Toasty.error(MasterActivity.this, "图片文件不存在或无法读取").show();
                }
                break;
            case R.id.iv_card_just:
                //上传身份证正面照片
                PictureSelectorHelper.singleChoosePicture(this, 0, true, false, 0, 0, 480, 960, singleSelectMedia,
                        new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                singleSelectMedia = resultList;
                                // get(0) runs only when the picker returns a non-null list.
                                if (singleSelectMedia != null) {
                                    mCardJust = singleSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mCardJust, ivCardJust);
                                }
                            }
                        });
                break;
            case R.id.iv_card_back:
                //上传身份证反面照片
                PictureSelectorHelper.singleChoosePicture(this, 0, true, false, 0, 0, 480, 960, cardSelectMedia,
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
            case R.id.iv_doyen_photo:
                //上传荣誉证明
                PictureSelectorHelper.singleChoosePicture(this, 0, true, false, 0, 0, 480, 960, multiSelectMedia,
                        new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                multiSelectMedia = resultList;
                                if (multiSelectMedia != null) {
                                    mDoyenPhoto = multiSelectMedia.get(0).getPath();
                                    GlideLoaderHelper.getInstance().loadLocalImage(mContext, mDoyenPhoto, ivDoyenPhoto);
                                }
                            }
                        });
                break;
            case R.id.city_layout:
                // Request code 0 with type 0; the chosen city comes back through onActivityResult.
                Intent intent = new Intent(MasterActivity.this, CityActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 999 is handled, and requestCode is not checked. province_id is made from
        // the first two characters of the city code plus "0000", so the code "440300" gives
        // "440000".
        if (resultCode == 999) {
            cityName = data.getStringExtra("cityName");
            city_id = data.getStringExtra("cityCode");
            province_id = city_id.substring(0, 2) + "0000";
            tvCity.setText(cityName);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, the helper decides from the focused view and the touch whether to
        // hide the keyboard. The event is then passed on normally, so touches are never consumed
        // here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
