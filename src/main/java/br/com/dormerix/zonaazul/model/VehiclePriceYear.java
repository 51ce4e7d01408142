/*
 * Holds one year's minimum and maximum price and its list of VehicleVersion entries, and makes
 * them Parcelable. The public Integer constructor sets only the year, and prices and versions are
 * filled only by reading a Parcel. A null year is carried as -1 and null prices as
 * Float.MAX_VALUE, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VehiclePriceYear implements Parcelable {
    private Integer year;
    private Float minimumPrice;
    private Float maximumPrice;
    private List<VehicleVersion> versions;

    public VehiclePriceYear(Integer year) {
        this.year = year;
    }

    public Float getMaximumPrice() {
        return maximumPrice;
    }

    public Float getMinimumPrice() {
        return minimumPrice;
    }

    public List<VehicleVersion> getVersions() {
        return versions;
    }

    public Integer getYear() {
        return year;
    }

    public static final Creator<VehiclePriceYear> CREATOR = new Creator<VehiclePriceYear>() {
        @Override
        public VehiclePriceYear createFromParcel(Parcel in) {
            return new VehiclePriceYear(in);
        }

        @Override
        public VehiclePriceYear[] newArray(int size) {
            return new VehiclePriceYear[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year == null ? -1 : year);
        dest.writeFloat(minimumPrice == null ? Float.MAX_VALUE : minimumPrice);
        dest.writeFloat(maximumPrice == null ? Float.MAX_VALUE : maximumPrice);
        dest.writeTypedList(versions);
    }

    public VehiclePriceYear(Parcel in) {
        year = in.readInt();

        // -1 stands for a null year, matching what writeToParcel writes when year is null.
        if (year == -1) {
            year = null;
        }

        float price = in.readFloat();
        minimumPrice = price == Float.MAX_VALUE ? null : price;

        price = in.readFloat();
        maximumPrice = price == Float.MAX_VALUE ? null : price;

        versions = in.createTypedArrayList(VehicleVersion.CREATOR);
    }
}
