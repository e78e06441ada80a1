package com.android.xlibrary.uploadImage;

import android.content.Context;

import java.io.File;

/**
 * Holds the caller's {@link Action2}, which takes an image file and the mode it was picked for.
 * The app only constructs it (UserDatumFragment's initUploadImgAdapter, which nothing calls).
 */
public class UploadImgAdapter {

    public interface Action2 {
        void call(File file, int mode);
    }

    private final Context mContext;
    private final Action2 mAction;

    public UploadImgAdapter(Context context, Action2 action) {
        mContext = context;
        mAction = action;
    }
}
