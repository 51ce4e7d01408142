/*
 * Getter object that returns a FormState's origin, which may be null.
 */
package app.activity.action

import app.state.FormState

object OriginProperty : (FormState) -> String? {
    override fun invoke(state: FormState): String? = state.origin
}
