/*
 * Holds a latitude, longitude and optional accuracy as nullable Float values and parcels them for
 * Android. A Parcel float cannot be null, so writeToParcel and the Parcel constructor agree on
 * Float.MAX_VALUE as the marker for a missing value. Both must keep the lat, lng, accuracy order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Location implements Parcelable {

    private Float lat;
    private Float lng;
    private Float accuracy;

    public Location(Float lat, Float lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public Float getLat() {
        return lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as Float.MAX_VALUE. For example, a Location made with the
        // two-argument constructor has no accuracy, so its third float is MAX_VALUE and reads back
        // as null.
        dest.writeFloat(lat != null ? lat : Float.MAX_VALUE);
        dest.writeFloat(lng != null ? lng : Float.MAX_VALUE);
        dest.writeFloat(accuracy != null ? accuracy : Float.MAX_VALUE);
    }

    public Location(Parcel in) {

        // Each float is compared with the marker, so a stored value that really equals
        // Float.MAX_VALUE also comes back null.
        float mLat = in.readFloat();
        lat = mLat == Float.MAX_VALUE ? null : mLat;

        float mlng = in.readFloat();
        lng = mlng == Float.MAX_VALUE ? null : mlng;

        float macc = in.readFloat();
        accuracy = macc == Float.MAX_VALUE ? null : macc;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
