/*
 * Holds a year and a string value and makes them Parcelable. The year is written as an int and
 * then the value, the same order in which the Parcel constructor reads them.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleIpvaHistory implements Parcelable {
    private Integer year;
    private String value;

    public static final Creator<VehicleIpvaHistory> CREATOR = new Creator<VehicleIpvaHistory>() {
        @Override
        public VehicleIpvaHistory createFromParcel(Parcel in) {
            return new VehicleIpvaHistory(in);
        }

        @Override
        public VehicleIpvaHistory[] newArray(int size) {
            return new VehicleIpvaHistory[size];
        }
    };

    public VehicleIpvaHistory(Parcel in) {
        // readInt always yields a number, so year is never null after reading, and no sentinel
        // value is turned back into null.
        year = in.readInt();
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    public Integer getYear() {
        return year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeString(value);
    }
}
