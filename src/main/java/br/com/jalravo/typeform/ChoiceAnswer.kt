package br.com.jalravo.typeform

/**
 * The options picked in a dropdown or multiple choice field; raw is the list itself.
 */
class ChoiceAnswer(val choices: List<ChoiceAnswerOption>) : Answer() {
    override val raw: Any
        get() = choices
}
