/*
 * Holds the details shown for one enrollment: picture, title, start time, address, four count
 * fields, and a sign-in QR code and code. All ten fields are strings with getters only, so counts
 * such as read_number arrive as text and a caller must parse them for arithmetic. Nothing in this
 * class assigns any field.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：报名凭证，签到二维码和签到码
 */
public class ApplyCertificateBean {

    private String main_picture;
    private String title;
    private String start_time;
    private String address;
    private String enrollment_number;
    private String read_number;
    private String share_number;
    private String followers_number;
    private String sign_in_qrcode;
    private String sign_in_code;

    public String getMain_picture() {
        return main_picture;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public String getEnrollment_number() {
        return enrollment_number;
    }

    public String getRead_number() {
        return read_number;
    }

    public String getShare_number() {
        return share_number;
    }

    public String getFollowers_number() {
        return followers_number;
    }

    public String getSign_in_qrcode() {
        return sign_in_qrcode;
    }

    public String getSign_in_code() {
        return sign_in_code;
    }
}
