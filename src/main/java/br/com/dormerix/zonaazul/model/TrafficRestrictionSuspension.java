/*
 * Carries a date and description pair between Android components as a Parcelable. The only
 * constructor rebuilds it from a Parcel, so instances come from CREATOR or a direct Parcel read.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficRestrictionSuspension implements Parcelable {
    public static final Creator<TrafficRestrictionSuspension> CREATOR =
        new Creator<TrafficRestrictionSuspension>() {
            @Override
            public TrafficRestrictionSuspension createFromParcel(final Parcel in) {
                return new TrafficRestrictionSuspension(in);
            }

            @Override
            public TrafficRestrictionSuspension[] newArray(final int size) {
                return new TrafficRestrictionSuspension[size];
            }
        };
    private String date;
    private String description;

    /**
     * Reads date, then description, the same order writeToParcel writes them; swapping either side
     * would exchange the two values.
     */
    public TrafficRestrictionSuspension(final Parcel in) {
        this.date = in.readString();
        this.description = in.readString();
    }

    public String getDate() {
        return this.date;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.date);
        dest.writeString(this.description);
    }
}
