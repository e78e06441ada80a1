// Stand-in for AMap's input tip (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.help;

public class Tip {

    private final String mName;

    Tip(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
