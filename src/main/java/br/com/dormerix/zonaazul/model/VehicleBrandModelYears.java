/*
 * Groups a VehicleBrandModel with its list of VehiclePriceYear entries and makes the pair
 * Parcelable. The model is written as a nested Parcelable and the years as a typed list rebuilt
 * with VehiclePriceYear.CREATOR, so both methods must keep that order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VehicleBrandModelYears  implements Parcelable {
    private VehicleBrandModel model;
    private List<VehiclePriceYear> years;

    public static final Creator<VehicleBrandModelYears> CREATOR = new Creator<VehicleBrandModelYears>() {
        @Override
        public VehicleBrandModelYears createFromParcel(Parcel in) {
            return new VehicleBrandModelYears(in);
        }

        @Override
        public VehicleBrandModelYears[] newArray(int size) {
            return new VehicleBrandModelYears[size];
        }
    };

    public VehicleBrandModelYears(Parcel in) {
        model = in.readParcelable(VehicleBrandModel.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so years
        // may be null after reading.
        years = in.createTypedArrayList(VehiclePriceYear.CREATOR);
    }

    public VehicleBrandModel getModel() {
        return model;
    }

    public List<VehiclePriceYear> getYears() {
        return years;
    }

    public void setYears(List<VehiclePriceYear> years) {
        this.years = years;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(model, flags);
        dest.writeTypedList(years);
    }
}
