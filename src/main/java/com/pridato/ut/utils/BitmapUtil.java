/*
 * Loads an image from a URL string into a SimpleDraweeView through Fresco, decoding it at a
 * reduced pixel size so large pictures stay cheap in memory. Each loader builds an ImageRequest
 * with dp sizes converted by UIUtils.dip2Px, wraps it in a controller that autoplays animations,
 * and attaches that controller to the view. When StringUtils.isEmpty reports the url empty, the
 * view is left untouched. The round loader also puts corner rounding on the view's hierarchy and
 * can reveal a companion view once the final image arrives.
 */
package com.pridato.ut.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import org.jetbrains.annotations.Nullable;

/**
 * 加载长大图工具类
 *
 */
public class BitmapUtil {
    /**
     * 加载压缩大图-- --设置宽高和加载的监听
     */
    public static void display(SimpleDraweeView mSimpleDraweeView, String url) {
        // Uses a fixed decode size of 200 by 112 dp, whatever the real size of the view.
        displayCompression(mSimpleDraweeView, url, 200, 112);
    }


    /**
     * 加载压缩大图-- --设置宽高和加载的监听
     */
    public static void displayCompression(SimpleDraweeView mSimpleDraweeView, String url, int width, int height) {
        if (!StringUtils.isEmpty(url)) {
            // Every callback is overridden with an empty body, so success, progress and failure
            // have no effect on the view or the caller.
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }
            };
            // ResizeOptions takes pixels, so the dp sizes are converted first; Fresco then decodes
            // near that size instead of at full resolution, and auto-rotate applies the photo's
            // orientation tag.
            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setResizeOptions(new ResizeOptions(UIUtils.dip2Px(width), UIUtils.dip2Px(height)))
                            .setAutoRotateEnabled(true)//设置自动旋转
                            .build();
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setImageRequest(imageRequest)
                    .setControllerListener(controllerListener).build();
            // Setting a new controller replaces any request the view was already showing.
            mSimpleDraweeView.setController(draweeController);
        }
    }
    /**
     * 加载圆形图片
     *
     * @param mSimpleDraweeView
     * @param url
     */
    public static void displayRoundImage(SimpleDraweeView mSimpleDraweeView, String url, final View view) {
        if (!StringUtils.isEmpty(url)) {
            // Radius is in pixels on all four corners; once it passes half the view's side the
            // corners meet, so a 50 dp view at density 3 (150 px) becomes a full circle.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180);//180圆角
            // Rounding lives on the view's hierarchy rather than on this request, so it stays in
            // place for any later load into the same view.
            mSimpleDraweeView.getHierarchy().setRoundingParams(roundingParams);

            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    // The view is optional, and the two-argument overload passes null. It is shown
                    // only on a final image, so a failed load leaves it as it was.
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // Both failure callbacks just defer to the base listener, which does nothing
                    // visible here.
                    super.onFailure(id, throwable);

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    super.onIntermediateImageFailed(id, throwable);
                }
            };
            // Always decodes at 50 by 50 dp, which suits small avatar-sized views.
            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setResizeOptions(new ResizeOptions(UIUtils.dip2Px(50), UIUtils.dip2Px(50)))
                            .setAutoRotateEnabled(true)//设置自动旋转
                            .build();
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setImageRequest(imageRequest)
                    .setControllerListener(controllerListener).build();
            mSimpleDraweeView.setController(draweeController);
        }
    }
    /**
     * 加载圆形图片
     *
     * @param mSimpleDraweeView
     * @param url
     */
    public static void displayRoundImage(SimpleDraweeView mSimpleDraweeView, String url) {
        // Passes null, so no companion view is revealed when the image loads.
        displayRoundImage(mSimpleDraweeView, url, null);
    }
}
