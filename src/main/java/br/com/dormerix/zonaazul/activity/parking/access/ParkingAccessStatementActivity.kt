/*
 * Shows a parking access statement as a paged list grouped under sticky month headers, loading
 * each page through requests posted on EventBus. onCreate posts a CountHolder request, and the two
 * onEvent handlers act only on replies whose request equals the latest holder. A successful reply
 * gets month header rows inserted, then either replaces or is appended to the view model's
 * statement, depending on loadMode. The list composable asks for the next page when its last row
 * becomes visible. The view model's isLoadingMore flag and page counter are shared by the
 * composable and the handlers; the handlers clear the flag and, on failure, roll the page back.
 */
package br.com.dormerix.zonaazul.activity.parking.access

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import app.ui3.LoadingCircularCompose
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.events.CountHolder
import app.events.ParkingAccessEvent
import app.events.ParkingAccessStatementFailure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import parkingaccess.ParkingAccessItemStatement
import parkingaccess.ParkingAccessStickyHeader
import app.theme.AppTheme
import viewmodel.ParkingStickyHeaderState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ParkingAccessStatementActivity : BaseActivity() {

    /**
     * The most recently posted request; replies whose request does not equal it are ignored by
     * both handlers.
     */
    private var statementListener: CountHolder? = null
    /**
     * Last item placed in the list, kept across replies so that a page continuing the same month
     * does not repeat that month's header.
     */
    private var lastItem: ParkingAccessStatementItem? = null
    /**
     * Forces a header before the first item ever processed, because that item has no earlier date
     * to compare with.
     */
    private var monthHeaderAdded = false
    private val viewModel: ParkingStickyHeaderState by viewModels()
    /**
     * LOAD_MODE_NORMAL replaces the statement; any other value appends the reply to the current
     * one.
     */
    private var loadMode : Int = Companion.LOAD_MODE_NORMAL
    /**
     * Stays false until the first reply or failure, so the list and the empty view are not drawn
     * before data arrives.
     */
    private val hasLoaded = mutableStateOf(false)
    /**
     * Drives the full-screen loader; only the initial request sets it, and page requests show the
     * inline spinner instead.
     */
    private val isLoading = mutableStateOf(false)

    /**
     * Rows whose month is non-null are drawn as sticky headers and all other rows as entries. A
     * trailing slot holds the spinner while the next page loads. When the list is empty, a centred
     * no-results view is shown instead.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun LazyColumnStickyHeader(
        modifier: Modifier = Modifier,
        state: ParkingStickyHeaderState,
        onItemClick: ((Int) -> Unit)? = null,
        onStatementClick: ((ParkingAccessStatementItem) -> Unit)? = null,
        onDetailClick: ((ParkingAccessStatementItem) -> Unit)? = null

    ){
        val listState = rememberLazyListState()

        // ✅ Estado reativo da lista (um único collectAsState, sem aninhar)
        val model = state.statement.collectAsState().value?.items
        // Used to mark the final row, so the entry composable can draw it as the last one.
        val size = model?.size ?:0

        // ✅ Se tiver itens, mostra a lista; senão, mostra o “no results”
        if (!model.isNullOrEmpty()) {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = listState,
            ) {
                // Each row becomes its own stickyHeader or item, so header and entry order follows
                // the list built in onEvent.
                model.forEachIndexed { index, itemStatement ->
                    // linhas de cabeçalho trazem o mês
                    if (itemStatement.month != null) {
                        stickyHeader {
                            ParkingAccessStickyHeader(itemStatement.month) {
                                onStatementClick?.invoke(
                                    itemStatement
                                )
                            }
                        }
                    } else {
                        item {
                            ParkingAccessItemStatement(
                                itemStatement,
                                { onDetailClick?.invoke(itemStatement) },
                                index == size -1
                            )
                        }
                    }
                }
                // This slot is always present, even when it draws nothing, so totalItemsCount is
                // the row count plus one; with 10 rows, total is 11 and the trigger fires once
                // index 10 is visible.
                item {
                    // indicador de carregamento da próxima página
                    if (state.isLoadingMore) {
                        Box(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth()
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
        } else {
            // ✅ “No results” de verdade, lindão e centralizado
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.weight(1f))

                Box(
                    modifier = Modifier
                        .size(130.dp)
                        .background(AppTheme.colors.surface, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_history_no_results),
                        contentDescription = "",
                        modifier = Modifier.wrapContentSize()
                    )
                }

                Text(
                    text = stringResource(id = R.string.history_no_results_title),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 15.dp, bottom = 40.dp),
                    color = AppTheme.colors.text,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.weight(1f))
            }
        }

        // Keyed on listState, so one collector lives for as long as the list stays composed;
        // snapshotFlow emits only when the last visible index changes.
        LaunchedEffect(listState) {
            // pede a próxima página ao chegar ao fim da lista
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
                .collect { lastVisibleIndex ->
                    val total = listState.layoutInfo.totalItemsCount
                    // The isLoadingMore check stops repeated scroll events from sending a second
                    // request before the handlers clear the flag.
                    if (!state.isLoadingMore && total > 0 && lastVisibleIndex >= total - 1) {
                        state.isLoadingMore = true
                        // The page is incremented before the callback, so the first load-more asks
                        // for page 2 (START_PAGE is 1).
                        state.page += 1
                        onItemClick?.invoke(state.page)
                    }
                }
        }

    }
    override fun onBeforeLogin() {
        isLoading.value = true
    }

    override fun onRequestFinished() {
        isLoading.value = false
    }

    /**
     * Called with true only for the initial load, which turns on the full-screen loader. Both
     * paths post a fresh CountHolder, and that holder becomes the request the handlers will
     * accept.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {


        if (isConnected) {
            onBeforeLogin()
        }
        statementListener = CountHolder(loadMode)
        EventBus.getDefault().post(statementListener)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tag = AnalyticsTracker.screenName(null, R.string.screen_estapar_parking_access_statement, this)

        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            stringResource(id = R.string.zul_statement),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() }
                        )
                    },
                    backgroundColor = Color.Transparent,
                ) { padding ->
                    if (hasLoaded.value) {
                        // The page callback stores the page number in loadMode. Because page is at
                        // least 2 here, loadMode no longer equals LOAD_MODE_NORMAL, so the reply
                        // is appended. It then passes false to skip the full-screen loader.
                        LazyColumnStickyHeader(
                            modifier = Modifier
                                .padding(padding),
                            state = viewModel,
                            onItemClick = { page ->
                                loadMode = page
                                onConnectivityChanged(false)
                            },
                            onStatementClick = {},
                            onDetailClick = {}
                        )
                    }
                    LoadingViewCompose(isLoading)
                }
            }
        }
        // The toolbar's back click goes through the dispatcher, so both it and system back reach
        // this callback and finish the screen.
        this@ParkingAccessStatementActivity.onBackPressedDispatcher.addCallback(
            this@ParkingAccessStatementActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )

        // Set before the first request so that its reply replaces rather than appends.
        loadMode = Companion.LOAD_MODE_NORMAL

        onConnectivityChanged(isConnected = true)

        AnalyticsTracker.get(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(e: ParkingAccessEvent) {
        if (e.request == statementListener) {
            // Set before the statement is updated, so the composable shows the list or the empty
            // view from the first reply onward.
            hasLoaded.value = true
             onRequestFinished()
            val parkingAccessStatement: ParkingAccessStatement? = e.accessStatement
            //Inicia a verificacao dos ITEMS para SETAR OS HEADERS

            val items = parkingAccessStatement?.items


            // itens com linhas de cabeçalho por mês
            val itemsA = mutableListOf<ParkingAccessStatementItem>()
            // Example: items dated Mar 30, Mar 2 and Feb 28 become header(Mar), Mar 30, Mar 2,
            // header(Feb), Feb 28. An unparsable createdAt gives -1L for the current date.
            if (items != null) {
                    items.forEach { currentItem ->
                        val currentDate =PriceFormatter.parseIsoDateTime(currentItem.createdAt)?.time ?: -1L

                        // Without a previous item, or with an unparsable date, the fallback equals
                        // currentDate. The month comparison then matches, and only
                        // monthHeaderAdded decides whether a header is added.
                        val lastDate = PriceFormatter.parseIsoDateTime(lastItem?.createdAt)?.time ?: currentDate
                        // The calendar's zone is built from the device's current offset string;
                        // calendarLast is cloned from it, so both dates are split into year and
                        // month in the same zone.
                        val currentTimeZone = SimpleDateFormat("ZZZZ", Locale.getDefault()).format(System.currentTimeMillis())
                        val calendarCurrent = Calendar.getInstance(TimeZone.getTimeZone(currentTimeZone))
                        val calendarLast = calendarCurrent.clone() as Calendar

                        calendarCurrent.time = Date(currentDate)
                        calendarLast.time = Date(lastDate)

                        // Comparing year as well as month keeps March of two different years from
                        // sharing one header.
                        if (calendarLast[Calendar.YEAR] != calendarCurrent[Calendar.YEAR]
                            || calendarLast[Calendar.MONTH] != calendarCurrent[Calendar.MONTH]
                            || !monthHeaderAdded
                        ) {
                            // The header row is built from the item's createdAt; the list treats
                            // rows with a non-null month as headers.
                            val dateItem =  ParkingAccessStatementItem(currentItem.createdAt)
                            itemsA.add(dateItem)
                            monthHeaderAdded = true
                        }

                        // Sets the display date on the same item object that is added to the list.
                        currentItem.formattedDate = PriceFormatter.formatDateBrazil(this, currentItem.createdAt)
                        itemsA.add(currentItem)
                        lastItem = currentItem

                    }


            }
            // The reply's items are replaced by the list with headers added; a null statement
            // stays null.
            parkingAccessStatement?.items = itemsA

            // A normal load resets paging to START_PAGE and replaces the whole statement.
            if (loadMode == LOAD_MODE_NORMAL) {
                viewModel.isLoadingMore = false
                viewModel.page = Companion.START_PAGE
                viewModel.statementState.value = parkingAccessStatement


            } else {
                val aux = viewModel
                val currentValue = aux.statementState.value
                if (currentValue != null) {
                    // Preserva ordem: anteriores primeiro, novos depois
                    val previous = (currentValue.items.orEmpty())
                    val incoming = (parkingAccessStatement?.items.orEmpty())
                    // Concatenation keeps earlier pages first; header rows inside incoming come
                    // only from month changes relative to lastItem.
                    val mergedItems = previous + incoming


                    //Cria um novo statement com a list atualizada
                    val mergedResponse = currentValue.copy(items = mergedItems)

                    // Define no estado
                    aux.apply {
                        statementState.value = mergedResponse
                    }
                } else {
                    // Primeira carga
                    viewModel.isLoadingMore = false
                    // With no statement to append to, the reply is treated like a normal load.
                    viewModel.page = Companion.START_PAGE
                    viewModel.statementState.value = parkingAccessStatement

                }
            }

            // Cleared on every accepted reply, which allows the scroll trigger to request the
            // following page.
            viewModel.isLoadingMore = false
        }
    }

    @Subscribe
    fun onEvent(e: ParkingAccessStatementFailure) {
        if (e.request == statementListener) {
            hasLoaded.value = true
            // Undoes the increment made by the scroll trigger, so the next scroll to the end
            // requests the same page again.
            if (loadMode != LOAD_MODE_NORMAL && viewModel.isLoadingMore) {
                viewModel.page -= 1
            }
            viewModel.isLoadingMore = false
            // Error display is delegated to the base activity, and the loader is then cleared.
            handleRequestError(e)
            onRequestFinished()

        }
    }

    companion object {
        private const val LOAD_MODE_NORMAL = 1
        private const val START_PAGE = 1
    }
}
