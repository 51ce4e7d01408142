/*
 * Lets the user confirm which vehicle a fine appeal is for before going on to the appeal's form.
 * onCreate takes the vehicle from the Intent or the session, binds it and fills an ItemSheet with
 * the session's vehicles. Two click listeners handle picking a vehicle and continuing. An OK
 * result for request 225 carries the form's response on to FineAppealDocumentActivity.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityFineAppealVehicleBinding
import app.ui2.BaseActivity
import app.ui2.FineAppealVehicleClickListener
import app.ui2.ItemClickListener
import app.util.messages.ItemSheet
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import session.SessionStore
class FineAppealVehicleActivity : BaseActivity() {
    lateinit var binding: ActivityFineAppealVehicleBinding
    var vehicleAdapter: ItemSheet? = null
    var fineAppealDashboard: FineAppealDashboard? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for 225 continues. The vehicle and the typeform_response text, which
        // may be null, go to FineAppealDocumentActivity, and this screen finishes so Back skips
        // it.
        if (requestCode == 225 && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("typeform_response")
            val intent = Intent(this, FineAppealDocumentActivity::class.java)
            intent.putExtra("VEHICLE_EXTRA", vehicle)
            intent.putExtra("typeform_response", result)
            startActivity(intent)
            transitionFromRight()
            finishAfterTransition()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back just closes this screen with the left transition; nothing is returned.
     */
    override fun onBackPressed() {
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fine_appeal_vehicle)

        setSupportActionBar(binding.appBarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBarInclude.setTitle(R.string.fine_appeal_vehicle_title)
        fineAppealDashboard = intent?.getParcelableExtra("fineAppealDashboard")
        vehicle = intent?.getParcelableExtra("VEHICLE_EXTRA")
        vehicle = if (vehicle == null) SessionStore.getSelectedVehicle(this) else vehicle
        binding.setVehicle(vehicle)
        // This save runs before the first-vehicle fallback below, so a vehicle chosen by that
        // fallback is not stored as VEHICLE_SELECTED_ID.
        if (vehicle != null) AppUtils.savePreference(this, "VEHICLE_SELECTED_ID", vehicle!!.id)
        val vehicles = SessionStore.getVehicles(null)
        // The session falls back to its first vehicle already, so this runs only with no stored
        // vehicle; an empty list leaves the vehicle null.
        if (vehicles != null && vehicle == null) vehicle = vehicles.firstOrNull()
        // The sheet lists the same session vehicles, and each tap is handed to a new
        // ItemClickListener created with 6.
        vehicleAdapter = ItemSheet(this).also {
            it.configure("Seus ve\u00edculos", R.layout.item_vehicle_version, 252, vehicles)
        }

        vehicleAdapter?.setItemEventListener { view, item -> ItemClickListener(this, 6).onItemSelected(view, item) }

        with(binding) {
            // The vehicle row picks the vehicle (0); Continuar goes on to the appeal's form (1).
            selectVehicleLayout.setOnClickListener(FineAppealVehicleClickListener(this@FineAppealVehicleActivity, 0))
            submitButton.setOnClickListener(FineAppealVehicleClickListener(this@FineAppealVehicleActivity, 1))
        }
    }

    companion object {
        const val STABILITY_PARAMETERS = 0
    }
}
