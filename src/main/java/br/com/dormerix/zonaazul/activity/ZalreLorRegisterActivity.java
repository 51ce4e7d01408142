/*
 * Collects a recipient, phone and delivery address for a tag order, looks the address up by zip
 * code, and then sends either a payment or, for an existing ZalreLorOrder, an address request.
 * Inputs push their text through the receiver into the fields and userAddress, and validateForm
 * decides whether confirm may go on to the confirmation dialog started with request code 101. Each
 * backend step goes out as an object posted on the EventBus and comes back as a @Subscribe event.
 * A handler acts only when the event's request is the very object held in addressRequest,
 * paymentRequest, zalreLorRequest or orderRequest. After a payment, the order is fetched again
 * every 2.5 seconds while its status reads PROCESSING, and fingerprint or challenge statuses hand
 * off to the base activity.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.activity.dialog.AddressConfirmationDialog;
import br.com.dormerix.zonaazul.model.LastAddressesDelivered;
import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.Shipment;
import br.com.dormerix.zonaazul.model.ZalreLorOrder;
import br.com.dormerix.zonaazul.model.ZalreLorOrderRequestBody;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.bhz.R;

import retrofit2.Response;
import retrofit2.Converter;

import events.PaymentErrorEvent;
import events.TagPaymentRequest;
import events.PaymentEvent;
import events.TollTagErrorEvent;
import events.TollTagEvent;
import events.TollTagRequest;
import app.events.OrderSyncEvent;
import app.events.CheckoutStatusFailure;
import app.events.LabelNumberHolder;
import app.events.TagFailure;
import app.events.ZipCodeAddressEvent;
import app.events.ZipCodeHolder;

import java.io.IOException;

import app.analytics.AnalyticsTracker;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.messages.MaskedInputCallback;

import layout.SpacerHelper;

import okhttp3.ResponseBody;

import adapters.BindingRecyclerAdapter;

import app.ui2.BasePaymentActivity;

import app.databinding2.MonthNames;

import databinding.ActivityTollTagRegisterBinding;

import failure.BaseFailure;

import session.SessionStore;

import clicks.ClickDebouncer;

import validation.InputValidator;

/**
 * The fields tag and vehicle, and the fingerprint, challenge, product purchase, pending payment
 * and error steps used below, are inherited from BasePaymentActivity.
 */
public class ZalreLorRegisterActivity extends BasePaymentActivity {

    /**
     * Assigned first in onCreate; every handler and helper below reads views through it, so none
     * of them may run before onCreate.
     */
    public ActivityTollTagRegisterBinding binding;

    // Each input reports its text here: it goes to the recipient, phone or address field of the
    // input's id, a complete zip code starts the lookup, and the form is checked again.
    public final MaskedInputCallback receiver = (value, field, masked, valid) -> {
        if (field == R.id.name_input) this.recipient = value;
        else if (field == R.id.phone_input) this.phone = value;
        else if (field == R.id.zip_code_input) {
            // A zip code that differs from the loaded one clears addressLoaded, because
            // submitNewAddress does nothing while it is set. For example, a loaded address with
            // zip 01310100 edited to 01310200 is marked unloaded, and the lookup runs again once
            // eight characters are present.
            if (this.addressLoaded && !value.equals(this.userAddress.getZipCode())) this.addressLoaded = false;
            this.userAddress.setZipCode(value);
            // Eight is the count of # slots in the zip mask set in onCreate; the lookup starts
            // only while no address is loaded, so edits that leave a loaded zip code unchanged
            // post nothing.
            if (value.length() == 8 && !this.addressLoaded) submitNewAddress();
        } else if (field == R.id.city_input) this.userAddress.setCity(value);
        else if (field == R.id.district_input) this.userAddress.setDistrict(value);
        else if (field == R.id.street_input) this.userAddress.setStreet(value);
        else if (field == R.id.number_input) this.userAddress.setNumber(value);
        else if (field == R.id.complement_input) this.userAddress.setComplement(value);
        else if (field == R.id.instructions_input) this.userAddress.setInstructions(value);
        // Called with showHint false, so each keystroke updates the form state without a dialog or
        // error marks.
        validateForm(false);
    };

    /**
     * Filled from the binding in onCreate before the receiver is attached; stateInput is a plain
     * EditText written only by selectState, not by the receiver.
     */
    public FormMaskedInputView nameInput;
    public FormMaskedInputView phoneInput;
    public FormMaskedInputView zipCodeInput;
    public FormMaskedInputView cityInput;
    public FormMaskedInputView districtInput;
    public FormMaskedInputView streetInput;
    public FormMaskedInputView numberInput;
    public EditText stateInput;
    public FormMaskedInputView complementInput;
    public FormMaskedInputView instructionsInput;
    public FormMaskedInputView additionalInput;

    /**
     * Shows MonthNames.states; a tap on an item hides the list and calls selectState.
     */
    public BindingRecyclerAdapter adapter;

    /**
     * Start from the existing order, the last delivered data or the session user, as resolved in
     * onCreate, and afterwards follow the name and phone inputs through the receiver.
     */
    public String recipient;
    public String phone;
    public String registrationPlate;
    /**
     * Changed in place by the receiver field by field; a zip lookup that answers with a zip code
     * replaces the whole object, and saved state restores it on recreation.
     */
    public UserAddress userAddress;

