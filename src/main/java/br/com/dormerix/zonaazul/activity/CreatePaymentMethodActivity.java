/*
 * Builds a new debit or credit card payment method from the form, encrypts the card data and posts
 * the registration request on the EventBus. Replies arrive as events and are matched by object
 * identity to the request this activity stored. A GatewayInfoEvent for fingerprintTag leads to
 * card validation and encryption. Then either a ThreeDsFingerprintTask runs, or
 * onFingerprintBundleReady is called at once, and that method posts a ProductDataHolder. Success
 * goes to finishWithResult, which saves the method in Realm and returns RESULT_OK. A 426 failure
 * whose order needs AUTH_FINGERPRINT or AUTH_CHALLENGE starts that flow; once the order completes,
 * a ProductPaymentRequest is posted, and its PaymentMethodEvent ends the same way.
 */
package br.com.dormerix.zonaazul.activity;

import app.util.BufferHolder;

import app.databinding.ButtonState;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.model.GatewayPaymentInfo;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentMethodWithData;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.ScreenCallbacks;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;

import app.ui.ClickHandler;

import encryption.CreditCard;

import app.intercom.AnalyticsLogger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;


import common.SwitchingCallback;

import app.analytics.AnalyticsTracker;

import app.ui2.ActivityDispatcher;
import app.ui2.BasePaymentActivity;
import media.seek.MaskValidator;
import app.ui2.MultiCallback;
import app.ui2.ParkingPlansUpdateScope;
import app.ui2.PaymentMethodReplaceTransaction;
import screens.ScaffoldContentLambda;
import app.ui2.ThreeDsFingerprintTask;

import failure.BaseFailure;

import app.events.GatewayInfoEvent;
import app.events.IdAndStringHolderAlt;
import app.events.ObjectIntEvent;
import app.events.PaymentChoiceEvent;
import app.events.PaymentMethodEvent;
import app.events.ProductDataHolder;
import app.events.ProductPaymentRequest;
import app.events.PaymentMethodLoadFailure;
import app.events.AddPaymentMethodFailure;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import retrofit2.converter.gson.GsonConverterFactory;
import api.ApiClient;
import app.network.EndpointException;
import crypto.EncryptionException;
import app.tracking.Reporter;

public class CreatePaymentMethodActivity extends BasePaymentActivity implements ScreenCallbacks {
    public static final int DEFAULT_STATE = 0;
    /** Set once a card form is opened, so payment method lists know to reload. */
    public static boolean paymentMethodsChanged;
    /**
     * Taken from the "cardReplaceNeeded" intent extra and sent as the request's enabled value.
     */
    public boolean cardReplaceNeeded;
    /**
     * Identity key: only GatewayInfoEvent and ObjectIntEvent replies whose request is this same
     * object are handled.
     */
    public IdAndStringHolderAlt fingerprintTag;
    /**
     * Starts true and is set back to true in finishWithResult and on the error paths of the
     * gateway, encryption, ObjectIntEvent and AddPaymentMethodFailure handlers.
     */
    public boolean pendingSubmit;
    /**
     * The last registration request posted; PaymentChoiceEvent and AddPaymentMethodFailure are
     * matched against it with ==, so a reply to an earlier request is ignored.
     */
    public ProductDataHolder paymentRequest;
    /**
     * The last ProductPaymentRequest posted; PaymentMethodEvent and PaymentMethodLoadFailure are
     * matched against it with ==.
     */
    public ProductPaymentRequest orderRequest;
    /**
     * The TYPE_EXTRA value lower-cased in onCreate; sent as the request title and to each
     * analytics reporter.
     */
    public String paymentType;
    /**
     * Whitespace is stripped from both expiry fields before they are checked, so "0 7" becomes
     * "07".
     */
    public String expiryMonth;
    public String expiryYear;
    /**
     * True when TYPE_EXTRA equals "DEBIT" ignoring case; it picks the title, the card-number
     * length, whether the mask is applied and the analytics label.
     */
    public boolean debitMode;
    /**
     * Filled by onOrderCompleted from the completed order and sent as the first value of the
     * ProductPaymentRequest.
     */
    public Long paymentMethodId;
    public ProductBuyRequest productBuyRequest;
    public ProductOrder productOrder;
    public Long customerId;
    public FormMaskedInputView nameInput;
    public FormMaskedInputView cardNumberInput;
    public FormMaskedInputView expiryInput;
    public FormMaskedInputView cvcInput;
    public FormMaskedInputView documentInput;
    public AppCompatButton submitButton;
    public ButtonState binding;
    public final ActivityDispatcher inputReceiver;
    /**
     * Source of the holder name, security code and card number used to build the encrypted card.
     */
    public final GatewayPaymentInfo paymentInfo;

