/*
 * Runs one no-argument click action of InsurerQuoteActivity, chosen by the index fixed at
 * construction. Each branch runs inside activity.run, so unqualified names are the activity's own
 * members. The actions cover going back or finishing, showing the bottom sheet in a coroutine,
 * logging analytics through trackQuoteEvent and AnalyticsTracker, opening a form through
 * AppUtils.openValtaNex, and filling and showing option sheets. Any index outside 0 to 11 falls to
 * the else branch, which logs "home_button" and finishes. invoke always returns Unit, which lets
 * the object serve as a () -> Any.
 */
package app.insurer.ui

import android.app.Activity
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.databinding2.MonthNames
import app.events.QuoteChatHolder
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.InsurerQuoteChatBody
import br.com.dormerix.zonaazul.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

// Click callbacks of InsurerQuoteActivity, selected by index.
class InsurerQuoteClickHandler(private val activity: InsurerQuoteActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any {
        // Indices 0 and 5 both call onBackPressed, and index 9 finishes with transitionFromLeft
        // just as the else branch does, but without logging.
        when (index) {
            0 -> {
                activity.run {
                    onBackPressed()
                }
            }
            1 -> {
                // showSheet is a suspend function, so it has to run in a coroutine. It is launched
                // in activity.scope so the click returns at once.
                activity.scope.launch { activity.run { showSheet() } }
            }
            2 -> {
                activity.run {
                    val hyb = hybrid.value
                    // When hybrid.value is null, trackQuoteEvent receives a null quote.
                    trackQuoteEvent("seeMore", hyb?.quote)
                }
            }
            3 -> {
                activity.run {
                    val hyb = hybrid.value
                    // Only the two literal types act. A null hybrid or any other type does
                    // nothing.
                    when (hyb?.type) {
                        "TYPEFORM" -> {
                            // return@run leaves only the activity.run block, so a TYPEFORM hybrid
                            // without typeform opens nothing.
                            val typeform = hyb?.typeform ?: return@run
                            // Stays null when typeform.info is null, so openValtaNex then gets no
                            // extra map instead of an empty one.
                            var extra: HashMap<String, String?>? = null
                            typeform.info?.let {
                                val entries = HashMap<String, String?>()
                                // If keys repeat, the later entry overwrites the earlier one. For
                                // example, two entries with key "a" keep only the last value.
                                for (entry in it) {
                                    // entries without a key are skipped
                                    entries[entry.key ?: continue] = entry.value
                                }
                                extra = entries
                            }
                            AppUtils.openValtaNex(activity, typeform.formId, extra)
                        }
                        "WHATSAPP" -> {
                            hyb?.whatsapp?.nativeEnabled
                        }
                    }
                }
            }
            4 -> {
                activity.run {
                    restartQuotation()
                    AnalyticsTracker.getInstance(activity).logEvent(Bundle().apply {
                        putString("journey_version", activity.journeyVersion ?: "")
                    }, "restart_quotation")
                }
            }
            5 -> {
                activity.run {
                    onBackPressed()
                }
            }
            6 -> {
                activity.run {
                    // continueEnabled is recomputed on every click. It is false only for the four
                    // listed statuses, so a null status counts as enabled.
                    continueEnabled.value = quoteStatus.value !in listOf("QUOTATION_START","FINISHED","PAYMENT_PENDING","PROCESSING")
                    if(continueEnabled.value == true) {
                        val sheet = optionsSheet()
                        // The contains check stops optionItem from being added again on repeated
                        // clicks, and the adapter is notified only when the list changed.
                        if (!sheet.options.contains(optionItem)) {
                            sheet.options.add(optionItem)
                            sheet.adapter.notifyDataSetChanged()
                        }
                        optionsSheet().show(activity, null)
                    } else {
                        val sheet = optionsSheet()
                        // remove does nothing when optionItem is absent, but the adapter is still
                        // notified before the help center opens.
                        sheet.options.remove(optionItem)
                        sheet.adapter.notifyDataSetChanged()
                        openHelpCenter("INSURER", "INSURANCE")
                    }
                }
            }
            7 -> {
                activity.run {
                    // Each entry of MonthNames.states becomes a FormOption tagged
                    // "SEARCH_ZIP_CODE". They are collected into a new ArrayList that replaces the
                    // sheet's options.
                    val states = MonthNames.states.mapTo(ArrayList()) { FormOption("SEARCH_ZIP_CODE", it) }
                    zipSheet().run {
                        options = states
                        title = "Estado"
                        header.setTitle("Estado")
                    }
                    // The sheet's options, title and header are set above before show, so it opens
                    // already showing the state list.
                    zipSheet().show(activity, null)
                }
            }
            8 -> {
                activity.run {
                    // onBeforeLogin runs before the chat holder is built and posted.
                    onBeforeLogin()
                    chatHolder = QuoteChatHolder(
                        reqBody = InsurerQuoteChatBody(registrationPlate = vehicle?.registrationPlate),
                        insuranceChatExperimentId = AppUtils.getConfigValue("insurance_chat_experiment_id")
                    )
                    // The same QuoteChatHolder instance is kept in chatHolder and posted on the
                    // default EventBus.
                    EventBus.getDefault().post(chatHolder)
                    val bundle = Bundle()
                    bundle.putString("registration_plate", vehicle?.registrationPlate)
                    bundle.putString("journey_version", journeyVersion ?: "")
                    AnalyticsTracker.getInstance(activity).logEvent(bundle, "open_whatsapp_chat")
                }
            }
            9 -> {
                activity.run {
                    finish()
                    transitionFromLeft()
                }
            }
            10 -> {
                activity.run {
                    trackQuoteEvent(
                        "checkout",
                        preCheckout = preCheck.value
                    )
                    val bundle = Bundle()
                    bundle.putString("event_parameter_1", vehicle?.registrationPlate)
                    // Missing values are logged as empty strings, and a null total is logged as
                    // "0", so every parameter is always present.
                    bundle.putString("event_parameter_2", preCheck.value?.quote?.insuranceCompany?.name ?: "")
                    bundle.putString("event_parameter_3", preCheck.value?.quote?.segment ?: "")
                    bundle.putString("event_parameter_4", (preCheck.value?.total ?: 0).toString())
                    bundle.putString("journey_version", journeyVersion ?: "")
                    AnalyticsTracker.getInstance(activity).logEvent(bundle, "purchase_intent")
                }
            }
            11 -> {
                activity.run {
                    val hyb = hybridForm.value
                    when {
                        // Only TYPEFORM opens a form. Any other type, including a null hybridForm,
                        // returns RESULT_OK with the activity's current intent and finishes.
                        hyb?.type == "TYPEFORM" -> {
                            val typeform = hyb?.typeform ?: return@run
                            var extra: HashMap<String, String?>? = null
                            typeform.info?.let {
                                val entries = HashMap<String, String?>()
                                for (entry in it) {
                                    entries[entry.key ?: continue] = entry.value
                                }
                                extra = entries
                            }
                            AppUtils.openValtaNex(activity, typeform.formId, extra)
                        }
                        else -> {
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
            else -> {
                activity.run {
                    val bundle = Bundle()
                    bundle.putString("journey_version", journeyVersion ?: "")
                    AnalyticsTracker.getInstance(activity).logEvent(bundle, "home_button")
                    finish()
                    transitionFromLeft()
                }
            }
        }
        // Every branch falls through to here, so the result is Unit whatever the index.
        return Unit
    }
}
