/*
 * Holds a vehicle's id, type, plate, alias and a subscription flag, and makes them Parcelable. A
 * null id is carried as Long.MAX_VALUE, and the Boolean flag as an int, 1 for true and 0
 * otherwise.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleSubscription implements Parcelable {
    private Long id;
    private String type;
    private String registrationPlate;
    private String alias;
    private Boolean hasSubscription;

    public static final Creator<VehicleSubscription> CREATOR = new Creator<VehicleSubscription>() {
        @Override
        public VehicleSubscription createFromParcel(Parcel in) {
            return new VehicleSubscription(in);
        }

        @Override
        public VehicleSubscription[] newArray(int size) {
            return new VehicleSubscription[size];
        }
    };

    public VehicleSubscription(Parcel in) {
        long id = in.readLong();
        // Long.MAX_VALUE maps back to null, matching the write side.
        this.id = id == Long.MAX_VALUE ? null :id;
        type = in.readString();
        registrationPlate = in.readString();
        alias = in.readString();
        // Any nonzero int reads as true, so the flag is never null after reading. A null flag is
        // written as 0 and so comes back as false.
        hasSubscription = in.readInt() != 0;
    }

    public String getAlias() {
        return alias;
    }

    public Boolean getHasSubscription() {
        return hasSubscription;
    }

    public Long getId() {
        return id;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id == null ? Long.MAX_VALUE : id);
        dest.writeString(type);
        dest.writeString(registrationPlate);
        dest.writeString(alias);
        dest.writeInt(hasSubscription != null && hasSubscription ? 1 : 0);
    }
}
