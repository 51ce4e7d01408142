/*
 * Read-only Parcelable for an insurance vendor: its name and an image map, read and written in
 * that order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class InsuranceVendor implements Parcelable {

    private String name;

    private Map<String, String> image;

    public InsuranceVendor(Parcel in) {
        name = in.readString();
        // readHashMap returns a HashMap built with this class's loader, or null when a null map
        // was written, so image may be null.
        image = in.readHashMap(InsuranceVendor.class.getClassLoader());
    }

    public static final Creator<InsuranceVendor> CREATOR = new Creator<InsuranceVendor>() {
        @Override
        public InsuranceVendor createFromParcel(Parcel in) {
            return new InsuranceVendor(in);
        }

        @Override
        public InsuranceVendor[] newArray(int size) {
            return new InsuranceVendor[size];
        }
    };

    public Map<String, String> getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeMap(image);
    }
}
