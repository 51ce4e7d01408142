/*
 * Holds one address lookup result as public mutable fields: a place id, full, street and location
 * text, city, state, country and a current-location flag. The text parts are CharSequence, so they
 * can carry styling, and they cross the Parcel through TextUtils rather than writeString.
 * writeToParcel and the Parcel constructor share one field order that must stay in step.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AddressSearchResult implements Parcelable {

    public String placeId;
    public CharSequence fullAddress;
    public CharSequence addressStreet;
    public CharSequence addressLocation;
    public String city;
    public String state;
    public String country;
    /**
     * Not set by the main constructor; a result stays false until setCurrentLocation changes it.
     */
    public boolean isCurrentLocation = false;

    /**
     * Builds a result from address parts that have already been split apart; isCurrentLocation
     * keeps its false default.
     */
    public AddressSearchResult(String placeId, CharSequence fullAddress, CharSequence addressStreet, CharSequence addressLocation, String city, String state, String country) {
        this.placeId = placeId;
        this.fullAddress = fullAddress;
        this.addressStreet = addressStreet;
        this.addressLocation = addressLocation;
        this.city = city;
        this.state = state;
        this.country = country;
    }

    public CharSequence getAddressLocation() {
        return addressLocation;
    }

    public CharSequence getAddressStreet() {
        return addressStreet;
    }

    public String getCity() {
        return city;
    }

    public CharSequence getFullAddress() {
        return fullAddress;
    }

    public String getState() {
        return state;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurrentLocation(boolean currentLocation) {
        isCurrentLocation = currentLocation;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        // TextUtils writes each CharSequence with a kind marker, so CHAR_SEQUENCE_CREATOR can
        // rebuild plain text or spanned text with its parcelable spans.
        TextUtils.writeToParcel(fullAddress, dest, flags);
        TextUtils.writeToParcel(addressStreet, dest, flags);
        TextUtils.writeToParcel(addressLocation, dest, flags);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeInt(isCurrentLocation ? 1 : 0);
    }

    /**
     * Reads in the order writeToParcel writes. The three CharSequence fields must be read with
     * CHAR_SEQUENCE_CREATOR to match the TextUtils format used when writing.
     */
    public AddressSearchResult(Parcel in) {
        placeId = in.readString();
        fullAddress = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        addressStreet = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        addressLocation = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        city = in.readString();
        state = in.readString();
        country = in.readString();
        isCurrentLocation = in.readInt() == 1;
    }

    /**
     * Lets Android rebuild a result from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<AddressSearchResult> CREATOR = new Parcelable.Creator<AddressSearchResult>() {
        public AddressSearchResult createFromParcel(Parcel in) {
        return new AddressSearchResult(in);
    }

    public AddressSearchResult[] newArray(int size) {
        return new AddressSearchResult[size];
    }
};

}
