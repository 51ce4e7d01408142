/*
 * Moves the shared form state past one field, by answering it or skipping it, and stores the
 * resulting field in TypeformStore.currentField.
 */
package app.valtanex

import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.jalravo.typeform.Answer
import br.com.jalravo.typeform.Field

suspend fun submitAnswer(
    field: Field,
    answer: Answer?,
    fillWithEmptyAnswer: Boolean
) {
    val fieldRequired = field.required == true || field.validations?.required == true
    val hasAnswer = answer != null && answer.raw != ""

    // A required field is never skipped: with a null answer, currentField is left unchanged. An
    // empty raw string counts as no answer, and fillWithEmptyAnswer forces an optional field to be
    // skipped even when it has an answer.
    if ((hasAnswer && !fillWithEmptyAnswer) || fieldRequired) {
        answer?.let { TypeformStore.currentField = TypeformStore.typeformState.value?.answerCurrentField(it) }
    } else {
        TypeformStore.currentField = TypeformStore.typeformState.value?.skip()
    }
}
