/*
 * Models one form field for kotlinx serialization, nesting its properties, validations, options
 * and layout.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and ref lack defaults, so decoding fails without them; any other missing key becomes
 * null.
 */
@Serializable
public data class Field(
    public val id: String,
    public val title: String? = null,
    public val ref: String,
    public val type: FieldType? = null,
    public val properties: FieldProperties? = null,
    public val validations: FieldValidations? = null,
    @SerialName("field_type")
    public val fieldType: String? = null,
    public val name: String? = null,
    public val attachment: Attachment? = null,
    public val options: List<FieldOption>? = null,
    public val required: Boolean? = null,
    public val layout: Layout? = null
)
