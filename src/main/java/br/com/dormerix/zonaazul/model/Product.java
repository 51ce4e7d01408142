/*
 * Describes a purchasable product: an id, counts and values, an optional Bonus, a Redeem, a
 * preferred PaymentMethod and a description, and parcels all of it. Nullable numeric wrappers are
 * flattened to primitives with -1 standing for null, and the Parcel constructor turns -1 back into
 * null, so write and read order must stay aligned. Nested objects go through writeParcelable and
 * readParcelable with their own class loaders. The nested Bonus class holds three strings and
 * parcels them in order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

    private long id;
    private Integer cads;
    private Float cadValue;
    private Float total;
    private Bonus bonus;
    private Redeem redeem;
    private PaymentMethod preferredPaymentMethod;
    private String description;

    /**
     * Only total and description are set; id stays 0 and every other field stays null.
     */
    public Product(Float total, String description) {
        this.total = total;
        this.description = description;
    }

    public Bonus getBonus() { return bonus;}

    public Float getCadValue() { return cadValue; }

    public Integer getCads() { return cads; }

    public String getDescription() { return description; }

    public long getId() { return id; }

    public PaymentMethod getPreferredPaymentMethod() { return preferredPaymentMethod; }

    public Redeem getRedeem() { return redeem; }

    public Float getTotal() { return total; }

    public void setCads(Integer cads) {
        this.cads = cads;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // -1 is the null marker for cads, cadValue and total; for example a null total is written
        // as -1f and read back as null.
        dest.writeInt(cads == null ? -1 : cads);
        dest.writeFloat(cadValue == null ? -1f : cadValue);
        dest.writeFloat(total == null ? -1f : total);
        dest.writeParcelable(bonus, flags);
        dest.writeParcelable(redeem, flags);
        dest.writeParcelable(preferredPaymentMethod, flags);
        dest.writeString(description);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public Product(Parcel in) {
        id = in.readLong();
        // The int from readInt is boxed into cads first, then compared with -1 to restore null.
        cads = in.readInt();
        if (cads == -1) {
            cads = null;
        }
        cadValue = in.readFloat();
        // The exact float comparison holds because -1f is written and read back unchanged.
        if (cadValue == -1f) {
            cadValue = null;
        }
        total = in.readFloat();
        if (total == -1f) {
            total = null;
        }
        // Each nested object is read in the same order it was written, with its own class loader
        // so its CREATOR is found.
        bonus = in.readParcelable(Bonus.class.getClassLoader());
        redeem = in.readParcelable(Redeem.class.getClassLoader());
        preferredPaymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        description = in.readString();
    }

    /**
     * Three strings parcelled in bonus, description, note order, which its Parcel constructor
     * reads back in the same order.
     */
    public static class Bonus implements Parcelable {

        String bonus;
        String description;
        String note;

        public Bonus(Parcel in) {
            bonus = in.readString();
            description = in.readString();
            note = in.readString();
        }

        public String getBonus() {
            return bonus;
        }

        public String getDescription() {
            return description;
        }

        public String getNote() {
            return note;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bonus);
            dest.writeString(description);
            dest.writeString(note);
        }

        public static final Creator<Bonus> CREATOR = new Creator<Bonus>() {
            @Override
            public Bonus createFromParcel(Parcel in) {
                return new Bonus(in);
            }

            @Override
            public Bonus[] newArray(int size) {
                return new Bonus[size];
            }
        };
    }
}
