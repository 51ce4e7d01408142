/*
 * Mutable description of a chosen vehicle model that can be rendered as a compact brace-wrapped
 * string and sent through a Parcel. Strings are written directly. Each nullable number or boolean
 * sits behind a leading int marker, where 0 means null. createFromParcel reads the fields back in
 * exactly the written order.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.IntegerParcels

class VehicleModelValue(
        var text: String? = null,
        var manufactureYear: Int? = null,
        var idFipe: String? = null,
        var modelYear: Int? = null,
        var idOrigin: Int? = null,
        var isNew: Boolean? = null,
        var origin: String? = null,
        var model: String? = null,
        var version: String? = null,
        var imageUrl: String? = null
) : Parcelable {

    override fun toString(): String {
        // Lists only the non-null fields, quoting strings but not numbers or booleans. Example:
        // text "A" and idOrigin 3 give {text:"A",idOrigin:3}.
        return with(StringBuilder("{")) {
            if (text != null) append("text:\"$text\",")
            if (manufactureYear != null) append("manufactureYear:$manufactureYear,")
            if (idFipe != null) append("idFipe:\"$idFipe\",")
            if (modelYear != null) append("modelYear:$modelYear,")
            if (idOrigin != null) append("idOrigin:$idOrigin,")
            if (isNew != null) append("isNew:$isNew,")
            if (origin != null) append("origin:\"$origin\",")
            if (model != null) append("model:\"$model\",")
            if (version != null) append("version:\"$version\",")
            // Every append ends with a comma, so the last one is trimmed. If every field is null
            // the builder stays "{" and the result is "{}".
            if (endsWith(",")) setLength(length - 1)
            append("}").toString()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // A null value is written as a single 0 with no value slot after it.
        if (manufactureYear == null) dest.writeInt(0) else IntegerParcels.writeIntegerField(dest, 1, manufactureYear)
        dest.writeString(idFipe)
        if (modelYear == null) dest.writeInt(0) else IntegerParcels.writeIntegerField(dest, 1, modelYear)
        if (idOrigin == null) dest.writeInt(0) else IntegerParcels.writeIntegerField(dest, 1, idOrigin)
        if (isNew == null) dest.writeInt(0) else BooleanParcels.writeBooleanField(dest, 1, isNew)
        dest.writeString(origin)
        dest.writeString(model)
        dest.writeString(version)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModelValue> = object : Parcelable.Creator<VehicleModelValue> {
            override fun createFromParcel(source: Parcel): VehicleModelValue =
                    VehicleModelValue(
                            source.readString(),
                            if (source.readInt() == 0) null else source.readInt(),
                            source.readString(),
                            if (source.readInt() == 0) null else source.readInt(),
                            if (source.readInt() == 0) null else source.readInt(),
                            if (source.readInt() == 0) null else source.readInt() != 0,
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString())

            override fun newArray(size: Int): Array<VehicleModelValue?> = arrayOfNulls(size)
        }
    }
}
