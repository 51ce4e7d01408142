/*
 * Holds the three optional labels of a field property (center, left and right) and carries a
 * kotlinx.serialization serializer for them. `$serializer0`.deserialize reads the keys in whatever
 * order the input gives, sets one bit per key seen and builds the object through the secondary
 * constructor. serialize opens a structure, lets write$Self emit the non-null labels, then closes
 * it. The positions 0, 1 and 2 tie the descriptor, childSerializers, the decode branches and the
 * write calls together and must change as one.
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

@Serializable(with = FieldPropertyLabels.`$serializer0`::class)
data class FieldPropertyLabels(
  val center: String? = null,
  val left: String? = null,
  val right: String? = null
) {
  // seen1 flags which properties the decoder supplied; the others stay null
  @Deprecated("Used by the serializer only")
  constructor(
    seen1: Int,
    center: String?,
    left: String?,
    right: String?,
    serializationConstructorMarker: SerializationConstructorMarker?
  ) : this(
    if ((seen1 and 1) == 0) null else center,
    if ((seen1 and 2) == 0) null else left,
    if ((seen1 and 4) == 0) null else right
  )

  companion object {
    fun serializer0(): KSerializer<FieldPropertyLabels> = `$serializer0`

    @JvmStatic
    fun `write$Self`(self: FieldPropertyLabels, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // A null label is left out unless the format asks for defaults, so FieldPropertyLabels(left
      // = "a") writes only element 1 under such settings.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.center != null) output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.center)
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.left != null) output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.left)
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.right != null) output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.right)
    }
  }

  @Deprecated("Used by the serialization framework only")
  object `$serializer0` : GeneratedSerializer<FieldPropertyLabels>
  {
    /**
     * The true flag makes every key optional, so an empty object decodes to all three labels being
     * null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("br.com.jalravo.typeform.FieldPropertyLabels", this, 3).apply {
      addElement("center", true)
      addElement("left", true)
      addElement("right", true)
    }

    /**
     * One nullable string serializer per descriptor slot, in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): FieldPropertyLabels {
      var bitMask = 0
      var center: String? = null
      var left: String? = null
      var right: String? = null
      with(decoder.beginStructure(descriptor)) {
        var decodeElementIndex: Int
        do {
          // -1 marks the end of the object; indices above 2 throw UnknownFieldException.
          decodeElementIndex = this@with.decodeElementIndex(descriptor)
          when (decodeElementIndex) {
            -1 -> break
            0 -> {
              center = this@with.decodeNullableSerializableElement(descriptor, 0, StringSerializer, center)
              // center, left and right set bits 1, 2 and 4; input with left and right only gives
              // mask 6.
              bitMask =  bitMask or 1
            }
            1 -> {
              left = this@with.decodeNullableSerializableElement(descriptor, 1, StringSerializer, left)
              bitMask =  bitMask or 2
            }
            2 -> {
              right = this@with.decodeNullableSerializableElement(descriptor, 2, StringSerializer, right)
              bitMask =  bitMask or 4
            }
            else -> throw UnknownFieldException(decodeElementIndex)
          }
        } while (true)
        // Runs only after the loop, once every key has been read.
        endStructure(descriptor)
      }
      // Labels whose bit is clear come out null, which is also their default.
      return FieldPropertyLabels(bitMask, center, left, right, null)
    }

    override fun serialize(encoder: Encoder, value: FieldPropertyLabels) {
      with(encoder.beginStructure(descriptor)) {
        // write$Self expects the structure to be open already, which is why it sits between
        // beginStructure and endStructure.
        `write$Self`(value, this@with, descriptor)
        endStructure(descriptor)
      }
    }
  }
}
