package com.pridato.ut.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.xlibrary.weixinPic.utils.CommonAdapter;
import com.android.xlibrary.weixinPic.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pridato.ut.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中的本地图片网格，数据为图片文件路径
 */
public class GridAdapter extends CommonAdapter<String> {

    /**
     * Holds the caller's list object itself, or a new empty list when null was passed.
     */
    private final List<String> imageData;
    private final DisplayImageOptions options;

    public GridAdapter(Context context, ArrayList<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        imageData = mDatas == null ? new ArrayList<String>() : mDatas;
        // The same placeholder shows while loading and on failure. The memory cache is off, and
        // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no)
                .showImageOnFail(R.drawable.pic_no)
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * @return 图片路径列表
     */
    public List<String> getImageData() {
        return imageData;
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_grid_image);
        ImageLoader.getInstance().displayImage("file://" + item, imageView, options);
    }
}
