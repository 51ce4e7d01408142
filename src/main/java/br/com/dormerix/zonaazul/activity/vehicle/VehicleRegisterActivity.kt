package br.com.dormerix.zonaazul.activity.vehicle

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.ui2.BaseActivity
import vehicle.form.VehicleFormViewModel

/**
 * Registers a new vehicle (plate, type, brand, model and year). Opened for a result under the
 * request code passed as "REQUEST_CODE" (205 from the app's screens); the caller reloads its
 * vehicles when the result is RESULT_OK.
 */
class VehicleRegisterActivity : BaseActivity() {

    /** The request code this screen was opened with, returned with its result; -1 when none. */
    @JvmField
    var requestCode: Int = -1

    /** The form being filled in; the type and year sheets write their picks into it. */
    val viewModel: VehicleFormViewModel by viewModels()

    /** The picker sheet of the form, set when its content is composed; null before that. */
    @OptIn(ExperimentalMaterialApi::class)
    var modalBottomSheetState: ModalBottomSheetState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestCode = intent.getIntExtra("REQUEST_CODE", -1)
    }
}
