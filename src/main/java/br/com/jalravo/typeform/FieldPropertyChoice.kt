/*
 * Holds one choice of a field property: an optional id, ref and label string and an optional
 * Attachment, with its own kotlinx.serialization serializer. Decoding runs through
 * `$serializer0`.deserialize, which accepts the keys in any order, records each index it sees in a
 * bit mask and passes the mask to the secondary constructor. Encoding goes from serialize into
 * write$Self, which skips null properties unless the format asks for defaults. Indices 0 to 3 must
 * agree across the descriptor, childSerializers, deserialize and write$Self, so moving a property
 * means changing all four.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "OPT_IN_USAGE_ERROR")
package br.com.jalravo.typeform

import kotlin.jvm.JvmStatic
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = FieldPropertyChoice.`$serializer0`::class)
data class FieldPropertyChoice(
  val id: String? = null,
  val ref: String? = null,
  val label: String? = null,
  val attachment: Attachment? = null
) {
  // seen1 flags which properties the decoder supplied; the others stay null
  @Deprecated("Used by the serializer only")
  constructor(
    seen1: Int,
    id: String?,
    ref: String?,
    label: String?,
    attachment: Attachment?,
    serializationConstructorMarker: SerializationConstructorMarker?
  ) : this(
    if ((seen1 and 1) == 0) null else id,
    if ((seen1 and 2) == 0) null else ref,
    if ((seen1 and 4) == 0) null else label,
    if ((seen1 and 8) == 0) null else attachment
  )

  companion object {
    fun serializer0(): KSerializer<FieldPropertyChoice> = `$serializer0`

    @JvmStatic
    fun `write$Self`(self: FieldPropertyChoice, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // A property is written when it is non-null or when the format asks for default values to be
      // kept, so under default-dropping settings FieldPropertyChoice(label = "x") writes only
      // element 2.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.id)
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ref != null) output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.ref)
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.label != null) output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.label)
      // The attachment's nested fields are written by Attachment.`$serializer`, not here.
      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.attachment != null) output.encodeNullableSerializableElement(serialDesc, 3, Attachment.`$serializer`, self.attachment)
    }
  }

  @Deprecated("Used by the serialization framework only")
  object `$serializer0` : GeneratedSerializer<FieldPropertyChoice>
  {
    /**
     * These names are the keys read and written, and the true flag marks each element optional, so
     * any of them may be missing from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("br.com.jalravo.typeform.FieldPropertyChoice", this, 4).apply {
      addElement("id", true)
      addElement("ref", true)
      addElement("label", true)
      addElement("attachment", true)
    }

    /**
     * The entries must follow descriptor indices 0 to 3, with Attachment's serializer in slot 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      Attachment.`$serializer`.nullable
    )

    override fun deserialize(decoder: Decoder): FieldPropertyChoice {
      var bitMask = 0
      var id: String? = null
      var ref: String? = null
      var label: String? = null
      var attachment: Attachment? = null
      with(decoder.beginStructure(descriptor)) {
        var decodeElementIndex: Int
        do {
          // The decoder returns the index of the next key it finds, or -1 once the object has no
          // more keys, which ends the loop; any index above 3 throws UnknownFieldException.
          decodeElementIndex = this@with.decodeElementIndex(descriptor)
          when (decodeElementIndex) {
            -1 -> break
            0 -> {
              // A repeated id key is decoded again and replaces the earlier string.
              id = this@with.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
              // Bits 1, 2, 4 and 8 mark id, ref, label and attachment as seen; input with only id
              // and label gives mask 5.
              bitMask =  bitMask or 1
            }
            1 -> {
              ref = this@with.decodeNullableSerializableElement(descriptor, 1, StringSerializer, ref)
              bitMask =  bitMask or 2
            }
            2 -> {
              label = this@with.decodeNullableSerializableElement(descriptor, 2, StringSerializer, label)
              bitMask =  bitMask or 4
            }
            3 -> {
              attachment = this@with.decodeNullableSerializableElement(descriptor, 3, Attachment.`$serializer`, attachment)
              bitMask =  bitMask or 8
            }
            else -> throw UnknownFieldException(decodeElementIndex)
          }
        } while (true)
        // Called only after the loop has ended, so the decoder has read the whole object before
        // closing it.
        endStructure(descriptor)
      }
      // An unseen key leaves its local null and its bit clear, so the constructor yields null for
      // it either way.
      return FieldPropertyChoice(bitMask, id, ref, label, attachment, null)
    }

    override fun serialize(encoder: Encoder, value: FieldPropertyChoice) {
      with(encoder.beginStructure(descriptor)) {
        // write$Self neither opens nor closes the structure, so serialize must wrap the call
        // between beginStructure and endStructure.
        `write$Self`(value, this@with, descriptor)
        endStructure(descriptor)
      }
    }
  }
}
