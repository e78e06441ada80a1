/*
 * Response body carrying a single UploadPhotoBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.UploadPhotoBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：上传图片
 */
public class UploadPhotoResponse extends BaseResponse {

    private UploadPhotoBean data;

    public UploadPhotoBean getData() {
        return data;
    }
}
