/*
 * Runs the checkout that adds credit to a toll tag, as a loop driven by the order status.
 * handleOrderStatus maps the status of taxDebitOrder to a step, and startStep posts either a
 * pre-checkout request, whose answer fills the summary, or a fetch of the order. Paying posts a
 * credit request; its answer, like each fetched order, either starts fingerprint or challenge
 * authentication or waits 2.5 seconds and calls handleOrderStatus again, so the order is fetched
 * repeatedly until it reaches a status that ends the screen or stops the loop. The request fields,
 * checkoutStep and taxDebitOrder are shared by these methods, and each handler acts only on the
 * answer to the request object it last posted.
 */
package br.com.dormerix.zonaazul.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.TaxCheckout;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.model.ZalreLorCreditBody;
import br.com.dormerix.zonaazul.model.ZalreLorPreCheckoutBody;
import br.com.dormerix.zonaazul.model.VehicleDebitStatus;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.jalravo.bhz.R;

import api.ApiError;

import adapters.BindingRecyclerAdapter;

import decoration.SpacingItemDecoration;

import events.CreditFailureEvent;
import events.CreditRequest;
import events.CreditSuccessEvent;
import events.FetchOrderFailureEvent;
import events.FetchOrderRequest;
import events.FetchOrderSuccessEvent;
import events.PreCheckoutFailureEvent;
import events.PreCheckoutRequest;
import events.PreCheckoutSuccessEvent;

import text.HtmlFormatter;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics2.DialogFactory;

import widget.ActionListener;
import app.util.messages.AlertDialogHelper;

import app.ui2.BasePaymentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import bindings.ActivityTollTagAddCreditBinding;

import session.SessionStore;


public class ZalreLorAddCreditActivity extends BasePaymentActivity {

