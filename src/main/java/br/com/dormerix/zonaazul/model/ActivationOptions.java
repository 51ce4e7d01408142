/*
 * Bundles zone types, extension options, locations, a schedule, a banner, micro insurance, a
 * warning and a heat-map flag, and moves them as a Parcel. Lists are written with writeTypedList
 * and rebuilt with createTypedArrayList using each element type's CREATOR. Single objects go
 * through writeParcelable and readParcelable. The Parcel constructor must read in the same order
 * that writeToParcel writes.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActivationOptions implements Parcelable {

    private List<ZoneType> zoneTypes;
    private String warning;
    private Schedule schedule;
    private List<Extend> options;
    private List<PrepareLocation> locations;
    private Banner banner;
    private MicroInsurance microInsurance;
    private Boolean supportsHeatMap;

    /**
     * Each list is rebuilt from its element type's CREATOR. supportsHeatMap is true only when 1
     * was written.
     */
    public ActivationOptions(Parcel in) {
        zoneTypes = in.createTypedArrayList(ZoneType.CREATOR);
        warning = in.readString();
        schedule = in.readParcelable(Schedule.class.getClassLoader());
        options = in.createTypedArrayList(Extend.CREATOR);
        locations = in.createTypedArrayList(PrepareLocation.CREATOR);
        banner = in.readParcelable(Banner.class.getClassLoader());
        microInsurance = in.readParcelable(MicroInsurance.class.getClassLoader());
        supportsHeatMap = in.readInt() == 1;
    }

    public Banner getBanner() {
        return banner;
    }

    public List<PrepareLocation> getLocations() {
        return locations;
    }

    public MicroInsurance getMicroInsurance() {
        return microInsurance;
    }

    public List<Extend> getOptions() {
        return options;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public Boolean getSupportsHeatMap() {
        return supportsHeatMap;
    }

    public String getWarning() {
        return warning;
    }

    public List<ZoneType> getZoneTypes() {
        return zoneTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are written between the single values, so the list positions must match
        // createTypedArrayList calls in the constructor one for one.
        dest.writeTypedList(zoneTypes);
        dest.writeString(warning);
        dest.writeParcelable(schedule, flags);
        dest.writeTypedList(options);
        dest.writeTypedList(locations);
        dest.writeParcelable(banner, flags);
        dest.writeParcelable(microInsurance, flags);
        // supportsHeatMap is unboxed here, so it must be non-null when the object is written.
        dest.writeInt(supportsHeatMap ? 1 : 0);
    }

    public static final Parcelable.Creator<ActivationOptions> CREATOR = new Parcelable.Creator<ActivationOptions>() {
        @Override
        public ActivationOptions createFromParcel(Parcel source) {
            return new ActivationOptions(source);
        }

        @Override
        public ActivationOptions[] newArray(int size) {
            return new ActivationOptions[size];
        }
    };
}
