package br.com.jalravo.typeform

/**
 * The field refs of one form (root or child) in the order they are asked.
 */
data class QuestionList(
    val formId: String,
    val questions: List<String>
)
