/*
 * Groups an account balance, a tag status, a payment method, a list of billing options, the last
 * and pending orders, and a rejected configuration, and ships them as one Parcelable. The Parcel
 * constructor reads fields in the same order writeToParcel writes them. The balance uses
 * Float.MAX_VALUE as its null sentinel. The options list travels as a typed list, and each other
 * nested object goes through writeParcelable with its own class loader on reading. lastOrder is a
 * TaxDebitOrder, so that class's whole parcel layout is embedded in this stream.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZalreLorBillingConfiguration implements Parcelable {
    public static final Creator<ZalreLorBillingConfiguration> CREATOR = new Creator<ZalreLorBillingConfiguration>() {
        @Override
        public ZalreLorBillingConfiguration createFromParcel( final Parcel in ) {
            return new ZalreLorBillingConfiguration( in );
        }

        @Override
        public ZalreLorBillingConfiguration[] newArray( final int size ) {
            return new ZalreLorBillingConfiguration[size];
        }
    };

    /**
     * Null means absent. The null survives the parcel round trip through the Float.MAX_VALUE
     * sentinel.
     */
    private Float balance;
    private String tagStatus;
    private PaymentMethod paymentMethod;

    /**
     * May be null. A null list passed to writeTypedList reads back as null from
     * createTypedArrayList, not as an empty list.
     */
    private List<ZalreLorBillingOptions> billingConfigurationOptions;
    private TaxDebitOrder lastOrder;
    private Order pendingOrder;
    private RejectedBillingConfiguration rejectedBillingConfiguration;

    /**
     * Reads in the exact order of writeToParcel. A change in any nested class's layout shifts
     * everything read after it.
     */
    public ZalreLorBillingConfiguration( final Parcel in ) {
        final float balance = in.readFloat();
        // A null balance was written as Float.MAX_VALUE and becomes null again here. A balance of
        // 20f stays 20f.
        this.balance = balance == Float.MAX_VALUE ? null : balance;
        tagStatus = in.readString();
        paymentMethod = in.readParcelable( PaymentMethod.class.getClassLoader() );
        // Pairs with writeTypedList below. Every element is rebuilt through the
        // ZalreLorBillingOptions CREATOR, so the list type must stay the same on both sides.
        billingConfigurationOptions = in.createTypedArrayList( ZalreLorBillingOptions.CREATOR );
        // Rebuilt through the TaxDebitOrder Parcel constructor, which consumes that class's full
        // field sequence from this stream.
        lastOrder = in.readParcelable( TaxDebitOrder.class.getClassLoader() );
        pendingOrder = in.readParcelable( Order.class.getClassLoader() );
        rejectedBillingConfiguration = in.readParcelable( RejectedBillingConfiguration.class.getClassLoader() );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        dest.writeFloat( balance == null ? Float.MAX_VALUE : balance );
        dest.writeString( tagStatus );
        dest.writeParcelable( paymentMethod, flags );
        // Writes each element through its own writeToParcel without a class name. This is why the
        // reader needs the element CREATOR instead of a class loader.
        dest.writeTypedList( billingConfigurationOptions );
        dest.writeParcelable( lastOrder, flags );
        dest.writeParcelable( pendingOrder, flags );
        dest.writeParcelable( rejectedBillingConfiguration, flags );
    }

    public Float getBalance() {
        return balance;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public List<ZalreLorBillingOptions> getBillingConfigurationOptions() {
        return billingConfigurationOptions;
    }

    public TaxDebitOrder getLastOrder() {
        return lastOrder;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public Order getPendingOrder() {
        return pendingOrder;
    }

    public RejectedBillingConfiguration getRejectedBillingConfiguration() {
        return rejectedBillingConfiguration;
    }

    public String getTagStatus() {
        return tagStatus;
    }

    /**
     * Only tag status, payment method and pending order can be changed after reading. The other
     * fields keep their parcel values.
     */
    public void setTagStatus( final String tagStatus ) {
        this.tagStatus = tagStatus;
    }

    public void setPaymentMethod( final PaymentMethod paymentMethod ) {
        this.paymentMethod = paymentMethod;
    }

    public void setPendingOrder( final Order pendingOrder ) {
        this.pendingOrder = pendingOrder;
    }

}
