/*
 * Evaluates form logic conditions against stored answers, variables and hidden values, giving one
 * Boolean per condition. evaluatesTrue dispatches on the operator. Most branches decode the first
 * and last raw vars into LogicConditionVar through decoded, resolve each with literalValue, then
 * compare the results as JSON, text, numbers or dash-separated dates. OR and AND decode their vars
 * as nested LogicConditions and recurse. literalValue reads the Storage maps, with answers keyed
 * by form id, and shapes a field's answer according to the operator passed in, so one answer can
 * resolve to different JSON under different operators. Compound operators build fresh conditions
 * over the same vars and evaluate them, which resolves those vars again.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Decodes this element into T with the given strategy. It uses the default Json configuration, so
 * a key that T does not declare makes decoding throw instead of being skipped.
 */
fun <T> JsonElement.decoded(deserializer: DeserializationStrategy<T>): T {
    val json = Json
    return json.decodeFromJsonElement(deserializer, this)
}


/**
 * Resolves this condition for the answers stored under formId. Any side that resolves to null
 * makes the result false, and ALWAYS is the only branch that returns true without reading vars.
 */
fun LogicCondition.evaluatesTrue(formId: String): Boolean {
    return when (op) {
        LogicConditionOperator.EQUAL -> {
            // When vars is null the result is false. This guard is repeated in every branch that
            // reads vars.
            if (vars == null) {
                return false
            }

            // Only the first and last vars are compared, and any vars in between are ignored. With
            // a single var, both sides are that same element, so the condition compares it with
            // itself.
            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null) {
                return false
            }

            // A one-element array on the left is unwrapped before comparing. For example, a left
            // side of ["a"] equals a right side of "a". Otherwise kotlinx JSON equality applies,
            // so a string "5" does not equal a number 5.
            when (lvResolved) {
                is JsonArray ->
                    when (lvResolved.size) {
                        1 -> lvResolved[0] == rvResolved
                        else -> lvResolved == rvResolved
                    }
                else -> lvResolved == rvResolved
            }
        }
        LogicConditionOperator.NOT_EQUAL -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null) {
                return false
            }

            // There is no one-element unwrap here. As a result, ["a"] against "a" makes both EQUAL
            // and NOT_EQUAL true. If either side is unresolved, the result is false, not true.
            lvResolved != rvResolved
        }
        LogicConditionOperator.BEGINS_WITH -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            // Text operators need both sides to be primitives. An array or object on either side
            // gives false.
            if (lvResolved == null ||
                lvResolved !is JsonPrimitive
            ) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null ||
                rvResolved !is JsonPrimitive
            ) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            // The match is case-sensitive because ignoreCase is false. An empty right side makes
            // the result true, since every string starts with "".
            lvContent.startsWith(rvContent, false)
        }
        LogicConditionOperator.ENDS_WITH -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null ||
                lvResolved !is JsonPrimitive
            ) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null ||
                rvResolved !is JsonPrimitive
            ) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            // Same checks as BEGINS_WITH, applied to the suffix. For example, "Report" ends with
            // "ort" but not with "ORT".
            lvContent.endsWith(rvContent, false)
        }
        LogicConditionOperator.CONTAINS -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null || lvResolved !is JsonPrimitive) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null || rvResolved !is JsonPrimitive) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            // The match is case-sensitive. A right side resolved to "" matches everything, which
            // includes a missing FIELD or VARIABLE answer, since those resolve to "".
            lvContent.contains(rvContent, false)
        }
        LogicConditionOperator.NOT_CONTAINS -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null ||
                lvResolved !is JsonPrimitive
            ) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null ||
                rvResolved !is JsonPrimitive
            ) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            // This is not a plain negation of CONTAINS. When a side is unresolved or is not a
            // primitive, both CONTAINS and NOT_CONTAINS return false.
            !lvContent.contains(rvContent, false)
        }
        LogicConditionOperator.OR -> {
            if (vars == null) {
                return false
            }

            // Each var here must itself be a serialized LogicCondition. Decoding fails if any var
            // is instead a LogicConditionVar shape without an op.
            val logicConditions = vars.map { it.decoded(LogicCondition.serializer()) }

            // Every child is evaluated, even after one is already true. An empty vars list gives 0
            // > 0, which is false.
            logicConditions.map { it.evaluatesTrue(formId) }
                .count { it }
                .let {
                    it > 0
                }
        }
        LogicConditionOperator.AND -> {
            if (vars == null) {
                return false
            }

            val logicConditions = vars.map { it.decoded(LogicCondition.serializer()) }
            logicConditions.map { it.evaluatesTrue(formId) }
                .count { it }
                .let {
                    // True only when every child is true. An empty vars list gives 0 == 0, so AND
                    // over no conditions is true.
                    it == logicConditions.size
                }
        }
        LogicConditionOperator.IS -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            // The right side must be a single primitive. With a list-valued FIELD answer on the
            // left, literalValue returns the picked options' refs as an array, so IS tests
            // membership.
            if (rvResolved == null ||
                rvResolved !is JsonPrimitive
            ) {
                return false
            }

            when (lvResolved) {
                is JsonPrimitive -> {
                    // Compares the raw text only, ignoring whether each side was a string or a
                    // number. For example, a numeric answer 5 and a constant "5" both have content
                    // "5" and match here, while EQUAL treats them as different.
                    lvResolved.content == rvResolved.content
                }
                is JsonArray -> {
                    // Array membership uses JSON equality, so the string "5" is not found in an
                    // array that holds the number 5.
                    lvResolved.contains(rvResolved)
                }
                else -> false
            }
        }
        LogicConditionOperator.IS_NOT -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null ||
                rvResolved !is JsonPrimitive
            ) {
                return false
            }

            // The object case gives true, the reverse of IS. Unresolved sides give false in both
            // IS and IS_NOT.
            when (lvResolved) {
                is JsonPrimitive -> {
                    lvResolved.content != rvResolved.content
                }
                is JsonArray -> {
                    lvResolved.contains(rvResolved).not()
                }
                else -> true
            }
        }
        LogicConditionOperator.GREATER_THAN -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null || lvResolved !is JsonPrimitive) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            // Both sides are parsed as doubles, so the comparison is numeric, not lexical. For
            // example, "10" against "9.5" is 10.0 > 9.5, which is true. Text such as "abc" gives
            // null and the result false.
            val lvContentNumber = lvContent.toDoubleOrNull()
            if (lvContentNumber == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null || rvResolved !is JsonPrimitive) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            val rvContentNumber = rvContent.toDoubleOrNull()
            if (rvContentNumber == null) {
                return false
            }

            // NaN never compares greater than anything, so a side that parses as "NaN" makes the
            // result false.
            lvContentNumber > rvContentNumber
        }
        LogicConditionOperator.LOWER_THAN -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null || lvResolved !is JsonPrimitive) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val lvContentNumber = lvContent.toDoubleOrNull()
            if (lvContentNumber == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null || rvResolved !is JsonPrimitive) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            val rvContentNumber = rvContent.toDoubleOrNull()
            if (rvContentNumber == null) {
                return false
            }

            // Mirrors GREATER_THAN. For example, "2" against "10" is 2.0 < 10.0, which is true,
            // although "2" sorts after "10" as text.
            lvContentNumber < rvContentNumber
        }
        LogicConditionOperator.GREATER_EQUAL_THAN -> {
            // Built as GREATER_THAN or EQUAL, where sides that read as the same number are also
            // equal. For example, "5" and 5.0 match here, though EQUAL alone compares structurally.
            LogicCondition(
                LogicConditionOperator.GREATER_THAN,
                vars
            ).evaluatesTrue(formId) ||
                LogicCondition(LogicConditionOperator.EQUAL, vars)
                .evaluatesTrue(formId) ||
                vars?.numericallyEqual(formId, op) == true
        }
        // Built as LOWER_THAN or EQUAL, with the same numeric equality as GREATER_EQUAL_THAN.
        LogicConditionOperator.LOWER_EQUAL_THAN -> {
            // The inner EQUAL call resolves vars with the EQUAL operator, but numericallyEqual
            // receives this branch's own op. So for a list-valued FIELD answer, EQUAL sees the
            // first option's string while numericallyEqual sees an array of refs and returns
            // false.
            LogicCondition(
                LogicConditionOperator.LOWER_THAN,
                vars
            ).evaluatesTrue(formId) ||
                LogicCondition(LogicConditionOperator.EQUAL, vars)
                .evaluatesTrue(formId) ||
                vars?.numericallyEqual(formId, op) == true
        }
        LogicConditionOperator.ON -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null || lvResolved !is JsonPrimitive) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null || rvResolved !is JsonPrimitive) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            // Dates must be exactly three dash-separated parts. For example, "1-2-3" gives three
            // parts, while "-1-2-3" gives four parts because the leading dash adds an empty part,
            // and that returns false.
            val lvComponents = lvContent.split("-")
            val rvComponents = rvContent.split("-")
            if (lvComponents.size != 3 || rvComponents.size != 3) {
                return false
            }

            // Each part goes through toInt. A three-part string with a non-integer part, such as
            // "a-b-c", throws NumberFormatException instead of returning false. The parts are
            // passed to Date in the order they appear.
            val lvDate = Date(lvComponents[0].toInt(), lvComponents[1].toInt(), lvComponents[2].toInt())
            val rvDate = Date(rvComponents[0].toInt(), rvComponents[1].toInt(), rvComponents[2].toInt())

            // Dates are equal when Date reports the same timestamp.
            lvDate.timestamp == rvDate.timestamp
        }
        LogicConditionOperator.NOT_ON -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null ||
                lvResolved !is JsonPrimitive
            ) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null || rvResolved !is JsonPrimitive) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            val lvComponents = lvContent.split("-")
            val rvComponents = rvContent.split("-")
            if (lvComponents.size != 3 || rvComponents.size != 3) {
                return false
            }

            val lvDate = Date(lvComponents[0].toInt(), lvComponents[1].toInt(), lvComponents[2].toInt())
            val rvDate = Date(rvComponents[0].toInt(), rvComponents[1].toInt(), rvComponents[2].toInt())

            // Unresolved, non-primitive or wrongly shaped sides all return false here, just as in
            // ON, so NOT_ON is not a plain negation of ON.
            lvDate.timestamp != rvDate.timestamp
        }
        LogicConditionOperator.EARLIER_THAN -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null ||
                lvResolved !is JsonPrimitive
            ) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null || rvResolved !is JsonPrimitive) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            val lvComponents = lvContent.split("-")
            val rvComponents = rvContent.split("-")
            if (lvComponents.size != 3 || rvComponents.size != 3) {
                return false
            }

            val lvDate = Date(lvComponents[0].toInt(), lvComponents[1].toInt(), lvComponents[2].toInt())
            val rvDate = Date(rvComponents[0].toInt(), rvComponents[1].toInt(), rvComponents[2].toInt())

            // The left side is earlier when its timestamp is strictly smaller. Equal timestamps
            // give false here and are handled by EARLIER_THAN_OR_ON.
            lvDate.timestamp < rvDate.timestamp
        }
        LogicConditionOperator.EARLIER_THAN_OR_ON -> {
            // Each sub-condition resolves and parses both sides again. With null vars, both
            // sub-conditions are false.
            LogicCondition(
                LogicConditionOperator.EARLIER_THAN,
                vars
            ).evaluatesTrue(formId) ||
                LogicCondition(
                    LogicConditionOperator.ON,
                    vars
                ).evaluatesTrue(formId)
        }
        LogicConditionOperator.LATER_THAN -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())
            val rv = vars.last().decoded(LogicConditionVar.serializer())

            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved == null || lvResolved !is JsonPrimitive) {
                return false
            }

            val lvContent = lvResolved.content
            if (lvContent == null) {
                return false
            }

            val rvResolved = rv.literalValue(formId, op)
            if (rvResolved == null || rvResolved !is JsonPrimitive) {
                return false
            }

            val rvContent = rvResolved.content
            if (rvContent == null) {
                return false
            }

            val lvComponents = lvContent.split("-")
            val rvComponents = rvContent.split("-")
            if (lvComponents.size != 3 || rvComponents.size != 3) {
                return false
            }

            val lvDate = Date(lvComponents[0].toInt(), lvComponents[1].toInt(), lvComponents[2].toInt())
            val rvDate = Date(rvComponents[0].toInt(), rvComponents[1].toInt(), rvComponents[2].toInt())

            // The left side is later when its timestamp is strictly larger.
            lvDate.timestamp > rvDate.timestamp
        }
        // Combines a strictly later date with a same-timestamp date. Any input that makes ON throw
        // also makes this branch throw when LATER_THAN is false.
        LogicConditionOperator.LATER_THAN_OR_ON -> {
            LogicCondition(
                LogicConditionOperator.LATER_THAN,
                vars
            ).evaluatesTrue(formId) ||
                LogicCondition(
                    LogicConditionOperator.ON,
                    vars
                ).evaluatesTrue(formId)
        }
        // Only the first var is read. An answer counts when it resolves to a primitive with
        // non-empty text, or to an array, the refs of the options picked, that is not empty.
        LogicConditionOperator.ANSWERED -> {
            if (vars == null) {
                return false
            }

            val lv = vars.first().decoded(LogicConditionVar.serializer())

            // The operator passed is ANSWERED, which is not one of the text operators in
            // literalValue. A list-valued FIELD answer therefore arrives as an array of refs, and
            // any non-empty selection counts as answered.
            val lvResolved = lv.literalValue(formId, op)
            if (lvResolved is JsonArray) {
                return lvResolved.isNotEmpty()
            }
            // A JsonObject, or a null from an unknown form id, leaves lvContent null. Both cases
            // give false.
            val lvContent = (lvResolved as? JsonPrimitive)?.content

            if (lvContent == null || lvContent.isEmpty()) {
                return false
            }

            true
        }
        // Ignores vars, including a null vars list.
        LogicConditionOperator.ALWAYS -> {
            true
        }
        // A condition without an operator always evaluates to false.
        null -> false
    }
}

