/*
 * Handles clicks for a MaintenanceDetailSheet, and action selects the behaviour: 0 returns to
 * read-only detail mode, 1 asks to confirm deleting the record, 2 validates and saves, 3 only
 * resets the form, 4 resets and closes, and any other value enters edit mode. Branches 1, 2 and
 * edit mode reach the hosting activity by casting owner.listener to SwitchingCallback and its
 * target to MaintenanceDashboardActivity, and either cast throws ClassCastException if the types
 * differ. Each branch except 1 starts with resetForm.
 */
package app.sheet

import android.content.Intent
import android.view.View
import org.greenrobot.eventbus.EventBus
import app.databinding2.MonthNames
import app.events.MaintenanceRequestHolder
import common.SwitchingCallback as MaintenanceDashboardCallback
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.activity.dialog.ConfirmationMessageDialog
import br.com.dormerix.zonaazul.model.CarPartReview
import br.com.dormerix.zonaazul.model.MaintenanceRequest
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import java.io.Serializable
import java.util.Calendar

class MaintenanceDetailClickListener(val owner: MaintenanceDetailSheet,
                                     val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.apply {
                    resetForm()
                    // Locking makes CarPartReviewListener ignore row clicks while in detail mode.
                    locked = true
                    binding.titleText.text = "Detalhes da revisão"
                    editMode = false
                    // Hides the clicked view itself.
                    view.visibility = View.GONE
                    binding.odometerInput.isEnabled = false
                    binding.detailModeView.visibility = View.VISIBLE
                    binding.editModeView.visibility = View.GONE
                    binding.detailModeFooter.visibility = View.VISIBLE

                    selectedReview = null
                    // Restores the saved selectedItems list, which discards any selection changes
                    // made while editing.
                    items = selectedItems
                    adapter?.setItems(items)
                    date = maintenanceItem?.date
                    date?.let {
                        val c = Calendar.getInstance()
                        c.time = date!!
                        val year = c.get(Calendar.YEAR)
                        val month = c.get(Calendar.MONTH)
                        // Calendar.MONTH is zero-based, so it indexes MonthNames.names directly;
                        // month 2 of year Y is shown as names[2] + "/" + Y.
                        var dateString = MonthNames.names[month]
                        dateString = "$dateString/$year"
                        binding.dateText.text = dateString
                    }

                    binding.odometerInput.setText(maintenanceItem?.odometer?.toString())
                }
            }

            1 -> {
                owner.listener?.run {
                    val revisionId: Serializable? = owner.maintenanceItem?.id
                    val activity = (this as MaintenanceDashboardCallback).target as MaintenanceDashboardActivity
                    val intent = Intent(activity, ConfirmationMessageDialog::class.java)
                    intent.putExtra("title", activity.getString(R.string.global_confirmation))
                    intent.putExtra("description", "Tem certeza que deseja excluir esse registro de revisão?")
                    intent.putExtra("buttonYes", activity.getString(R.string.global_yes))
                    intent.putExtra("buttonNo", activity.getString(R.string.global_no))
                    intent.putExtra("revisionId", revisionId)
                    // Started for a result with request code 741, so the user's answer returns to
                    // the activity rather than to this sheet.
                    activity.startActivityForResult(intent, 741)
                }
            }

            2 -> {
                owner.run {
                    val dateWasSelected = date != null
                    // Elvis binds tighter than >, so this reads (length ?: 0) > 0, and null or
                    // empty text counts as unfilled.
                    val kmIsFilled = binding.odometerInput.text?.length ?: 0 > 0
                    val isValid = dateWasSelected && kmIsFilled

                    // Date is checked before odometer, so only one warning and one red underline
                    // appear per click.
                    val resId = if (!dateWasSelected) {
                        binding.dateUnderline.setBackgroundColor(context.getColor(R.color.error))
                        R.string.maintenance_detail_fields_date_warning
                    } else if (!kmIsFilled) {
                        binding.odometerUnderline.setBackgroundColor(context.getColor(R.color.error))
                        R.string.maintenance_detail_fields_km_warning
                    } else null

                    resId?.let { ValidationUtils.showMessage(0, context, context.getString(it), null) }

                    if (isValid) {
                        resetForm()
                        val km = binding.odometerInput.text?.toString()
                        val kmToSend: Long? = if (km.isNullOrEmpty()) null
                        else km.replace(".", "").replace(" ", "").toLong()
                        val toSend = mutableListOf<CarPartReview?>()
                        // Only reviews flagged selected are sent, and the list is empty when none
                        // are flagged or the adapter has no items.
                        adapter?.items?.let { items ->
                            if (items.isNotEmpty()) {
                                items.forEach {
                                    if ((it as CarPartReview?)?.selected == true) {
                                        toSend.add(it)
                                    }
                                }
                            }
                        }

                        val request = MaintenanceRequest(maintenanceItem?.id, date, kmToSend, toSend)
                        listener?.run {

                            val activity = (this as MaintenanceDashboardCallback).target as MaintenanceDashboardActivity
                            activity.run {
                                // The loading view is shown before the event is posted, and the
                                // event is also kept on the activity as saveMaintenanceEvent.
                                binding.loadingView.show()
                                saveMaintenanceEvent = MaintenanceRequestHolder(vehicle?.registrationPlate, request)
                                EventBus.getDefault().post(saveMaintenanceEvent)
                            }
                        }

                        // This cleanup and the close run even when listener is null and nothing
                        // was posted.
                        adapter?.setItems(null)
                        selectedReview = null
                        date = null
                        if (carPartSheet.isOpen()) {
                            carPartSheet.hide()
                        }
                        close()
                    }
                }
            }

            // Clears the form without changing mode or closing.
            3 -> {
                owner.resetForm()
            }

            4 -> {
                owner.apply {
                    resetForm()
                    close()
                }
            }

            else -> {
                owner.run {
                    resetForm()
                    val sheet = carPartSheet
                    editMode = true
                    binding.titleText.text = "Editar revisão"
                    binding.odometerInput.isEnabled = true
                    view.visibility = View.GONE
                    binding.editModeFooter.visibility = View.VISIBLE
                    binding.addButton.visibility = View.VISIBLE
                    binding.editModeBanner.show()
                    listener?.run {
                        val revisionId = owner.maintenanceItem?.id
                        val activity = (this as MaintenanceDashboardCallback).target as MaintenanceDashboardActivity
                        activity.revisionId = revisionId
                        revisionId?.let {
                            activity.pendingAction = "DETAIL"
                            activity.onConnectivityChanged(false)
                        }
                    }
                    if (sheet.isOpen()) {
                        sheet.hide()
                    }
                }
            }
        }
    }
}
