/*
 * Displays one IPVA tax-debit order for the vehicle chosen in the session. onCreate reads the
 * order id, builds the Compose screen, turns the loading overlay on and posts a ReferenceHolder
 * request. The @Subscribe handlers check each reply against the stored holder and write the result
 * into three Compose states. billingRequest decides whether the receipt content is drawn,
 * selectedOption supplies the order, and billingConfiguration drives the overlay. Two more
 * handlers react to receipt-resend outcomes: each clears the overlay, then shows either a
 * confirmation dialog or an error.
 */
package br.com.dormerix.zonaazul.activity.debits

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import app.ui2.CardClickListener
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import booking.ui.ResultCallback
import app.ui3.VehicleItemsUI.HeaderVehicle
import app.ui3.LoadingViewCompose
import app.ui3.RoundButton
import app.ui3.SelectedVehicleState
import app.ui3.ToolBar
import androidx.activity.compose.setContent
import app.events.IpvaReceiptResentEvent
import app.events.LongStringPair
import app.events.ParkingFailure
import app.events.ReferenceHolder
import app.events.IpvaReceiptResendFailure
import app.events.TaxDebitOrderEvent
import app.checkprice.VehicleIpvaReceiptClickHandler
import ipva.HeaderIpva
import ipva.IpvaReceiptCard
import app.parking.access.ActivityBackPressedCallback
import session.SessionStore
import app.theme.AppTheme
import app.util.messages.AlertDialogHelper
import app.util.messages.VehicleBottomSheet

/**
 * Shows one IPVA order's receipt. It asks for the order over EventBus and renders it only after
 * a reply that matches the pending request arrives.
 */
class VehicleIpvaReceiptActivity : BaseActivity() {

    /**
     * This is the key for the pending order request, built just before it is posted. Order replies
     * and ParkingFailure replies are compared with it using ==, so a reply for any other holder
     * leaves this screen unchanged.
     */
    var ipvaRequest: ReferenceHolder? = null
    /**
     * Reply matching for IpvaReceiptResentEvent and IpvaReceiptResendFailure uses this field. It is never assigned in this
     * class, so it stays null here.
     */
    var binding: LongStringPair? = null
    var orderId: Long? = null
    /**
     * This bottom sheet is built once in onCreate, after setContent, with a CardClickListener
     * attached. Nothing else in this class reads it.
     */
    var firstLoad: VehicleBottomSheet? = null
    /**
     * This holds the order from a matching TaxDebitOrderEvent. It stays null until then, and it
     * also stays null after a ParkingFailure. In that case the cards receive null and the
     * finished-order button stays hidden.
     */
    val selectedOption = mutableStateOf<TaxDebitOrder?>(null)
    /**
     * This flag starts false and is set to true by either a matching success or a matching
     * failure. The receipt content is therefore hidden only while the request is unanswered.
     */
    val billingRequest = mutableStateOf(false)
    /**
     * This flag drives the LoadingViewCompose overlay. onBeforeLogin sets it, and
     * onRequestFinished clears it.
     */
    val billingConfiguration = mutableStateOf(false)

