/*
 * Holds one profession entry; only checked has a setter, so list code can toggle selection while
 * the number and name stay as loaded.
 */
package com.pridato.ut.bean;

/**
 * 行业，checked 为列表里是否选中
 */
public class ProfessionBean {

    private String position_no;
    private String position_name;
    private boolean checked;

    public String getPosition_no() {
        return position_no;
    }

    public String getPosition_name() {
        return position_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
