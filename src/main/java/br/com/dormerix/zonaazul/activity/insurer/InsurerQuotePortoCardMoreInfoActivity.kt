/*
 * Shows Porto card quote details from the intent on a Compose screen with a toolbar. onCreate
 * loads the "moreInfo" detail into Compose state before setContent, so the first composition
 * already has it. The body then passes that detail to InsuranceQuotePortoCardMoreInfo along with
 * finish as its close callback.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.insurer.ui.BaseComposeActivity
import app.insurer.ui.InsuranceQuotePortoCardMoreInfo
import app.theme.AppTheme
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.jalravo.bhz.R

class InsurerQuotePortoCardMoreInfoActivity : BaseComposeActivity(0) {

    var quoteSheet: QuoteSheet? = null
    /**
     * Holds the detail from the "moreInfo" extra; it stays null when the extra is missing, and the
     * null is passed on to the body unchanged.
     */
    val moreInfoState = mutableStateOf<FormPortoMoreInfoDetail?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        moreInfoState.value = intent?.getParcelableExtra("moreInfo")
        quoteSheet = intent?.getParcelableExtra("sheet")

        setContent {
            composeScaffold()
        }
    }

    @Composable
    private fun composeScaffold() {
        Scaffold(
            topBar = { composeContent() },
            backgroundColor = AppTheme.colors.stateF,
            content = { contentPadding -> composeBody(contentPadding) }
        )
    }

    @Composable
    private fun composeContent() {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The title comes from string resources, so it follows the app's current locale.
            val title = stringResource(R.string.insurer_quotation_navigation_title)

            // Back finishes the screen directly, while the action button goes through
            // onBackPressed and any back handling registered there.
            ToolBar(
                title = title,
                onBackClick = { finish() },
                onActionClick = { onBackPressed() }
            )
        }
    }

    @Composable
    private fun composeBody(
        contentPadding: PaddingValues
    ) {

        val modifier = Modifier.padding(contentPadding)

        // The detail view receives a reference to finish, so it can close this screen itself.
        InsuranceQuotePortoCardMoreInfo(
            modifier = modifier,
            moreInfoState.value,
            function = ::finish
        )

    }
}
