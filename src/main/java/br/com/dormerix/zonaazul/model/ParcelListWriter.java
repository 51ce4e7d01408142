package br.com.dormerix.zonaazul.model;

import android.os.Parcel;

import java.util.Collection;
import java.util.Iterator;

public abstract class ParcelListWriter {

    /**
     * Writes the presence flag, then the list size, and returns the list's iterator so the caller
     * writes each element after them; readers take the flag, then the size, then the elements.
     */
    public static <T> Iterator<T> writeListField(Parcel dest, int flag, Collection<T> list) {
        dest.writeInt(flag);
        dest.writeInt(list.size());
        return list.iterator();
    }

}
