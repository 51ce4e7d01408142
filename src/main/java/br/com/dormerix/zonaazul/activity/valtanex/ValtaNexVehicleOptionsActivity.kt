/*
 * Presents the user's saved vehicles as choice rows for a form field and submits the selection.
 * onCreate hands the views to the base form, sets up the recycler with a ChoiceOptionsAdapter, and
 * calls loadOptions, which fills the list from SessionStore. When there are no vehicles, a single
 * add-vehicle row is shown instead. On submit, choice and dropdown fields send selectedOptions,
 * and short-text fields send the plate of selectedVehicle. A vehicle-register result (205 or 206)
 * sets the base vehicle and reloads the list.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FieldBindingBase
import app.insurer.ui.ChoiceOptionsAdapter
import app.valtanex.BaseFormActivity
import app.valtanex.VehicleOptionsCallbacks
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.ChoiceAnswer
import br.com.jalravo.typeform.ChoiceAnswerOption
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.TextAnswer
import decoration.SpacingItemDecoration
import adapters.DateHeaderItem
import layout.SpacerHelper
import session.SessionStore

class ValtaNexVehicleOptionsActivity : BaseFormActivity() {

    lateinit var binding: FieldBindingBase
    lateinit var adapter: ChoiceOptionsAdapter
    var vehicleOptions: List<Vehicle>? = null
    var selectedVehicle: Vehicle? = null
    /**
     * In this file the list is only read, by onSubmit; an empty list produces no choice answer.
     */
    val selectedOptions: ArrayList<ChoiceAnswerOption> = ArrayList()
    var maxSelection = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_options)
        topView = binding.composeAppBar
        bottomView = binding.composeSubmit

        val bottomNavHeight = AppUtils.getNavigationBarHeight(this)
        val layoutParams = binding.composeSubmit.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomNavHeight.toInt()
        binding.composeSubmit.layoutParams = layoutParams

        loadingView = binding.loadingView
        containerView = binding.rootLayout

        super.onCreate(savedInstanceState)

        binding.setField(field)

        adapter = ChoiceOptionsAdapter(this)

        // Spacing of 15 dp is converted to pixels for the gap between rows.
        var dateItemDecor =
            SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(15f).toInt(), true)
        binding.recycler.addItemDecoration(dateItemDecor)
        binding.recycler.adapter = adapter
        SpacerHelper.setLinearLayoutManager(binding.recycler, 1)
        // With nested scrolling off, the recycler does not take part in nested scrolling with the
        // layout around it.
        binding.recycler.setNestedScrollingEnabled(false)

        // Falls back to 1 when the field, its validations or maxSelection is null.
        maxSelection = field?.validations?.maxSelection ?: 1
        field?.validations?.minSelection

        // The row-click and header-click listeners are two separate VehicleOptionsCallbacks
        // instances.
        adapter.itemClickListener = VehicleOptionsCallbacks(this)
        adapter.headerClickListener = VehicleOptionsCallbacks(this)

        loadOptions()
    }

    override fun onSubmit() {
        if (field == null) return
        val answer =
            when (field?.type) {
                FieldType.MULTIPLE_CHOICE, FieldType.DROPDOWN -> {
                    // An empty selection gives a null answer, and when submitAnswer returns false
                    // the error is shown on the recycler.
                    if(selectedOptions.isNotEmpty()) {
                        ChoiceAnswer(selectedOptions)
                    } else {
                        null
                    }
                }
                FieldType.SHORT_TEXT -> {
                    // A missing vehicle or plate becomes the empty string, which leads to a null
                    // answer.
                    val text = selectedVehicle?.registrationPlate ?: ""
                    if (text.isNotEmpty()) {
                        TextAnswer(text)
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }

            }
        if (!submitAnswer(answer, field)) {
            showError(binding.recycler)
        }
    }

    fun loadOptions() {
        // The adapter is cleared before every reload, so repeated calls after a vehicle is
        // registered do not duplicate rows.
        adapter.clear()
        vehicleOptions = SessionStore.getVehicles(null)
        adapter.addItems(vehicleOptions)
        // The add-vehicle row appears only when the vehicle list is null or empty.
        if(vehicleOptions.isNullOrEmpty()) {
            adapter.addItem(DateHeaderItem("", 2, R.layout.item_typeform_vehicle_option_add, 0))
        }
    }

    /** The add-vehicle row opens the vehicle register; its result reloads the list. */
    fun addVehicle() {
        openVehicleRegister()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 205 and 206 are handled the same way: the returned vehicle is stored in
        // the base vehicle, and the list is reloaded from SessionStore rather than from the extra.
        if (requestCode == 205 && resultCode == RESULT_OK) {
            val addVehicle = data!!.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            vehicle = addVehicle
            loadOptions()
        } else if (requestCode == 206 && resultCode == RESULT_OK) {
            val addVehicle = data!!.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            vehicle = addVehicle
            loadOptions()
        } else {
            // Every other request, and any non-OK result, is passed to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
