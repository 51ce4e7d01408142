/*
 * Parcelable group of featured offers: a description plus a list of InsuranceOffer items.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InsuranceOfferFeatured implements Parcelable {

    private String description;

    /**
     * items has package access, unlike description, so classes in this package can read or replace
     * the list directly.
     */
    List<InsuranceOffer> items;

    public static final Creator<InsuranceOfferFeatured> CREATOR = new Creator<InsuranceOfferFeatured>() {
        @Override
        public InsuranceOfferFeatured createFromParcel(Parcel in) {
            return new InsuranceOfferFeatured(in);
        }

        @Override
        public InsuranceOfferFeatured[] newArray(int size) {
            return new InsuranceOfferFeatured[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public List<InsuranceOffer> getItems() {
        return items;
    }

    public InsuranceOfferFeatured(Parcel in) {
        description = in.readString();
        // createTypedArrayList rebuilds each item through InsuranceOffer.CREATOR, pairing with
        // writeTypedList below; a list written as null comes back as null.
        items = in.createTypedArrayList(InsuranceOffer.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeTypedList(items);
    }
}