    /**
     * This is registered as a field initializer so it runs during construction. androidx requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 24)
    )

    override fun onBeforeLogin() {
        billingConfiguration.value = true
    }

    override fun onRequestFinished() {
        billingConfiguration.value = false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The overlay is reset to off here, and it stays off only until onBeforeLogin runs near
        // the end of onCreate.
        this.billingConfiguration.value = false

        tag = AnalyticsTracker.screenName(
            "",
            R.string.screen_ipva,
            this
        )

        // The selected vehicle is also copied into the shared SelectedVehicleState.vehicle state,
        // so Compose code reading that state sees this session's choice.
        this.vehicle = SessionStore.getSelectedVehicle(this)
        SelectedVehicleState.vehicle.value = this.vehicle

        // If the extra is absent, orderId becomes -1, and that value is still sent in the request.
        // It is null only when intent is null.
        orderId = intent?.getLongExtra("orderId", -1L)

        setContent {
            AppTheme {

                val context = this@VehicleIpvaReceiptActivity

                // Every click on this screen builds a new VehicleIpvaReceiptClickHandler and
                // invokes it at once. The integer argument is the only thing that differs between
                // the handlers.
                Scaffold(
                    contentWindowInsets = WindowInsets.navigationBars,
                    backgroundColor = Color.Transparent,
                    topBar = {
                        ToolBar(
                            title = stringResource(id = R.string.voucher_title),
                            onBackClick = { VehicleIpvaReceiptClickHandler(context, 2)() },
                            action = "HELP",
                            onActionClick = { VehicleIpvaReceiptClickHandler(context, 3)() }
                        )
                    },
                    content = {

                        // The receipt is only shown once the order request has answered
                        if (billingRequest.value) {

                            // The Box fills the whole screen so that the finished-order button,
                            // aligned BottomCenter, sits at the bottom and is drawn over the end
                            // of the list.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) {

                                LazyColumn(
                                    modifier = Modifier,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {

                                    item {
                                        Spacer(modifier = Modifier.height(20.dp))

                                        Box(
                                            modifier = Modifier
                                                .padding(horizontal = 20.dp)
                                                .background(AppTheme.colors.surface, RoundedCornerShape(20.dp)),
                                            contentAlignment = Alignment.TopStart
                                        ) {

                                            HeaderVehicle(
                                                modifier = Modifier.clickable(
                                                    onClick = { VehicleIpvaReceiptClickHandler(context, 1)() }
                                                ),
                                                showEdit = false,
                                                showBackground = true
                                            )
                                        }

                                        Spacer(modifier = Modifier.height(20.dp))
                                    }

                                    item {

                                        // When no order has arrived, this banner item is empty.
                                        // With a non-null order it appears only if the title or
                                        // the message is non-empty. For example, title "" with
                                        // message null hides it, while title "Paid" with message
                                        // null shows it.
                                        selectedOption.value?.let {

                                            if (it.title?.isNotEmpty() == true || it.message?.isNotEmpty() == true) {

                                                Box(
                                                    modifier = Modifier
                                                        .padding(horizontal = 20.dp)
                                                        .fillMaxWidth()
                                                        .background(AppTheme.colors.primary, RoundedCornerShape(10.dp)),
                                                    contentAlignment = Alignment.TopStart
                                                ) {

                                                    Column(
                                                        modifier = Modifier.padding(20.dp),
                                                        verticalArrangement = Arrangement.Top,
                                                        horizontalAlignment = Alignment.Start
                                                    ) {

                                                        // The title is only null-checked, not checked for
                                                        // emptiness. So title "" with message "Due" still
                                                        // draws an empty bold Text above the message.
                                                        it.title?.let { text ->
                                                            Text(
                                                                modifier = Modifier.fillMaxWidth(),
                                                                text = text,
                                                                fontSize = 14.sp,
                                                                fontWeight = FontWeight.Bold,
                                                                textAlign = TextAlign.Start,
                                                                color = Color.White
                                                            )
                                                        }

                                                        // The 4dp gap is added only when there is a message,
                                                        // so a banner with only a title has no trailing
                                                        // space.
                                                        it.message?.let { message ->

                                                            Spacer(modifier = Modifier.height(4.dp))

                                                            Text(
                                                                modifier = Modifier.fillMaxWidth(),
                                                                text = message,
                                                                fontSize = 12.sp,
                                                                fontWeight = FontWeight.Normal,
                                                                textAlign = TextAlign.Start,
                                                                color = Color.White
                                                            )
                                                        }
                                                    }
                                                }

                                                Spacer(modifier = Modifier.height(10.dp))
                                            }
                                        }
                                    }

                                    item {

                                        Spacer(modifier = Modifier.height(10.dp))

                                        // When the order is null after a failure, HeaderIpva
                                        // receives a null header.
                                        HeaderIpva(selectedOption.value?.header, false)

                                        Spacer(modifier = Modifier.height(20.dp))
                                    }

                                    item {

                                        // The whole order goes to IpvaReceiptCard through the
                                        // selectedVehicle parameter. It is null until a successful
                                        // reply arrives.
                                        IpvaReceiptCard(
                                            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                                            selectedVehicle = selectedOption.value
                                        )
                                    }
                                }

                                // Finished orders offer the receipt action at the bottom
                                if (selectedOption.value?.status == "FINISHED") {

                                    // This Column is declared after the LazyColumn, so it is drawn
                                    // on top of it. The background colour hides the list rows
                                    // behind the button.
                                    Column(
                                        modifier = Modifier
                                            .background(AppTheme.colors.background)
                                            .align(Alignment.BottomCenter),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.Top
                                    ) {

                                        Spacer(modifier = Modifier.height(30.dp))

                                        RoundButton(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 20.dp),
                                            text = stringResource(id = R.string.payment_bankslip_dialog_title),
                                            style = "BRAND_STROKE",
                                            size = "LARGE",
                                            shadow = 0.dp,
                                            click = { VehicleIpvaReceiptClickHandler(context, 0)() }
                                        )

                                        Spacer(modifier = Modifier.height(40.dp))
                                    }
                                }
                            }
                        }

                        LoadingViewCompose(
                            loading = billingConfiguration
                        )
                    }
                )
            }
        }

        firstLoad = VehicleBottomSheet(this).apply {
            setEventListener(CardClickListener(this@VehicleIpvaReceiptActivity, 26))
        }

        // Because the callback is tied to this activity as lifecycle owner, the dispatcher removes
        // it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            ActivityBackPressedCallback(this, 16)
        )

        // The overlay is turned on before the request is posted. If it were turned on afterwards
        // and a subscriber answered during post, the reply's onRequestFinished would run first and
        // the overlay would stay on.
        onBeforeLogin()

        ipvaRequest = ReferenceHolder(
            "ipva",
            orderId
        )

        // This posts the request. Only the handlers below, matching on ipvaRequest, turn a reply
        // into screen state.
        EventBus.getDefault().post(ipvaRequest)
    }

    @Subscribe
    fun onEvent(event: TaxDebitOrderEvent) {

        // A matching reply reveals the content, clears the overlay and stores the order, all on
        // the same set of states the UI reads.
        if (event.request == ipvaRequest) {

            billingRequest.value = true

            onRequestFinished()

            selectedOption.value = event.order
        }
    }

    @Subscribe
    fun onEvent(event: ParkingFailure) {

        if (event.request == ipvaRequest) {

            // A failure also sets billingRequest, so the header and cards are drawn with a null
            // order. The error itself is passed to the BaseActivity handler.
            billingRequest.value = true

            onRequestFinished()

            this.handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: IpvaReceiptResentEvent) {

        // A matching resend success only clears the overlay and shows a confirmation dialog built
        // from two string resources. The loaded order is left unchanged.
        if (event.request == binding) {

            onRequestFinished()

            AlertDialogHelper.from(this).showSimpleMessage(
                getString(R.string.history_detail_receipt_confirmation_title),
                getString(R.string.send_receipt_confirmation_message)
            )
        }
    }

    @Subscribe
    fun onEvent(event: IpvaReceiptResendFailure) {

        // A matching resend failure clears the overlay and passes the event, the constant 1 and
        // the screen tag to ValidationUtils.handleError.
        if (event.request == binding) {

            onRequestFinished()

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag
            )
        }
    }
}
