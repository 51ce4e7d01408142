/*
 * Shows a paged toll statement, optionally filtered by one vehicle's plate, with sticky month
 * headers between entries. Requests go out as StatementHolder objects posted on the EventBus. The
 * matching ZalreLorStatementEvent is rebuilt into a list with header items and readable labels,
 * then stored in CheckoutViewModel's uiState, which LabsStickyHeader renders. Scrolling to the end
 * raises the view model's selectedIndex, which becomes the next page number, and later pages are
 * appended to the stored dashboard. Picking a vehicle in the ItemSheet resets paging and header
 * state and reloads from page 0, while sticky receipt events show a confirmation or an error.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem
import br.com.dormerix.zonaazul.model.ZalreLorStatementBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingCircularCompose
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.analytics2.DialogFactory
import app.events.StatementEmailFailure
import app.events.FetchFailure
import app.events.StatementHolder
import app.events.SyncAckEvent
import app.events.ZalreLorStatementEvent
import app.events.ZalreLorStatementHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import adapters.DateHeaderItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import app.theme.AppTheme
import app.activity.action.HeaderBalance
import app.activity.action.HeaderFilter
import app.activity.action.StickyHeaderItem
import app.activity.action.TagStatementItem
import app.state.CheckoutViewModel
import app.activity.action.TollStatementResultCallback
import app.state.VehicleTagType
import app.util.messages.AlertDialogHelper
import app.util.messages.ItemSheet

class ZalreLorStatementActivity : BaseActivity() {

    /**
     * Shared by the list and onEvent: it holds the dashboard, the loading flag for the footer
     * spinner and scroll guard, and selectedIndex, which here serves as the page counter.
     */
    private val viewModel: CheckoutViewModel by viewModels()

    /**
     * Stays false until a statement reply or failure arrives; while false, neither the header
     * extras nor the list are composed, only the loading overlay.
     */
    private val hasContent = mutableStateOf(false)
    /**
     * Drives the full-screen LoadingViewCompose overlay; onBeforeLogin sets it and
     * onRequestFinished clears it, separately from viewModel.loading.
     */
    private val loading = mutableStateOf(false)

    private val filterLabel = mutableStateOf<String?>(null)

    /**
     * The most recently posted statement request; replies and failures whose request does not
     * equal it are ignored.
     */
    private var statementRequest: StatementHolder? = null
    /**
     * The two sticky receipt handlers act only on events whose request equals this value; this
     * class only reads it.
     */
    var receiptRequest: ZalreLorStatementHolder? = null

    /**
     * Page number put into the next request body; 0 after a filter change, then taken from
     * selectedIndex while scrolling.
     */
    private var page = 0
    /**
     * Together with monthHeaderShown, this carries month-header state across pages; only
     * filterByVehicle resets both.
     */
    private var lastItem: ZalreLorDashboardItem? = null
    private var monthHeaderShown = false
    /**
     * Null means no plate filter, so a null plate goes into the request body.
     */
    private var selectedVehicle: Vehicle? = null
    /**
     * Assigned in onCreate after setContent; the composition only touches it from the filter click
     * handler.
     */
    private lateinit var comboSelectorView: ItemSheet
    /**
     * Read from the "improperBilling" extra; when true, the help action, balance header and filter
     * are hidden, and the flag is passed on to the receipt screen.
     */
    private var reportProblem = false

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun LabsStickyHeader(
        checkoutViewModel: CheckoutViewModel,
        onHeaderSelected: ((index: Int) -> Unit)? = null,
        onItemClick: ((card: ZalreLorDashboardItem) -> Unit)? = null,
        onReceiptClick: ((card: ZalreLorDashboardItem) -> Unit)? = null,
    ) {
        val state = rememberLazyListState()

        // A null dashboard or an empty item list both lead to the empty-state view below.
        val dashboard by checkoutViewModel.uiStateFlow.collectAsState()
        val selectedIndex = remember {
            mutableIntStateOf(0)
        }

        val items: List<ZalreLorDashboardItem>? = dashboard?.items

        if (items.isNullOrEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the one after the title share the free height equally, centring
                // the icon and the title vertically.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .size(130.dp)
                        .background(AppTheme.colors.surface, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_history_no_results),
                        contentDescription = "",
                        modifier = Modifier.wrapContentSize()
                    )
                }
                Text(
                    text = stringResource(id = R.string.history_no_results_title),
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontSize = 20.sp,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 15.dp, bottom = 40.dp)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state
            ) {
                // Header items become stickyHeader entries, so each stays pinned while its month's
                // entries scroll beneath it.
                items.forEachIndexed { index, dashboardItem ->
                    // month headers are the items created without a type
                    if (dashboardItem.type == null) {
                        stickyHeader {
                            StickyHeaderItem(dashboardItem.month) {
                                onReceiptClick?.invoke(dashboardItem)
                            }
                        }
                    } else {
                        item {
                            TagStatementItem(dashboardItem, selectedIndex.intValue == index) {
                                onItemClick?.invoke(dashboardItem)
                            }
                        }
                    }
                }
                // The footer is always the last list entry, even when empty, so its index is
                // totalItemsCount - 1. With 25 entries plus this footer, the total is 26, and the
                // check below fires once index 25 is visible.
                item {
                    if (checkoutViewModel.loading) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .padding(10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            LoadingCircularCompose(
                                modifier = Modifier.size(30.dp),
                                strokeWidth = 3.dp,
                                trackColor = null
                            )
                        }
                    }
                }
            }
        }

        // Keyed on the list state, so a single collector watches the last visible index for as
        // long as that state object lives.
        LaunchedEffect(state) {
            // asks for the next page once the end of the list becomes visible
            snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collect { lastVisibleIndex ->
                    if (lastVisibleIndex != null &&
                        lastVisibleIndex >= state.layoutInfo.totalItemsCount - 1 &&
                        !checkoutViewModel.loading
                    ) {
                        // Set before the callback so further emissions during the pending request
                        // fail the !loading check. onEvent or the failure handler clears it again.
                        checkoutViewModel.loading = true
                        // After a page 0 reply resets this to 0, the first scroll to the end
                        // yields 1, which becomes the requested page.
                        checkoutViewModel.selectedIndex += 1
                        onHeaderSelected?.invoke(checkoutViewModel.selectedIndex)
                    }
                }
        }

    }

    /**
     * With true, the full-screen overlay is shown first; with false, as used for paging, only the
     * footer spinner shows. Either way, a request for the current page, 20 items and the selected
     * plate is posted.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            onBeforeLogin()
        }
        val req = StatementHolder().apply {
            statement = ZalreLorStatementBody(
                page, 20, null, null, selectedVehicle?.registrationPlate
            )
        }
        // Stored before posting, so even a reply delivered during post compares against this
        // request.
        statementRequest = req
        EventBus.getDefault().post(statementRequest)
    }

    override fun onBeforeLogin() {
        loading.value = true
    }

    override fun onRequestFinished() {
        loading.value = false
    }

    /**
     * Resets paging and the month-header state, so the new list starts with a fresh header and
     * page 0 replaces the old dashboard.
     */
    fun filterByVehicle(v: Vehicle?) {
        selectedVehicle = v
        page = 0
        lastItem = null
        monthHeaderShown = false
        // The label template gets the chosen vehicle's plate, or the "all vehicles" string when v
        // is null.
        filterLabel.value = String.format(
            getString(R.string.history_filter_button_title),
            v?.registrationPlate ?: getString(R.string.history_filter_all_title),
        )
        // Passing true shows the overlay while the page 0 request for the new filter is loading.
        onConnectivityChanged(true)
    }

    /**
     * The id and item extras are added only when non-null; a deep link passes just an id, while
     * list taps pass both.
     */
    fun openReceipt(id: Long?, item: ZalreLorDashboardItem?) {
        val i = Intent(this, ZalreLorStatementReceiptActivity::class.java)
        if (id != null) {
            i.putExtra("id", id)
        }
        if (item != null) {
            i.putExtra("zalreLorDashboardItem", item)
        }
        i.putExtra("reportProblem", reportProblem)

        // Results from the receipt screen are ignored, because the launcher's callback is empty.
        receiptLauncher.launch(i)
        transitionFromRight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vehicle = SessionStore.getVehicle(this)

        // A missing extra or a null intent both give false.
        reportProblem = intent?.getBooleanExtra("improperBilling", false) ?: false

        // Runs only when the activity was not relaunched from recents and routeForwarded is still
        // false. Setting the flag first keeps a later pass from opening the receipt again.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY <= 0 && !routeForwarded) {
            routeForwarded = true
            // A missing extra reads as 0, which fails the id > 0 check, so no receipt opens.
            val id = intent.getLongExtra("id", 0)
            if (id > 0) {
                openReceipt(id, null)
            }
        }

        setContent {
            Scaffold(
                topBar = {
                    Column {
                        val context = LocalContext.current
                        ToolBar(
                            title = stringResource(id = R.string.zul_toll_statement),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            action = "HELP",
                            onActionClick = if (!reportProblem) {
                                { openHelpCenter("TAG_TOLL", null) }
                            } else {
                                // In report-problem mode, the toolbar gets no handler for its help
                                // action.
                                null
                            }
                        )
                        // The balance and filter headers appear only after the first reply or
                        // failure. In report-problem mode, only the divider is shown.
                        if (hasContent.value) {
                            if (!reportProblem) {
                                HeaderBalance(viewModel) {
                                    onItemPicked()
                                }
                                Spacer(modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp))

                                HeaderFilter(filterLabel.value) {
                                    comboSelectorView.show(this@ZalreLorStatementActivity, null)
                                }
                            }
                            Spacer(modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp))
                        }
                    }
                },
                backgroundColor = Color.Transparent,
                contentWindowInsets = WindowInsets.navigationBars,
            ) { _ ->
                if (hasContent.value) {
                    // The lambdas are, in order, onHeaderSelected, which sets page and posts
                    // without the overlay, onItemClick and onReceiptClick.
                    LabsStickyHeader(
                        checkoutViewModel = viewModel,
                        {
                            page = it
                            onConnectivityChanged(false)
                        },
                        { openReceipt(it.id, it) },
                        { openReceipt(it.id, it) },
                    )
                }

                // Composed outside the hasContent check, so the overlay is visible even before any
                // content exists.
                LoadingViewCompose(
                    loading = loading
                )
            }
            // Always enabled, so both the system back and the toolbar back, which goes through the
            // dispatcher, simply finish the activity.
            BackHandler(true) {
                finish()
            }
        }

        comboSelectorView = ItemSheet(this).also {
            it.setup(
                getString(R.string.history_filter_title),
                R.layout.item_vehicle_version,
                252,
                SessionStore.getVehicles(null),
            )
        }

        // The "all vehicles" entry is a header rather than an item, so its selection arrives
        // through the header listener below.
        comboSelectorView.addHeader(
            DateHeaderItem("Todos os veículos", 1, R.layout.header_filter, 126),
            true
        )
        // A selected item that is not a Vehicle becomes null, which means no plate filter.
        comboSelectorView.setItemEventListener { _, item -> filterByVehicle(item as? Vehicle) }
        // The header listener is a TollStatementResultCallback: removing the footer selection
        // (ComboSelectorListener) reaches this screen through it.
        comboSelectorView.setHeaderEventListener(TollStatementResultCallback(this))
        page = 0
        // Makes the initial load: it sets the filter label to the "all" title and posts the page 0
        // request.
        filterByVehicle(null)
    }

    /**
     * The balance header's recharge action: opens the recharge screen with the regular tag origin
     * (request 372, like the dashboard's recharge callback).
     */
    private fun onItemPicked() {
        val intent = Intent(this, TagRechargeActivity::class.java)
        intent.putExtra("REQUEST_CODE", 372)
        intent.putExtra("ORIGIN", VehicleTagType.REGULAR.value)
        receiptLauncher.launch(intent)
        applyOpenTransition()
    }

    /**
     * Registered in a property initializer, which runs while the activity is constructed, before
     * onCreate. That satisfies the Activity Result rule that registration happens before the
     * STARTED state.
     */
    private val receiptLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @Subscribe
    fun onEvent(event: ZalreLorStatementEvent) {
        val dashboard = event.zalreLorDashboard
        // Replies to any other request, such as one sent before a filter change, are dropped
        // without touching state.
        if (event.request == statementRequest) {
            hasContent.value = true
            onRequestFinished()
            val items = dashboard.items
            val cleanItems = arrayListOf<ZalreLorDashboardItem>()
            items?.forEach {
                // An unparseable date yields -1, one millisecond before the epoch, so it falls
                // into that month.
                val dateMillis = PriceFormatter.parseDate(it.createdAt)?.time ?: -1L
                // With no earlier item, this falls back to the entry's own date, so only
                // !monthHeaderShown forces the very first header.
                val lastDateMillis =
                    PriceFormatter.parseDate(lastItem?.createdAt)?.time ?: dateMillis
                // The zone comes from the device's current offset formatted as text. Cloning gives
                // both calendars that same zone, so their year and month fields are comparable.
                val timezone =
                    SimpleDateFormat("ZZZZ", Locale.getDefault()).format(System.currentTimeMillis())
                val dateCal = Calendar.getInstance(TimeZone.getTimeZone(timezone))
                val lastDateCal = dateCal.clone() as Calendar
                dateCal.timeInMillis = dateMillis
                lastDateCal.timeInMillis = lastDateMillis
                // a month header goes before the first item of each month
                if (lastDateCal.get(Calendar.YEAR) != dateCal.get(Calendar.YEAR) ||
                    lastDateCal.get(Calendar.MONTH) != dateCal.get(Calendar.MONTH) ||
                    !monthHeaderShown
                ) {
                    // Built from createdAt alone, with no type, so the list renders it as a sticky
                    // month header. For example, if the last loaded entry is from March and the
                    // next one is from February, a February header is inserted first.
                    val item = ZalreLorDashboardItem(it.createdAt)
                    cleanItems.add(item)
                    // This flag and lastItem are kept across pages and reset only by a new filter,
                    // so when a later page starts in the same month as the last item already
                    // loaded, no duplicate header is added.
                    monthHeaderShown = true
                }

                it.formattedDate = PriceFormatter.formatDateBrazil(this, it.createdAt)
                // Known types get fixed Portuguese labels. BALANCE wraps the day and month in
                // highlight tags for the item view to style. Any other type uses merchantName.
                val l = when (it.type) {
                    "CREDIT" -> "Recarga de crédito"
                    "BALANCE" -> "Saldo no dia <highlight>" +
                        PriceFormatter.formatIsoDayMonth(it.createdAt) + "</highlight>"
                    "FEE" -> "Taxa de recarga"
                    "REFUND" -> "Estorno"
                    "TAG_ACTIVATED" -> "Ativação de tag"
                    "TAG_REQUESTED" -> "Solicitação de tag"
                    else -> it.merchantName
                }

                it.formattedLabel = l
                cleanItems.add(it)
                lastItem = it
            }
            // The reply's items are replaced by the rebuilt list, with headers and labelled
            // entries in arrival order.
            dashboard.items = cleanItems
            // Page 0 replaces the whole dashboard and resets selectedIndex, so paging restarts
            // from 1 on the next scroll.
            if (page == 0) {
                viewModel.apply {
                    loading = false
                    selectedIndex = 0
                    uiState.value = dashboard
                }
            } else {
                viewModel.apply {

                    // For later pages, a new dashboard is built from the old items followed by the
                    // new ones, while balance, tag and billing fields are kept from the stored
                    // dashboard.
                    val ownDashboard = uiState.value
                    if (ownDashboard != null) {
                        uiState.value = ZalreLorDashboard(
                            items = (ownDashboard.items ?: emptyList()).plus(
                                dashboard.items ?: emptyList()
                            ),
                            balance = ownDashboard.balance,
                            tagStatus = ownDashboard.tagStatus,
                            billingInfo = ownDashboard.billingInfo,
                            tagOrder = ownDashboard.tagOrder,
                            tagSerialNumber = ownDashboard.tagSerialNumber,
                            pendingOrder = ownDashboard.pendingOrder,
                            rejectedBillingConfiguration = ownDashboard.rejectedBillingConfiguration,
                            totalPages = ownDashboard.totalPages,
                            hasTransactions = ownDashboard.hasTransactions,
                            termsUrl = ownDashboard.termsUrl
                        )
                    } else {
                        // If nothing is stored yet, the reply is used as-is, just as for page 0.
                        loading = false
                        selectedIndex = 0
                        uiState.value = dashboard
                    }
                }

                // Cleared after either branch, so the next scroll to the end can request another
                // page.
                viewModel.loading = false
            }
        }
    }

    @Subscribe
    fun onEvent(event: FetchFailure) {
        // On failure, the content area is shown so the empty state can appear next to the error,
        // and both loading flags are cleared so a later scroll can retry.
        if (event.request == statementRequest) {
            hasContent.value = true
            handleRequestError(event)
            onRequestFinished()
            viewModel.loading = false
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: SyncAckEvent) {
        if (event.request == receiptRequest) {
            // Removed so the same sticky acknowledgement is not delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event)
            onRequestFinished()
            DialogFactory.createOverlayView(this, null).showTimedMessage(
                getString(R.string.history_detail_receipt_confirmation_title),
                getString(R.string.send_receipt_confirmation_message),
                300L,
                "SUCCESS"
            )
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: StatementEmailFailure) {
        if (event.request == receiptRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            onRequestFinished()
            // Handled the same way: the sticky event is removed first, then the overlay is cleared
            // and the error shown.
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}
