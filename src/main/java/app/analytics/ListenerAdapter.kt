/*
 * Routes callbacks from activity results, Realm transactions, Play services tasks and list or
 * option clicks to screen-specific behaviour. The integer kind, fixed at construction, picks the
 * behaviour, and target is cast to the object that behaviour needs; a target of the wrong type
 * fails at its first cast. The insurance quote screen is the centre. Option clicks (kind 4) launch
 * payment screens with a REQUEST_CODE extra, those screens echo the code back, and
 * onActivityResult (kind 24) routes on it to show sheets, restart a purchase or post a checkout
 * request on the default EventBus. Search screens (kinds 27, 28 and the default click branch)
 * answer their caller through setResult before finishing.
 */
package app.analytics

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager.widget.ViewPager
import org.greenrobot.eventbus.EventBus
import br.com.dormerix.zonaazul.utils.PriceFormatter as CurrencyFormat
import listeners.DismissListener
import app.events.PaymentMethodRequest
import app.events.InsurerCheckoutHolder
import app.events.InsurerCheckoutRequest
import app.insurer.ui.BaseComposeActivity
import app.adapters.ItemRemovedListener
import app.sheet.ConfirmationBottomSheet
import app.sheets.DelayedNotifyRunnable
import app.sheets.InsurancePaymentOptionsSheet
import app.sheets.PaymentOptionsSheet
import app.sheets.StatusRunnable
import app.sheets.TagCancelSheet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import adapters.ItemClickListener
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreatePortoCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreditCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteExistingPortoCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardVehicle
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.MonthlyPayment
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.model.Snooze
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.form.DirectDebitCheckout
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerCheckoutOrderBody
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.model.form.WebPaymentInfo
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.Refreshable
import br.com.dormerix.zonaazul.view.combo.ItemComboOptions
import br.com.jalravo.bhz.R
import io.realm.Realm
import io.realm.RealmResults

