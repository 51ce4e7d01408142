package app.ui.form

/** The values of a form's fields; FormState is the name some fields use for FormValues. */
typealias FormState = FormValues
