/*
 * Shows the products a user can buy and sends the chosen one into payment. Every server request is
 * an event object posted on EventBus and kept in a field. Each @Subscribe handler compares
 * event.request by identity with that field, so it only acts on replies to this screen's latest
 * request. onStart chooses the load path: a deep-link query, a fuel (BALANCE) list, a corporate
 * list or the regular product list. The results land in products and are drawn by showProducts.
 * trackSlideToPay turns a confirmed payment into either a wallet order or an order payment; the
 * sticky reply is consumed and ends in onOrderCompleted or handleOrderStatus, which set the result
 * and finish.
 */
package br.com.dormerix.zonaazul.activity;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsTracker;

import api.ApiClient;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.FuelProducts;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentTypeItem;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductAndPaymentTypeResult;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductList;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.ProductType;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.WalletOrderRequest;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.utils.LinkClickListener;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.jalravo.bhz.R;

import com.google.android.material.appbar.MaterialToolbar;

import app.intercom.AnalyticsLogger;
import texts.ResourceCategory;
import texts.ResourceKey;

import config.AppConfig2;
import session.SessionStore;

import crash.CrashReporter;

import app.databinding.OrderDetailBinding;

import decoration.SpacingItemDecoration;

import app.network.EndpointException;

import app.events.OrderErrorEvent;
import app.events.OrderProductsHolder;
import app.events.FuelProductsFailure;
import app.events.CorporateEvent;
import app.events.UserFetchRequest;
import app.events.OrderFetchFailure;
import app.events.FuelProductsEvent;
import app.events.OrderFetchHolder;
import app.events.OrderEvent;
import app.events.OrderPaymentCompletedEvent;
import app.events.OrderFailure;
import app.events.OrderPaymentRequestEvent;
import app.events.OrderHolderEvent;
import app.events.ProductListLoaded;
import events.ProductListRequestEvent;
import app.events.ProductPaymentTypeEvent;
import app.events.ReminderFailure;
import app.events.CorporateProductsFailure;
import app.events.OrderProductsRequest;
import app.events.WalletOrderFailure;
import app.events.VehicleSelectionHolder;
import app.events.WalletOrderRequestWrapper;

import failure.BaseFailure;

import app.location.BookingDashboardPresenter;
import app.location.DialogClickWrapper;
import app.location.LocationUpdateEvent;

import app.util.messages.AlertDialogHelper;

import retrofit2.Response;
import retrofit2.Converter;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics2.DialogFactory;

import adapters.BindingRecyclerAdapter;
import adapters.DateHeaderItem;

import app.sheet.ConfirmSheet;
import sheets.InfoBottomSheet;

import callbacks.PaymentCardCallback;

import app.ui2.BasePaymentActivity;
import app.ui2.CancelClickListener;
import app.ui2.CardClickListener;
import app.ui2.LocationResultHandler;
import app.ui2.ProductListClickListener;
import app.ui2.ProductListListener;
import app.ui2.ProductListRunnable;

import web.QueryStrings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Activity to buy products like:
 * <p>
 * - gift cards
 * - fuel voucher (BALANCE)
 * - parking credit
 * <p>
 * - com deep linking para compra final (by payment type)
 */

public class ProductListActivity extends BasePaymentActivity {

    /**
     * Request posted in PAYMENT_TYPES mode; ProductPaymentTypeEvent and OrderFailure are handled
     * only when their request is this same instance.
     */
    public VehicleSelectionHolder vehicleSelection;

    /**
     * Product order taken from the latest payment request in trackSlideToPay, kept so
     * onOrderCompleted can log it with the payment result.
     */
    public ProductOrder productOrder;

    /**
     * Survives recreation through onSaveInstanceState; filled from the user's pending order (ORDER
     * flow) or from the fuel payload, and opened by openPendingOrder.
     */
    public Order pendingOrder;

    public OrderDetailBinding binding;

    public MaterialToolbar toolbar;

    /**
     * Regular product-list request; ProductListLoaded and ReminderFailure replies are matched
     * against this instance.
     */
    public OrderProductsRequest productsRequest;

    /**
     * Fuel (BALANCE) list request; FuelProductsEvent and FuelProductsFailure are matched against
     * it.
     */
    public OrderProductsHolder balanceRequest;

    /**
     * Corporate-master list request; CorporateEvent and CorporateProductsFailure are matched
     * against it.
     */
    public ProductListRequestEvent productListRequest;

    /**
     * Items handed to the adapter; while null, onStart treats the list as not yet loaded and
     * starts a load.
     */
    public List products;

    /**
     * Wallet (BALANCE) order request; OrderEvent and WalletOrderFailure are matched against it.
     */
    public WalletOrderRequestWrapper walletOrderRequest;

    /**
     * Order payment request; OrderPaymentCompletedEvent and OrderErrorEvent are matched against
     * it.
     */
    public OrderPaymentRequestEvent paymentRequest;

    /**
     * Last order passed to handleOrderStatus; FETCH_ORDER mode reads its id, so it must be set
     * before that mode is loaded.
     */
    public Order currentOrder;

    /**
     * Order fetch request; OrderHolderEvent and OrderFetchFailure are matched against it.
     */
    public OrderFetchHolder fetchOrderRequest;

    /**
     * One of "PAYMENT_TYPES", "PRODUCTS" or "FETCH_ORDER"; while null, loadData and
     * onBackNavigation do nothing.
     */
    public String loadMode;