    public CreatePaymentMethodActivity() {
        this.paymentInfo = new GatewayPaymentInfo();
        this.inputReceiver = new ActivityDispatcher(this, 0);
        this.pendingSubmit = true;
    }

    @Override
    public final void onConnectivityChanged(final boolean b) {
        if (b) {
            this.binding.loadingView.show();
        }
        final BigDecimal units = this.productBuyRequest != null ? this.productBuyRequest.getUnits() : null;
        Long id;
        String ticket;
        Float total;
        if (this.productOrder != null) {
            id = this.productOrder.id;
            final String type = this.productOrder.type;
            // Maps "TAG_MANUAL" to "TAG" and "MICRO_INSURANCE_ACTIVATION" to "MICRO_INSURANCE",
            // keeps any other type unchanged and keeps null as null. onFingerprintBundleReady
            // repeats this mapping, so both places must change together.
            ticket = type != null
                    ? type.equals("TAG_MANUAL") ? "TAG"
                    : type.equals("MICRO_INSURANCE_ACTIVATION") ? "MICRO_INSURANCE" : this.productOrder.type : null;
            total = this.productOrder.total;
        }
        else {
            id = null;
            ticket = null;
            total = null;
        }
        this.orderRequest = new ProductPaymentRequest(this.paymentMethodId, id, ticket, total, units);
        EventBus.getDefault().post(this.orderRequest);
    }

