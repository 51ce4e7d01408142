/*
 * Wraps an InsurerQuoteFormPortoCard as a two-argument function whose kind picks one of five
 * behaviours. Kinds 0 and 1 forward a Composer and an Int to the card's static top-bar and
 * scaffold renderers, kind 2 validates and advances the form, kind 3 opens a combo for a field,
 * and any other kind treats the arguments as a typed value and a field id and starts a lookup.
 * Casts are unchecked, so arguments of the wrong type throw ClassCastException.
 */
package app.insurer.ui

import androidx.compose.runtime.Composer
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteFormPortoCard
import br.com.dormerix.zonaazul.model.form.FormField
import forms.FormController

// kind selects which of the card's callbacks this function object runs
class InsurerQuoteCardLambda(
    val card: InsurerQuoteFormPortoCard,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> InsurerQuoteFormPortoCard.renderTopBar(card, p1 as Composer, p2 as Int)
        1 -> InsurerQuoteFormPortoCard.renderScaffold(card, p1 as Composer, p2 as Int)
        2 -> card.let {
            // Always passes false as the second argument; whatever p2 holds is ignored.
            it.validateAndAdvance(p1 as FormController, false)
            Unit
        }
        3 -> card.let {
            it.openFieldCombo(p1 as FormField, p2 as String?)
            Unit
        }
        else -> (p1 as String).let { value ->
            val fieldId = p2 as String?
            if (fieldId == "ZIPCODE") {
                // Field ids are compared exactly; a null id, or any id other than ZIPCODE and
                // CHASSI, starts no lookup and just returns Unit.
                card.requestZipCodeLookup(value)
            } else if (fieldId == "CHASSI") {
                card.requestChassisLookup(value)
            }
            Unit
        }
    }
}
