/*
 * Read-only Parcelable holding an offer's ombudsman contact block: header text, phone, email and
 * footer text. Its only constructor reads a parcel. writeToParcel writes the same four strings in
 * the same order (header, phone, email, footer), and both methods must keep that order. Any of the
 * strings may be null, since readString and writeString carry null through.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceOmbudsman implements Parcelable {

    private String header;
    private String phone;
    private String email;
    private String footer;

    public InsuranceOmbudsman(Parcel in) {
        header = in.readString();
        phone = in.readString();
        email = in.readString();
        footer = in.readString();
    }

    public static final Creator<InsuranceOmbudsman> CREATOR = new Creator<InsuranceOmbudsman>() {
        @Override
        public InsuranceOmbudsman createFromParcel(Parcel in) {
            return new InsuranceOmbudsman(in);
        }

        @Override
        public InsuranceOmbudsman[] newArray(int size) {
            return new InsuranceOmbudsman[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(footer);
    }
}
