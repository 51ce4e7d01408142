/*
 * Snapshot of a valet request for display, holding a title, message, icon map, remaining minutes,
 * availability, progress and a status enum, and passed between Android components as a Parcelable.
 * Values are set once by either constructor and only read afterwards. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Map;

public class ValetInfo implements Parcelable {
    public static final Creator<ValetInfo> CREATOR = new Creator<ValetInfo>() {
        @Override
        public ValetInfo createFromParcel(final Parcel in) {
            return new ValetInfo(in);
        }

        @Override
        public ValetInfo[] newArray(final int size) {
            return new ValetInfo[size];
        }
    };
    private Map<String, String> icon;
    private String title;
    private String message;
    /**
     * Boxed so it can be absent; the Parcel format encodes that absence as -1.
     */
    private Long minutesLeft;
    private String availableUntil;
    private ValetRequestStatus status;
    private Double progress;
    private Boolean showProgress;

    public ValetInfo(final Map<String, String> icon, final String title, final String message, final Long minutesLeft, final String availableUntil, final ValetRequestStatus status, final Double progress, final Boolean showProgress) {
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.minutesLeft = minutesLeft;
        this.availableUntil = availableUntil;
        this.status = status;
        this.progress = progress;
        this.showProgress = showProgress;
    }

    public String getAvailableUntil() {
        return this.availableUntil;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, String> getIcon() {
        return this.icon;
    }

    public String getMessage() {
        return this.message;
    }

    public Long getMinutesLeft() {
        return this.minutesLeft;
    }

    public Double getProgress() {
        return this.progress;
    }

    public Boolean getShowProgress() {
        return this.showProgress;
    }

    public ValetRequestStatus getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void writeToParcel(final @NonNull Parcel dest, final int flags) {
        dest.writeMap(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.message);
        // Null maps to the -1 sentinel, which the Parcel constructor turns back into null, so a
        // real value of -1 also comes back as null.
        dest.writeLong(this.minutesLeft == null ? -1 : this.minutesLeft);
        dest.writeString(this.availableUntil);
        // Status travels as its ordinal, for example PENDING as 3, so reordering or inserting enum
        // constants changes how existing parcels decode.
        dest.writeInt(this.status.ordinal());
        dest.writeDouble(this.progress);
        // The Boolean is flattened to 1 or 0; reading compares with 1, so any other int decodes as
        // false.
        dest.writeInt(this.showProgress ? 1 : 0);
    }

    public ValetInfo(final Parcel in) {
        this.icon = in.readHashMap(Coupon.class.getClassLoader());
        this.title = in.readString();
        this.message = in.readString();
        long minutesLeft = in.readLong();
        this.minutesLeft = minutesLeft == -1 ? null : minutesLeft;
        this.availableUntil = in.readString();
        // The stored ordinal indexes values(); an int outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        this.status = ValetRequestStatus.values()[in.readInt()];
        this.progress = in.readDouble();
        this.showProgress = in.readInt() == 1;
    }

    public enum ValetRequestStatus {
        REQUESTED, FINISHED, ERROR, PENDING,
    }
}
