/*
 * Runs the step where the user picks a vehicle's year and forwards the later choice back to the
 * caller. onCreate reads a FipeVehicleModel, shows a loader and posts a request object on the
 * default EventBus. The activity keeps that request object so its two @Subscribe handlers can
 * ignore replies to other requests. A detail reply fills the recycler with the model's years, and
 * a failure reply shows an error dialog. A result from the next screen arrives through
 * resultLauncher, and onVehicleResult copies its vehicle, model and combo id into this screen's
 * own result before finishing.
 */
package br.com.dormerix.zonaazul.activity.insurer

import adapters.BindingRecyclerAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleModelDetail
import br.com.dormerix.zonaazul.model.form.InsurerVehicleModelDetailBody
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.databinding.RunOnUiAction
import app.events.InsurerVehicleModelHolder
import app.events.FipeModelDetailFailure
import app.events.VehicleModelDetailEvent
import app.insurer.ui.VehicleYearListener
import kotlin.collections.toList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import layout.SpacerHelper

class InsurerQuoteVehicleYearActivity : BaseActivity() {

    lateinit var binding: RunOnUiAction
    lateinit var adapter: BindingRecyclerAdapter
    var vehicleRequest: InsurerVehicleModelHolder? = null
    var comboId: String? = null
    var vehicleModel: FipeVehicleModel? = null
    var vehicleModelDetail: VehicleModelDetail? = null

    /**
     * The launcher is registered in a property initializer, which runs during construction. That
     * satisfies the rule that registerForActivityResult be called before the activity reaches
     * STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VehicleYearListener(this))

    companion object {
        @JvmStatic
        fun onVehicleResult(
            activity: InsurerQuoteVehicleYearActivity,
            result: ActivityResult
        ) {
            val data = result.data
            // A result that is not RESULT_OK is ignored and this screen stays open.
            if (result.resultCode == RESULT_OK) {
                val modelForResult: VehicleModelValue? = data?.getParcelableExtra("MODEL_EXTRA")
                val comboId: String? = data?.getStringExtra("comboId")
                val vehicle: Vehicle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                } else {
                    data?.getParcelableExtra("VEHICLE_EXTRA")
                }
                activity.vehicle = vehicle
                // This writes onto the launching intent, so the incoming VEHICLE_EXTRA, a
                // FipeVehicleModel, is replaced by the returned Vehicle under the same key.
                activity.intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                activity.intent.putExtra("MODEL_EXTRA", modelForResult)
                activity.intent.putExtra("comboId", comboId)
                activity.setResult(RESULT_OK, activity.intent)
                activity.finish()
                activity.transitionFadeIn()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurer_quote_vehicle_year)

        // Bottom padding equal to the navigation bar height keeps the last rows from sitting under
        // that bar.
        val gap = AppUtils.getNavigationBarHeight(this)
        binding.recycler.setPadding(0, 0, 0, gap)

        val es = 1
        setSupportActionBar(binding.appBarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBarInclude.setTitleText("Qual o ano do veículo?")

        this.comboId = intent.getStringExtra("comboId")
        // On arrival VEHICLE_EXTRA holds a FipeVehicleModel, while onVehicleResult uses the same
        // key for a Vehicle.
        this.vehicleModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("VEHICLE_EXTRA", FipeVehicleModel::class.java)
        } else {
            intent.getParcelableExtra("VEHICLE_EXTRA")
        }

        binding.setTitle(vehicleModel?.brandModel)

        adapter = BindingRecyclerAdapter(this, R.layout.item_vehicle_model_year_fipe, 266, 0)

        SpacerHelper.setLinearLayoutManager(binding.recycler, es)
        binding.recycler.setAdapter(adapter)
        adapter.itemClickListener = VehicleYearListener(this)
        // The loader stays visible until one of the two event handlers hides it.
        binding.loadingView.show()

        // When vehicleModel is null, all three fields are null and the request is still posted.
        val body = InsurerVehicleModelDetailBody(
            vehicleModel?.brandId,
            vehicleModel?.brandModel,
            vehicleModel?.modelIds
        )

        // This instance is what both handlers compare against.
        vehicleRequest = InsurerVehicleModelHolder(body)
        EventBus.getDefault().post(vehicleRequest)
    }

    @Subscribe
    fun onEvent(event: VehicleModelDetailEvent) {
        // The != check calls equals, so a reply whose request is not equal to this screen's
        // request is dropped.
        if (event.request != vehicleRequest) return

        binding.loadingView.hide()
        vehicleModelDetail = event.vehicleModelDetail
        val years = vehicleModelDetail?.years
        // A null detail or null years list passes null to the adapter. Otherwise years is copied
        // with toList; for example, three years give three rows.
        val list = if (vehicleModelDetail == null || years == null) null else years.toList()

        adapter.setItems(list)
    }

    @Subscribe
    fun onEvent(event: FipeModelDetailFailure) {
        if (event.request != vehicleRequest) return

        binding.loadingView.hide()
        // On failure the list is left as it was and only the error dialog is shown.
        DialogUtils.showError(this, event, 1, tag)
    }
}
