/*
 * Shows a message card read from the "message" Parcelable extra through data binding. It tracks
 * the screen as soon as the layout is set, and passes the button's click to a shared handler
 * picked by number.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.analytics.AnalyticsTracker
import app.databinding.MessageBinding
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler

import br.com.dormerix.zonaazul.model.Message
import br.com.jalravo.bhz.R

class CardVerificationDialog : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(DataBindingUtil.setContentView<MessageBinding>(this, R.layout.dialog_card_verification)) {
            // If the extra is absent, this is null and the layout's message variable is bound to
            // null.
            val parcelableMessage = intent.getParcelableExtra<Message>("message")
            AnalyticsTracker.getInstance(this@CardVerificationDialog).trackScreen(this@CardVerificationDialog, tag)
            message = parcelableMessage
            // the second argument selects the action the shared handler runs
            button.setOnClickListener(ViewClickHandler(this@CardVerificationDialog, 13))
        }
    }
}