// Shared callback adapter; [kind] selects which behaviour each callback runs.
class ListenerAdapter(
    val target: Any?,
    val kind: Int
) : ItemRemovedListener, ActivityResultCallback<Any>,
    ItemClickListener, OnCompleteListener<Any?>, Realm.Transaction, OnSuccessListener<Any?> {
    // (the futures completer, sqlite open-helper factory, transport SQL task and Gson object-constructor
    // supertypes were library internals; the libraries have their own)

    // (attachCompleter, kind 0 and the default, was a CameraX/concurrent-futures completer; the library has its own)

    // (create(config) was androidx.sqlite's no-backup open-helper factory; the library has its own)

    // -- ActivityResultCallback --
    override fun onActivityResult(result: Any) {
        // Each kind expects its own target: 6 an account screen, 24 the quote screen, 25 the
        // new-card screen, and any other kind the direct-debit screen. The result is always cast
        // to ActivityResult.
        when (kind) {
            // Kind 6 hands the whole result to the account screen's own static handler.
            6 -> AccountUserActivity.handleActivityResult(target as AccountUserActivity, result as ActivityResult)
            24 -> {
                val activity = target as InsurerQuoteActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // The code comes from the returned intent's REQUEST_CODE extra, not from a
                // launcher request code. A result without data therefore gives null, which matches
                // none of the branches below, so nothing happens.
                val requestCode = data?.getIntExtra("REQUEST_CODE", -1)
                val quote = data?.getParcelableExtra<InsuranceQuote>("quote")
                val preCheckout = data?.getParcelableExtra<InsurerPreCheckout>("checkout")
                val sheet = data?.getParcelableExtra<QuoteSheet>("sheet")
                // restartQuotation counts as false both when the extra is absent and when data is
                // null.
                val restartQuote = data?.getBooleanExtra("restartQuotation", false) ?: false
                // For a result that is not OK, codes 210 and 211 reopen the payment options, 202
                // may restart the quote, 213 reloads the insurance data, and any other code is
                // ignored.
                if (activityResult.resultCode != RESULT_OK) {
                    if (requestCode == 210 || requestCode == 211) {
                        if (quote != null) {
                            // If the quote has no payment options, nothing is shown or tracked.
                            quote.paymentOptions?.let { options ->
                                activity.paymentOptionsInsuranceBottomSheet.show(options, activity)
                                // The screen view is tracked only after the sheet is shown, using
                                // the activity's analytics properties.
                                val screenName = AnalyticsTracker.buildScreenName(
                                    "checkout/payment_options",
                                    R.string.screen_insurance_quote,
                                    activity
                                )
                                AnalyticsTracker.getInstance(activity)
                                    .trackScreen(activity, screenName, activity.analyticsProperties)
                            }
                        }
                    } else if (requestCode == 202) {
                        if (restartQuote) {
                            activity.restartQuote()
                        }
                    } else if (requestCode == 213) {
                        // The true flag is passed straight on to requestInsuranceData, which
                        // decides what it means.
                        activity.requestInsuranceData(true)
                    }
                } else if (requestCode == 200) {
                    // Code 200 with an OK result binds the returned sheet and quote into the
                    // confirmation sheet, labelled with the quote's insurer name.
                    val quoteSheet: ConfirmationBottomSheet = activity.confirmationBottomSheet
                    val name = quote?.insuranceCompany?.name
                    quoteSheet.bindQuote(sheet, quote, null, name, false)
                } else if (requestCode == 202 && preCheckout == null) {
                    // An offer's detail (no checkout yet) hires it as the offer's own button does.
                    activity.onQuoteSelected(quote, quote?.insuranceCompany?.name)
                } else if (requestCode == 202) {
                    // The detail screen's "contract" answer goes on to the checkout of that quote.
                    DelayUtils.postDelayed(
                        activity, Runnable { activity.handleQuoteAction("checkout", quote, preCheckout) }, 300L, false
                    )
                } else if (requestCode == 203) {
                    // Code 203 comes back from the direct-debit screen that kind 4 launches. Its
                    // checkout result is copied into a fresh PaymentMethod, and the purchase
                    // restarts with code 204, so the next result arrives in the branch below.
                    val checkoutResult = data?.getParcelableExtra<DirectDebitCheckout>("directDebitCheckout")
                    val card = PaymentMethod()
                    card.setProcessor(checkoutResult?.processor)
                    card.setMessage(checkoutResult?.message)
                    card.setMonthlyPayments(checkoutResult?.monthlyPayments)
                    activity.startProductBuy(card, "DIRECT_DEBIT", checkoutResult, 204)
                } else if (requestCode == 204) {
                    // Code 204 completes direct debit: the options sheet is closed if it is still
                    // showing, then the returned bank data becomes the order body.
                    activity.paymentOptionsInsuranceBottomSheet.let { options ->
                        if (options.isShowing) options.dismiss(true)
                    }
                    // Integer extras that are missing come back as -1, and every value is null
                    // when data is null. The body is built either way.
                    val bankCode = data?.getIntExtra("bankCode", -1)
                    val agencyCode = data?.getIntExtra("agency", -1)
                    val account = data?.getIntExtra("accountNumber", -1)
                    val accountDigit = data?.getStringExtra("accountDigit")
                    val checkoutId = data?.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1)
                    val monthlyPayment = data?.getParcelableExtra<MonthlyPayment>("selectedMonthlyPayment")
                    val installments = monthlyPayment?.getInstallments()
                    val installmentValue = monthlyPayment?.getInstallmentValue()
                    // The card id slot stays null here; the bank, agency, account and digit slots
                    // carry the debit data instead.
                    val orderBody = InsurerCheckoutOrderBody(
                        checkoutId, null, bankCode, agencyCode, account, accountDigit,
                        installments, installmentValue
                    )
                    // onBeforeLogin runs before the request is stored, and the activity keeps in
                    // bpoRequest the same object that is then posted on the bus.
                    activity.onBeforeLogin()
                    activity.bpoRequest = InsurerCheckoutHolder(orderBody)
                    EventBus.getDefault().post(activity.bpoRequest)
                } else {
                    // OK results for the card flows (210, 211 and 213 to 216) all end in a
                    // checkout. The options sheet is closed first if it is still showing.
                    if (requestCode == 210 || requestCode == 211 || requestCode == 214
                        || requestCode == 213 || requestCode == 215 || requestCode == 216
                    ) {
                        activity.paymentOptionsInsuranceBottomSheet.let { options ->
                            if (options.isShowing) options.dismiss(true)
                        }
                        val webInfo = data?.getParcelableExtra<WebPaymentInfo>("webPaymentInfo")
                        val card = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
                        val selectedMonthlyPayment = data?.getParcelableExtra<MonthlyPayment>("selectedMonthlyPayment")
                        if (webInfo != null) {
                            // selectedId is overwritten from the result only when webInfo is
                            // present. Otherwise the id stored earlier, for example by codes 205
                            // to 208 below, is used.
                            activity.selectedId = data?.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1)
                            val type = webInfo.paymentType
                            // Only these two web credit card types take the tokenised path. Any
                            // other webInfo type falls through to the saved-card order below, with
                            // webInfo's installments as a fallback.
                            if (type == "ZURICH_CREDIT_CARD" || webInfo.paymentType == "TOKIO_CREDIT_CARD") {
                                val uri = Uri.parse(data?.getStringExtra("urlScheme"))
                                // This is the id just read into selectedId, which is -1 when the
                                // extra is missing.
                                val checkoutId = activity.selectedId as Int?
                                val token = CurrencyFormat.getQueryParam(uri?.query, "token")
                                val processor = CurrencyFormat.getQueryParam(uri?.query, "processor")
                                val lastDigits = CurrencyFormat.getQueryParam(uri?.query, "lastDigits")
                                val cardholderName = CurrencyFormat.getQueryParam(uri?.query, "cardholderName")
                                val expirationMonth = CurrencyFormat.getQueryParam(uri?.query, "expirationMonth")
                                val expirationYear = CurrencyFormat.getQueryParam(uri?.query, "expirationYear")
                                val cardholderDocument = CurrencyFormat.getQueryParam(uri?.query, "cardholderDocument")
                                // The first three answer slots stay null; only the checkout id and
                                // the card fields are sent.
                                val body = InsurerFormAnswersBody(
                                    null, null, null, checkoutId, token, processor, lastDigits,
                                    cardholderName, expirationMonth, expirationYear, cardholderDocument
                                )
                                Log.i("FORM>>", "postForm: CREATE checkout=$checkoutId")
                                activity.onBeforeLogin()
                                // The request pairs the body with a provider key chosen from
                                // webInfo's type. It is stored on the activity, then posted, and
                                // the early return skips the saved-card order.
                                activity.paymentMethodRequest = PaymentMethodRequest(
                                    body,
                                    if (webInfo.paymentType == "ZURICH_CREDIT_CARD") "zurich" else "tokio"
                                )
                                EventBus.getDefault().post(activity.paymentMethodRequest)
                                return
                            }
                        }
                        // For saved cards the order carries the card id. Installments come from
                        // the chosen monthly payment and fall back to webInfo's values when that
                        // extra is absent.
                        val checkoutId = activity.selectedId as Int?
                        val cardId = card?.id
                        val installments = selectedMonthlyPayment?.getInstallments()
                            ?: webInfo?.monthlyInstallments
                        val installmentValue = selectedMonthlyPayment?.getInstallmentValue()
                            ?: webInfo?.monthlyInstallmentValue
                        val orderBody = InsurerCheckoutOrderBody(
                            checkoutId, cardId, null, null, null, null, installments, installmentValue
                        )
                        // The request code alone picks the payment key sent with the order. For
                        // example, a result with code 215 (reached from code 208 below) sends the
                        // 215 key, while 210 and 213 fall to the default credit-card key.
                        val enablePayment = when (requestCode) {
                            211 -> "porto"
                            214 -> "zurich"
                            215 -> "bradesco-card"
                            216 -> "tokio"
                            else -> "credit-card"
                        }
                        activity.onBeforeLogin()
                        // pendingRequest is a third stored request, alongside bpoRequest and
                        // paymentMethodRequest, and is likewise stored before it is posted.
                        activity.pendingRequest = InsurerCheckoutRequest(enablePayment, orderBody)
                        EventBus.getDefault().post(activity.pendingRequest)
                    }
                    // Codes 205 to 208 come back from the card screens that kind 4 launches. They
                    // never post a checkout themselves; instead they restart the purchase under a
                    // flow code that lands in the checkout branch above.
                    if (requestCode == 206 || requestCode == 207 || requestCode == 205 || requestCode == 208) {
                        val card = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
                        activity.selectedId = data?.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1)
                        activity.paymentOptionsInsuranceBottomSheet.let { options ->
                            if (options.isShowing) options.dismiss(true)
                        }
                        // The mapping is 206 to 210, 208 to 215, and both 205 and 207 to 211.
                        val flow = when (requestCode) {
                            206 -> 210
                            208 -> 215
                            else -> 211
                        }
                        Log.i("FORM>>", "requestCode: ${flow == 215} == bradesco-card")
                        // The payment confirmation opens with the new card; its result comes back
                        // with the flow code to the checkout branch above.
                        DelayUtils.postDelayed(
                            activity, Runnable { activity.startProductBuy(card, null, null, flow) }, 300L, false
                        )
                        Log.i("FORM>>", "paymentMethod: ${card?.id}")
                    }
                }
            }
            25 -> {
                // Kind 25 runs on the new-card screen, and results that are not OK are ignored.
                val activity = target as InsurerQuoteCreatePortoCardActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                val requestCodeExtra = data?.getIntExtra("REQUEST_CODE", -1)
                if (activityResult.resultCode == RESULT_OK) {
                    // Code 212 means a card was created. The card is put into this screen's own
                    // launch intent and returned to its caller, which is how kind 24 receives
                    // paymentMethod under code 205.
                    if (requestCodeExtra == 212) {
                        val card = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
                        activity.intent.putExtra("paymentMethod", card)
                        // setResult comes before finish, so the caller receives the card.
                        activity.setResult(RESULT_OK, activity.intent)
                        activity.finish()
                        activity.animateBack()
                    } else {
                        // Any other OK result that has a sheet shows it in the confirmation sheet
                        // after 300 ms; without a sheet nothing happens.
                        val sheet = data?.getParcelableExtra<QuoteSheet>("sheet")
                        if (sheet != null) {
                            DelayUtils.postDelayed(
                                activity, Runnable { activity.confirmationBottomSheet.bindQuote(sheet, null, null, null, false) }, 300L, false
                            )
                        }
                    }
                }
            }
            else -> {
                // Any other kind treats the target as the direct-debit screen and stores the bank
                // that the bank search (click kind 27) returned under PRE_CHECKOUT_BANK_EXTRA. A
                // missing extra stores null.
                val activity = target as InsurerQuoteDirectDebitActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == RESULT_OK) {
                    activity.selectionState.value =
                        activityResult.data?.getParcelableExtra<PreferredBank>("PRE_CHECKOUT_BANK_EXTRA")
                }
            }
        }
    }

    // (construct, kind 21 and the default, was Gson's ConstructorConstructor; the library has its own)

    // -- Realm.Transaction --
    override fun execute(realm: Realm): Unit {
        // Kind 9 marks the snooze for an activation id. When no Snooze has that id, a new one is
        // created; otherwise the found record is updated.
        if (kind == 9) {
            val id = target as Long
            var snooze = realm.where(Snooze::class.java).equalTo("activationId", id).findFirst()
            if (snooze == null) {
                snooze = Snooze()
                snooze.setActivationId(id)
            }
            snooze.setSnoozed(true)
            realm.copyToRealmOrUpdate(snooze)
        } else if (kind == 10) {
            // Kind 10 clears every DashboardVehicle and then every Dashboard, through the Realm
            // passed as target rather than the realm parameter.
            val db = target as Realm
            val vehicles: RealmResults<DashboardVehicle>? = db.where(DashboardVehicle::class.java).findAll()
            vehicles?.deleteAllFromRealm()
            val dashboards: RealmResults<Dashboard>? = db.where(Dashboard::class.java).findAll()
            dashboards?.deleteAllFromRealm()
        } else {
            // Any other kind replaces the first User's funds: the old Funds object is deleted
            // before the new one is copied in. With no User stored, nothing is written.
            val funds = target as Funds
            val user = realm.where(User::class.java).findFirst()
            user?.let { u ->
                u.funds?.deleteFromRealm()
                u.funds = realm.copyToRealm(funds)
            }
        }
    }

    // (execute(), kinds 12-14 and the default, was the Firebase transport's SQLite event store; the library has its own)

    override fun onComplete(result: Task<Any?>) {
        // (kinds 18, 19 and the default were Firebase messaging/cloud-messaging internals; the library has its own)
        if (kind == 16) {
            // Kind 16 handles a remote-config fetch. The target may be null, in which case nothing
            // is refreshed, and a failed fetch changes nothing.
            val refreshable = target as Refreshable?
            if (result.isSuccessful) {
                // Activates the fetched values; the ready flag and the refresh are set right away,
                // without waiting for the activation.
                AppUtils.remoteConfig.activate()
                AppUtils.remoteConfigReady = true
                refreshable?.refresh()
            }
        }
    }

    /**
     * Every kind treats target as a one-argument function and passes the success value to it
     * unchanged; the function's return value is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val callback = target as (Any?) -> Any?
        callback.invoke(result)
    }

    // -- Other interface callbacks --
    override fun onItemSelected(view: View?, item: Comparable?): Unit {
        // Kind 7 forwards the picked KeyValue after 300 ms to the account options sheet's item
        // listener. If that listener is null, the pick is dropped.
        if (kind == 7) {
            val activity = target as AccountUserEditActivity
            val kv = item as KeyValue
            // The pick goes to the options sheet's own handler once the sheet has closed.
            DelayUtils.postDelayed(
                activity, Runnable { activity.comboAccountOptionsBottomSheet.itemListener?.onItemClick(view, kv) }, 300L, false
            )
        } else {
            // Other kinds read the option's first component as an action key. DELETE calls
            // onSetupComplete, FAQ opens the help centre on the insurer topic, and any other key
            // does nothing.
            val activity = target as BaseComposeActivity
            val option = item as BasicOption
            val component1 = option.component1()
            if (component1 == "DELETE") {
                activity.onSetupComplete()
            } else if (component1 == "FAQ") {
                activity.openHelpCenter("INSURER", "INSURANCE")
            }
        }
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        when (kind) {
            // Kind 2 drives a cancel sheet reached through the combo's event listener, which must
            // be a DismissListener whose owner is a TagCancelSheet. Without a listener the click
            // is ignored.
            2 -> {
                val options = target as ItemComboOptions
                val kv = item as KeyValue?
                val listener = options.eventListener
                if (listener != null) {
                    val sheet = (listener as DismissListener).owner as TagCancelSheet
                    val viewPager: ViewPager = sheet.pager
                    val key = kv?.key
                    if (key != null) {
                        // The first two keys both reset the dismissing and busy flags and slide to
                        // page 2; they differ only in isLocked.
                        when (key) {
                            "TAG_CHANGE" -> {
                                sheet.isLocked = false
                                sheet.isDismissing = false
                                sheet.isBusy = false
                                viewPager.setCurrentItem(2, true)
                                return
                            }
                            "TAG_SOLD" -> {
                                sheet.isLocked = true
                                sheet.isDismissing = false
                                sheet.isBusy = false
                                viewPager.setCurrentItem(2, true)
                                return
                            }
                            "TAG_OTHER" -> {
                                // For TAG_OTHER, a sheet that is already dismissing goes to page
                                // 2, and a busy sheet slides and posts a mode-1 status update
                                // after 300 ms. When neither flag is set the click does nothing.
                                if (sheet.isDismissing) {
                                    viewPager.setCurrentItem(2, true)
                                    return
                                }
                                if (sheet.isBusy) {
                                    sheet.animateSlide(true)
                                    Handler(Looper.getMainLooper())
                                        .postDelayed(StatusRunnable(sheet, kv, 1), 300L)
                                }
                                return
                            }
                            "TAG_FAILED", "REQUEST_TAG", "TAG_IMPROPER_BILLING",
                            "ACTIVATE_TAG", "TAG_TERMS" -> {
                                // These keys slide the sheet and post the status runnable in mode
                                // 0 after 300 ms.
                                sheet.animateSlide(true)
                                Handler(Looper.getMainLooper())
                                    .postDelayed(StatusRunnable(sheet, kv, 0), 300L)
                                return
                            }
                        }
                    }
                    // A null key, or a key not listed above, posts the status runnable in mode 2
                    // without sliding.
                    Handler(Looper.getMainLooper()).postDelayed(StatusRunnable(sheet, kv, 2), 300L)
                }
            }
            3 -> {
                // Kind 3 stores the selection on the sheet first, and the conditions below read it
                // back from there.
                val sheet = target as PaymentOptionsSheet
                val selected = item as PaymentOption?
                sheet.selectedOption = selected
                // An option with no discount, service fee or transaction cost (including a null
                // selection) slides the sheet and notifies after 200 ms. If any of the three is
                // present, the option goes straight to the dismiss listener.
                if (selected?.discount == null &&
                    sheet.selectedOption?.serviceFee == null &&
                    sheet.selectedOption?.transactionCost == null
                ) {
                    sheet.animateSlide(true)
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedNotifyRunnable(sheet, 0), 200L
                    )
                } else {
                    val listener = sheet.dismissListener
                    listener?.onSelect(selected)
                }
            }
            4 -> {
                // Kind 4 needs the sheet's host to be the quote screen; with no host or no option
                // type, the click does nothing. Each type except the web one logs an analytics
                // event tagged with the journey version, or with an empty string when the version
                // is null.
                val sheet = target as InsurancePaymentOptionsSheet
                val option = item as InsurerPaymentOption?
                sheet.host?.let { host ->
                    val activity = host as InsurerQuoteActivity
                    val launcher = activity.resultLauncher
                    val precheckoutState = activity.preCheckout
                    option?.type?.let { type ->
                        when (type) {
                            "PORTO_CARD" -> {
                                // A Porto card option opens its own choices (new or existing card).
                                DelayUtils.postDelayed(
                                    activity, Runnable { activity.paymentOptionsInsuranceBottomSheet.show(option.suboptions, activity) }, 300L, false
                                )
                                // This first card option launches no screen: it reopens the
                                // options sheet with its suboptions after 300 ms.
                                val bundle = Bundle()
                                val journey = activity.journeyVersion
                                bundle.putString("journey_version", journey ?: "")
                                AnalyticsTracker.getInstance(activity).logEvent(bundle, "porto_card")
                            }
                            "NEW_PORTO_CARD" -> {
                                // Each screen is launched with the current pre-checkout id and its
                                // own REQUEST_CODE, which the screen echoes back for kind 24 to
                                // route. Code 205 here comes back as flow 211.
                                val intent = Intent(activity, InsurerQuoteCreatePortoCardActivity::class.java)
                                val preCheckout = precheckoutState.value as InsurerPreCheckout?
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckout?.id)
                                intent.putExtra("REQUEST_CODE", 205)
                                launcher.launch(intent)
                                activity.animateForward()
                                val bundle = Bundle()
                                val journey = activity.journeyVersion
                                bundle.putString("journey_version", journey ?: "")
                                AnalyticsTracker.getInstance(activity).logEvent(bundle, "new_porto_card")
                            }
                            "EXISTING_PORTO_CARD" -> {
                                // Code 207 comes back in kind 24 and restarts the purchase under
                                // flow 211, the same as a new card.
                                val intent = Intent(activity, InsurerQuoteExistingPortoCardActivity::class.java)
                                val preCheckout = precheckoutState.value as InsurerPreCheckout?
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckout?.id)
                                intent.putExtra("REQUEST_CODE", 207)
                                launcher.launch(intent)
                                activity.animateForward()
                                val bundle = Bundle()
                                val journey = activity.journeyVersion
                                bundle.putString("journey_version", journey ?: "")
                                AnalyticsTracker.getInstance(activity).logEvent(bundle, "existing_porto_card")
                            }
                            "DIRECT_DEBIT" -> {
                                // Code 203 comes back with a DirectDebitCheckout and continues
                                // under code 204.
                                val intent = Intent(activity, InsurerQuoteDirectDebitActivity::class.java)
                                val preCheckout = precheckoutState.value as InsurerPreCheckout?
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckout?.id)
                                intent.putExtra("REQUEST_CODE", 203)
                                launcher.launch(intent)
                                activity.animateForward()
                                val bundle = Bundle()
                                val journey = activity.journeyVersion
                                bundle.putString("journey_version", journey ?: "")
                                AnalyticsTracker.getInstance(activity).logEvent(bundle, "direct_debit")
                            }
                            "CREDIT_CARD", "BRADESCO_CARD" -> {
                                val intent = Intent(
                                    activity, InsurerQuoteCreditCardActivity::class.java
                                )
                                // requestCode starts at 0 and only the two listed types change it:
                                // 208 later becomes flow 215, and 206 becomes flow 210.
                                var requestCode = 0
                                val typ = option.type
                                if (typ == "BRADESCO_CARD") {
                                    requestCode = 208
                                } else if (typ == "CREDIT_CARD") {
                                    requestCode = 206
                                }
                                intent.putExtra("PRE_CHECKOUT_TYPE_EXTRA", option.type)
                                val preCheckout = precheckoutState.value as InsurerPreCheckout?
                                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckout?.id)
                                intent.putExtra("REQUEST_CODE", requestCode)
                                launcher.launch(intent)
                                activity.animateForward()
                                val bundle = Bundle()
                                val journey = activity.journeyVersion
                                bundle.putString("journey_version", journey ?: "")
                                // Both card types log the same event name.
                                AnalyticsTracker.getInstance(activity).logEvent(bundle, "credit_card")
                            }
                            "TOKIO_CREDIT_CARD" -> {
                                // The web type skips the result flow entirely: it starts the web
                                // payment with the option's info and closes the sheet at once,
                                // with no delay and no analytics.
                                val webPaymentInfo = option.webPaymentInfo
                                activity.startWebPayment(webPaymentInfo)
                                activity.paymentOptionsInsuranceBottomSheet.dismiss(true)
                            }
                        }
                    }
                }
            }
            27 -> {
                // Kind 27 answers the bank search, and a null bank is ignored. The keyboard is
                // hidden first, and the result is set 350 ms later.
                val activity = target as InsurerQuoteSearchBankActivity
                val bank = item as PreferredBank?
                bank?.let { selected ->
                    activity.hideKeyboard()
                    DelayUtils.postDelayed(activity, Runnable {
                        // The caller's extras, such as the pre-checkout id, go back with the bank.
                        val extras = activity.intent.extras ?: Bundle()
                        // The bank is added to the caller's own extras, such as the pre-checkout
                        // id, which the default branch of onActivityResult reads.
                        extras.putParcelable("PRE_CHECKOUT_BANK_EXTRA", selected)
                        activity.setResult(RESULT_OK, Intent().putExtras(extras))
                        activity.finish()
                    }, 350L, false)
                }
            }
            28 -> {
                // Kind 28 answers the insurer search. For example, an insurerId of "42" returns 42
                // under VALUE_INT_EXTRA, while a null or non-numeric id returns -1; a null insurer
                // is ignored.
                val activity = target as InsurerQuoteSearchCompanyActivity
                val insurer = item as Insurer?
                insurer?.let { ins ->
                    activity.hideKeyboard()
                    DelayUtils.postDelayed(activity, Runnable {
                        // Answered like the other search screens: the combo id with the value, and the
                        // name the form field shows.
                        val result = Intent()
                            .putExtra("comboId", activity.intent.getStringExtra("comboId"))
                            .putExtra("VALUE_INT_EXTRA", ins.insurerId?.toLongOrNull() ?: -1L)
                            .putExtra("VALUE_STRING_EXTRA", ins.name)
                            .putExtra("SEARCH_EXTRA", ins.name)
                        activity.setResult(RESULT_OK, result)
                        activity.finish()
                    }, 350L, false)
                }
            }
            else -> {
                // Any other kind answers a value search with the option text alone and no integer
                // value, echoing back the caller's comboId. A null option is ignored.
                val activity = target as InsurerQuoteSearchValueActivity
                val formOption = item as FormOption?
                formOption?.let { option ->
                    activity.hideKeyboard()
                    DelayUtils.postDelayed(activity, Runnable {
                        // The text goes out twice, under VALUE_STRING_EXTRA and under
                        // SEARCH_EXTRA, matching the insurer search above.
                        val result = Intent()
                            .putExtra("comboId", activity.intent.getStringExtra("comboId"))
                            .putExtra("VALUE_STRING_EXTRA", option.text)
                            .putExtra("SEARCH_EXTRA", option.text)
                        activity.setResult(RESULT_OK, result)
                        activity.finish()
                    }, 350L, false)
                }
            }
        }
    }
}
