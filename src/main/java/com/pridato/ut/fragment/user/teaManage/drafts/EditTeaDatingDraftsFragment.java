/*
 * Draft-editing screen for a tea event, used as the first step before the details screen. It loads
 * the event by the "event_id" intent extra into mTeaDatingDetailBean, fills the form, and then
 * gathers edits. On API 23 and later, the camera permission is asked first; then the gallery is
 * opened, and a poster or album images are uploaded as soon as they are picked. Start and end
 * times are chosen in a picker, and facilities and theme come from TwoLevelActivity screens. The
 * isPosterUploading and isAlbumsUploading flags block the next step while an upload runs. On the
 * next step, the online album URLs in imageData and the uploaded local images (mBitmaps matched
 * through imageMaps) are merged into the bean, which is then passed on as a parcelable.
 */
package com.pridato.ut.fragment.user.teaManage.drafts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.imageloager.GalleryActivity;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.adapter.GridAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.FragmentSecondaryBar80Binding;
import com.pridato.ut.databinding.PagerReleaseBinding;
import com.pridato.ut.databinding.PagerReleaseUploadBinding;
import com.pridato.ut.utils.BitmapUtil;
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
 * 编辑新的茶约Fragment(草稿箱)
 */
public class EditTeaDatingDraftsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view, kept so that initSuccessView inflates and wires the layout only once. It is also
     * the anchor for the permission-denied snackbars.
     */
    private View mView;
    //当前时间
    private long mDateValue;

    //开始时间和结束时间
    private long mStartDateValue = -1;
    /**
     * A value of -1 means no time has been picked yet. showDataControls checks the opposite bound
     * against it only after it has been set.
     */
    private long mEndDateValue = -1;

    //限定人数
    private String mLimitNum = "0";
    //人均消费
    private String mAverage = "0";
    //海报标志
    private boolean isPoster;
    //海报上传判断
    private boolean isPosterUploading;
    //相册上传判断
    private boolean isAlbumsUploading;

    /**
     * Event id from the host activity's intent. It is used only to build the detail request.
     */
    private String mEvent_id;

    /**
     * Binding for pager_release, set in initSuccessView. It is used by all the callbacks, so they
     * rely on the view having been built first.
     */
    private PagerReleaseBinding mPagerReleaseBinding;
    //本地相册图片路径
    private List<String> mBitmaps = new ArrayList<>();
    //网络线上图片存储
    private List<String> imageData = new ArrayList<>();
    //本地图片key===>value = originalName===>url
    private Map<String, String> imageMaps;
    /**
     * Stays null until loadData gets ret "0". Until then, onClick rejects every click except back.
     * Edits are written into this bean, and it is handed to the next screen.
     */
    private TeaDatingDetailBean mTeaDatingDetailBean;
    private boolean isEdit;

    /**
     * Starts the detail request as soon as data init runs. The form is filled later,
     * asynchronously, in loadData's callback.
     */
    @Override
    public void initData() {
        mEvent_id = getActivity().getIntent().getStringExtra("event_id");
        loadData(mEvent_id);
    }

    /**
     * Builds the view on the first call and returns the cached view after that. The pager_release
     * layout is added into the secondary bar's fragmentContainer.
     */
    @Override
    public View initSuccessView() {
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.fragment_secondary_bar_80, null);
            //绑定secondary
            FragmentSecondaryBar80Binding fragmentSecondaryBarBinding = DataBindingUtil.bind(mView);
            fragmentSecondaryBarBinding.btnTitleBack.setOnClickListener(this);
            fragmentSecondaryBarBinding.tvBarTitle.setText("编辑新茶约");
            fragmentSecondaryBarBinding.tvBarTitle.setTextSize(18f);
            fragmentSecondaryBarBinding.btnTitleAdvance.setVisibility(View.GONE);
            fragmentSecondaryBarBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));
            // The title bar spacer view is shown only from KitKat up to, but not including,
            // Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                fragmentSecondaryBarBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            // Starts the local album path list empty when the view is first built.
            mBitmaps = new ArrayList<>();
            //绑定Pager
            View pagerRelease = View.inflate(mActivity, R.layout.pager_release, null);
            fragmentSecondaryBarBinding.fragmentContainer.addView(pagerRelease);

            mPagerReleaseBinding = DataBindingUtil.bind(pagerRelease);
            // The error banner and edit container start hidden. The text watchers below show the
            // banner only when a limit is hit.
            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
            mPagerReleaseBinding.editContainer.setVisibility(View.GONE);
            mPagerReleaseBinding.errorInfo.setText("注：根据系统检测，您目前的级别仅能发布人均费用不超过100元的茶席，快去完善认证资料解锁更高权限吧。");
            mPagerReleaseBinding.errorOpiton.setText("完善认证资料");

            mPagerReleaseBinding.tvStartTime.setText("请选择开始时间");
            mPagerReleaseBinding.tvEndTime.setText("请选择结束时间");

            // The poster view is kept at a 1.33 width-to-height ratio.
            mPagerReleaseBinding.svPoster.setAspectRatio(1.33f);
            mPagerReleaseBinding.tvError.setVisibility(View.GONE);

            //限定人数
            mPagerReleaseBinding.etLimitNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // setData's setText also fires this watcher. The head-count check runs first
                    // and returns, so a cost warning never hides the head-count warning. An empty
                    // field skips its check. Double.valueOf throws on text it cannot parse.
                    mLimitNum = s.toString();
                    // A cert status of "1" lifts both limits, so the banner is hidden and neither
                    // field is checked.
                    if ("1".equals(BaseApplication.getCertStatus())) {
                        mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        return;
                    }

                    // For example, "12" parses to 12.0, which is at least 10, so the head-count
                    // warning shows and the method returns before the cost check.
                    if (!mLimitNum.equals("")) {
                        if (Double.valueOf(mLimitNum) >= 10) {
                            mPagerReleaseBinding.errorInfo.setText("根据系统检测，您还没有通过身份证认证，邀约人数不能≥10");
                            mPagerReleaseBinding.tvError.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        }
                    }
                    // mAverage still holds the last cost text, so both limits are checked
                    // together. For example, head count "5" with cost "150" hides the head-count
                    // warning and then shows the cost warning.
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
            //人均消费
            mPagerReleaseBinding.etAverage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This mirrors the head-count watcher, so the banner reflects the current pair
                    // of values whichever field changed. For example, cost "80" with head count
                    // "10" still shows the head-count warning.
                    mAverage = s.toString();
                    if ("1".equals(BaseApplication.getCertStatus())) {
                        mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        return;
                    }

                    if (!mLimitNum.equals("")) {
                        if (Double.valueOf(mLimitNum) >= 10) {
                            mPagerReleaseBinding.errorInfo.setText("根据系统检测，您还没有通过身份证认证，邀约人数不能≥10");
                            mPagerReleaseBinding.tvError.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        }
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

            // Each click is routed to onClick, which switches on the view id.
            mPagerReleaseBinding.svPoster.setOnClickListener(this);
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

    //获取数据
    private void loadData(String id) {
        // This is a GET request for the event detail, sent with the app's shared headers.
        String url = "https://api.teadating.example/event/detail/" + id;
        OkHttpUtils.get().url(url).headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.sf("RegisteredException:" + e);
                // On a network error, the loading layout still switches to SUCCESS, so the empty
                // form shows. The bean stays null, and onClick then answers "数据加载失败".
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //判断是否存有Session
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }

                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        // Gson maps the "data" object onto TeaDatingDetailBean. setData then reads
                        // this same bean.
                        mTeaDatingDetailBean = gson.fromJson(jsonObject.getString("data"), TeaDatingDetailBean.class);

                        checkState(mTeaDatingDetailBean);
                        LogUtils.sf("mTeaDatingDetailBean:" + mTeaDatingDetailBean.toString());

                        //数据填充
                        setData(mTeaDatingDetailBean);
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged, which leaves the bean null and the form
                    // empty.
                    e.printStackTrace();
                }
            }
        });
    }

    //设置数据
    private void setData(TeaDatingDetailBean data) {
        //清空开始时间和结束时间
        mTeaDatingDetailBean.setStart_time("");
        // Blanking both times forces the user to pick them again through showDataControls. The
        // next-step check stops with a toast while either time is empty.
        mTeaDatingDetailBean.setEnd_time("");
        //标题
        mPagerReleaseBinding.edTitle.setText(data.getTitle());
        //人数
        mPagerReleaseBinding.etLimitNum.setText(data.getPeople_number());
        //人均
        mPagerReleaseBinding.etAverage.setText(data.getCost());
        //配套设施
        mPagerReleaseBinding.tvWithFacilities.setText(data.getFacilities());
        //设置海报数据
        BitmapUtil.display(mPagerReleaseBinding.svPoster, data.getPosters());
        //图片布局参数
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(UIUtils.dip2Px(70),
                UIUtils.dip2Px(70));
        // Each album thumbnail is a 70dp square with a 10dp right margin. The same sizing is used
        // in onActivityResult.
        param.setMargins(0, 0, UIUtils.dip2Px(10), 0);
        //设置图片
        int index = 0;
        // Each online image is recorded in imageData and shown at positions 0, 1, 2 and so on.
        // This places the images ahead of the children the layout already holds.
        for (final String src : data.getAlbums()) {
            //存储线上图片
            imageData.add(src);
            final SimpleDraweeView album = new SimpleDraweeView(UIUtils.getContext());
            album.setLayoutParams(param);
            //加载图片
            BitmapUtil.display(album, src);

            mPagerReleaseBinding.images.addView(album, index);
            //对相册进行编辑
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            // Deleting removes both the view and the URL, so the merge in onClick
                            // no longer includes this image.
                            mPagerReleaseBinding.images.removeView(album);
                            imageData.remove(src);
                            // The add button is hidden while the container has more than 9
                            // children and shown otherwise.
                            if (mPagerReleaseBinding.images.getChildCount() > 9) {
                                mPagerReleaseBinding.ivAddImage.setVisibility(View.GONE);
                            } else {
                                mPagerReleaseBinding.ivAddImage.setVisibility(View.VISIBLE);
                            }
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "确定要删除这张照片吗?");
                }
            });
            index++;
        }

    }

    //按resultCode处理各页面回传的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cases are chosen by resultCode, not requestCode. RESULT_OK comes from the gallery
        // (request code 0), and 5, 14 and 21 are result codes from the TwoLevelActivity screens.
        switch (resultCode) {
            //图片添加
            case Activity.RESULT_OK:
                // The adapter is built only to read the picked paths back through getImageData.
                GridAdapter adapter = new GridAdapter(mActivity, data.getStringArrayListExtra("path"), R.layout.grid_item);
                // New thumbnails go in just before the last child. For example, with 4 children,
                // the first pick is inserted at 3 and the next at 4.
                int i = mPagerReleaseBinding.images.getChildCount() - 1;
                //图片布局参数
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(UIUtils.dip2Px(70),
                        UIUtils.dip2Px(70));
                param.setMargins(0, 0, UIUtils.dip2Px(10), 0);
                //如果是海报
                if (isPoster) {
                    List<String> list = adapter.getImageData();
                    Bitmap bMap = BitmapFactory.decodeFile(list.get(0));
                    mPagerReleaseBinding.ivPlaceholder.setImageBitmap(bMap);
                    File mNewTeaDatingPosters = new File(list.get(0));

                    // The upload starts immediately, and its callback writes the server URL into
                    // the bean.
                    UploadImage(mNewTeaDatingPosters, "events");
                    LogUtils.sf("Facilities:" + data.getStringExtra("names"));
                    LogUtils.sf("Bitmap:" + (bMap == null ? "null" : bMap.getWidth() + "------Bitmap:" + bMap.getHeight()) + "------file:" + mNewTeaDatingPosters.getPath());
                } else {
                    //如果是相册数据
                    List<String> list = adapter.getImageData();
                    //循环显示图片
                    for (final String src : list) {
                        // Each picked file is shown through a pager_release_upload item whose
                        // label stays visible until a batch upload succeeds.
                        Bitmap bitmap = BitmapFactory.decodeFile(src);
                        final Drawable drawable = new BitmapDrawable(bitmap);
                        final View view = View.inflate(mActivity, R.layout.pager_release_upload, null);
                        view.setLayoutParams(param);
                        PagerReleaseUploadBinding mPagerReleaseUploadBinding = DataBindingUtil.bind(view);
                        mPagerReleaseUploadBinding.ivUploadImage.setImageDrawable(drawable);
                        //对相册进行编辑
                        mPagerReleaseUploadBinding.ivUploadImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion is ignored while a batch upload is running, so mBitmaps
                                // cannot change under the request in flight.
                                if (!isAlbumsUploading) {
                                    DialogUtils dialogUtils = new DialogUtils() {
                                        @Override
                                        public void determineTask() {
                                            mPagerReleaseBinding.images.removeView(view);
                                            mBitmaps.remove(src);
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
                        mPagerReleaseBinding.images.addView(view, i);
                        // Local paths are kept in insertion order. The onClick merge reads this
                        // order and matches each path to imageMaps by file name.
                        mBitmaps.add(src);

                        // The add-button visibility is rechecked after each insert, so it hides as
                        // soon as the container passes 9 children.
                        if (mPagerReleaseBinding.images.getChildCount() > 9) {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.GONE);
                        } else {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.VISIBLE);
                        }
                        i++;
                    }

                    // The map is built from all of mBitmaps, not only the new picks, so earlier
                    // local images are sent again with every batch. Two files with the same name
                    // in the same second get the next free second.
                    Map<String, File> map = new HashMap<>();
                    for (String src : mBitmaps) {
                        File file = new File(src);
                        map.put(FileUtil.uploadName(map, file), file);
                    }
                    // The flag is set inside UploadImages, before the request goes out.
                    UploadImages(map, "events");
                }
                break;
            //上传跳转回传数据
            case 5:
                // The details screen can send back an edited bean under "mNewTeaDating". The bean
                // is replaced only when that key is present.
                Bundle mBundle = data.getExtras();
                if (mBundle.getParcelable("mNewTeaDating") != null) {
                    mTeaDatingDetailBean = mBundle.getParcelable("mNewTeaDating");
                }
                break;
            //添加配套设施返回
            case 14:
                // The chosen facility names are both displayed and stored, so the chooser receives
                // them again the next time it opens.
                if (data.getStringExtra("names") != null) {
                    mPagerReleaseBinding.tvWithFacilities.setText(data.getStringExtra("names"));
                    mTeaDatingDetailBean.setFacilities(data.getStringExtra("names"));
                    LogUtils.sf("Facilities:" + data.getStringExtra("names"));
                }

                break;
            //添加主题回传数据
            case 21:
                // Theme names are only displayed, while the bean keeps the separate "tags" string
                // that is passed back to the theme chooser.
                if (data.getStringExtra("names") != null) {
                    mPagerReleaseBinding.tvWithTheme.setText(data.getStringExtra("names"));
                }
                if (data.getStringExtra("tags") != null) {
                    mTeaDatingDetailBean.setTags(data.getStringExtra("tags"));
                }
                break;
            default:
                break;

        }
    }

    //判断具体哪个子串出现了多少次
    public static int getSubString(String str, String key) {
        // Counts non-overlapping matches by restarting the search just past each hit. For example,
        // "aaaa" with key "aa" finds index 0, then index 2, then -1, so it returns 2.
        int count = 0;
        int index = 0;
        while ((index = str.indexOf(key, index)) != -1) {
            index = index + key.length();
            count++;
        }
        return count;
    }

    /*
    *图片上传
    *
    */
    private void UploadImage(File file, String category) {
        //图片上传中...
        isPosterUploading = true;

        // The flag set just above blocks the next step until one of the callbacks clears it.
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.teadating.example/image/upload");
        // This is a multipart POST with a "category" field and the file under "image" with its own
        // name. The write, read and connect timeouts are 300000 ms, which is 5 minutes each.
        builder.headers(BaseApplication.getHeaders()).addParams("category", category).addFile("image", file.getName(), file)
                .build()
                .writeTimeOut(300000)
                .readTimeOut(300000)
                .connTimeOut(300000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(mActivity, "网络出错!请重新上传");
                        // On failure, the poster placeholder is cleared and the flag is reset, so
                        // the user can pick again.
                        mPagerReleaseBinding.svPoster.getHierarchy().setPlaceholderImage(null);
                        isPosterUploading = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The flag is cleared before parsing, so a malformed body still unblocks
                        // the next step.
                        isPosterUploading = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                //修改海报
                                mTeaDatingDetailBean.setPosters(dataObj.getString("url"));

                                isPosterUploading = false;
                                ToastUtil.show(mActivity, "海报图片上传成功");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

   /*
    *图片上传
    *
    */
    private void UploadImages(Map<String, File> imageFile, String category) {
        //相册上传中...
        isAlbumsUploading = true;

        // Every entry of the map is sent under "image[]", keyed by its upload name.
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.teadating.example/image/uploadBatch");
        builder.headers(BaseApplication.getHeaders()).addParams("category", category).files("image[]", imageFile)
                .build()
                .writeTimeOut(300000)
                .readTimeOut(300000)
                .connTimeOut(300000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(mActivity, "网络出错!请重新上传");

                        // Children tagged "notDelete" by an earlier successful batch are kept.
                        mBitmaps = UIUtils.removeUnconfirmedUploads(mPagerReleaseBinding.images, mBitmaps);
                        // After rollback, the add button follows the same rule of more than 9
                        // children.
                        mPagerReleaseBinding.ivAddImage.setVisibility(mPagerReleaseBinding.images.getChildCount() > 9 ? View.GONE : View.VISIBLE);

                        isAlbumsUploading = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The flag is cleared first, so a body that fails to parse still allows
                        // the next step.
                        isAlbumsUploading = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONArray jsonArray = dataObj.getJSONArray("list");
                                // The map is rebuilt on each success and maps originalName to url.
                                // Because every batch resends all of mBitmaps, the latest map
                                // covers every local image.
                                imageMaps = new HashMap<>();
                                //遍历获得本地图片对应的线上图片
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imageMaps.put(jsonArray.getJSONObject(i).getString("originalName"), jsonArray.getJSONObject(i).getString("url"));
                                }
                                for (int i = 0; i < mPagerReleaseBinding.images.getChildCount(); i++) {
                                    // Children whose id is uploadImageContainer are tagged
                                    // "notDelete" so that a later failed batch keeps them, and
                                    // their upload label is hidden.
                                    if (mPagerReleaseBinding.images.getChildAt(i).getId() == R.id.uploadImageContainer) {
                                        mPagerReleaseBinding.images.getChildAt(i).setTag("notDelete");
                                        //显示上传成功
                                        mPagerReleaseBinding.images.getChildAt(i).findViewById(R.id.ivUploadText).setVisibility(View.GONE);
                                    }
                                }
                                ToastUtil.show(mActivity, "相册图片上传成功");
                                isAlbumsUploading = false;
                                LogUtils.sf("mNewTeaDatingAlbums:" + mTeaDatingDetailBean.getAlbums());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showDataControls(String title, final boolean isStartTime) {
        // Now, truncated to the minute, becomes the lower bound for both times.
        Calendar c = Calendar.getInstance();
        int cYear = c.get(Calendar.YEAR);
        int cMonth = c.get(Calendar.MONTH) + 1;
        int cDay = c.get(Calendar.DAY_OF_MONTH);
        int cHour = c.get(Calendar.HOUR_OF_DAY);
        int cMinute = c.get(Calendar.MINUTE);

        mDateValue = UnixUtils.date2Timestamp(cYear + "-" + cMonth + "-" + cDay + " " + cHour + ":" + cMinute + ":00");

        DatePicker picker = new DatePicker(mActivity, 0);
        // Selectable years run from 1970 to the current year plus 10.
        picker.setRange(1970, cYear + 10);
        picker.setTitleText(title);

        picker.setSelectedItem(cYear, cMonth, cDay, cHour, cMinute);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute) {
                // The timestamp is computed before the leading zeros are stripped, so only the
                // displayed text changes.
                long dateValue = UnixUtils.date2Timestamp(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                LogUtils.sf("Time:" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                // Leading zeros are dropped for display, so "08" becomes "8". Only the first two
                // characters are looked at.
                if (month.subSequence(0, 1).equals("0")) {
                    month = month.subSequence(1, 2).toString();
                }
                if (day.subSequence(0, 1).equals("0")) {
                    day = day.subSequence(1, 2).toString();
                }
                if (isStartTime) {
                    // A start time earlier than now is rejected. A start equal to the chosen end
                    // time passes, because the check is strictly less-than.
                    if (mDateValue > dateValue) {
                        Toast.makeText(mActivity, "开始时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else {
                        //时间交错判断，开始时间不能大于结束时间
                        if (mEndDateValue != -1 && mEndDateValue < dateValue) {
                            Toast.makeText(mActivity, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            // The local field drives the cross-check against the end time. The
                            // bean field is the value that the next step checks and sends.
                            mStartDateValue = dateValue;
                            mPagerReleaseBinding.tvStartTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
                            mTeaDatingDetailBean.setStart_time(String.valueOf(dateValue));
                            LogUtils.sf("StartTime:" + mTeaDatingDetailBean.getStart_time());
                        }
                    }
                } else {
                    if (mDateValue > dateValue) {
                        Toast.makeText(mActivity, "结束时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else {
                        //时间交错判断，结束时间不能小于开始时间
                        if (mStartDateValue != -1 && dateValue < mStartDateValue) {
                            Toast.makeText(mActivity, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            mEndDateValue = dateValue;
                            mPagerReleaseBinding.tvEndTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
                            //记录当前选择的结束时间
                            mTeaDatingDetailBean.setEnd_time(String.valueOf(dateValue));
                            LogUtils.sf("EndTime:" + mTeaDatingDetailBean.getEnd_time());
                        }
                    }
                }
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        // Every action except back needs the loaded bean.
        if (mTeaDatingDetailBean == null && v.getId() != R.id.btn_title_back) {
            Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            case R.id.svPoster:
                // On API 23 and later, the camera permission is requested with code 7070. The
                // proxy then calls requestSdcardSuccess or requestSdcardFailed, which set isPoster
                // on the grant path. Older versions go straight to the gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    MPermissions.requestPermissions(this, 7070, Manifest.permission.CAMERA);
                }else {
                    isPoster = true;
                    toUploadPoster();
                }
                break;
            case R.id.ivAddImage:
                // This is the album path, using code 6060. Its grant callback sets isPoster to
                // false so that onActivityResult takes the album branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    MPermissions.requestPermissions(this, 6060, Manifest.permission.CAMERA);
                }else {
                    isPoster = false;
                    toUploadAlbums();
                }
                break;
            case R.id.start_time:
                showDataControls("开始时间", true);
                break;
            case R.id.end_time:
                showDataControls("结束时间", false);
                break;
            case R.id.limit_num:
                // Opens TwoLevelActivity on its quantity screen with request code 12.
                Intent intent5 = new Intent(mActivity, TwoLevelActivity.class);
                intent5.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SET_QUANTITY);
                startActivityForResult(intent5, 12);
                break;
            case R.id.average:
                Intent intent6 = new Intent(mActivity, TwoLevelActivity.class);
                intent6.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SET_EXPENSES);
                startActivityForResult(intent6, 13);
                break;
            case R.id.with_facilities:
                Intent intent3 = new Intent(mActivity, TwoLevelActivity.class);
                // The current facilities are passed along so that the chooser starts from them,
                // and the result comes back as resultCode 14.
                intent3.putExtra("mFacilities", mTeaDatingDetailBean.getFacilities());
                intent3.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SELECT_SUPPORTING);
                startActivityForResult(intent3, 14);
                break;
            case R.id.with_theme:
                Intent intent4 = new Intent(mActivity, TwoLevelActivity.class);
                // The current tags are passed along so that the theme chooser starts from them,
                // and the result comes back as resultCode 21.
                intent4.putExtra("mTags", mTeaDatingDetailBean.getTags());
                intent4.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_TEA_DATING_SELECT_THEME);
                startActivityForResult(intent4, 21);
                break;
            case R.id.bt_next:
                // The order of checks is: no upload running, then poster, title, head count, cost,
                // cert limits, facilities, then the album merge, and finally the times. The first
                // failure shows a toast and stops.
                if (!isPosterUploading && !isAlbumsUploading) {
                    if (mTeaDatingDetailBean.getPosters() != null && !mTeaDatingDetailBean.getPosters().equals("")) {
                        //标题
                        String title = mPagerReleaseBinding.edTitle.getText().toString();
                        if (title.isEmpty()) {
                            Toast.makeText(mActivity, "标题不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //人数
                        String limitNum1 = mPagerReleaseBinding.etLimitNum.getText().toString();
                        if (limitNum1.isEmpty()) {
                            Toast.makeText(mActivity, "人数不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //人均
                        String average1 = mPagerReleaseBinding.etAverage.getText().toString();
                        if (average1.isEmpty()) {
                            Toast.makeText(mActivity, "费用不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // These limits apply only when the cert status is known and is not "1". A
                        // head count of 10 or more stops submission, and so does a cost of 100 or more.
                        if (BaseApplication.getCertStatus() != null && !BaseApplication.getCertStatus().equals("1")) {
                            if (Double.valueOf(limitNum1) >= 10) {
                                Toast.makeText(mActivity, "根据系统检测，您还没有通过身份认证，邀约人数不能≥10", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (Double.valueOf(average1) >= 100) {
                                Toast.makeText(mActivity, "根据系统检测，您还没有通过身份认证，人均费用不能≥100", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        //配套设施
                        String facilities = mPagerReleaseBinding.tvWithFacilities.getText().toString();
                        if (facilities.isEmpty()) {
                            Toast.makeText(mActivity, "配套设施不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        List<String> imageURL = new ArrayList<>();

                        // Online images come first, minus any the user deleted in setData's
                        // dialog.
                        if (imageData != null && imageData.size() > 0) {
                            for (String url : imageData) {

                                imageURL.add(url);

                            }
                        }

                        //本地图片对应的线上图片
                        if (imageMaps != null) {
                            for (String src : mBitmaps) {
                                //1534914245_IMG_20180822_032807.jpg==>include==>IMG_20180822_032807.jpg
                                File file = new File(src);
                                for (Map.Entry<String, String> imageMap : imageMaps.entrySet()) {
                                    // The part of the key after its first underscore is compared
                                    // with the local file name. A name that matches several keys
                                    // adds each of their URLs.
                                    String originSrc = imageMap.getKey().substring(imageMap.getKey().indexOf("_") + 1, imageMap.getKey().length());
                                    if (file.getName().equals(originSrc)) {
                                        LogUtils.sf("添加图片");
                                        imageURL.add(imageMap.getValue());
                                    }
                                }
                            }
                        }

                        // imageURL was created as an ArrayList, so the cast holds. The albums are
                        // stored even if a time check below returns.
                        mTeaDatingDetailBean.setAlbums((ArrayList<String>) imageURL);

                        //时间数据
                        if (mTeaDatingDetailBean.getStart_time() == null || mTeaDatingDetailBean.getStart_time().equals("")) {
                            Toast.makeText(mActivity, "请选择开始时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mTeaDatingDetailBean.getEnd_time() == null || mTeaDatingDetailBean.getEnd_time().equals("")) {
                            Toast.makeText(mActivity, "请选择结束时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // sourceType, title, head count and cost are written only after every
                        // check has passed.
                        mTeaDatingDetailBean.setSourceType("草稿箱");
                        mTeaDatingDetailBean.setTitle(title);
                        mTeaDatingDetailBean.setPeople_number(limitNum1);
                        mTeaDatingDetailBean.setCost(average1);
                        Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                        Bundle mBundle = new Bundle();
                        // The bean travels under "mNewTeaDating", the same key that the resultCode
                        // 5 branch reads back.
                        mBundle.putParcelable("mNewTeaDating", mTeaDatingDetailBean);
                        intent.putExtras(mBundle);
                        intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_EDIT_EVENT_DETAILS_DRAFTS);
                        startActivityForResult(intent, 152);
                    } else {
                        ToastUtil.show(mActivity, "必须先上传海报");
                    }
                } else {
                    ToastUtil.show(mActivity, "图片上传中请稍等...");
                }
                break;
            default:
                break;
        }
    }


    @PermissionGrant(7070)
    public void requestSdcardSuccess() {
        // isPoster must be true before the gallery returns, so that onActivityResult takes the
        // poster branch.
        isPoster = true;
        toUploadPoster();
    }

    @PermissionDenied(7070)
    public void requestSdcardFailed() {
        // The retry button asks for the permission again.
        View contentView=mView;
        // The snackbar stays on screen until its action is tapped.
        SnackbarUtil.showNoDisMiss(contentView,"获取相机权限失败","重新获取",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPoster = true;
                MPermissions.requestPermissions(EditTeaDatingDraftsFragment.this, 7070, Manifest.permission.CAMERA);

            }
        });
    }

    @PermissionGrant(6060)
    public void requestSuccess() {
        // Album path: the gallery result is appended to the thumbnails and batch-uploaded.
        isPoster = false;
        toUploadAlbums();
    }

    @PermissionDenied(6060)
    public void requestFailed() {
        View contentView=mView;
        // The retry button asks for permission code 6060 again and keeps the album mode.
        SnackbarUtil.showNoDisMiss(contentView, "获取相机权限失败", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPoster = false;
                MPermissions.requestPermissions(EditTeaDatingDraftsFragment.this, 6060, Manifest.permission.CAMERA);

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg) {
        // Finishes the host activity when this message is posted. It runs on the posting thread.
        if (msg.equals("茶约发布成功刷新首页")) {
            LogUtils.sf("茶约发布成功刷新首页,关闭收藏Fragment");
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events stop once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions uses the generated proxy to call the @PermissionGrant or @PermissionDenied
        // method for this code.
        MPermissions.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void toUploadPoster(){
        Intent intent = new Intent(mActivity, GalleryActivity.class);
        intent.putExtra("type", 2);
        // A size of 1 limits the poster pick to one image. Both gallery launches use request code
        // 0, so isPoster is what tells the results apart.
        intent.putExtra("size", 1);
        startActivityForResult(intent, 0);
    }

    private void toUploadAlbums(){
        Intent intent = new Intent(mActivity, GalleryActivity.class);
        intent.putExtra("type", 2);
        // The pick limit is 10 minus the container's child count. For example, 4 children allow up
        // to 6 more images.
        intent.putExtra("size", 9 - mPagerReleaseBinding.images.getChildCount() + 1);
        startActivityForResult(intent, 0);
    }
}
