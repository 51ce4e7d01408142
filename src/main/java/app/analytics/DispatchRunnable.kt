package app.analytics

import app.account.handlers.NameProperty
import app.util.messages.AlertDialogHelper
import app.valtanex.BaseFormActivity

import org.greenrobot.eventbus.EventBus
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.InitializationResult
import br.com.jalravo.typeform.InitializationResultStatus
import br.com.jalravo.typeform.Typeform

import app.events.LoginRequest

/** Runs one of several deferred actions, chosen by [kind], on the three captured arguments. */
class DispatchRunnable(
    val `first`: Any?,
    val `second`: Any?,
    val `kind`: Int,
    val `third`: Any?
) : Runnable {
    /**
     * kind selects the branch. Each branch casts first, second and third to its own types, so a
     * mismatched combination throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            // kinds 0-5 were androidx.camera SurfaceView, WorkManager processor, androidx.fragment and 3DS2 SDK
            // internals; the libraries have their own
            6 -> {
                val accountUserActivity = first as AccountUserActivity
                val str1 = second as String
                val str2 = third as String
                val b = accountUserActivity.isRegister.value as Boolean
                // When not registering, the fingerprint value stored under a key ending in str1 is
                // overwritten with null.
                if (!b) {
                    AppUtils.saveFingerprintValue(
                        accountUserActivity,
                        null,
                        "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_$str1"
                    )
                } else {
                    accountUserActivity.viewModel.setField(str1, NameProperty)
                    accountUserActivity.onBeforeLogin()
                    val user = accountUserActivity.user
                    val str3 = user?.socialProvider
                    val str4 = user?.token
                    val email = user?.email
                    val document = user?.document
                    // These fields come from user and are null when there is no user. str2 goes in
                    // the fifth slot.
                    val loginRequest = LoginRequest(
                        str3,
                        str4,
                        email,
                        document,
                        str2,
                        null,
                        null,
                        null
                    )
                    accountUserActivity.loginRequest = loginRequest
                    EventBus.getDefault().post(accountUserActivity.loginRequest)
                }
            }
            // kinds 7-9 were androidx.camera request tracking, surface attach and Firebase Messaging internals;
            // the libraries have their own
            10 -> {
                val preCheckout = first as InsurerPreCheckout?
                val quoteActivity = second as InsurerQuoteActivity
                val smallQuote = third as InsuranceQuote
                // With a pre-checkout, payment starts on the web. Otherwise the quote is selected
                // with no pre-checkout.
                if (preCheckout != null) {
                    quoteActivity.preCheckout.value = preCheckout
                    quoteActivity.startWebPayment(preCheckout.webPaymentInfo)
                } else {
                    quoteActivity.onQuoteSelected(smallQuote, null)
                }
            }
            // kinds 11-15 were media3 queue/event dispatch, emoji2 font loading, audio track release and Firebase
            // Performance session internals; the libraries have their own
            16 -> {
                val result = first as InitializationResult
                val typeform = second as Typeform
                val baseFormActivity = third as BaseFormActivity
                // Statuses not listed here do nothing.
                when (result.status) {
                    InitializationResultStatus.SUCCESS -> {
                        val stateHolder = TypeformStore.typeformState
                        stateHolder.value = typeform
                        var field: Field?
                        val f: Typeform? = stateHolder.value as Typeform?
                        if (f != null) {
                            field = f.getCurrentField()
                        } else {
                            field = null
                        }
                        TypeformStore.currentField = field
                        baseFormActivity.onFormReady()
                    }

                    InitializationResultStatus.REDIRECT -> baseFormActivity.openRedirect(
                        result.redirectUrl
                    )

                    InitializationResultStatus.UNKNOWN_ERROR, InitializationResultStatus.NOT_FOUND -> {
                        val defaultType = AlertDialogHelper.DEFAULT_TYPE
                        val dialog = AlertDialogHelper.from(
                            baseFormActivity
                        )
                        dialog.showError(
                            300L,
                            baseFormActivity.getString(R.string.global_error_message)
                        )
                    }
                }
            }
            // kinds 17-28 and the default were WorkManager cancel, Firebase Performance metrics, Play Services
            // results, lifecycle observers, androidx.camera binding, a result relay, Firebase personalization,
            // Microsoft Clarity and Retrofit callback internals; the libraries have their own
        }
    }
}
