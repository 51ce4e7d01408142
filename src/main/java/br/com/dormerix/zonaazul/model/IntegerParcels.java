/*
 * Writes an int tag, then the Integer's value; a null Integer throws when unboxed.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;

public abstract class IntegerParcels {

    public static void writeIntegerField(Parcel dest, int value, Integer integer) {
        dest.writeInt(value);
        dest.writeInt(integer);
    }

}
