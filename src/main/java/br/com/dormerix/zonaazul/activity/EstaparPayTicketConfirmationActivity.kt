/*
 * Shows the confirmation screen after a parking ticket is paid. onCreate reads a ParkingOrder and
 * a status string from the launching intent. It binds the order's exit date as the message and
 * sets a validated flag, and it routes the close and receipt buttons to EstaparTicketClickListener
 * with codes 0 and 1. onResume relies on the parkingOrder and tag set in onCreate to record the
 * screen view and an exit_ready_confirmation event. Pressing back leads to MainPlusActivity
 * instead of the previous screen.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.TicketConfirmationBinding
import app.ui2.BaseActivity
import ui.EstaparTicketClickListener
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class EstaparPayTicketConfirmationActivity : BaseActivity() {

  /**
   * Null until onCreate reads the extra, and stays null if the intent lacks it; in that case the
   * bound message and both logged event parameters are null.
   */
  var parkingOrder: ParkingOrder? = null

  override fun onBackPressed() {
    val intent = Intent(this, MainPlusActivity::class.java).apply {
      // CLEAR_TOP removes the screens above an existing main screen, and SINGLE_TOP reuses it
      // rather than stacking a second copy.
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
    startActivity(intent)
    transitionFromLeft()
    // Finishing here keeps this screen from staying in the back stack under the main screen.
    finishAfterTransition()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DataBindingUtil.setContentView<TicketConfirmationBinding>(this, R.layout.activity_estapar_pay_ticket_confirmation)
    val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
    val receiptButton = binding.detailButton
    val appBar = binding.appBar
    // Keeps the button above the navigation bar.
    val layoutParams = receiptButton.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = navigationBarHeight + AppUtils.dpToPx(40.0f).toInt()
    receiptButton.layoutParams = layoutParams
    val supportActionBar = supportActionBar
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true)
    }
    parkingOrder = intent.getParcelableExtra("TICKET_ORDER_EXTRA")
    binding.setMessage(parkingOrder?.exitDate)
    val confirmationTitle = intent.getStringExtra("TICKET_STATUS_EXTRA")
    // Only that exact status marks the ticket as validated; any other value, or a missing extra,
    // gives false.
    binding.setValidated(confirmationTitle == "TICKET_PAID_AND_EXITED")
    tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_pay_active_ticket, this)
    appBar.titleView.text = ""
    appBar.titleView.setTextColor(getColor(R.color.textColorPrimary))
    appBar.closeButton.setVisibility(View.VISIBLE)
    appBar.closeButton.setOnClickListener(EstaparTicketClickListener(this, 0))
    receiptButton.setOnClickListener(EstaparTicketClickListener(this, 1))
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    val bundle = Bundle()
    bundle.putString("event_parameter_1", parkingOrder?.exitDate)
    bundle.putString("event_parameter_2", parkingOrder?.expiration?.toString())
    AnalyticsTracker.getInstance(this).logEvent(bundle, "exit_ready_confirmation")
  }
}
