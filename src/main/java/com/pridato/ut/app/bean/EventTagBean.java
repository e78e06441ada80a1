/*
 * A two-level event tag for a picker view: each tag has a name and a list of sub-tags, and both
 * levels give their name as picker text through IPickerViewData.
 */
package com.pridato.ut.app.bean;

import com.ut.third.view.pickerview.model.IPickerViewData;
import com.pridato.ut.app.core.base.BaseBean;

import java.util.List;

/**
 * 类描述：这是活动标签表
 */

public class EventTagBean extends BaseBean implements IPickerViewData {

    /**
     * name : 标签名称
     * sub_tags : [{"name":"子标签"}]
     */

    private String name;
    /**
     * Nested children of this tag; the getter and setter pass the list itself, and it stays null
     * if never set.
     */
    private List<SubTagsBean> sub_tags;

    @Override
    public String getPickerViewText() {
        //这里返回的是选择器界面中第一列中显示的数据，如果数据从数据库中查询出来为一个自定义的JavaBean，这个JavaBean继承IPickerViewData，重写当前方法返回JavaBean的某个字段即可
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubTagsBean> getSub_tags() {
        return sub_tags;
    }

    public void setSub_tags(List<SubTagsBean> sub_tags) {
        this.sub_tags = sub_tags;
    }

    public static class SubTagsBean extends BaseBean implements IPickerViewData {
        /**
         * name : 子标签
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the name as is, so a sub-tag without a name gives null as its picker text.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
