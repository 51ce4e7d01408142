package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.databinding.CancelOrderBinding
import app.events.EmptyAckEvent
import app.events.ErrorEventWithCode
import app.events.ParkingOrderCancelHolder
import app.ui.ClickHandler
import app.ui2.BaseActivity

import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import config.AppConfig2
import texts.ResourceCategory
import texts.ResourceKey

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Cancels a purchase from its receipt. Started with the "orderId" extra; the cancel button asks
 * for confirmation in CancelDialog (request 120) and a confirmed cancel deletes the order. On
 * success the screen returns RESULT_OK, which closes the receipt too.
 */
class CancelPurchaseActivity : BaseActivity() {

    lateinit var binding: CancelOrderBinding

    var orderId: Long? = null

    /** Title and message shown by the confirmation dialog. */
    var cancelTitle: String? = null
    var cancelMessage: String? = null

    /** The cancel request in flight; replies are matched to it by identity. */
    var cancelRequest: ParkingOrderCancelHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_purchase)
        setSupportActionBar(binding.appBarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBarInclude.setTitle(R.string.cancel_purchase_title)

        orderId = if (intent.hasExtra("orderId")) intent.getLongExtra("orderId", 0L) else null
        cancelTitle = getString(R.string.global_dialog_warning_title)
        cancelMessage = AppConfig2.getText(this, ResourceCategory.CancelOrder, ResourceKey.CancelConfirmationMessage)

        binding.cancelButton.setOnClickListener(ClickHandler(this, 14))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 120 is the confirmation dialog opened by the cancel button.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            binding.loadingView.show()
            cancelRequest = ParkingOrderCancelHolder(orderId)
            EventBus.getDefault().post(cancelRequest)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        afterBackPressed()
    }

    /** The replies are posted sticky, so each is removed once handled. */
    @Subscribe(sticky = true)
    fun onEvent(event: EmptyAckEvent) {
        if (event.request === cancelRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()
            setResult(RESULT_OK, intent)
            finish()
            transitionFromLeft()
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ErrorEventWithCode) {
        if (event.request === cancelRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}