    /**
     * Read from the launching intent; when it is "REJECTED" or "NEEDS_REVIEW", validateForm
     * requires the instructions input to be valid, otherwise instructions are optional.
     */
    public String tagStatus;

    /**
     * The shipment of the last zip lookup, null when the lookup had no address; confirm opens the
     * confirmation directly only when it is set, and its fee is the amount of a new tag.
     */
    public Shipment shipment;

    /**
     * Set when the address came prefilled with a zip code or from saved state; while true,
     * submitNewAddress posts nothing. A changed zip code or confirm clears it.
     */
    public boolean addressLoaded;
    public boolean termsAccepted;
    /**
     * Set by confirm when a lookup must run first, so that the next matching ZipCodeAddressEvent
     * opens the confirmation; a failed address lookup clears it.
     */
    public boolean confirmAddressPending;

    public static final int INITIAL_STATE = 0;
    /**
     * The chosen state, null until selectState runs with a value; validateForm counts a null state
     * as an error.
     */
    public String state;

    /**
     * Fee of the first shipment seen, kept across recreation through saved state so that later
     * lookups do not replace it; submitRequest divides the order amount by it to get the quantity.
     */
    public Float originalFee;

    /**
     * Each holds the request object last posted for its step. The event handlers compare by
     * identity (==), so an answer to an earlier request, or to one posted elsewhere, is ignored.
     */
    public ZipCodeHolder addressRequest;
    public TollTagRequest zalreLorRequest;
    public TagPaymentRequest paymentRequest;
    public LabelNumberHolder orderRequest;

    /**
     * Filled by payment and order sync events; refreshOrder reads its id, so it must be set before
     * a refresh.
     */
    public Order order;
    /**
     * Non-null when this screen confirms the address of an existing order: the title changes,
     * quantity and amount are left out, and the confirmed body goes out as a TollTagRequest
     * instead of a payment.
     */
    public ZalreLorOrder existingZalreLorOrder;

    /**
     * Set when the address confirmation returns and cleared by submitRequest. onSaveInstanceState
     * writes it on every save, so the restore branch in onCreate, which checks only that the key
     * exists, runs on any recreation from state saved here.
     */
    public boolean tryPayment;

    /**
     * Shows the input's error display through showError; a null input is skipped.
     */
    public static void clearInput(FormMaskedInputView input) {
        if (input != null) input.showError();
    }

    /**
     * Fetches the current order again: a LabelNumberHolder labelled "TAG_REQUEST" with the order's
     * id is posted, and the answer comes back as OrderSyncEvent or CheckoutStatusFailure, matched
     * against orderRequest.
     */
    public final void refreshOrder(boolean showLoading) {
        if (showLoading) showLoading();
        orderRequest = new LabelNumberHolder();
        orderRequest.label = "TAG_REQUEST";
        orderRequest.number = order.getId();
        EventBus.getDefault().post(orderRequest);
    }

    @Override
    public final void showLoading() {
        // runOnUiThread lets the event handlers call these on whatever thread delivers the event.
        runOnUiThread(() -> binding.loader.show());
    }

    @Override
    public final void hideLoading() {
        runOnUiThread(() -> binding.loader.hide());
    }

    /**
     * Hides the loader, then shows the failure in an error dialog under this screen's analytics
     * name.
     */
    public final void onRequestError(BaseFailure error) {
        hideLoading();
        DialogUtils.showError(this, error, 1, tag);
    }

    @Override
    public final void trackSlideToPay(OrderPaymentRequest paymentRequest, PaymentFingerprintBody fingerprintBody) {
        // A null request returns before the base tracking, so nothing is tracked or sent.
        if (paymentRequest == null) {
            return;
        }
        super.trackSlideToPay(paymentRequest, fingerprintBody);
        PaymentMethod paymentMethod = paymentRequest.getPaymentMethod();

        // A body is built and submitted only when handleFingerprint returns true for this method,
        // request and fingerprint.
        if (handleFingerprint(paymentMethod, paymentRequest, fingerprintBody)) {
            // Units and total come from the product order and stay null when the request has none.
            Integer units = null;
            if (paymentRequest.getProductOrder() != null) {
                units = paymentRequest.getProductOrder().units;
            }
            Float total = null;
            if (paymentRequest.getProductOrder() != null) {
                total = paymentRequest.getProductOrder().total;
            }

            ZalreLorOrderRequestBody body = new ZalreLorOrderRequestBody(registrationPlate, recipient, phone, userAddress, units, total);
            Long paymentMethodId;
            String paymentType;
            // A payment method with a token counts as registered and is sent without its id, while
            // one without a token sends its id. For example, a method with id 7 and no token sends
            // id 7, and the same method with a token sends null. The type comes from the method,
            // or from the request when there is no method.
            boolean isRegistered = paymentMethod != null && paymentMethod.getToken() != null;
            if (paymentMethod != null) {
                paymentType = paymentMethod.getType();
            } else {
                paymentType = paymentRequest.getPaymentMethodType();
            }
            if (!isRegistered && paymentMethod != null) {
                paymentMethodId = paymentMethod.getId();
            } else {
                paymentMethodId = null;
            }
            body.setPaymentType(paymentType);
            body.setPaymentMethodId(paymentMethodId);
            body.setAccount(paymentRequest.getAccount());
            body.setAgency(paymentRequest.getAgency());
            body.setIssuer(paymentRequest.getIssuer());
            body.setToken(paymentRequest.getToken());
            body.setTokenType(paymentRequest.getTokenType());
            body.setWalletCardType(paymentRequest.getWalletCardType());
            body.setWalletCardProcessor(paymentRequest.getWalletCardProcessor());
            body.setTfa(paymentRequest.getTfa());
            body.setFingerprint(fingerprintBody);

            // The document comes from the session user and is null when no user is stored.
            User user = SessionStore.getUser();
            body.setDocument(user != null ? user.getDocument() : null);
            submitRequest(body);
        }
    }

