/*
 * Lists fourteen field kinds and serializes each by a lowercase serial name through an enum
 * descriptor. Constants and descriptor entries match only by position: serialize writes the
 * ordinal and deserialize indexes values() with the decoded position. Adding or reordering a
 * constant therefore needs an addElement in the same slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "OPT_IN_USAGE_ERROR")
package br.com.jalravo.typeform

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

@Serializable(with = FieldType.`$serializer0`::class)
enum class FieldType {
  DATE,
  DROPDOWN,
  EMAIL,
  FILE_UPLOAD,
  LEGAL,
  LONG_TEXT,
  MULTIPLE_CHOICE,
  NUMBER,
  OPINION_SCALE,
  RATING,
  SHORT_TEXT,
  STATEMENT,
  YES_NO,
  PHONE_NUMBER;

  companion object {
    /**
     * The initializer only returns the singleton serializer object, so even if several threads run
     * it under PUBLICATION mode, all callers get that same object.
     */
    private val cachedSerializerDelegate: KSerializer<FieldType> by lazy(LazyThreadSafetyMode.PUBLICATION) {
      `$serializer0`
    }

    fun serializer0(): KSerializer<FieldType> = cachedSerializerDelegate
  }

  @Deprecated("Used by the serialization framework only")
  object `$serializer0` : GeneratedSerializer<FieldType>
  {
    /**
     * The count 14 equals the number of constants and addElement calls below.
     */
    override val descriptor: SerialDescriptor = EnumDescriptor("br.com.jalravo.typeform.FieldType", 14).apply {
      // Serial names differ from constant names, e.g. DATE is read and written as date and
      // PHONE_NUMBER as phone_number.
      addElement("date", false)
      addElement("dropdown", false)
      addElement("email", false)
      addElement("file_upload", false)
      addElement("legal", false)
      addElement("long_text", false)
      addElement("multiple_choice", false)
      addElement("number", false)
      addElement("opinion_scale", false)
      addElement("rating", false)
      addElement("short_text", false)
      addElement("statement", false)
      addElement("yes_no", false)
      addElement("phone_number", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * The decoder returns a descriptor position, so "yes_no" gives 12 and values()[12] is YES_NO.
     */
    override fun deserialize(decoder: Decoder): FieldType = values()[decoder.decodeEnum(descriptor)]

    override fun serialize(encoder: Encoder, value: FieldType) = encoder.encodeEnum(descriptor, value.ordinal)
  }
}
