/*
 * Loads an existing tea event by the event_id extra of the host activity's intent and fills the
 * release form with it. The user can then edit the title, times, head count, cost, facilities,
 * topics, poster and album images, and the edited bean is passed to a further TwoLevelActivity
 * screen under mNewTeaDating. setData writes into mPagerReleaseBinding, so it relies on
 * initSuccessView having built the bindings first. Picked images upload at once, and the two
 * uploading flags block the next button until their callbacks run. mTeaDatingDetailBean is the
 * state that pickers, uploads and returned screens all write into. EventBus is registered in
 * initData and unregistered in onDestroy.
 */
package com.pridato.ut.fragment.user.teaManage.edit;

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
import com.zhy.http.okhttp.builder.GetBuilder;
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

public class EditTeaDatingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view, inflated once; initSuccessView returns it on later calls, and the permission
     * snackbars attach to it.
     */
    private View mView;//当前实例布局
    private PagerReleaseBinding mPagerReleaseBinding;
    private String mEvent_id;//当前特茶约ID标识

    /**
     * Holds local file paths of album images picked in this session, not bitmaps. They are
     * uploaded as a batch, and the next button swaps them for server URLs through imageMaps,
     * matching by file name.
     */
    private List<String> mBitmaps = new ArrayList<>();//存储相册上传图片路径Bitmap队列
    /**
     * Remote URLs of album images that came with the loaded event. Deleting an original thumbnail
     * drops its URL here, and these URLs go first into the album list built by the next button.
     */
    private List<String> imageData = new ArrayList<>();//存储详情Item显示图片路径

    /**
     * Current time, taken each time the picker opens and converted by UnixUtils.date2Timestamp;
     * any picked time earlier than this is rejected.
     */
    private long mDateValue;//给DatePicker设置当前系统时间
    /**
     * The value -1 means the bound has not been picked in this session, so the start/end cross
     * check is skipped until the other bound has been chosen.
     */
    private long mStartDateValue = -1;//设置特茶约开始时间
    private long mEndDateValue = -1;//设置特茶约结束时间

    /**
     * Set just before the gallery opens; onActivityResult reads it to decide whether the returned
     * images are the poster or album images.
     */
    private boolean isPoster;//判断是否上传海报

    /**
     * Both flags are checked by the next button, which refuses to continue while either one is
     * true.
     */
    private boolean isPosterUploading;//判断当前图片是否上传中
    private boolean isAlbumsUploading;//判断当前相册图片是否正在上传中

    private List<Map> imageURLs;
    /**
     * Maps each originalName the server echoes back to its uploaded URL. A successful batch
     * response replaces the whole map.
     */
    private Map<String, String> imageMaps = new HashMap<>();//存储返回多图key,value键值对上传结果集

    /**
     * Raw text of the head-count and cost inputs, shared by both text watchers so each watcher can
     * check the other's limit. Both start as "0", so that check passes before any input.
     */
    private String mLimitNum = "0";
    private String mAverage = "0";
    /**
     * The event being edited. It is filled from the detail response and then changed in place by
     * pickers, uploads and returned screens; most handlers dereference it, so they depend on the
     * detail load having succeeded.
     */
    private TeaDatingDetailBean mTeaDatingDetailBean;

    @Override
    public void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The event id comes from the host activity's intent, so loadData needs that activity to
        // have been started with an event_id extra.
        mEvent_id = getActivity().getIntent().getStringExtra("event_id");
        loadData(mEvent_id);
    }

    @Override
    public View initSuccessView() {
        // The view tree is built only on the first call; later calls return the cached view with
        // its listeners already wired.
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.fragment_secondary_bar_80, null);
            FragmentSecondaryBar80Binding fragmentSecondaryBarBinding;
            fragmentSecondaryBarBinding = (FragmentSecondaryBar80Binding) DataBindingUtil.bind(mView);
            fragmentSecondaryBarBinding.btnTitleBack.setOnClickListener(this);
            fragmentSecondaryBarBinding.tvBarTitle.setText("编辑茶约");
            fragmentSecondaryBarBinding.tvBarTitle.setTextSize(18);
            fragmentSecondaryBarBinding.btnTitleAdvance.setVisibility(View.GONE);
            fragmentSecondaryBarBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));
            // The extra title-bar view is shown only on API levels 19 and 20.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                fragmentSecondaryBarBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            // The release form is inflated on its own, added into the bar layout's container, and
            // then bound, so its fields can be reached through mPagerReleaseBinding.
            View releaseView = View.inflate(mActivity, R.layout.pager_release, null);
            fragmentSecondaryBarBinding.fragmentContainer.addView(releaseView);
            mPagerReleaseBinding = (PagerReleaseBinding) DataBindingUtil.bind(releaseView);
            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
            mPagerReleaseBinding.editContainer.setVisibility(View.GONE);
            mPagerReleaseBinding.errorInfo.setText("注：根据系统检测，您目前的级别仅能发布人均费用不超过100元的茶席，快去完善认证资料解锁更高权限吧。");
            mPagerReleaseBinding.errorOpiton.setText("完善认证资料");
            mPagerReleaseBinding.tvStartTime.setText("请选择开始时间");
            mPagerReleaseBinding.tvEndTime.setText("请选择结束时间");
            mPagerReleaseBinding.svPoster.setAspectRatio(1.33f);
            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
            mPagerReleaseBinding.etLimitNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mLimitNum = editable.toString();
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
            mPagerReleaseBinding.etAverage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Same rule as the head-count watcher, fired from the cost field. The
                    // head-count check still runs first, so a count of 10 with a cost of 200 shows
                    // only the head-count message.
                    mAverage = editable.toString();
                    if ("1".equals(BaseApplication.getCertStatus())) {
                        mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        return;
                    }
                    if (mLimitNum != null && !mLimitNum.equals("")) {
                        if (Double.valueOf(mLimitNum) >= 10) {
                            mPagerReleaseBinding.errorInfo.setText("根据系统检测，您还没有通过身份证认证，邀约人数不能≥10");
                            mPagerReleaseBinding.tvError.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            mPagerReleaseBinding.tvError.setVisibility(View.GONE);
                        }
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
            // Every tap registered here goes to onClick, which dispatches by view id.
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

    private void loadData(String id) {
        String url = "https://api.teahouse.example/event/detail/" + id;
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Requests the event detail with the app's common headers. Success leads to setData;
        // failure ends the screen.
        builder.headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int requestId) {
                LogUtils.sf("RegisteredException:" + e);
                // On a network error the loading layout is switched to its loaded state before the
                // host activity is finished.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                ToastUtil.show(mActivity, "网络出错,请稍后重试");
                mActivity.finish();
            }

            @Override
            public void onResponse(String response, int requestId) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A ret of 10 opens the login entrance and finishes this screen. A ret of 0
                    // carries the event JSON under data. Any other ret changes nothing here.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        mTeaDatingDetailBean = gson.fromJson(jsonObject.getString("data"), TeaDatingDetailBean.class);
                        checkState(mTeaDatingDetailBean);
                        LogUtils.sf("mTeaDatingDetailBean:" + mTeaDatingDetailBean.toString());
                        setData(mTeaDatingDetailBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mActivity.finish();
                }
            }
        });
    }

    //加载网络数据
    private void setData(TeaDatingDetailBean data) {
        //标题
        mPagerReleaseBinding.edTitle.setText(data.getTitle());
        //开始与结束时间
        mPagerReleaseBinding.tvStartTime.setText(UnixUtils.timestamp2StringYMDHM(data.getStart_time()));
        mPagerReleaseBinding.tvEndTime.setText(UnixUtils.timestamp2StringYMDHM(data.getEnd_time()));
        //人数
        mPagerReleaseBinding.etLimitNum.setText(data.getPeople_number());
        //费用
        mPagerReleaseBinding.etAverage.setText(data.getCost());
        //配套设施
        mPagerReleaseBinding.tvWithFacilities.setText(data.getFacilities());
        //海报
        BitmapUtil.display(mPagerReleaseBinding.svPoster, data.getPosters());
        //相册
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(70), UIUtils.dip2Px(70));
        // Each album thumbnail is 70dp square with a 10dp right gap, and all thumbnails share this
        // single params object.
        layoutParams.setMargins(0, 0, UIUtils.dip2Px(10), 0);
        // Original images are inserted from position 0 upward, so they sit ahead of any children
        // that were already in the container, in server order.
        int index = 0;
        for (final String src : data.getAlbums()) {
            imageData.add(src);
            final SimpleDraweeView album = new SimpleDraweeView(UIUtils.getContext());
            album.setLayoutParams(layoutParams);
            // The originalAlbum tag marks views that show server images. The batch-upload success
            // handler tags only views whose tag is still null, so it leaves these alone.
            album.setTag("originalAlbum");
            BitmapUtil.displayCompression(album, src, 60, 60);
            mPagerReleaseBinding.images.addView(album, index);
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming the dialog removes both the view and its URL from imageData, so
                    // the next button leaves the deleted image out of the album list.
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            mPagerReleaseBinding.images.removeView(album);
                            imageData.remove(src);
                            // The add button is hidden once more than 9 children remain, so a
                            // deletion can bring it back.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode. RESULT_OK carries gallery picks; 14, 21 and 151 carry
        // facility names, topic names and tags, and an updated event bean.
        switch (resultCode) {
            case Activity.RESULT_OK:
                ArrayList<String> imagePath = data.getStringArrayListExtra("path");
                GridAdapter gridAdapter = new GridAdapter(mActivity, imagePath, R.layout.grid_item);
                // New album views are inserted before the last child, so that child stays at the
                // end; index then advances so the picks keep their order.
                int index = mPagerReleaseBinding.images.getChildCount() - 1;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(70), UIUtils.dip2Px(70));
                layoutParams.setMargins(0, 0, UIUtils.dip2Px(10), 0);
                if (isPoster) {
                    List<String> image = gridAdapter.getImageData();
                    // Only the first returned path is used, because the poster gallery is opened
                    // with size 1.
                    Bitmap bitmap = BitmapFactory.decodeFile(image.get(0));//将图片路径转换成位图
                    mPagerReleaseBinding.ivPlaceholder.setImageBitmap(bitmap);//加载海报图
                    File file = new File(image.get(0));
                    // The poster upload starts at once, and its URL reaches the bean only when the
                    // response arrives.
                    UploadImage(file, "events");
                    LogUtils.sf("Facilities:" + data.getStringExtra("names"));
                    LogUtils.sf("Bitmap:" + (bitmap == null ? "null" : bitmap.getWidth() + "------Bitmap:" + bitmap.getHeight()) + "------file:" + file.getPath());
                } else {
                    // This local list shadows the imageData field, which keeps only the original
                    // server URLs.
                    List<String> imageData = gridAdapter.getImageData();
                    for (final String src : imageData) {
                        Bitmap bitmap = BitmapFactory.decodeFile(src);
                        Drawable drawable = new BitmapDrawable(bitmap);
                        final View view = View.inflate(mActivity, R.layout.pager_release_upload, null);
                        view.setLayoutParams(layoutParams);
                        PagerReleaseUploadBinding pagerReleaseUploadBinding = (PagerReleaseUploadBinding) DataBindingUtil.bind(view);
                        pagerReleaseUploadBinding.ivUploadImage.setImageDrawable(drawable);//加载图片
                        pagerReleaseUploadBinding.ivUploadImage.setOnClickListener(new View.OnClickListener() {//删除本地图片
                            @Override
                            public void onClick(View v) {
                                // Deletion is silently refused while a batch upload is running, so
                                // mBitmaps does not change during the upload.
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
                        mPagerReleaseBinding.images.addView(view, index);
                        // mBitmaps collects every local pick made in this session.
                        mBitmaps.add(src);
                        if (mPagerReleaseBinding.images.getChildCount() > 9) {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.GONE);
                        } else {
                            mPagerReleaseBinding.ivAddImage.setVisibility(View.VISIBLE);
                        }
                        index++;
                    }
                    // The whole mBitmaps list is sent again, not only the new picks, so earlier
                    // local images upload again. FileUtil.uploadName picks each part's key from
                    // the map built so far.
                    Map<String, File> files = new HashMap<>();
                    for (String path : mBitmaps) {
                        File file = new File(path);
                        files.put(FileUtil.uploadName(files, file), file);
                    }
                    UploadImages(files, "events");
                }

                break;
            // The label and the bean are updated together, and the next visit to the facilities
            // screen receives this value as mFacilities.
            case 14://配套设施回传
                if (data.getStringExtra("names") != null) {
                    mPagerReleaseBinding.tvWithFacilities.setText(data.getStringExtra("names"));
                    mTeaDatingDetailBean.setFacilities(data.getStringExtra("names"));
                    LogUtils.sf("Facilities:" + data.getStringExtra("names"));
                }
                break;
            case 21://话题回传
                // Names and tags are read separately. Only the tags go into the bean, and the
                // theme screen gets them back as mTags.
                if (data.getStringExtra("names") != null) {
                    mPagerReleaseBinding.tvWithTheme.setText(data.getStringExtra("names"));
                }
                if (data.getStringExtra("tags") != null) {
                    mTeaDatingDetailBean.setTags(data.getStringExtra("tags"));
                }
                break;
            case 151:
                Bundle bundle = data.getExtras();
                // A bean returned under mNewTeaDating replaces the one being edited; without one,
                // the current bean stays.
                if (bundle.getParcelable("mNewTeaDating") != null) {
                    mTeaDatingDetailBean = bundle.getParcelable("mNewTeaDating");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从str中匹配出包含子串key的个数
     */
    public static int getSubString(String str, String key) {
        int count = 0;
        int index = 0;
        // Counts matches that do not overlap by restarting the search just past each match. For
        // example, "aaaa" with the key "aa" gives 2, not 3.
        while ((index = str.indexOf(key, index)) != -1) {
            index = index + key.length();
            count++;
        }
        return count;
    }


    /**
     * 海报单张图片上传
     */
    private void UploadImage(File file, String category) {
        // The upload label is shown and the flag set before the request, so the next button stays
        // blocked until a callback clears the flag.
        mPagerReleaseBinding.ivUploadText.setVisibility(View.VISIBLE);
        isPosterUploading = true;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.teahouse.example/image/upload");
        // Sends the file as the form part named image, together with the category. Connect, read
        // and write timeouts are each 5*60*1000 ms, which is five minutes.
        postFormBuilder.headers(BaseApplication.getHeaders())
                .addParams("category", category)
                .addFile("image", file.getName(), file).build()
                .writeTimeOut(5 * 60 * 1000).readTimeOut(5 * 60 * 1000).connTimeOut(5 * 60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        // On failure the placeholder is cleared and the flag reset. The bean's
                        // previous poster URL stays, so that poster is the one sent on.
                        ToastUtil.show(mActivity, "网络出错,请重新上传!");
                        mPagerReleaseBinding.svPoster.getHierarchy().setPlaceholderImage(null);
                        isPosterUploading = false;
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Only a ret of 0 stores the returned URL as the poster; any other
                                // ret leaves the old poster in the bean.
                                mTeaDatingDetailBean.setPosters(data.getString("url"));
                                isPosterUploading = false;
                                ToastUtil.show(mActivity, "海报图片上传成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // This runs after success, after a non-zero ret and after bad JSON
                            // alike, so once a response arrives both the flag and the label are
                            // reset.
                            isPosterUploading = false;
                            mPagerReleaseBinding.ivUploadText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 相册多图批量上传
     */
    private void UploadImages(Map<String, File> files, String category) {
        // The flag is set before sending, which blocks both thumbnail deletion and the next button
        // until a callback clears it.
        isAlbumsUploading = true;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.teahouse.example/image/uploadBatch");
        // All files go as repeated image[] parts, under the keys chosen in onActivityResult.
        postFormBuilder.headers(BaseApplication.getHeaders())
                .addParams("category", category)
                .files("image[]", files).build()
                .writeTimeOut(5 * 60 * 1000).readTimeOut(5 * 60 * 1000).connTimeOut(5 * 60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        ToastUtil.show(mActivity, "网络出错,请重新上传!");
                        // mBitmaps is replaced by what UIUtils.removeUnconfirmedUploads returns
                        // for the images container. The add button then reappears if 9 or fewer
                        // children remain.
                        mBitmaps = UIUtils.removeUnconfirmedUploads(mPagerReleaseBinding.images, mBitmaps);
                        mPagerReleaseBinding.ivAddImage.setVisibility(mPagerReleaseBinding.images.getChildCount() > 9 ? View.GONE : View.VISIBLE);
                        isAlbumsUploading = false;
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("list");
                                //将服务器返回的imageURL转移至集合中
                                imageMaps = new HashMap<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imageMaps.put(jsonArray.getJSONObject(i).getString("originalName"), jsonArray.getJSONObject(i).getString("url"));
                                }
                                // Views with no tag are the freshly added local ones. Tagging them
                                // notDelete marks them as uploaded and hides their upload label,
                                // and views tagged originalAlbum are skipped.
                                for (int i = 0; i < mPagerReleaseBinding.images.getChildCount(); i++) {
                                    if (mPagerReleaseBinding.images.getChildAt(i).getTag() == null) {
                                        mPagerReleaseBinding.images.getChildAt(i).setTag("notDelete");
                                        mPagerReleaseBinding.images.getChildAt(i).findViewById(R.id.ivUploadText).setVisibility(View.GONE);
                                    }
                                }
                                ToastUtil.show(mActivity, "相册图片上传成功");
                                LogUtils.sf("mNewTeaDatingAlbums:" + mTeaDatingDetailBean.getAlbums());
                                isAlbumsUploading = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Clears the flag whatever the ret value was, and even when the JSON
                            // could not be parsed.
                            isAlbumsUploading = false;
                        }
                    }
                });
    }

    /**
     * Opens a date-time picker preset to now. A picked time is checked against now and against the
     * other bound; if it passes, it is stored in the field, the label and the bean as a timestamp
     * string.
     */
    private void showDataControls(final String title, final boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        final int cYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added to get the month used in the date string.
        final int cMonth = calendar.get(Calendar.MONTH) + 1;
        final int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        final int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        final int cMinute = calendar.get(Calendar.MINUTE);
        // mDateValue is refreshed each time the picker opens, so "now" means the moment the picker
        // was shown, with seconds dropped.
        mDateValue = UnixUtils.date2Timestamp(cYear + "-" + cMonth + "-" + cDay + " " + cHour + ":" + cMinute + ":00");
        DatePicker picker = new DatePicker(mActivity, 0);
        // Years range from 1970 to ten years after the current year.
        picker.setRange(1970, cYear + 10);//年份范围
        picker.setTitleText(title);//标题
        picker.setSelectedItem(cYear, cMonth, cDay, cHour, cMinute);//设置当前年月日
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day, String hour, String minute) {
                long time = UnixUtils.date2Timestamp(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                LogUtils.sf("Time:" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00");
                // Leading zeros are stripped only for the label, so "07" becomes "7". The time
                // value was already computed from the padded strings.
                if (month.subSequence(0, 1).equals("0")) {
                    month = month.subSequence(1, 2).toString();
                }
                if (day.subSequence(0, 1).equals("0")) {
                    day = day.subSequence(1, 2).toString();
                }
                if (isStartTime) {
                    // A start must not be earlier than now and, if an end was already picked in
                    // this session, not later than that end. Example: with an end of 18:00,
                    // picking a 19:00 start shows a toast and stores nothing.
                    if (mDateValue > time) {
                        Toast.makeText(mActivity, "开始时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mEndDateValue != -1 && mEndDateValue < time) {
                        Toast.makeText(mActivity, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mStartDateValue = time;
                        // The label uses the year年month月day日 hour:minute format, which the next
                        // button appends ":00" to and parses back with date2TimestampCH.
                        mPagerReleaseBinding.tvStartTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
                        mTeaDatingDetailBean.setStart_time(String.valueOf(time));
                        LogUtils.sf("StartTime:" + mTeaDatingDetailBean.getStart_time());
                    }
                } else {
                    // An end time is checked the same way: not earlier than now and not earlier
                    // than a start picked in this session.
                    if (mDateValue > time) {
                        Toast.makeText(mActivity, "结束时间不能小于当前时间", Toast.LENGTH_SHORT).show();
                    } else if (mStartDateValue != -1 && time < mStartDateValue) {
                        Toast.makeText(mActivity, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        mEndDateValue = time;
                        mPagerReleaseBinding.tvEndTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + minute);
                        mTeaDatingDetailBean.setEnd_time(String.valueOf(time));
                        LogUtils.sf("EndTime:" + mTeaDatingDetailBean.getEnd_time());
                    }
                }
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            case R.id.svPoster:
                // From Android M on, the camera permission is requested first and the gallery
                // opens from the grant callback; older versions open it directly. Code 7070 leads
                // to the poster path and 6060 to the album path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(this, 7070, "android.permission.CAMERA");
                } else {
                    isPoster = true;
                    toUploadPoster();
                }
                break;
            case R.id.ivAddImage:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(this, 6060, "android.permission.CAMERA");
                } else {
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
                Intent intent1 = new Intent(mActivity, TwoLevelActivity.class);
                intent1.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SET_QUANTITY);
                this.startActivityForResult(intent1, 12);
                break;
            case R.id.average:
                Intent intent2 = new Intent(mActivity, TwoLevelActivity.class);
                intent2.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SET_EXPENSES);
                this.startActivityForResult(intent2, 13);
                break;
            case R.id.with_facilities:
                Intent intent3 = new Intent(mActivity, TwoLevelActivity.class);
                // The current facilities go out under mFacilities, with request code 14.
                intent3.putExtra("mFacilities", mTeaDatingDetailBean.getFacilities());
                intent3.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_SELECT_SUPPORTING);
                startActivityForResult(intent3, 14);
                break;
            case R.id.with_theme:
                Intent intent4 = new Intent(mActivity, TwoLevelActivity.class);
                // The current tags go out under mTags, with request code 21.
                intent4.putExtra("mTags", mTeaDatingDetailBean.getTags());
                intent4.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_TEA_DATING_SELECT_THEME);
                this.startActivityForResult(intent4, 21);
                break;
            case R.id.bt_next:
                // The checks run in this order: no upload running, poster present, title, head
                // count and cost filled, limits for uncertified users, facilities filled. Each
                // failure shows a toast and leaves the switch at its break.
                if (!isPosterUploading && !isAlbumsUploading) {
                    if (mTeaDatingDetailBean.getPosters()!=null && !mTeaDatingDetailBean.getPosters().equals("")) {
                        String title = mPagerReleaseBinding.edTitle.getText().toString();
                        if (title.isEmpty()) {
                            Toast.makeText(mActivity, "标题不能为空", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        String limitNum = mPagerReleaseBinding.etLimitNum.getText().toString();
                        if (limitNum.isEmpty()) {
                            Toast.makeText(mActivity, "人数不能为空", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        String average = mPagerReleaseBinding.etAverage.getText().toString();
                        if (average.isEmpty()) {
                            Toast.makeText(mActivity, "费用不能为空", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The limits apply only when a cert status is known and is not "1"; a null
                        // status skips them here, while the text watchers treat null as
                        // uncertified.
                        if (BaseApplication.getCertStatus() != null && !BaseApplication.getCertStatus().equals("1")) {
                            if (Double.valueOf(limitNum) >= 10) {
                                Toast.makeText(mActivity, "根据系统检测，您还没有通过身份认证，邀约人数不能≥10", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            if (Double.valueOf(average) >= 100) {
                                Toast.makeText(mActivity, "根据系统检测，您还没有通过身份认证，人均费用不能≥100", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        String facilities = mPagerReleaseBinding.tvWithFacilities.getText().toString();
                        if (facilities.isEmpty()) {
                            Toast.makeText(mActivity, "配套设施不能为空", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        //汇总相册图片URL
                        List<String> imageURL = new ArrayList<>();
                        if (imageData != null && imageData.size() > 0) {
                            for (String url : imageData) {
                                imageURL.add(url);
                            }
                        }
                        for (String path : mBitmaps) {
                            File file = new File(path);
                            for (Map.Entry<String, String> entry : imageMaps.entrySet()) {
                                // The part of originalName after its first underscore is compared
                                // with the local file name, so 3_tea.jpg matches a file named
                                // tea.jpg. A key with no underscore is compared whole, since
                                // indexOf gives -1 and the substring starts at 0. Local files with
                                // no match are left out.
                                String imageKey = entry.getKey().substring(entry.getKey().indexOf("_") + 1, entry.getKey().length());
                                if (file.getName().equals(imageKey)) {
                                    LogUtils.sf("添加图片");
                                    //将本地路径更换为URL
                                    imageURL.add(entry.getValue());
                                }
                            }
                        }
                        // The cast holds because imageURL was created as an ArrayList.
                        mTeaDatingDetailBean.setAlbums((ArrayList<String>) imageURL);
                        LogUtils.sf("图片:" + mTeaDatingDetailBean.getAlbums());

                        //设置开始结束时间
                        String sTime = mPagerReleaseBinding.tvStartTime.getText() + ":00";
                        // Both times are read back from the labels, with ":00" appended, and
                        // converted by date2TimestampCH, so what the labels show is what gets
                        // saved.
                        String eTime = mPagerReleaseBinding.tvEndTime.getText() + ":00";
                        LogUtils.sf("sTime:" + sTime + "-----" + "eTime:" + eTime);
                        mTeaDatingDetailBean.setStart_time(String.valueOf(UnixUtils.date2TimestampCH(sTime)));
                        mTeaDatingDetailBean.setEnd_time(String.valueOf(UnixUtils.date2TimestampCH(eTime)));
                        LogUtils.sf("Start_time:" + mTeaDatingDetailBean.getStart_time() + "-----" + mTeaDatingDetailBean.getEnd_time()
                                + "-----" + System.currentTimeMillis());
                        // Stored times are compared in seconds with currentTimeMillis / 1000,
                        // which requires date2TimestampCH to return seconds.
                        if (Integer.valueOf(mTeaDatingDetailBean.getStart_time()) < System.currentTimeMillis() / 1000) {
                            ToastUtil.show(mActivity, "开始时间不能小于当前时间");
                            break;
                        }
                        if (Integer.valueOf(mTeaDatingDetailBean.getEnd_time()) < System.currentTimeMillis() / 1000) {
                            ToastUtil.show(mActivity, "结束时间不能小于当前时间");
                            break;
                        }
                        if (Integer.valueOf(mTeaDatingDetailBean.getEnd_time()) < Integer.valueOf(mTeaDatingDetailBean.getStart_time())) {
                            ToastUtil.show(mActivity, "结束时间不能小于开始时间");
                            break;
                        }
                        // The text fields and the current user's name are written into the bean
                        // only after every check has passed.
                        mTeaDatingDetailBean.setTitle(title);
                        mTeaDatingDetailBean.setPeople_number(limitNum);
                        mTeaDatingDetailBean.setCost(average);
                        mTeaDatingDetailBean.setName(BaseApplication.getUser_2().getName());

                        // The bean goes to the edit-details screen under mNewTeaDating with
                        // request code 151, and onActivityResult takes back a bean returned under
                        // the same key.
                        Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mNewTeaDating", mTeaDatingDetailBean);
                        intent.putExtras(bundle);
                        intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_EDIT_EVENT_DETAILS);
                        startActivityForResult(intent, 151);
                    }else{
                        ToastUtil.show(mActivity, "必须先上传海报");
                    }
                } else {
                    // Shown while either the poster or the album upload is still running.
                    ToastUtil.show(mActivity, "图片上传中请稍等...");
                }
                break;
            default:
                break;
        }
    }


    @PermissionGrant(7070)
    public void requestSdcardSuccess() {
        isPoster = true;
        toUploadPoster();
    }

    @PermissionDenied(7070)
    public void requestSdcardFailed() {
        // After a denial a snackbar that stays on screen offers to ask again with the same code
        // 7070.
        SnackbarUtil.showNoDisMiss(mView, "获取相机权限失败", "重新获取",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isPoster = true;
                        MPermissions.requestPermissions(EditTeaDatingFragment.this, 7070, "android.permission.CAMERA");
                    }
                });//重新获取选择权限-海报
    }


    @PermissionGrant(6060)
    public void requestSuccess() {
        isPoster = false;
        toUploadAlbums();
    }

    @PermissionDenied(6060)
    public void requestFailed() {
        // After a denial a snackbar that stays on screen offers to ask again with code 6060.
        SnackbarUtil.showNoDisMiss(mView, "获取相机权限失败", "重新获取",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isPoster = false;
                        MPermissions.requestPermissions(EditTeaDatingFragment.this, 6060, "android.permission.CAMERA");
                    }
                });//重新获取选择权限-相册
    }

    /**
     * EventBus指定在POSTING线程下运行
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg) {
        // Runs on the posting thread. Only the exact edit-success message closes the activity;
        // other strings are ignored.
        if (msg.equals("编辑茶约成功关闭Activity")) {
            mActivity.finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions routes the system result through the proxy to the annotated grant and
        // denied methods.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void toUploadPoster() {//上传海报
        // Opens the gallery with size 1; its RESULT_OK result reaches onActivityResult, which uses
        // the first path as the poster.
        Intent intent = new Intent(mActivity, GalleryActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("size", 1);
        startActivityForResult(intent, 0);
    }

    private void toUploadAlbums() {//上传相册
        Intent intent = new Intent(mActivity, GalleryActivity.class);
        intent.putExtra("type", 2);
        // The size is 10 minus the child count: 4 children allow 6 picks and 10 children allow 0,
        // the point where the add button is hidden.
        intent.putExtra("size", 9 - mPagerReleaseBinding.images.getChildCount() + 1);
        startActivityForResult(intent, 0);
    }
}
