/*
 * Lets the user pick the day of the month a monthly parking plan is billed on, and shows what the
 * first bill holds, as one screen with two steps switched by the step state. onCreate reads the
 * plan extras into fields, picks the starting step and composes BillingDayContent.
 * BillingDayContent preselects a day, then shows either the day grid with its own continue button
 * or the details column with the bill and a continue button. Both buttons stay disabled until the
 * view model holds a billing day. In the migration flow the bill comes back on the EventBus: a
 * MigrateBillingEvent matching migrationId stores the response and moves to the details step, and
 * a MigrateBillingFailed reply shows an error.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.events.MigrateBillingEvent
import app.events.MigrateBillingFailed
import app.events.MigrateBillingHolder
import app.parking.access.ActivityBackPressedCallback
import app.theme.AppColors
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.LoadingViewCompose
import app.ui3.RoundButton
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.BillingItem
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import parking.monthly.ui.BillingDayCallback
import parking.monthly.ui.BillingDayListBuilder
import parking.monthly.ui.BillingDayPreselector
import parking.monthly.ui.BillingDayViewModel
import parking.monthly.ui.BillingInfoItem
import parking.monthly.ui.ParkingMonthlyBillingSingletons

/**
 * Monthly parking step between the vehicle choice and the address: the user picks the day of the
 * month the plan is billed on, among the best billing days the server suggests, and sees what the
 * first bill holds. ParkingMonthlySelectCarActivity opens it with the plan extras (and BILLING_OK,
 * the billing preview, outside the migration flow); BillingDayCallback carries the same extras on
 * to ParkingMonthlyEnterAddressActivity.
 *
 * In the migration flow the suggested days come from the plans and the bill is only known once
 * the day is chosen: the day step posts a MigrateBillingHolder and the MigrateBillingEvent reply
 * opens the details step with its billing items.
 */
class ParkingMonthlyBillingDayActivity : BaseActivity() {

    /**
     * Filled from the intent in onCreate and null when an extra is absent; BillingDayCallback and
     * BillingDayPreselector are handed the activity itself rather than these values.
     */
    var monthlyPlans: MonthlyParkingPlans? = null
    /** -1 when the intent carries no plan id. */
    var planId: Int = -1
    /**
     * Null when the BILLING_OK extra is absent; outside the migration flow a null preview leads
     * the details step to the plain layout, whose card then draws nothing and leaves only the day
     * grid.
     */
    var billingOk: BillingAlreadyOk? = null
    var selectedVehicles: ArrayList<Vehicle>? = null
    var address: Address? = null
    var municipalTaxNumber: String? = null
    /**
     * Typed nullable, but the initial value and the onCreate assignment are both non-null; every
     * test compares with == true, so a null would count as false.
     */
    var isMigrateFlow: Boolean? = false
    var trackingMigration: Boolean? = false
    /** Answer of the migration billing request, shown on the details step. */
    var migrateBillingResponse: MigrateBillingResponse? = null
    /** The pending migration billing request, to match its reply on the bus. */
    var migrationId: MigrateBillingHolder? = null

    /**
     * Assigned inside setContent by viewModel(), which returns the same activity-scoped instance
     * on each recomposition; reading it before the first composition throws, so code run earlier
     * in onCreate must not touch it.
     */
    lateinit var billingDayViewModel: BillingDayViewModel

    /**
     * Drives the LoadingViewCompose overlay; onBeforeLogin raises it, and onRequestFinished clears
     * it, which both bus handlers call on a matching reply.
     */
    private val loading = mutableStateOf(false)
    /** "selectDay" while the day is being chosen, "details" for the bill and the way on. */
    private val step = mutableStateOf(STEP_DETAILS)

    override fun onBeforeLogin() {
        loading.value = true
    }

    override fun onRequestFinished() {
        loading.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the activity's whole life, not only while it is started, so a migration
        // billing reply that arrives in the background still updates the step; onDestroy undoes
        // it.
        EventBus.getDefault().register(this)

        // A missing key gives null here, -1 for the plan id and false for both boolean extras.
        monthlyPlans = intent.getParcelableExtra("MONTHLY_PARK")
        planId = intent.getIntExtra("PLAN_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        selectedVehicles = intent.getParcelableArrayListExtra("SELECTED_VEHICLES")
        address = intent.getParcelableExtra("ADDRESS")
        municipalTaxNumber = intent.getStringExtra("MUNICIPAL_TAX_NUMBER")
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        trackingMigration = intent.getBooleanExtra("TRACKING_MIGRATION", false)

        // The migration bill depends on the day, so that flow starts on the day step.
        step.value = if (isMigrateFlow == true) STEP_SELECT_DAY else STEP_DETAILS

        setContent {
            billingDayViewModel = viewModel()
            AppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    Scaffold(
                        topBar = { BillingDayToolbar() },
                    ) { padding ->
                        BillingDayContent(padding)
                    }
                    // Placed after the Scaffold inside the Box, so the overlay draws above the
                    // toolbar and the content.
                    LoadingViewCompose(loading, AppColors.loadingBackground)
                }
            }
        }

