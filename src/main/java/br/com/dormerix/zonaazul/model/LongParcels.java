/*
 * Writes an int tag, then a long; a null Long throws when unboxed.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;

public abstract class LongParcels {

    public static void writeLongField(Parcel dest, int value, Long aLong) {
        dest.writeInt(value);
        dest.writeLong(aLong);
    }

}
