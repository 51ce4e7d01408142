/*
 * Wraps an InsurerQuoteExistingPortoCardActivity as a plain three-argument function. kind 0
 * forwards padding values, a Composer and an Int to the activity's static padded-body renderer and
 * returns its result; every other kind opens a property combo and returns Unit. Casts are
 * unchecked, so arguments of the wrong type throw ClassCastException.
 */
package app.insurer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteExistingPortoCardActivity

// kind selects which of the activity's callbacks this function object runs
class InsurerQuoteActivityLambda(
    val activity: InsurerQuoteExistingPortoCardActivity,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> InsurerQuoteExistingPortoCardActivity.renderPaddedBody(
            activity,
            p1 as PaddingValues,
            p2 as Composer,
            p3 as Int,
        )

        else -> activity.let {
            // The third string may be null; the call's result is discarded and Unit returned.
            it.openPropertyCombo(p1 as String, p2 as String, p3 as String?)
            Unit
        }
    }
}
