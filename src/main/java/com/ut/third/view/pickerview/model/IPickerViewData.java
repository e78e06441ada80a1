package com.ut.third.view.pickerview.model;

/**
 * An item a picker wheel can show; the wheel shows {@link #getPickerViewText()}.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
