/*
 * Builds and drives the form for publishing a new tea-dating event and gathers its values into the
 * NewTeaDatingBean in mNewTeaDating: a poster, album photos, title, head count, cost, facilities,
 * theme and times. Picking a photo first asks for camera and storage permissions on API 23 and up,
 * then opens a gallery. The picked files come back through onActivityResult, where isPoster
 * chooses a single upload or a batch upload. Two uploading flags block saving and continuing until
 * uploads end. The header button posts a draft, the next button validates and hands the bean to a
 * details screen, and an EventBus message clears the form.
 */
package com.pridato.ut.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.imageloager.GalleryActivity;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.NewTeaDatingBean;
import com.pridato.ut.databinding.FragmentNotLoginBinding;
import com.pridato.ut.databinding.FragmentSecondaryBar80Binding;
import com.pridato.ut.databinding.PagerReleaseBinding;
import com.pridato.ut.databinding.PagerReleaseUploadBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.FileUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.DatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

/**
 * 新茶约发布页
 */
public class ReleaseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set once in initSuccessView; every other method reaches the form's views through this
     * binding.
     */
    private PagerReleaseBinding mPagerReleaseBinding;
    /**
     * Local file path of each album photo mapped to the name it was uploaded under; bt_next and
     * saveTeaDating join it with imageMaps by that name to find each server URL.
     */
    private Map<String, String> imageUrls = new HashMap<String, String>();
    /**
     * Set by the click that opens the gallery and read when the gallery returns, since poster and
     * album picks share request code 0.
     */
    private boolean isPoster;                                 /*判断是获取海报图*/
    /*判断海报和相册是否上传中*/
    private boolean isPosterUploading;
    /**
     * True from the start of a batch upload until its callback ends; while set, album tiles can't
     * be deleted and saving or continuing is refused.
     */
    private boolean isAlbumsUploading;
    /*接口对象*/
    private NewTeaDatingBean mNewTeaDating;
    /**
     * -1 means no start time has been picked yet, which turns off the end-not-before-start check
     * in showDataControls.
     */
    private long mStartDateValue = -1;             /*开始时间转换为时间戳*/
    private long mEndDateValue = -1;               /*结束时间转换为时间戳*/
    /**
     * Current time to the minute, refreshed each time the picker opens; picked times earlier than
     * this are refused.
     */
    private long mDateValue;                              /*时间标记*/
    /**
     * Server originalName mapped to the returned URL, filled by each successful batch upload.
     */
    private Map<String, String> imageMaps = new HashMap<String, String>();           /*相册图片映射集合*/
    /**
     * Local paths of album photos in the order they were added; bt_next walks it to collect
     * absolute URLs.
     */
    private List<String> mBitmaps;
    /**
     * Holds the same originalName to URL pairs as imageMaps, but bt_next matches these by local
     * file name instead of by upload name.
     */
    private Map<String, String> absoluteImageMaps = new HashMap<String, String>();
    /**
     * Last text of the head-count field, kept so the cost watcher can check both limits; starting
     * at "0" lets an untouched field pass.
     */
    private String mLimitNum = "0";
    private String mAverage = "0";

    private View mView;

    /**
     * Builds the view tree only on the first call and returns the stored mView afterwards, so
     * listeners and the bean are not recreated. The release form sits inside the secondary
     * title-bar layout. With no token, a not-logged-in view is added beside it and shown instead,
     * and the title bar is hidden.
     */
    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化茶约");
        // 判断fragment是否正确加载过
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.fragment_secondary_bar_80, null);
            FragmentSecondaryBar80Binding fragmentSecondaryBarBinding = DataBindingUtil.bind(mView);

            fragmentSecondaryBarBinding.btnTitleBack.setVisibility(View.GONE);
            fragmentSecondaryBarBinding.tvBarTitle.setText("新茶约");
            fragmentSecondaryBarBinding.tvBarTitle.setTextSize(18);
            fragmentSecondaryBarBinding.btnTitleAdvance.setText("存草稿箱");
            fragmentSecondaryBarBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

            mNewTeaDating = new NewTeaDatingBean();
            mBitmaps = new ArrayList<>();

            View releaseView = View.inflate(mActivity, R.layout.pager_release, null);
            fragmentSecondaryBarBinding.fragmentContainer.addView(releaseView);
            mPagerReleaseBinding = DataBindingUtil.bind(releaseView);

            View notLoginView = View.inflate(mActivity,R.layout.fragment_not_login, null);
            // A non-empty token counts as logged in; only then is the form shown, and in that case
            // the not-logged-in view is never added to the container.
            if (BaseApplication.getToken() != null && !BaseApplication.getToken().equals("")) {
                releaseView.setVisibility(View.VISIBLE);
                notLoginView.setVisibility(View.GONE);
            } else {
                FragmentNotLoginBinding binding = DataBindingUtil.bind(notLoginView);
                fragmentSecondaryBarBinding.fragmentContainer.addView(notLoginView);
                fragmentSecondaryBarBinding.rlTitleBar.setVisibility(View.GONE);

                releaseView.setVisibility(View.GONE);
                notLoginView.setVisibility(View.VISIBLE);
            }

            if (BaseApplication.getCertStatus()!= null && BaseApplication.getCertStatus().equals("1")) {
                mPagerReleaseBinding.tvError.setVisibility(View.GONE);
            }
            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
            // The two watchers share one error line, so each re-checks both fields. Head count is
            // checked first, where 10 or more shows its message and stops, then cost, where 100 or
            // more shows the cost message. For example, count "12" shows the count error even with
            // cost "50", while count "5" with cost "120" shows the cost error. A cert status of
            // "1" hides the error at once.
            mPagerReleaseBinding.etLimitNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mLimitNum = s.toString();
                    if ("1".equals(BaseApplication.getCertStatus())) {
                        mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        return;
                    }
                    // An empty count skips its own check and falls through to the cost check with
                    // the last cost text.
                    if (!mLimitNum.equals("")) {
                        if (Double.valueOf(mLimitNum) >= 10) {
                            mPagerReleaseBinding.errorInfo.setText("根据系统检测，您还没有通过身份证认证，邀约人数不能≥10");
                            mPagerReleaseBinding.tvError.setVisibility(View.VISIBLE);
                            return;
                        }
                        mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                    }
                    if (mAverage != null && !mAverage.equals("")) {
                        if (Double.valueOf(mAverage) >= 100) {
                            mPagerReleaseBinding.errorInfo.setText("根据系统检测，您还没有通过身份证认证，人均费用不能≥100");
                            mPagerReleaseBinding.tvError.setVisibility(View.VISIBLE);
                        } else {
                            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        }
                    }
                }
            });
            mPagerReleaseBinding.etAverage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mAverage = s.toString();
                    if ("1".equals(BaseApplication.getCertStatus())) {
                        mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        return;
                    }
                    if (mLimitNum != null && !mLimitNum.equals("")) {
                        if (Double.valueOf(mLimitNum) >= 10) {
                            mPagerReleaseBinding.errorInfo.setText("根据系统检测，您还没有通过身份证认证，邀约人数不能≥10");
                            mPagerReleaseBinding.tvError.setVisibility(View.VISIBLE);
                            return;
                        }
                        mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                    }
                    if (!mAverage.equals("")) {
                        if (Double.valueOf(mAverage) >= 100) {
                            mPagerReleaseBinding.errorInfo.setText("根据系统检测，您还没有通过身份证认证，人均费用不能≥100");
                            mPagerReleaseBinding.tvError.setVisibility(View.VISIBLE);
                        } else {
                            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Default message; the watchers overwrite it with the specific limit message when a
            // field crosses a limit.
            mPagerReleaseBinding.errorInfo.setText("注：根据系统检测，您目前的级别仅能发布人均费用不超过100元的茶约，快去完善认证资料解锁更高权限吧。");
            mPagerReleaseBinding.errorOpiton.setText("完善认证资料");

            // Placeholder labels only; the bean's start and end times stay unset until a valid
            // time is picked in showDataControls.
            mPagerReleaseBinding.tvStartTime.setText("请选择开始时间");
            mPagerReleaseBinding.tvEndTime.setText("请选择结束时间");

            // The poster view keeps a width-to-height ratio of 1.33, about 4:3.
            mPagerReleaseBinding.svPoster.setAspectRatio(1.33F);
            // All these views send clicks to onClick, which switches on the view id.
            mPagerReleaseBinding.errorOpiton.setOnClickListener(this);
            mPagerReleaseBinding.svPoster.setOnClickListener(this);
            mPagerReleaseBinding.tvToFavorites.setOnClickListener(this);
            mPagerReleaseBinding.startTime.setOnClickListener(this);
            mPagerReleaseBinding.endTime.setOnClickListener(this);
            mPagerReleaseBinding.btNext.setOnClickListener(this);
            mPagerReleaseBinding.ivAddImage.setOnClickListener(this);
            mPagerReleaseBinding.withFacilities.setOnClickListener(this);
            mPagerReleaseBinding.withTheme.setOnClickListener(this);
            fragmentSecondaryBarBinding.btnTitleAdvance.setOnClickListener(this);
        }
        return mView;
    }

    @Override
    public void initData() {

    }

    /**
     * 重置草稿箱数据
     */
    private void resetData() {
        // Replaces the bean and every photo map with new empty objects instead of clearing them in
        // place, then clears the poster preview, the album tiles and all text fields.
        mNewTeaDating = new NewTeaDatingBean();
        mBitmaps = new ArrayList<>();
        imageMaps = new HashMap<String, String>();           /*相册图片映射集合*/
        absoluteImageMaps = new HashMap<String, String>();
        imageUrls = new HashMap<String, String>();

        mPagerReleaseBinding.ivPlaceholder.setImageBitmap(null);

        // Tiles are collected first and removed in a second loop, because removing while indexing
        // up to getChildCount would shift later children down and skip every other one. Only the
        // add button is kept.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < mPagerReleaseBinding.images.getChildCount(); i++) {
            if (!mPagerReleaseBinding.images.getChildAt(i).equals(mPagerReleaseBinding.ivAddImage)) {
                views.add(mPagerReleaseBinding.images.getChildAt(i));
            }
        }
        for (int i = 0; i < views.size(); i++) {
            mPagerReleaseBinding.images.removeView(views.get(i));
        }

        mPagerReleaseBinding.edTitle.setText("");
        mPagerReleaseBinding.etAverage.setText("");
        mPagerReleaseBinding.etLimitNum.setText("");
        mPagerReleaseBinding.tvWithFacilities.setText("");
        mPagerReleaseBinding.tvWithTheme.setText("");
        // Only the labels are cleared; mStartDateValue and mEndDateValue keep their last values,
        // so the picker's ordering checks still compare against them.
        mPagerReleaseBinding.tvStartTime.setText("");
        mPagerReleaseBinding.tvEndTime.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the reset message reaches this
        // fragment for its whole life.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING runs the handler on the thread that posts the event, and resetData changes views, so
     * the message has to be posted from the main thread. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg) {
        if (msg.equals("重置发布数据")) {
            resetData();
            LogUtils.sf("重置发布数据");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the inherited loading layout to show the success view at once, since the form
        // needs no data loaded first.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    /**
     * Branches on resultCode, not requestCode. -1 is Activity.RESULT_OK, the result whose branch
     * reads the gallery's "path" list, while 14, 15 and 21 are result codes that the facilities,
     * event-details and theme screens must set. Any other code, including a cancelled pick, does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.sf("resultCode:" + resultCode);
        LogUtils.sf("requestCode:" + requestCode);
        switch (resultCode) {
            case -1:
                final List<String> paths = data.getStringArrayListExtra("path");    /*获得上传的照片路径*/
                // Total byte size of the picked files, used only for the log line.
                long size = 0;
                for (String s : paths) {
                    size += new Long(new File(s).length());
                }
                LogUtils.sf("GridAdapterPath:" + FileUtil.changeUnit(size));
                // New tiles are inserted before the last child, in the order picked; with only the
                // add button present, index starts at 0.
                int index = mPagerReleaseBinding.images.getChildCount() - 1;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(70), UIUtils.dip2Px(70));
                layoutParams.setMargins(0, 0, UIUtils.dip2Px(10), 0);
                // The poster branch uses only the first path, matching the single pick that
                // toUploadPoster asks for.
                if (isPoster) {
                    List<String> image = data.getStringArrayListExtra("path");
                    Bitmap bitmap = BitmapFactory.decodeFile(image.get(0));
                    LogUtils.sf("图片大小:" + FileUtil.changeUnit(new File(image.get(0)).length()));
                    mPagerReleaseBinding.ivPlaceholder.setImageBitmap(bitmap);
                    // The local preview is shown before uploading; the bean's poster URL is set
                    // only when the upload succeeds.
                    UploadImage(new File(image.get(0)), "events");
                    //获得上传的设施
                    LogUtils.sf("Facilities:" + data.getStringExtra("names"));
                } else {
                    List<String> imageData = data.getStringArrayListExtra("path");
                    // Upload name to File for this batch only; UploadImages sends it, and its
                    // onError uses the keys to find which local paths failed.
                    Map<String, File> files = new HashMap<String, File>();
                    for (final String imageUrl : imageData) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
                        Drawable drawable = new BitmapDrawable(bitmap);
                        File file = new File(imageUrl);
                        // The name the file is uploaded under; imageUrls maps the local path to
                        // it, and the batch response's originalName is later matched against it.
                        String uploadName = FileUtil.uploadName(files, file);
                        imageUrls.put(imageUrl, uploadName);
                        files.put(uploadName, file);
                        final View view = View.inflate(mActivity, R.layout.pager_release_upload, null);
                        view.setLayoutParams(layoutParams);
                        PagerReleaseUploadBinding pagerReleaseUploadBinding = DataBindingUtil.bind(view);
                        pagerReleaseUploadBinding.ivUploadImage.setImageDrawable(drawable);
                        // Tapping a tile asks for confirmation and then removes it, unless a batch
                        // upload is running. The tile's URL stays in imageMaps and
                        // absoluteImageMaps but is no longer collected, because both collection
                        // steps start from imageUrls or mBitmaps.
                        pagerReleaseUploadBinding.ivUploadImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isAlbumsUploading) {
                                    DialogUtils dialogUtils = new DialogUtils() {
                                        @Override
                                        public void determineTask() {
                                            //我点击确定按钮之后要干的事情
                                            mPagerReleaseBinding.images.removeView(view);
                                            mBitmaps.remove(imageUrl);
                                            imageUrls.remove(imageUrl);
                                            // The 9-tile rule is applied again after removal:
                                            // deleting from a full set drops the count from 10
                                            // children to 9, so the add button shows again.
                                            if (mPagerReleaseBinding.images.getChildCount() > 9) {
                                                mPagerReleaseBinding.ivAddImage.setVisibility(View.GONE);
                                            } else {
                                                mPagerReleaseBinding.ivAddImage.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    };
                                    dialogUtils.newTwoBtnDialog(mActivity, "确定要删除这张照片吗?");
                                }
                            }
                        });
                        mPagerReleaseBinding.images.addView(view, index);
                        mBitmaps.add(imageUrl);
                        // Checked after each insert; 10 children means 9 tiles plus the add
                        // button, which then hides.
                        if (mPagerReleaseBinding.images.getChildCount() > 9) {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.GONE);
                        } else {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.VISIBLE);
                        }
                        // Moves the insert point past this tile so the next one follows it,
                        // keeping pick order.
                        index++;
                    }
                    // One batch request per gallery return, sent after all of its tiles are shown.
                    UploadImages(files, "events");
                }
                break;
            // Shows the facility names from the facilities screen and stores them in the bean when
            // nameJsonArray is also present.
            case 14:
                if (data.getStringExtra("names") != null) {
                    mPagerReleaseBinding.tvWithFacilities.setText(data.getStringExtra("names"));
                }
                if (data.getStringExtra("nameJsonArray") != null) {
                    mNewTeaDating.setFacilities(data.getStringExtra("names"));
                }
                break;
            // The event-details screen returns the whole bean, which replaces mNewTeaDating so
            // edits made there are kept for a later draft save.
            case 15: {
                Bundle bundle = data.getExtras();
                if (bundle.getParcelable("mNewTeaDating") != null) {
                    mNewTeaDating = bundle.getParcelable("mNewTeaDating");
                }
                break;
            }
            // Theme screen result: the names go to the label and the tags go to the bean, each
            // only if present.
            case 21:
                if (data.getStringExtra("names") != null) {
                    mPagerReleaseBinding.tvWithTheme.setText(data.getStringExtra("names"));
                }
                if (data.getStringExtra("tags") != null) {
                    mNewTeaDating.setTags(data.getStringExtra("tags"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts non-overlapping matches by restarting the search just past each hit. For "aaaa" and
     * "aa" it finds index 0, restarts at 2, finds 2, restarts at 4 and returns 2.
     */
    public static int getSubString(String srcText, String findText) { //判断一个字符串在另一个字符串中出现的次数
        int count = 0;
        int index = 0;
        while ((index = srcText.indexOf(findText, index)) != -1) {
            index = index + findText.length();
            count++;
        }
        return count;
    }

    /*上传单张图片*/
    private void UploadImage(File file, String category) {
        // Shows the uploading overlay and sets the flag that blocks saving until a callback clears
        // it.
        mPagerReleaseBinding.ivUploadText.setVisibility(View.VISIBLE);
        isPosterUploading = true;
        // Write, read and connect timeouts are 300000 ms each, five minutes.
        OkHttpUtils.post()
                .url("https://api.teaapp.example/image/upload")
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
                        ToastUtil.show(mActivity, "网络出错,请重新上传!");
                        // On a network failure the flag and overlay are cleared and the bean's
                        // poster stays unset, so saving still demands a poster.
                        mPagerReleaseBinding.svPoster.getHierarchy().setPlaceholderImage(null);
                        isPosterUploading = false;
                        mPagerReleaseBinding.ivUploadText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // ret "0" marks success; any other ret leaves the bean unchanged, and
                            // the finally block still ends the upload state.
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                mNewTeaDating.setPosters(data.getString("url"));
                                // The upload path and the absolute path both take the same
                                // returned url.
                                mNewTeaDating.setAbsolutePosters(data.getString("url"));            /*设置接口所需的绝对路径图*/
                                ToastUtil.show(mActivity, "海报图片上传成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(mActivity, "网络出错,请重新上传!");
                            mPagerReleaseBinding.ivPlaceholder.setImageBitmap(null);
                        } finally {
                            isPosterUploading = false;
                            mPagerReleaseBinding.ivUploadText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /*上传多张图片*/
    private void UploadImages(final Map<String, File> files, String category) {
        // Set before the request and cleared only in its callbacks; a second batch started
        // meanwhile shares this same flag.
        isAlbumsUploading = true;
        OkHttpUtils.post()
                .url("https://api.teaapp.example/image/uploadBatch")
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
                        ToastUtil.show(mActivity, "网络出错,请重新上传!");
                        // Removes every child whose tag is still null. Tiles from earlier
                        // successful batches carry the "ivAddImage" tag set in onResponse and
                        // survive. Children are collected before removal for the same index-shift
                        // reason as in resetData.
                        List<View> views = new ArrayList<View>();
                        for (int i = 0; i < mPagerReleaseBinding.images.getChildCount(); i++) {
                            if (mPagerReleaseBinding.images.getChildAt(i).getTag() == null) {
                                views.add(mPagerReleaseBinding.images.getChildAt(i));
                            }
                        }
                        for (int i = 0; i < views.size(); i++) {
                            mPagerReleaseBinding.images.removeView(views.get(i));
                        }
                        // Failed paths are gathered first and removed afterwards, because removing
                        // from imageUrls while iterating its entrySet would throw
                        // ConcurrentModificationException. An entry failed if its upload name is a
                        // key of this batch's files map.
                        List<String> failedPaths = new ArrayList<String>();
                        for (Map.Entry<String, String> entry : imageUrls.entrySet()) {
                            if (files.containsKey(entry.getValue())) {
                                failedPaths.add(entry.getKey());
                            }
                        }
                        for (String path : failedPaths) {
                            mBitmaps.remove(path);
                            imageUrls.remove(path);
                        }
                        if (mPagerReleaseBinding.images.getChildCount() > 9) {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.GONE);
                        } else {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.VISIBLE);
                        }
                        isAlbumsUploading = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        /*上传图片成功获取返回的上传路径*/
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                // Each list entry pairs the originalName it was sent with and its
                                // url; both maps receive the same pair.
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imageMaps.put(jsonArray.getJSONObject(i).getString("originalName"), jsonArray.getJSONObject(i).getString("url"));  /*获取的是普通路径的图片*/
                                    absoluteImageMaps.put(jsonArray.getJSONObject(i).getString("originalName"), jsonArray.getJSONObject(i).getString("url"));  /*获取的是绝对路径的图片*/
                                }
                                // Walks children from the first up to the add button, tagging each
                                // tile as uploaded and hiding its overlay, which keeps it through
                                // any later onError.
                                for (int i = 0; i < mPagerReleaseBinding.images.getChildCount(); i++) {
                                    if (!mPagerReleaseBinding.images.getChildAt(i).equals(mPagerReleaseBinding.ivAddImage)) {
                                        mPagerReleaseBinding.images.getChildAt(i).setTag("ivAddImage");
                                        mPagerReleaseBinding.images.getChildAt(i).findViewById(R.id.ivUploadText).setVisibility(View.GONE);
                                    } else break;
                                }
                                ToastUtil.show(mActivity, "相册图片上传成功");
                                LogUtils.sf("mNewTeaDatingAlbums:" + mNewTeaDating.getAlbums());
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the tiles stay untagged and their
                            // URLs unrecorded, but the flag is still cleared.
                            e.printStackTrace();
                        } finally {
                            isAlbumsUploading = false;
                        }
                    }
                });
    }

    /*显示时间选择器*/
    private void showDataControls(String title, final boolean isStartTime) {
        // Opens a date-time picker preset to now and checks the pick against now and against the
        // other end of the range. Only a valid pick updates the label, the stored timestamp and
        // the bean.
        Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);    /*获取当前年份*/
        // Calendar.MONTH counts from 0, so January is 0; 1 is added for both the text date and the
        // picker.
        int cMonth = calendar.get(Calendar.MONTH) + 1;      /*正式使用时要加一获取当前月份*/
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);     /*获取当前日期*/
        int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        int cMinute = calendar.get(Calendar.MINUTE);

        // Seconds are fixed at 00, so a pick within the current minute equals mDateValue and
        // passes the not-before-now check.
        mDateValue = UnixUtils.date2Timestamp(cYear + "-" + cMonth + "-" + cDay + " " + cHour + ":" + cMinute + ":00");

        DatePicker picker = new DatePicker(mActivity, 0);
        // The year range runs from 1970 to ten years past the current year.
        picker.setRange(1970, cYear + 10);    /*设置年份范围*/
        picker.setTitleText(title);             /*设置标题*/
        picker.setSelectedItem(cYear, cMonth, cDay, cHour, cMinute);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute) {
                // The timestamp is computed from the picker's strings before leading zeros are
                // stripped, so the stripping only affects the label.
                long Time = UnixUtils.date2Timestamp(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                LogUtils.sf("Time:" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                // Takes the second character when the first is "0", so month "05" becomes "5" on
                // the label.
                if (month.subSequence(0, 1).equals("0")) {
                    month = month.subSequence(1, 2).toString();
                }
                if (day.subSequence(0, 1).equals("0")) {
                    day = day.subSequence(1, 2).toString();
                }
                if (isStartTime) {
                    // Start checks: not before now, and not after the end if an end is set; equal
                    // values pass both. For example, with the end at 18:00, a start of 19:00 is
                    // refused and mStartDateValue keeps its old value.
                    if (mDateValue > Time) {
                        Toast.makeText(mActivity, "开始时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mEndDateValue != -1 && mEndDateValue < Time) {
                        Toast.makeText(mActivity, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mStartDateValue = Time;
                        mPagerReleaseBinding.tvStartTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
                        // The bean stores the timestamp as a decimal string, which the create
                        // request sends as start_time.
                        mNewTeaDating.setStart_time(String.valueOf(Time));
                        LogUtils.sf("StartTime:" + mNewTeaDating.getStart_time());
                    }
                } else {
                    if (mDateValue > Time) {
                        Toast.makeText(mActivity, "结束时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mStartDateValue != -1 && Time < mStartDateValue) {
                        Toast.makeText(mActivity, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mEndDateValue = Time;
                        mPagerReleaseBinding.tvEndTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
                        mNewTeaDating.setEnd_time(String.valueOf(Time));
                        LogUtils.sf("EndTime:" + mNewTeaDating.getEnd_time());
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Saves the form as a draft. The checks run in order, and the first failure shows a toast and
     * returns. Unlike bt_next, this path does not require start or end times.
     */
    private void saveTeaDating() {
        if (isPosterUploading || isAlbumsUploading) {
            ToastUtil.show(mActivity, "图片上传中请稍等...");
            return;
        }
        if (mNewTeaDating.getPosters() == null || mNewTeaDating.getPosters().equals("")) {
            ToastUtil.show(mActivity, "必须先上传海报");
            return;
        }
        String title = mPagerReleaseBinding.edTitle.getText().toString();            /*获取标题*/
        String limitNum = mPagerReleaseBinding.etLimitNum.getText().toString();      /*获取邀约人员数*/
        String average = mPagerReleaseBinding.etAverage.getText().toString();        /*获取人均费用*/
        if (title.isEmpty()) {
            Toast.makeText(mActivity, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (limitNum.isEmpty()) {
            Toast.makeText(mActivity, "人数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (average.isEmpty()) {
            Toast.makeText(mActivity, "费用不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // For a user whose cert status is set and not "1", a cost above 100 or 10 or more people
        // blocks the save; a null cert status skips this check.
        if (BaseApplication.getCertStatus()!= null && !BaseApplication.getCertStatus().equals("1")) {
            if (Double.valueOf(average) > 100 || Double.valueOf(limitNum) >= 10) {
                Toast.makeText(mActivity, "您目前的级别仅能发布人均费用不超过100元的茶约", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String facilities = mPagerReleaseBinding.tvWithFacilities.getText().toString();  /*配套设施*/
        if (facilities.isEmpty()) {
            Toast.makeText(mActivity, "配套设施不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins local picks to server URLs by looking up each imageUrls upload name among the
        // imageMaps keys. Photos with no stored URL, such as those from a failed batch, are left
        // out.
        List<String> imageURL = new ArrayList<String>();
        for (Map.Entry<String, String> imageUrl : imageUrls.entrySet()) {
            for (Map.Entry<String, String> imageMap : imageMaps.entrySet()) {
                if (imageUrl.getValue().equals(imageMap.getKey())) {
                    LogUtils.sf("添加图片");
                    imageURL.add(imageMap.getValue());
                }
            }
        }
        JSONArray imageJsonArray = new JSONArray();     /*存入图片信息*/
        for (String url : imageURL) {
            imageJsonArray.put(url);
        }
        /*给接口数据bean相册赋值*/
        mNewTeaDating.setAlbums(imageJsonArray.toString());
        if (mNewTeaDating.getAlbums() == null || mNewTeaDating.getAlbums().equals("")) {
            mNewTeaDating.setAlbums(mNewTeaDating.getPosters());
        }
        mNewTeaDating.setTitle(title);
        mNewTeaDating.setPeople_number(limitNum);
        mNewTeaDating.setCost(average);

        // Shows the loading dialog, which both callbacks hide.
        mActivity.showLoadingDialog();
        // Null bean fields are sent as empty strings, and published is always sent as "0".
        OkHttpUtils.post()
                .url("https://api.teaapp.example/event/create")
                .headers(BaseApplication.getHeaders())
                .addParams("posters", mNewTeaDating.getPosters() == null ? "" : mNewTeaDating.getPosters())
                .addParams("title", mNewTeaDating.getTitle() == null ? "" : mNewTeaDating.getTitle())
                .addParams("start_time", mNewTeaDating.getStart_time() == null ? "" : mNewTeaDating.getStart_time())
                .addParams("end_time", mNewTeaDating.getEnd_time() == null ? "" : mNewTeaDating.getEnd_time())
                .addParams("province_id", mNewTeaDating.getProvince_id() == null ? "" : mNewTeaDating.getProvince_id())
                .addParams("city_id", mNewTeaDating.getCity_id() == null ? "" : mNewTeaDating.getCity_id())
                .addParams("address", mNewTeaDating.getAddress() == null ? "" : mNewTeaDating.getAddress())
                .addParams("longitude", mNewTeaDating.getLongitude() == null ? "" : mNewTeaDating.getLongitude())
                .addParams("latitude", mNewTeaDating.getLatitude() == null ? "" : mNewTeaDating.getLatitude())
                .addParams("people_number", mNewTeaDating.getPeople_number() == null ? "" : mNewTeaDating.getPeople_number())
                .addParams("cost", mNewTeaDating.getCost() == null ? "" : mNewTeaDating.getCost())
                .addParams("event_content", mNewTeaDating.getEvent_content() == null ? "" : mNewTeaDating.getEvent_content())
                .addParams("albums", mNewTeaDating.getAlbums() == null ? "" : mNewTeaDating.getAlbums())
                .addParams("facilities", mNewTeaDating.getFacilities() == null ? "" : mNewTeaDating.getFacilities())
                .addParams("tags", mNewTeaDating.getTags() == null ? "" : mNewTeaDating.getTags())
                .addParams("published", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        ToastUtil.show(mActivity, "网络出错,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LogUtils.sf("okdebug:" + jsonObject.getString("msg"));
                            // On ret "0" the host activity opens the draft list screen with
                            // request code 2, so that result goes to the activity and not to this
                            // fragment.
                            if (jsonObject.getString("ret").equals("0")) {
                                Intent intent = new Intent(mActivity, ThreeLevelActivity.class);
                                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DRAFT);
                                mActivity.startActivityForResult(intent, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mActivity.hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id; screens opened here with startActivityForResult report
        // back through onActivityResult.
        switch (v.getId()) {
            case R.id.btn_title_advance:  /*存草稿箱*/
                saveTeaDating();
                break;
            case R.id.svPoster:           /*上传海报*/
                // isPoster is set before asking, because both the permission callback and the
                // gallery result arrive later.
                isPoster = true;
                // On API 23 and up, the gallery opens only from the permission callback, through
                // the proxy that maps 9090 to requestSdcardSuccess. Older versions open it
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(this, 9090, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                }else{
                    toUploadPoster();
                }
                break;
            case R.id.ivAddImage:         /*上传到相册*/
                isPoster = false;
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(this, 8080, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                }else{
                    toUploadAlbums();
                }
                break;
            case R.id.tvToFavorites:        /*我的收藏*/
                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_COLLECT_TEA_DATING);
                startActivityForResult(intent, 16);
                break;
            case R.id.start_time:         /*开始时间*/
                showDataControls("开始时间", true);
                break;
            case R.id.end_time:           /*结束时间*/
                showDataControls("结束时间", false);
                break;
            case R.id.limit_num:          /*邀约人数*/
                Intent intent2 = new Intent(mActivity, TwoLevelActivity.class);
                intent2.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SET_QUANTITY);
                startActivityForResult(intent2, 12);
                break;
            case R.id.average:            /*人均费用*/
                Intent intent3 = new Intent(mActivity, TwoLevelActivity.class);
                intent3.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SET_EXPENSES);
                startActivityForResult(intent3, 13);
                break;
            case R.id.with_facilities:    /*配套设施*/
                // The current facilities and tags are passed to their screens, whose results come
                // back under result codes 14 and 21.
                Intent intent4 = new Intent(mActivity, TwoLevelActivity.class);
                intent4.putExtra("mFacilities", mNewTeaDating.getFacilities());
                intent4.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SELECT_SUPPORTING);
                startActivityForResult(intent4, 14);
                break;
            case R.id.with_theme:         /*约会主题*/
                Intent intent5 = new Intent(mActivity, TwoLevelActivity.class);
                intent5.putExtra("mTags", mNewTeaDating.getTags());
                intent5.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_TEA_DATING_SELECT_THEME);
                startActivityForResult(intent5, 21);
                break;
            case R.id.error_opiton:       /*完善认证资料*/
                Intent intent6 = new Intent(mActivity, TwoLevelActivity.class);
                intent6.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_AUTHENTICATION);
                startActivityForResult(intent6, 4);
                break;
            // Uses the same gate order as saveTeaDating for upload state, poster and required
            // fields, and then also requires both times before moving on.
            case R.id.bt_next:            /*下一步*/
                if (isPosterUploading || isAlbumsUploading) {
                    ToastUtil.show(mActivity, "图片上传中请稍等...");
                    break;
                }
                if (mNewTeaDating.getPosters() == null || mNewTeaDating.getPosters().equals("")) {
                    ToastUtil.show(mActivity, "必须先上传海报");
                    break;
                }
                String title = mPagerReleaseBinding.edTitle.getText().toString();            /*获取标题*/
                String limitNum = mPagerReleaseBinding.etLimitNum.getText().toString();      /*获取邀约人员数*/
                String average = mPagerReleaseBinding.etAverage.getText().toString();        /*获取人均费用*/

                if (title.isEmpty()) {
                    Toast.makeText(mActivity, "标题不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (limitNum.isEmpty()) {
                    Toast.makeText(mActivity, "人数不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (average.isEmpty()) {
                    Toast.makeText(mActivity, "费用不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The limit applies only when a cert status exists and is not "1". Count is
                // checked first with 10 or more, then cost with 100 or more.
                if (BaseApplication.getCertStatus()!= null && !BaseApplication.getCertStatus().equals("1")) {
                    if (Double.valueOf(limitNum) >= 10) {
                        Toast.makeText(mActivity, "根据系统检测，您还没有通过身份认证，邀约人数不能≥10", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (Double.valueOf(average) >= 100) {
                        Toast.makeText(mActivity, "根据系统检测，您还没有通过身份认证，人均费用不能≥100", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                String facilities = mPagerReleaseBinding.tvWithFacilities.getText().toString();  /*配套设施*/
                if (facilities.isEmpty()) {
                    Toast.makeText(mActivity, "配套设施不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                /*检查时间是否设置*/
                if (mNewTeaDating.getStart_time() == null || mNewTeaDating.getStart_time().equals("")) {
                    Toast.makeText(mActivity, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    break;
                } else if (mNewTeaDating.getEnd_time() == null || mNewTeaDating.getEnd_time().equals("")) {
                    Toast.makeText(mActivity, "请选择结束时间", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Form values are copied into the bean only after every check passes.
                mNewTeaDating.setTitle(title);
                mNewTeaDating.setPeople_number(limitNum);
                mNewTeaDating.setCost(average);

                List<String> imageURL = new ArrayList<String>();
                List<String> absoluteImageURL = new ArrayList<String>();
                // The absolute list starts with the poster URL, followed by album URLs in mBitmaps
                // order.
                absoluteImageURL.add(mNewTeaDating.getPosters());
                for (Map.Entry<String, String> imageUrl : imageUrls.entrySet()) {
                    for (Map.Entry<String, String> imageMap : imageMaps.entrySet()) {
                        if (imageUrl.getValue().equals(imageMap.getKey())) {
                            LogUtils.sf("添加图片");
                            imageURL.add(imageMap.getValue());
                        }
                    }
                }
                for (String path : mBitmaps) {
                    File file = new File(path);
                    for (Map.Entry<String, String> imageMap : absoluteImageMaps.entrySet()) {
                        // Drops everything up to and including the first underscore of the
                        // originalName before comparing it with the local file name, so
                        // "3_cup.jpg" becomes "cup.jpg". With no underscore, indexOf gives -1 and
                        // the whole name is used. Two local files with the same name both match
                        // the same entries.
                        String imageKey = imageMap.getKey().substring(imageMap.getKey().indexOf("_") + 1, imageMap.getKey().length());
                        if (file.getName().equals(imageKey)) {
                            absoluteImageURL.add(imageMap.getValue());
                        }
                    }
                }
                JSONArray imageJsonArray = new JSONArray();     /*存入图片信息*/
                for (String url : imageURL) {
                    imageJsonArray.put(url);
                }
                /*给接口数据bean相册赋值*/
                mNewTeaDating.setAbsoluteAlbums(absoluteImageURL);
                mNewTeaDating.setAlbums(imageJsonArray.toString());
                Intent intent7 = new Intent(mActivity, TwoLevelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mNewTeaDating", mNewTeaDating);
                intent7.putExtras(bundle);
                intent7.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_EVENT_DETAILS);     /*下一步*/
                // Request code 15; the details screen returns the bean under result code 15, which
                // onActivityResult restores.
                startActivityForResult(intent7, 15);
                break;
        }
    }

    /**
     * Called through the proxy when request 9090 is granted.
     */
    @PermissionGrant(9090)
    public void requestSdcardSuccess() {
        toUploadPoster();
    }

    /**
     * On denial, a snackbar stays until the user acts, and its action asks again.
     */
    @PermissionDenied(9090)
    public void requestSdcardFailed() {
        SnackbarUtil.showNoDisMiss(mView, "获取相机权限失败", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPoster is set again because another click may have changed it since the
                // request. The retry asks for the permissions again.
                isPoster = true;
                MPermissions.requestPermissions(ReleaseFragment.this, 9090, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }
        });
    }

    /**
     * Called through the proxy when request 8080 is granted; it opens the album gallery.
     */
    @PermissionGrant(8080)
    public void requestSuccess() {
        toUploadAlbums();
    }

    @PermissionDenied(8080)
    public void requestFailed() {
        SnackbarUtil.showNoDisMiss(mView, "获取相机权限失败", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets isPoster for the same reason as the poster retry, then asks for the
                // permissions again.
                isPoster = false;
                MPermissions.requestPermissions(ReleaseFragment.this, 8080, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first so it can call the annotated grant or denied method;
        // super then runs its own handling.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both gallery launches use request code 0 and type 2, and isPoster, set before launching,
     * tells onActivityResult which kind came back.
     */
    private void toUploadPoster() {
        Intent intent = new Intent(mActivity, GalleryActivity.class);    /*启动照片选择*/
        intent.putExtra("type", 2);
        intent.putExtra("size", 1);    /*最多可选图片数*/
        startActivityForResult(intent, 0);
    }

    private void toUploadAlbums() {
        Intent intent = new Intent(mActivity, GalleryActivity.class);    /*启动照片选择*/
        intent.putExtra("type", 2);
        // Remaining album slots are 9 minus the current children plus one for the add button. With
        // 3 tiles and the button there are 4 children, which allows 6 more.
        intent.putExtra("size", 9 - mPagerReleaseBinding.images.getChildCount() + 1);    /*最多可选图片数*/
        startActivityForResult(intent, 0);
    }
}
