/*
 * Holds a redemption result: code, discount, total, display strings, an optional Message and two
 * maps from string keys to further Redeem objects, so Redeems can nest inside each other.
 * writeToParcel and the Parcel constructor handle the fields in the same order. Total uses -1f for
 * null, and the maps go through writeMap and readHashMap with Redeem's class loader so nested
 * Redeem values can be rebuilt.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Redeem implements Parcelable {
    public static final Creator<Redeem> CREATOR = new Creator<Redeem>() {
        @Override
        public Redeem createFromParcel(Parcel in) {
            return new Redeem(in);
        }

        @Override
        public Redeem[] newArray(int size) {
            return new Redeem[size];
        }
    };
    private String code;
    private String discount;
    private Float total;
    private String color;
    private String notes;
    private String banner;
    /**
     * Each value is itself a Redeem, parcelled recursively inside the map.
     */
    private Map<String, Redeem> cardTypes;
    private Map<String, Redeem> processors;
    private Message message;

    public Redeem() { }

    public String getBanner() {
        return banner;
    }

    public Map<String, Redeem> getCardTypes() {
        return cardTypes;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public String getDiscount() {
        return discount;
    }

    public Message getMessage() {
        return message;
    }

    public String getNotes() {
        return notes;
    }

    public Map<String, Redeem> getProcessors() {
        return processors;
    }

    public Float getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(discount);
        // -1f marks a null total and the constructor turns it back into null.
        dest.writeFloat(total == null ? -1f : total);
        dest.writeString(color);
        dest.writeString(notes);
        dest.writeString(banner);
        dest.writeMap(cardTypes);
        dest.writeMap(processors);
        dest.writeParcelable(message, flags);
    }

    public Redeem(Parcel in) {
        code = in.readString();
        discount = in.readString();
        total = in.readFloat();
        if (total == -1f) {
            total = null;
        }
        color = in.readString();
        notes = in.readString();
        banner = in.readString();
        // readHashMap rebuilds the values with the given loader; a null map written by writeMap
        // reads back as null.
        cardTypes = in.readHashMap(Redeem.class.getClassLoader());
        processors = in.readHashMap(Redeem.class.getClassLoader());
        message = in.readParcelable(Message.class.getClassLoader());
    }
}
