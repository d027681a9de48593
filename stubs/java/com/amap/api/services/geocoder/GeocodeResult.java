// Stand-in for AMap's GeocodeResult: named only by OnGeocodeSearchListener.onGeocodeSearched; the stand-in does no
// forward geocoding, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
