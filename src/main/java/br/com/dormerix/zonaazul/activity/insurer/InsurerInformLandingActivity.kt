/*
 * Shows an insurer information landing screen in Compose, built from a parcelable read from the
 * launch intent, with a toolbar whose HELP action opens a bottom sheet. Leaving by the continue
 * action, by dismissing the sheet or by back navigation each sets RESULT_OK with the launch intent
 * and finishes. A successful result for request 125 that comes back from another screen is passed
 * on to this activity's caller with an extra added, then the activity closes with a left
 * transition.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Bundle

import androidx.activity.addCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.jalravo.bhz.R

import app.insurer.ui.InsurerInformLanding

import content.setComposeContent

import app.ui2.BaseActivity

import app.theme.AppColors

import app.ui3.ToolBar

import app.sheet.InsuranceBottomSheet
import app.sheet.InsurerDismissListener

class InsurerInformLandingActivity : BaseActivity() {
    /**
     * Compose state holding the request read in onCreate. The landing content reads it, so
     * assigning a new value recomposes the screen. It stays null when the "inform" extra is
     * absent.
     */
    val binding = mutableStateOf<InsuranceChatRequested?>(null)
    /**
     * Created in onCreate after the content is set. The toolbar's HELP action calls show through a
     * safe call, so a click does nothing while this is null.
     */
    var insuranceSheet: InsuranceBottomSheet? = null

    // A successful result for request 125 is passed back with autoOpenSavedInsurer set.
    @Suppress("DEPRECATION")
    public override
    /**
     * If data is null, no extra is added and RESULT_OK is still set, with null data. Any other
     * request code or result code goes to the base class.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 125 && resultCode == RESULT_OK) {
            data?.putExtra("autoOpenSavedInsurer", true)
            setResult(RESULT_OK, data)
            finish()
            transitionFromLeft()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chatRequested = intent.getParcelableExtra<InsuranceChatRequested>("inform")
        this.binding.value = chatRequested
        setComposeContent(this) {
            Scaffold(
                WindowInsets.navigationBars,
                backgroundColor = AppColors.primary,
                topBar = {
                    Column {
                        ToolBar(
                            stringResource(R.string.insurer_landing_title),
                            titleColor = Color.White,
                            backgroundColor = Color.Transparent,
                            onBackClick = {
                                this@InsurerInformLandingActivity.onBackPressedDispatcher.onBackPressed()
                            },
                            action = "HELP",
                            onActionClick = {
                                this@InsurerInformLandingActivity.insuranceSheet?.show()
                            }
                        )
                    }
                }
            ) { paddingValues ->
                InsurerInformLanding(
                    Modifier.padding(paddingValues),
                    this@InsurerInformLandingActivity.binding.value,
                    {
                        // The continue action returns RESULT_OK with the launch intent, whose
                        // REQUEST_CODE the dashboard's result handler matches on.
                        this@InsurerInformLandingActivity.setResult(RESULT_OK, intent)
                        this@InsurerInformLandingActivity.finish()
                    }
                )
            }
        }
        this.insuranceSheet = InsuranceBottomSheet(this).apply {
            dismissEventListener = InsurerDismissListener {
                this@InsurerInformLandingActivity.setResult(RESULT_OK, intent)
                this@InsurerInformLandingActivity.finish()
            }
        }
        // This callback is registered with the activity as lifecycle owner and is enabled, so it
        // replaces the default back handling. The toolbar's back arrow goes through the same
        // dispatcher, so both it and system back return RESULT_OK with the launch intent instead
        // of just closing.
        this.onBackPressedDispatcher.addCallback(this) {
            this@InsurerInformLandingActivity.setResult(RESULT_OK, intent)
            this@InsurerInformLandingActivity.finish()
        }
    }
}