    /**
     * Reset to false in onStart, set to true by hideFooter and recomputed from the footer view at
     * the end of updateUi; updateUi vibrates only while it is false.
     */
    public boolean footerVisible;

    /**
     * Limits the vibration in updateUi to once per onStart, which resets it.
     */
    public boolean vibrated;
    /** Set once the list's item spacing is added, so it is added only once. */
    public boolean decorated;

    /**
     * Warning from the product list; while set, hideFooter returns early and updateUi shows it as
     * the subtitle ahead of the outside-city text.
     */
    public String warningMessage;

    /**
     * Result of the latest location update; updateUi shows the city warning only when it is true
     * and the payment type is not BALANCE.
     */
    public boolean outsideCity;

    /**
     * Redeem code of the latest payment request, passed to analytics once the order completes.
     */
    public String redeemCode;

    /**
     * "paymentType" intent extra: "BALANCE" selects the fuel list and the fuel titles, and "ORDER"
     * enables the pending-order lookup and the order title.
     */
    public String paymentType;

    /**
     * Type filter sent with the regular product request; it starts equal to productTypeExtra, and
     * onBackPressed clears it to reload without a filter.
     */
    public String productType;

    public String productTypeExtra;

    public ProductList productList;

    /**
     * Read from the ROLE_CORPORATE_MASTER preference; it switches the list request to
     * ProductListRequestEvent and drops the custom-value footer row.
     */
    public boolean corporateMaster;

    /**
     * Set by showProducts; until then updateUi leaves the subtitle alone.
     */
    public boolean productsLoaded;

    /**
     * Restored from saved state; buyPreferredProduct reads it without a null check, so it must be
     * set before that call.
     */
    public Product selectedProduct;

    public BindingRecyclerAdapter adapter;

    public ConfirmSheet confirmSheet;

    public InfoBottomSheet informationSheet;

    /**
     * Deep-link extras; the "query" string inside carries productId, paymentType and wallet as
     * query parameters.
     */
    public Bundle deepLinkBundle;

    public BottomSheet promotionSheet;

    /**
     * Zero means no preselection; when a product list arrives, a matching id sends that product
     * straight to payment method selection.
     */
    public long preselectedProductId = 0L;

    /**
     * With PAYMENT_TYPES it falls back to the regular list on this screen; with PRODUCTS it
     * returns the vehicle plate under result code 7 and closes.
     */
    public final void onBackNavigation() {
        if (loadMode != null) {
            if (loadMode.equals("PAYMENT_TYPES")) {
                binding.mLoadingView.show();
                startProductLoad();

            } else if (loadMode.equals("PRODUCTS")) {
                // An empty string rather than null is sent when no vehicle is selected.
                String vehiclePlate = (vehicle != null) ? vehicle.getRegistrationPlate() : "";
                getIntent().putExtra("vehiclePlate", vehiclePlate);
                setResult(7, getIntent());
                finish();
            }
        }
    }

    @Override
    public final void loadData(boolean showLoading) {
        if (loadMode == null) {
            return;
        }

        if (showLoading) {
            binding.mLoadingView.show();
        }

        if (loadMode.equals("PAYMENT_TYPES")) {
            Bundle bundle = deepLinkBundle;
            String query = bundle.getString("query");
            String value = QueryStrings.getQueryParam(query, "productId");
            long productId = (value != null) ? Long.parseLong(value) : 0L;
            String paymentType = QueryStrings.getQueryParam(query, "paymentType");
            String wallet = QueryStrings.getQueryParam(query, "wallet");
            vehicleSelection = new VehicleSelectionHolder(paymentType, productId, wallet);
            EventBus.getDefault().post(vehicleSelection);

        } else if (loadMode.equals("PRODUCTS")) {
            String wallet = null;
            App mApp = (App) getApplication();
            // The wallet is sent as "GOOGLEPAY" only when the Google Pay service reports a usable
            // payment method; otherwise it stays null.
            if (mApp.googlePayService.getGooglePayIsReadyEvent().hasPaymentMethod) {
                wallet = "GOOGLEPAY";
            }

            // Corporate masters get their own list request, which takes neither the wallet nor the
            // type filter.
            if (corporateMaster) {
                productListRequest = new ProductListRequestEvent();
                EventBus.getDefault().post(productListRequest);
            } else {
                productsRequest = new OrderProductsRequest(wallet, productType);
                EventBus.getDefault().post(productsRequest);
            }

        } else if (loadMode.equals("FETCH_ORDER")) {
            // Reads currentOrder, which handleOrderStatus has to set first, or this line throws.
            fetchOrderRequest = new OrderFetchHolder(currentOrder.getId());
            EventBus.getDefault().post(fetchOrderRequest);
        }
    }

    @Override
    public final void onRequestFinished() {
        // Goes through runOnUiThread, so it can be called from threads other than the UI thread.
        runOnUiThread(new ProductListRunnable(this, 4));
    }

    @Override
    public final void onBeforeLogin() {
        runOnUiThread(new ProductListRunnable(this, 2));
    }