    @Subscribe
    public void onEvent(final GatewayInfoEvent gatewayInfoEvent) {
        // Any gateway other than "ADYEN" ends the submit with a generic error.
        if (gatewayInfoEvent.request == this.fingerprintTag) {
            final String gateway = gatewayInfoEvent.gateway.getGateway();
            if (!gateway.equals("ADYEN")) {
                this.pendingSubmit = true;
                ValidationUtils.showGenericError(this, this.getScreenName());
                this.onRequestFinished();
                return;
            }
            final PaymentFingerprint fingerprintData = gatewayInfoEvent.gateway.getFingerprintData();
            final Bundle bundle = new Bundle();
            bundle.putString("gateway", gateway);
            bundle.putBoolean("FINGERPRINT_PAYMENT_METHOD", true);
            final CreditCard creditCard = new CreditCard();
            final GatewayPaymentInfo paymentInfo = this.paymentInfo;
            final String name = paymentInfo.getName();
            String holderName;
            if (name != null) {
                // Trims the name and collapses runs of two or more whitespace characters, so "
                // Ana   Souza " becomes "Ana Souza".
                holderName = name.trim().replaceAll("\\s{2,}", " ");
            }
            else {
                holderName = null;
            }
            creditCard.cardHolderName = holderName;
            final String code = paymentInfo.getCode();
            String cvc;
            if (code != null) {
                cvc = code.replaceAll("\\s", "");
            }
            else {
                cvc = null;
            }
            creditCard.cvc = cvc;
            final String expiryMonth = this.expiryMonth;
            String month;
            if (expiryMonth != null) {
                month = expiryMonth.replaceAll("\\s", "");
            }
            else {
                month = null;
            }
            creditCard.expiryMonth = month;
            final String expiryYear = this.expiryYear;
            String year;
            if (expiryYear != null) {
                year = expiryYear.replaceAll("\\s", "");
            }
            else {
                year = null;
            }
            creditCard.expiryYear = year;
            // The generation time is set here so the null check below passes before encryption.
            creditCard.generationTime = new Date();
            final String trim = paymentInfo.getCardNumber().trim();
            String number;
            if (trim != null) {
                number = trim.replaceAll("\\s", "");
            }
            else {
                number = null;
            }
            creditCard.number = number;
            // Validate the card fields before encrypting them
            if (creditCard.generationTime == null) {
                throw new NullPointerException("generationTime may not be null.");
            }
            // After the spaces are removed, "4111 1111 1111 1111" gives 16 digits and passes;
            // fewer than 8 digits, more than 19, or any non-digit throws.
            if (number != null && !number.matches("[0-9]{8,19}")) {
                throw new IllegalStateException("number must be null or have 8 to 19 digits (inclusive).");
            }
            if (creditCard.cardHolderName != null && creditCard.cardHolderName.length() <= 0) {
                throw new IllegalStateException("cardHolderName must be null or not empty.");
            }
            if (creditCard.cvc != null && !creditCard.cvc.matches("[0-9]{3,4}")) {
                throw new IllegalStateException("cvc must be null or have 3 to 4 digits.");
            }
            // matches() needs the whole string to fit one alternative: "7", "07" and "12" pass,
            // while "0", "00" and "13" throw.
            if (creditCard.expiryMonth != null && !creditCard.expiryMonth.matches("0?[1-9]|1[0-2]")) {
                throw new IllegalStateException("expiryMonth must be null or between 1 and 12.");
            }
            // Only four-digit years beginning with 20 pass, for example "2027"; a two-digit "27"
            // throws, so expiryYear must hold the full year.
            if (creditCard.expiryYear != null && !creditCard.expiryYear.matches("20\\d{2}")) {
                throw new IllegalStateException("expiryYear must be in the second millennium and first century.");
            }
            // Only EncryptionException is caught here; it resets pendingSubmit, shows a generic
            // error and finishes the request.
            try {
                // The encrypted card is stored under "token" next to "gateway";
                // onFingerprintBundleReady reads both keys back.
                bundle.putString("token", creditCard.encrypt(this.getString(br.com.jalravo.bhz.R.string.ADYEN_PUBLIC_KEY)));
                // With fingerprint data, the bundle goes to a ThreeDsFingerprintTask run through
                // AsyncTask.execute. Without it, the request is built at once with a null
                // fingerprint body, so all device and SDK fields are null.
                if (fingerprintData != null) {
                    AsyncTask.execute(new ThreeDsFingerprintTask(this, fingerprintData, bundle));
                    return;
                }
                this.onFingerprintBundleReady(bundle, null);
            }
            catch (final EncryptionException creditCardValidatorException) {
                creditCardValidatorException.printStackTrace();
                this.pendingSubmit = true;
                ValidationUtils.showGenericError(this, this.getScreenName());
                this.onRequestFinished();
            }
        }
    }

