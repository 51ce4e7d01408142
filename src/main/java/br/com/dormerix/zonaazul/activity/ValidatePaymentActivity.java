/*
 * Runs the card validation step for the payment method carried by the ProductBuyRequest in the
 * launching intent. pendingAction chooses what onConnectivityChanged posts on the EventBus:
 * "STATUS" asks for the method's validation status, and "LOAD" asks for the payment method again.
 * Status replies reach handleStatus, which starts the order's fingerprint or challenge flow, opens
 * the security-code or value-entry screen, or switches to LOAD once the method is verified. The
 * loaded method is then returned to the caller with RESULT_OK. Replies are matched to loadRequest,
 * statusRequest or authRequest by identity, so only answers to the latest request of each kind are
 * handled.
 */
package br.com.dormerix.zonaazul.activity;

import app.databinding.PaymentMethodBinding;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import java.math.BigDecimal;

import app.analytics.AnalyticsTracker;

import listeners.ActivityClickListener;

import app.ui2.BasePaymentActivity;
import ui.LoadingStateRunnable;
import app.ui2.ThreeDsFingerprintTask;

import failure.BaseFailure;

import app.events.AuthPaymentMethodStatusEvent;
import app.events.AuthRequestError;
import app.events.AuthRequestEvent;
import app.events.LimitFailure;
import app.events.PaymentMethodEvent;
import app.events.PaymentMethodStatusEvent;
import app.events.PaymentMethodLoadFailure;
import app.events.ProductPaymentRequest;
import app.events.ReceiptRef;

public class ValidatePaymentActivity extends BasePaymentActivity {

    /**
     * Latest ProductPaymentRequest from a LOAD; PaymentMethodEvent and PaymentMethodLoadFailure
     * are handled only when their request is this object.
     */
    public ProductPaymentRequest loadRequest;

    /**
     * Latest status request; PaymentMethodStatusEvent and LimitFailure are matched against it.
     */
    public ReceiptRef statusRequest;

    /**
     * Latest authentication request built in onFingerprintFetched; AuthPaymentMethodStatusEvent
     * and AuthRequestError are matched against it.
     */
    public AuthRequestEvent authRequest;

    public PaymentMethodBinding binding;

    public PaymentMethodStatus methodStatus;

    public ProductBuyRequest buyRequest;

    public boolean responded;

    /**
     * True once a REQUESTED status has opened the next screen; it is saved in the instance state
     * so a recreated activity does not ask for the status again.
     */
    public boolean validated;

    /**
     * Either "LOAD" or "STATUS"; while it is null, onConnectivityChanged sends nothing.
     */
    public String pendingAction;

