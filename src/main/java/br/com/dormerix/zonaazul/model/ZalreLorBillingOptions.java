/*
 * Billing option carrying a charge value, an optional id, a minimum balance, fee, tag price and a
 * tri-state selection. It is passed as a Parcelable and identified by its charge value through the
 * Comparable type it implements. Both value constructors zero minBalance, fee and tagPrice and
 * mark the option unselected; only the Parcel constructor restores other values.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZalreLorBillingOptions implements Parcelable, Comparable {

    public static final Creator<ZalreLorBillingOptions> CREATOR = new Creator<ZalreLorBillingOptions>() {
        @Override
        public ZalreLorBillingOptions createFromParcel(final Parcel in) {
            return new ZalreLorBillingOptions(in);
        }

        @Override
        public ZalreLorBillingOptions[] newArray(final int size) {
            return new ZalreLorBillingOptions[size];
        }
    };

    private Long id;
    private Float minBalance;
    private Float chargeValue;
    private Float fee;
    private String feeDescription;
    private Float tagPrice;
    private Boolean selected;

    /**
     * fee and tagPrice copy minBalance in turn, so all three start at 0; id stays null.
     */
    public ZalreLorBillingOptions(final Float chargeValue) {
        this.id = null;
        this.minBalance = 0f;
        this.chargeValue = chargeValue;
        this.fee = this.minBalance;
        this.feeDescription = null;
        this.tagPrice = this.fee;
        this.selected = false;
    }

    public Float getChargeValue() {
        return this.chargeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Float getFee() {
        return this.fee;
    }

    public String getFeeDescription() {
        return this.feeDescription;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * The identifier is the charge value's text, for example 10.5f gives "10.5", so options with
     * equal charge values share an identifier.
     */
    @Override
    public String getIdentifier() {
        return String.valueOf(this.chargeValue);
    }

    public Float getMinBalance() {
        return this.minBalance;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    public Float getTagPrice() {
        return this.tagPrice;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null id is written as Long.MAX_VALUE, which the Parcel constructor maps back to null.
        dest.writeLong(this.id == null ? Long.MAX_VALUE : this.id);
        dest.writeFloat(this.minBalance);
        dest.writeFloat(this.chargeValue);
        dest.writeFloat(this.fee);
        dest.writeString(this.feeDescription);
        dest.writeFloat(this.tagPrice);
        // Three states in one int: -1 for null, 1 for true and 0 for false.
        dest.writeInt(this.selected == null ? -1 : (this.selected ? 1 : 0));
    }

    public ZalreLorBillingOptions(final Float chargeValue, final Long id) {
        this.id = id;
        this.minBalance = 0f;
        this.chargeValue = chargeValue;
        this.fee = this.minBalance;
        this.feeDescription = null;
        this.tagPrice = this.fee;
        this.selected = false;
    }

    public ZalreLorBillingOptions(final Parcel in) {
        long id = in.readLong();
        this.id = id == Long.MAX_VALUE ? null : id;
        this.minBalance = in.readFloat();
        this.chargeValue = in.readFloat();
        this.fee = in.readFloat();
        this.feeDescription = in.readString();
        this.tagPrice = in.readFloat();
        int selected = in.readInt();
        // Any negative int decodes as null and any positive one as true, so only 0 gives false.
        this.selected = selected < 0 ? null : selected > 0;
    }
}
