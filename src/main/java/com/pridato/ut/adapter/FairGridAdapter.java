/*
 * Shows SPDBean tags in a grid with single selection. Each cell shows the bean's name. Tapping a
 * cell clears check on every bean in imageData, sets it on the tapped bean, and calls
 * notifyDataSetChanged. The redraw gives the checked cell a light grey background and every other
 * cell the rounded_fair drawable. imageData is the list passed to the constructor, and
 * getImageData exposes it so callers can read which bean is chosen.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.android.xlibrary.weixinPic.utils.CommonAdapter;
import com.android.xlibrary.weixinPic.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pridato.ut.R;
import com.pridato.ut.bean.SPDBean;

import java.util.List;

public class FairGridAdapter extends CommonAdapter<SPDBean> {

    private DisplayImageOptions options;
    private   List<SPDBean> imageData ;
    private String check = "";
    public List<SPDBean> getImageData() {
        return imageData;
    }

    public FairGridAdapter(Context context, List<SPDBean> mDatas, final int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        imageData = mDatas;
        //DisplayImageOptions操作图片
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no) // 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.pic_no) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public void convert(ViewHolder helper, final SPDBean item) {
        final TextView textView = helper.getView(R.id.grid_text);
        textView.setText(item.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                          // Clearing every bean first keeps at most one checked. For example,
                          // tapping the third of five cells leaves only that bean true.
                          for (SPDBean b : imageData) {
                              b.setCheck(false);
                          }
                                 item.setCheck(true);

                notifyDataSetChanged();
            }
        });

        // Both branches set a background, so a recycled cell never keeps the highlight from its
        // previous item.
        if(item.isCheck()){
            textView.setBackgroundColor(ContextCompat.getColor(textView.getContext(), R.color.lightgrey));
        }else{
            textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.rounded_fair));

        }
    }
}
