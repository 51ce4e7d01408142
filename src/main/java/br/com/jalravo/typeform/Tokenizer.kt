package br.com.jalravo.typeform

import kotlinx.serialization.json.JsonPrimitive

/**
 * Fills the recall tokens of a text: {{field:ref}} with that field's answer in this form,
 * {{hidden:name}} with a hidden value and {{var:name}} with a variable. A token with no value
 * becomes an empty string.
 */
object Tokenizer {
    private val tokenPattern = Regex("\\{\\{(field|hidden|var):([^}]+)\\}\\}")

    fun replaceTokens(text: String, form: Form): String =
        tokenPattern.replace(text) { match ->
            val name = match.groupValues[2]
            when (match.groupValues[1]) {
                "field" -> answerText(Storage.answers[form.id]?.get(name))
                "hidden" -> Storage.hidden[name] ?: ""
                else -> Storage.variables[name]?.let { if (it is JsonPrimitive) it.content else it.toString() } ?: ""
            }
        }

    private fun answerText(answer: Answer?): String {
        // Choices are listed by their label, separated by commas.
        return when (val raw = answer?.raw) {
            null -> ""
            is List<*> -> raw.joinToString(", ") { (it as? ChoiceAnswerOption)?.string ?: (it as? ChoiceAnswerOption)?.value ?: it.toString() }
            else -> raw.toString()
        }
    }
}
