/*
 * Runs one two-argument callback of InsurerQuoteActivity, chosen by a fixed index. Each branch
 * first casts both untyped arguments to the types that index expects, and a mismatched argument
 * fails at runtime. Index 3 draws the Compose header and index 4 the Compose footer, and their
 * results become invoke's result. The other branches call into the activity and return Unit.
 */
package app.insurer.ui

import android.os.Bundle
import androidx.compose.runtime.Composer
import app.analytics.AnalyticsTracker
import app.form.FormController
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.QuoteSheet

// Two-argument callbacks of InsurerQuoteActivity, selected by index.
class InsurerQuoteEventHandler(private val activity: InsurerQuoteActivity, private val index: Int) : (Any?, Any?) -> Any {

    override fun invoke(object0: Any?, object1: Any?): Any {
        // when is used as an expression here, so each branch's last value is what invoke returns.
        return when (index) {
            0 -> {
                val itField = object0 as FormField
                // The value may be null, and updateField receives it unchanged.
                val itString = object1 as String?
                activity.run {
                    updateField(itField, itString)
                }
                Unit
            }
            1 -> {
                val itString = object0 as String
                val itIdentifier = object1 as String?
                activity.run {
                    // Only "ZIPCODE" and "CHASSI" are handled. A null or any other identifier
                    // ignores the text.
                    if (itIdentifier == "ZIPCODE") {
                        setZipCode(itString)
                    }
                    else if (itIdentifier == "CHASSI") {
                        setChassi(itString)
                    }
                }
                Unit
            }
            2 -> {
                val itQuote = object0 as InsuranceQuote
                val itSheet = object1 as QuoteSheet?
                activity.run {
                    // Every quote picked from the list is tracked with the "CONTRATAR" action,
                    // together with the optional sheet.
                    val call = FormCallToAction("CONTRATAR")
                    trackQuoteEvent("seeMore", itQuote, sheet = itSheet, action = call)
                    val bundle = Bundle()
                    bundle.putString("insurance_company", itQuote.insuranceCompany?.name)
                    bundle.putString("registration_plate", vehicle?.registrationPlate)
                    // strips HTML tags from the title
                    bundle.putString("insurance_value", itQuote.title?.replace("<[^>]+>".toRegex(), ""))
                    bundle.putString("journey_version", activity.journeyVersion ?: "")
                    AnalyticsTracker.getInstance(activity).logEvent(bundle, "view_quotation_list")
                }
                Unit
            }
            3 -> {
                val itComposer = object0 as Composer
                // ic stays nullable and is passed straight to composeHeader.
                val ic = object1 as Int?
                InsurerQuoteActivity.composeHeader(activity, itComposer, ic)
            }
            4 -> {
                val itComposer = object0 as Composer
                val ic = object1 as Int?
                InsurerQuoteActivity.composeFooter(activity, itComposer, ic)
            }
            else -> {
                // Index 5 and every higher index land here, and showForm is always called with
                // false.
                val itController = object0 as FormController
                activity.run {
                    showForm(itController, false)
                }
                Unit
            }
        }
    }
}
