/*
 * Represents a selectable location with an id, name, description, selection flag and a list of
 * ZoneType entries, and parcels them field by field in a fixed order. The selection flag is a
 * nullable Boolean written as -1, 0 or 1. The zone list travels as a typed list rebuilt through
 * ZoneType.CREATOR.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrepareLocation  implements Parcelable {

    public static final Creator<PrepareLocation> CREATOR = new Creator<PrepareLocation>() {
        @Override
        public PrepareLocation createFromParcel(Parcel in) {
            return new PrepareLocation(in);
        }

        @Override
        public PrepareLocation[] newArray(int size) {
            return new PrepareLocation[size];
        }
    };
    private String id;
    private String name;
    private String description;
    private Boolean selected;
    private List<ZoneType> zoneTypes;

    public PrepareLocation(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        int tmpSelected = in.readInt();
        selected = tmpSelected < 0 ? null : tmpSelected > 0;
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        zoneTypes = in.createTypedArrayList(ZoneType.CREATOR);
    }

    public String getDescription() { return description; }

    public String getId() { return id; }

    public String getName() { return name; }

    public Boolean getSelected() {
        // Collapses null to false for callers, although the parcel keeps null distinct from false.
        return selected != null && selected;
    }

    public List<ZoneType> getZoneTypes() { return zoneTypes; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(selected == null ? -1 : (selected ? 1 : 0));
        dest.writeTypedList(zoneTypes);
    }
}
