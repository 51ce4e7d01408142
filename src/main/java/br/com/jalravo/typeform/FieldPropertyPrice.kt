/*
 * Holds a field property price as two optional strings, type and value, with a
 * kotlinx.serialization serializer of its own. Input keys are decoded in any order into locals
 * while a bit mask records which ones appeared; the mask and locals then go to the secondary
 * constructor. Output passes through write$Self, which writes only the properties that are
 * non-null or that the format asks to keep as defaults. Index 0 is type and index 1 is value
 * throughout the descriptor, the decode branches and the write calls.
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

@Serializable(with = FieldPropertyPrice.`$serializer0`::class)
data class FieldPropertyPrice(
  val type: String? = null,
  val value: String? = null
) {
  // seen1 flags which properties the decoder supplied; the others stay null
  @Deprecated("Used by the serializer only")
  constructor(
    seen1: Int,
    type: String?,
    value: String?,
    serializationConstructorMarker: SerializationConstructorMarker?
  ) : this(
    if ((seen1 and 1) == 0) null else type,
    if ((seen1 and 2) == 0) null else value
  )

  companion object {
    fun serializer0(): KSerializer<FieldPropertyPrice> = `$serializer0`

    @JvmStatic
    fun `write$Self`(self: FieldPropertyPrice, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // FieldPropertyPrice(value = "10") writes only element 1 when the format drops default
      // values.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.type != null) output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.type)
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.value != null) output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.value)
    }
  }

  @Deprecated("Used by the serialization framework only")
  object `$serializer0` : GeneratedSerializer<FieldPropertyPrice>
  {
    /**
     * Both keys are marked optional, so input may omit either or both.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("br.com.jalravo.typeform.FieldPropertyPrice", this, 2).apply {
      addElement("type", true)
      addElement("value", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer.nullable,
      StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): FieldPropertyPrice {
      var bitMask = 0
      var type: String? = null
      var value: String? = null
      with(decoder.beginStructure(descriptor)) {
        var decodeElementIndex: Int
        do {
          // Returns 0 or 1 for a known key and -1 at the end of the object; any other index throws
          // UnknownFieldException.
          decodeElementIndex = this@with.decodeElementIndex(descriptor)
          when (decodeElementIndex) {
            -1 -> break
            0 -> {
              type = this@with.decodeNullableSerializableElement(descriptor, 0, StringSerializer, type)
              // type sets bit 1 and value sets bit 2, so input with both keys gives mask 3.
              bitMask =  bitMask or 1
            }
            1 -> {
              // This local value is the price's string property, not the serialize parameter of
              // the same name.
              value = this@with.decodeNullableSerializableElement(descriptor, 1, StringSerializer, value)
              bitMask =  bitMask or 2
            }
            else -> throw UnknownFieldException(decodeElementIndex)
          }
        } while (true)
        // Closes the object only after the loop has read every key.
        endStructure(descriptor)
      }
      // A key absent from the input leaves both its local and its bit unset, so that property
      // stays null.
      return FieldPropertyPrice(bitMask, type, value, null)
    }

    override fun serialize(encoder: Encoder, value: FieldPropertyPrice) {
      with(encoder.beginStructure(descriptor)) {
        // The structure opened above must stay open while write$Self runs, and is closed right
        // after it.
        `write$Self`(value, this@with, descriptor)
        endStructure(descriptor)
      }
    }
  }
}
