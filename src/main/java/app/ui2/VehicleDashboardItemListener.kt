/*
 * Handles taps on vehicle dashboard submenu items. Each known item id launches a flow or a screen,
 * mostly with an analytics event, and returns early. A null id or any other id falls through to
 * activity.openSubmenu. Dismissal passes false to the activity's onConnectivityChanged.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.callback.ActionCallback
import app.flow.FlowLauncher
import app.listener.ItemRemovedListener
import br.com.dormerix.zonaazul.activity.MainActivity
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.utils.AppUtils

class VehicleDashboardItemListener(private val activity: VehicleTaxesDashboardActivity) : ActionCallback,
	ItemRemovedListener {

	override fun onDismiss() {
		activity.onConnectivityChanged(false)
	}

	override fun onItemSelected(view: View, item: Any?, position: Int) {
		// The item must be a SubmenuDashboard, and a null or other item makes this cast throw.
		val item2 = item as SubmenuDashboard
		val clickedItemId: String? = item2.id
		if (clickedItemId != null) {
			when (clickedItemId) {
				"LICENSING" -> {
					// LICENSING and FINES log the same debit_check event with the id, the plate
					// (null when there is no vehicle) and an empty third parameter. Apart from the
					// key, they differ in the launch argument: 0 versus 201.
					FlowLauncher(activity, "LICENSING").launch(0)
					val eventParameters = Bundle()
					eventParameters.putString("event_parameter_1", item2.id)
					eventParameters.putString("event_parameter_2", activity.vehicle?.registrationPlate)
					eventParameters.putString("event_parameter_3", "")
					AnalyticsTracker.getInstance(activity).logBundleEvent(eventParameters, "debit_check")
					return
				}

				"FINES" -> {
					FlowLauncher(activity, "FINES").launch(201)
					val eventParameters2 = Bundle()
					eventParameters2.putString("event_parameter_1", item2.id)
					eventParameters2.putString("event_parameter_2", activity.vehicle?.registrationPlate)
					eventParameters2.putString("event_parameter_3", "")
					AnalyticsTracker.getInstance(activity).logBundleEvent(eventParameters2, "debit_check")
					return
				}

				"CHECKPRICE" -> {
					// Logs a plain named event instead of a bundle event.
					FlowLauncher(activity, "CHECKPRICE").launch(-1)
					AnalyticsTracker.getInstance(activity).logEvent("start_vehicle_consultation_flow")
					return
				}

				"IPVA" -> {
					// Logs before launching, with only the item id as a parameter.
					val eventParameters3 = Bundle()
					eventParameters3.putString("event_parameter_1", item2.id)
					AnalyticsTracker.getInstance(activity).logBundleEvent(eventParameters3, "debit_check")
					FlowLauncher(activity, "IPVA").launch(0)
					return
				}

				"REGULARIZATION" -> {
					// Opens MainActivity with a nested bundle whose path is regularization,
					// carried under BUNDLE_EXTRAS_ZUL_PARKING.
					val intent = Intent(activity, MainActivity::class.java)
					val extras = Bundle()
					extras.putString("path", "regularization")
					intent.putExtra("BUNDLE_EXTRAS_ZUL_PARKING", extras)
					activity.startActivity(intent)
					AnalyticsTracker.getInstance(activity).logEvent("start_regularization")
					return
				}

				"CRLV" -> {
					// Launches under the key CRLV_DASHBOARD rather than the item id and logs
					// nothing.
					FlowLauncher(activity, "CRLV_DASHBOARD").launch(0)
					return
				}

				"FINE_APPEAL" -> {
					var restorationKey = "FINE_APPEAL"
					// A config value of v2 switches the key to FINE_APPEAL_CAROUSEL, and any other
					// value keeps FINE_APPEAL.
					if (AppUtils.getConfigString("fine_appeal_version") == "v2") {
						restorationKey = "FINE_APPEAL_CAROUSEL"
					}
					FlowLauncher(activity, restorationKey).launch(0)
					AnalyticsTracker.getInstance(activity).logEvent("fine_appeal_interaction")
					return
				}
			}
		}
		// Reached for a null id or an unmatched id, because every matched branch returns before
		// this line.
		activity.openSubmenu(item2)
	}
}
