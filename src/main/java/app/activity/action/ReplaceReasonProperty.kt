/*
 * Getter object that returns a FormState's replaceReason, which may be null.
 */
package app.activity.action

import app.state.FormState

object ReplaceReasonProperty : (FormState) -> String? {
    override fun invoke(state: FormState): String? = state.replaceReason
}
