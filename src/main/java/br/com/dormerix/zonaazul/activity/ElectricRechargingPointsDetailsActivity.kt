/*
 * Shows the details of one recharging point, received in the businessCard intent extra and drawn
 * with Compose inside a Scaffold. The toolbar has a back button and a help action. The help action
 * and the detail's own callback both go through ElectricPointsActionFunction, with 1 and 2 as the
 * second argument. A separate ItemSheet is set up after the content and takes part in back
 * handling.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.flow.FlowLauncher
import app.ui3.ToolBar
import androidx.activity.compose.setContent
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui2.ElectricPointsActionFunction
import ui.ElectricRechargingPointsDetail
import app.ui2.ItemClickListener
import app.util.messages.ItemSheet

class ElectricRechargingPointsDetailsActivity : BaseActivity() {

    lateinit var comboMapTypeSelectorView: ItemSheet
    /**
     * Held as Compose state so the detail composable recomposes when the value changes. It stays
     * null if the extra is missing, and that null is passed straight to
     * ElectricRechargingPointsDetail.
     */
    val businessCard = mutableStateOf<BusinessCard?>(null)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        businessCard.value = intent?.getParcelableExtra<BusinessCard>("businessCard")
        tag = getString(R.string.screen_zletric_detail)
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            stringResource(R.string.electric_recharging_points_title),
                            onBackClick = { onBackPressed() },
                            action = "HELP",
                            onActionClick = { ElectricPointsActionFunction(this, 1).invoke() }
                        )
                    },
                    backgroundColor = AppTheme.colors.background
                ) { paddingValues ->
                    ElectricRechargingPointsDetail(
                        Modifier.padding(paddingValues),
                        businessCard.value
                    ) {
                        ElectricPointsActionFunction(this, 2).invoke()
                    }
                }
            }
        }
        // The sheet is created after setContent. Its item clicks are forwarded to an
        // ItemClickListener built with this activity and 2.
        comboMapTypeSelectorView = ItemSheet(this)
        comboMapTypeSelectorView.configure("Iniciar navegação", R.layout.item_combo_image, 125, null)
        comboMapTypeSelectorView.setItemEventListener { view, item -> ItemClickListener(this, 2).onItemSelected(view, item) }
    }

    /** Opens the help center of the given provider (ZLETRIC for these recharging points). */
    fun openProvider(provider: String?, category: String?) {
        openHelpCenter(provider, category)
    }

    public override fun onBackPressed() {
        // A collapsed sheet takes the back press by running its animation with true. Otherwise the
        // screen finishes, plays the back animation and calls the default handler.
        if (comboMapTypeSelectorView.collapsed) comboMapTypeSelectorView.runSheetAnimation(true)
        else {
            finish()
            animateBack()
            super.onBackPressed()
        }
    }

}