/**
 * True when the first and last vars both resolve to primitives whose text reads as the same
 * number, as GREATER_THAN and LOWER_THAN read them.
 */
private fun List<JsonElement>.numericallyEqual(formId: String, op: LogicConditionOperator): Boolean {
    // The elvis return exits the whole function with false when a side is unresolved, is not a
    // primitive, or does not parse as a double.
    val lv = (first().decoded(LogicConditionVar.serializer()).literalValue(formId, op) as? JsonPrimitive)
        ?.content?.toDoubleOrNull() ?: return false
    val rv = (last().decoded(LogicConditionVar.serializer()).literalValue(formId, op) as? JsonPrimitive)
        ?.content?.toDoubleOrNull() ?: return false
    // Compares as doubles, so "5" and "5.0" both become 5.0 and are equal.
    return lv == rv
}

/**
 * Resolves one var to the JSON value that operators compare. It returns null when the var's type
 * or value is missing, or when a FIELD var's form id has no stored answers. The operator only
 * affects list-valued FIELD answers.
 */
fun LogicConditionVar.literalValue(formId: String, operator: LogicConditionOperator): JsonElement? {
    return if (
        this.type == null ||
        this.value == null
    ) {
        // A null type or value makes every operator that reads this side return false.
        null
    } else {
        when (this.type) {
            // The var's value must be a JsonPrimitive; its content is the key into this form's
            // answers. Any other JSON shape makes the cast throw. If formId has no entry, let is
            // skipped and the result is null, not "".
            LogicConditionVarType.FIELD ->
                Storage.answers[formId]
                    ?.let { variableStorage ->
                        val mfieldAnswer = variableStorage[(this.value as JsonPrimitive).content]
                        // A missing answer resolves to an empty string rather than null
                        when (val raw = mfieldAnswer?.raw) {
                            is Number -> JsonPrimitive(raw)
                            is Boolean -> JsonPrimitive(raw)
                            is String ->
                                JsonPrimitive(
                                    raw
                                )
                            is List<*> -> {
                                // The list is cast without checking its elements. Every entry is
                                // read as a ChoiceAnswerOption, and a different element type fails
                                // only when the entry is used.
                                val list =
                                    raw as List<ChoiceAnswerOption>

                                // Text and equality operators see only the first picked option's
                                // string, so an empty list throws from first(). All other
                                // operators see the refs of every picked option as an array of
                                // strings.
                                when (operator) {
                                    LogicConditionOperator.EQUAL,
                                    LogicConditionOperator.NOT_EQUAL,
                                    LogicConditionOperator.BEGINS_WITH,
                                    LogicConditionOperator.ENDS_WITH,
                                    LogicConditionOperator.CONTAINS,
                                    LogicConditionOperator.NOT_CONTAINS ->
                                        JsonPrimitive(
                                            list.first().string
                                        )
                                    else ->
                                        JsonArray(
                                            content = list.map { option ->
                                                JsonPrimitive(
                                                    option.ref
                                                )
                                            }
                                        )
                                }
                            }
                            else -> JsonPrimitive("")
                        }
                    }
            // The value's content is the variable name. The stored element is returned as it is,
            // and an unknown name resolves to "".
            LogicConditionVarType.VARIABLE ->
                Storage.variables[(this.value as JsonPrimitive).content] ?: JsonPrimitive("")
            // Hidden values are always wrapped as JSON strings, so a missing key gives "" and
            // numeric-looking text keeps string quoting for EQUAL.
            LogicConditionVarType.HIDDEN ->
                JsonPrimitive(
                    Storage.hidden[(this.value as JsonPrimitive).content] ?: ""
                )
            // END resolves to an empty string whatever its value holds.
            LogicConditionVarType.END ->
                JsonPrimitive("")
            // Constant and choice vars carry their JSON value directly and need no lookup.
            LogicConditionVarType.CONSTANT,
            LogicConditionVarType.CHOICE ->
                this.value
        }
    }
}