        // System back and the toolbar's back, which calls onBackPressed on the dispatcher, both
        // reach this callback; it is bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 2))
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no bus event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Composable
    private fun BillingDayToolbar() {
        ToolBar(
            title = "Dia de cobran\u00e7a",
            onBackClick = { onBackPressedDispatcher.onBackPressed() },
        )
    }

    @Composable
    private fun BillingDayContent(padding: PaddingValues) {
        // Read once per composition into a val, so the effect key, the when branches and the
        // layouts all see the same preview.
        val billingAlreadyOk = billingOk
        // The callback built with 0 goes to the grid, the preselector and the details step's
        // button; the one built with 1 is invoked only by the day step's button.
        val continueCallback = BillingDayCallback(0, this)
        val selectDayCallback = BillingDayCallback(1, this)

        // Preselects the first suggested day once, before the user picks another.
        LaunchedEffect(isMigrateFlow, billingAlreadyOk) {
            // Its keys never change after onCreate, so it runs each time the content enters
            // composition, for example again after the activity is recreated; the preselector
            // receives the effect's coroutine scope.
            BillingDayPreselector(isMigrateFlow, this@ParkingMonthlyBillingDayActivity, billingAlreadyOk, continueCallback)
                .invoke(this)
        }

        // Animates between the two steps whenever step changes, for example when the migration
        // reply sets STEP_DETAILS; the lambda gets the target value, so the branch tests current
        // rather than step.value.
        AnimatedContent(
            targetState = step.value,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            label = "billingDayStep",
        ) { current ->
            if (current == STEP_SELECT_DAY) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The weight gives the grid all the height left above the button, so the
                    // button stays at the bottom.
                    SelectBillingDay(continueCallback, billingAlreadyOk, Modifier.weight(1f))
                    // Disabled while billingDay in the view model's state is null; that same state
                    // object is handed to the grid builder.
                    RoundButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        enabled = billingDayViewModel.state.billingDay.value != null,
                        text = "Continuar",
                        style = "BRAND_SECONDARY",
                        size = "LARGE",
                        shadow = 0.dp,
                        click = { selectDayCallback() },
                    )
                }
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The bill column scrolls on its own and takes the height above the fixed
                    // button, which is why the grid inside it needs a bounded height.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        // Branch order matters: the migration flow wins even when a preview is
                        // present. Outside it, a preview with a mainDiscount or a non-empty
                        // discounts list shows the grid and then the bill, otherwise the plain
                        // layout runs. With billingOk null both discount tests are false, since
                        // discounts.isNullOrEmpty() is true, so the plain layout is chosen and its
                        // card draws nothing.
                        when {
                            // No grid here; while migrateBillingResponse is null the card returns
                            // early and the column stays empty.
                            isMigrateFlow == true -> WithMigrateBillingLayout(migrateBillingResponse)
                            billingAlreadyOk?.mainDiscount != null || !billingAlreadyOk?.discounts.isNullOrEmpty() -> {
                                SelectBillingDay(continueCallback, billingAlreadyOk, Modifier)
                                WithDiscountLayout(billingAlreadyOk)
                            }
                            else -> WithoutDiscountLayout(Modifier, continueCallback, billingAlreadyOk)
                        }
                    }
                    // Same enabled rule as the day step's button, but this one runs the callback
                    // built with 0.
                    RoundButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        enabled = billingDayViewModel.state.billingDay.value != null,
                        text = "Continuar",
                        style = "BRAND_SECONDARY",
                        size = "LARGE",
                        shadow = 0.dp,
                        click = { continueCallback() },
                    )
                }
            }
        }
    }

    /** The grid of suggested billing days, the chosen one highlighted. */
    @Composable
    fun SelectBillingDay(callback: BillingDayCallback, billingAlreadyOk: BillingAlreadyOk?, modifier: Modifier) {
        // The caller's modifier comes first, so the day step's weight applies to this whole
        // column; the 16 dp padding is added inside it.
        Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                text = "Qual o melhor dia para a cobran\u00e7a?",
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            // Bounded so the grid can sit inside the scrolling details column.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.heightIn(max = 360.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    BillingDayListBuilder(1, this@ParkingMonthlyBillingDayActivity, billingAlreadyOk, billingDayViewModel.state.billingDay, callback)
                        .invoke(this)
                },
            )
        }
    }

    /** The day grid and the plain total, for a first bill without discounts. */
    @Composable
    fun WithoutDiscountLayout(modifier: Modifier, callback: BillingDayCallback, billingAlreadyOk: BillingAlreadyOk?) {
        // The caller's modifier wraps both the grid and the card, while the discount branch places
        // the grid itself before WithDiscountLayout.
        Column(modifier = modifier) {
            SelectBillingDay(callback, billingAlreadyOk, Modifier)
            BillingItemsCard(billingAlreadyOk?.billingItems, billingAlreadyOk?.nextPaymentMessage)
        }
    }

    /** The first bill with its discounts, as the server itemises it. */
    @Composable
    fun WithDiscountLayout(billingAlreadyOk: BillingAlreadyOk?) {
        // Same card as the plain layout; mainDiscount and discounts are read only to choose this
        // branch, so the discounts reach the screen only as billing items.
        BillingItemsCard(billingAlreadyOk?.billingItems, billingAlreadyOk?.nextPaymentMessage)
    }

    /** The bill that the migration billing request returned for the chosen day. */
    @Composable
    fun WithMigrateBillingLayout(response: MigrateBillingResponse?) {
        // Draws nothing until the response and its items are set.
        BillingItemsCard(response?.billingItems, response?.nextPaymentMessage)
    }

    @Composable
    private fun BillingItemsCard(items: List<BillingItem>?, message: String?) {
        // Null or empty items draw nothing, not even the message.
        if (items.isNullOrEmpty()) return
        // Modifier order matters: the first padding acts as an outer margin, the background fills
        // the rounded area, and the second padding insets the rows inside it.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(20.dp))
                .padding(20.dp),
        ) {
            // Rows are drawn in the order given; types other than SEPARATOR, DEFAULT and TOTAL
            // draw nothing. A valueStyle of POSITIVE maps to HIGHLIGHT_SUCCESS, NEGATIVE to
            // HIGHLIGHT_ERROR, and any other value, null included, to HIGHLIGHT.
            items.forEach { item ->
                when (item.type) {
                    "SEPARATOR" -> Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = colorResource(R.color.line),
                        thickness = 2.dp,
                    )
                    "DEFAULT", "TOTAL" -> BillingInfoItem(
                        title = item.title,
                        value = item.formattedValue,
                        isBold = false,
                        valueType = item.type ?: "DEFAULT",
                        valueHighlight = when (item.valueStyle) {
                            "POSITIVE" -> "HIGHLIGHT_SUCCESS"
                            "NEGATIVE" -> "HIGHLIGHT_ERROR"
                            else -> "HIGHLIGHT"
                        },
                    )
                }
            }
            // The message sits below the last row and is skipped when null or empty.
            if (!message.isNullOrEmpty()) {
                Text(
                    text = message,
                    modifier = Modifier.padding(top = 12.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                )
            }
        }
    }

    @Subscribe
    fun onEvent(event: MigrateBillingEvent) {
        // Replies to other requests are skipped by comparing the event's request with migrationId.
        if (event.request != migrationId) return
        onRequestFinished()
        // migrateBillingResponse is a plain field, not Compose state, so the details step picks it
        // up only because the step change on the next line recomposes the animated content.
        migrateBillingResponse = event.billingResponse
        step.value = STEP_DETAILS
    }

    @Subscribe
    fun onEvent(event: MigrateBillingFailed) {
        // On failure the step is left as it is; only the overlay is cleared and the error is
        // shown.
        if (event.request != migrationId) return
        onRequestFinished()
        ValidationUtils.handleError(this, event, 1, tag)
    }

    /**
     * The previews only wrap ready-made composables from ParkingMonthlyBillingSingletons in
     * AppTheme, and none of them reads the activity's fields.
     */
    @Preview
    @Composable
    fun BillingDayItemSelectedPreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.firstDayItem)
    }

    @Preview
    @Composable
    fun BillingDayItemUnselectedPreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.fifthDayItem)
    }

    @Preview
    @Composable
    fun BillingInfoItemDefaultPreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.planValueInfo)
    }

    @Preview
    @Composable
    fun BillingInfoItemPositivePreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.discountInfo)
    }

    @Preview
    @Composable
    fun BillingInfoItemNegativePreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.additionalFeeInfo)
    }

    @Preview
    @Composable
    fun BillingInfoItemTotalPreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.totalInfo)
    }

    @Preview
    @Composable
    fun BillingItemsComplexPreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.discountBreakdown)
    }

    @Preview
    @Composable
    fun BillingItemsNewStructurePreview() {
        AppTheme(content = ParkingMonthlyBillingSingletons.proratedBreakdown)
    }

    @Preview
    @Composable
    fun BillingItemsDarkPreview() {
        // The only preview rendered with the dark theme.
        AppTheme(darkTheme = true, content = ParkingMonthlyBillingSingletons.planBreakdown)
    }

    companion object {
        /** Read by BillingDayCallback; the screen is opened with startActivity, not for a result. */
        const val REQUEST_CODE: Int = 0

        /**
         * These values are also the AnimatedContent targets; any value other than STEP_SELECT_DAY
         * renders the details branch.
         */
        private const val STEP_DETAILS = "details"
        private const val STEP_SELECT_DAY = "selectDay"
    }
}
