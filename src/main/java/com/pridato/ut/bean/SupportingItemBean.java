/*
 * Bare holder with public fields; callers flip isSelect directly and read iconDrawable as an int.
 */
package com.pridato.ut.bean;

/**
 * 选择配套设施的一项
 */
public class SupportingItemBean {

    public String name;
    public int iconDrawable;
    public boolean isSelect;
}
