/*
 * Describes one toll point (name, administrator, uf, roadway, fare, km and location) and passes it
 * between components as a Parcelable. Reads and writes must keep the same field order. A null fare
 * is written as Float.MAX_VALUE rather than -1 and is mapped back to null when read.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Toll implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which is the only constructor.
     */
    public static final Creator<Toll> CREATOR = new Creator<Toll>() {
        @Override
        public Toll createFromParcel(final Parcel in) {
            return new Toll(in);
        }

        @Override
        public Toll[] newArray(final int size) {
            return new Toll[size];
        }
    };

    private String name;
    private String administrator;
    private String uf;
    private String roadwayName;
    private Float fare;
    /**
     * The km value is kept as a String, so no numeric parsing happens here.
     */
    private String km;
    private Location location;

    public Toll(final Parcel in) {
        name = in.readString();
        administrator = in.readString();
        uf = in.readString();
        roadwayName = in.readString();
        final float fare = in.readFloat();
        // A null fare is written as Float.MAX_VALUE and comes back as null. A fare of 4.5f comes
        // back as 4.5f. A real fare equal to Float.MAX_VALUE would also read as null.
        this.fare = fare == Float.MAX_VALUE ? null : fare;
        km = in.readString();
        // Null when the writer passed a null location.
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public String getAdministrator() {
        return administrator;
    }

    public Float getFare() {
        return fare;
    }

    public String getKm() {
        return km;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getRoadwayName() {
        return roadwayName;
    }

    public String getUf() {
        return uf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeString(administrator);
        dest.writeString(uf);
        dest.writeString(roadwayName);
        // Uses the same Float.MAX_VALUE sentinel that the Parcel constructor checks for.
        dest.writeFloat(fare == null ? Float.MAX_VALUE : fare);
        dest.writeString(km);
        dest.writeParcelable(location, flags);
    }

}