    @Override
    public final void onPaymentSucceeded() {
        binding.mContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onPaymentEventFailed(BaseFailure failure) {
        AlertDialogHelper helper = null;

        AppUtils.putBooleanPref(this, "SECOND_PAYMENT_DENIED", false);

        // The exception type is checked before any HTTP status, so an endpoint failure always
        // closes the screen, whatever the response code.
        if ((failure != null) && (failure.throwable instanceof EndpointException)) {
            getIntent().putExtra("endpoint", ((EndpointException) failure.throwable).endpoint);
            setResult(3, getIntent());
            finish();

        } else {
            binding.mLoadingView.hide();
            // raw().code() is the HTTP status of the underlying OkHttp response.
            if ((failure != null) && (failure.response != null) && (failure.response.raw().code() == 422)) {
                String failureMessage = failure.message;
                if (failureMessage == null) {
                    failureMessage = "O cart\u00e3o de cr\u00e9dito escolhido parece estar indispon\u00edvel ou inv\u00e1lido. Por favor selecione outro meio de pagamento.";
                }
                Dialog dialog = AppUtils.createCancelableDialog(this).setTitle(getString(R.string.global_dialog_warning_title)).setMessage(failureMessage).setNeutralButton(R.string.global_cancel, new CancelClickListener(7)).setPositiveButton(R.string.global_ok, new DialogClickWrapper(this, 3)).create();

                // The dialog is skipped while finishing, and a BadTokenException from a window
                // that is already gone is reported instead of crashing the screen.
                if (!isFinishing()) {
                    try {
                        dialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }

            } else if ((failure != null) && (failure.response != null) && (failure.response.raw().code() == 406)) {
                // The link markup is appended only when extras contain "link". For a label L it
                // becomes " <b><u>L</u></b>", and a missing label falls back to
                // global_learn_more_link.
                String link = (failure.extras == null || failure.extras.get("link") == null) ? null : (String) failure.extras.get("link");
                String linkLabel = (failure.extras == null || failure.extras.get("linkLabel") == null) ? getString(R.string.global_learn_more_link) : (String) failure.extras.get("linkLabel");
                String linkHtml = (link == null) ? "" : " <b><u>" + linkLabel + "</u></b>";
                String title = failure.title;
                String message = new StringBuilder().append(failure.message).append(linkHtml).toString();
                // the overlay keeps no dismiss listener
                AlertDialogHelper overlay = DialogFactory.createOverlayView(this, null);
                overlay.showTimedMessage(title, message, 100L, "ERROR");
                // The overlay's action listener gets the overlay itself, so the click handler can
                // reach it.
                overlay.setActionListener(new LinkClickListener(5, this, overlay));

            } else if (failure != null) {
                helper = ValidationUtils.showResultError(this, failure, 1, tag);
            }
        }

        // Only the generic ValidationUtils branch sets helper, so the dismiss listener is attached
        // only there.
        if (helper != null) {
            helper.setOnDismissListener(new ProductListListener(this, 0));
        }
    }

    @Override
    public final void trackSlideToPay(OrderPaymentRequest request, PaymentFingerprintBody body) {
        if (request == null) {
            return;
        }

        super.trackSlideToPay(request, body);
        onRequestFinished();

        PaymentMethod paymentMethod = request.getPaymentMethod();
        if (handleFingerprint(paymentMethod, request, body)) {
            String deviceData = (body != null) ? body.getDeviceData() : null;
            String sdkTransactionId = (body != null) ? body.getSDKTransactionID() : null;
            String sdkAppId = (body != null) ? body.getSDKAppID() : null;
            String sdkReferenceNumber = (body != null) ? body.getSDKReferenceNumber() : null;
            String sdkEphemeralPublicKey = (body != null) ? body.getSDKEphemeralPublicKey() : null;
            String messageVersion = (body != null) ? body.getMessageVersion() : null;

            // Kept in the field so onOrderCompleted can log the same product order later.
            this.productOrder = request.getProductOrder();

            Float total = (this.productOrder != null) ? this.productOrder.total : null;
            Long orderId = (this.productOrder != null) ? this.productOrder.id : null;
            String orderType = (this.productOrder != null) ? this.productOrder.type : null;

            Long paymentMethodId;
            // Google Pay sends no stored method id. Otherwise the request's method id wins, and
            // the payment method's own id is the fallback; for example a request id of 5 is used
            // even if paymentMethod has id 9.
            if ((paymentMethod != null) && (paymentMethod.getWallet() != null) && (paymentMethod.getWallet().equals("GOOGLEPAY"))) {
                paymentMethodId = null;

            } else {
                paymentMethodId = (request.getMethodId() != null) ? request.getMethodId() : (paymentMethod != null) ? paymentMethod.getId() : null;
            }
            String paymentMethodType = (paymentMethod != null) ? paymentMethod.getType() : null;

            redeemCode = request.getRedeemCode();

            // Only the type string "BALANCE" routes to the wallet endpoint; a null type or any
            // other type goes to the order payment path.
            if ((orderType != null) && (orderType.equals("BALANCE"))) {
                WalletOrderRequest walletRequest = new WalletOrderRequest(total, paymentMethodId, paymentMethodType, redeemCode, request.getTfa(), request.getToken(), request.getTokenType(), request.getWalletCardProcessor(), request.getWalletCardType(), request.getWalletAuthorizationAmount(), request.getDocument(), request.getAgency(), request.getAccount(), request.getIssuer());
                walletOrderRequest = new WalletOrderRequestWrapper(walletRequest);
                EventBus.getDefault().post(walletOrderRequest);

            } else {
                paymentRequest = new OrderPaymentRequestEvent(paymentMethodId, orderId, request.getTfa(), redeemCode, request.getToken(), request.getTokenType(), request.getWalletCardProcessor(), request.getWalletCardType(), request.getWalletAuthorizationAmount(), deviceData, sdkTransactionId, sdkAppId, sdkReferenceNumber, sdkEphemeralPublicKey, messageVersion);
                EventBus.getDefault().post(paymentRequest);
            }
        }
    }

    @Override
    public final void onOrderCompleted(Order order) {
        if (AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("SECOND_PAYMENT_DENIED", false)) {
            AppUtils.putBooleanPref(this, "SECOND_PAYMENT_DENIED", false);
            AnalyticsTracker.getInstance(this).logEvent("second_payment_denied");
            Log.i("SECOND>>", "SECOND_PAYMENT_DENIED -> PAYMENT APPROVED!");
        }

        Long orderId = (order != null) ? order.getId() : null;
        String paymentType = (order != null) ? order.getPaymentType() : null;
        String wallet = (order != null && order.getPaymentMethod() != null) ? order.getPaymentMethod().getWallet() : null;
        String registrationPlate = (vehicle != null) ? vehicle.getRegistrationPlate() : null;
        AnalyticsTracker.getInstance(this).logPaymentResult(productOrder, orderId, "CAD", paymentType, registrationPlate, redeemCode, wallet);

        if (order != null) {
            if ((order.getStatus() != null) && (order.getStatus().equals("REJECTED") || order.getStatus()
                    .equals("PAYMENT_REJECTED"))) {
                // Resets the request state so the user can try again on this screen.
                onBeforeLogin();
                DialogFactory.createOverlayView(this, null).showTimedMessage(getString(R.string.global_payment_denied_title), getString(R.string.global_payment_denied_text), 300L, "ERROR");
                return;
            }

            getIntent().putExtra("ORDER_CADS", order.getCads());
            getIntent().putExtra("ORDER_STATUS", order.getStatus());
            getIntent().putExtra("ORDER_NPS", order.getNpsReview());
            getIntent().putExtra("ORDER_BRAND_AMBASSADOR", order.getShowBrandAmbassador());
        }

        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public final void onLocationGranted() {
        // Same check as the end of onStart: a location is requested only when location services
        // are on and permission is held; otherwise the footer state is redrawn at once.
        if (ensureLocationEnabled(false) && LocationUtils.hasLocationPermission(this)) {
            BookingDashboardPresenter.getInstance(this).requestLocation(new LocationResultHandler(this, 2), false);

        } else {
            updateUi();
        }
    }

    @Override
    public final void onLocationDenied() {
        updateUi();
    }

    /**
     * reloads the products when the list is empty (payment canceled)
     */
    @Override
    public final void onPaymentCancelled() {
        // Reload only when nothing is listed; the custom-value row alone counts as an item, so a list
        // with just that row is not reloaded.
        if (adapter.getItemCount() > 0) {
            return;
        }

        onRequestFinished();
        startProductLoad();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 340) && (resultCode == RESULT_OK)) {
            setResult(RESULT_OK, data);
            finish();
            return;

        } else if ((requestCode == 233) && (resultCode == RESULT_OK)) {
            setResult(RESULT_OK, data);
            finish();
            applyExitTransition();
            return;

        } else if ((requestCode == 121) && (resultCode == RESULT_OK)) {
            //buy a custom value
            Float total = data.getFloatExtra("total", 0.0F);
            // The amount comes from the "total" extra and defaults to 0.0. It becomes a product
            // with that total and the screen's payment type, bought under the same request code
            // 235 as buyPreferredProduct.
            Product product = new Product(total, null);
            ProductBuyRequest valueRequest = new ProductBuyRequest();
            valueRequest.setProduct(product);
            valueRequest.setPaymentType(paymentType);
            startProductBuy(valueRequest, 235);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        if ((informationSheet != null) && informationSheet.isShown()) {
            informationSheet.hide();
            return;
        }

        if ((confirmSheet != null) && confirmSheet.isVisible()) {
            confirmSheet.close();
            return;
        }

        // Clearing routeForwarded along with productType lets the next product list act on a
        // preselected id again.
        if (AppConfig2.isFeatureEnabled() && (productType != null) && (productTypeExtra == null)) {
            routeForwarded = false;
            productType = null;
            binding.mLoadingView.show();
            startProductLoad();
            return;
        }

        super.onBackPressed();
        applyExitTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //bindViews
        binding = (OrderDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_product_list);

        // The bottom padding is the navigation bar plus the city banner height, so the last rows
        // scroll clear of both; for example 48 px + 60 px gives 108 px.
        int navHeight = AppUtils.getNavigationBarHeight(this);
        int bannerHeight = (int) AppUtils.getDimenByName(this, "banner_city_height");
        binding.mRecycler.setPadding(0, 0, 0, navHeight + bannerHeight);

        toolbar = binding.mAppBar.getToolbar();
        // The toolbar stays hidden until it is clear the screen will not forward straight into
        // payment selection; the lines below or a failure handler show it.
        toolbar.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //selected vehicle
        vehicle = SessionStore.getSelectedVehicle(this);

        //corporate master role
        corporateMaster = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_CORPORATE_MASTER", false);

        //get extras
        paymentType = getIntent().getStringExtra("paymentType");
        productTypeExtra = getIntent().getStringExtra("PRODUCT_TYPE_EXTRA");
        String title = getIntent().getStringExtra("TITLE_EXTRA");
        // An explicit TITLE_EXTRA wins. Otherwise ORDER uses the corporate title or the configured
        // text, any other non-null type uses the resolved balance title, and a null payment type
        // leaves the title null.
        if (title == null) {
            if (paymentType != null) {
                if (paymentType.equals("ORDER")) {
                    title = (corporateMaster) ? getString(R.string.order_credits_navigation_title) : AppConfig2.getText(this, ResourceCategory.OrderProduct, ResourceKey.Title);
                } else {
                    title = getString(AppUtils.resolveResourceId("string", R.string.pix_balance_title, this));
                }
            }
        }
        // The filter starts equal to the extra, which is what lets onBackPressed tell a filter set
        // on this screen from one passed in.
        productType = productTypeExtra;

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("selectedProduct")) {
                selectedProduct = savedInstanceState.getParcelable("selectedProduct");
            }

            if (savedInstanceState.containsKey("pendingOrder")) {
                pendingOrder = savedInstanceState.getParcelable("pendingOrder");
            }
        }

        // Generate Screen Source
        int screenName = (paymentType != null && paymentType.equals("BALANCE")) ? R.string.screen_buy_fuel : R.string.screen_buy_cad;
        // This screen tag is reused for the error dialogs and for screen tracking in onResume.
        tag = AnalyticsTracker.getScreenName(null, screenName, this);

        // Only fills user when it is unset, so a user already held by the activity is kept.
        if (user == null) {
            user = SessionStore.getUser();
        }

        AnalyticsLogger.updateUser("BALANCE", user);
        binding.mAppBar.setTitleText(title);
        binding.mAppBar.getHelpButton().setOnClickListener(new ProductListClickListener(this, 0));
        binding.mAppBar.getInboxButton().setOnClickListener(new ProductListClickListener(this, 2));

        // Setup recycler
        adapter = new BindingRecyclerAdapter(this, R.layout.item_product, 174, null);
        adapter.itemClickListener = new ProductListListener(this, 2);
        adapter.footerClickListener = new ProductListListener(this, 3);
        binding.mRecycler.setAdapter(adapter);

        //Bottom sheet information
        informationSheet = new InfoBottomSheet(this);
        informationSheet.setListener(new ProductListListener(this, 4));

        //header
        binding.mVehicleHeader.getRoot().setOnClickListener(new ProductListClickListener(this, 3));
        binding.mHeader.setVisibility(View.GONE);

        //recycler fixes
        binding.mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds 2 dp of spacing per item, once, during creation.
        int px = (int) AppUtils.dpToPx(2.0F);
        SpacingItemDecoration decoration = new SpacingItemDecoration(0, 0, 0, px, true);
        binding.mRecycler.addItemDecoration(decoration);
        decorated = true;

        //track screenview
        AnalyticsTracker.getInstance(this).logScreen("Buy");

        //handle route to product payment
        if (!routeForwarded) {
            // The "routeNotification" bundle takes precedence over BUNDLE_EXTRAS_ZUL_PARKING.
            deepLinkBundle = getIntent().hasExtra("routeNotification") ? getIntent().getBundleExtra("routeNotification") : getIntent().getBundleExtra("BUNDLE_EXTRAS_ZUL_PARKING");
        }

        if (deepLinkBundle != null) {
            Bundle bundle = deepLinkBundle;
            String query = bundle.getString("query");
            String value = QueryStrings.getQueryParam(query, "productId");
            long productId = (value != null) ? Long.parseLong(value) : 0L;
            String paymentType = QueryStrings.getQueryParam(query, "paymentType");

            // A positive productId with an absent or empty paymentType only preselects that
            // product, and the toolbar stays hidden. With a paymentType, or with no bundle, the
            // toolbar is shown.
            if ((productId > 0L) && ((paymentType == null) || paymentType.equalsIgnoreCase(""))) {
                preselectedProductId = productId;

            } else {
                toolbar.setVisibility(View.VISIBLE);
            }
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        boolean alarmsPermission = LocationUtils.canScheduleExactAlarms(this);
        // When exact alarms cannot be scheduled, a callback runs after 600 ms.
        if (!alarmsPermission) {
            DelayUtils.runDelayed(this, new PaymentCardCallback(this, 14), 600L, false);
        }

        // Bottom sheet confirmation
        confirmSheet = new ConfirmSheet(this);
        confirmSheet.setEventListener(new CardClickListener(this, 7));

        // Remote configs
        AppUtils.fetchRemoteConfig(Boolean.FALSE, new ProductListListener(this, 5));
    }


    @Subscribe(sticky = true)
    public void onEvent(OrderPaymentCompletedEvent event) {
        if (event.request != paymentRequest) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);  // consume the sticky event
        Order order = event.order;

        if (order.getStatus().equals("AUTH_FINGERPRINT")) {
            startOrderFingerprint(order.getId(), order.getCategory());
            return;
        }

        if (order.getStatus().equals("AUTH_CHALLENGE")) {
            startChallengeFlow(order.getId(), order.getCategory());
            return;
        }

        onOrderCompleted(order);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("selectedProduct", this.selectedProduct);
        outState.putParcelable("pendingOrder", this.pendingOrder);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        if ((deepLinkBundle != null) && !routeForwarded) {
            // A bundle with "query" resolves product and payment type on the server; without it
            // the regular list is loaded. loadData(false) relies on the loading view the screen
            // already shows.
            loadMode = deepLinkBundle.containsKey("query") ? "PAYMENT_TYPES" : "PRODUCTS";
            loadData(false);

        } else if (products == null) {
            //products request
            binding.mLoadingView.show();
            toolbar.setVisibility(View.VISIBLE);

            startProductLoad();
        }

        footerVisible = false;
        vibrated = false;

        //load user
        User user = SessionStore.getUser();

        // Check if user has any pending order
        pendingOrder = (pendingOrder != null) ? pendingOrder : (paymentType != null && paymentType.equals("ORDER") ? (user != null) ? user.getPendingOrder() : null : null);
        if (user != null) {
            // A pending order swaps the help button for the inbox button; both branches call
            // hideFooter, and only the branch without a pending order reloads the vehicle.
            if (pendingOrder != null) {
                binding.mAppBar.getHelpButton().setVisibility(View.GONE);
                binding.mAppBar.getInboxButton().setVisibility(View.VISIBLE);
                hideFooter();

            } else {
                binding.mAppBar.getHelpButton().setVisibility(View.VISIBLE);
                binding.mAppBar.getInboxButton().setVisibility(View.GONE);
                hideFooter();
                refreshVehicle();

            }
            binding.setOrder(pendingOrder);
            if (user.getFunds() != null) {
                binding.setFee(user.getFunds().getAmount());
            }

        } else {
            // Without a user in the session a fetch is requested, and the buttons and bindings
            // above are not updated on this pass.
            EventBus.getDefault().post(new UserFetchRequest());
        }

        //location
        if (ensureLocationEnabled(false) && LocationUtils.hasLocationPermission(this)) {
            BookingDashboardPresenter.getInstance(this).requestLocation(new LocationResultHandler(this, 2), false);

        } else {
            updateUi();
        }

    }