    @Override
    public final void onOrderCompleted(Order order) {
        // Fetches the stored order field again, not the order passed in, and without the loader.
        refreshOrder(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 371 is the terms screen started from termsButton. Its result counts only while
        // the terms are unaccepted: RESULT_OK accepts them and any other result leaves them
        // unaccepted; once they are accepted, later results change nothing.
        if (requestCode == 371) {
            if (!termsAccepted) {
                termsAccepted = RESULT_OK == resultCode;
                binding.setTermsAccepted(termsAccepted);
                binding.confirmButton.requestFocus();

                hideKeyboard();
            }
            return;
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            final ZalreLorOrderRequestBody zalreLorOrderRequestBody = data.getParcelableExtra("zalreLorOrderRequestBody");
            existingZalreLorOrder = data.getParcelableExtra("zalreLorOrder");
            binding.setHasZalreLorOrder(existingZalreLorOrder != null);
            tryPayment = true;
            if (existingZalreLorOrder != null) {
                showLoading();

                zalreLorRequest = new TollTagRequest();
                zalreLorRequest.body = zalreLorOrderRequestBody;
                EventBus.getDefault().post(zalreLorRequest);
            } else if (shipment != null) {
                PaymentMethod paymentMethod = shipment.getPreferredPaymentMethod();
                // The shipment's action names the payment type, falling back to "TAG_REQUEST" when
                // it has none; the quantity is the one the confirmation returned.
                String paymentType = shipment.getAction() != null ? shipment.getAction() : "TAG_REQUEST";
                Float marketPlaceValue = shipment.getFee();
                Integer marketPlaceQuantity = zalreLorOrderRequestBody != null ? zalreLorOrderRequestBody.getQuantity() : null;
                ProductBuyRequest productBuyRequest = new ProductBuyRequest();
                productBuyRequest.setPaymentMethod(paymentMethod);
                productBuyRequest.setPaymentType(paymentType);
                productBuyRequest.setMarketPlaceValue(marketPlaceValue);
                productBuyRequest.setMarketPlaceQuantity(marketPlaceQuantity);
                productBuyRequest.setUserAddress(userAddress);
                productBuyRequest.setRecipient(recipient);
                productBuyRequest.setPhoneNumber(phone);
                startProductBuy(productBuyRequest, 235);
            } else
                submitRequest(zalreLorOrderRequestBody);
            return;
        } else if (requestCode == 235) {
            if (resultCode == RESULT_OK) {
                boolean pending = data.getBooleanExtra("pending", false);
                final Order order = data.getParcelableExtra("order");
                if (pending && order != null) {
                    openPendingPayment(order);
                } else
                    super.onActivityResult(requestCode, resultCode, data);
            } else
                super.onActivityResult(requestCode, resultCode, data);
            return;
        } else if (requestCode == 325) {
            if (resultCode == 5 && data != null) {
                data.getBooleanExtra("canceled", false);
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                setResult(RESULT_OK, data);
                onBackPressed();
            }
            return;
        } else if (requestCode == 331 && (resultCode == 5)) {
            if (resultCode == 5 && data != null) {
                data.getBooleanExtra("canceled", false);
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                setResult(RESULT_OK, data);
                onBackPressed();
            }
            return;
        }

        // Request codes not handled above go to the base activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finishFlow runs after the base back handling, so the 325 and 331 paths that call
        // onBackPressed also end the flow.
        finishFlow();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below, since views, listeners and insets are all
        // reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_register);

        int bottom = AppUtils.getBottomInset(this);
        // The starting padding and margin use the bottom inset plus 20 dp, and the insets listener
        // at the end replaces the margin when insets arrive. For example, a 48 px inset at 2x
        // density gives a margin of 48 + 40 = 88 px.
        binding.recyclerView.setPadding(0, 0, 0, bottom);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) binding.confirmButton.getLayoutParams();
        p.bottomMargin = bottom + (int) AppUtils.dpToPx(20f);
        binding.confirmButton.setLayoutParams(p);

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_personal_data, this);

        tagStatus = getIntent().getStringExtra("tagStatus");

