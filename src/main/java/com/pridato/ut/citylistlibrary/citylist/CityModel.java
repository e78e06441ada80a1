/*
 * Plain mutable city record holding a string name, sort key and code, set and read only through
 * its accessors.
 */
package com.pridato.ut.citylistlibrary.citylist;

/**
 * 城市：名称、拼音首字母（分组用）和城市编码（行政区划代码，如南宁 450100）
 */
public class CityModel {

    private String CityName;
    private String NameSort;
    private String CityCode;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getNameSort() {
        return NameSort;
    }

    public void setNameSort(String nameSort) {
        NameSort = nameSort;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }
}
