/*
 * Passes the address form's input, click, selection and inset events to the hosting activity.
 * Typed values are copied into activity.userAddress by input id, and each field change or state
 * pick re-runs validateForm(false). The submit click calls validateForm(true) and only on success
 * sends the address data back to MicroInsuranceActivity.
 */
package app.ui2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.listener.ItemRemovedListener
import app.util.messages.MaskedInputCallback
import app.util.messages.ViewCallback
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity
import br.com.jalravo.bhz.R

class AddressFormCallbacks(
    private val activity: MicroInsuranceAddressActivity
) : MaskedInputCallback, ViewCallback, ItemRemovedListener, OnApplyWindowInsetsListener {

	/**
	 * Sends userAddress, microInsurance and activationId as extras, and FLAG_ACTIVITY_CLEAR_TOP
	 * closes the activities above any MicroInsuranceActivity already in the task instead of
	 * stacking another copy.
	 */
	override fun onViewClicked(view: View) {
		if (activity.validateForm(true)) {
			val intent = Intent(activity, MicroInsuranceActivity::class.java)
			intent.putExtra("userAddress", activity.userAddress)
			intent.putExtra("microInsurance", activity.microInsurance)
			intent.putExtra("activationId", activity.activationId)
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			activity.startActivity(intent)
			activity.finishAfterTransition()
			activity.applyCloseTransition()
		}
	}

	/**
	 * Ids not listed in the when store nothing but still reach the final validateForm(false) call.
	 */
	override fun onValue(value: String, field: Int, fieldName: String, cached: Boolean) {
		when (field) {
			R.id.input_city -> activity.userAddress.city = value
			R.id.input_complement -> activity.userAddress.complement = value
			R.id.input_district -> activity.userAddress.district = value
			R.id.input_number -> activity.userAddress.number = value
			R.id.input_street -> activity.userAddress.street = value
			R.id.input_zip_code -> {
				activity.userAddress.zipCode = value
				// Runs only when zipCodeSynced is set and the value is exactly eight characters
				// long; for example, a seventh typed character is stored but skips this block.
				if (activity.zipCodeSynced && value.length == 8) {
					activity.inputZipCode.clearFocus()
					activity.hideKeyboard()
					activity.onConnectivityChanged(true)
					activity.validateForm(false)
				}
			}
		}

		activity.validateForm(false)
	}

	/**
	 * Puts the submit holder's bottom margin above the keyboard while it is visible, and above the
	 * navigation bar otherwise, then returns the insets unconsumed.
	 */
	override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
		val isImeVisible = compat.isVisible(WindowInsetsCompat.Type.ime())
		val imeInsets = compat.getInsets(WindowInsetsCompat.Type.ime())
		val systemBarInsets = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
		val layoutParams = activity.binding.holderSubmit.layoutParams as ViewGroup.MarginLayoutParams
		layoutParams.bottomMargin = if (isImeVisible) imeInsets.bottom else systemBarInsets.bottom
		// Reassigning layoutParams is what makes the view lay out again with the new margin.
		activity.binding.holderSubmit.layoutParams = layoutParams
		return compat
	}

	/**
	 * The cast to String? throws on a non-string item; the chosen state is stored on both the
	 * activity and userAddress, the list is hidden and focus moves to the district input.
	 */
	override fun onItemSelected(view: View, item: Any?, position: Int) {
		val state = item as String?
		activity.state = state
		activity.userAddress.state = state
		activity.inputState.setText(activity.state)
		activity.stateAdapter.notifyItemChanged(position)
		activity.binding.stateHolder.visibility = View.GONE
		activity.inputDistrict.requestFocus()
		activity.validateForm(false)
	}
}