    /**
     * handles order with current status
     */
    public final void handleOrderStatus(Order order) {
        if (order == null) return;

        currentOrder = order;
        String status = order.getStatus();
        if (status == null) {
            return;
        }

        switch (status) {
            case "PAYMENT_APPROVED" -> {
                Boolean npsReview = order.getNpsReview();
                Boolean ambassador = order.getShowBrandAmbassador();
                getIntent().putExtra("ORDER_NPS", npsReview);
                getIntent().putExtra("ORDER_BRAND_AMBASSADOR", ambassador);
                setResult(RESULT_OK, getIntent());
                finish();
            }
            case "ERROR", "PAYMENT_REJECTED" -> {
                binding.mLoadingView.hide();
                DialogUtils.showMessageDialog(1, this, getString(R.string.global_error_message), tag);
            }
            case "PROCESSING" -> {
                DelayUtils.runDelayed(this, new ProductListRunnable(this, 1), 2500L, false);
            }
        }
    }

    /**
     * Shows whatever is in products, with the message shown as highlighted HTML as the heading.
     * The adapter is cleared and reattached before the items are set, which also restores it after
     * the product-type picker from a 428 reply. A null products list leaves only the footer row,
     * or an empty list for corporate masters.
     */
    public final void showProducts(String message) {
        productsLoaded = true;
        binding.mLoadingView.hide();
        updateUi();
        // The custom-value row is a footer, so it stays below the products and the item count is
        // at least 1 for non-corporate users.
        adapter.clear();

        if (!corporateMaster) {
            // The footer title depends on the flow: the custom-value title for BALANCE, and the
            // redeem title for every other type.
            String title = (paymentType != null && paymentType.equals("BALANCE")) ? getString(R.string.order_credits_balance_custom_value_title) : getString(R.string.gift_card_redeem_button_title);
            adapter.addFooter(new DateHeaderItem(title, 1, R.layout.footer_list_product, 126));

        }

        binding.mRecycler.setAdapter(adapter);
        adapter.setItems(products);
        binding.setTitle(PriceFormatter.boldHighlightHtml(message));
        String feeText = corporateMaster ? "Escolha um valor para recarregar:" : "Escolha a quantidade que deseja comprar:";
        binding.setFeeText(feeText);
        binding.mContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while a warning is shown, so the warning subtitle is not wiped. Setting
     * footerVisible to true keeps updateUi from vibrating on the next pass.
     */
    public final void hideFooter() {
        if (warningMessage != null) {
            return;
        }

        setFooterVisible(false);
        binding.mFooter.setOnClickListener(null);
        binding.setSubtitle(null);
        footerVisible = true;
    }

    /** Reloads the selected vehicle from the session, which the header shows. */
    public final void refreshVehicle() {
        // The header only reflects a vehicle change made elsewhere after this reload.
        vehicle = SessionStore.getSelectedVehicle(this);
    }

    /**
     * BALANCE sends the fuel list request with the wallet. Every other type goes through loadData
     * in PRODUCTS mode, which adds the corporate and type-filter choice.
     */
    public final void startProductLoad() {
        String wallet = null;
        App mApp = (App) getApplication();
        if (mApp.googlePayService.getGooglePayIsReadyEvent().hasPaymentMethod) {
            wallet = "GOOGLEPAY";
        }

        if ((paymentType != null) && paymentType.equals("BALANCE")) {
            balanceRequest = new OrderProductsHolder(wallet);
            EventBus.getDefault().post(balanceRequest);

        } else {
            loadMode = "PRODUCTS";
            loadData(false);
        }
    }

    /**
     * Looks for the order in the field, then in the bound order, then in the session user's
     * pending order, and stops if all are null. A PIX payment type, compared case-insensitively,
     * opens the PIX screen under request code 332. Any other type, including null, opens the
     * bank-slip screen under code 0.
     */
    public final void openPendingOrder() {
        pendingOrder = (pendingOrder != null) ? pendingOrder : binding.mOrder;
        pendingOrder = (pendingOrder != null) ? pendingOrder : (SessionStore.getUser() != null) ? SessionStore.getUser().getPendingOrder() : null;
        if (pendingOrder == null) {
            return;
        }

        if ("PIX".equalsIgnoreCase(pendingOrder.getPaymentType())) {
            Intent intent = new Intent(this, PixPaymentActivity.class);
            intent.putExtra("pendingOrder", pendingOrder);
            startActivityForResult(intent, 332);

        } else {
            Intent intent = new Intent(this, PendingBankSlipActivity.class);
            intent.putExtra("pendingOrder", pendingOrder);
            startActivityForResult(intent, 0);
        }

        applyOpenTransition();
    }

    /**
     * Buys selectedProduct with the product's preferred payment method, skipping method selection;
     * it uses request code 235, the same as the custom-value purchase.
     */
    public final void buyPreferredProduct() {
        ProductBuyRequest request = new ProductBuyRequest();
        request.setProduct(selectedProduct);
        request.setPaymentType(paymentType);
        request.setPaymentMethod(selectedProduct.getPreferredPaymentMethod());
        startProductBuy(request, 235);
    }

    /**
     * The resultCode argument is used as the request code of the started activity; the callers
     * here pass 303. paymentTypeItem is null when a preselected product is forwarded.
     */
    public final void openPaymentMethodSelection(Product product, PaymentTypeItem paymentTypeItem, int resultCode) {
        Intent intent = new Intent(this, SelectPaymentMethodActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("paymentTypeItem", paymentTypeItem);
        intent.putExtra("paymentType", paymentType);
        startActivityForResult(intent, resultCode);
    }

    /**
     * Only the submit text and the footer click listener change; the footer view's own visibility
     * is left as it is.
     */
    public final void setFooterVisible(boolean visible) {
        binding.mSubmitText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            binding.mFooter.setOnClickListener(new ProductListClickListener(this, 1));

        } else {
            binding.mFooter.setOnClickListener(null);
        }
    }

    /**
     * Once products are loaded, the subtitle shows the warning first, or else the outside-city
     * text; with neither, the subtitle is kept. The footer is shown only when location permission
     * is missing. Example after onStart: with a user present, hideFooter set footerVisible to
     * true, so there is no vibration. Without a user, footerVisible is false, so it vibrates once
     * and vibrated blocks repeats. footerVisible then takes the footer's real visibility.
     */
    public final void updateUi() {
        if (productsLoaded) {
            if (warningMessage != null) {
                binding.setSubtitle(Html.fromHtml(warningMessage));
            } else if (outsideCity && !"BALANCE".equals(paymentType)) {
                // The configured city name is formatted into the warning text using the device
                // locale.
                String message = String.format(Locale.getDefault(), getString(R.string.public_parking_credits_location_warning_text), AppConfig2.cityName());
                binding.setSubtitle(Html.fromHtml(message));
            }
        }
        binding.mFooter.requestLayout();

        DelayUtils.runDelayed(this, new ProductListRunnable(this, 3), 150L, false);

        boolean hidden = !LocationUtils.hasLocationPermission(this);

        setFooterVisible(hidden);
        if (!footerVisible && !vibrated) {
            LocationUtils.vibrate(this, LocationUtils.vibrationPatternDouble);
            vibrated = true;
        }

        footerVisible = binding.mFooter.getVisibility() == View.VISIBLE;
    }


    // Request failure
    @Subscribe(sticky = true)
    public void onEvent(OrderErrorEvent event) {
        if (event.request != paymentRequest) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);  // consume the sticky event
        onPaymentEventFailed(event);
    }

