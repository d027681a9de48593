// Stand-in for AMap's map-side AMapException: the checked error the map and navigation entry points declare.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
