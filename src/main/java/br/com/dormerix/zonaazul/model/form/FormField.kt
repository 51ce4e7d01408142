/*
 * Models one form entry whose kind is given by the type string. Its optional groups and fields
 * lists hold further FormField instances, so an entry can be the root of a tree. writeToParcel
 * flattens the whole tree into a Parcel one field at a time. Creator.createFromParcel rebuilds it
 * by reading the same fields in the same order, recursing through FormField.CREATOR for nested
 * entries. Every nullable non-string field starts with an int flag, where 0 means null, and the
 * reader checks that flag before reading anything more.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.ParcelableListReader

class FormField(
  var id: String? = null,
  var type: String? = null,
  var title: String? = null,
  var subtitle: String? = null,
  var startTitle: String? = null,
  var endTitle: String? = null,
  var text: String? = null,
  var checked: Boolean? = null,
  var visibility: FormVisibility? = null,
  var sheetTitle: String? = null,
  var subtext: String? = null,
  var options: List<FormOption>? = null,
  var searchable: Boolean? = null,
  var value: VehicleModelValue? = null,
  var properties: FormFieldProperties? = null,
  var groups: List<FormField>? = null,
  var fields: List<FormField>? = null,
  val metrics: Metrics? = null,
  val processInterruption: FormVisibility? = null,
) : Parcelable {
  /**
   * Constant values meant for comparison with the type field.
   */
  object TYPE {
    const val ADDRESS = "ADDRESS"
    const val CHASSI = "CHASSI"
    const val CHECKBOX = "CHECKBOX"
    const val CNH = "CNH"
    const val CPF = "CPF"
    const val CPF_OR_CNPJ = "CPF_OR_CNPJ"
    const val CREDIT_CARD = "CREDIT_CARD"
    const val CREDIT_CARD_ISSUER = "CREDIT_CARD_ISSUER"
    const val DATE = "DATE"
    const val DATE_RANGE = "DATE_RANGE"
    const val DAY_OF_MONTH = "DAY_OF_MONTH"
    const val DIRECT_DEBIT = "DIRECT_DEBIT"
    const val EMAIL = "EMAIL"
    const val FIELDSET = "FIELDSET"
    const val INSURANCE_BONUS_CLASS = "INSURANCE_BONUS_CLASS"
    const val INSURANCE_COMPANY = "INSURANCE_COMPANY"
    const val LABEL = "LABEL"
    const val NUMBER = "NUMBER"
    const val PHONE_NUMBER = "PHONE_NUMBER"
    const val PORTO_BANK_CARD = "PORTO_BANK_CARD"
    const val RADIO = "RADIO"
    const val RENAVAM = "RENAVAM"
    const val RG = "RG"
    const val ROUNDED_CHECK_BUTTON = "ROUNDED_CHECK_BUTTON"
    const val SELECT = "SELECT"
    const val SELECTED_VEHICLE = "SELECTED_VEHICLE"
    const val SUBTEXT = "SUBTEXT"
    const val TEXT = "TEXT"
    const val TOGGLE = "TOGGLE"
    const val VEHICLE_MODEL = "VEHICLE_MODEL"
    const val ZIPCODE = "ZIPCODE"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Strings use writeString, which accepts null and is matched by readString returning null, so
    // they need no separate presence flag.
    dest.writeString(id)
    dest.writeString(type)
    dest.writeString(title)
    dest.writeString(subtitle)
    dest.writeString(startTitle)
    dest.writeString(endTitle)
    dest.writeString(text)
    // The presence flag keeps null distinct from false. On the read side, a nonzero first int
    // means a second int carries the value.
    when (checked) {
      null -> dest.writeInt(0)
      else -> BooleanParcels.writeBooleanField(dest, 1, checked!!)
    }
    when (visibility) {
      null -> dest.writeInt(0)
      else -> {
        // The explicit 1 tells the reader that a FormVisibility follows, before it hands the
        // parcel to that type's creator.
        dest.writeInt(1)
        visibility!!.writeToParcel(dest, flags)
      }
    }
    dest.writeString(sheetTitle)
    dest.writeString(subtext)
    when (options) {
      null -> dest.writeInt(0)
      else -> {
        // The helper writes the list header, and each element then follows inline through its own
        // writeToParcel. For example, two options give a header followed by two FormOption
        // records.
        val iterator = ParcelListWriter.writeListField(dest, 1, options!!)
        while (iterator.hasNext()) {
          (iterator.next() as FormOption).writeToParcel(dest, flags)
        }
      }
    }
    when (searchable) {
      null -> dest.writeInt(0)
      else -> BooleanParcels.writeBooleanField(dest, 1, searchable!!)
    }
    when (value) {
      null -> dest.writeInt(0)
      else -> {
        dest.writeInt(1)
        value!!.writeToParcel(dest, flags)
      }
    }
    when (properties) {
      null -> dest.writeInt(0)
      else -> {
        dest.writeInt(1)
        properties!!.writeToParcel(dest, flags)
      }
    }
    when (groups) {
      null -> dest.writeInt(0)
      else -> {
        // groups and fields recurse, because each child FormField writes its own whole subtree
        // here. The call depth therefore grows with the depth of the tree.
        val iterator = ParcelListWriter.writeListField(dest, 1, groups!!)
        while (iterator.hasNext()) {
          (iterator.next() as FormField).writeToParcel(dest, flags)
        }
      }
    }
    when (fields) {
      null -> dest.writeInt(0)
      else -> {
        val iterator = ParcelListWriter.writeListField(dest, 1, fields!!)
        while (iterator.hasNext()) {
          (iterator.next() as FormField).writeToParcel(dest, flags)
        }
      }
    }
    when (metrics) {
      null -> dest.writeInt(0)
      else -> {
        dest.writeInt(1)
        metrics.writeToParcel(dest, flags)
      }
    }
    when (processInterruption) {
      null -> dest.writeInt(0)
      else -> {
        dest.writeInt(1)
        processInterruption.writeToParcel(dest, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<FormField> {
    /**
     * Kotlin evaluates named arguments in the order they are written. This argument list is
     * therefore the read order, and it must match the write sequence in writeToParcel exactly,
     * whatever the constructor's parameter order.
     */
    override fun createFromParcel(parcel: Parcel) = FormField(
      id = parcel.readString(),
      type = parcel.readString(),
      title = parcel.readString(),
      subtitle = parcel.readString(),
      startTitle = parcel.readString(),
      endTitle = parcel.readString(),
      text = parcel.readString(),
      checked = when {
        // A 0 skips the value int entirely, which matches the single 0 written for a null checked.
        parcel.readInt() != 0 -> parcel.readInt() != 0
        else -> null
      },
      visibility = when {
        parcel.readInt() != 0 -> FormVisibility.CREATOR.createFromParcel(parcel)
        else -> null
      },
      sheetTitle = parcel.readString(),
      subtext = parcel.readString(),
      options = when {
        parcel.readInt() != 0 -> {
          val size = parcel.readInt()
          val list = ArrayList<FormOption>(size)
          var index = 0
          while (index != size) {
            // FormOption's creator is obtained through kotlinx.parcelize rather than a direct
            // CREATOR reference. The loop ends when the returned index equals the size read just
            // before it.
            index = ParcelableListReader.readParcelableIntoList(parcelableCreator<FormOption>(), parcel, list, index, 1)
          }
          list
        }
        else -> null
      },
      searchable = when {
        parcel.readInt() != 0 -> parcel.readInt() != 0
        else -> null
      },
      value = when {
        // The flag read here pairs with the 1 written before value. A VehicleModelValue is parsed
        // only when that flag is nonzero.
        parcel.readInt() != 0 -> VehicleModelValue.CREATOR.createFromParcel(parcel)
        else -> null
      },
      properties = when {
        parcel.readInt() != 0 -> FormFieldProperties.CREATOR.createFromParcel(parcel)
        else -> null
      },
      groups = when {
        parcel.readInt() != 0 -> {
          val size = parcel.readInt()
          val list = ArrayList<FormField>(size)
          var index = 0
          while (index != size) {
            // Each child subtree is rebuilt in full through FormField.CREATOR before the next
            // sibling is read.
            index = ParcelableListReader.readParcelableIntoList(FormField.CREATOR, parcel, list, index, 1)
          }
          list
        }
        else -> null
      },
      fields = when {
        parcel.readInt() != 0 -> {
          val size = parcel.readInt()
          val list = ArrayList<FormField>(size)
          var index = 0
          while (index != size) {
            index = ParcelableListReader.readParcelableIntoList(FormField.CREATOR, parcel, list, index, 1)
          }
          list
        }
        else -> null
      },
      metrics = when {
        // Metrics and processInterruption come last on both sides, so any new field must be added
        // at the same position in writeToParcel and here.
        parcel.readInt() != 0 -> Metrics.CREATOR.createFromParcel(parcel)
        else -> null
      },
      processInterruption = when {
        parcel.readInt() != 0 -> FormVisibility.CREATOR.createFromParcel(parcel)
        else -> null
      },
    )

    override fun newArray(size: Int) = Array<FormField?>(size) { null }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FormField> = Creator()
  }
}
