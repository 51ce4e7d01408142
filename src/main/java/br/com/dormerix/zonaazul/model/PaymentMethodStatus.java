/*
 * Holds the status of a payment method request as read-only data: when it was requested, a status
 * string, whether a security code is needed, whether the card must be replaced along with a
 * message about it, and a linked order. It exists only as a Parcelable, so writeToParcel and the
 * Parcel constructor must agree field for field and in order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodStatus implements Parcelable {

    private String requestedAt;
    private String status;
    private Boolean securityCodeRequired;
    private Boolean cardReplaceNeeded;
    private Message cardReplaceMessage;
    private Order order;

    public Message getCardReplaceMessage() {
        return cardReplaceMessage;
    }

    public Boolean getCardReplaceNeeded() {
        return cardReplaceNeeded;
    }

    public Order getOrder() {
        return order;
    }

    public String getRequestedAt() {
        return requestedAt;
    }

    public Boolean getSecurityCodeRequired() {
        return securityCodeRequired;
    }

    public String getStatus() {
        return status;
    }

    public static final Parcelable.Creator<PaymentMethodStatus> CREATOR = new Parcelable.Creator<PaymentMethodStatus>() {
        public PaymentMethodStatus createFromParcel(Parcel in) {
            return new PaymentMethodStatus(in);
        }

        public PaymentMethodStatus[] newArray(int size) {
            return new PaymentMethodStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(requestedAt);
        dest.writeString(status);
        // Nullable Booleans go out as -1 for null, 1 for true and 0 for false.
        dest.writeInt(securityCodeRequired == null ? -1 : securityCodeRequired ? 1 : 0);
        dest.writeInt(cardReplaceNeeded == null ? -1 : cardReplaceNeeded ? 1 : 0);
        dest.writeParcelable(cardReplaceMessage, flags);
        dest.writeParcelable(order, flags);
    }

    public PaymentMethodStatus(Parcel in) {
        requestedAt = in.readString();
        status = in.readString();

        // A negative value reads as null and any positive value as true, which covers the -1 and 1
        // that the writer sends.
        int securityCodeRequired = in.readInt();
        this.securityCodeRequired = securityCodeRequired < 0 ? null : securityCodeRequired > 0;

        int cardReplaceNeeded = in.readInt();
        this.cardReplaceNeeded = cardReplaceNeeded < 0 ? null : cardReplaceNeeded > 0;

        // Message and Order are read with their own class loaders in the same order they were
        // written.
        this.cardReplaceMessage = in.readParcelable(Message.class.getClassLoader());

        this.order = in.readParcelable(Order.class.getClassLoader());
    }

}
