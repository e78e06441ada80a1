// Stand-in for AMap's InputtipsQuery (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String mKeyword;
    final String mCity;

    /**
     * @param keyword the text typed so far
     * @param city    the city whose places come first (a name, citycode or adcode), or null
     */
    public InputtipsQuery(String keyword, String city) {
        mKeyword = keyword;
        mCity = city;
    }
}
