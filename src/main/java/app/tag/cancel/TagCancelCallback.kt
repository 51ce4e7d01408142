package app.tag.cancel

import app.sheet.MaintenanceDetailSheet
import app.sheet.ServiceEverySheetListener
import br.com.dormerix.zonaazul.model.CarPartReview

/**
 * Receives the interval chosen in the car part sheet of the maintenance detail sheet. The sheet
 * changes the review in place, so only its row in the parts list is redrawn.
 */
class TagCancelCallback(private val host: MaintenanceDetailSheet) : ServiceEverySheetListener {

    override fun onServiceEverySelected(review: CarPartReview?) {
        val position = host.carPartSheet.position
        if (position != null) {
            host.adapter.notifyItemChanged(position)
        } else {
            host.adapter.notifyDataSetChanged()
        }
    }
}
