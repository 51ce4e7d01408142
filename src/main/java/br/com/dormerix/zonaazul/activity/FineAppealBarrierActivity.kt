/*
 * Shows the fine-appeal terms barrier for a dashboard passed in the intent. It binds the
 * dashboard's terms to the layout and wires four clickable views to listeners. The vehicle comes
 * from the intent, or from the session when the intent has none.
 */
package br.com.dormerix.zonaazul.activity

import app.databinding.FineAppealBarrierBinding
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import session.SessionStore
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import app.ui2.BaseActivity
import app.ui2.FineAppealBarrierClickListener

@StabilityInferred(parameters = 0)
class FineAppealBarrierActivity : BaseActivity() {

    lateinit var binding: FineAppealBarrierBinding
    var fineAppealDashboard: FineAppealDashboard? = null
    var termsAccepted: Boolean = false

    override fun onBackPressed() {
        // Closes the screen first and then calls transitionFadeIn, instead of running the default
        // back handling.
        finish()
        transitionFadeIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fine_appeal_barrier)
        val intent: Intent? = getIntent()
        fineAppealDashboard = intent?.getParcelableExtra<FineAppealDashboard>("fineAppealDashboard")
        // Falls back to the session's stored vehicle when the intent carries no VEHICLE_EXTRA.
        vehicle = getIntent().getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            ?: SessionStore.getVehicle(this)

        // If no dashboard was passed, the binding receives null terms.
        binding.setTerms(fineAppealDashboard?.terms)

        // All four views use one listener class, and the index passed to it tells them apart.
        binding.backButton.setOnClickListener(FineAppealBarrierClickListener(this, 0))
        binding.continueButton.setOnClickListener(FineAppealBarrierClickListener(this, 1))

        binding.layoutContent.actionLayout.root.setOnClickListener(FineAppealBarrierClickListener(this, 2))
        binding.termsButton.setOnClickListener(FineAppealBarrierClickListener(this, 3))
    }
}
