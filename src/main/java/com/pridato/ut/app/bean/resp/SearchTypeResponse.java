/*
 * Response body whose data is a list of SearchTypeBean, returned as held, beside the ret and msg
 * inherited from BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.SearchTypeBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：搜索页的活动标签
 */
public class SearchTypeResponse extends BaseResponse {

    private List<SearchTypeBean> data;

    public List<SearchTypeBean> getData() {
        return data;
    }
}
