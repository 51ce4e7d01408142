/*
 * Handles clicks on an address form sheet, choosing what to do by the action number given at
 * construction. Action 0 hides the keyboard and calls the sheet's onClickListener() 400 ms later,
 * action 1 submits the address, and any other number toggles the options list.
 */
package app.sheet

import android.os.Handler
import android.os.Looper
import android.view.View
import app.events.AddressHolder
import app.events.SaveAddressRequest
import app.ui2.ViewActionClickListener
import br.com.dormerix.zonaazul.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class SheetClickListener(private val sheet: AddressFormSheet, private val action: Int) : View.OnClickListener {

  override fun onClick(view : View) {
    when (action) {
      0 -> {
        sheet.hideKeyboard()
        Handler(Looper.getMainLooper()).postDelayed({ sheet.onClickListener() }, 400)
      }
      1 -> {
        // submit the address once it is valid and no request is pending
        if(sheet.validate(true) && sheet.loaded) {
          sheet.binding.stateInput.clearFocus()
          if(sheet.formDataSet) {
            sheet.cityRequest = AddressHolder().also { it.address = sheet.address; EventBus.getDefault().post(it) }
          } else {
            sheet.stateRequest = SaveAddressRequest().also { it.address = sheet.address; EventBus.getDefault().post(it) }
          }
          // loaded stays false after posting, so repeated taps post nothing until loaded becomes
          // true again.
          sheet.loaded = false
        }
      }
      else -> {
        // toggle the options list, sized to its item count
        sheet.binding.apply {
          if(stateLayout.visibility == View.VISIBLE) {
            stateLayout.visibility = View.GONE
          } else {
            sheet.hideKeyboard()
            stateLayout.visibility = View.VISIBLE
            // The list gets 36 dp per row, so 4 items give 144 dp converted to pixels; with no
            // adapter the height is 0.
            optionsList.layoutParams.apply { height = AppUtils.dpToPx(36f * (optionsList?.adapter?.itemCount ?: 0)).toInt() }
          }
          stateLayout.requestFocus()
          stateLayout.setOnClickListener(ViewActionClickListener(7))
        }
      }
    }
  }
}
