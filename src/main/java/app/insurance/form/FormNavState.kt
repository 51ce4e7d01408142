package app.insurance.form

import androidx.lifecycle.ViewModel

/**
 * Navigation state of the quote form, kept across configuration changes: one entry per form
 * screen the user has advanced past, so the stack size is the index of the current screen.
 */
class FormNavState : ViewModel() {
    val stack: MutableList<String> = mutableListOf()
}
