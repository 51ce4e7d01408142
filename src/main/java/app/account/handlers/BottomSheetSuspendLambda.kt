/*
 * Suspending callback that ignores its argument and hides the activity's modal bottom sheet when
 * kind is 0, or shows it for any other kind.
 */
package app.account.handlers

import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity

class BottomSheetSuspendLambda(val activity: OTPNewValidateCodeActivity, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        val state = activity.modalBottomSheetState
        if (kind == 0) {
            state.hide()
        } else {
            state.show()
        }
    }
}
