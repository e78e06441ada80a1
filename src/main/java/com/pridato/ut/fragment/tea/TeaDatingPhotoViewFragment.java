/*
 * Shows a full-screen, swipeable gallery of photos whose URLs and starting position come from the
 * hosting activity's intent, with a "current / total" counter in a title bar. initData fills mUrl
 * and mIndex, which initSuccessView and the pager adapter then read. Each page is a zoomable
 * PhotoView fed by a Fresco bitmap load. The back button closes the activity with a zoom-out
 * animation.
 */
package com.pridato.ut.fragment.tea;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingPhotoBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.view.bgabanner.ImageLoadFresco;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 约会图片放大fragment
 */
public class TeaDatingPhotoViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 约会图片的url集合
     */
    private List<String> mUrl;
    /**
     * 当前选中的下标
     */
    private int mIndex;
    private View view;


    @Override
    public void initData() {
        // Every page, the counter and the adapter count read this list, so it must be filled
        // before initSuccessView runs.
        mUrl = getActivity().getIntent().getStringArrayListExtra("url");
        // When the intent has no "index" extra, the second photo is chosen, not the first.
        mIndex = getActivity().getIntent().getIntExtra("index", 1);
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // The layout is built only once, and later calls return the same cached view, so the
        // listeners and adapter are attached a single time.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            final FragmentSecondaryBarBinding detailsBinding = (FragmentSecondaryBarBinding) DataBindingUtil.bind(view);
            // API levels 19 and 20 only, i.e. 4.4 up to but not including 5.0.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                //4.4 到 5.0 之间显示标题栏占位view
                detailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            // Java evaluates left to right, so mIndex + 1 is added as numbers before the text is
            // joined; with mIndex 2 and five URLs this gives "3 / 5".
            detailsBinding.tvBarTitle.setText(mIndex + 1 + " / " + mUrl.size());
              detailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            detailsBinding.btnTitleAdvance.setOnClickListener(this);
            detailsBinding.btnTitleBack.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.tea_dating_photo, null);
            final TeaDatingPhotoBinding binding = (TeaDatingPhotoBinding) DataBindingUtil.bind(contentView);

            // The adapter must be set before setCurrentItem below, or the pager has no pages to
            // move to.
            binding.hackyViewPager.setAdapter(new SamplePagerAdapter());
            binding.hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    LogUtils.sf("onPageScrolled");
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so the first photo shows as "1 / n".
                    detailsBinding.tvBarTitle.setText(position + 1 + " / " + mUrl.size());
                    LogUtils.sf("onPageSelected");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    LogUtils.sf("onPageScrollStateChanged");
                }
            });
            binding.hackyViewPager.setCurrentItem(mIndex);
            detailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }



    /**
     * Each page is the PhotoView itself, which is why isViewFromObject can compare by identity and
     * destroyItem can cast the key back to a View.
     */
    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrl.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // This drawee is never added to the layout; it only serves as the Fresco load target,
            // and the decoded bitmap is handed to the PhotoView.
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mActivity);
            displayCompression(simpleDraweeView, mUrl.get(position), mActivity, photoView);
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * 图片压缩显示处理
     */
    public void displayCompression(final SimpleDraweeView simpleDraweeView, final String url, final Context context, final PhotoView photoView) {

        // A null URL loads nothing, so that page stays blank.
        if (url != null) {
            new ImageLoadFresco.LoadImageFrescoBuilder(context, simpleDraweeView, url)
                    .setIsRadius(false)
                    .setBitmapDataSubscriber(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(final Bitmap bitmap) {
                            if (bitmap != null) {
                                // Fresco's callback bitmap is only guaranteed valid during the
                                // callback, so an immutable copy is kept; a null config falls back
                                // to ARGB_8888.
                                photoView.setImageBitmap(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                                System.out.println("cleanup:" + bitmap.getWidth());
                            }
                        }

                        // A failed load is ignored, leaving the page empty.
                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                        }
                    })
                    .build();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back://返回
                mActivity.finish();
                // This must follow finish() so that fade_in and zoomout replace the default
                // closing transition.
                mActivity.overridePendingTransition(android.R.anim.fade_in, R.anim.zoomout);
                break;
        }
    }
}
