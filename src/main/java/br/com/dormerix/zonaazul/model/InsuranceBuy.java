/*
 * Parcelable holder for a plan's purchase details: a preferred payment method, which callers may
 * replace, and a read-only message. writeToParcel and the Parcel constructor move both objects in
 * the same order. Either may be null, since writeParcelable and readParcelable carry null through.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceBuy implements Parcelable {

    private PaymentMethod preferredPaymentMethod;

    private Message message;

    public static final Creator<InsuranceBuy> CREATOR = new Creator<InsuranceBuy>() {
        @Override
        public InsuranceBuy createFromParcel(Parcel in) {
            return new InsuranceBuy(in);
        }

        @Override
        public InsuranceBuy[] newArray(int size) {
            return new InsuranceBuy[size];
        }
    };

    public InsuranceBuy(Parcel in) {
        // Reads must follow the order of writeToParcel, payment method first and then message;
        // swapping them would misread the stream.
        preferredPaymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        message = in.readParcelable(Message.class.getClassLoader());
    }

    public Message getMessage() {
        return message;
    }

    public PaymentMethod getPreferredPaymentMethod() {
        return preferredPaymentMethod;
    }

    public void setPreferredPaymentMethod(PaymentMethod preferredPaymentMethod) {
        this.preferredPaymentMethod = preferredPaymentMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(preferredPaymentMethod, flags);
        dest.writeParcelable(message, flags);
    }
}
