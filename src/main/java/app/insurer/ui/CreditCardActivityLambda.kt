/*
 * Wraps an activity as a three-argument function with untyped parameters, and each call casts its
 * arguments to the types the chosen branch needs, so arguments of any other type throw at the
 * cast.
 */
package app.insurer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreditCardActivity

// Branch 0 renders the form body, any other branch opens the selected combo.
class CreditCardActivityLambda(
    val activity: InsurerQuoteCreditCardActivity,
    val branch: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (branch) {
        0 -> InsurerQuoteCreditCardActivity.renderFormBody(activity, p1 as PaddingValues, p2 as Composer, p3 as Int)
        else -> {
            // The third argument may be null, but the first two must be non-null strings.
            activity.openPropertyCombo(p1 as String, p2 as String, p3 as String?)
            Unit
        }
    }
}
