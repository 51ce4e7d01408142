/*
 * Carries a billing configuration id, a preferred payment method id and a charge value as a
 * Parcelable. Null ids travel as -1 and a null charge travels as Float.MAX_VALUE. Both sentinels
 * are turned back into null when read.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZalreLorBillingInfo implements Parcelable {
    public static final Creator<ZalreLorBillingInfo> CREATOR = new Creator<ZalreLorBillingInfo>() {
        @Override
        public ZalreLorBillingInfo createFromParcel( final Parcel in ) {
            return new ZalreLorBillingInfo( in );
        }

        @Override
        public ZalreLorBillingInfo[] newArray( final int size ) {
            return new ZalreLorBillingInfo[size];
        }
    };

    private Long billingConfigurationId;
    private Long preferredPaymentMethodId;
    private Float chargeValue;

    public ZalreLorBillingInfo( final Parcel in ) {
        // A null id is written as -1 and read back as null, like preferredPaymentMethodId below.
        final long billingConfigurationId = in.readLong();
        this.billingConfigurationId = billingConfigurationId == -1 ? null : billingConfigurationId;
        final long preferredPaymentMethodId = in.readLong();
        this.preferredPaymentMethodId = preferredPaymentMethodId == -1 ? null : preferredPaymentMethodId;
        // A null charge was written as Float.MAX_VALUE and reads back as null. A charge of 9.9f
        // stays 9.9f.
        final float chargeValue = in.readFloat();
        this.chargeValue = chargeValue == Float.MAX_VALUE ? null : chargeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // A real id of -1 is written the same way as null, so it also comes back as null.
        dest.writeLong( billingConfigurationId == null ? -1 : billingConfigurationId );
        // The ternary is reversed compared with the line above, but it writes the same -1 for
        // null.
        dest.writeLong( preferredPaymentMethodId != null ? preferredPaymentMethodId : -1 );
        // Uses the Float.MAX_VALUE sentinel, matching the check in the Parcel constructor.
        dest.writeFloat( chargeValue == null ? Float.MAX_VALUE : chargeValue );
    }

    /**
     * Getters return the boxed values, which are null whenever the sentinel was read.
     */
    public Long getBillingConfigurationId() {
        return billingConfigurationId;
    }

    public Float getChargeValue() {
        return chargeValue;
    }

    public Long getPreferredPaymentMethodId() {
        return preferredPaymentMethodId;
    }
}
