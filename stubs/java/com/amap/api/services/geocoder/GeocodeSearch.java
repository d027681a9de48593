// Stand-in for AMap's GeocodeSearch: reverse geocoding against the stand-in's place table: the nearest of its cities
// gives province and city, the nearest place of that city the district of the formatted address, and places within
// the query's radius the nearby POIs (nearest first). Points outside China get an empty address. Results are posted on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {
    /** The query point is GCJ-02. */
    public static final String AMAP = "autonavi";
    /** The query point is WGS-84 and is converted first. */
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        default void onGeocodeSearched(GeocodeResult result, int errorCode) {
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs at once on the calling thread and only the listener call is posted, whereas
     * AMap's GeocodeSearch queries its web service in the background.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener l = listener;
        RegeocodeResult result;
        int code;
        try {
            result = new RegeocodeResult(lookUp(query));
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            result = null;
            code = e.getErrorCode();
        }
        RegeocodeResult r = result;
        int c = code;
        main.post(() -> {
            if (l != null) {
                l.onRegeocodeSearched(r, c);
            }
        });
    }

    private static RegeocodeAddress lookUp(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        double lat = query.getPoint().getLatitude(), lng = query.getPoint().getLongitude();
        if (GPS.equals(query.getLatLonType())) {
            LatLng g = CoordinateConverter.wgs84ToGcj02(lat, lng);
            lat = g.latitude;
            lng = g.longitude;
        }
        if (CoordinateConverter.outOfChina(lat, lng)) {
            return new RegeocodeAddress("", "", "", new ArrayList<>());
        }
        PlaceTable.City city = PlaceTable.nearestCity(lat, lng);
        PlaceTable.Place nearest = PlaceTable.nearestPlace(lat, lng, city);
        List<PoiItem> pois = new ArrayList<>();
        List<PlaceTable.Place> around = new ArrayList<>();
        for (PlaceTable.Place p : PlaceTable.PLACES) {
            if (PlaceTable.distance(lat, lng, p.lat, p.lng) <= query.getRadius()) {
                around.add(p);
            }
        }
        double qLat = lat, qLng = lng;
        Collections.sort(around, (a, b) -> Double.compare(PlaceTable.distance(qLat, qLng, a.lat, a.lng),
                PlaceTable.distance(qLat, qLng, b.lat, b.lng)));
        for (PlaceTable.Place p : around) {
            pois.add(new PoiItem(p));
        }
        String district = nearest == null ? "" : nearest.district;
        String format = (city.province.equals(city.name) ? city.name : city.province + city.name) + district
                + (around.isEmpty() ? "" : around.get(0).address + around.get(0).name + "附近");
        return new RegeocodeAddress(format, city.province, city.name, pois);
    }
}
