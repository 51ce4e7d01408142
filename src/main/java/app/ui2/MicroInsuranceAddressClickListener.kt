/*
 * Handles the address form's back button (mode 0) and its state field, whose taps open and close
 * the state option list.
 */
package app.ui2

import android.view.View
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity
import br.com.dormerix.zonaazul.utils.AppUtils

class MicroInsuranceAddressClickListener(
    private val activity: MicroInsuranceAddressActivity,
    private val mode: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (mode) {
			0 -> activity.onBackPressed()
			else -> {
				// A second tap closes the open list. Opening it hides the keyboard and sizes the
				// list at 36 dp per item, so 5 items give 180 dp, and a missing adapter gives
				// height 0.
				if (activity.binding.stateHolder.visibility == View.VISIBLE) {
					activity.binding.stateHolder.visibility = View.GONE
				} else {
					activity.hideKeyboard()
					activity.binding.stateHolder.visibility = View.VISIBLE
					activity.binding.stateList.layoutParams.height = AppUtils.dpToPx(
						(36 * (activity.binding.stateList.adapter?.itemCount ?: 0)).toFloat()
					).toInt()
				}
				activity.binding.stateHolder.requestFocus()
				activity.binding.stateHolder.setOnClickListener(ViewActionClickListener(mode = 0))
			}
		}
	}
}