    @Override
    public final void onFingerprintBundleReady(final Bundle bundle, final PaymentFingerprintBody paymentFingerprintBody) {
        final String string = bundle.getString("token");
        final String string2 = bundle.getString("gateway");
        Long n = null;
        String type = null;
        Float float1 = null;
        Integer count = null;
        if (this.productOrder != null) {
            n = this.productOrder.id;
            type = this.productOrder.type;
            float1 = this.productOrder.total;
            // count is 1 only when the order has a total; otherwise it stays null.
            count = float1 != null ? Integer.valueOf(1) : null;
        }
        final Long customerId = this.customerId;
        String s = null;
        if (customerId != null) {
            s = customerId.toString();
        }
        final GatewayPaymentInfo paymentInfo = this.paymentInfo;
        Integer length = null;
        if (paymentInfo != null) {
            if (paymentInfo.getCardNumber() != null) {
                // rank holds the number of card digits without spaces; "4111 1111 1111 1111" gives
                // 16.
                length = paymentInfo.getCardNumber().replace(" ", "").length();
            }
        }
        String ticket = type;
        if (type != null) {
            switch (type) {
                case "TAG_MANUAL": {
                    ticket = "TAG";
                    break;
                }
                case "MICRO_INSURANCE_ACTIVATION": {
                    ticket = "MICRO_INSURANCE";
                    break;
                }
            }
        }
        BigDecimal units;
        if (this.productBuyRequest != null) {
            units = this.productBuyRequest.getUnits();
        }
        else {
            units = null;
        }
        String deviceData;
        if (paymentFingerprintBody != null) {
            deviceData = paymentFingerprintBody.getDeviceData();
        }
        else {
            deviceData = null;
        }
        String sdkTransactionID;
        if (paymentFingerprintBody != null) {
            sdkTransactionID = paymentFingerprintBody.getSDKTransactionID();
        }
        else {
            sdkTransactionID = null;
        }
        String sdkAppID;
        if (paymentFingerprintBody != null) {
            sdkAppID = paymentFingerprintBody.getSDKAppID();
        }
        else {
            sdkAppID = null;
        }
        String sdkReferenceNumber;
        if (paymentFingerprintBody != null) {
            sdkReferenceNumber = paymentFingerprintBody.getSDKReferenceNumber();
        }
        else {
            sdkReferenceNumber = null;
        }
        String sdkEphemeralPublicKey;
        if (paymentFingerprintBody != null) {
            sdkEphemeralPublicKey = paymentFingerprintBody.getSDKEphemeralPublicKey();
        }
        else {
            sdkEphemeralPublicKey = null;
        }
        String messageVersion;
        if (paymentFingerprintBody != null) {
            messageVersion = paymentFingerprintBody.getMessageVersion();
        }
        else {
            messageVersion = null;
        }
        // The holder name and document are read straight from the input views, so the name here is
        // not the trimmed form used for encryption.
        final String holderText = this.nameInput.getText();
        final String documentText = this.documentInput.getText();
        final Boolean replaceNeeded = this.cardReplaceNeeded;
        final ProductDataHolder paymentRequest = new ProductDataHolder();
        paymentRequest.title = this.paymentType;
        paymentRequest.subtitle = string;
        paymentRequest.description = string2;
        paymentRequest.codeNumber = n;
        paymentRequest.url = ticket;
        paymentRequest.ratio = float1;
        paymentRequest.count = count;
        paymentRequest.label = s;
        paymentRequest.rank = length;
        paymentRequest.plate = holderText;
        paymentRequest.color = documentText;
        paymentRequest.enabled = replaceNeeded;
        paymentRequest.amount = units;
        paymentRequest.note = deviceData;
        paymentRequest.street = sdkTransactionID;
        paymentRequest.city = sdkAppID;
        paymentRequest.state = sdkReferenceNumber;
        paymentRequest.zipCode = sdkEphemeralPublicKey;
        paymentRequest.country = messageVersion;
        // Stored so that the PaymentChoiceEvent and AddPaymentMethodFailure replies can be matched to this
        // request by identity.
        this.paymentRequest = paymentRequest;
        EventBus.getDefault().post(this.paymentRequest);
    }

    @Subscribe
    public void onEvent(final ObjectIntEvent objectIntEvent) {
        if (objectIntEvent.request == this.fingerprintTag) {
            this.pendingSubmit = true;
            ValidationUtils.showGenericError(this, this.getScreenName());
            this.onRequestFinished();
        }
    }

    @Override
    public final void onRequestFinished() {
        this.runOnUiThread(new ScaffoldContentLambda(this, 0));
    }

    @Override
    public final void onBeforeLogin() {
        this.runOnUiThread(new ScaffoldContentLambda(this, 1));
    }

    @Override
    public final void onRequestFailed(final BaseFailure failure) {
        this.binding.loadingView.hide();
        ValidationUtils.handleError(this, failure, 1, this.getScreenName());
    }

