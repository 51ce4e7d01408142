package br.com.jalravo.typeform

/**
 * One answer to a form field. raw is the plain value that logic conditions compare against
 * (text, number, boolean, or a list of ChoiceAnswerOption).
 */
abstract class Answer {
    abstract val raw: Any?
}
