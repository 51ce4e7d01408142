/*
 * Runs one of four actions on a card screen, chosen by the kind given at construction. Kind 0
 * opens the more-info screen with the detail and sheet extras and then calls finishQuote; kind 1
 * binds the call-to-action sheet to the confirmation bottom sheet and logs an analytics event.
 * Kind 2 goes back, and any other value opens the navigator.
 */
package app.insurer.ui

import android.content.Intent
import android.os.Bundle

import app.analytics.AnalyticsTracker

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreatePortoCardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuotePortoCardMoreInfoActivity

/**
 * As a Function0<Unit> it serves as a no-argument click callback.
 */
class PortoCardClickAction(private val activity: InsurerQuoteCreatePortoCardActivity, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                Intent(
                    this.activity,
                    InsurerQuotePortoCardMoreInfoActivity::class.java
                ).apply {
                    putExtra("moreInfo", this@PortoCardClickAction.activity.formState.value?.moreInfo?.detail)
                    putExtra("sheet", this@PortoCardClickAction.activity.formState.value?.callToAction?.sheet)
                }.also(this@PortoCardClickAction.activity.resultLauncher::launch)
                this.activity.finishQuote()
            }

            1 -> {
                // If the form state, call to action or sheet is null, nothing is bound, but the
                // event is still logged.
                this.activity.formState.value?.callToAction?.sheet?.let { bottomSheetData ->
                    this@PortoCardClickAction.activity.confirmationBottomSheet.bindQuote(
                        bottomSheetData,
                        null,
                        this@PortoCardClickAction.activity.cardId,
                        null,
                        true
                    )
                }
                AnalyticsTracker.getInstance(this.activity).logEvent(
                    Bundle().apply {
                        // A null journeyVersion is logged as an empty string.
                        putString("journey_version", this@PortoCardClickAction.activity.journeyVersion ?: "")
                    },
                    "get_porto_card_button"
                )
            }

            2 -> this.activity.onBackPressed()
            else -> this.activity.navigator().open(this.activity, null)
        }
    }
}
