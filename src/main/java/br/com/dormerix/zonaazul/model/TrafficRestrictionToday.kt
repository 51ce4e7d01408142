/*
 * Models a traffic restriction that is stored through Realm and passed between Android components
 * as a Parcelable. Realm persists status, description and createdAt, while polygon is left out of
 * storage and travels only inside the parcel. writeToParcel and CREATOR.createFromParcel must use
 * the same field order. createdAt is not written to the parcel, so a restored copy has a null
 * createdAt.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.util.ArrayList
import java.util.Date

open class TrafficRestrictionToday() : RealmObject(), Parcelable {

    var status: String? = null
    var description: String? = null
    var createdAt: Date? = null
        /**
         * Only the secondary constructor that takes a Date sets this.
         */
        private set

    @Ignore
    var polygon: List<List<Float>>? = null

    constructor(status: String?, description: String?, polygon: List<List<Float>>?) : this() {
        this.status = status
        this.description = description
        this.polygon = polygon
    }

    constructor(status: String?, description: String?, createdAt: Date?) : this() {
        this.status = status
        this.description = description
        this.createdAt = createdAt
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(description)
        // The mutable property is copied to a local so it can be smart-cast to non-null.
        val polygon = polygon
        // A leading 0 or 1 flag marks a null polygon; for [[1.0, 2.0]] the parcel receives 1, 1,
        // 2, 1.0, 2.0.
        if (polygon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(polygon.size)
            for (point in polygon) {
                dest.writeInt(point.size)
                for (value in point) {
                    dest.writeFloat(value)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TrafficRestrictionToday> {
        override fun createFromParcel(parcel: Parcel): TrafficRestrictionToday {
            val status = parcel.readString()
            val description = parcel.readString()
            // Reads back the flag, the outer count and each point's count in the order
            // writeToParcel wrote them.
            val polygon = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<List<Float>>(size)
                for (index in 0 until size) {
                    val pointSize = parcel.readInt()
                    val point = ArrayList<Float>(pointSize)
                    for (valueIndex in 0 until pointSize) {
                        point.add(parcel.readFloat())
                    }
                    list.add(point)
                }
                list
            } else null
            return TrafficRestrictionToday(
                status, description, polygon
            )
        }

        override fun newArray(size: Int): Array<TrafficRestrictionToday?> {
            return arrayOfNulls(size)
        }
    }
}
