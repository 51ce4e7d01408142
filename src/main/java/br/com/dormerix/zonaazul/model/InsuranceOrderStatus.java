package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of an order, holding a numeric id, a status string and an error message. Both
 * the Parcel constructor and writeToParcel move them in that order.
 */
public class InsuranceOrderStatus implements Parcelable {
    /**
     * The fields have package access and no setters. id is a primitive long, so unlike the boxed
     * ids of the other models it is never null and defaults to 0.
     */
    long id;
    String status;
    String errorMessage;

    public InsuranceOrderStatus(Parcel in) {
        id = in.readLong();
        status = in.readString();
        errorMessage = in.readString();
    }

    public static final Creator<InsuranceOrderStatus> CREATOR = new Creator<InsuranceOrderStatus>() {
        @Override
        public InsuranceOrderStatus createFromParcel(Parcel in) {
            return new InsuranceOrderStatus(in);
        }

        @Override
        public InsuranceOrderStatus[] newArray(int size) {
            return new InsuranceOrderStatus[size];
        }
    };

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(status);
        dest.writeString(errorMessage);
    }
}
