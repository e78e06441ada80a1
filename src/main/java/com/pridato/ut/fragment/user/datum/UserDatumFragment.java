/*
 * Shows and edits the current user's profile. A bean taken from the host activity's intent fills
 * the rows. Each row opens an editor screen or a date picker, and returned values are written back
 * into that same bean, shown in the rows and posted on the default EventBus. An avatar change
 * takes two requests in order: the chosen file is uploaded, and only a success response carrying a
 * URL triggers the profile update that stores it. The back button hands the bean to the home
 * screen as the activity result.
 */
package com.pridato.ut.fragment.user.datum;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.uploadImage.UploadImgAdapter;
import com.android.xlibrary.weixinPic.imageloager.GalleryActivity;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.pridato.ut.R;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.adapter.GridAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserDatumMaintenanceBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户—资料维护
 */
public class UserDatumFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Root view, inflated once and returned again on later calls to initSuccessView.
     */
    private View view;
    /**
     * Target of the upload adapter callback when it reports mode 0.
     */
    private ImageView ivHead;
    /**
     * Target of the upload adapter callback when it reports mode 1.
     */
    private ImageView ivImg;
    private GridView gridView;
    /**
     * Profile being edited, read from the "userInfo" extra. Every edit changes this one instance,
     * which is then posted on EventBus, put into each editor's bundle and returned to the home
     * screen.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Binding of the outer bar layout, which holds the title bar and the container for the
     * content.
     */
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Binding of the profile rows layout that is nested inside the bar layout's container.
     */
    private UserDatumMaintenanceBinding mUserDatumMaintenanceBinding;
    private UploadImgAdapter uploadImgAdapter;
    /**
     * Recreated on each avatar result, only to read back the list of picked paths.
     */
    private GridAdapter gridAdapter;

    @Override
    public View initSuccessView()
    {
        // The null check keeps inflation, binding and listener setup to the first call, so the
        // content view is not added to the container a second time.
        if (view == null)
        {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            /** 初始化Extras */
            mUserInfoBean = mActivity.getIntent().getExtras().getParcelable("userInfo");
            /** 初始化DataBinding */
            mDetailsBinding = DataBindingUtil.bind(view);
            /** 配置StatusBar */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                // The extra title bar spacer is shown only on API 19 and 20, that is from KitKat
                // up to but not including Lollipop.
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            /** 初始化Title */
            mDetailsBinding.tvBarTitle.setText("资料维护");
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            /** 初始化ContentView */
            View contentView = View.inflate(mActivity, R.layout.user_datum_maintenance, null);
            mUserDatumMaintenanceBinding = DataBindingUtil.bind(contentView);
            // A corner radius of 180 on the Fresco hierarchy rounds the avatar; a square view up
            // to 360 pixels wide becomes a full circle.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180);
            mUserDatumMaintenanceBinding.svHeadPortrait.getHierarchy().setRoundingParams(roundingParams);
            /**
             * 业务逻辑初始化
             */
            mUserDatumMaintenanceBinding.rlHeadPortrait.setOnClickListener(this);
            // Every row click goes to onClick, which opens that row's editor with the current
            // bean.
            mUserDatumMaintenanceBinding.rlNickname.setOnClickListener(this);
            mUserDatumMaintenanceBinding.rlGender.setOnClickListener(this);
            mUserDatumMaintenanceBinding.rlDateOfBirth.setOnClickListener(this);
            mUserDatumMaintenanceBinding.rlProfession.setOnClickListener(this);
            mUserDatumMaintenanceBinding.rlInterests.setOnClickListener(this);
            mUserDatumMaintenanceBinding.rlBriefIntroduction.setOnClickListener(this);
            // The rows sit inside the bar layout's container, and the bar layout is what this
            // method returns.
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void initData()
    {
        // Nothing is fetched here, so the loading layout is switched to success at once; all
        // values come from the intent bean.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        // With no bean, the rows keep their layout defaults.
        if (mUserInfoBean != null)
        {
            LogUtils.sf("mUserInfoBean:" + mUserInfoBean.toString());
            mUserDatumMaintenanceBinding.tvNickname.setText(mUserInfoBean.getName().isEmpty() ? "" : mUserInfoBean.getName());
            String tempText = "";
            // Gender "1" shows as male and "0" as female; any other value leaves the label empty.
            if (mUserInfoBean.getGender().equals("1"))
            {
                tempText = "男";
            }
            else if (mUserInfoBean.getGender().equals("0"))
            {
                tempText = "女";
            }
            mUserDatumMaintenanceBinding.tvGender.setText(tempText);

            String temp = "";
            // "0000-00-00" marks an unset birthday and shows an empty label. Any other value is
            // parsed into a timestamp and formatted back for display.
            if (!mUserInfoBean.getBirthday().equals("0000-00-00"))
            {
                long ymd = UnixUtils.date2TimestampENYMD(mUserInfoBean.getBirthday());
                temp = UnixUtils.timestamp2StringYMD(String.valueOf(ymd));
            }
            mUserDatumMaintenanceBinding.tvDateOfBirth.setText(temp);
            mUserDatumMaintenanceBinding.tvProfession.setText(mUserInfoBean.getWork_name().isEmpty() ? "" : mUserInfoBean.getWork_name());
            mUserDatumMaintenanceBinding.tvInterests.setText(mUserInfoBean.getHobbies().isEmpty() ? "" : mUserInfoBean.getHobbies());
            mUserDatumMaintenanceBinding.tvBriefIntroduction.setText(mUserInfoBean.getIntroduction().isEmpty() ? "" : mUserInfoBean.getIntroduction());
            // Loads the avatar from the bean's stored address into the rounded drawee view.
            BitmapUtil.display(mUserDatumMaintenanceBinding.svHeadPortrait, mUserInfoBean.getAvatar());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        LogUtils.sf("resultCode:" + resultCode);
        LogUtils.sf("requestCode:" + requestCode);
        // The branch is chosen by resultCode, not requestCode. -1 is Activity.RESULT_OK and is
        // handled as an avatar pick. 6, 7, 16, 17 and 61 match the request codes used in onClick.
        switch (resultCode)
        {
            case -1:
            {
                /** 头像 */
                gridAdapter = new GridAdapter(mActivity, data.getStringArrayListExtra("path"), R.layout.grid_item);
                // The first picked path is taken as the new avatar image.
                List<String> mImageData = gridAdapter.getImageData();
                // The decoded picture becomes the placeholder, so the local image shows before the
                // display call finishes loading.
                Bitmap mBitmap = BitmapFactory.decodeFile(mImageData.get(0));
                LogUtils.sf("Bitmap:" + (mBitmap == null ? "null" : mBitmap.getWidth() + "------Bitmap:" + mBitmap.getHeight()));
                Drawable drawable = new BitmapDrawable(mBitmap);
                GenericDraweeHierarchy hierarchy = mUserDatumMaintenanceBinding.svHeadPortrait.getHierarchy();
                hierarchy.setPlaceholderImage(drawable);
                File headImg = new File(mImageData.get(0));
                BitmapUtil.display(mUserDatumMaintenanceBinding.svHeadPortrait, mImageData.get(0));
                // Uploads under the "users" category. The profile's avatar changes only after this
                // upload succeeds.
                UploadImage(headImg, "users");
            }
            break;
            // Each text branch ignores a missing extra. Otherwise it updates the bean, posts it
            // and refreshes the row label.
            case 6:
                /** 昵称 */
                if (data.getStringExtra("nickname") != null)
                {
                    mUserInfoBean.setName(data.getStringExtra("nickname"));
                    EventBus.getDefault().post(mUserInfoBean);
                    mUserDatumMaintenanceBinding.tvNickname.setText(data.getStringExtra("nickname"));
                }
                break;
            case 7:
                /** 性别 */
                if (data.getStringExtra("gender") != null)
                {
                    // Only "0" is stored as female; any other returned value is stored as "1".
                    if (data.getStringExtra("gender").equals("0"))
                    {
                        mUserInfoBean.setGender("0");
                        mUserDatumMaintenanceBinding.tvGender.setText("女");
                    }
                    else
                    {
                        mUserInfoBean.setGender("1");
                        mUserDatumMaintenanceBinding.tvGender.setText("男");
                    }
                    EventBus.getDefault().post(mUserInfoBean);
                }
                break;
            case 8:
                /** 职业 */
                if (data.getStringExtra("profession") != null)
                {
                    mUserInfoBean.setWork_name(data.getStringExtra("profession"));
                    EventBus.getDefault().post(mUserInfoBean);
                    mUserDatumMaintenanceBinding.tvProfession.setText(data.getStringExtra("profession"));
                }
                break;
            case 16:
                /** 兴趣 */
                if (data.getStringExtra("interests") != null)
                {
                    mUserInfoBean.setHobbies(data.getStringExtra("interests"));
                    EventBus.getDefault().post(mUserInfoBean);
                    mUserDatumMaintenanceBinding.tvInterests.setText(data.getStringExtra("interests"));
                }
                break;
            case 17:
                /** 简介 */
                if (data.getStringExtra("introduction") != null)
                {
                    mUserInfoBean.setIntroduction(data.getStringExtra("introduction"));
                    EventBus.getDefault().post(mUserInfoBean);
                    mUserDatumMaintenanceBinding.tvBriefIntroduction.setText(data.getStringExtra("introduction"));
                }
                break;
            // Profession edits arrive here. The returned word is written to both work and
            // work_name before the bean is posted.
            case 61:
                /** 职业 */
                if (data.getStringExtra("word") != null)
                {
                    mUserInfoBean.setWork_name(data.getStringExtra("word"));
                    mUserInfoBean.setWork(data.getStringExtra("word"));
                    EventBus.getDefault().post(mUserInfoBean);
                    mUserDatumMaintenanceBinding.tvProfession.setText(data.getStringExtra("word"));
                }
                break;
            // Covers cancelled results (0) and any unlisted code; the unchanged bean is still
            // posted.
            default:
                EventBus.getDefault().post(mUserInfoBean);
                break;
        }
    }

    /**
     * 上传头像图片
     */
    private void UploadImage(File file, String category)
    {
        // 启动加载对话框
        mActivity.showLoadingDialog();
        // Write, read and connect timeouts are each 300000 ms, five minutes. On success the
        // loading dialog stays open for updateUserInfo to close.
        OkHttpUtils.post()
                .url("https://api.app.example/image/upload")
                .headers(BaseApplication.getHeaders())
                .addParams("category", category)
                .addFile("image", file.getName(), file)
                .build()
                .writeTimeOut(300000)
                .readTimeOut(300000)
                .connTimeOut(300000)
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        mActivity.hideLoadingDialog();
                        ToastUtil.show(mActivity, "网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // "ret" equal to "0" means success. A missing key or a response that
                            // is not JSON throws JSONException, which the catch below reports as a
                            // failed upload.
                            if (jsonObject.getString("ret").equals("0"))
                            {
                                // The "url" inside "data" becomes the new avatar value sent to the
                                // profile update.
                                JSONObject data = jsonObject.getJSONObject("data");
                                /** 修改头像 */
                                updateUserInfo("avatar", data.getString("url"));
                            }
                            else
                            {
                                mActivity.hideLoadingDialog();
                                ToastUtil.show(mActivity, "上传失败");
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            mActivity.hideLoadingDialog();
                            ToastUtil.show(mActivity, "上传失败");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v)
    {
        // The bundle is rebuilt on every click, so each editor receives the bean with all edits
        // made so far.
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", mUserInfoBean);
        switch (v.getId())
        {
            case R.id.btn_title_back:
                /** 返回 */
                LogUtils.sf("userInfo1:" + mUserInfoBean.toString());
                Intent intent1 = new Intent(mActivity, HomeActivity.class);
                intent1.putExtras(bundle);
                // Result code 9 returns the edited bean to the caller before this screen closes.
                mActivity.setResult(9, intent1);
                mActivity.finish();
                break;
            /** 头像 */
            case R.id.rlHeadPortrait:
                Intent intent = new Intent(mActivity, GalleryActivity.class);
                // Gallery extras: type 2, size 1, picx and picy both 1, and a 162 by 162 picture.
                // Request code 0 is never checked, because onActivityResult branches on
                // resultCode.
                intent.putExtra("type", 2);
                intent.putExtra("size", 1);
                intent.putExtra("picx", 1f);
                intent.putExtra("picy", 1f);
                intent.putExtra("picwidth", 162);
                intent.putExtra("picheight", 162);
                startActivityForResult(intent, 0);
                break;


            /** 昵称 */
            case R.id.rlNickname:
                Intent intent2 = new Intent(mActivity, ThreeLevelActivity.class);
                intent2.putExtras(bundle);
                intent2.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_NICKNAME);
                // Request codes 6, 7, 61, 16 and 17 used here are the values onActivityResult
                // expects back as result codes.
                startActivityForResult(intent2, 6);
                break;
            /** 性别 */
            case R.id.rlGender:
                Intent intent3 = new Intent(mActivity, ThreeLevelActivity.class);
                intent3.putExtras(bundle);
                intent3.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_SEX);
                startActivityForResult(intent3, 7);
                break;
            /** 生日 */
            case R.id.rlDateOfBirth:
                // Birthday has no editor screen. A date picker is shown, and the picked date is
                // saved directly to the server.
                showStartDataControls();

                break;
            /** 职业 */
            case R.id.rlProfession:
                Intent intent7 = new Intent(mActivity, ThreeLevelActivity.class);
                intent7.putExtras(bundle);
                intent7.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_WORK);
                startActivityForResult(intent7, 61);
                break;
            /** 兴趣 */
            case R.id.rlInterests:
                Intent intent8 = new Intent(mActivity, ThreeLevelActivity.class);
                intent8.putExtras(bundle);
                intent8.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_INTERESTS);
                startActivityForResult(intent8, 16);
                break;
            /** 简介 */
            case R.id.rlBriefIntroduction:
                Intent intent9 = new Intent(mActivity, ThreeLevelActivity.class);
                intent9.putExtras(bundle);
                intent9.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_BRIEF_INTRODUCTION);
                startActivityForResult(intent9, 17);
                break;
            default:
                break;
        }
    }

    /**
     * 出生日期
     */
    private void showStartDataControls()
    {
        DatePicker picker = new DatePicker(mActivity, DatePicker.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from 1900 through the current year plus ten.
        picker.setRange(1900, calendar.get(Calendar.YEAR) + 10);
        picker.setTitleText("选择生日");
        int y;
        int m;
        int d;
        // A stored birthday is split into year, month and day to preselect it. The "0000-00-00"
        // marker preselects today instead.
        if (!mUserInfoBean.getBirthday().equals("0000-00-00"))
        {
            long tempTime = UnixUtils.date2TimestampYMD(mUserInfoBean.getBirthday());
            y = Integer.valueOf(UnixUtils.timestamp2StringY(String.valueOf(tempTime)));
            m = Integer.valueOf(UnixUtils.timestamp2StringM(String.valueOf(tempTime)));
            d = Integer.valueOf(UnixUtils.timestamp2StringD(String.valueOf(tempTime)));
            picker.setSelectedItem(y, m, d);
        }
        else
        {
            y = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so adding 1 gives the picker's 1 to 12, e.g.
            // January gives 0 + 1 = 1.
            m = calendar.get(Calendar.MONTH) + 1;
            d = calendar.get(Calendar.DAY_OF_MONTH);
            picker.setSelectedItem(y, m, d);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener()
        {
            @Override
            public void onDatePicked(String year, String month, String day)
            {
                LogUtils.sf("tvDateOfBirth:" + year + '-' + month + '-' + day + " 00:00:00");
                // The picker's year, month and day strings are passed on unchanged.
                updateUserBirth(year, month, day);
            }
        });
        picker.show();
    }

    private void updateUserBirth(final String y, final String m, final String d)
    {
        // y is a String, so each '-' char is appended as text, e.g. "1990", "05", "01" gives
        // "1990-05-01".
        final String birthday = y + '-' + m + '-' + d;
        // 启动加载对话框
        mActivity.showLoadingDialog();
        OkHttpUtils.post()
                .url("https://api.app.example/user/update?")
                .headers(BaseApplication.getHeaders())
                .addParams("birthday", birthday)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // A network failure only closes the dialog; the bean and label keep their
                        // old values.
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        mActivity.hideLoadingDialog();
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a response with ret "0" changes the bean and the label. Any
                            // other ret leaves both unchanged with no message.
                            if (jsonObject.getString("ret").equals("0"))
                            {
                                Toast.makeText(mActivity, "设置成功", Toast.LENGTH_SHORT).show();
                                mUserInfoBean.setBirthday(birthday);
                                EventBus.getDefault().post(mUserInfoBean);
                                // The label uses a year/month/day character format, e.g.
                                // 1990年05月01日, not the format used by initData.
                                mUserDatumMaintenanceBinding.tvDateOfBirth.setText(y + "年" + m + "月" + d + "日");
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
                        } finally
                        {
                            // The dialog is closed again here whether parsing succeeded or threw.
                            mActivity.hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * The only caller passes "avatar". On success the value is stored as the avatar in the bean
     * and in BaseApplication, so the key affects only the request. This method does not open the
     * loading dialog; it closes the one opened by UploadImage.
     */
    private void updateUserInfo(final String key, final String value)
    {
        OkHttpUtils.post()
                .url("https://api.app.example/user/update?")
                .headers(BaseApplication.getHeaders())
                .addParams(key, value)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        mActivity.hideLoadingDialog();
                        ToastUtil.show(mActivity, "网络连接出错");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        mActivity.hideLoadingDialog();
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // As with the upload, ret "0" means success, and a malformed body ends
                            // in the catch with a retry message.
                            if (jsonObject.getString("ret").equals("0"))
                            {
                                Toast.makeText(mActivity, "设置成功", Toast.LENGTH_SHORT).show();
                                mUserInfoBean.setAvatar(value);
                                EventBus.getDefault().post(mUserInfoBean);
                                // Storing the URL in BaseApplication lets code outside this screen
                                // read the new avatar.
                                BaseApplication.setAvatar(value);
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
                        } finally
                        {
                            mActivity.hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * 初始化上传图片自定义适配器
     */
    private void initUploadImgAdapter()
    {
        // The callback decodes the file and shows it in ivHead for mode 0 or ivImg for mode 1. Any
        // other mode is ignored.
        uploadImgAdapter = new UploadImgAdapter(mActivity, new UploadImgAdapter.Action2()
        {
            @Override
            public void call(File file, int mode)
            {
                if (mode == 0)
                {
                    ivHead.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } else if (mode == 1)
                {
                    ivImg.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }
        });
    }
}
