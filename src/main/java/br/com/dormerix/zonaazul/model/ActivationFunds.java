/*
 * Carries a vehicle together with a funds flag, a purchase flag and a product type between Android
 * components as a Parcel.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationFunds implements Parcelable {

    private Vehicle vehicle;
    private Boolean hasFunds;
    private Boolean canBuy;
    private String productType;

    /**
     * Only constructor; reads in the order writeToParcel writes, and each flag is true only when 1
     * was written, so any other value reads as false.
     */
    public ActivationFunds(Parcel in) {
        hasFunds = in.readInt() == 1;
        canBuy = in.readInt() == 1;
        productType = in.readString();
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
    }

    public Boolean getCanBuy() {
        return canBuy;
    }

    public Boolean getHasFunds() {
        return hasFunds;
    }

    public String getProductType() {
        return productType;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both flags are unboxed here, so they must be set before the object is written.
        dest.writeInt(hasFunds ? 1 : 0);
        dest.writeInt(canBuy ? 1 : 0);
        dest.writeString(productType);
        dest.writeParcelable(vehicle, flags);
    }

    public static final Parcelable.Creator<ActivationFunds> CREATOR = new Parcelable.Creator<ActivationFunds>() {
        @Override
        public ActivationFunds createFromParcel(Parcel source) {
            return new ActivationFunds(source);
        }

        @Override
        public ActivationFunds[] newArray(int size) {
            return new ActivationFunds[size];
        }
    };
}
