/*
 * Shows a swipeable, zoomable gallery of image URLs passed in the host activity's intent, with a
 * title bar that counts "current / total". initData takes the URL list and the start index from
 * the intent. initSuccessView builds the title bar and a ViewPager whose adapter loads each page's
 * image through the Fresco-based loader into a PhotoView. A page-change listener keeps the counter
 * in step with the pager, and the back button closes the activity with a fade and zoom transition.
 */
package com.pridato.ut.fragment.user.authentication;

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

public class AuthPhotoViewFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private List<String> mUrl;
    private int mIndex;

    @Override
    public void initData() {
        // The list comes from the extra "url". initSuccessView and the adapter call size() and
        // get() on it, so it must be set before they run.
        mUrl = getActivity().getIntent().getStringArrayListExtra("url");
        // This is the zero-based page to open first. When the extra is absent, the default of 1
        // opens the second image.
        mIndex = getActivity().getIntent().getIntExtra("index",1);


        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // The hierarchy is built once and cached, so later calls return the same view with its
        // pager and listeners already attached.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            final FragmentSecondaryBarBinding detailsBinding = DataBindingUtil.bind(view);
            //android 4.4-5.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                detailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            // Integer addition runs before string concatenation, so an index of 2 with five URLs
            // reads "3 / 5" rather than "21 / 5".
            detailsBinding.tvBarTitle.setText(mIndex + 1 + " / " + mUrl.size());
            // With the advance button hidden, only the back button reaches onClick.
            detailsBinding.btnTitleAdvance.setVisibility(View.GONE);

            detailsBinding.btnTitleAdvance.setOnClickListener(this);
            detailsBinding.btnTitleBack.setOnClickListener(this);


            View contentView = View.inflate(mActivity, R.layout.tea_dating_photo, null);

            final TeaDatingPhotoBinding binding = DataBindingUtil.bind(contentView);

            binding.hackyViewPager.setAdapter(new SamplePagerAdapter());

            binding.hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    LogUtils.sf("onPageScrolled");
                }

                @Override
                public void onPageSelected(int position) {
                    // The position is zero-based, hence the +1. The counter was already set from
                    // mIndex, so it matches the start page before any swipe.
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

    class SamplePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mUrl.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The PhotoView is the page and provides pinch-zoom. The SimpleDraweeView is not added
            // to any container here; it only serves as the loader's target, and the decoded bitmap
            // reaches the PhotoView through the subscriber.
            PhotoView photoView = new PhotoView(container.getContext());
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mActivity);
            displayCompression(simpleDraweeView, mUrl.get(position), mActivity, photoView);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Each page that is created schedules one redraw of the fragment's root view 1100 ms
            // later, so swiping through many pages queues one such redraw per page.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.postInvalidate();
                }
            }, 1100);


            // The view itself is the page key: isViewFromObject compares it by identity, and
            // destroyItem removes it from the container.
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


    public void displayCompression(SimpleDraweeView simpleDraweeView, String url, Context mContext, final PhotoView photoView) {
        // A null URL leaves the page blank. A failed load does the same, because onFailureImpl
        // does nothing.
        if (url != null) {
            new ImageLoadFresco.LoadImageFrescoBuilder(mContext, simpleDraweeView, url)
                    .setIsRadius(false)
                    .setBitmapDataSubscriber(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(Bitmap bitmap) {
                            if (bitmap != null) {
                                // Bitmaps handed to a BaseBitmapDataSubscriber belong to the image
                                // pipeline and may be released once the callback returns, so the
                                // PhotoView gets its own immutable ARGB_8888 copy.
                                photoView.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                                System.out.println("cleanup:"+bitmap.getWidth());
                            }
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                        }
                    })
                    .build();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_back:
                mActivity.finish();
                // This is called right after finish() so that the closing activity uses these
                // animation resources instead of the default transition.
                mActivity.overridePendingTransition(android.R.anim.fade_in, R.anim.zoomout);
                break;
        }
    }
}
