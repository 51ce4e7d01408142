/*
 * Asks the user to confirm a vehicle's plate, or to confirm deleting a vehicle, with texts chosen
 * from Intent extras. onCreate reads the vehicle, brand, plate, type and flags, then picks one of
 * three sets of texts. It then binds the vehicle, vibrates, wires the cancel button to a shared
 * handler and gives the ok button an action listener that receives the plate, brand and type.
 * onStart tracks the screen only in the add-vehicle flow, using a tag that depends on whether a
 * new user is registering.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Html

import androidx.databinding.DataBindingUtil

import app.analytics.AnalyticsTracker
import app.databinding.VehiclePlateBinding
import app.ui.ActionClickListener
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler

import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R

import java.util.Locale

class VehiclePlateDialog : BaseActivity() {

    /**
     * Throws if read before onCreate assigns the binding.
     */
    fun getBinding(): VehiclePlateBinding {
        return binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    private var binding: VehiclePlateBinding? = null
    @JvmField
    var plateVisible = true
    private var registerNewUser = false
    @JvmField
    var addVehicle = false

    /** Whether this dialog belongs to the add-vehicle flow, as the cancel listener reads it. */
    val fromAddVehicle: Boolean
        get() = addVehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_vehicle_plate)

        plateVisible = true

        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")

        val brand: VehicleBrand? = intent.getParcelableExtra("VEHICLE_BRAND_EXTRA")
        val plate: String? = intent.getStringExtra("VEHICLE_PLATE_EXTRA")
        val vehicleType: String? = intent.getStringExtra("VEHICLE_TYPE_EXTRA")
        val dialogType: String? = intent.getStringExtra("VEHICLE_DIALOG_TYPE")
        registerNewUser = intent.getBooleanExtra("REGISTER_NEW_USER_EXTRA", false)
        addVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        val vehicleInvalidPlate = intent.getBooleanExtra("vehicleInvalidPlate", false)

        // The default label is the continue title, upper-cased with Locale.ROOT so the result does
        // not depend on the device locale. The invalid-plate flag switches it to a fixed
        // confirmation label, and the delete branch below overrides both.
        var buttonText: String =
            if (vehicleInvalidPlate) "SIM, ESTÁ CORRETA" else getString(R.string.global_continue_button_title).uppercase(
                Locale.ROOT
            )

        // Branch order matters: the delete type wins even when a vehicle or plate is passed.
        // Otherwise, a missing vehicle or any non-null plate leads to the warning texts, and only
        // an existing vehicle with no plate reaches the plain confirmation. For example, no
        // VEHICLE_EXTRA, a plate passed and the flag false give the warning title in the accent
        // colour.
        if ((dialogType != null) && dialogType == "CONFIRM_DELETE") {
            getBinding().title.text = getString(R.string.vehicles_detail_delete_vehicle_button_title)
            getBinding().message.text = "Tem certeza que deseja excluir este veículo?"
            getBinding().cancelButton.text = getString(R.string.global_no)
            buttonText = "Excluir"
        } else if (vehicle == null || plate != null) {
            // With no vehicle extra, a vehicle is built from the type, the plate and the brand's
            // model, any of which may be null. So in this branch the binding always receives a
            // non-null vehicle.
            if (vehicle == null) {
                vehicle = Vehicle(
                    type = vehicleType,
                    registrationPlate = plate,
                    model = brand?.model
                )
            }

            getBinding().title.text = if (vehicleInvalidPlate) "ATENÇÃO: Importante!" else
                getString(R.string.global_dialog_warning_title).uppercase(Locale.ROOT)

            getBinding().title.setTextColor(if (vehicleInvalidPlate) Color.RED else getColor(R.color.colorAccent))

            val message = if (vehicleInvalidPlate)
                getString(R.string.vehicle_invalid_plate_message_dialog) else
                getString(R.string.vehicle_plate_message_dialog)

            getBinding().message.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)

        } else {
            getBinding().title.text = getString(R.string.global_dialog_warning_title)
            getBinding().message.text = "Confirme a placa do veículo que você irá estacionar:"
        }

        getBinding().vehicle = vehicle

        LocationUtils.vibrate(this, LocationUtils.vibrationPatternDouble)

        getBinding().okButton.text = buttonText

        // the last argument selects the action the shared listener runs
        getBinding().cancelButton.setOnClickListener(ViewClickHandler(this, 17))

        getBinding().okButton.setOnClickListener(
            ActionClickListener(
                this, plate, brand, vehicleType,
                1
            )
        )
    }

    override fun onStart() {
        super.onStart()
        if (addVehicle) {
            tag = if (registerNewUser) {
                AnalyticsTracker.getScreenName(null, R.string.screen_register_vehicle_confirmation_alert, this)
            } else {
                AnalyticsTracker.getScreenName(null, R.string.screen_register_vehicle_alert, this)
            }
            AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        }
    }
}
