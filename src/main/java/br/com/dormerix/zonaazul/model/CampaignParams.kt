/*
 * Campaign attribution values stored as a Realm object that can also be sent through a Parcel.
 * writeToParcel writes the five nullable strings in a fixed order and CREATOR reads them back by
 * position, so adding or reordering a field means changing both sides in step.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.realm.RealmObject

open class CampaignParams(
    @Keep
    var source: String? = null,
    @Keep
    var medium: String? = null,
    @Keep
    var campaign: String? = null,
    @Keep
    var term: String? = null,
    @Keep
    var content: String? = null
) : RealmObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(medium)
        dest.writeString(campaign)
        dest.writeString(term)
        dest.writeString(content);
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name when
     * rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CampaignParams> {
        override fun createFromParcel(parcel: android.os.Parcel): CampaignParams {
            return CampaignParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) // source, medium, campaign, term, content
        }

        override fun newArray(size: Int): Array<CampaignParams?> {
            return arrayOfNulls(size)
        }
    }

}
