/*
 * Holds one place's name, address, city, position and kind, and moves it between screens as a
 * Parcel and into the caches as JSON. The two forms differ: the Parcel carries every field, while
 * the JSON form keeps only name, address, city, latitude, longitude, kind and the world flag, so
 * altitude and accuracy read back from JSON are 0. The kind goes into the Parcel by ordinal but
 * into JSON by enum name.
 */
package com.drarevex.padfl.ui.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place: a search result, a chosen home or company, or the live location (MY_LOCATION).
 * Coordinates are AMap (GCJ-02) unless a caller says otherwise. Parcelable for intents and stored
 * as JSON in the caches.
 */
public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String city;
    private double latitude;
    private double longitude;
    private double altitude;
    private double accuracy;
    private TypePoi typePoi = TypePoi.POINT;
    private boolean world;

    public PoiBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method but not the other shifts every later value.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        accuracy = in.readDouble();
        // The ordinal indexes TypePoi.values(), so reordering TypePoi changes which kind an
        // existing Parcel decodes to; an ordinal out of range throws
        // ArrayIndexOutOfBoundsException.
        typePoi = TypePoi.values()[in.readInt()];
        world = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeDouble(accuracy);
        // getTypePoi() maps a null kind to POINT, so a null field is written as POINT's ordinal,
        // 0.
        dest.writeInt(getTypePoi().ordinal());
        // Stored as 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(world ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json drops a key whose value is null instead of storing null; fromJSON then falls
        // back to null, so a null name, address or city round-trips as null.
        json.put("name", name);
        json.put("address", address);
        json.put("city", city);
        // org.json rejects NaN and infinite doubles, so a coordinate holding either makes this
        // throw JSONException.
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("typePoi", getTypePoi().name());
        json.put("world", world);
        return json;
    }

    public static PoiBean fromJSON(JSONObject json) {
        PoiBean poi = new PoiBean();
        poi.name = json.optString("name", null);
        poi.address = json.optString("address", null);
        poi.city = json.optString("city", null);
        // A missing or non-numeric coordinate becomes 0.
        poi.latitude = json.optDouble("latitude", 0);
        poi.longitude = json.optDouble("longitude", 0);
        try {
            // The kind is matched by name: a missing key defaults to "POINT", and an unknown name
            // such as "BUS" makes valueOf throw, which the catch turns into POINT.
            poi.typePoi = TypePoi.valueOf(json.optString("typePoi", TypePoi.POINT.name()));
        } catch (IllegalArgumentException e) {
            poi.typePoi = TypePoi.POINT;
        }
        poi.world = json.optBoolean("world", false);
        return poi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public TypePoi getTypePoi() {
        // Never null: an unset kind reads as POINT.
        return typePoi == null ? TypePoi.POINT : typePoi;
    }

    /**
     * True for a place outside China, which the street view screen shows from further out.
     */
    public boolean isWorld() {
        return world;
    }
}
