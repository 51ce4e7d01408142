/*
 * Writes an int tag, then the Boolean as 1 or 0; a null Boolean throws when unboxed.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;

public abstract class BooleanParcels {

    public static void writeBooleanField(Parcel dest, int value, Boolean booleanValue) {
        dest.writeInt(value);
        dest.writeInt(booleanValue ? 1 : 0);
    }

}
