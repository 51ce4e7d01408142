/*
 * Holds a single phone number, set after no-argument construction or read from a Parcel as its
 * only field.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResendOtp implements Parcelable {

    public static final Creator<ResendOtp> CREATOR = new Creator<ResendOtp>() {
        @Override
        public ResendOtp createFromParcel(Parcel in) {
            return new ResendOtp(in);
        }

        @Override
        public ResendOtp[] newArray(int size) {
            return new ResendOtp[size];
        }
    };
    private String phoneNumber;

    /**
     * Leaves phoneNumber null until setPhoneNumber is called.
     */
    public ResendOtp() {}

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
    }

    public ResendOtp(Parcel in) {
        phoneNumber = in.readString();
    }
}
