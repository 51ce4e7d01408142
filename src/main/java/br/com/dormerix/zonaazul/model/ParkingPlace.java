/*
 * Describes a parking place with a name, an address, a string-keyed image map and three flags, and
 * carries it as a Parcelable. recent is the only field with a setter, and isRecent treats its
 * unset null as false. The Parcel constructor reads the fields in the order writeToParcel writes
 * them, and each flag is sent as 0 or 1, so a null flag arrives as false on the other side.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ParkingPlace implements Parcelable {
    public static final Creator<ParkingPlace> CREATOR = new Creator<ParkingPlace>() {
        @Override
        public ParkingPlace createFromParcel(Parcel in) {
            return new ParkingPlace(in);
        }

        @Override
        public ParkingPlace[] newArray(int size) {
            return new ParkingPlace[size];
        }
    };
    private String id;
    private String name;
    private String address;
    private Map<String, String> image;

    private Boolean recent; // Null quando não setado

    private Boolean geolocationMatch;
    private Boolean ignoreEan13;

    /**
     * Only name and address are set; id, image and all three flags stay null.
     */
    public ParkingPlace(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /**
     * Utilizado semmente para a Classe ser 'Parcelable'
     *
     * @param o
     */
    public ParkingPlace(Parcel o) {
        this.id = o.readString();
        this.name = o.readString();
        this.address = o.readString();
        // The map is read back as a HashMap, with this class's loader used for its entries.
        this.image = o.readHashMap(ParkingPlace.class.getClassLoader());
        // 0 reads as false and any other int as true; since writeToParcel turns null into 0, a
        // place whose setRecent was never called arrives with recent false rather than null.
        this.recent = !(o.readInt() == 0);
        this.geolocationMatch = !(o.readInt() == 0);
        this.ignoreEan13 = !(o.readInt() == 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public Boolean getGeolocationMatch() {
        return geolocationMatch;
    }

    public String getId() {
        return id;
    }

    public Boolean getIgnoreEan13() {
        return ignoreEan13;
    }

    public Map<String, String> getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * A null recent maps to false, so callers get a primitive and no unboxing exception.
     */
    public boolean isRecent() {
        return recent != null ? recent : false;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeMap(this.image);
        // null and false are both written as 0, so each three-state Boolean is reduced to two
        // values.
        dest.writeInt(this.recent != null && this.recent ? 1 : 0);
        dest.writeInt(this.geolocationMatch != null && this.geolocationMatch ? 1 : 0);
        dest.writeInt(this.ignoreEan13 != null && this.ignoreEan13 ? 1 : 0);
    }
}
