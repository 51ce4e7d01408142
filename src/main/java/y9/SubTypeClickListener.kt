package y9

import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlRegisterActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity

/**
 * Clicks of the fuel sub type screen: 0 is the app bar's help button, 1 the submit button. Submit
 * does nothing until a sub type is picked; in single-shot mode the pick is returned to the caller,
 * otherwise the register flow starts with it.
 */
class SubTypeClickListener(
    private val activity: FuelControlSubTypeActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.openHelpCenter("FUEL", null)
            else -> with(activity) {
                val type = selectedType ?: return
                val bundle = Bundle()
                bundle.putParcelable("fuelType", type)
                if (singleShot) {
                    // Same "bundle" extra as the register flow, which is what the fueling detail
                    // screen reads back for its fuel type change.
                    setResult(android.app.Activity.RESULT_OK, Intent().putExtra("bundle", bundle))
                    finish()
                    applyCloseTransition()
                } else {
                    val intent = Intent(activity, FuelControlRegisterActivity::class.java)
                    intent.putExtra("bundle", bundle)
                    intent.putExtra("VEHICLE_EXTRA", vehicle)
                    startActivityForResult(intent, 0)
                    applyOpenTransition()
                }
            }
        }
    }
}
