/*
 * Builds the toll tag recharge screen in Compose: a scaffold with a toolbar, the recharge options,
 * a loading overlay and a yes/no confirmation dialog. The view model drives both the screen state
 * and the dialog. Each dialogText emission opens the dialog, and in activation mode so does back.
 * Yes starts the confirm screen through resultLauncher. An OK answer from it emits
 * TagRequestCreated, and any other answer finishes the screen. No closes the dialog and finishes
 * at once.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.insurer.assistance.ActivityViewModelFactory
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import app.ui3.HtmlText
import app.ui3.LoadingViewCompose
import app.ui3.RoundButton
import app.ui3.ToolBar
import kotlinx.coroutines.launch
import app.state.FormState
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.state.ZalreLorViewState
import app.state.VehicleTagType
import app.tag.ui.RechargeOptionsTagUser
import app.theme.AppTheme
import br.com.dormerix.zonaazul.activity.tag.dialog.RechargeZalreLorDialog
import app.account.handlers.ActivityFlowCollector
import tag.TagRequestCreated

class TagRechargeActivity : BaseActivity() {
    /**
     * Created lazily by the factory on first access, which is the setFieldValue call in onCreate.
     */
    val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 13) }

    /**
     * Compose state read by runPaddedContent; setting it recomposes the screen so the dialog shows
     * or hides.
     */
    private val showDialog = mutableStateOf(false)
    /**
     * Recomputed from the view model state on every pass of runPaddedContent, then handed to the
     * loading overlay.
     */
    private val isLoading = mutableStateOf(false)

    /** Analytics name of this screen, reported on every resume. */
    private var screenTag: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before the first onResume reads it.
        screenTag = AnalyticsTracker.screenTag(null, R.string.screen_toll_tag_checkout_add_credit, this)
        // Seeds the form's origin with the regular tag type before any content is composed.
        viewModel.setFieldValue(VehicleTagType.REGULAR.value, FormState::origin)


        // Read once; it defaults to false when the extra is absent, and the back callback below
        // captures the value.
        val isActivated = intent.getBooleanExtra("isActivation", false)
        setContent { runScaffoldContent(viewModel) }

        // The emitted text is ignored: every emission only raises the flag. The collector runs
        // until lifecycleScope ends with the activity.
        lifecycleScope.launch { viewModel.dialogText.collect { showDialog.value = true } }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In activation mode back asks for confirmation instead of leaving. Otherwise it
                // simply closes the screen.
                if (isActivated) showDialog.value = true else finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen again on every resume, including a return from the confirm screen.
        AnalyticsTracker.get(this).setScreen(this, screenTag)
    }

    /**
     * Registered as a property so it exists before the activity is started, which the result API
     * requires. A confirmed recharge goes on to its checkout (ActivityFlowCollector kind 16); any
     * other answer of the confirm screen ends this screen.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Launched without finishing, so this screen stays open while the emission runs.
            lifecycleScope.launch { ActivityFlowCollector(this@TagRechargeActivity, 16).emit(TagRequestCreated) }
        } else this.finish()
    }

    /**
     * The checkout's launcher: the screen finishes whenever the checkout returns, handing a paid
     * recharge on with its own start intent (REQUEST_CODE 372), on which the dashboard reloads.
     */
    val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) setResult(RESULT_OK, intent)
        // Runs whatever the result code is. setResult comes first so the caller sees OK when the
        // checkout succeeded.
        this.finish()
    }

    @Composable
    private fun runScaffoldContent(viewModel: TagCheckoutViewModel) {
        // Each new view model state recomposes the scaffold and flows down to runPaddedContent.
        val state by viewModel.state.collectAsState()
        Scaffold(
            topBar = { runToolBarContent() },
            backgroundColor = Color.Transparent,
            content = { padding ->
                runPaddedContent(viewModel, state, padding) }
        )
    }

    @Composable
    private fun runToolBarContent() {
        // The title comes from resources, so it follows the device locale.
        val defaultTitle = stringResource(id = R.string.zul_toll_add_credit)
        ToolBar(
            title = defaultTitle,
            action = "HELP",
            onActionClick = { handleToolBarIconClicked() },
            onBackClick = { handleNavigationIconClicked() }
        )
    }

    @Composable
    private fun runPaddedContent(
        viewModel: TagCheckoutViewModel,
        state: ZalreLorViewState,
        padding: PaddingValues
    ) {
        RechargeOptionsTagUser(viewModel, padding, true)
        // True only while the state's inner state is a LoadingState; any other state hides the
        // overlay.
        isLoading.value = state.state is LoadingState
        LoadingViewCompose(isLoading)
        // The dialog exists only while the flag is true, and an outside tap or back inside it goes
        // to handleDialogDismiss.
        if (showDialog.value) {
            Dialog(onDismissRequest = { handleDialogDismiss() }) { runCardContent() }
        }
    }

    @Composable
    private fun runCardContent() {
        Card(
            shape = RoundedCornerShape(20.dp),
            backgroundColor = AppTheme.colors.surface
        ) { runColumnContent() }
    }

    @Composable
    private fun runColumnContent() {
        // The card's content is centred, with the title, the HTML question and a button row
        // stacked top to bottom.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.global_confirmation),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )
            HtmlText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                text = stringResource(id = R.string.tag_activation_recharge_question),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                0,
                color = AppTheme.colors.textSecondary,
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1, so they split the row evenly around the 10 dp
                // spacer.
                RoundButton(
                    text = stringResource(R.string.global_yes),
                    style = "BRAND",
                    click = { handleYesButtonClicked() },
                    size = "SMALL",
                    modifier = Modifier.weight(1.0f)
                )
                Spacer(modifier = Modifier.width(10.dp))
                RoundButton(
                    text = stringResource(R.string.global_no),
                    style = "PRIMARY_STROKE",
                    click = { handleNoButtonClicked() },
                    size = "SMALL",
                    modifier = Modifier.weight(1.0f)
                )
            }
        }
    }



    /**
     * Help opens the toll tag help center on top of this screen; nothing is awaited back.
     */
    private fun handleToolBarIconClicked() = openHelpCenter("TAG_TOLL", "TAG")

    /**
     * Goes through the dispatcher, so the toolbar arrow follows the same activation rule as the
     * system back.
     */
    private fun handleNavigationIconClicked() = onBackPressedDispatcher.onBackPressed()

    /**
     * Only hides the dialog. The next dialogText emission or activation back shows it again.
     */
    private fun handleDialogDismiss() { showDialog.value = false }

    /**
     * Leaves the dialog flag raised. The confirm screen's answer then either finishes this screen
     * or emits the created request.
     */
    private fun handleYesButtonClicked() = resultLauncher.launch(Intent(this@TagRechargeActivity, RechargeZalreLorDialog::class.java))

    private fun handleNoButtonClicked() {
        // Hides the dialog before finishing, so no further recomposition still shows it.
        handleDialogDismiss()
        finish()
    }
}
