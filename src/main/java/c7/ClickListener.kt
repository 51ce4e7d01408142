package c7

import android.view.View
import br.com.dormerix.zonaazul.activity.FuelControlBarrierActivity

/**
 * Click of the fuel control barrier's close button (kind 15): it leaves the screen through the
 * activity's back handling, which also runs the close transition.
 */
class ClickListener(private val activity: FuelControlBarrierActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