    /**
     * Code returned by the security-code screen, carried in the fingerprint bundle into the
     * authentication request.
     */
    public String securityCode;

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        // Besides reacting to connectivity, this is the send step for the whole class: each caller
        // here sets pendingAction and invokes it with true.
        if (pendingAction != null) {
            // The loading state is shown before the request for either action is built.
            onBeforeLogin();
            if (pendingAction.equals("LOAD")) {
                Long _paymentMethodId = null;
                Long _productId = null;
                String _paymentType = "MICRO_INSURANCE";
                BigDecimal _units = null;
                Float _subtotal = null;
                if (buyRequest != null) {
                    _units = buyRequest.getUnits();
                    if (buyRequest.getPaymentMethod() != null) {
                        _paymentMethodId = buyRequest.getPaymentMethod().getId();
                    }
                    if (buyRequest.getProduct() != null) {
                        _productId = buyRequest.getProduct().getId();
                    }
                    // Type mapping for LOAD: TAG_MANUAL becomes TAG and MICRO_INSURANCE_ACTIVATION
                    // becomes MICRO_INSURANCE. Any other value passes unchanged, so TAG_REQUEST
                    // stays TAG_REQUEST here, and a missing type is sent as null.
                    if (buyRequest.getPaymentType() != null) {
                        if (buyRequest.getPaymentType().equals("TAG_MANUAL")) {
                            _paymentType = "TAG";
                        } else if (buyRequest.getPaymentType().equals("MICRO_INSURANCE_ACTIVATION")) {
                            _paymentType = "MICRO_INSURANCE";
                        } else {
                            _paymentType = buyRequest.getPaymentType();
                        }
                    } else {
                        _paymentType = null;
                    }
                    // The subtotal falls back to the product order's total and stays null when
                    // neither is present.
                    if (buyRequest.getSubtotal() != null) {
                        _subtotal = buyRequest.getSubtotal();
                    } else if (buyRequest.getProductOrder() != null) {
                        _subtotal = buyRequest.getProductOrder().total;
                    }
                } else {
                    _paymentType = null;
                }
                loadRequest = new ProductPaymentRequest(_paymentMethodId, _productId, _paymentType, _subtotal, _units);
                EventBus.getDefault().post(loadRequest);
            } else if (pendingAction.equals("STATUS")) {
                // Without a buyRequest, no status request is posted.
                if (buyRequest != null) {
                    String paymentType = buyRequest.getPaymentType();
                    Long paymentMethodId = buyRequest.getPaymentMethod() != null ? buyRequest.getPaymentMethod().getId() : null;
                    if (paymentType != null) {
                        // Type mapping for STATUS: TAG_MANUAL and TAG_REQUEST both become TAG,
                        // MICRO_INSURANCE_ACTIVATION becomes MICRO_INSURANCE, ORDER becomes CAD,
                        // and others pass unchanged. For example, ORDER is sent as CAD here but as
                        // ORDER by the LOAD branch.
                        if (paymentType.equals("TAG_MANUAL") || paymentType.equals("TAG_REQUEST")) {
                            paymentType = "TAG";
                        } else if (paymentType.equals("MICRO_INSURANCE_ACTIVATION")) {
                            paymentType = "MICRO_INSURANCE";
                        } else if (paymentType.equals("ORDER")) {
                            paymentType = "CAD";
                        }
                    } else {
                        paymentType = null;
                    }
                    statusRequest = new ReceiptRef(paymentMethodId, paymentType);
                    EventBus.getDefault().post(statusRequest);
                }
            }
        }
    }

    @Override
    public final void onBeforeLogin() {
        // Posted to the UI thread so it can be called from any thread; mode 0 here pairs with mode
        // 1 in onRequestFinished.
        this.runOnUiThread(new LoadingStateRunnable(this, 0));
    }

    @Override
    public final void onOrderIdReceived(Long orderId) {
        // A received order id and a completed order both lead to a new status request.
        pendingAction = "STATUS";
        this.onConnectivityChanged(true);
    }

    @Override
    public final void onRequestFinished() {
        this.runOnUiThread(new LoadingStateRunnable(this, 1));
    }

    @Override
    public final void onPaymentEventFailed(BaseFailure event) {
        // The loading state ends before the error is shown.
        this.onRequestFinished();
        ValidationUtils.handleError(this, event, 1, tag);
    }

    @Override
    public final void onOrderCompleted(Order order) {
        pendingAction = "STATUS";
        this.onConnectivityChanged(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 421 is the request code of the value-entry screen started in handleStatus. Its OK result
        // and data are passed straight to this screen's caller; any other result only closes this
        // screen, without setting a result here.
        if (requestCode == 421) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
                applyCloseTransition();
            } else {
                finish();
            }
        } else if (requestCode == 424) {
            if (data != null) {
                buyRequest = data.getParcelableExtra("productBuyRequest");
                securityCode = data.getStringExtra("securityCode");
            }
            if (resultCode == RESULT_OK) {
                startFingerprintValidation();
            }
        } else if (requestCode == 423 && resultCode == RESULT_OK) {
            buyRequest = data.getParcelableExtra("productBuyRequest");
            Intent intent = new Intent(this, CreatePaymentMethodActivity.class);
            intent.putExtra("cardReplaceNeeded", true);
            intent.putExtra("product", buyRequest.getProduct());
            intent.putExtra("productOrder", buyRequest.getProductOrder());
            intent.putExtra("productBuyRequest", buyRequest);
            intent.putExtra("TYPE_EXTRA", buyRequest.getPaymentMethod().getType());
            intent.putExtra("paymentType", buyRequest.getPaymentType());
            intent.putExtra("MARKET_PLACE_ITEM_VALUE", buyRequest.getMarketPlaceValue());
            this.startActivityForResult(intent, 301);
            applyOpenTransition();
        } else if (requestCode == 301 && resultCode == RESULT_OK) {
            if (data != null) {
                PaymentMethod paymentMethod = data.getParcelableExtra("paymentMethod");
                binding.setPaymentMethod(paymentMethod);
                if (paymentMethod != null) {
                    buyRequest.setPaymentMethod(paymentMethod);
                    pendingAction = "STATUS";
                    this.onConnectivityChanged(true);
                }
            }
        } else {
            // Every other result goes to the superclass.
            responded = true;
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // The original intent is returned as the data of a cancelled result.
        setResult(RESULT_CANCELED, this.getIntent());
        this.finish();
        applyCloseTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_payment);
        // The bottom padding equals the navigation bar height so the content stays above it; the
        // sides get 30dp.
        int paddingBottom = AppUtils.getNavigationBarHeight(this);
        int paddingLeftRight = (int) AppUtils.dpToPx(30.0F);
        binding.contentLayout.setPadding(paddingLeftRight, 0, paddingLeftRight, paddingBottom);
        tag = AnalyticsTracker.createScreen(null, R.string.screen_card_validation_home, this);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.payment_card_validation_navigation_title);

        buyRequest = this.getIntent().getParcelableExtra("productBuyRequest");
        // Everything below needs buyRequest, so without it the screen closes at once.
        if (buyRequest == null) {
            this.finish();
            return;
        }
        binding.setPaymentMethod(buyRequest.getPaymentMethod());

        binding.titleView.setOnClickListener(new ActivityClickListener(this, 9));

        // Restoring validated lets a recreated screen skip a status request that was already
        // answered.
        if (savedInstanceState != null) {
            validated = savedInstanceState.getBoolean("validated");
        }

        if (!validated) {
            pendingAction = "STATUS";
            this.onConnectivityChanged(true);
        }
    }

    @Subscribe
    public void onEvent(PaymentMethodStatusEvent receiptStatus) {
        // The loading state ends before handleStatus runs, and a LOAD may start it again.
        if (receiptStatus.request == statusRequest) {
            onRequestFinished();
            methodStatus = receiptStatus.paymentMethodStatus;
            handleStatus();
            responded = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("validated", validated);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onFingerprintFetched(Bundle fingerprintArguments, PaymentFingerprintBody fingerprint) {
        // The method id defaults to -1 when the bundle lacks it; without a fingerprint, every
        // device field is sent as null.
        Long methodId = fingerprintArguments.getLong("methodId", -1L);
        securityCode = fingerprintArguments.getString("securityCode");
        String deviceData = fingerprint != null ? fingerprint.getDeviceData() : null;
        String sdkTransactionId = fingerprint != null ? fingerprint.getSDKTransactionID() : null;
        String sdkAppId = fingerprint != null ? fingerprint.getSDKAppID() : null;
        String sdkReferenceNumber = fingerprint != null ? fingerprint.getSDKReferenceNumber() : null;
        String sdkEphemeralPublicKey = fingerprint != null ? fingerprint.getSDKEphemeralPublicKey() : null;
        String messageVersion = fingerprint != null ? fingerprint.getMessageVersion() : null;
        authRequest = new AuthRequestEvent(methodId, securityCode, deviceData, sdkTransactionId, sdkAppId, sdkReferenceNumber, sdkEphemeralPublicKey, messageVersion);
        EventBus.getDefault().post(authRequest);
        AnalyticsTracker.getInstance(this).trackEvent(tag, "card-validation", "click", "start", null, false);
    }

    /**
     * Order states take precedence. AUTH_FINGERPRINT and AUTH_CHALLENGE hand the order to the 3DS
     * flows and return before the method status is read, leaving the loading state as it is.
     */
    public final void handleStatus() {
        String status = methodStatus.getStatus();
        Order order = methodStatus.getOrder();
        if (order != null && order.getStatus() != null) {
            if (order.getStatus().equals("AUTH_FINGERPRINT")) {
                startOrderFingerprint(order.getId(), order.getCategory());
                return;
            }
            if (order.getStatus().equals("AUTH_CHALLENGE")) {
                startChallengeFlow(order.getId(), order.getCategory());
                return;
            }
        }
        // REQUESTED marks the screen validated. It opens the security-code screen under 424 when
        // the status demands a code, otherwise the value-entry screen under 421 with the time the
        // validation was requested.
        if (status.equals("REQUESTED")) {
            onRequestFinished();
            validated = true;
            responded = true;
            if (methodStatus.getSecurityCodeRequired()) {
                Intent intent = new Intent(this, ValidatePaymentSecurityCodeActivity.class);
                intent.putExtra("productBuyRequest", buyRequest);
                this.startActivityForResult(intent, 424);
            } else {
                Intent intent = new Intent(this, ValidatePaymentValueActivity.class);
                intent.putExtra("productBuyRequest", buyRequest);
                intent.putExtra("referenceDate", methodStatus.getRequestedAt());
                this.startActivityForResult(intent, 421);
            }
            applyOpenTransition();
        } else {
            // A verified or authenticated method is fetched again through LOAD, with the loading
            // state kept on; any other status only ends it.
            if (status.equals("VERIFIED") || status.equals("AUTHENTICATED")) {
                pendingAction = "LOAD";
                AnalyticsTracker.getInstance(this).logEvent("submit_card_authentication_success");
                this.onConnectivityChanged(true);
                return;
            }
            onRequestFinished();
            responded = true;
        }
    }

    /**
     * Shows the loading state and builds the bundle that reaches onFingerprintFetched, with the
     * method id, security code and validation flag.
     */
    public final void startFingerprintValidation() {
        this.onBeforeLogin();
        PaymentMethod paymentMethod = buyRequest.getPaymentMethod();
        Long methodId = paymentMethod != null ? paymentMethod.getId() : null;
        PaymentFingerprint fingerprintData = paymentMethod != null ? paymentMethod.getFingerprintData() : null;

        Bundle bundle = new Bundle();
        bundle.putLong("methodId", methodId);
        bundle.putString("securityCode", securityCode);
        bundle.putBoolean("FINGERPRINT_VALIDATE_PAYMENT_METHOD", true);

        // With fingerprint data, the ThreeDsFingerprintTask runs on the AsyncTask executor;
        // without it, the authentication request is sent at once with no device data.
        if (fingerprintData != null) {
            AsyncTask.execute(new ThreeDsFingerprintTask(this, fingerprintData, bundle));
        } else {
            this.onFingerprintFetched(bundle, null);
        }
    }

    @Subscribe
    public void onEvent(LimitFailure receiptRefError) {
        // A LimitFailure is tied to the status request, not to the load.
        if (receiptRefError.request == statusRequest) {
            onRequestFinished();
            handleRequestError(receiptRefError);
        }
    }

    @Subscribe
    public void onEvent(AuthPaymentMethodStatusEvent methodStatusEvent) {
        // No onRequestFinished here: handleStatus decides whether the loading state ends or
        // continues.
        if (methodStatusEvent.request == authRequest) {
            methodStatus = methodStatusEvent.paymentMethodStatus;
            handleStatus();
        }
    }

    @Subscribe
    public void onEvent(AuthRequestError authRequestError) {
        if (authRequestError.request == authRequest) {
            onRequestFinished();
            responded = true;
            ValidationUtils.handleError(this, authRequestError, 1, tag);
        }
    }

    @Subscribe
    public void onEvent(PaymentMethodEvent paymentMethodEvent) {
        Object b = paymentMethodEvent.request;
        PaymentMethod paymentMethod = paymentMethodEvent.paymentMethod;
        // The reloaded method is marked as not requiring verification and written back into
        // buyRequest and into this screen's own intent. That intent is then returned as RESULT_OK.
        if (b == loadRequest) {
            paymentMethod.setRequiresVerification(Boolean.FALSE);
            buyRequest.setPaymentMethod(paymentMethod);
            this.getIntent().putExtra("productBuyRequest", buyRequest);
            setResult(RESULT_OK, this.getIntent());
            this.finish();
        }
    }

    @Subscribe
    public void onEvent(PaymentMethodLoadFailure requestError) {
        if (requestError.request == loadRequest) {
            responded = true;
            onRequestFinished();
            handleRequestError(requestError);
        }
    }
}
