/*
 * Read-only Parcelable carrying four strings about cancelling insurance: a title, a message, a
 * cancel type and a phone. Values only enter through the Parcel constructor, and there are no
 * setters, so an instance is fixed once it has been unparcelled.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceCancelInfo implements Parcelable {

    public static final Creator<InsuranceCancelInfo> CREATOR = new Creator<InsuranceCancelInfo>() {
        @Override
        public InsuranceCancelInfo createFromParcel(Parcel in) {
            return new InsuranceCancelInfo(in);
        }

        @Override
        public InsuranceCancelInfo[] newArray(int size) {
            return new InsuranceCancelInfo[size];
        }
    };

    private String message;
    private String cancelType;
    private String title;
    private String phone;

    public InsuranceCancelInfo(Parcel in) {
        // The order here is title, message, cancelType, phone, which differs from the field
        // declarations. writeToParcel uses the same order, so both methods must change together.
        title = in.readString();
        message = in.readString();
        cancelType = in.readString();
        phone = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(cancelType);
        dest.writeString(phone);
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }
}
