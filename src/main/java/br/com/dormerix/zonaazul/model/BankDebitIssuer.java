/*
 * Pairs a list of BankIssuer entries with a message and passes them as a Parcel; the list is
 * rebuilt through BankIssuer.CREATOR.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankDebitIssuer implements Parcelable {

    private List<BankIssuer> items;
    private String message;

    /**
     * Must match writeToParcel: the list first, then the message.
     */
    public BankDebitIssuer(Parcel in) {
        items = in.createTypedArrayList(BankIssuer.CREATOR);
        message = in.readString();
    }

    public List<BankIssuer> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<BankDebitIssuer> CREATOR = new Parcelable.Creator<BankDebitIssuer>() {
        @Override
        public BankDebitIssuer createFromParcel(Parcel source) {
            return new BankDebitIssuer(source);
        }

        @Override
        public BankDebitIssuer[] newArray(int size) {
            return new BankDebitIssuer[size];
        }
    };
}
