/*
 * Holds a price type, an optional value and an optional percentage, and makes them Parcelable. It
 * uses sentinels for the nullable fields: Float.MAX_VALUE for value and Long.MAX_VALUE for
 * percentage.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehiclePrice implements Parcelable {
    private String type;
    private Float value;
    private Long percentage;

    public static final Creator<VehiclePrice> CREATOR = new Creator<VehiclePrice>() {
        @Override
        public VehiclePrice createFromParcel(Parcel in) {
            return new VehiclePrice(in);
        }

        @Override
        public VehiclePrice[] newArray(int size) {
            return new VehiclePrice[size];
        }
    };

    public VehiclePrice(Parcel in) {
        type = in.readString();

        float valueFloat = in.readFloat();
        // Turns the sentinel back into null. For example, a written 12.5f reads back as 12.5f,
        // while a null value, written as Float.MAX_VALUE, reads back as null.
        value = valueFloat == Float.MAX_VALUE ? null : valueFloat;

        long percentageLong = in.readLong();
        percentage = percentageLong == Long.MAX_VALUE ? null : percentageLong;
    }

    public Long getPercentage() {
        return percentage;
    }

    public String getType() {
        return type;
    }

    public Float getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeFloat(value == null ? Float.MAX_VALUE : value);
        dest.writeLong(percentage == null ? Long.MAX_VALUE : percentage);
    }
}
