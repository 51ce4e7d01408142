/*
 * Realm-persisted record holding a processor's name and image URL that can also be passed as a
 * Parcel.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class Processor extends RealmObject implements Parcelable {

    public static final Creator<Processor> CREATOR = new Creator<Processor>() {
        @Override
        public Processor createFromParcel(Parcel in) {
            return new Processor(in);
        }

        @Override
        public Processor[] newArray(int size) {
            return new Processor[size];
        }
    };

    String imageUrl;
    String name;

    /**
     * Realm needs a public no-argument constructor to create its managed instances.
     */
    public Processor() {}

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads name before imageUrl to match writeToParcel; changing either order alone would swap
     * the two values.
     */
    public Processor(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
    }
}
