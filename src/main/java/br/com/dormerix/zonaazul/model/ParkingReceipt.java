/*
 * Carries a parking receipt of five strings between Android components: a name, an address,
 * entrance and exit dates and the total paid. No constructor takes the fields directly and there
 * are no setters; the only constructor reads from a Parcel, and writeToParcel writes the fields in
 * the same order it reads them. The total paid is kept as a String, not a number.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingReceipt implements Parcelable {
    public static final Creator<ParkingReceipt> CREATOR = new Creator<ParkingReceipt>() {
        @Override
        public ParkingReceipt createFromParcel(Parcel source) {
            return new ParkingReceipt(source);
        }

        @Override
        public ParkingReceipt[] newArray(int size) {
            return new ParkingReceipt[size];
        }
    };
    private String name;
    private String address;
    private String entranceDate;
    private String exitDate;
    private String totalPaid;

    /**
     * Reads must match the write order in writeToParcel; all five fields are plain strings, so
     * nulls pass through as nulls.
     */
    public ParkingReceipt(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.entranceDate = in.readString();
        this.exitDate = in.readString();
        this.totalPaid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public String getExitDate() {
        return exitDate;
    }

    public String getName() {
        return name;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        out.writeString(this.address);
        out.writeString(this.entranceDate);
        out.writeString(this.exitDate);
        out.writeString(this.totalPaid);
    }
}
