package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import io.realm.RealmObject
import kotlinx.parcelize.Parcelize

/**
 * An image given once per theme. The API sends "dark" and "light" image objects; the Gson
 * flattening (JsonFieldFlattenFactory) turns them into their URLs.
 */
@Parcelize
open class InterfaceStyleImage(
    var darkUrl: String? = null,
    var lightUrl: String? = null
) : RealmObject(), Parcelable
