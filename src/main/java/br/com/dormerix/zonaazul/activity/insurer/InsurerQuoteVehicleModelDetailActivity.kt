/*
 * Shows a Compose screen for picking a vehicle version and hands the choice back to whichever
 * screen started it. onCreate copies the combo id and three parcelable extras from the launching
 * intent into fields, then calls setContent. The composables in the companion read those fields on
 * each composition. Tapping a year writes the year state, which recomposes the body with that
 * year's versions. Tapping a version puts the chosen model, the vehicle and the combo id on the
 * launching intent, returns it as RESULT_OK and finishes.
 */
package br.com.dormerix.zonaazul.activity.insurer

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.model.VehicleModelDetail
import br.com.dormerix.zonaazul.model.VehicleModelYear
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.jalravo.bhz.R
import app.ui3.ToolBar
import app.insurer.ui.BaseComposeActivity
import app.insurer.ui.InsurerVehicleModelDetail
import app.theme.AppTheme

class InsurerQuoteVehicleModelDetailActivity : BaseComposeActivity(0) {

    private var comboId: String? = null
    /**
     * Each of these three states starts as null and stays null when the matching extra is missing.
     * Because they are Compose states, a later write to one of them recomposes every composable
     * that read it.
     */
    private val vehicleModelDetailState: MutableState<VehicleModelDetail?> = mutableStateOf(null)
    private val vehicleModelYearState: MutableState<VehicleModelYear?> = mutableStateOf(null)
    private val vehicleModelState: MutableState<FipeVehicleModel?> = mutableStateOf(null)

    /**
     * These composables are static and take the activity as a parameter, so all their state comes
     * from that activity's fields.
     */
    companion object {
        @JvmStatic
        @Composable
        private fun screenContent(activity: InsurerQuoteVehicleModelDetailActivity) {
            Scaffold(
                topBar = { toolbarContent(activity) },
                backgroundColor = AppTheme.colors.screenBg,
            ) { paddingValues ->
                bodyContent(activity, paddingValues)
            }
        }

        @JvmStatic
        @Composable
        private fun toolbarContent(activity: InsurerQuoteVehicleModelDetailActivity) {
            ToolBar(
                title = "Qual a versão do veículo",
                onBackClick = { activity.finish() }
            )
        }

        @JvmStatic
        @Composable
        private fun bodyContent(
            activity: InsurerQuoteVehicleModelDetailActivity,
            paddingValues: PaddingValues
        ) {
            val modifier = Modifier.padding(paddingValues)
            // Reading .value here subscribes the body to these states, so the year tap handler
            // below triggers a recomposition.
            val vehicleModelDetail = activity.vehicleModelDetailState.value
            val vehicleModel = activity.vehicleModelState.value
            val vehicleModelYear = activity.vehicleModelYearState.value

            InsurerVehicleModelDetail(
                modifier = modifier,
                vehicleModelDetail = vehicleModelDetail,
                brandModel = vehicleModel?.brandModel,
                vehicleModelYear = vehicleModelYear,
                // A tapped year lists its versions here; a tapped version is the answer.
                listener = { _, vehicleModelYear -> activity.vehicleModelYearState.value = vehicleModelYear },
                onVersionClick = { version, modelYear ->
                    val modelValue = VehicleModelValue(null, null, version.fipeVersionCode, modelYear, null, false, null,
                        activity.vehicleModelState.value?.brandModel, version.name)
                    activity.intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    activity.intent.putExtra("MODEL_EXTRA", modelValue)
                    activity.intent.putExtra("comboId", activity.comboId)
                    activity.setResult(Activity.RESULT_OK, activity.intent)
                    activity.finish()
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.comboId = intent.getStringExtra("comboId")
        // From API 33 the class-typed getParcelableExtra is used, and older versions fall back to
        // the untyped overload. In both cases a missing key yields null.
        this.vehicleModelDetailState.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("vehicleModelDetail", VehicleModelDetail::class.java)
        } else {
            intent.getParcelableExtra("vehicleModelDetail")
        }
        this.vehicleModelYearState.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("vehicleModelYear", VehicleModelYear::class.java)
        } else {
            intent.getParcelableExtra("vehicleModelYear")
        }
        this.vehicleModelState.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("vehicleModel", FipeVehicleModel::class.java)
        } else {
            intent.getParcelableExtra("vehicleModel")
        }

        // onCreate runs again when the activity is recreated, so the screen view is tracked again
        // on each recreation.
        val screenName = AnalyticsTracker.screenName("vehicle-model-detail", R.string.screen_insurance_quote, this)
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName, analyticsProperties)

        // Content is set only after the states are filled, so the first composition already sees
        // the extras.
        setContent {
            screenContent(this)
        }
    }
}
