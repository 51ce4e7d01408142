/*
 * Carries two optional lists of FormField, cpf and cnpj, through a Parcel. writeToParcel emits cpf
 * and then cnpj, each as a 0 when null or as a list header followed by each element's own
 * writeToParcel output. createFromParcel reads them back in that same order. Reordering either
 * block on only one side would make the second list be read from the first list's bytes.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.ParcelableListReader

class FormDocumentFields(
  var cpf: List<FormField>? = null,
  var cnpj: List<FormField>? = null,
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    when (cpf) {
      null -> dest.writeInt(0)
      else -> {
        // Elements are written inline right after the header, so every nested FormField's data
        // sits inside this parcel's stream.
        val iterator = ParcelListWriter.writeListField(dest, 1, cpf!!)
        while (iterator.hasNext()) {
          (iterator.next() as FormField).writeToParcel(dest, flags)
        }
      }
    }
    when (cnpj) {
      null -> dest.writeInt(0)
      else -> {
        val iterator = ParcelListWriter.writeListField(dest, 1, cnpj!!)
        while (iterator.hasNext()) {
          (iterator.next() as FormField).writeToParcel(dest, flags)
        }
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<FormDocumentFields> {
    override fun createFromParcel(parcel: Parcel) = FormDocumentFields(
      cpf = when {
        parcel.readInt() != 0 -> {
          val size = parcel.readInt()
          val list = ArrayList<FormField>(size)
          var index = 0
          while (index != size) {
            // The helper returns the next index, and the loop ends when that index equals the size
            // read from the header. A size of 0 reads no elements and leaves an empty list.
            index = ParcelableListReader.readParcelableIntoList(FormField.CREATOR, parcel, list, index, 1)
          }
          list
        }
        else -> null
      },
      cnpj = when {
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
    )

    override fun newArray(size: Int) = Array<FormDocumentFields?>(size) { null }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FormDocumentFields> = Creator()
  }
}
