/*
 * Lists the payment methods offered for one order and passes the user's choice on to the next
 * screen or back to the caller. onCreate reads the order context from the intent extras, building
 * a ProductOrder when none was passed, and sets up the list. onStart then calls
 * onConnectivityChanged, which posts a PaymentFlow request on the EventBus, and the matching
 * PaymentTypesEvent either fills the list or, when a PAYMENT_TYPE_ITEM extra preselects a method,
 * opens that method once. selectPaymentType either starts a card, bank slip or PIX screen for
 * result, or switches mode to BALANCE or WALLET and posts a second request whose reply event
 * closes this screen with RESULT_OK. Each handler acts only when the event holds the same request
 * object this screen last posted, so replies to other requests are ignored.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.insurer.ui.ChoiceOptionsAdapter;
import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.googlepay.GooglePayService;
import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentType;
import br.com.dormerix.zonaazul.model.PaymentTypeItem;
import br.com.dormerix.zonaazul.model.PaymentTypesResult;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import app.ui2.ActivityDispatcher;
import app.ui2.BaseActivity;
import app.databinding.HelpBinding;
import decoration.SpacingItemDecoration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.BalancePaymentMethodFailure;
import app.events.ExpiryFailure;
import app.events.PaymentDraft;
import app.events.PaymentFlow;
import app.events.PaymentMethodSelectedEvent;
import app.events.PaymentTypesEvent;
import app.events.ValueTriple;
import app.events.PaymentDraftFailure;
import app.events.PaymentDraftEvent;
import app.ui.ClickHandler;
import adapters.DateHeaderItem;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import layout.SpacerHelper;
import sorting.SortKey;

public class SelectPaymentMethodActivity extends BaseActivity {

    /**
     * Zero. Serves as the fallback view id for unknown payment types and as the spacing and index
     * arguments of the list decorations and footer.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * The keys below are read in onCreate and written again, unchanged, onto the intents for child
     * screens and onto result data, so each value travels through the whole flow under the same
     * name.
     */
    public static final String TYPE_EXTRA = "TYPE_EXTRA";
    public static final String METHOD_ID_EXTRA = "methodId";
    public static final String PRODUCT_ORDER_EXTRA = "productOrder";
    public static final String PRODUCT_EXTRA = "product";
    public static final String MARKET_PLACE_ITEM_VALUE = "MARKET_PLACE_ITEM_VALUE";
    public static final String MARKET_PLACE_ITEM_BUNDLE = "MARKET_PLACE_ITEM_BUNDLE";
    public static final String MARKET_PLACE_QUANTITY = "MARKET_PLACE_QUANTITY";
    public static final String REDEEM_EXTRA = "redeem";
    /**
     * Child payment screens are started with this code. onActivityResult passes on their RESULT_OK
     * only when the code matches. The code is also stored under a "REQUEST_CODE" extra on every
     * successful result.
     */
    public static final int REQUEST_CODE = 321;
    public static final String PAYMENT_TYPE = "paymentType";
    public static final String PAYMENT_TYPE_ITEM = "paymentTypeItem";
    public static final String CHANGE_PAYMENT_FORM_EXTRA = "changePaymentForm";
    public static final String PRODUCT_BUY_REQUEST_EXTRA = "productBuyRequest";
    public static final String SINGLE_SHOT_EXTRA = "singleShot";
    public static final String PAYMENT_PROFILES = "paymentProfiles";
    public static final String MONTHLY_PAYMENT = "selectedMonthlyPayment";
    /**
     * The mode picks the request that onConnectivityChanged builds. TYPES fetches the method list,
     * while BALANCE and WALLET resolve a payment method for a type already chosen.
     */
    private static final String MODE_BALANCE = "BALANCE";
    private static final String MODE_WALLET = "WALLET";
    private static final String MODE_TYPES = "TYPES";
    public ChoiceOptionsAdapter adapter;
    public HelpBinding binding;
    public String mode = MODE_TYPES;
    public PaymentTypesResult paymentTypesResult;
    public PaymentFlow paymentRequest;
    public ValueTriple balancePaymentRequest;
    public PaymentDraft walletPaymentRequest;
    public ProductOrder productOrder;
    public Product product;
    /**
     * Set to -1 when the caller sends no method id. It is only forwarded to child screens.
     */
    public long methodId;
    public String paymentType;
    public Redeem redeem;
    public boolean changePaymentForm;
    public ProductBuyRequest productBuyRequest;
    public boolean singleShot;
    public ArrayList paymentProfiles;
    public MonthlyPayment selectedMonthlyPayment;
    /**
     * Boxed, but onCreate always fills it with a default of 0.0, so the comparison with 0 there
     * cannot hit a null.
     */
    public Float marketPlaceItemValue;
    public Bundle marketPlaceItemBundle;
    public ArrayList paymentTypes;

    /**
     * Derived from productOrder.type in selectPaymentType, then sent as the label of the balance
     * request and the title of the wallet request.
     */
    public String typeName;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Order pendingOrder = null;
        if (data != null)
            pendingOrder = data.getParcelableExtra("pendingOrder");
        String switchCategoryResult = null;
        if (data != null)
            switchCategoryResult = data.getStringExtra("category");
        // The && in the check below binds tighter than ||. Either the pending order's category or
        // a "category" extra equal to PARKING is enough to return RESULT_CANCELED, and every other
        // case closes with code 5.
        if (resultCode == 5
                || (resultCode == RESULT_CANCELED && pendingOrder != null)) {
            // parking orders are returned as cancelled, any other category as a category switch
            if (pendingOrder != null && pendingOrder.getCategory() != null && pendingOrder.getCategory().equals("PARKING")
                    || switchCategoryResult != null && switchCategoryResult.equals("PARKING"))
                setResult(RESULT_CANCELED, data);
            else
                setResult(5, data);
            finish();
        }
        else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The data is marked with the same REQUEST_CODE extra that the balance and wallet
            // results carry, so the caller gets one shape of result whichever path succeeded.
            if (data != null)
                data.putExtra("REQUEST_CODE", REQUEST_CODE);
            setResult(RESULT_OK, data);
            finish();
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        transitionFromLeft();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_payment_method);

        // Every extra is optional. Missing parcelables stay null, and missing numbers take the
        // defaults given: -1 for methodId and quantity, 0 for the marketplace value.
        productOrder = getIntent().getParcelableExtra(PRODUCT_ORDER_EXTRA);
        product = getIntent().getParcelableExtra(PRODUCT_EXTRA);
        methodId = getIntent().getLongExtra(METHOD_ID_EXTRA, -1);
        paymentType = getIntent().getStringExtra(PAYMENT_TYPE);
        changePaymentForm = getIntent().getBooleanExtra(CHANGE_PAYMENT_FORM_EXTRA, false);
        productBuyRequest = getIntent().getParcelableExtra(PRODUCT_BUY_REQUEST_EXTRA);
        marketPlaceItemBundle = getIntent().getBundleExtra(MARKET_PLACE_ITEM_BUNDLE);
        marketPlaceItemValue = getIntent().getFloatExtra(MARKET_PLACE_ITEM_VALUE, (float) 0.0);
        int marketPlaceQuantity = getIntent().getIntExtra(MARKET_PLACE_QUANTITY, -1);
        singleShot = getIntent().getBooleanExtra(SINGLE_SHOT_EXTRA, false);
        paymentProfiles = getIntent().getParcelableArrayListExtra(PAYMENT_PROFILES);
        selectedMonthlyPayment = getIntent().getParcelableExtra(MONTHLY_PAYMENT);

        // The screen name used for tracking in onStart depends on the buy request. A PARKING
        // payment type gets the parking chooser name, and anything else, including no request,
        // gets the generic one.
        if (productBuyRequest != null && productBuyRequest.getPaymentType() != null && productBuyRequest.getPaymentType().equals("PARKING"))
            tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_pay_payment_chooser, this);
        else
            tag = AnalyticsTracker.getScreenName(null, R.string.screen_payment_method, this);

        // There is nothing to pay for here: no order, no product, a zero marketplace value and no
        // payment type. The screen closes at once, before bus use or list setup.
        if (productOrder == null && product == null && marketPlaceItemValue == 0 && paymentType == null) {
            finish();
            return;
        }

        // Later steps read productOrder's id, total and type. So when the caller passed no order,
        // one is built from the product, quantity, marketplace value and payment type.
        if (productOrder == null)
            productOrder = buildProductOrder(product, marketPlaceQuantity, marketPlaceItemValue, null, paymentType);

        // Set only after the early return, so a screen that closes at once never asks for bus
        // events.
        shouldRegisterBus = true;

        setSupportActionBar(binding.appBar.getToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.appBar.setTitle(R.string.payment_method_chooser_navigation_title);
        adapter = new ChoiceOptionsAdapter(this, this);
        adapter.itemClickListener = new ActivityDispatcher(this, 7);

        SpacerHelper.setLinearLayoutManager(binding.contents, 1);
        // Only a 3dp gap, converted to pixels, separates the rows. The other spacing values are
        // zero.
        binding.contents.addItemDecoration(new SpacingItemDecoration(DEFAULT_INT, DEFAULT_INT, DEFAULT_INT, (int) AppUtils.dpToPx(3.0F), true));
        binding.contents.setAdapter(adapter);

        binding.appBar.getHelpButton().setOnClickListener(new ClickHandler(this, 27));
    }

    @Subscribe
    public void onEvent(PaymentTypesEvent event) {

        // Identity check: only the reply to this screen's current PaymentFlow is handled.
        if (paymentRequest == event.request) {

            // A preselected item skips the list entirely. routeForwarded makes this happen only on
            // the first reply, so a later reply, such as one after returning from a child screen,
            // shows the list instead.
            PaymentTypeItem paymentTypeItem = getIntent().getParcelableExtra(PAYMENT_TYPE_ITEM);

            if (paymentTypeItem != null && !routeForwarded) {

                redeem = paymentTypeItem.getRedeem();

                // A wallet name takes precedence over the base type, so a CREDIT item with wallet
                // GOOGLEPAY routes to the wallet path. A null connected or enabled flag counts as
                // false.
                String type = paymentTypeItem.getWallet() != null ? paymentTypeItem.getWallet() : paymentTypeItem.getType();
                boolean autoPay = paymentTypeItem.getConnected() != null && paymentTypeItem.getConnected();
                boolean enabled = paymentTypeItem.getEnabled() != null && paymentTypeItem.getEnabled();

                int id;
                switch (type) {
                    case "DEBIT":
                        id = R.id.payment_method_debit;
                        break;
                    case "CREDIT":
                        id = R.id.payment_method_card;
                        break;
                    case "BANKSLIP":
                        id = R.id.payment_method_bank_slip;
                        break;
                    case "PIX":
                        id = R.id.payment_method_pix;
                        break;
                    case "BALANCE":
                        id = R.id.payment_method_balance;
                        break;
                    case "GOOGLEPAY":
                        id = R.id.payment_method_google_pay;
                        break;
                    // An unknown type gets id 0, which matches no case in selectPaymentType, so no
                    // screen opens and no request is posted.
                    default:
                        id = DEFAULT_INT;
                }

                // Only the flags and redeem are needed, because the row is never displayed. A
                // disabled item is dropped by selectPaymentType's enabled check.
                selectPaymentType(new PaymentType(id, null, null, enabled, autoPay, redeem, null, null, null));

                routeForwarded = true;
                return;
            }

            // Normal path: the loader gives way to the list, which is rebuilt from scratch on
            // every matching reply.
            binding.page1.setVisibility(View.VISIBLE);
            binding.loadingView.hide();
            paymentTypesResult = event.paymentTypes;
            PaymentType type;
            Redeem redeem;
            paymentTypes = new ArrayList();

            // Wallet readiness is read once per reply. GOOGLEPAY rows are only listed while it
            // reports ready.
            GooglePayService.GooglePayIsReadyEvent isReadyEvent = ((App) getApplication()).googlePayService.getGooglePayIsReadyEvent();

            for (final PaymentTypeItem item : paymentTypesResult.getItems()) {

                redeem = item.getRedeem();
                type = null;

                // Types are matched case-insensitively. A CREDIT item without a wallet becomes the
                // card row. A CREDIT item with wallet GOOGLEPAY becomes the wallet row, with an
                // empty label and the connected flag as auto-pay. A CREDIT item with any other
                // wallet, or any unmatched type, leaves type null and is not listed.
                if ("CREDIT".equalsIgnoreCase(item.getType())) {
                    if (item.getWallet() == null) {
                        type = new PaymentType(R.id.payment_method_card, getDrawable(R.drawable.ic_payment_type_card), item.getName(), item.getEnabled(), false, redeem, true, null, item.getSectionIndex());
                    }
                    else if ("GOOGLEPAY".equalsIgnoreCase(item.getWallet()) && isReadyEvent.isReady) {
                        type = new PaymentType(R.id.payment_method_google_pay, getDrawable(R.drawable.ic_payment_type_google_pay), "", item.getEnabled(), item.getConnected(), redeem, false, null, item.getSectionIndex());
                    }
                }
                else if ("DEBIT".equalsIgnoreCase(item.getType())) {
                    type = new PaymentType(R.id.payment_method_debit, getDrawable(R.drawable.ic_payment_type_card), item.getName(), item.getEnabled(), false, redeem, true, null, item.getSectionIndex());
                }
                else if ("BANKSLIP".equalsIgnoreCase(item.getType())) {
                    type = new PaymentType(R.id.payment_method_bank_slip, getDrawable(R.drawable.ic_payment_type_bankslip), item.getName(), item.getEnabled(), false, redeem, true, null, item.getSectionIndex());
                }
                else if ("BALANCE".equalsIgnoreCase(item.getType())) {
                    // Only the balance row carries the item's balance. Every other row passes null
                    // there.
                    type = new PaymentType(R.id.payment_method_balance, getDrawable(R.drawable.ic_payment_type_balance), item.getName(), item.getEnabled(), false, redeem, true, item.getBalance(), item.getSectionIndex());
                }
                else if ("PIX".equalsIgnoreCase(item.getType())) {
                    type = new PaymentType(R.id.payment_method_pix, getDrawable(R.drawable.ic_payment_type_pix), item.getName(), item.getEnabled(), false, redeem, true, null, item.getSectionIndex());
                }

                if (type != null)
                    paymentTypes.add(type);
            }

            // The price header is added only once, so repeated replies do not stack headers.
            if (adapter.getHeaderCount() == 0)
                adapter.addHeader(new DateHeaderItem(productOrder, 0, R.layout.header_product_price, 175));

            Collections.sort(paymentTypes, new SortKey(15));
            adapter.setItems(paymentTypes);
            // Footers are cleared before the message footer is added again, so a repeated reply
            // replaces the message instead of duplicating it.
            adapter.clearFooters();

            if (paymentTypesResult.getMessage() != null && !TextUtils.isEmpty(paymentTypesResult.getMessage()))
                adapter.addFooter(new DateHeaderItem(paymentTypesResult.getMessage(), DEFAULT_INT, R.layout.footer_payment_type, 137));

            // A non-empty warning becomes the page title, shown through the data binding.
            if (paymentTypesResult.getWarningMessage() != null && !TextUtils.isEmpty(paymentTypesResult.getWarningMessage()))
                binding.setTitle(paymentTypesResult.getWarningMessage());
        }
    }

    @Override
    public final void onConnectivityChanged(boolean state) {
        // Despite its name, this method is also called from onStart and selectPaymentType to post
        // the request for the current mode. The loader stays visible until a handler below hides
        // it on failure, or the list is filled.
        binding.loadingView.show();

        String externalReference = null;
        if (productBuyRequest != null)
            externalReference = productBuyRequest.getExternalReference();

        if (mode.equals(MODE_TYPES)) {
            Long productId = null;
            Float productWeight = null;
            Integer productQuantity = null;

            if (productOrder != null) {
                productId = productOrder.id;
                productWeight = productOrder.total;

                // The quantity is 1 only when the order has a total. For example, a total of 12.5
                // gives weight 12.5 and quantity 1, while a null total leaves both null.
                if (productWeight != null)
                    productQuantity = 1;
            }

            BigDecimal units = null;
            if (productBuyRequest != null)
                units = productBuyRequest.getUnits();

            // Kept in paymentRequest so that the PaymentTypesEvent and ExpiryFailure handlers can
            // recognise the reply.
            paymentRequest = new PaymentFlow(productId, paymentType, productWeight, productQuantity, units);
            EventBus.getDefault().post(paymentRequest);
        }
        else if (mode.equals(MODE_BALANCE)) {
            // Reads productOrder without a null check. This mode is set only from
            // selectPaymentType, which also reads productOrder.
            Long productId = productOrder.id;
            String productName = typeName;
            Float productWeight = productOrder.total;

            // The request's amount, label and rate fields carry the order id, typeName and order
            // total.
            balancePaymentRequest = new ValueTriple();
            balancePaymentRequest.amount = productId;
            balancePaymentRequest.label = productName;
            balancePaymentRequest.rate = productWeight;
            EventBus.getDefault().post(balancePaymentRequest);
        }
        else if (mode.equals(MODE_WALLET)) {
            Integer productQuantity = null;

            // Same quantity rule as in TYPES mode: 1 only when the order has a total.
            if (productOrder.total != null)
                productQuantity = 1;

            BigDecimal units = null;
            if (productBuyRequest != null)
                units = productBuyRequest.getUnits();
            walletPaymentRequest = new PaymentDraft();
            walletPaymentRequest.id = productOrder.id;
            walletPaymentRequest.title = typeName;
            walletPaymentRequest.weight = productOrder.total;
            walletPaymentRequest.quantity = productQuantity;
            walletPaymentRequest.price = units;
            EventBus.getDefault().post(walletPaymentRequest);
        }
    }

    @Subscribe
    public void onEvent(ExpiryFailure event) {
        // A failure to load the method list hides the loader and leaves error display to the base
        // screen.
        if (paymentRequest == event.request) {
            binding.loadingView.hide();
            handleRequestError(event);
        }
    }

    @Subscribe
    public void onEvent(PaymentMethodSelectedEvent event) {
        // The balance method is resolved. The full order context plus the resolved paymentMethod
        // is written onto this screen's own launch intent, which becomes the result data, so the
        // caller receives the same extras it sent along with the choice.
        if (event.request == balancePaymentRequest) {
            PaymentMethod paymentMethod = event.paymentMethod;
            getIntent().putExtra(PRODUCT_EXTRA, product);
            getIntent().putExtra(PRODUCT_ORDER_EXTRA, productOrder);
            getIntent().putExtra(MARKET_PLACE_ITEM_VALUE, marketPlaceItemValue);
            getIntent().putExtra(MARKET_PLACE_ITEM_BUNDLE, marketPlaceItemBundle);
            getIntent().putExtra(REDEEM_EXTRA, redeem);
            getIntent().putExtra(CHANGE_PAYMENT_FORM_EXTRA, changePaymentForm);
            getIntent().putExtra(PRODUCT_BUY_REQUEST_EXTRA, productBuyRequest);
            getIntent().putExtra(SINGLE_SHOT_EXTRA, singleShot);
            getIntent().putExtra(PAYMENT_PROFILES, paymentProfiles);
            getIntent().putExtra("paymentMethod", paymentMethod);
            getIntent().putExtra(MONTHLY_PAYMENT, selectedMonthlyPayment);
            getIntent().putExtra("REQUEST_CODE", REQUEST_CODE);

            // The screen closes before the transition is requested, matching the wallet path and
            // the finishFlow path.
            setResult(RESULT_OK, getIntent());
             finish();
            transitionFromLeft();
        }
    }

    @Subscribe
    public void onEvent(BalancePaymentMethodFailure event) {
        if (event.request == balancePaymentRequest) {
            binding.loadingView.hide();
            handleRequestError(event);
        }
    }

    @Subscribe
    public void onEvent(PaymentDraftEvent event) {
        // Same as the balance result, plus a GOOGLEPAY extra set to true. Results coming back
        // through child screens carry false instead.
        if (event.request == walletPaymentRequest) {
            PaymentMethod paymentMethod = event.paymentMethod;
            getIntent().putExtra(PRODUCT_EXTRA, product);
            getIntent().putExtra(PRODUCT_ORDER_EXTRA, productOrder);
            getIntent().putExtra(MARKET_PLACE_ITEM_VALUE, marketPlaceItemValue);
            getIntent().putExtra(MARKET_PLACE_ITEM_BUNDLE, marketPlaceItemBundle);
            getIntent().putExtra(REDEEM_EXTRA, redeem);
            getIntent().putExtra(CHANGE_PAYMENT_FORM_EXTRA, changePaymentForm);
            getIntent().putExtra(PRODUCT_BUY_REQUEST_EXTRA, productBuyRequest);
            getIntent().putExtra(SINGLE_SHOT_EXTRA, singleShot);
            getIntent().putExtra(PAYMENT_PROFILES, paymentProfiles);
            getIntent().putExtra("paymentMethod", paymentMethod);
            getIntent().putExtra(MONTHLY_PAYMENT, selectedMonthlyPayment);
            getIntent().putExtra("GOOGLEPAY", true);
            getIntent().putExtra("REQUEST_CODE", REQUEST_CODE);

            setResult(RESULT_OK, getIntent());
            finish();
            transitionFromLeft();
        }
    }

    @Subscribe
    public void onEvent(PaymentDraftFailure event) {
        // A failed wallet request hides the loader. The mode stays WALLET until onStart resets it,
        // which happens only while no type list has been received.
        if (event.request == walletPaymentRequest) {
            binding.loadingView.hide();
            handleRequestError(event);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Types are fetched only while none have arrived, so returning from a child screen keeps
        // the list. The mode goes back to TYPES because a balance or wallet request may have
        // changed it.
        if (paymentTypesResult == null) {
            mode = MODE_TYPES;
            onConnectivityChanged(true);
        }

        // Tracked on every start, using the tag chosen in onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    public final void selectPaymentType(PaymentType type) {
        // Null and disabled types are ignored. Both the preselect path and list taps pass through
        // this gate.
        if (type != null && type.getEnabled()) {
            // Maps the order type to the name used in requests. TAG_MANUAL becomes "TAG" and
            // MICRO_INSURANCE_ACTIVATION becomes "MICRO_INSURANCE", other types pass through
            // unchanged, and a null type gives null.
            typeName = productOrder.type != null ? productOrder.type.equals("TAG_MANUAL") ? "TAG" : productOrder.type.equals("MICRO_INSURANCE_ACTIVATION") ? "MICRO_INSURANCE" : productOrder.type : null;
            redeem = type.getRedeem();
            Intent intent = null;

            switch (type.getId()) {
                case R.id.payment_method_card:
                case R.id.payment_method_debit:
                    intent = new Intent(this, SelectPaymentCardActivity.class);
                    // One card screen serves both card kinds, and this extra tells it which one:
                    // "DEBIT" for the debit row, "CREDIT" otherwise.
                    intent.putExtra(TYPE_EXTRA, type.getId() == R.id.payment_method_debit ? "DEBIT" : "CREDIT");
                    intent.putExtra(PAYMENT_TYPE, paymentType);
                    break;
                case R.id.payment_method_google_pay:
                    // The wallet needs no child screen. The request is posted and the method
                    // returns before the finishFlow and intent steps.
                    mode = MODE_WALLET;
                    onConnectivityChanged(true);
                    return;
                case R.id.payment_method_bank_slip:
                    intent = new Intent(this, BankSlipActivity.class);
                    intent.putExtra(TYPE_EXTRA, "BANKSLIP");
                    break;
                case R.id.payment_method_pix:
                    intent = new Intent(this, PixPaymentActivity.class);
                    intent.putExtra(TYPE_EXTRA, "PIX");
                    break;
                case R.id.payment_method_balance:
                    // Balance also posts a request, but it breaks instead of returning. intent
                    // stays null, so nothing is launched, and the finishFlow expression stops at
                    // its id test.
                    mode = MODE_BALANCE;
                    onConnectivityChanged(true);
                    break;
            }

            // PIX or bank slip chosen while changing a monthly parking payment form is returned directly
            boolean finishFlow = (type.getId() == R.id.payment_method_pix || type.getId() == R.id.payment_method_bank_slip) && changePaymentForm && (paymentType.equals("MONTHLY_PARKING") || paymentType.equals("MONTHLY_PARKING_MIGRATION"));

            // Every child screen receives the full order context. That way, whichever screen
            // finishes the payment can return it to the caller through onActivityResult.
            if (intent != null) {
                intent.putExtra(METHOD_ID_EXTRA, methodId);
                intent.putExtra(PRODUCT_EXTRA, product);
                intent.putExtra(PRODUCT_ORDER_EXTRA, productOrder);
                intent.putExtra(MARKET_PLACE_ITEM_VALUE, marketPlaceItemValue);
                intent.putExtra(MARKET_PLACE_ITEM_BUNDLE, marketPlaceItemBundle);
                intent.putExtra(REDEEM_EXTRA, redeem);
                intent.putExtra(CHANGE_PAYMENT_FORM_EXTRA, changePaymentForm);
                intent.putExtra(PRODUCT_BUY_REQUEST_EXTRA, productBuyRequest);
                intent.putExtra(SINGLE_SHOT_EXTRA, singleShot);
                intent.putExtra(PAYMENT_PROFILES, paymentProfiles);
                intent.putExtra(MONTHLY_PAYMENT, selectedMonthlyPayment);
                intent.putExtra(PAYMENT_TYPE, paymentType);
                intent.putExtra("GOOGLEPAY", false);

                // For example, PIX chosen with changePaymentForm true and paymentType
                // MONTHLY_PARKING returns the prepared PIX intent as result data instead of
                // opening PixPaymentActivity.
                if (finishFlow) {
                    setResult(RESULT_OK, intent);
                     finish();
                    transitionFromLeft();
                }
                else {
                    // REQUEST_CODE is what lets onActivityResult pass the child's RESULT_OK up to
                    // the caller.
                    startActivityForResult(intent, REQUEST_CODE);
                    transitionFromRight();
                }
            }
        }
    }
}
