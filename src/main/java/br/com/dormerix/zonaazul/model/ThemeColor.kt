package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import kotlinx.parcelize.Parcelize

/**
 * Kept open with defaults because Realm subclasses model classes and needs a no-argument
 * constructor.
 */
@Parcelize
open class ThemeColor(
    var dark: String? = null,
    var light: String? = null
) : RealmObject(), Parcelable {

    // Does not read from the parcel; the colors stay empty.
    constructor(parcel: Parcel) : this()

}