        registrationPlate = getIntent().getStringExtra("registrationPlate");
        existingZalreLorOrder = getIntent().getParcelableExtra("zalreLorOrder");
        LastAddressesDelivered lastAddressesDelivered = getIntent().getParcelableExtra("lastAddressesDelivered");
        binding.setHasZalreLorOrder(existingZalreLorOrder != null);
        // Prefill order: an existing order supplies the address first, and last delivered data,
        // when present, replaces that address and also sets phone and recipient.
        if (existingZalreLorOrder != null) {
            userAddress = existingZalreLorOrder.getAddress();
        }
        if (lastAddressesDelivered != null) {
            userAddress = lastAddressesDelivered.getAddress();
            phone = lastAddressesDelivered.getPhone();
            recipient = lastAddressesDelivered.getRecipient();
        }
        // Without a plate in the intent, the plate comes from the vehicle, which is loaded from
        // the session store when not already set; it stays null when there is no vehicle.
        if (registrationPlate == null) {
            if (vehicle == null) vehicle = SessionStore.getVehicle(this);
            registrationPlate = vehicle != null ? vehicle.getRegistrationPlate() : null;
        }

        setSupportActionBar(binding.header.getToolbar());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.header.setTitle(existingZalreLorOrder != null ? R.string.zul_confirm_address : R.string.zul_toll_subscribe);

        // Gives the receiver and selectState an address object to write into when nothing was
        // prefilled.
        if (userAddress == null) {
            userAddress = new UserAddress();
        }

