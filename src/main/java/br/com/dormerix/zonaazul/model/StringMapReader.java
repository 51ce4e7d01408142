/*
 * Reads one string from the parcel and stores it under key. A duplicate key replaces the value but
 * keeps its first insertion position. It returns the running count plus size.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;

import java.util.LinkedHashMap;

public abstract class StringMapReader {

    public static int readStringIntoMap(Parcel in, LinkedHashMap params, String key, int bytesReaded, int size) {
        String value = in.readString();

        params.put(key, value);
        bytesReaded += size;

        return bytesReaded;
    }

}
