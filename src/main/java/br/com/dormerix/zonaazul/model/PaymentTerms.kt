/*
 * Holds payment terms, with an id, texts, an image map keyed by string, an optional ImageSize and
 * a checkbox flag, and flattens them into a Parcel and back. Nullable id, image and imageSize each
 * get a 0/1 presence flag, while strings rely on writeString's own null handling. The reader must
 * consume the fields in exactly the written order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class PaymentTerms(var id:Long?=null,
												var title:String?=null,
												val image:MutableMap<String, String>?=null,
												var imageSize:ImageSize?=null,
												var subtitle:String?=null,
												var text:String?=null,
												var url:String?=null,
												var hasCheckbox:Boolean=false,
												var buttonTitle:String?=null,
												var campaignName:String?=null)
	:Parcelable {

	override fun describeContents()= 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			if (id == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// id is a var property, so Kotlin cannot smart-cast it after the null check, and
				// the !! is needed.
				writeLong(id!!)
			}
			writeString(title)
			if (image == null) {
				writeInt(0)
			}
			else {
				writeInt(1)
				// The map is written as its size, then alternating keys and values: {a=x, b=y}
				// writes flag 1, size 2, then a, x, b, y.
				writeInt(image.size)
				for ((key, value) in image.entries) {
					writeString(key)
					writeString(value)
				}
			}
			if (imageSize == null) {
				writeInt(0)
			}
			else {
				writeInt(1)
				imageSize!!.writeToParcel(this, flags)
			}
			writeString(subtitle)
			writeString(text)
			writeString(url)
			writeInt(if (hasCheckbox) 1 else 0)
			writeString(buttonTitle)
			writeString(campaignName)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<PaymentTerms> {
			// Any nonzero flag counts as present, since each flag is only compared with 0.
			override fun createFromParcel(parcel: Parcel) =
                PaymentTerms(if (parcel.readInt() == 0) null else
												parcel.readLong(), parcel.readString(),
											if (parcel.readInt() == 0) null else {
												val size = parcel.readInt()
												// LinkedHashMap keeps the written entry order; it is
												// typed with nullable keys and values because
												// readString can return null.
												val map = LinkedHashMap<String?, String?>(size)
												for (index in 0 until size) {
													map[parcel.readString()] = parcel.readString()}
												// entries are written unchecked, as they were read
												@Suppress("UNCHECKED_CAST")
												map as MutableMap<String, String>
											}, if (parcel.readInt() == 0) null else
												ImageSize.CREATOR.createFromParcel(parcel), parcel.readString(),
												parcel.readString(), parcel.readString(), parcel.readInt() != 0,
												parcel.readString(), parcel.readString())

			override fun newArray(i: Int) = arrayOfNulls<PaymentTerms>(i)
		}
	}
}