    /**
     * Passed to the summary adapter as its last argument.
     */
    public static final int DEFAULT_FLAG = 0;
    public ActivityTollTagAddCreditBinding binding;
    public BindingRecyclerAdapter itemsAdapter;
    public ZalreLorBillingOptions billingOptions;
    /**
     * checkoutStep holds "PRE_CHECKOUT" or "FETCH" and chooses what startStep posts;
     * lastErrorStatus is set after a rejection so a later one offers the report link.
     */
    public String redeemCode, paymentTypeExtra, checkoutStep, lastErrorStatus, origin;
    public Float chargeValue;
    public PaymentMethod paymentMethod;
    public TaxCheckout checkout;
    /**
     * These three are compared by identity in the handlers, so answers to older requests are
     * ignored.
     */
    public PreCheckoutRequest preCheckoutEvent;
    public FetchOrderRequest fetchEvent;
    public CreditRequest creditEvent;
    public boolean autoRecharge;
    /**
     * Starts null, is replaced by the pre-checkout summary, then by the order from the credit
     * answer and each fetch.
     */
    public TaxDebitOrder taxDebitOrder;
    /** Set when the checkout should be loaded again (after an error, or when the screen starts again). */
    public boolean shouldReload;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_add_credit);
        int statusHeight = AppUtils.getStatusBarHeight(this);
        binding.footer.footerContainer.setPadding(0, 0, 0, statusHeight);
        if(vehicle == null) vehicle = SessionStore.getSelectedVehicle(this);
        setSupportActionBar(binding.toolbar.getToolbar());
        if(getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.zul_toll_checkout);
        AnalyticsTracker.getInstance(this).trackScreen(this, AnalyticsTracker.getScreenName(null,
                R.string.screen_toll_tag_add_credit_checkout, this));
        binding.footer.payButton.setOnClickListener(view -> trackSlideToPay(null, null));
        itemsAdapter = new BindingRecyclerAdapter(this, R.layout.item_payment_summary, 245, DEFAULT_FLAG);
        LinearLayoutManager gridLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.itemsList.setLayoutManager(gridLayout);
        SpacingItemDecoration decoration = new SpacingItemDecoration(0, 0, 0, (int) AppUtils.dpToPx(2.0f), true);
        binding.itemsList.addItemDecoration(decoration);
        binding.itemsList.setAdapter(itemsAdapter);
        // A missing extra gives 0, not null.
        chargeValue = getIntent().getFloatExtra("chargeValue", 0f);
        origin = getIntent().getStringExtra("origin");
        paymentTypeExtra = getIntent().getStringExtra("paymentType");
        autoRecharge = getIntent().getBooleanExtra("autoRecharge", false);
        billingOptions = getIntent().getParcelableExtra("billingOption");
        if(chargeValue == null && billingOptions != null) chargeValue = billingOptions.getChargeValue();
        paymentMethod = getIntent().getParcelableExtra("paymentMethod");
        // taxDebitOrder is still null here, so the status reads as "OPEN" and the pre-checkout is
        // posted with the loader shown.
        handleOrderStatus(true);
        boolean isRequest = getIntent().getBooleanExtra("request", false);
        boolean isActivation = getIntent().getBooleanExtra("activate", false);
        boolean isRegularization = getIntent().getBooleanExtra("regularize", false);
        // Origin "TOLL" wins; otherwise the sporadic name is kept unless a flag is set, checked in
        // order request, activation, regularization. Example: request and activate both true give
        // the request tag screen.
        if(origin != null && origin.equalsIgnoreCase("TOLL")) tag = AnalyticsTracker.getScreenName(null,
                R.string.screen_toll_tag_checkout_route, this);
        else {
            tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_checkout_sporadic, this);
            if(isRequest) tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_checkout_request_tag, this);
            else if(isActivation) tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_checkout_activate_tag, this);
            else if(isRegularization) tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_checkout_regularize_balance, this);
        }
    }

    public final void startStep(boolean first) {
        // A null step posts nothing, and "FETCH" with no order posts nothing either, since it is
        // not "PRE_CHECKOUT".
        if(checkoutStep == null) return;
        if(first) showLoading();
        if(checkoutStep.equals("FETCH") && taxDebitOrder != null) {
            fetchEvent = new FetchOrderRequest(taxDebitOrder.getId());
            EventBus.getDefault().post(fetchEvent);
            return;
        }
        if(checkoutStep.equals("PRE_CHECKOUT")) {
            Long paymentMethodId = paymentMethod != null ? paymentMethod.getId() : null;
            // "GOOGLEPAY" is sent whenever Google Pay reports a payment method, whatever method
            // the user picked.
            String paymentMethodType = ((App) getApplication()).googlePayService.getGooglePayIsReadyEvent().hasPaymentMethod ? "GOOGLEPAY" : null;
            Long billingOptionId = billingOptions != null ? billingOptions.getId() : null;
            ZalreLorPreCheckoutBody body = new ZalreLorPreCheckoutBody(chargeValue, billingOptionId, paymentMethodId, paymentMethodType, origin);
            PreCheckoutRequest request = new PreCheckoutRequest();
            request.body = body;
            preCheckoutEvent = request;
            EventBus.getDefault().post(preCheckoutEvent);
        }
    }

    @Override public final void showLoading() {
        runOnUiThread(() -> binding.loader.show());
    }

    @Override public final void hideLoading() {
        runOnUiThread(() -> binding.loader.hide());
    }

    @Override public final void trackSlideToPay(OrderPaymentRequest request, PaymentFingerprintBody body) {
        // Only a non-null request is processed; the base class tracking runs after this check.
        if(request == null) return;
        super.trackSlideToPay(request, body);
        showLoading();
        PaymentMethod method = request.getPaymentMethod();
        AnalyticsTracker.getInstance(this).logEvent("slide_to_pay");
        // When handleFingerprint returns false the credit is not posted here.
        if(!handleFingerprint(method, request, body)) return;
        // Example: auto recharge with option id 7 sends configuration 7 and a null subtotal;
        // without auto recharge and a charge of 50 it sends subtotal 50 and no configuration.
        Long billingOptionId = autoRecharge && billingOptions != null ? billingOptions.getId() : null;
        // With an auto recharge billing option the value comes from the option itself
        Float charge = billingOptionId == null ? chargeValue : null;
        Float serviceFee = null;
        // The fee comes from the last pre-checkout answer; with none it is sent as null.
        if(checkout != null) serviceFee = checkout.getServiceFee();
        // The request's own payment type wins over the type of its method; both missing gives
        // null.
        String paymentType = request.getPaymentMethodType() != null ? request.getPaymentMethodType() :
                method != null ? method.getType() : null;
        // Kept so the credit success handler can report it with the payment.
        redeemCode = request.getRedeemCode();
        ZalreLorCreditBody creditBody = new ZalreLorCreditBody();
        creditBody.setOrigin(origin);
        creditBody.setBillingConfigurationId(billingOptionId);
        creditBody.setSubtotal(charge);
        creditBody.setServiceFee(serviceFee);
        creditBody.setPaymentMethodId(request.getMethodId());
        creditBody.setPaymentType(paymentType);
        creditBody.setRedeemCode(redeemCode);
        creditBody.setTfa(request.getTfa());
        creditBody.setToken(request.getToken());
        creditBody.setTokenType(request.getTokenType());
        creditBody.setWalletCardProcessor(request.getWalletCardProcessor());
        creditBody.setWalletCardType(request.getWalletCardType());
        creditBody.setWalletAuthorizationAmount(request.getWalletAuthorizationAmount());
        creditBody.setDocument(request.getDocument());
        creditBody.setAgency(request.getAgency());
        creditBody.setAccount(request.getAccount());
        creditBody.setIssuer(request.getIssuer());
        creditBody.setFingerprint(body);
        // Stored before posting so only this request's answer is handled.
        creditEvent = new CreditRequest(creditBody);
        EventBus.getDefault().post(creditEvent);
        AnalyticsTracker.getInstance(this).logEvent("slide_to_pay");
    }

    @Override public final void onOrderCompleted(Order order) {
        // Goes straight to fetching the order, without showing the loader again.
        checkoutStep = "FETCH";
        startStep(false);
    }

    @Override public final void onBackPressed() {
        finish();
        applyExitTransition();
    }

    @Override public final void onResume() {
        super.onResume();
        boolean isRequest = getIntent().getBooleanExtra("request", false);
        boolean isActivation = getIntent().getBooleanExtra("activate", false);
        boolean isRegularization = getIntent().getBooleanExtra("regularize", false);
        if(isRequest) AnalyticsTracker.getInstance(this)
                .trackScreen(this, AnalyticsTracker.getScreenName(null,
                        R.string.screen_toll_tag_add_credit_checkout_request_tag, this));
        else if(isActivation) AnalyticsTracker.getInstance(this)
                .trackScreen(this, AnalyticsTracker.getScreenName(null,
                        R.string.screen_toll_tag_add_credit_checkout_activate_tag, this));
        else if(isRegularization) AnalyticsTracker.getInstance(this)
                .trackScreen(this, AnalyticsTracker.getScreenName(null,
                        R.string.screen_toll_tag_add_credit_checkout_regularize_balance, this));
        else AnalyticsTracker.getInstance(this).trackScreen(this,
                AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_add_credit_checkout_sporadic, this));
        // The tag from onCreate is tracked too, so each resume reports two screens.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override public final void onStart() {
        super.onStart();
        shouldReload = true;
    }

    // Continues the checkout according to the current order status
    public final void handleOrderStatus(boolean first) {
        // Example: with no order yet, or an order without status, this is "OPEN" and leads to the
        // pre-checkout.
        String status = taxDebitOrder != null && taxDebitOrder.getStatus() != null ? taxDebitOrder.getStatus() : "OPEN";
        switch(status) {
            case "OPEN": checkoutStep = "PRE_CHECKOUT";
                startStep(first);
                return;
            // The fetch answer schedules another call here, which keeps polling while the order is
            // processing.
            case "PROCESSING": checkoutStep = "FETCH";
                startStep(first);
                return;
            // The order and a pending flag are written into the launching intent and returned with
            // RESULT_OK.
            case "PENDING":
                hideLoading();
                getIntent().putExtra("taxDebitOrder", taxDebitOrder);
                getIntent().putExtra("pending", true);
                setResult(RESULT_OK, getIntent());
                finish();
                applyExitTransition();
                return;
            // The status came from taxDebitOrder, so it is non-null here; balance, ambassador and
            // NPS flags go back with RESULT_OK.
            case "PAYMENT_APPROVED":
                hideLoading();
                getIntent().putExtra("balance", taxDebitOrder.getBalance());
                getIntent().putExtra("ORDER_BRAND_AMBASSADOR", taxDebitOrder.getShowBrandAmbassador());
                getIntent().putExtra("ORDER_NPS", taxDebitOrder.getNpsReview());
                setResult(RESULT_OK, getIntent());
                finish();
                return;
            // Shows an error and keeps the screen open; no further fetch is scheduled.
            case "PAYMENT_REJECTED":
                DialogUtils.showMessageDialog(1, this,
                        getString(R.string.global_error_message), tag);
                return;
            // Any other status ends the polling without a message.
            default:
                return;
        }
    }

    public final void onCheckoutError(ApiError apiError) {
        hideLoading();
        shouldReload = true;
        DialogUtils.showError(this, apiError.failure, 1, tag);
    }

    @Subscribe public void onEvent(PreCheckoutSuccessEvent event) {
        if(event.request == preCheckoutEvent) {
            hideLoading();
            checkout = event.response;
            // A new order holding only the amounts; with no id or status it still reads as "OPEN".
            taxDebitOrder = new TaxDebitOrder();
            taxDebitOrder.setSubtotal(checkout.getSubtotal());
            taxDebitOrder.setServiceFee(checkout.getServiceFee());
            taxDebitOrder.setTotal(checkout.getTotal());
            taxDebitOrder.setDiscount(checkout.getDiscount());
            Float total = checkout != null ? checkout.getTotal() : null;
            Float subtotal = checkout != null ? checkout.getSubtotal() : null;
            Float fee = checkout != null ? checkout.getServiceFee() : null;
            Float minimum = checkout != null ? checkout.getMinimumAmount() : null;
            String headerText = checkout != null ? checkout.getFooterPaymentText() : null;
            Float discount = checkout != null ? checkout.getDiscount() : null;
            // The total is given twice, in the third and fifth value positions.
            VehicleDebitStatus status = new VehicleDebitStatus("TAG", vehicle, 1, total, subtotal, total,
                    null, fee, minimum, discount, null, headerText, true, false,
                    null, null, null, null, null, null);
            binding.bindStatus(status);
            itemsAdapter.setItems(checkout.getItems());
            binding.bindMessage(checkout.getMessage());
        }
    }

    @Subscribe public void onEvent(PreCheckoutFailureEvent event) {
        if(event.request == preCheckoutEvent) {
            hideLoading();
            shouldReload = true;
            handleError(event);
        }
    }

    @Subscribe public void onEvent(FetchOrderSuccessEvent event) {
        if(event.request == fetchEvent) {
            taxDebitOrder = event.response;
            // Authentication statuses hand off to the base class flows with the order id and
            // return without polling.
            if(taxDebitOrder.getStatus().equals("AUTH_FINGERPRINT")) {
                startOrderFingerprint(taxDebitOrder.getId(), "TAG");
                return;
            }
            if(taxDebitOrder.getStatus().equals("AUTH_CHALLENGE")) {
                startChallengeFlow(taxDebitOrder.getId(), "TAG");
                return;
            }
            if(taxDebitOrder.getStatus().equals("PAYMENT_REJECTED")) {
                hideLoading();
                // The report link is only offered after a repeated rejection
                boolean shouldLight = lastErrorStatus != null;
                String message = HtmlFormatter.format(taxDebitOrder.getTitle() != null ? taxDebitOrder.getTitle() :
                                getString(R.string.toll_tag_recharge_error_title),
                        taxDebitOrder.getMessage() != null ? taxDebitOrder.getMessage() : "",
                        shouldLight ? " <b>" + getString(R.string.global_report_problem) + "</b> \u2794" : "");
                // Example: the first rejection leaves lastErrorStatus null, so no link; after it
                // is set below, the next rejection adds the link and its listener.
                AlertDialogHelper appConstants = DialogFactory.createOverlayView(this, null);
                appConstants.showTimedMessage(null, message, 300L, "ERROR");
                if(shouldLight) appConstants.setActionListener(new ActionListener(3));
                shouldReload = true;
                lastErrorStatus = taxDebitOrder.getStatus();
                return;
            }
            // Other statuses poll again after 2.5 seconds; handleOrderStatus then fetches, ends
            // the screen or stops.
            DelayUtils.runDelayed(this, () -> handleOrderStatus(false), 2500L, false);
        }
    }

    @Subscribe public void onEvent(FetchOrderFailureEvent event) {
        if(event.request == fetchEvent) {
            hideLoading();
            shouldReload = true;
            handleError(event);
        }
    }

    @Subscribe public void onEvent(CreditSuccessEvent event) {
        if(event.request == creditEvent) {
            taxDebitOrder = event.response;
            // The loader is shown again in case the payment flow hid it, since polling follows.
            if(!binding.loader.isShowing()) showLoading();
            AnalyticsTracker.getInstance(this).logEvent("add_funds_to_tag");
            String plate = vehicle != null ? vehicle.getRegistrationPlate() : null;
            String model = vehicle != null ? vehicle.getModel() : null;
            String walletType = taxDebitOrder != null && taxDebitOrder.getPaymentMethod() != null ?
                    taxDebitOrder.getPaymentMethod().getWallet() : null;
            // The payment is reported before checking the status, so an order needing
            // authentication is reported too.
            AnalyticsTracker.getInstance(this).trackPayment(taxDebitOrder.getTotal(), taxDebitOrder.getId(),
                    "TAG", taxDebitOrder.getPaymentType(), plate, redeemCode, null, null, model,
                    null, walletType);
            if(taxDebitOrder.getStatus().equals("AUTH_FINGERPRINT")) {
                startOrderFingerprint(taxDebitOrder.getId(), "TAG");
                return;
            }
            if(taxDebitOrder.getStatus().equals("AUTH_CHALLENGE")) {
                startChallengeFlow(taxDebitOrder.getId(), "TAG");
                return;
            }
            // The delayed call keeps the loader showing while the order is polled.
            DelayUtils.runDelayed(ZalreLorAddCreditActivity.this, () -> handleOrderStatus(false), 2500L, false);
        }
    }

    @Subscribe public void onEvent(CreditFailureEvent event) {
        if(event.request == creditEvent) {
            hideLoading();
            shouldReload = true;
            DialogUtils.showError(ZalreLorAddCreditActivity.this, event, 1, tag);
            Bundle params = new Bundle();
            // The failure description goes as the first parameter, with the journey name "tag".
            params.putString("event_parameter_1", event.description != null ? event.description : null);
            params.putString("journey_name", "TAG".toLowerCase());
            AnalyticsTracker.getInstance(this).logEvent(params, "slide_to_pay_error");
        }
    }

}
