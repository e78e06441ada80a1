/*
 * Immutable id/title pair fixed in the constructor; as an IPickerViewData it gives the picker its
 * title as the visible text.
 */
package com.pridato.ut.app.bean;

import com.ut.third.view.pickerview.model.IPickerViewData;

/**
 * 类描述：新媒体类别，选择器的一项
 */
public class NewMediaTypeBean implements IPickerViewData {

    private String id;
    private String title;

    public NewMediaTypeBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns title, so a null title gives the picker null text.
     */
    @Override
    public String getPickerViewText() {
        return title;
    }
}
