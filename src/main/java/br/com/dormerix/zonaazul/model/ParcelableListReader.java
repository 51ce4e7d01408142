/*
 * Builds one item from the parcel with the given creator and appends it to the list. It returns
 * the running count plus the caller-supplied size, not the bytes actually read.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class ParcelableListReader {

    public static int readParcelableIntoList(Parcelable.Creator creator, Parcel in, ArrayList list, int bytesReaded, int size) {
        Object item = creator.createFromParcel(in);

        list.add(item);
        bytesReaded += size;

        return bytesReaded;
    }

}
