/*
 * Adapts the vehicle model detail activity to a two-argument function whose branch picks one of
 * three actions: rendering the content, rendering the top bar (any branch above 1), or handling a
 * chosen version. Choosing a version builds a model value from that version and the selected
 * model. It then puts vehicle, model and combo id extras on the activity's own intent, returns
 * that intent as an OK result, and finishes. After that it logs a select_model analytics event.
 */
package app.insurer.ui

import android.app.Activity
import android.os.Bundle

import androidx.compose.runtime.Composer

import app.analytics.AnalyticsTracker

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleModelDetailActivity
import br.com.dormerix.zonaazul.model.VehicleModelVersion
import br.com.dormerix.zonaazul.model.form.VehicleModelValue

class VehicleModelDetailLambda(
    val activity: InsurerQuoteVehicleModelDetailActivity,
    val branch: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        0 -> InsurerQuoteVehicleModelDetailActivity.renderContent(activity, p1 as Composer, p2 as Int)
        1 -> {
            // Returns the chosen model version to the caller and logs the selection.
            val version = p1 as VehicleModelVersion
            // The combo id may be null and is passed on unchanged.
            val fipeComboId = p2 as Int?
            val modelValue = VehicleModelValue(
                null,
                null,
                version.fipeVersionCode,
                fipeComboId,
                null,
                false,
                null,
                activity.selectedModel.value?.brandModel,
                version.name,
            )
            // The image url is copied from the selected model before the vehicle goes into the
            // extras, so the result carries it, and with no selected model it becomes null.
            activity.vehicle.imageUrl = activity.selectedModel.value?.brandImageUrl
            activity.intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
            activity.intent.putExtra("MODEL_EXTRA", modelValue)
            activity.intent.putExtra("comboId", activity.comboId)
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.finish()
            activity.applyExitTransition()
            Bundle().apply {
                putString("name", version.name)
                // A missing journey version is logged as an empty string.
                putString("journey_version", activity.journeyVersion.orEmpty())
                AnalyticsTracker.getInstance(activity).logEvent(this, "select_model")
            }
            Unit
        }
        else -> InsurerQuoteVehicleModelDetailActivity.renderTopBar(activity, p1 as Composer, p2 as Int)
    }
}
