/*
 * Shows three identity-card photos (front, back and held in hand), lets the user capture and
 * upload each one, and submits the three resulting URLs for verification. The first view build
 * calls cert_update_get, which fills the URL fields front, back and hold from the server and sets
 * noVetc and state from id_card_verify; these two fields then gate every slot tap and the next
 * button in onClick. A slot tap opens GalleryActivity with request code 11, 22 or 33.
 * onActivityResult passes the picked file to UploadImage under the same code, and the upload
 * callback stores the returned URL in the matching field. cert_update posts all three URLs.
 */
package com.pridato.ut.fragment.user.authentication;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.imageloager.GalleryActivity;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentCertificateBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.CompressIamge;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SnackbarUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class certificateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Outer title-bar layout, inflated once and reused on later initSuccessView calls; it is also
     * the anchor view for the permission-denied snackbar.
     */
    private View view;
    FragmentCertificateBinding binding;
    private View contentView;
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Uploaded image URLs for the front, back and hand-held slots; an empty string means the slot
     * has no image yet and blocks cert_update. Filled by cert_update_get and by UploadImage.
     */
    String front="";
    String back ="";
    String hold ="";
    /**
     * True only after a successful cert_update_get reports an id_card_verify other than 2; while
     * false, taps re-fetch the status instead of opening the camera.
     */
    boolean noVetc = false;
    /**
     * Last id_card_verify value from the server, 0 before any fetch; onClick treats 2 as already
     * verified and 3 as under review.
     */
    int state = 0;
    @Override
    public void initData() {
        // Marks the loading layout as loaded straight away, since the status request shows its own
        // loading dialog.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        getMPermissions();//检测相机权限
    }

    @Override
    public View initSuccessView() {
        // The null check means inflation, listener wiring and the first status request happen once
        // per fragment instance, not each time the view is asked for.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            // Only API level 20 passes this range test: for example, 19 fails the first bound and
            // 21 fails the second. Only then is the extra title bar view shown.
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("身份证");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setText("下一步");
            mDetailsBinding.btnTitleAdvance.setVisibility(View.VISIBLE);

            // The certificate layout is inflated separately and added into the bar layout's
            // fragment_container, so the returned view holds both.
            contentView = View.inflate(mActivity, R.layout.fragment_certificate, null);
            binding = DataBindingUtil.bind(contentView);
            binding.realNameLayout1.setOnClickListener(this);
            binding.realNameLayout2.setOnClickListener(this);
            binding.realNameLayout3.setOnClickListener(this);
            binding.realNameTxt1.setOnClickListener(this);
            binding.realNameTxt2.setOnClickListener(this);
            binding.realNameTxt3.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.fragmentContainer.addView(contentView);
            // Must come after binding and mDetailsBinding are set above, because its callback
            // writes into both.
            cert_update_get();//获取图片
        }
        return view;
    }
    /**
     * 获得照相机权限
     */
    private void getMPermissions() {
        // Runtime permission requests exist only from API 23; on older versions the camera
        // permission is granted at install time and nothing is asked. The outcome arrives through
        // onRequestPermissionsResult with request code 777.
        if(Build.VERSION.SDK_INT >=23) {
            MPermissions.requestPermissions(this, 777, "android.permission.CAMERA");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back://返回
                getActivity().finish();
                break;
            case R.id.real_name_layout1://前
                // Verification is not finished, so a new capture is allowed unless the status is
                // 3, which is reported as under review.
                if(noVetc){
                    if(state!=3){
                        Intent intent = new Intent(mActivity, GalleryActivity.class);//跳转照相
                        intent.putExtra("type", 2);
                        intent.putExtra("size", 1);
                        intent.putExtra("picx", 1.6f);
                        intent.putExtra("picy", 1.0f);
                        // The output size 984 by 612 gives 984/612 ≈ 1.61, matching the 1.6 to 1.0
                        // picx:picy ratio passed above.
                        intent.putExtra("picwidth", 984);
                        intent.putExtra("picheight", 612);
                        // Request code 11 marks the front slot; onActivityResult and UploadImage
                        // use it to pick realNameImage1 and the front field.
                        startActivityForResult(intent, 11);
                    }else {
                        ToastUtil.toast2_bottom(getActivity(),"正在审核中");
                    }
                }else if(state!=2){
                    cert_update_get();
                }else {
                    ToastUtil.toast2_bottom(getActivity(),"已经认证了");
                }
                break;
            // Opens a single remote example image in the photo viewer at index 0; no status checks
            // apply.
            case R.id.real_name_txt1:
                ArrayList<String> mData = new ArrayList<>();
                mData.add("http://bucket.img.example/assets/160823_601901c622e747124759cfb1a597d230.jpg");
                Intent intent1 = new Intent(mActivity, ThreeLevelActivity.class);
                intent1.putStringArrayListExtra("url", mData);
                intent1.putExtra("index", 0);
                intent1.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_AUTHPHOTOVIEWFRAGMENT);
                // Started from the host activity rather than this fragment, so request code 25 is
                // delivered to the activity's onActivityResult, not to the one below.
                mActivity.startActivityForResult(intent1, 25);
                mActivity.overridePendingTransition(R.anim.zoomin, android.R.anim.fade_out);
                break;
            case R.id.real_name_layout2://后
                if(noVetc){
                    if(state!=3){
                        Intent intent = new Intent(mActivity, GalleryActivity.class);//跳转照相
                        intent.putExtra("type", 2);
                        intent.putExtra("size", 1);
                        intent.putExtra("picx", 1.6f);
                        intent.putExtra("picy", 1.0f);
                        intent.putExtra("picwidth", 984);
                        intent.putExtra("picheight", 612);
                        // Same flow as the front slot, with request code 22 for the back image.
                        startActivityForResult(intent, 22);
                    }else {
                        ToastUtil.toast2_bottom(getActivity(),"正在审核中");
                    }
                }else if(state!=2){
                    cert_update_get();
                }else {
                    ToastUtil.toast2_bottom(getActivity(),"已经认证了");
                }
                break;
            case R.id.real_name_txt2:
                ArrayList<String> mData2 = new ArrayList<>();
                mData2.add("http://bucket.img.example/assets/160823_4721597a84a5bee467e6112f0bfa619b.jpg");
                Intent intent2 = new Intent(mActivity, ThreeLevelActivity.class);
                intent2.putStringArrayListExtra("url", mData2);
                intent2.putExtra("index", 0);
                intent2.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_AUTHPHOTOVIEWFRAGMENT);
                mActivity.startActivityForResult(intent2, 25);
                mActivity.overridePendingTransition(R.anim.zoomin, android.R.anim.fade_out);
                break;
            case R.id.real_name_layout3://手持
                if(noVetc){
                    if(state!=3){
                        Intent intent = new Intent(mActivity, GalleryActivity.class);//跳转照相
                        intent.putExtra("type", 2);
                        intent.putExtra("size", 1);
                        intent.putExtra("picx", 1.6f);
                        intent.putExtra("picy", 1.0f);
                        intent.putExtra("picwidth", 984);
                        intent.putExtra("picheight", 612);
                        // Request code 33 selects the hand-held slot; the crop settings are the
                        // same as for the other two slots.
                        startActivityForResult(intent, 33);
                    }else {
                        ToastUtil.toast2_bottom(getActivity(),"正在审核中");
                    }
                }else if(state!=2){
                    cert_update_get();
                }else {
                    ToastUtil.toast2_bottom(getActivity(),"已经认证了");
                }

                break;
            case R.id.real_name_txt3:
                ArrayList<String> mData3 = new ArrayList<>();
                mData3.add("http://bucket.img.example/assets/160823_2905408b960b300fd31de3084f9108ef.jpg");
                Intent intent3 = new Intent(mActivity, ThreeLevelActivity.class);
                intent3.putStringArrayListExtra("url", mData3);
                intent3.putExtra("index", 0);
                intent3.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_AUTHPHOTOVIEWFRAGMENT);
                mActivity.startActivityForResult(intent3, 25);
                mActivity.overridePendingTransition(R.anim.zoomin, android.R.anim.fade_out);
                break;
            case R.id.btn_title_advance://下一步
                // Submits only once the status has loaded as not verified; otherwise it behaves
                // like the slot taps, re-fetching the status or reporting that the card is
                // verified.
                if(noVetc){
                    cert_update();//验证
                }else if(state!=2){
                    cert_update_get();
                }else {
                    ToastUtil.toast2_bottom(getActivity(),"已经认证了");
                }
                break;
        }
    }

    /**
     * 身份证审核
     */
    private void cert_update() {
        // Checks the slots in the order front, back, hold and reports only the first empty one, so
        // no request is sent until all three URLs are set.
        if(front.equals("")){
            ToastUtil.toast2_bottom(getActivity(),"身份证正面没有上传");
        }else if(back.equals("")){
            ToastUtil.toast2_bottom(getActivity(),"身份证背面面没有上传");
        }else if(hold.equals("")){
            ToastUtil.toast2_bottom(getActivity(),"手持身份证没有上传");
        }else {
            // The three URLs are packed into one JSON object and sent as its string form in the
            // single id_card form field.
            JSONObject object = new JSONObject();
            try {
                object.put("front",front);
                object.put("back",back);
                object.put("hold",hold);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog is hidden on both the error path and the response path of the
            // callback.
            mActivity.showLoadingDialog();
            OkHttpUtils.post().url("https://api.app.example/user/cert/update")
                    .headers(BaseApplication.getHeaders())
                    .addParams("id_card", object.toString())
                    .build()
                    .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            mActivity.hideLoadingDialog();
                        }
                        @Override
                        public void onResponse(JsonBaseBean response, int id) {
                            mActivity.hideLoadingDialog();
                            if (response.getRet() == 0) {
                                ToastUtil.toast2_bottom(getActivity(),"上传成功,请等待审核");
                                // Result code 2001 is returned to the launching activity before
                                // this screen closes.
                                getActivity().setResult(2001);
                                getActivity().finish();
                            } else {
                                ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 上传身份证图片
     */
    private void UploadImage(File file,int tag) {
        // Multipart upload of one image. The tag (11, 22 or 33) is passed as the request id, which
        // comes back as id in the callback, so the right slot is updated even if several uploads
        // are in flight. Write, read and connect timeouts are each 300000 ms, that is 5 minutes.
        OkHttpUtils.post().url("https://api.app.example/image/upload")
                .headers(BaseApplication.getHeaders())
                .addParams("category", "users")
                .addFile("image", file.getName(), file)
                .id(tag)
                .build()
                .writeTimeOut(300000).readTimeOut(300000)
                .connTimeOut(300000).execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "上传中") {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request hides the preview that onActivityResult made visible for this
                // slot; the URL field keeps its earlier value.
                if(id == 11){
                    binding.realNameImage1.setVisibility(View.GONE);
                }
                if(id == 22){
                    binding.realNameImage2.setVisibility(View.GONE);
                }
                if(id == 33){
                    binding.realNameImage3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                // On success, the URL from data.url becomes the slot's value for cert_update and
                // is also loaded into the preview.
                if (response.getRet()==0) {
                    if(id == 11) {
                        front= response.getJsonData().optJSONObject("data").optString("url");
                        BitmapUtil.display(binding.realNameImage1, response.getJsonData().optJSONObject("data").optString("url"));
                    }
                    if(id == 22) {
                        back=response.getJsonData().optJSONObject("data").optString("url");
                        BitmapUtil.display(binding.realNameImage2, response.getJsonData().optJSONObject("data").optString("url"));
                    }
                    if(id == 33) {
                        hold=response.getJsonData().optJSONObject("data").optString("url");
                        BitmapUtil.display(binding.realNameImage3, response.getJsonData().optJSONObject("data").optString("url"));
                    }
                } else {
                    // A rejected upload shows the server message and hides the slot's preview, as
                    // on a network error.
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                    if(id == 11) {
                        binding.realNameImage1.setVisibility(View.GONE);
                    }
                    if(id == 22) {
                        binding.realNameImage2.setVisibility(View.GONE);
                    }
                    if(id == 33) {
                        binding.realNameImage3.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 身份证审核获取信息
     */
    private void cert_update_get() {
        // Fetches the saved certificate and verification status; the callback writes to binding
        // and mDetailsBinding, so it must run after initSuccessView has bound them.
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.app.example/user/cert")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                            JSONObject object=response.getJsonData().optJSONObject("data");
                            // The three previews are shown and the URL fields seeded only when
                            // id_card exists, so a resubmit can reuse earlier images without new
                            // uploads. A key missing inside id_card yields an empty string from
                            // optString.
                            if(object.optJSONObject("id_card")!=null){
                                //显示全部图片
                                binding.realNameImage1.setVisibility(View.VISIBLE);
                                binding.realNameImage2.setVisibility(View.VISIBLE);
                                binding.realNameImage3.setVisibility(View.VISIBLE);
                                BitmapUtil.display(binding.realNameImage1, object.optJSONObject("id_card").optString("front"));
                                BitmapUtil.display(binding.realNameImage2, object.optJSONObject("id_card").optString("back"));
                                BitmapUtil.display(binding.realNameImage3, object.optJSONObject("id_card").optString("hold"));
                                front=object.optJSONObject("id_card").optString("front");
                                back=object.optJSONObject("id_card").optString("back");
                                hold=object.optJSONObject("id_card").optString("hold");
                            }
                            // Status 2 is the only verified case: it hides the next button and
                            // leaves noVetc false. Any other value, including a missing key read
                            // as 0, enables capturing and submitting.
                            if(object.optInt("id_card_verify")==2){
                                //已经认证了
                                noVetc=false;
                                mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
                                binding.gridviewTitle.setText("已认证");
                            }else {
                                noVetc=true;
                                //没有认证
                                mDetailsBinding.btnTitleAdvance.setVisibility(View.VISIBLE);
                                binding.gridviewTitle.setText("未认证");
                            }
                            // Stored after the branch; onClick reads it together with noVetc.
                            state=object.optInt("id_card_verify");

                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());

                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.sf("resultCode:" + resultCode);
        LogUtils.sf("requestCode:" + requestCode);

        // Each request code is checked together with RESULT_OK, so a cancelled capture leaves the
        // slot unchanged. The first returned path is passed to CompressIamge, and then the same
        // path is uploaded.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("path");
            CompressIamge.compressImageFromFile(list.get(0));
            // The preview is shown before the upload finishes; UploadImage hides it again on
            // failure.
            binding.realNameImage1.setVisibility(View.VISIBLE);
            File file = new File(list.get(0));
            UploadImage(file,11);

        }
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("path");
            CompressIamge.compressImageFromFile(list.get(0));
            binding.realNameImage2.setVisibility(View.VISIBLE);
            File file = new File(list.get(0));
            UploadImage(file,22);

        }
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("path");
            CompressIamge.compressImageFromFile(list.get(0));
            binding.realNameImage3.setVisibility(View.VISIBLE);
            File file = new File(list.get(0));
            UploadImage(file,33);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to MPermissions, which routes request code 777 through the generated
        // proxy to requestSdcardSuccess or requestSdcardFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Nothing to do on grant; the camera is opened only when a slot is tapped.
     */
    @PermissionGrant(777)
    public void requestSdcardSuccess() {
    }


    @PermissionDenied(777)
    public void requestSdcardFailed() {
        // The retry action calls initData, which requests the camera permission again.
        SnackbarUtil.showNoDisMiss(view, "获取相机权限失败,无法使用相机", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
