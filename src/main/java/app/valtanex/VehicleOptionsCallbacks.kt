/*
 * Handles clicks in the vehicle options list of ValtaNexVehicleOptionsActivity, keeping the
 * activity's selectedVehicle and selectedOptions in step with the clicked row. When the field
 * allows multiple selection, a click toggles a ChoiceAnswerOption for the clicked vehicle and
 * redraws only that row. Otherwise the click replaces the whole selection with the clicked
 * vehicle, refreshes the list and posts a DispatchRunnable for the activity after 300 ms.
 */
package app.valtanex

import android.view.View

import androidx.databinding.DataBindingUtil

import adapters.DateHeaderItem
import adapters.ItemClickListener
import adapters.ItemRemovedListener
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexVehicleOptionsActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.jalravo.typeform.ChoiceAnswerOption
import app.databinding.ItemTypeformVehicleOptionBinding
import app.tasks.DispatchRunnable

class VehicleOptionsCallbacks(
    private val activity: ValtaNexVehicleOptionsActivity
) : ItemRemovedListener, ItemClickListener {

    // The add-vehicle row (a DateHeaderItem among the options) was clicked.
    override fun onItemRemoved(view: View, item: DateHeaderItem, position: Int) {
        activity.addVehicle()
    }

    /**
     * view carries the clicked Vehicle, not a View. The row's data binding is read from parent to
     * see whether that row already shows a selected id.
     */
    override fun onItemClick(parent: View, view: Any?, position: Int) {
        val selectedVehicle = view as Vehicle?
        val binding: ItemTypeformVehicleOptionBinding?
        binding = DataBindingUtil.getBinding<ItemTypeformVehicleOptionBinding>(parent)
        val registrationPlate = selectedVehicle?.registrationPlate
        val vehicleIdText = selectedVehicle?.id?.let {
            it.toString()
        }
        // Set before the branch. In multi-select mode it is reset to null and set again only when
        // the vehicle is added, so after a removal or a no-op it stays null.
        activity.selectedVehicle = selectedVehicle
        val selectedOptions = activity.selectedOptions

        if ((activity.field?.properties?.allowMultipleSelection ?: false)) {
            activity.field?.properties?.buttonVisibilityMode

            // OffsetSignLambda reads this shared flag to choose its slide direction.
            TypeformStore.multiSelectActive.value = true
            // Toggles the clicked vehicle in the selection, up to the maximum allowed.
            activity.vehicleOptions?.find { vehicle ->
                vehicle.id == selectedVehicle?.id
            }.let { foundVehicle ->
                activity.selectedVehicle = null

                // A clicked vehicle whose id matches no entry of vehicleOptions changes nothing
                // except clearing selectedVehicle.
                if (foundVehicle != null) {
                    val answerOption = ChoiceAnswerOption(null, registrationPlate, vehicleIdText)
                    // The vehicle is added only when the row binding has no selected id and the
                    // cap is not reached. Otherwise the option with the same plate is removed. So
                    // at the cap, clicking an unselected vehicle changes nothing.
                    if (binding?.mSelectedId == null && selectedOptions.size < activity.maxSelection) {
                        activity.selectedVehicle = foundVehicle
                        selectedOptions.add(answerOption)
                    } else {
                        // Removal matches on the plate, not the id, and removes only the first
                        // option with that plate.
                        selectedOptions.find { it.string == selectedVehicle?.registrationPlate }
                            .let { selectedOption ->
                                if (selectedOption != null) {
                                    selectedOptions.remove(selectedOption)
                                }
                            }
                    }
                }
            }

            // Only the clicked row is rebound.
            activity.adapter.notifyItemChanged(position)
        } else {
            // Single selection: afterwards the list holds exactly one option, for the clicked
            // vehicle, even when that vehicle was already selected.
            activity.selectedOptions.clear()
            activity.selectedOptions.add(
                ChoiceAnswerOption(
                    null,
                    registrationPlate,
                    vehicleIdText
                )
            )
            // The whole list is refreshed, so the row that showed the previous selection is
            // redrawn too.
            activity.adapter.notifyDataSetChanged()
            // Runs 300 ms after this click, once the list refresh above has already been
            // requested.
            DelayUtils.postDelayed(activity, DispatchRunnable(activity, 12), 300L, false)
        }
    }
}
