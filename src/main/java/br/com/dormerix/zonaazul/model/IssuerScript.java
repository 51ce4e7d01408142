/*
 * Carries a pattern string, a script string and an arrived-at-target flag between Android
 * components. Instances are built only from a Parcel, so every value comes from an earlier
 * writeToParcel call, and the constructor reads in the order that method writes.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IssuerScript implements Parcelable{

    private String pattern;
    private String script;
    private boolean arrivedAtTarget;

    public IssuerScript(Parcel in) {
        pattern = in.readString();
        script = in.readString();
        // The boolean travels as an int: writeToParcel stores 1 for true and 0 for false, and any
        // value other than 1 reads back as false.
        arrivedAtTarget = in.readInt() == 1;
    }

    public String getPattern() {
        return pattern;
    }

    public String getScript() {
        return script;
    }

    public boolean isArrivedAtTarget() {
        return arrivedAtTarget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pattern);
        dest.writeString(script);
        dest.writeInt(arrivedAtTarget ? 1 : 0);
    }

    public static final Parcelable.Creator<IssuerScript> CREATOR = new Parcelable.Creator<IssuerScript>() {
        @Override
        public IssuerScript createFromParcel(Parcel source) {
            return new IssuerScript(source);
        }

        @Override
        public IssuerScript[] newArray(int size) {
            return new IssuerScript[size];
        }
    };
}