    // Order completed
    @Subscribe(sticky = true)
    public void onEvent(OrderEvent event) {
        if (event.request != walletOrderRequest) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);  // consume the sticky event
        Order order = event.order;

        handleOrderStatus(order);

        //analytics data
        if (order != null) {
            String registrationPlate = (vehicle != null) ? vehicle.getRegistrationPlate() : null;
            String vehicleModel = (vehicle != null) ? vehicle.getModel() : null;
            String wallet = ((order.getPaymentMethod() != null)) ? order.getPaymentMethod().getWallet() : null;
            AnalyticsTracker.getInstance(this).logOrderPurchase(order.getTotal(), order.getId(), "BALANCE", order.getPaymentType(), registrationPlate, redeemCode, null, null, vehicleModel, null, wallet);
        }
    }

    // Request failure
    @Subscribe(sticky = true)
    public void onEvent(WalletOrderFailure event) {
        if (event.request != walletOrderRequest) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);  // consume the sticky event
        onPaymentEventFailed(event);
    }

    @Subscribe
    public void onEvent(OrderHolderEvent event) {
        if (event.request != fetchOrderRequest) {
            return;
        }

        handleOrderStatus(event.order);
    }

    @Subscribe
    public void onEvent(OrderFetchFailure event) {
        if (event.request != fetchOrderRequest) {
            return;
        }

        binding.mLoadingView.hide();
        handleError(event);
    }

    @Subscribe
    public void onEvent(ProductPaymentTypeEvent event) {
        if (event.request != vehicleSelection) {
            return;
        }

        ProductAndPaymentTypeResult result = event.productPaymentType;
        openPaymentMethodSelection(result.getProduct(), result.getPaymentType(), 303);
        overridePendingTransition(0, 0);
        routeForwarded = true;
    }

    @Subscribe
    public void onEvent(OrderFailure event) {
        if (event.request != vehicleSelection) {
            return;
        }

        toolbar.setVisibility(View.VISIBLE);
        handleError(event);
    }

    @Subscribe
    public void onEvent(ProductListLoaded event) {
        if (event.request != productsRequest) {
            return;
        }

        //get products
        productList = event.productList;

        if ((preselectedProductId > 0L) && !routeForwarded) {
            //pega o produto preselecionado
            Product productSelected = null;

            for (Product product : productList.getProducts()) {
                if (product.getId() == preselectedProductId) {
                    productSelected = product;
                    break;
                }
            }

            if (productSelected != null) {
                //encaminha pra escolha de meios de pagamento
                openPaymentMethodSelection(productSelected, null, 303);
                overridePendingTransition(0, 0);
                routeForwarded = true;
                return;
            }
        }

        //load warning message
        if (productList.getWarningMessage() != null) {
            warningMessage = productList.getWarningMessage();
        }

        //banner message
        if ((productList != null) && (productList.getBannerMessage() != null)) {
            DelayUtils.runDelayed(this, new ProductListRunnable(this, 0), 300L, false);
        }

        //show products
        products = (productList != null) ? productList.getProducts() : null;
        String title = (productList != null) ? productList.getMessage() : null;
        showProducts(title);
    }

    @Subscribe
    public void onEvent(ReminderFailure event) {
        Object target = event.request;
        Response result = event.response;

        if (target != productsRequest) {
            return;
        }

        binding.mLoadingView.hide();
        toolbar.setVisibility(View.VISIBLE);

        // responseBodyConverter comes from a new Retrofit instance and reads the error body as
        // ProductType[].
        if ((result != null) && (result.raw().code() == 428)) {
            Converter converter = ApiClient.createRetrofit().responseBodyConverter(ProductType[].class, null, null);
            try {
                ResponseBody body = result.errorBody();
                // The cast to Converter assumes the converter factory returns that
                // type for this class; any other type would throw ClassCastException, which the
                // IOException catch does not cover.
                ProductType[] types = (body != null) ? (ProductType[]) ((Converter) converter).convert(body) : null;
                if (types == null) {
                    DialogUtils.showError(this, event, 1, tag);
                    return;
                }

                //show product types
                BindingRecyclerAdapter typeAdapter = new BindingRecyclerAdapter(this, R.layout.item_product_type, 176, null);
                typeAdapter.itemClickListener = new ProductListListener(this, 1);
                binding.mRecycler.setAdapter(typeAdapter);
                typeAdapter.setItems(new ArrayList<>(Arrays.asList(types)));
                binding.mContainer.setVisibility(View.VISIBLE);
                return;

            } catch (IOException e) {
                e.printStackTrace();
            }

            DialogUtils.showError(this, event, 1, tag);
            return;
        }

        handleError(event);
    }

    //corporate list draw
    @Subscribe
    public void onEvent(CorporateEvent event) {
        if (event.request != productListRequest) {
            return;
        }

        //get products
        products = event.corporate.getProducts();
        showProducts(null);
    }

    @Subscribe
    public void onEvent(CorporateProductsFailure event) {
        if (event.request != productListRequest) {
            return;
        }

        handleError(event);
    }

    @Subscribe
    public void onEvent(FuelProductsEvent event) {
        // The BALANCE (fuel) list comes from balanceRequest. A missing payload leaves pendingOrder
        // and products null, and showProducts then shows only the custom-value row.
        if (event.request != balanceRequest) {
            return;
        }

        binding.mLoadingView.hide();

        FuelProducts fuelProducts = event.fuelProducts;
        pendingOrder = (fuelProducts != null) ? fuelProducts.getPendingOrder() : null;
        // Binding the order here updates the pending-order area, which otherwise only changes in
        // onStart.
        binding.setOrder(pendingOrder);
        products = (fuelProducts != null) ? fuelProducts.getProducts() : null;
        showProducts(null);

    }

    @Subscribe
    public void onEvent(FuelProductsFailure event) {
        if (event.request != balanceRequest) {
            return;
        }

        binding.mLoadingView.hide();

        ValidationUtils.showResultError(this, event, 1, tag).setOnDismissListener(new ProductListListener(this, 6));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationUpdateEvent event) {
        Location local = event.location;
        if (local == null) {
            return;
        }

        this.outsideCity = AppUtils.isOutsideCity(this, local);
        if (outsideCity) {
            updateUi();

        } else {
            hideFooter();
            binding.mFooter.setOnClickListener(null);
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