    @Subscribe(sticky = true)
    public void onEvent(final PaymentChoiceEvent paymentChoiceEvent) {
        if (paymentChoiceEvent.request == this.paymentRequest) {
            EventBus.getDefault().removeStickyEvent(paymentChoiceEvent);
            this.finishWithResult(paymentChoiceEvent.paymentChoice);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(final AddPaymentMethodFailure errorEvent07) {
        final Throwable throwable = errorEvent07.throwable;
        final Response event = errorEvent07.response;
        if (errorEvent07.request == this.paymentRequest) {
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
            final String paymentType = this.paymentType;
            final Reporter[] providers = tracker.providers;
            for (int length = providers.length, i = 0; i < length; ++i) {
                providers[i].trackAddPaymentInfo(paymentType, false);
            }
            this.pendingSubmit = true;
            EventBus.getDefault().removeStickyEvent(errorEvent07);
            // For a 426 response, the error body is parsed as PaymentMethodWithData. An order with
            // status "AUTH_FINGERPRINT" starts the order fingerprint, and "AUTH_CHALLENGE" starts
            // the challenge flow, each with the order id and category.
            if (event != null && event.raw().code() == 426) {
                final ResponseBody errorBody = event.errorBody();
                final GsonConverterFactory converterFactory = ApiClient.createRetrofit();
                Order order = null;
                final Converter converter = converterFactory.responseBodyConverter(PaymentMethodWithData.class, null, null);
                try {
                    PaymentMethodWithData paymentMethodWithData;
                    if (errorBody != null) {
                        paymentMethodWithData = (PaymentMethodWithData) ((Converter) converter).convert(errorBody);
                    }
                    else {
                        paymentMethodWithData = null;
                    }
                    if (paymentMethodWithData != null && paymentMethodWithData.getData() != null
                            && paymentMethodWithData.getData().getOrder() != null) {
                        order = paymentMethodWithData.getData().getOrder();
                    }
                    if (order != null) {
                        if (order.getStatus().equals("AUTH_FINGERPRINT")) {
                            this.startOrderFingerprint(order.getId(), order.getCategory());
                            return;
                        }
                        if (order.getStatus().equals("AUTH_CHALLENGE")) {
                            this.startChallengeFlow(order.getId(), order.getCategory());
                            return;
                        }
                    }
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    this.onRequestFinished();
                    ValidationUtils.handleError(this, errorEvent07, 1, this.getScreenName());
                    return;
                }
            }
            else {
                // Returns the exception's endpoint in the "endpoint" extra with result code 3 and
                // closes the screen.
                if (throwable instanceof EndpointException) {
                    this.getIntent().putExtra("endpoint", ((EndpointException) throwable).endpoint);
                    this.setResult(3, this.getIntent());
                    this.finish();
                    return;
                }
                this.onRequestFinished();
                ValidationUtils.handleError(this, errorEvent07, 1, this.getScreenName());
            }
        }
    }

    @Subscribe
    public void onEvent(final PaymentMethodEvent paymentMethodEvent) {
        if (paymentMethodEvent.request == this.orderRequest) {
            this.finishWithResult(paymentMethodEvent.paymentMethod);
        }
    }

    @Subscribe
    public void onEvent(final PaymentMethodLoadFailure cancelFailure2) {
        if (cancelFailure2.request == this.orderRequest) {
            this.binding.loadingView.hide();
            this.handleError(cancelFailure2);
        }
    }

    @Override
    public final void onOrderCompleted(final Order order) {
        Long value = null;
        if (order != null && order.getPaymentMethod() != null) {
            value = order.getPaymentMethod().getId();
        }
        this.paymentMethodId = value;
        this.onConnectivityChanged(false);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
        this.applyCloseTransition();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, br.com.jalravo.bhz.R.layout.activity_create_payment_method);
        this.setScreenName(AnalyticsTracker.resolveScreen(null, br.com.jalravo.bhz.R.string.screen_credit_card, this));
        if (this.user == null) {
            // Falls back to the stored session user when none is set yet.
            this.user = SessionStore.loadUser();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            this.getWindow().getDecorView().setImportantForAutofill(8);
        }
        this.binding.executePendingBindings();
        this.setSupportActionBar(this.binding.appBar.getToolbar());
        boolean b = false;
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.cardReplaceNeeded = this.getIntent().getBooleanExtra("cardReplaceNeeded", false);
        this.productBuyRequest = (ProductBuyRequest) this.getIntent().getParcelableExtra("productBuyRequest");
        this.productOrder = (ProductOrder) this.getIntent().getParcelableExtra("productOrder");
        this.paymentType = this.getIntent().getStringExtra("TYPE_EXTRA");
        if (this.paymentType != null) {
            this.paymentType = this.paymentType.toLowerCase();
        }
        if (this.paymentType != null && this.paymentType.equalsIgnoreCase("DEBIT")) {
            b = true;
        }
        this.debitMode = b;
        int titleRes;
        if (this.debitMode) {
            titleRes = br.com.jalravo.bhz.R.string.payment_add_debit_navigation_title;
        }
        else {
            titleRes = br.com.jalravo.bhz.R.string.payment_add_credit_navigation_title;
        }
        this.binding.appBar.setTitle(titleRes);
        this.binding.setBankIssuer((BankIssuer) this.getIntent().getParcelableExtra("issuer"));
        // Marks the payment method lists for reload as soon as the form opens, whether or not a
        // card is saved.
        paymentMethodsChanged = true;
        AnalyticsTracker.getInstance(this).logEvent("Credit card - Register new");
        this.nameInput = this.binding.nameInput;
        this.cardNumberInput = this.binding.cardNumberInput;
        this.expiryInput = this.binding.expiryDateInput;
        this.cvcInput = this.binding.securityCodeInput;
        this.documentInput = this.binding.documentInput;
        // One ParkingPlansUpdateScope instance serves as the keyboard submit listener for all five
        // inputs and as the save button's click target.
        final ParkingPlansUpdateScope imeOptionsActionListener = new ParkingPlansUpdateScope(this);
        this.nameInput.setKeyboardSubmitListener(imeOptionsActionListener);
        this.cardNumberInput.setKeyboardSubmitListener(imeOptionsActionListener);
        this.expiryInput.setKeyboardSubmitListener(imeOptionsActionListener);
        this.cvcInput.setKeyboardSubmitListener(imeOptionsActionListener);
        this.documentInput.setKeyboardSubmitListener(imeOptionsActionListener);
        if (Build.VERSION.SDK_INT >= 26) {
            this.nameInput.getEditText().setAutofillHints("personName");
            this.cardNumberInput.getEditText().setAutofillHints("creditCardNumber");
            this.expiryInput.getEditText().setAutofillHints("creditCardExpirationDate");
            this.cvcInput.getEditText().setAutofillHints("creditCardSecurityCode");
            this.documentInput.getEditText().setImportantForAutofill(2);
        }
        this.nameInput.setReceiver(this.inputReceiver);
        int n;
        // Card length passed to the number validator: 19 for debit, 16 for credit. Only credit
        // numbers get the grouped mask of four blocks of four digits.
        if (this.debitMode) {
            n = 19;
        }
        else {
            n = 16;
        }
        if (!this.debitMode) {
            this.cardNumberInput.setMask("#### #### #### ####");
        }
        this.cardNumberInput.setReceiver(this.inputReceiver);
        this.cardNumberInput.setValidator(new BufferHolder(this, n, 9));
        this.expiryInput.setValidator(new app.callbacks.MultiCallback(this, 9));
        this.expiryInput.setFocusListener(new MultiCallback(this, 3));
        this.expiryInput.setReceiver(this.inputReceiver);
        this.cvcInput.setReceiver(this.inputReceiver);
        this.cvcInput.setValidator(new SwitchingCallback(this, 6));
        // The document input accepts digits only.
        this.documentInput.setDigits("0123456789");
        this.documentInput.setValidator(new MaskValidator(23));
        this.documentInput.setReceiver(this.inputReceiver);
        this.submitButton = this.binding.saveButton;
        // Run with false so the field state is computed at start without showing any error
        // message.
        this.validateFields(false);
        this.submitButton.setOnClickListener(new ClickHandler(imeOptionsActionListener, 15));
        this.binding.appBar.getHelpButton().setOnClickListener(new ClickHandler(this, 16));
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.container, new ParkingPlansUpdateScope(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        final User currentUser = this.user;
        String s;
        if (this.debitMode) {
            s = "ADD_DEBIT_CARD";
        }
        else {
            s = "ADD_CREDIT_CARD";
        }
        AnalyticsLogger.updateUser(s, currentUser);
        AnalyticsTracker.getInstance(this).logScreen(this, this.getScreenName());
    }

    /**
     * Success path shared by PaymentChoiceEvent and PaymentMethodEvent. It reports success to
     * every reporter and, for a non-null method, runs a PaymentMethodReplaceTransaction over all
     * stored PaymentMethod rows. It then returns the method and productOrder with RESULT_OK.
     */
    public final void finishWithResult(final PaymentMethod desiredPayment) {
        this.onRequestFinished();
        this.pendingSubmit = true;
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        final String paymentType = this.paymentType;
        final Reporter[] providers = tracker.providers;
        for (int length = providers.length, i = 0; i < length; ++i) {
            providers[i].trackAddPaymentInfo(paymentType, true);
        }
        if (desiredPayment != null) {
            final Realm realm = Realm.getDefaultInstance();
            try {
                final RealmResults findAll = realm.where(PaymentMethod.class).findAll();
                if (findAll != null) {
                    realm.executeTransaction(new PaymentMethodReplaceTransaction(findAll, desiredPayment));
                }
            }
            finally {
                // The Realm instance is closed in finally, so it is released even if the query or
                // transaction throws.
                realm.close();
            }
        }
        this.getIntent().putExtra("paymentMethod", desiredPayment);
        this.getIntent().putExtra("productOrder", this.productOrder);
        this.setResult(-1, this.getIntent());
        this.finish();
    }

    /**
     * Counts the invalid inputs and returns true only when there are none. With b true and errors
     * present, more than one error gives the generic form message and refreshes all five fields,
     * while exactly one gives that field's own message. For example, an invalid name and security
     * code give a count of 2 and the generic message; only an invalid expiry gives the expiry
     * message.
     */
    public final boolean validateFields(final boolean b) {
        // Number of fields whose current input is not valid
        final int n = (!this.nameInput.valid ? 1 : 0) + (!this.cardNumberInput.valid ? 1 : 0)
                + (!this.expiryInput.valid ? 1 : 0) + (!this.cvcInput.valid ? 1 : 0)
                + (!this.documentInput.valid ? 1 : 0);
        if (this.submitButton != null) {
            this.submitButton.setEnabled(true);
        }
        if (b && n > 0) {
            String s;
            if (n > 1) {
                s = this.getString(br.com.jalravo.bhz.R.string.global_form_any_error_message);
                if (this.nameInput != null) {
                    this.nameInput.updateState();
                }
                if (this.cardNumberInput != null) {
                    this.cardNumberInput.updateState();
                }
                if (this.expiryInput != null) {
                    this.expiryInput.updateState();
                }
                if (this.cvcInput != null) {
                    this.cvcInput.updateState();
                }
                if (this.documentInput != null) {
                    this.documentInput.updateState();
                }
            }
            else if (!this.nameInput.valid) {
                s = this.getString(br.com.jalravo.bhz.R.string.payment_add_name_error_message);
                this.nameInput.updateState();
            }
            else if (!this.cardNumberInput.valid) {
                s = this.getString(br.com.jalravo.bhz.R.string.payment_add_card_number_error_message);
                this.cardNumberInput.updateState();
            }
            else if (!this.expiryInput.valid) {
                s = this.getString(br.com.jalravo.bhz.R.string.payment_add_expiry_date_error_message);
                this.expiryInput.updateState();
            }
            else if (!this.cvcInput.valid) {
                s = this.getString(br.com.jalravo.bhz.R.string.payment_add_security_code_error_message);
                this.cvcInput.updateState();
            }
            else if (!this.documentInput.valid) {
                s = this.getString(br.com.jalravo.bhz.R.string.global_form_personal_document_error_message);
                this.documentInput.updateState();
            }
            else {
                s = null;
            }
            ValidationUtils.showMessage(0, this, s, this.getScreenName());
        }
        return n == 0;
    }
}
