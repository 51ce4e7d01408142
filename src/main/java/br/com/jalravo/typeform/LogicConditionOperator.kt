/*
 * Maps operator strings in serialized logic conditions to enum constants. Each constant reads and
 * writes the exact string in its SerialName, not its Kotlin name.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogicConditionOperator {
    /**
     * Renaming a constant leaves the JSON format unchanged. Editing a SerialName string changes
     * which input decodes to that constant.
     */
    @SerialName(value = "answered") ANSWERED,
    @SerialName(value = "and") AND,
    @SerialName(value = "or") OR,
    @SerialName(value = "begins_with") BEGINS_WITH,
    @SerialName(value = "ends_with") ENDS_WITH,
    @SerialName(value = "contains") CONTAINS,
    @SerialName(value = "not_contains") NOT_CONTAINS,
    @SerialName(value = "lower_than") LOWER_THAN,
    @SerialName(value = "lower_equal_than") LOWER_EQUAL_THAN,
    @SerialName(value = "greater_than") GREATER_THAN,
    @SerialName(value = "greater_equal_than") GREATER_EQUAL_THAN,
    /**
     * IS/IS_NOT and EQUAL/NOT_EQUAL are separate constants, and each decodes only from its own
     * string.
     */
    @SerialName(value = "is") IS,
    @SerialName(value = "is_not") IS_NOT,
    @SerialName(value = "equal") EQUAL,
    @SerialName(value = "not_equal") NOT_EQUAL,
    @SerialName(value = "always") ALWAYS,
    @SerialName(value = "on") ON,
    @SerialName(value = "not_on") NOT_ON,
    @SerialName(value = "earlier_than") EARLIER_THAN,
    @SerialName(value = "earlier_than_or_on") EARLIER_THAN_OR_ON,
    @SerialName(value = "later_than") LATER_THAN,
    @SerialName(value = "later_than_or_on") LATER_THAN_OR_ON
}
