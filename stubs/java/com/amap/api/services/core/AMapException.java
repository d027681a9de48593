// Stand-in for AMap's search-side AMapException: the checked error of the search constructors and the result codes
// the searches hand their listeners.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** A route point lies outside the area the searches cover (China). */
    public static final int CODE_AMAP_ROUTE_OUT_OF_SERVICE = 3000;
    /** Start and end are too far apart for the travel mode. */
    public static final int CODE_AMAP_OVER_DIRECTION_RANGE = 3003;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