        // originalFee is restored before any lookup answers, so the fee seen before recreation
        // stays the divisor in submitRequest.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("originalFee")) {
                originalFee = savedInstanceState.getFloat("originalFee");
            }
        }

        nameInput = binding.nameInput;
        phoneInput = binding.phoneInput;
        zipCodeInput = binding.zipCodeInput;
        cityInput = binding.cityInput;
        districtInput = binding.districtInput;
        streetInput = binding.streetInput;
        numberInput = binding.numberInput;
        complementInput = binding.complementInput;
        instructionsInput = binding.instructionsInput;

        // The keyboard's send key on any input confirms the form, as the confirm button does.
        app.util.messages.ViewCallback inputListener = view -> confirm();
        nameInput.setKeyboardSubmitListener(inputListener);
        phoneInput.setKeyboardSubmitListener(inputListener);
        zipCodeInput.setKeyboardSubmitListener(inputListener);
        cityInput.setKeyboardSubmitListener(inputListener);
        districtInput.setKeyboardSubmitListener(inputListener);
        streetInput.setKeyboardSubmitListener(inputListener);
        numberInput.setKeyboardSubmitListener(inputListener);
        complementInput.setKeyboardSubmitListener(inputListener);
        instructionsInput.setKeyboardSubmitListener(inputListener);

        // Autofill hints and importance exist from API 26 (Android 8.0) on, hence the version
        // check; fields without a standard hint are excluded from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nameInput.getEditText().setAutofillHints("personName");
            phoneInput.getEditText().setAutofillHints("phoneNational");
            zipCodeInput.getEditText().setAutofillHints("postalCode");
            cityInput.getEditText().setAutofillHints("addressLocality");
            districtInput.getEditText().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            streetInput.getEditText().setAutofillHints("streetAddress");
            numberInput.getEditText().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            complementInput.getEditText().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            instructionsInput.getEditText().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }

        nameInput.setReceiver(receiver);
        phoneInput.setReceiver(receiver);
        // The phone accepts digits only, and its mask has 11 digit slots, which matches the
        // 11-character trim applied to a prefilled phone below.
        phoneInput.setDigits("0123456789");
        phoneInput.setMask("(##) #####-####");
        phoneInput.setValidator(new InputValidator(27));
        zipCodeInput.setReceiver(receiver);
        zipCodeInput.setMask("#####-###");
        // Leaving a complete zip code looks its address up.
        zipCodeInput.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && zipCodeInput.getText().length() == 8) submitNewAddress();
        });
        cityInput.setReceiver(receiver);
        districtInput.setReceiver(receiver);
        streetInput.setReceiver(receiver);
        // The number accepts letters, digits and spaces; complement and instructions also accept
        // the characters . : - and /.
        numberInput.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ");
        numberInput.setReceiver(receiver);
        complementInput.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.:-/ ");
        complementInput.setReceiver(receiver);
        instructionsInput.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.:-/ ");
        instructionsInput.setReceiver(receiver);
        stateInput = binding.stateInput;

        // The state field opens the list of states; a picked state closes it.
        adapter = new BindingRecyclerAdapter(this, R.layout.item_states, 212, 0);
        // A picked item is a state string; the list is hidden before selectState stores it.
        adapter.itemClickListener = (view, item, position) -> {
            binding.recyclerView.setVisibility(View.GONE);
            selectState((String) item);
        };
        // Opening the state list hides the keyboard first.
        binding.actionButton.setOnClickListener(view -> {
            hideKeyboard();
            binding.recyclerView.setVisibility(View.VISIBLE);
        });
        binding.recyclerView.setAdapter(adapter);
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
        adapter.setItems(MonthNames.states);

        // The box flips the acceptance; the link opens the terms, whose result accepts them.
        binding.termsLayout.setOnClickListener(view -> {
            termsAccepted = !termsAccepted;
            binding.setTermsAccepted(termsAccepted);
            validateForm(false);
        });
        binding.termsButton.setOnClickListener(view -> {
            Intent terms = new Intent(this, WebViewActivity.class);
            terms.putExtra("title", getString(R.string.global_terms_title));
            terms.putExtra("url", getString(R.string.webview_url) + "/termos-de-uso.html?type=TAG");
            terms.putExtra("termsZalreLor", true);
            terms.putExtra("EXTRA_GTM_TRACKING_SCREEN_NAME", AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_terms, this));
            // The result comes back under request 371 in onActivityResult.
            startActivityForResult(terms, 371);
            applyOpenTransition();
        });

        binding.confirmButton.setOnClickListener(new ClickDebouncer(view -> confirm()));

        // Precedence for recipient and phone: an existing order's values win over last delivered
        // data, and the session user fills only what is still null. For example, with no order and
        // last data that gives a recipient but no phone, only the phone comes from the user.
        if (existingZalreLorOrder != null) {
            recipient = existingZalreLorOrder.getRecipient();
            phone = existingZalreLorOrder.getPhone();
        } else if (recipient == null || phone == null) {
            User user = SessionStore.getUser();
            if (recipient == null) {
                recipient = user != null ? user.getName() : null;
            }

            if (phone == null) {
                phone = user != null ? user.getPhoneNumber() : null;
            }

        }

        nameInput.setText(recipient != null ? recipient : "");
        if (phone != null) {
            // A phone longer than 11 characters keeps its last 11 and drops the leading ones:
            // "5511987654321" becomes "11987654321".
            int phoneLength = phone.length();
            phone = phoneLength > 11 ? phone.substring(phoneLength - 11, phoneLength) : phone;
            phoneInput.setText(phone);
        }
        // Any prefilled zip code counts as a loaded address. The fields are bound, the state is
        // selected (possibly null) and the address section is shown, so no lookup runs until the
        // zip code changes.
        if (userAddress.getZipCode() != null) {
            addressLoaded = true;
            binding.setAddress(userAddress);
            selectState(userAddress.getState());
            binding.addressContainer.setVisibility(View.VISIBLE);
            binding.confirmButton.setText(getString(R.string.global_confirm));
        }

        // The restore branch treats the address as loaded and the terms as accepted, reattaches
        // the saved shipment to the address, and puts the saved quantity back in the counter,
        // defaulting to 1.
        if (savedInstanceState != null && savedInstanceState.containsKey("tryPayment")) {

            addressLoaded = true;
            userAddress = savedInstanceState.getParcelable("userAddress");
            shipment = savedInstanceState.getParcelable("shipment");
            userAddress.setShipment(shipment);
            binding.setAddress(userAddress);
            selectState(userAddress.getState());
            termsAccepted = true;
            binding.addressContainer.setVisibility(View.VISIBLE);

            int shipmentQuantity = savedInstanceState.getInt("MARKET_PLACE_QUANTITY", 1);
            binding.counterView.setCounter(shipmentQuantity);

            hideKeyboard();
        } else {
            // On a fresh start the form is checked 300 ms later, once the inputs have their text.
            DelayUtils.postDelayed(this, () -> validateForm(false), 300L, false);
        }

        // The confirm button stays above the keyboard or the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (view, insets) -> {
            // While the keyboard is visible its inset is used, otherwise the navigation bar's,
            // plus 20 dp. The insets are returned as received, so other views still get them.
            boolean ime = insets.isVisible(WindowInsetsCompat.Type.ime());
            int inset = insets.getInsets(ime ? WindowInsetsCompat.Type.ime() : WindowInsetsCompat.Type.navigationBars()).bottom;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.confirmButton.getLayoutParams();
            params.bottomMargin = inset + (int) AppUtils.dpToPx(20f);
            binding.confirmButton.setLayoutParams(params);
            return insets;
        });
    }

    /**
     * The confirm button: a valid form goes to the address confirmation, at once when the address
     * is known, else after the zip code lookup answers.
     */
    public final void confirm() {
        hideKeyboard();
        // An invalid form stops here after validateForm(true) has shown its hint.
        if (!validateForm(true)) return;
        if (addressLoaded && shipment != null) {
            openAddressConfirmation();
        } else {
            // Clearing addressLoaded lets submitNewAddress post even for a prefilled address that
            // has no shipment yet; with the pending flag set, the lookup's answer opens the
            // confirmation.
            confirmAddressPending = true;
            addressLoaded = false;
            submitNewAddress();
        }
    }

    @Subscribe
    public void onEvent(ZipCodeAddressEvent response) {
        // Only the answer to the last posted zip lookup is handled; the loader is hidden and the
        // address section is shown whatever the result.
        if (response.request == addressRequest) {
            hideLoading();
            binding.addressContainer.setVisibility(View.VISIBLE);
            Shipment shipment = response.address != null ? response.address.getShipment() : null;
            this.shipment = shipment;
            String description = shipment != null ? shipment.getFeeDescription() : null;
            binding.counterView.setShipment(description);
            // Only the first fee seen is kept, so later lookups change shipment but not
            // originalFee. For example, fees of 30.0 and then 35.0 leave originalFee at 30.0.
            if (originalFee == null && shipment != null) {
                originalFee = shipment.getFee();
            }
            // With a confirmation pending, the lookup's address is not copied into the form; the
            // confirmation uses the address the user typed together with the new shipment.
            if (confirmAddressPending) {
                openAddressConfirmation();
            } else {
                // The lookup result replaces userAddress only when it carries a zip code; the form
                // is then filled from userAddress, and the state is selected only when it is
                // non-empty.
                if (response.address != null && response.address.getZipCode() != null) {
                    userAddress = response.address;
                }
                if (userAddress != null) {
                    cityInput.setText(userAddress.getCity());
                    state = userAddress.getState();
                    if (state != null && !state.isEmpty()) {
                        selectState(state);
                    }
                    districtInput.setText(userAddress.getDistrict());
                    streetInput.setText(userAddress.getStreet());
                    numberInput.setText(userAddress.getNumber());
                    Log.i("FORM>>", "setNumber: " + userAddress.getNumber());
                    complementInput.setText(userAddress.getComplement());
                    instructionsInput.setText(userAddress.getInstructions());
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracks the screen on every resume under the name set in onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onCreate reads on restore; the counter is saved under
        // MARKET_PLACE_QUANTITY, and originalFee only when it is set.
        outState.putParcelable("userAddress", userAddress);
        outState.putParcelable("shipment", shipment);
        outState.putBoolean("tryPayment", tryPayment);
        if (originalFee != null) {
            outState.putFloat("originalFee", originalFee);
        }
        outState.putInt("MARKET_PLACE_QUANTITY", binding.counterView.getCounter());
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads an error body as a Message with the app's Retrofit converter. When it parses to a
     * message, the out-of-city screen opens with it, finishAffinity closes this activity and those
     * below it with the same affinity, and true tells the caller to skip its generic error. A null
     * body or an IOException returns false.
     */
    public final boolean showOutOfCityIfNeeded(ResponseBody responseBody) {
        Converter<ResponseBody, ?> converter = ApiClient.createRetrofit().responseBodyConverter(Message.class, null, null);
        try {
            Message message = responseBody != null ? (Message) converter.convert(responseBody) : null;
            if (message != null) {
                Intent intent = new Intent(this, ZalreLorRegisterOutOfCityActivity.class);
                intent.putExtra("message", message);
                startActivity(intent);
                finishAffinity();
                return true;
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
        return false;
    }

    public final void handleOrderStatus() {
        // A null order is treated as "OPEN", which falls to the default and only hides the loader;
        // every case except PROCESSING hides it.
        String status = order != null ? order.getStatus() : "OPEN";
        switch (status) {
            case "PENDING":
                hideLoading();
                openPendingPayment(order);
                break;
            case "PAYMENT_APPROVED":
                hideLoading();
                Intent intent = new Intent(this, ZalreLorRegisterCompleteShareActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
                finishAfterTransition();
                break;
            case "PAYMENT_REJECTED":
                hideLoading();
                DialogUtils.showMessageDialog(1, this, getString(R.string.global_error_message), tag);
                break;
            // PROCESSING keeps the loader up and fetches the order again after 2500 ms. The answer
            // returns to the OrderSyncEvent handler, which calls this again, so polling continues
            // until the status changes or the fetch fails.
            case "PROCESSING":
                DelayUtils.postDelayed(this, () -> refreshOrder(false), 2500L, false);
                break;
            default:
                hideLoading();
                break;
        }
    }

    /**
     * Uses the root view's window token, so the keyboard closes whichever input holds focus.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        }
    }

    public final void submitRequest(ZalreLorOrderRequestBody body) {
        tryPayment = false;
        showLoading();

        // The quantity is recomputed as the amount over originalFee, truncated, and overwritten
        // when it differs. For example, amount 90.0 with originalFee 30.0 gives 3, so a body
        // quantity of 2 becomes 3. originalFee must be set whenever the body is non-null, since it
        // is unboxed for the division.
        if (body != null) {
            int quantity = body.getQuantity();
            int originalQuantity = (int) (body.getAmount() / originalFee);
            if (quantity != originalQuantity) {
                body.setQuantity(originalQuantity);
            }
        }

        // The request object is kept so the payment handlers can match their events to it.
        paymentRequest = new TagPaymentRequest(body);
        EventBus.getDefault().post(paymentRequest);
    }

    public final void submitNewAddress() {
        // Runs only while no address is loaded; the mask's dash is removed from the zip text
        // before it is sent.
        if (!addressLoaded) {
            showLoading();
            String paymentType = ((App) getApplication()).googlePayService.getGooglePayIsReadyEvent().hasPaymentMethod ? "GOOGLEPAY" : null;
            String zipCode = binding.zipCodeInput.getText().replace("-", "");
            Integer quantity = existingZalreLorOrder == null ? Integer.valueOf(binding.counterView.getCounter()) : null;
            // The address form lookup takes the zip code only; quantity and payment type are not
            // sent.
            addressRequest = new ZipCodeHolder(zipCode);
            EventBus.getDefault().post(addressRequest);
            // Revalidates without hints and logs a "new_address" analytics event for each lookup
            // posted.
            validateForm(false);
            AnalyticsTracker.getInstance(this).logEvent("new_address");
        }
    }

    public final void openAddressConfirmation() {
        // A new tag sends the counter as quantity and the shipment fee as amount, while an
        // existing order sends neither and passes the order instead. For example, counter 2 with
        // fee 30.0 gives quantity 2 and amount 30.0. The result returns under request 101.
        boolean isNewTag = existingZalreLorOrder == null;
        Integer quantity = isNewTag ? Integer.valueOf(binding.counterView.getCounter()) : null;
        Float amount = shipment != null && isNewTag ? shipment.getFee() : null;
        ZalreLorOrderRequestBody body = new ZalreLorOrderRequestBody(registrationPlate, recipient, phone, userAddress, quantity, amount);
        Intent intent = new Intent(this, AddressConfirmationDialog.class);
        if (existingZalreLorOrder == null) intent.putExtra("MARKET_PLACE_QUANTITY", quantity);
        intent.putExtra("zalreLorOrder", existingZalreLorOrder);
        intent.putExtra("zalreLorOrderRequestBody", body);
        startActivityForResult(intent, 101);
    }

    public final void selectState(String state) {
        // Accepts null: the field, the address and the state input all take it, while the
        // underline is still colored and the error hidden. The adapter is refreshed and the form
        // revalidated without hints.
        this.state = state;
        if (userAddress != null) userAddress.setState(state);
        stateInput.setText(this.state);
        binding.stateUnderline.setBackgroundColor(getColor(R.color.colorAccent));
        adapter.notifyDataSetChanged();
        binding.stateError.setVisibility(View.GONE);
        validateForm(false);
    }

    public final boolean validateForm(boolean showHint) {
        // Ten checks each add 1 to errorCount when they fail. Instructions count only when
        // tagStatus is "REJECTED" or "NEEDS_REVIEW", and state counts as failed while no state has
        // been selected.
        final boolean isNameValid = nameInput.valid;
        final boolean isPhoneValid = phoneInput.valid;
        final boolean isZipCodeValid = zipCodeInput.valid;
        final boolean isCityValid = cityInput.valid;
        final boolean isStateValid = stateInput.getText() != null && state != null;
        final boolean isDistrictValid = districtInput.valid;
        final boolean isStreetValid = streetInput.valid;
        final boolean isNumberValid = numberInput.valid;
        final boolean isInstructionsValid = tagStatus == null || (!tagStatus.equals("REJECTED") && !tagStatus.equals("NEEDS_REVIEW")) || instructionsInput.valid;
        final boolean isTermsAccepted = termsAccepted;

        final int errorCount = (isNameValid ? 0 : 1) + (isPhoneValid ? 0 : 1) + (isZipCodeValid ? 0 : 1) + (isCityValid ? 0 : 1) + (isStateValid ? 0 : 1) + (isDistrictValid ? 0 : 1) + (isStreetValid ? 0 : 1) + (isNumberValid ? 0 : 1) + (isInstructionsValid ? 0 : 1) + (isTermsAccepted ? 0 : 1);

        if (showHint && errorCount > 0) {
            String title = "", message = "";
            boolean termsError = false;
            // With two or more errors, one generic message is shown and every invalid input is
            // marked, with no mark for state or terms. For example, an invalid name and phone give
            // errorCount 2, the generic message and both inputs marked. With exactly one error,
            // the chain below picks its own message and mark.
            if (errorCount > 1) {
                message = getString(R.string.global_form_any_error_message);
                if (!isNameValid) clearInput(nameInput);
                if (!isPhoneValid) clearInput(phoneInput);
                if (!isZipCodeValid) clearInput(zipCodeInput);
                if (!isCityValid) clearInput(cityInput);
                if (!isDistrictValid) clearInput(districtInput);
                if (!isStreetValid) clearInput(streetInput);
                if (!isNumberValid) clearInput(numberInput);
                if (!isInstructionsValid) clearInput(instructionsInput);
            } else if (!isNameValid) {
                message = getString(R.string.global_form_name_error_message);
                clearInput(nameInput);
            } else if (!isPhoneValid) {
                message = getString(R.string.global_form_phone_number_error_message);
                clearInput(phoneInput);
            } else if (!isZipCodeValid) {
                message = getString(R.string.global_form_zipcode_error_message);
                clearInput(zipCodeInput);
            } else if (!isCityValid) {
                message = getString(R.string.global_form_city_error_message);
                clearInput(cityInput);
            } else if (!isStateValid) {
                message = getString(R.string.global_form_state_error_message);
            } else if (!isDistrictValid) {
                message = getString(R.string.global_form_district_error_message);
                clearInput(districtInput);
            } else if (!isStreetValid) {
                message = getString(R.string.global_form_street_error_message);
                clearInput(streetInput);
            } else if (!isNumberValid) {
                message = getString(R.string.global_form_number_error_message);
                clearInput(numberInput);
            } else if (!isInstructionsValid) {
                message = getString(R.string.form_alert_address_instructions);
                clearInput(instructionsInput);
            } else if (!isTermsAccepted) {
                title = getString(R.string.form_alert_terms_tag_title);
                message = getString(R.string.form_alert_terms_tag);
                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                termsError = true;
            }

            DialogUtils.showAlert(this, title, message, termsError ? 0 : 1, tag);
        }

        // Focus moves to the confirm button on every call, with or without hints.
        binding.confirmButton.requestFocus();

        // True only when all ten checks pass.
        return errorCount == 0;
    }

    @Subscribe
    public void onEvent(final TagFailure event) {
        Response response = event.response;
        // Only failures of the current zip lookup are handled here; the pending confirmation is
        // dropped, so a later lookup will not open the dialog by itself.
        if (event.request == addressRequest) {
            hideLoading();
            confirmAddressPending = false;
            DialogUtils.showError(this, event, 1, tag);
            if (response != null && (response.raw().code() == 422 || response.raw().code() == 404)) {
                // mark the zip code field as invalid: the error view (unless the input hides it)
                // and the red underline
                zipCodeInput.setChecked(false);
                zipCodeInput.showError();
            }
        }
    }

    @Subscribe
    public void onEvent(PaymentEvent response) {
        // An order with an id and no status counts as done, and the completion screen opens with
        // the counter's quantity. AUTH_FINGERPRINT and AUTH_CHALLENGE hand the order id to the
        // base flows with "TAG_REQUEST"; any other result goes to handleOrderStatus and logs the
        // purchase analytics.
        if (response.request == paymentRequest) {
            final Order order = response.result;
            this.order = order;
            if (order != null && order.getStatus() == null && order.getId() != null) {
                hideLoading();
                Intent intent = new Intent(this, ZalreLorRegisterCompleteShareActivity.class);
                intent.putExtra("MARKET_PLACE_QUANTITY", binding.counterView.getCounter());
                startActivity(intent);
                finishAfterTransition();
            } else if (this.order != null && this.order.getStatus() != null && this.order.getStatus().equals("AUTH_FINGERPRINT")) {
                startOrderFingerprint(this.order.getId(), "TAG_REQUEST");
            } else if (this.order != null && this.order.getStatus() != null && this.order.getStatus().equals("AUTH_CHALLENGE")) {
                startChallengeFlow(this.order.getId(), "TAG_REQUEST");
            } else {
                handleOrderStatus();

                // Car model and wallet are optional analytics fields and stay null without a
                // vehicle or a payment method.
                String carModel = vehicle != null ? vehicle.getModel() : null;
                String wallet = order != null && order.getPaymentMethod() != null ? order.getPaymentMethod().getWallet() : null;

                AnalyticsTracker.getInstance(this).logEvent("purchase_intent_tag");
                AnalyticsTracker.getInstance(this).logEvent("purchase_tag_requested");
                AnalyticsTracker.getInstance(this).logPurchase(this.order.getTotal(), this.order.getId(), "TAG_REQUEST", this.order.getPaymentType(),
                        registrationPlate,
                        null,
                        null,
                        null,
                        carModel, null, wallet);
            }
        }
    }

    @Subscribe
    public void onEvent(PaymentErrorEvent response) {
        // A 412 first tries the out-of-city message from the error body; when that does not parse,
        // or for any other failure, the generic error dialog is shown.
        if (response.request == paymentRequest) {
            hideLoading();
            Response eventResponse = response.response;
            if (eventResponse != null && eventResponse.raw().code() == 412) {
                if (!showOutOfCityIfNeeded(eventResponse.errorBody())) {
                    DialogUtils.showError(this, response, 1, tag);
                }
            } else {
                DialogUtils.showError(this, response, 1, tag);
            }
        }
    }

    @Subscribe
    public void onEvent(TollTagEvent event) {
        // On success of the address request for an existing order, the address is added to the
        // intent that started this screen and returned as RESULT_OK, and then the screen and the
        // flow are closed.
        if (event.request == zalreLorRequest) {
            hideLoading();

            getIntent().putExtra("userAddress", userAddress);
            setResult(RESULT_OK, getIntent());
            finish();
            finishFlow();
        }
    }

    @Subscribe
    public void onEvent(TollTagErrorEvent response) {
        // Same 412 handling as for payment errors, here for the address request of an existing
        // order.
        if (response.request == zalreLorRequest) {
            hideLoading();
            Response eventResponse = response.response;
            if (eventResponse != null && eventResponse.raw().code() == 412) {
                if (!showOutOfCityIfNeeded(eventResponse.errorBody())) {
                    DialogUtils.showError(this, response, 1, tag);
                }
            } else {
                DialogUtils.showError(this, response, 1, tag);
            }
        }
    }

    @Subscribe
    public void onEvent(OrderSyncEvent event) {
        // The synced order replaces the stored one. Authentication statuses restart the
        // fingerprint or challenge flow, and other statuses go to handleOrderStatus, which may
        // schedule the next poll.
        if (event.request == orderRequest) {
            order = event.order;
            if (order != null && order.getStatus() != null && order.getStatus().equals("AUTH_FINGERPRINT")) {
                startOrderFingerprint(order.getId(), "TAG_REQUEST");
            } else if (order != null && order.getStatus() != null && order.getStatus().equals("AUTH_CHALLENGE")) {
                startChallengeFlow(order.getId(), "TAG_REQUEST");
            } else {
                handleOrderStatus();
            }
        }
    }

    @Subscribe
    public void onEvent(CheckoutStatusFailure event) {
        // A failed order fetch hides the loader and goes to the base handleError; no further poll
        // is scheduled, which ends the PROCESSING loop.
        if (event.request == orderRequest) {
            hideLoading();
            handleError(event);
        }
    }
}
