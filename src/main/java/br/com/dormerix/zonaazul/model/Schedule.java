/*
 * Holds a tri-state includeNow flag and a list of Dates, and parcels the dates as epoch
 * milliseconds.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Schedule implements Parcelable {

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
    Boolean includeNow;
    List<Date> times;

    public Schedule() {}

    public Boolean getIncludeNow() {
        return includeNow;
    }

    public List<Date> getTimes() {
        return times;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(includeNow == null ? -1 : (includeNow ? 1 : 0));
        // The count goes first so the reader can allocate a matching array for readLongArray to
        // fill.
        dest.writeInt(times.size());
        long[] longs = new long[times.size()];
        // getTime gives milliseconds since the epoch, which new Date(long) turns back into the
        // same instant.
        for (int i = 0 ; i < longs.length ; i++) longs[i] = times.get(i).getTime();
        dest.writeLongArray(longs);
    }

    public Schedule(Parcel in) {
        int tmpIncludeNow = in.readInt();
        includeNow = tmpIncludeNow < 0 ? null : tmpIncludeNow > 0;
        int count = in.readInt();
        long[] longs = new long[count];
        // readLongArray fills the preallocated array, whose length must match what writeLongArray
        // stored.
        in.readLongArray(longs);
        // A fresh list is built on every read, so a Schedule read from a parcel has non-null
        // times.
        times = new ArrayList<>();
        for (int i = 0 ; i < count ; i++) times.add(new Date(longs[i]));
    }
}
