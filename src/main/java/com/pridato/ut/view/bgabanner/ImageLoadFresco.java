/*
 * Does all its work in the private constructor that build() calls. That constructor makes one
 * Fresco image request from the URL with auto-rotation, optionally turns the view's hierarchy into
 * a circle, and sets a new controller on the view. When a bitmap subscriber is set, the same
 * request is also fetched as a decoded image from the pipeline and delivered on the UI thread. The
 * returned object keeps no state, so only these side effects matter.
 */
package com.pridato.ut.view.bgabanner;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 用 Fresco 把网络图片加载到 SimpleDraweeView，可选圆形显示，可同时把解码后的 Bitmap 交给订阅者
 */
public class ImageLoadFresco {

    private ImageLoadFresco(LoadImageFrescoBuilder builder) {
        // Auto-rotation applies the image's orientation metadata when it is decoded.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(builder.mUrl))
                .setAutoRotateEnabled(true)
                .build();
        if (builder.mIsRadius) {
            // Rounding is set on the view's hierarchy and is never reset here, so it stays on that
            // view for later loads.
            builder.mDraweeView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
        // Passing the view's current controller lets Fresco reuse it, which matters when views are
        // recycled; animated images start playing as soon as they load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(builder.mDraweeView.getController())
                .setAutoPlayAnimations(true)
                .build();
        builder.mDraweeView.setController(controller);
        if (builder.mBitmapDataSubscriber != null) {
            // This decoded-image fetch runs separately from the view's controller, with the
            // context passed as the caller id.
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(request, builder.mContext);
            dataSource.subscribe(builder.mBitmapDataSubscriber, UiThreadImmediateExecutorService.getInstance());
        }
    }

    public static class LoadImageFrescoBuilder {

        private final Context mContext;
        private final SimpleDraweeView mDraweeView;
        private final String mUrl;
        /**
         * Off by default, so the view keeps whatever rounding its hierarchy already has.
         */
        private boolean mIsRadius;
        private BaseBitmapDataSubscriber mBitmapDataSubscriber;

        public LoadImageFrescoBuilder(Context context, SimpleDraweeView draweeView, String url) {
            mContext = context;
            mDraweeView = draweeView;
            mUrl = url;
        }

        /**
         * 是否显示为圆形
         */
        public LoadImageFrescoBuilder setIsRadius(boolean isRadius) {
            mIsRadius = isRadius;
            return this;
        }

        /**
         * 解码后的 Bitmap 在主线程交给该订阅者
         */
        public LoadImageFrescoBuilder setBitmapDataSubscriber(BaseBitmapDataSubscriber subscriber) {
            mBitmapDataSubscriber = subscriber;
            return this;
        }

        public ImageLoadFresco build() {
            return new ImageLoadFresco(this);
        }
    }
}
