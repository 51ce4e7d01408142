/*
 * Holds a status string and an activation time kept as a String, and moves them between components
 * as a Parcelable. Both fields are read and written in the same order.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZalreLorActivateStatus implements Parcelable {
    public static final Creator<ZalreLorActivateStatus> CREATOR = new Creator<ZalreLorActivateStatus>() {
        @Override
        public ZalreLorActivateStatus createFromParcel( final Parcel in ) {
            return new ZalreLorActivateStatus( in );
        }

        @Override
        public ZalreLorActivateStatus[] newArray( final int size ) {
            return new ZalreLorActivateStatus[size];
        }
    };

    private String status;
    private String activatedAt;

    /**
     * The only constructor. readString returns null where writeString wrote null, so either field
     * may be null.
     */
    public ZalreLorActivateStatus( final Parcel in ) {
        status = in.readString();
        activatedAt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // The order, status first and then activatedAt, must match the reads in the Parcel
        // constructor.
        dest.writeString( status );
        dest.writeString( activatedAt );
    }

    public String getActivatedAt() {
        return activatedAt;
    }

    public String getStatus() {
        return status;
    }

}
