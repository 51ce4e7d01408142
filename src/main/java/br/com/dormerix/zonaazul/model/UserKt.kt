/*
 * Reads and writes nullable Realm lists on a Parcel in one layout: an int flag, 0 for null and 1
 * otherwise, then, if present, the size and each element in order, so each reader must pair with
 * its matching writer.
 */
@file:JvmName("UserKt")

package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmModel

fun <T> Parcel.readRealmList(clazz: Class<T>): RealmList<T>?
        where T : Parcelable, T : RealmModel =
    if (readInt() > 0) {
        RealmList<T>().also {
            // The range bound reads the size once, right after the flag; a null list and an empty
            // list stay distinct.
            for (i in 0 until readInt()) {
                it.add(readParcelable(clazz.classLoader))
            }
        }
    } else {
        null
    }

fun Parcel.readStringRealmList(): RealmList<String>? =
    if (readInt() > 0) {
        RealmList<String>().also {
            for (i in 0 until readInt()) {
                it.add(readString())
            }
        }
    } else {
        null
    }

fun <T> Parcel.writeRealmList(value: RealmList<T>?, clazz: Class<T>)
        where T : Parcelable, T : RealmModel {
    writeInt(if (value == null) 0 else 1)
    value?.let {
        writeInt(it.size)
        it.forEach { v ->
            writeParcelable(v, 0)
        }
    }
}

fun Parcel.writeStringRealmList(value: RealmList<String>?) {
    writeInt(if (value == null) 0 else 1)
    value?.let {
        writeInt(it.size)
        it.forEach { v ->
            writeString(v)
        }
    }
}
