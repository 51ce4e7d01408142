/*
 * Shows the Porto card quote form in Compose and turns its completed answers into a
 * NewPortoCardHolder request posted on EventBus. onCreate hands the form from the intent to the
 * inherited quote logic. Its state (quotes, quoteIndex, quotesLoaded, formState, loadingState)
 * drives both the top bar and the form host. When the form host reports completion,
 * onFlowCompleted keeps the posted request in quoteEvent. The two subscribers act only on replies
 * whose request equals it: a confirmed payment method closes the screen with RESULT_OK, and a
 * charge failure ends the request and reports the error.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.insurer.ui.InsurerQuoteFormActivity
import app.insurer.views.FormNavHostController
import app.insurer.views.ProgressBarForm
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.LoadingViewCompose
import app.ui3.ProgressBar
import app.ui3.ToolBar
import app.events.ChargeFailure
import app.events.NewPortoCardHolder
import app.events.PaymentMethodConfirmed
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.ValidationUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InsurerQuoteFormPortoCard : InsurerQuoteFormActivity() {

    /**
     * Read from the "formPorto" intent extra; it stays null when the extra is absent, and
     * setQuotes then receives null.
     */
    var formPorto: FormPorto? = null
    /**
     * Compose state map handed to FormNavHostController, so answers written by the form host
     * recompose whatever reads them.
     */
    val answersState = mutableStateMapOf<String, Any?>()
    /**
     * Last request posted by onFlowCompleted; both subscribers compare incoming events against it
     * to skip replies meant for other requests.
     */
    var quoteEvent: NewPortoCardHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formPorto = intent?.getParcelableExtra("formPorto")

        setContent {
            composeScaffold()
        }

        onBeforeLogin()
        // Until quotesLoaded turns true, the body shows only the loading view and the top bar
        // shows no progress.
        setQuotes(formPorto?.form)
    }

    @Composable
    private fun composeScaffold() {
        Scaffold(
            topBar = { composeContent() },
            backgroundColor = AppTheme.colors.stateF,
            content = { contentPadding -> composeBody(contentPadding) }
        )
    }

    @Composable
    private fun composeContent() {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            ToolBar(
                title = "Cart\u00e3o Porto Bank",
                onBackClick = { finish() },
                onActionClick = { onBackPressed() }
            )

            // Reading quoteIndex state here recomposes the top bar each time the form moves to
            // another quote.
            val quote = quotes?.get(quoteIndex.intValue)

            val progress = quote?.progress

            // A quote's own progress takes priority; otherwise a step counter is drawn, so
            // quoteIndex 2 with quoteCount 5 gives current 2 and total 5.
            if (progress != null) {

                ProgressBarForm(
                    modifier = Modifier.fillMaxWidth(),
                    progress = progress,
                )

            } else if (quotesLoaded.value) {

                ProgressBar(
                    current = quoteIndex.intValue,
                    total = quoteCount.intValue,
                    color = AppColors.paletteColorUpperV0
                )
            }
        }
    }

    @Composable
    private fun composeBody(
        contentPadding: PaddingValues
    ) {

        if (quotesLoaded.value) {

            // The form host is created only after loading, so quotes and formState are filled when
            // it reads them; its finish callback ignores both arguments.
            FormNavHostController(
                modifier = Modifier.padding(contentPadding),
                quotes = quotes,
                formState = formState.value,
                answersState = answersState,
                onFormFinished = { _, _ -> onFlowCompleted() },
                selectedVehicle = selectedVehicle
            )
        }

        // Emitted whether or not quotes are loaded, so loadingState is shown both before the form
        // appears and while a request runs.
        LoadingViewCompose(
            loading = loadingState
        )
    }

    override fun onFlowCompleted() {

        onBeforeLogin()

        // The unchecked cast is erased at runtime, so null answer values are not rejected at this
        // point.
        @Suppress("UNCHECKED_CAST")
        val quoteEvent = NewPortoCardHolder(
            InsurerFormAnswersBody(
                registrationPlate = vehicle?.registrationPlate,
                precheckoutId = preCheckoutId,
                answers = formState.value.collectValues() as Map<String, Any>
            )
        )

        // Stored before posting, so a reply delivered during post already finds the matching
        // request.
        this.quoteEvent = quoteEvent

        EventBus.getDefault().post(quoteEvent)
    }

    // Only reacts to the answer of the request posted by this screen.
    @Subscribe
    fun onEvent(
        event: PaymentMethodConfirmed
    ) {

        val holder = this.quoteEvent

        if (event.request == holder) {

            // The chosen method is returned to the caller as extra data on this activity's own
            // intent.
            intent.putExtra("paymentMethod", event.method)

            setResult(RESULT_OK, intent)
            finish()
            transitionFromLeft()
        }
    }

    /**
     * A failure reply for this screen's request ends the request state first, then reports the
     * error through ValidationUtils.
     */
    @Subscribe
    fun onEvent(
        event: ChargeFailure
    ) {

        val holder = this.quoteEvent

        if (event.request == holder) {

            onRequestFinished()

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag
            )
        }
    }
}
