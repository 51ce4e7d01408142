/*
 * Holds a phone number and an OTP code, filled through setters after the no-argument constructor,
 * and makes them Parcelable. The phone number is written first and then the code, the order in
 * which the Parcel constructor reads them back.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyOtp implements Parcelable {
    private String phoneNumber;
    private String otp;

    /**
     * Leaves both fields null until setPhoneNumber and setOtp are called.
     */
    public VerifyOtp() {}

    public String getOtp() {
        return otp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(phoneNumber);
        out.writeString(otp);
    }

    public static final Creator<VerifyOtp> CREATOR = new Creator<VerifyOtp>() {
        public VerifyOtp createFromParcel(Parcel in) {
            return new VerifyOtp(in);
        }

        public VerifyOtp[] newArray(int size) {
            return new VerifyOtp[size];
        }
    };

    public VerifyOtp(Parcel in) {
        phoneNumber = in.readString();
        otp = in.readString();
    }
}
