/*
 * Pairs an id with a charge value and parcels both, using sentinel values in place of null.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RejectedBillingConfiguration implements Parcelable {
    public static final Creator<RejectedBillingConfiguration> CREATOR = new Creator<RejectedBillingConfiguration>() {
        @Override
        public RejectedBillingConfiguration createFromParcel(Parcel in) {
            return new RejectedBillingConfiguration(in);
        }

        @Override
        public RejectedBillingConfiguration[] newArray(int size) {
            return new RejectedBillingConfiguration[size];
        }
    };
    private Long id;
    private Float chargeValue;

    public RejectedBillingConfiguration(Long id, Float chargeValue) {
        this.id = id;
        this.chargeValue = chargeValue;
    }

    public Float getChargeValue() {
        return chargeValue;
    }

    public Long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as -1 and a null chargeValue as Float.MAX_VALUE; the Parcel
        // constructor maps both sentinels back to null.
        dest.writeLong(id == null ? -1 : id);
        dest.writeFloat(chargeValue == null ? Float.MAX_VALUE : chargeValue);
    }

    public RejectedBillingConfiguration(Parcel in) {
        long readId = in.readLong();
        // For example readId -1 becomes null while 42 becomes the Long 42.
        id = readId == -1 ? null : readId;
        float readChargeValue = in.readFloat();
        // Float.MAX_VALUE is compared exactly because it is written and read back unchanged.
        chargeValue = readChargeValue == Float.MAX_VALUE ? null : readChargeValue;
    }
}
