/*
 * Routes each call to one of four activity actions by kind, casting the untyped arguments to the
 * types that action needs; kinds 0 and 1 return the render result, the others return Unit.
 */
package app.insurer.ui

import androidx.compose.runtime.Composer

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteExistingPortoCardActivity
import br.com.dormerix.zonaazul.model.form.FormField

import androidx.navigation.NavHostController

/* Several lambdas of InsurerQuoteExistingPortoCardActivity share this class;
 * kind selects which one runs. */
internal class ComposeLambdaFactory(
    private val activity: InsurerQuoteExistingPortoCardActivity, private val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The casts are unchecked, so arguments of the wrong type for the kind fail with
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> InsurerQuoteExistingPortoCardActivity.renderTopBar(activity, p1 as Composer, p2 as Int)
            1 -> InsurerQuoteExistingPortoCardActivity.renderScaffold(activity, p1 as Composer, p2 as Int)
            2 -> {
                activity.refreshForm(p1 as NavHostController, false)
                Unit
            }
            else -> {
                activity.onFieldChanged(p1 as FormField, p2 as String?)
                Unit
            }
        }
    }

}
