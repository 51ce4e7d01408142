/*
 * Bundles a list of order funds and a list of vehicles for passing between Android components as a
 * Parcelable. Both lists are written with writeTypedList and rebuilt with createTypedArrayList
 * using each element type's CREATOR, funds first, then vehicles.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderFundsAvailable implements Parcelable{

    private List<OrderFunds> funds;
    private List<Vehicle> vehicles;

    public OrderFundsAvailable(Parcel in) {
        // createTypedArrayList returns null for a list that was written as null, so either getter
        // can return null after unparceling. The read order must match the write order in
        // writeToParcel.
        this.funds = in.createTypedArrayList(OrderFunds.CREATOR);
        this.vehicles = in.createTypedArrayList(Vehicle.CREATOR);
    }

    public List<OrderFunds> getFunds() {
        return funds;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.funds);
        dest.writeTypedList(this.vehicles);
    }

    public static final Creator<OrderFundsAvailable> CREATOR = new Creator<OrderFundsAvailable>() {
        @Override
        public OrderFundsAvailable createFromParcel(Parcel source) {
            return new OrderFundsAvailable(source);
        }

        @Override
        public OrderFundsAvailable[] newArray(int size) {
            return new OrderFundsAvailable[size];
        }
    };
}
