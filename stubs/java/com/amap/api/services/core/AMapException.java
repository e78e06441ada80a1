// Stand-in for AMap's search error codes (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The server answered with an HTTP error. */
    public static final int CODE_AMAP_ENGINE_RESPONSE_ERROR = 1100;
    /** The server's answer could not be read. */
    public static final int CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR = 1101;
    /** The server refused the request. */
    public static final int CODE_AMAP_SERVICE_INVALID_PARAMS = 1200;
    /** The server could not be reached. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;
}
