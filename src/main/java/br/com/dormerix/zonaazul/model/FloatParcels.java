/*
 * Writes an int offset, then the float value; a null Float throws when unboxed.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;

public abstract class FloatParcels {

    public static void writeFloatField(Parcel dest, int offset, Float value) {
        dest.writeInt(offset);
        dest.writeFloat(value);
    }

}
