/*
 * Shows a pending bank-slip order and, when its payment URL is still missing, re-requests the
 * order over the greenrobot EventBus. onCreate takes the order from the intent or the session
 * user. It then either binds the order at once, or stores a request id and lets
 * onConnectivityChanged post a fetch request chosen by paymentType. The matching reply handler
 * either binds the order or, while the URL is still null, schedules a PendingBankSlipTask 2500 ms
 * later. Resend requests start in onActivityResult, and cancel replies close the screen through
 * finishCanceled with result code 5. Each request object is kept in a field, and a reply handler
 * acts only when the reply carries that same instance, so these fields are the state linking every
 * post to its reply.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.OrderBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;

import br.com.jalravo.bhz.R;

import app.ui.ClickHandler;

import java.util.HashMap;

import app.ui2.PendingBankSlipTask;
import app.ui2.PendingBankSlipClickListener;
import app.ui2.BaseActivity;

import app.analytics2.DialogFactory;

import app.events.PendingOrderFailure;
import app.events.RegularizationOrderDeletedEvent;
import app.events.CountEvent;
import app.events.OrderContext;
import app.events.RegularizationOrderLoadedEvent;
import app.events.LockFailure;
import app.events.SyncFailure;
import app.events.CloseEvent;
import app.events.DuplicateFailure;
import app.events.IdHolder;
import app.events.LongHolder;
import app.events.CodeAndId;
import app.events.ResumeEvent;
import app.events.PaidOrderEvent;
import app.events.ParkingFailure;
import app.events.PendingOrderEvent;
import app.events.ReferenceHolder;
import app.events.ActivationFailure;
import app.events.StartAckEvent;
import app.events.StringLongPair;
import app.events.VehicleDebitOrderCanceledEvent;
import app.events.TagOrderStepFailure;
import app.events.TaxDebitOrderEvent;
import app.events.KeyValueHolder;
import app.events.IntEvent;
import app.events.OrderCancelledEvent;
import app.events.ChargebackInvoiceResendFailure;
import app.events.ChargebackOrderCancelFailure;
import app.events.LongValueHolder;
import app.events.EmptyEvent;
import app.events.OrderBankSlipResentEvent;
import app.events.ChargebackOrderCancelHolder;
import app.events.BalanceOrderCancelFailure;
import app.events.IdRequest;
import app.events.OrderCancelFailure;
import app.events.OrderInvoiceResendFailure;
import app.events.OrderCancelHolder;
import app.events.KeyTimeHolder;
import app.events.ChargebackOrderFailure;
import app.events.RegularizationOrderDeleteFailure;
import app.events.OrderFetchFailure;
import app.events.ChargebackOrderHolder;
import app.events.RegularizationOrderCancelHolder;
import app.events.OrderFetchHolder;
import app.events.RegularizationOrderLoadFailure;
import app.events.RegularizationOrderIdHolder;
import app.events.CorporateOrderCancelFailure;
import app.events.SettingsLoad;
import app.events.PaymentContext;
import app.events.TagOrderStepEvent;
import app.events.OrderHolderEvent;

import bookingcommon.AnalyticsBundles;

import app.util.messages.AlertDialogHelper;

public class PendingBankSlipActivity extends BaseActivity {

    public static final int NO_REQUEST = 0;

    /**
     * Inflated from activity_pending_bank_slip in onCreate; every handler that updates the UI goes
     * through it, including loadingView, which each handler hides once its request ends.
     */
    public OrderBinding binding;

    /**
     * Each request field below holds the last object posted for one operation. Its handlers
     * compare the reply's request with it using ==, so a reply to an older or unrelated request is
     * ignored, and posting a new request replaces the field.
     */
    public LongHolder chargeHolder;
    public OrderCancelHolder longValueHolder2;
    public OrderContext orderContext;
    public PaymentContext paymentContext;
    public KeyValueHolder keyValueHolder;
    public StringLongPair stringLongPair;
    public OrderFetchHolder longValueHolder6;
    public IdHolder idHolder;
    public IdRequest idRequest;
    public ReferenceHolder referenceHolder;
    public CodeAndId codeAndId;
    public KeyTimeHolder keyTimeHolder;
    public ChargebackOrderHolder longValueHolder5;
    public ChargebackOrderCancelHolder longHolderB2;
    public LongValueHolder longValueHolder;
    public RegularizationOrderIdHolder idHolder4;
    public RegularizationOrderCancelHolder timestampHolder3;

    /**
     * Starts as the intent extra or the session user's pending order, and is replaced by the order
     * carried in each fetch or resend reply.
     */
    public Order pendingOrder;
    /**
     * Read from the intent; when true, bindOrder shows the success overlay on each call.
     */
    public boolean bankSlipSent;
    /**
     * Read from the intent; chooses the fetch path in onConnectivityChanged, and a null value
     * makes onCreate bind immediately.
     */
    public String paymentType;
    /**
     * Variant 0 listener, kept because bindOrder attaches it to the help and header holders.
     */
    public PendingBankSlipClickListener clickListener;
    /**
     * Raw map, rebuilt in onStart and sent with the screen view in onResume.
     */
    public HashMap trackingParams;
    /**
     * Id sent with fetch requests; the external reference is preferred over the order id when both
     * exist.
     */
    public Long requestId;
    /**
     * Null until onCreate decides a fetch is needed; while null, onConnectivityChanged does
     * nothing.
     */
    public String pendingAction;

    /**
     * Posts the fetch request for the current paymentType when pendingAction is FETCH_ORDER. Each
     * post stores a fresh request object in the field for that type, so only the reply to this
     * latest post passes its handler's identity check.
     */
    @Override
    public final void onConnectivityChanged(boolean connected) {

        if (pendingAction == null) {
            return;
        }

        // Only a call with connected true shows the spinner; onCreate calls this with false to
        // send the first fetch.
        if (connected) {
            binding.loadingView.show();
        }

        if (pendingAction.equals("FETCH_ORDER")) {
            if (paymentType.equals("CORPORATE")) {
                orderContext = new OrderContext(requestId);
                EventBus.getDefault().post(orderContext);
            } else if (paymentType.equals("BALANCE")) {
                longValueHolder6 = new OrderFetchHolder(requestId);
                EventBus.getDefault().post(longValueHolder6);
            } else if (paymentType.equals("IPVA") || paymentType.equals("FINES") ||
                    paymentType.equals("LICENSING") || paymentType.equals("CRLV")) {
                // FINES is sent as the path tickets and the other tax kinds as their lowercased
                // name, e.g. IPVA becomes ipva and FINES becomes tickets.
                String path = paymentType.equalsIgnoreCase("FINES") ? "tickets" : paymentType;
                referenceHolder = new ReferenceHolder(path.toLowerCase(), requestId);
                EventBus.getDefault().post(referenceHolder);
            } else if (paymentType.equals("CHARGEBACK")) {
                longValueHolder5 = new ChargebackOrderHolder(requestId);
                EventBus.getDefault().post(longValueHolder5);
            } else if (paymentType.equals("REGULARIZATION")) {
                idHolder4 = new RegularizationOrderIdHolder(requestId);
                EventBus.getDefault().post(idHolder4);
            }
        }
    }

    /**
     * Ends the screen after a successful cancel, marking the launching intent with canceled true
     * and a notification bundle of type pendingBankSlipCanceled.
     */
    public final void finishCanceled() {
        Bundle bundle = AnalyticsBundles.bundleOf("NOTIFICATION_TYPE", "pendingBankSlipCanceled");
        getIntent().putExtra("NOTIFICATION_MESSAGE_BUNDLE", bundle);
        getIntent().putExtra("canceled", true);
        // Result code 5 is the code onActivityResult here forwards upward, so a parent instance of
        // this screen passes it on in turn.
        setResult(5, getIntent());
        finish();
        transitionFromLeft();
    }

    /**
     * Hides the spinner, binds the order plus a ProductOrder summary, and shows or hides the
     * document and payment-URL sections according to which of those values are non-empty.
     */
    public final void bindOrder(Order order) {
        binding.loadingView.hide();
        binding.setOrder(order);

        // Built from the order's cads, total and payment type, with two arguments null and the
        // last one true.
        ProductOrder productOrder = new ProductOrder(null,
                order.getCads(), order.getTotal(), null, order.getPaymentType(), true);
        binding.setProductOrder(productOrder);

        // A document number shows the container and hides listHolder and emptyHolder; listHolder
        // stays hidden in that case, because the payment-URL branch below only sets its listener.
        if (!TextUtils.isEmpty(order.getDocumentNumber())) {
            binding.constraintContainer.setVisibility(View.VISIBLE);
            binding.helpHolder.setOnClickListener(clickListener);
            binding.headerHolder.setOnClickListener(clickListener);
            binding.listHolder.setVisibility(View.GONE);
            binding.emptyHolder.setVisibility(View.GONE);
        } else {
            binding.constraintContainer.setVisibility(View.GONE);
        }

        // With a payment URL, contentHolder and listHolder get listener variant 3; without one,
        // both are hidden.
        if (!TextUtils.isEmpty(order.getPaymentUrl())) {
            PendingBankSlipClickListener listener = new PendingBankSlipClickListener(this, 3);
            binding.contentHolder.setOnClickListener(listener);
            binding.listHolder.setOnClickListener(listener);
        } else {
            binding.listHolder.setVisibility(View.GONE);
            binding.contentHolder.setVisibility(View.GONE);
        }

        if (bankSlipSent) {
            int dialogKind = AlertDialogHelper.DEFAULT_TYPE;
            DialogFactory.createOverlayView(this, null).showMessage(1000L,
                    getString(R.string.bank_slip_success_title),
                    getString(R.string.bank_slip_success_message));
        }
    }

    /**
     * Handles two outcomes. Request 324 with RESULT_OK carries an order whose bank slip is to be
     * sent again. Result code 5 from any request is passed on up. Everything else goes to the
     * superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 324 && resultCode == RESULT_OK) {
            pendingOrder = data.getParcelableExtra("pendingOrder");
            if (pendingOrder != null) {
                // External reference wins over id: external 9001 and id 12 sends 9001, while a
                // null external reference sends 12.
                long reference = pendingOrder.getExternalReference() != null ?
                        pendingOrder.getExternalReference() : pendingOrder.getId();
                String category = pendingOrder.getCategory();

                User user = SessionStore.getUser();
                // With no session user or an empty e-mail, nothing is posted and no spinner
                // appears.
                if (user != null && !TextUtils.isEmpty(user.getEmail())) {
                    binding.loadingView.show();

                    // Any category containing TAG, e.g. VEHICLE_TAG, takes this branch, answered
                    // by TagOrderStepEvent or TagOrderStepFailure.
                    if (category != null && category.contains("TAG")) {
                        keyValueHolder = new KeyValueHolder(category, reference);
                        EventBus.getDefault().post(keyValueHolder);
                    } else if (category != null && category.equals("BALANCE")) {
                        idHolder = new IdHolder(reference);
                        EventBus.getDefault().post(idHolder);
                    } else if (category != null && (category.equals("IPVA") || category.equals("FINES") ||
                            category.equals("LICENSING") || category.equals("CRLV"))) {
                        // Same path mapping as in onConnectivityChanged; answered by EmptyEvent or
                        // OrderInvoiceResendFailure.
                        String query = category.equalsIgnoreCase("FINES") ? "tickets" : category;
                        keyTimeHolder = new KeyTimeHolder(query.toLowerCase(), reference);
                        EventBus.getDefault().post(keyTimeHolder);
                    } else if (category != null && category.equals("CHARGEBACK")) {
                        // Answered by IntEvent or ChargebackInvoiceResendFailure.
                        longValueHolder = new LongValueHolder(reference);
                        EventBus.getDefault().post(longValueHolder);
                    } else {
                        // Any other category, including a null one, uses chargeHolder, answered by
                        // OrderBankSlipResentEvent or SyncFailure.
                        chargeHolder = new LongHolder(reference);
                        EventBus.getDefault().post(chargeHolder);
                    }
                }
            }
        } else if (resultCode == 5) {
            // Code 5 is forwarded with the same data, and this screen closes without the slide
            // transition.
            setResult(5, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // No result is set here, so the caller receives the platform default RESULT_CANCELED
        // unless a result was set earlier.
        finish();
        transitionFromLeft();
    }

    /**
     * Sets up the toolbar, margins and listeners, resolves the order, then either binds it or
     * starts a fetch. The fetch is started only when a payment URL is missing and paymentType has
     * a fetch path.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (OrderBinding)
                DataBindingUtil.setContentView(this, R.layout.activity_pending_bank_slip);
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_bank_slip_confirmation, this);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.pending_bank_slip_title);

        // The margin is the navigation-bar height plus dpToPx(20); e.g. if those return 126 and
        // 60, the button sits 186 px above the bottom.
        int bottomMargin = AppUtils.getNavigationBarHeight(this) + (int) AppUtils.dpToPx(20.0F);
        ViewGroup.MarginLayoutParams layoutParam =
                (ViewGroup.MarginLayoutParams) binding.actionButton.getLayoutParams();
        layoutParam.bottomMargin = bottomMargin;
        binding.actionButton.setLayoutParams(layoutParam);

        bankSlipSent = getIntent().getBooleanExtra("bankSlipSent", false);
        paymentType = getIntent().getStringExtra("paymentType");
        pendingOrder = getIntent().getParcelableExtra("pendingOrder");

        clickListener = new PendingBankSlipClickListener(this, 0);

        // Variants 1 and 2 differ only in the int passed to PendingBankSlipClickListener; variant
        // 2 is shared by emptyHolder and footerHolder.
        PendingBankSlipClickListener downloadListener = new PendingBankSlipClickListener(this, 1);
        PendingBankSlipClickListener cancelListener = new PendingBankSlipClickListener(this, 2);

        binding.emptyHolder.setOnClickListener(cancelListener);
        binding.footerHolder.setOnClickListener(cancelListener);

        binding.actionButton.setOnClickListener(downloadListener);
        binding.appBar.getHelpButton().setOnClickListener(new ClickHandler(this, 24));

        User user = SessionStore.getUser();
        // Without an order in the intent, the session user's pending order is used; if that is
        // also missing, the screen finishes before any order is bound.
        if (pendingOrder == null) {
            if (user != null && user.getPendingOrder() != null) {
                pendingOrder = user.getPendingOrder();
            } else {
                finish();
                return;
            }
        }

        // Binds at once when the order already has a payment URL, or when paymentType is null or
        // is not one of CORPORATE, BALANCE, IPVA, CHARGEBACK and REGULARIZATION. Only the
        // remaining cases fetch.
        if (pendingOrder == null || pendingOrder.getPaymentUrl() != null ||
                paymentType == null || !(paymentType.equals("CORPORATE") || paymentType.equals("BALANCE")
                || paymentType.equals("IPVA") || paymentType.equals("CHARGEBACK") || paymentType.equals("REGULARIZATION"))) {
            bindOrder(pendingOrder);
            return;
        }

        // E.g. BALANCE with no payment URL, a null external reference and id 77 gives requestId
        // 77, and the fetch posts OrderFetchHolder(77).
        requestId = pendingOrder.getExternalReference() != null ?
                pendingOrder.getExternalReference() : pendingOrder.getId();
        pendingAction = "FETCH_ORDER";
        // Passing false sends the first fetch while skipping the loadingView.show() call inside
        // onConnectivityChanged.
        onConnectivityChanged(false);
    }

    /**
     * Sticky reply to the resend posted through chargeHolder; removing the sticky copy stops it
     * from being delivered again when a subscriber registers later.
     */
    @Subscribe(sticky = true)
    public void onEvent(OrderBankSlipResentEvent target) {
        if (target.request == chargeHolder) {
            EventBus.getDefault().removeStickyEvent(target);
            binding.loadingView.hide();
            int dialogKind = AlertDialogHelper.DEFAULT_TYPE;
            DialogFactory.createOverlayView(this, null).showSimpleMessage(getString(R.string.bank_slip_success_title),
                    getString(R.string.bank_slip_success_message));
        }
    }

    @Override
    public final void onResume() {
        // Runs after onStart, so the screen is tracked with the parameters just rebuilt there.
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, this.tag, this.trackingParams);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Rebuilt on every start. value and transactionID are added only when an order is known,
        // which after onCreate includes one taken from the session user.
        this.trackingParams = new HashMap<String, String>();
        this.trackingParams.put("paymentType", "Boleto");
        if (this.pendingOrder != null) {
            this.trackingParams.put("value", this.pendingOrder.getTotal().toString());
            this.trackingParams.put("transactionID", this.pendingOrder.getDocumentNumber());
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(SyncFailure target) {
        if (target.request == this.chargeHolder) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(TagOrderStepEvent target) {
        // This event exposes its request as target rather than request; it is still an identity
        // check against keyValueHolder.
        if (target.target == this.keyValueHolder) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            int dialogKind = AlertDialogHelper.DEFAULT_TYPE;
            DialogFactory.createOverlayView(this, null).showSimpleMessage(this.getString(R.string.bank_slip_success_title), this.getString(R.string.bank_slip_success_message));
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(TagOrderStepFailure target) {
        if (target.request == this.keyValueHolder) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(CountEvent target) {
        // Success for the BALANCE resend posted through idHolder.
        if (target.request == this.idHolder) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            int dialogKind = AlertDialogHelper.DEFAULT_TYPE;
            DialogFactory.createOverlayView(this, null).showSimpleMessage(this.getString(R.string.bank_slip_success_title), this.getString(R.string.bank_slip_success_message));
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(LockFailure target) {
        // Failure for the idHolder resend.
        if (target.request == this.idHolder) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    /**
     * Not sticky, so nothing is removed; only subscribers registered at post time see it, and the
     * message uses AlertDialogHelper instead of the overlay.
     */
    @Subscribe
    public void onEvent(EmptyEvent target) {
        if (target.request == this.keyTimeHolder) {
            this.binding.loadingView.hide();
            AlertDialogHelper.from(this).showSimpleMessage(this.getString(R.string.bank_slip_success_title), this.getString(R.string.bank_slip_success_message));
        }
    }

    @Subscribe
    public void onEvent(OrderInvoiceResendFailure target) {
        // Non-sticky failure for the tax-category resend in keyTimeHolder.
        if (target.request == this.keyTimeHolder) {
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe
    public void onEvent(IntEvent target) {
        if (target.request == this.longValueHolder) {
            this.binding.loadingView.hide();
            AlertDialogHelper.from(this).showSimpleMessage(this.getString(R.string.bank_slip_success_title), this.getString(R.string.bank_slip_success_message));
        }
    }

    @Subscribe
    public void onEvent(ChargebackInvoiceResendFailure target) {
        if (target.request == this.longValueHolder) {
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    /**
     * Each cancel request field has a sticky success handler that calls finishCanceled and a
     * sticky failure handler that hides the spinner and shows the error; this pair matches
     * longValueHolder2.
     */
    @Subscribe(sticky = true)
    public void onEvent(OrderCancelledEvent target) {
        if (target.request == this.longValueHolder2) {
            EventBus.getDefault().removeStickyEvent(target);
            this.finishCanceled();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(OrderCancelFailure target) {
        if (target.request == this.longValueHolder2) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe
    public void onEvent(PendingOrderEvent target) {
        if (target.request == this.orderContext) {
            Order order = target.order;
            this.pendingOrder = order;
            // No bank slip URL yet: fetch the order again after a short delay
            if (order != null && order.getPaymentUrl() == null && this.paymentType != null) {
                this.requestId = this.pendingOrder.getExternalReference() != null ? this.pendingOrder.getExternalReference() : this.pendingOrder.getId();
                // The spinner stays visible through the 2500 ms wait; it is hidden only by
                // bindOrder or a failure handler.
                DelayUtils.runDelayed(this, new PendingBankSlipTask(this, 1), 2500L, false);
                return;
            }
            this.bindOrder(this.pendingOrder);
        }
    }

    @Subscribe
    public void onEvent(PendingOrderFailure target) {
        if (target.request == this.orderContext) {
            this.binding.loadingView.hide();
            this.handleRequestError(target);
        }
    }

    @Subscribe
    public void onEvent(OrderHolderEvent target) {
        if (target.request == this.longValueHolder6) {
            Order order = target.order;
            this.pendingOrder = order;
            if (order != null && order.getPaymentUrl() == null && this.paymentType != null) {
                this.requestId = this.pendingOrder.getExternalReference() != null ? this.pendingOrder.getExternalReference() : this.pendingOrder.getId();
                DelayUtils.runDelayed(this, new PendingBankSlipTask(this, 0), 2500L, false);
                return;
            }
            this.bindOrder(this.pendingOrder);
        }
    }

    @Subscribe
    public void onEvent(OrderFetchFailure target) {
        if (target.request == this.longValueHolder6) {
            this.binding.loadingView.hide();
            this.handleRequestError(target);
        }
    }

    @Subscribe
    public void onEvent(TaxDebitOrderEvent target) {
        if (target.request == this.referenceHolder) {
            TaxDebitOrder taxDebitOrder = target.order;

            Order o = new Order();
            o.setId(taxDebitOrder.getId());
            o.setQrCode(taxDebitOrder.getQrCode());
            o.setStatus(taxDebitOrder.getStatus());
            o.setCategory(taxDebitOrder.getCategory());
            o.setPaymentType(taxDebitOrder.getPaymentType());
            o.setPaymentMethod(taxDebitOrder.getPaymentMethod());
            o.setPaymentUrl(taxDebitOrder.getPaymentUrl());
            o.setTotal(taxDebitOrder.getTotal());
            o.setDocumentNumber(taxDebitOrder.getDocumentNumber());
            o.setPaymentUrl(taxDebitOrder.getPaymentUrl());
            o.setDueDate(taxDebitOrder.getDueDate());

            this.pendingOrder = o;

            // The copied order has no external reference set, so requestId is taken from its id
            // alone before task variant 2 is scheduled.
            if (pendingOrder.getPaymentUrl() == null && paymentType != null) {
                requestId = pendingOrder.getId();
                DelayUtils.runDelayed(this, new PendingBankSlipTask(this, 2), 2500L, false);
            } else {
                bindOrder(pendingOrder);
            }
        }
    }

    @Subscribe
    public void onEvent(ParkingFailure target) {
        if (target.request == this.referenceHolder) {
            this.binding.loadingView.hide();
            this.handleRequestError(target);
        }
    }

    @Subscribe
    public void onEvent(PaidOrderEvent target) {
        if (target.request == this.longValueHolder5) {
            Order order = target.order;
            this.pendingOrder = order;
            if (order != null && order.getPaymentUrl() == null && this.paymentType != null) {
                this.requestId = this.pendingOrder.getExternalReference() != null ? this.pendingOrder.getExternalReference() : this.pendingOrder.getId();
                DelayUtils.runDelayed(this, new PendingBankSlipTask(this, 3), 2500L, false);
                return;
            }
            this.bindOrder(this.pendingOrder);
        }
    }

    @Subscribe
    public void onEvent(ChargebackOrderFailure target) {
        if (target.request == this.longValueHolder5) {
            this.binding.loadingView.hide();
            this.handleRequestError(target);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(StartAckEvent target) {
        if (target.request == this.stringLongPair) {
            EventBus.getDefault().removeStickyEvent(target);
            this.finishCanceled();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(ActivationFailure target) {
        if (target.request == this.stringLongPair) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(ResumeEvent target) {
        if (target.request == this.paymentContext) {
            EventBus.getDefault().removeStickyEvent(target);
            this.finishCanceled();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(CorporateOrderCancelFailure target) {
        if (target.request == this.paymentContext) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(SettingsLoad target) {
        if (target.request == this.idRequest) {
            EventBus.getDefault().removeStickyEvent(target);
            this.finishCanceled();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(BalanceOrderCancelFailure target) {
        if (target.request == this.idRequest) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(VehicleDebitOrderCanceledEvent target) {
        if (target.request == this.codeAndId) {
            EventBus.getDefault().removeStickyEvent(target);
            this.finishCanceled();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(DuplicateFailure target) {
        if (target.request == this.codeAndId) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(CloseEvent target) {
        if (target.request == this.longHolderB2) {
            EventBus.getDefault().removeStickyEvent(target);
            this.finishCanceled();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(ChargebackOrderCancelFailure target) {
        if (target.request == this.longHolderB2) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(RegularizationOrderDeletedEvent target) {
        if (target.request == this.timestampHolder3) {
            EventBus.getDefault().removeStickyEvent(target);
            this.finishCanceled();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(RegularizationOrderDeleteFailure target) {
        if (target.request == this.timestampHolder3) {
            EventBus.getDefault().removeStickyEvent(target);
            this.binding.loadingView.hide();
            ValidationUtils.showResultError(this, target, 1, this.tag);
        }
    }

    @Subscribe
    public void onEvent(RegularizationOrderLoadedEvent target) {
        if (target.request == this.idHolder4) {
            Order order = target.order;
            this.pendingOrder = order;
            if (order != null && order.getPaymentUrl() == null && this.paymentType != null) {
                // For REGULARIZATION, requestId is always the order id, matching how RegularizationOrderIdHolder was
                // built in onConnectivityChanged.
                this.requestId = this.pendingOrder.getId();
                DelayUtils.runDelayed(this, new PendingBankSlipTask(this, 4), 2500L, false);
                return;
            }
            this.bindOrder(this.pendingOrder);
        }
    }

    @Subscribe
    public void onEvent(RegularizationOrderLoadFailure target) {
        if (target.request == this.idHolder4) {
            this.binding.loadingView.hide();
            this.handleRequestError(target);
        }
    }
}
