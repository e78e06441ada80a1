/*
 * Collects a merchant-role application and sends it as a multipart POST. The user enters name,
 * contact, phone and room number, picks an address through a city-picking activity, and attaches
 * up to five photos. When launched with role_status "3", initData first fetches the earlier
 * application. It fills the form, stores the id, and records the five photo URLs in photoSlots. On
 * resubmit, photos already on the server keep their slot and new files fill free slots.
 * multiSelectMedia is the shared list that the adapter shows, the preview opens, the picker and
 * delete change, and submit reads. On success the activity posts a "BUSINESS" MessageEvent and
 * finishes.
 */
package com.pridato.ut.app.ui.activity.user.growth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.PictureConfig;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.BusinessRoleBean;
import com.pridato.ut.app.bean.LocationBean;
import com.pridato.ut.app.bean.resp.BusinessRoleResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.PictureSelectorHelper;
import com.pridato.ut.app.core.helper.SweetAlertDialogHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.amap.AmapChooseCityActivity;
import com.pridato.ut.app.ui.adapter.GridImageAdapter;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.business_name)
    ClearEditText businessName;
    @BindView(R.id.business_contact_name)
    ClearEditText businessContactName;
    @BindView(R.id.mobile)
    ClearEditText mobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.room_number)
    ClearEditText roomNumber;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;

    /**
     * Caps both the picker and the adapter; five also matches photoSlots and the photo_1 to
     * photo_5 params.
     */
    private int maxSelectNum = 5;
    /**
     * The picker replaces this reference with its result, so the adapter is handed the new list
     * through setList each time.
     */
    private List<LocalMedia> multiSelectMedia = new ArrayList<>();
    private GridImageAdapter mAdapter;
    /**
     * Recomputed from multiSelectMedia.size() after load, pick and delete.
     */
    private int mSelectNum = 0;
    // 申请状态
    private String mRoleStatus = "0";
    // 申请的角色code
    private String mRoleCode = "";
    // 申请id
    private String id = "";
    // The loaded application's photo URLs by slot, photo_1 first.
    private String[] photoSlots = new String[5];

    /**
     * Null until loadData copies them from an earlier application or the address picker returns.
     * submit sends whatever they hold at that moment.
     */
    private String province_id, city_id, area_id, latitude, longitude;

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
        return R.layout.acty_new_business;
    }

    @Override
    public String returnToolBarTitle() {
        // No toolbar title is given here; initView writes the visible title into tvTitleBar
        // instead.
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_business));
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(getString(R.string.submit));
        // Four-column vertical grid for the photo thumbnails.
        configRecycleView(mRecyclerView, new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false), false);
        // onAddPicClickListener is an instance field, set during construction, so it is already
        // assigned when initView runs.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // The adapter's position indexes multiSelectMedia directly, so the adapter must
                // show the list in the same order.
                PictureConfig.getPictureConfig().externalPicturePreview(BusinessActivity.this, position, multiSelectMedia);
            }
        });
    }

    @Override
    public void initData() {
        // Only status "3" loads an earlier application. Any other status starts with an empty form
        // and id "", so submit creates a new application.
        if (mRoleStatus.equals("3")) {
            loadData();
        }
    }

    private void loadData() {
        // Shown for the request and dismissed in both callbacks.
        hud.show();
        String url = "https://www.ut-app.example/api/v2/user/getRoleApplication";
        RequestParams params = new RequestParams();
        params.put("role_code", mRoleCode);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                BusinessRoleResponse busResp = GsonHelper.GsonToBean(result.toString(), BusinessRoleResponse.class);
                String msg = busResp.getMsg();
                // A ret of 0 means the application was found. Any other value shows the server's
                // msg and leaves the form as it was.
                if (busResp.getRet() == 0) {
                    BusinessRoleBean businessRole = busResp.getData();
                    // The server's remarks are shown in an alert while the fields are filled
                    // behind it.
                    SweetAlertDialogHelper.alertDialog(BusinessActivity.this, businessRole.getRemarks());
                    // Keeping the id makes submit send it, so the resubmission names this
                    // application.
                    id = businessRole.getId();
                    String name = businessRole.getName();
                    // setSelection puts the cursor after the last character; it is skipped for an
                    // empty name.
                    if (!name.isEmpty()) {
                        businessName.setText(name);
                        businessName.setSelection(name.length());
                    }
                    businessContactName.setText(businessRole.getContact());
                    mobile.setText(businessRole.getPhone());
                    tvAddress.setText(businessRole.getBuilding());
                    roomNumber.setText(businessRole.getRoom_number());
                    province_id = businessRole.getProvince_id();
                    city_id = businessRole.getCity_id();
                    area_id = businessRole.getArea_id();
                    latitude = businessRole.getLatitude();
                    longitude = businessRole.getLongitude();
                    // Keeps all five slots, empty ones included, so index i stands for
                    // photo_(i+1); submit uses this to find free slots.
                    photoSlots = new String[]{businessRole.getPhoto_1(), businessRole.getPhoto_2(),
                            businessRole.getPhoto_3(), businessRole.getPhoto_4(), businessRole.getPhoto_5()};
                    // Each non-empty URL is appended in slot order, so a list index can differ
                    // from its slot. With only photo_1 and photo_3 set, the list is [photo_1,
                    // photo_3] and index 1 holds slot 3.
                    if (!businessRole.getPhoto_1().isEmpty()) {
                        LocalMedia guidePhoto_1 = new LocalMedia();
                        guidePhoto_1.setPath(businessRole.getPhoto_1());
                        guidePhoto_1.setType(1);
                        multiSelectMedia.add(guidePhoto_1);
                    }
                    if (!businessRole.getPhoto_2().isEmpty()) {
                        LocalMedia guidePhoto_2 = new LocalMedia();
                        guidePhoto_2.setPath(businessRole.getPhoto_2());
                        guidePhoto_2.setType(1);
                        multiSelectMedia.add(guidePhoto_2);
                    }
                    if (!businessRole.getPhoto_3().isEmpty()) {
                        LocalMedia guidePhoto_3 = new LocalMedia();
                        guidePhoto_3.setPath(businessRole.getPhoto_3());
                        guidePhoto_3.setType(1);
                        multiSelectMedia.add(guidePhoto_3);
                    }
                    if (!businessRole.getPhoto_4().isEmpty()) {
                        LocalMedia guidePhoto_4 = new LocalMedia();
                        guidePhoto_4.setPath(businessRole.getPhoto_4());
                        guidePhoto_4.setType(1);
                        multiSelectMedia.add(guidePhoto_4);
                    }
                    if (!businessRole.getPhoto_5().isEmpty()) {
                        LocalMedia guidePhoto_5 = new LocalMedia();
                        guidePhoto_5.setPath(businessRole.getPhoto_5());
                        guidePhoto_5.setType(1);
                        multiSelectMedia.add(guidePhoto_5);
                    }
                    mAdapter.setListUrl(multiSelectMedia, 1);
                    // Done after the list is complete so the count includes every loaded photo.
                    mSelectNum = multiSelectMedia.size();
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toasty.error(BusinessActivity.this, msg).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // Network failure: hud is dismissed and the callback's result text is shown.
                Toasty.error(BusinessActivity.this, result.toString()).show();
            }
        }));
    }

    @OnClick({R.id.address_layout, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                Intent intent = new Intent(this, AmapChooseCityActivity.class);
                // Request code 101 pairs with the case handled in onActivityResult.
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.tv_submit:
                try {
                    // A FileNotFoundException is printed here, and the user is shown its message.
                    submit();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // submit shows hud before it builds the file parts, so the catch must dismiss
                    // it.
                    hud.dismiss();
                    Toasty.error(this, String.valueOf(e.getMessage())).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 is handled. A picker closed without RESULT_OK leaves the address and
        // its ids unchanged.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    LocationBean locationBean = data.getParcelableExtra("location");
                    province_id = locationBean.getProvinceId();
                    city_id = locationBean.getCityId();
                    area_id = locationBean.getAreaId();
                    // The coordinates are turned into strings by concatenation before they are
                    // sent as params.
                    latitude = locationBean.getLatitude() + "";
                    longitude = locationBean.getLongitude() + "";
                    tvAddress.setText(locationBean.getTitle());
                }
                break;
        }
    }


    // 提交
    private void submit() throws FileNotFoundException {
        // Fields are read as typed; isEmpty checks length only, so text made only of spaces
        // passes.
        String _businessName = businessName.getText().toString();
        String _businessContactName = businessContactName.getText().toString();
        String _mobile = mobile.getText().toString();
        String _address = tvAddress.getText().toString();
        String _room_number = roomNumber.getText().toString();
        // Checks run in this order: photos first, then each text field. The first failure shows a
        // warning and nothing is sent.
        if (multiSelectMedia == null || multiSelectMedia.isEmpty()) {
            Toasty.warning(this, "\u81f3\u5c11\u4e0a\u4f20\u4e00\u5f20\u5546\u6237\u56fe\u7247").show();
        } else if (_businessName.isEmpty()) {
            Toasty.warning(this, "\u5546\u6237\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a").show();
        } else if (_businessContactName.isEmpty()) {
            Toasty.warning(this, "\u8054\u7cfb\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a").show();
        } else if (_mobile.isEmpty()) {
            Toasty.warning(this, "\u8054\u7cfb\u7535\u8bdd\u4e0d\u80fd\u4e3a\u7a7a").show();
        } else if (_address.isEmpty()) {
            Toasty.warning(this, "\u5e97\u94fa\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a").show();
        } else if (_room_number.isEmpty()) {
            Toasty.warning(this, "\u95e8\u724c\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a").show();
        } else {
            // Dismissed in the callbacks, or in onClick's catch if building the params throws.
            hud.show();
            String url = "https://www.ut-app.example/api/v2/user/roleMerchantApplication";
            RequestParams params = new RequestParams();
            // A fresh application has id "" and sends no id; a loaded one sends the id stored by
            // loadData.
            if (!id.equals("")) {
                params.put("id", id);
            }
            params.put("name", _businessName);
            params.put("contact", _businessContactName);
            params.put("phone", _mobile);
            params.put("province_id", province_id);
            params.put("city_id", city_id);
            params.put("area_id", area_id);
            params.put("building", _address);
            params.put("room_number", _room_number);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // Paths starting with "http" came from the server and are not uploaded again; they keep
            // their slots. A new photo takes the first slot that no kept server photo holds.
            List<String> kept = new ArrayList<>();
            for (LocalMedia media : multiSelectMedia) {
                kept.add(media.getPath());
            }
            // Example: photoSlots is [A, "", B, "", ""] and the list holds A, B, x and y, with x
            // and y local. For x, slot 0 holds A, which is kept, so x goes to photo_2. For y, slot
            // 2 holds B, which is kept, so y goes to photo_4. In a fresh application photoSlots is
            // all null; when no kept path is null, new files fill photo_1, photo_2 and so on in
            // list order.
            int slot = 0;
            for (int i = 0; i < multiSelectMedia.size(); i++) {
                LocalMedia media = multiSelectMedia.get(i);
                // Paths starting with "http" add no param.
                if (!media.getPath().startsWith("http")) {
                    while (kept.contains(photoSlots[slot])) {
                        slot++;
                    }
                    File file = new File(media.getPath());
                    params.put("photo_" + (slot + 1), file);
                    // slot only moves forward, so no two new files share a slot.
                    slot++;
                }
            }
            // A multipart request is used because the params can carry File parts.
            OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    hud.dismiss();
                    BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                    String msg = resp.getMsg();
                    // A ret of 0 shows a success toast, notifies EventBus subscribers with
                    // "BUSINESS", then closes. Any other value shows msg and keeps the form for
                    // another try.
                    if (resp.getRet() == 0) {
                        Toasty.success(BusinessActivity.this, "\u5546\u6237\u5f00\u901a\u63d0\u4ea4\u6210\u529f").show();
                        EventBus.getDefault().post(new MessageEvent("BUSINESS"));
                        finish();
                    } else {
                        Toasty.error(BusinessActivity.this, msg).show();
                    }
                }

                @Override
                public void onFailure(Object result) {
                    hud.dismiss();
                    Toasty.error(BusinessActivity.this, result.toString()).show();
                }
            }));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event goes on to super in every case, so the touch
        // still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The adapter calls this with type 0 to add photos and type 1 to delete the one at position.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // Opens the picker with the current list preselected and at most maxSelectNum
                    // photos.
                    PictureSelectorHelper.multiChoosePicture(BusinessActivity.this,
                            169,
                            true,
                            maxSelectNum, false, 480, 960, 480, 960,
                            multiSelectMedia, new PictureConfig.OnSelectResultCallback() {
                                @Override
                                public void onSelectSuccess(List<LocalMedia> resultList) {
                                    // A null result leaves the adapter and the list as they
                                    // were.
                                    if (resultList != null) {
                                        // Replaces the shared list; preview and submit read the
                                        // new reference from then on.
                                        multiSelectMedia = resultList;
                                        mAdapter.setList(multiSelectMedia);
                                        mSelectNum = multiSelectMedia.size();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                    break;
                case 1:
                    // 删除图片
                    multiSelectMedia.remove(position);
                    // The removal notice is followed by a full refresh of the grid.
                    mAdapter.notifyItemRemoved(position);
                    mSelectNum = multiSelectMedia.size();
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
