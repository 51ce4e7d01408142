/*
 * Shows the detail of one history receipt, which it fetches over the EventBus instead of calling a
 * service directly. onCreate reads the receipt type and id from the launching intent, picks
 * RECEIPT or PAYMENT_RECEIPT mode (the second for chargebacks) and calls onConnectivityChanged,
 * which posts a request object and keeps it in a field. Each reply handler acts only when the
 * event's request is that same object, and then bindReceipt fills the data-bound layout and its
 * lists. Email resends and order receipts follow the same pattern from onActivityResult, and their
 * sticky reply events are removed once handled.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.HistoryReceiptDetailBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import br.com.dormerix.zonaazul.model.History;
import br.com.dormerix.zonaazul.model.HistoryFine;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.StaticMapRequest;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.jalravo.bhz.R;

import java.util.List;

import layout.SpacerHelper;

import adapters.BindingRecyclerAdapter;

import app.ui2.BaseActivity;
import app.ui2.ViewActionClickListener;
import app.ui2.ReceiptClickListener;
import app.ui2.AccountRegisterEvent;

import app.analytics2.DialogFactory;
import app.util.messages.AlertDialogHelper;

import app.events.ReceiptFailure;
import app.events.ChargebackReceiptFailure;
import app.events.ReceiptSource;
import app.events.NameIdPair;
import app.events.ReceiptEvent;
import app.events.ResetEvent;
import app.events.PaymentFailure;
import app.events.InsurerFailure;
import app.events.VehicleIdHolder;
import app.events.HistoryLookupRequest;
import app.events.HistoryReceiptEvent;
import events.OrderReceiptSent;

import app.sheet.QuoteSheetPresenter;
import app.sheet.MicroInsuranceReceiptSheet;

import decoration.SpacingItemDecoration;

public class ReceiptActivity extends BaseActivity {

    public HistoryReceiptDetailBinding binding;
    /**
     * Created once in onCreate, before any request is posted, and refilled by bindReceipt on every
     * successful reply.
     */
    public BindingRecyclerAdapter additionalAdapter;
    public BindingRecyclerAdapter discountAdapter;
    /**
     * Either "RECEIPT" or "PAYMENT_RECEIPT", set in onCreate only when a type name and a positive
     * id arrived; while it is null, onConnectivityChanged posts nothing.
     */
    public String mode;
    /**
     * Taken from the "id" extra, which defaults to 0 when missing.
     */
    public Long receiptId;
    public String typeName;
    public boolean started = true;
    public History.Type historyType;
    /**
     * The last receipt delivered by a matching reply; bindReceipt reads it.
     */
    public HistoryReceipt historyReceipt;
    /**
     * The pending resend request; ResetEvent and InsurerFailure are matched against it by
     * identity.
     */
    public HistoryLookupRequest resendRequest;
    public MicroInsuranceReceiptSheet microInsuranceSheet;
    public QuoteSheetPresenter quotePresenter;
    /**
     * The pending order-receipt request; OrderReceiptSent and PaymentFailure are matched against
     * it by identity.
     */
    public VehicleIdHolder orderHolder;
    /**
     * The pending chargeback receipt request, matched by HistoryReceiptEvent and
     * ChargebackReceiptFailure.
     */
    public NameIdPair paymentReceipt;
    /**
     * The pending receipt request, matched by ReceiptEvent and ReceiptFailure.
     */
    public ReceiptSource receiptSource;

    public final static int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        // Each call builds and posts a fresh request object, so a late reply to an earlier one no
        // longer matches; the isConnected flag itself is not read.
        if (mode != null) {
            binding.loadingView.show();

            if (mode.equals("RECEIPT")) {
                // The map image is sized in pixels to the screen width less 40 dp, and to 160 dp
                // in height.
                int deviceWidth = AppUtils.getScreenSize(this).x -
                        ((int) AppUtils.dpToPx(40));
                int deviceHeight = (int) AppUtils.dpToPx(160);

                // The density suffix gives scale 1 for "@1x" screens and 2 for all others.
                final int scale = "@1x".equals(AppUtils.getDensitySuffix()) ? 1 : 2;

                if (deviceWidth > 0 && deviceHeight > 0) {
                    final int max = 640;

                    // A width above 640 px is cut to 640 and the height scaled by the same ratio:
                    // 1000 by 480 becomes 640 by 307, since 640 / 1000 * 480 = 307.2 and the int
                    // cast truncates it.
                    if (deviceWidth > max) {
                        deviceHeight = (int) (1.0 * max / deviceWidth * deviceHeight);
                        deviceWidth = max;
                    }
                }

                // Zoom 17 is passed as is, and the ReceiptSource below takes every value back
                // through the body's getters.
                StaticMapRequest body = new StaticMapRequest(17, deviceWidth, deviceHeight, scale);

                // Stored before posting so the ReceiptEvent and ReceiptFailure handlers can match
                // the reply.
                receiptSource = new ReceiptSource(typeName, receiptId, body.getZoom(),
                        body.getWidth(), body.getHeight(), body.getScale());

                EventBus.getDefault().post(receiptSource);
            } else if (mode.equals("PAYMENT_RECEIPT")) {
                // Chargeback mode asks only by type name and id, with no map size.
                this.paymentReceipt = new NameIdPair(typeName, receiptId);
                EventBus.getDefault().post(paymentReceipt);
            }
        }
    }

    /**
     * Fills the screen from historyReceipt; the two success handlers call it after the request has
     * shown the loading view.
     */
    public final void bindReceipt() {
        binding.loadingView.hide();

        // The additional and discount lists start hidden in onCreate and are only made visible
        // here; their adapters get the lists even when they are null or empty.
        if (historyReceipt.getAdditionalInfos() != null && !historyReceipt.getAdditionalInfos().isEmpty()) {
            binding.additionalList.setVisibility(View.VISIBLE);
        }
        additionalAdapter.setItems(historyReceipt.getAdditionalInfos());

        if (historyReceipt.getDiscounts() != null && !historyReceipt.getDiscounts().isEmpty()) {
            binding.discountList.setVisibility(View.VISIBLE);
        }
        discountAdapter.setItems(historyReceipt.getDiscounts());

        List<HistoryFine> fines = null;
        List<HistoryFine> taxes = null;

        // When both fines and IPVAs are non-null, the IPVA list is the one used because it is
        // assigned last; either way it goes to finesList.
        if (historyReceipt.getFines() != null) {
            fines = historyReceipt.getFines();
        }

        if (historyReceipt.getIpvas() != null) {
            fines = historyReceipt.getIpvas();
        }

        if (historyReceipt.getTaxes() != null) {
            taxes = historyReceipt.getTaxes();
        }

        // Both lists are hidden first, so each call shows only the lists that have items this
        // time.
        binding.finesList.setVisibility(View.GONE);
        binding.taxesList.setVisibility(View.GONE);

        if (fines != null && !fines.isEmpty()) {
            int viewType = R.layout.item_history_fine;

            // IPVA receipts use their own row layout, and every other type uses the fine row.
            if (historyReceipt.getType().equals(History.Type.IPVA)) {
                viewType = R.layout.item_history_ipva;
            }

            // A new adapter is built on each bind, unlike the additional and discount lists, which
            // keep theirs.
            BindingRecyclerAdapter adapter =
                    new BindingRecyclerAdapter(this, viewType, 125, null);
            adapter.setItems(fines);

            binding.finesList.setVisibility(View.VISIBLE);
            SpacerHelper.setLinearLayoutManager(binding.finesList, 1);
            binding.finesList.setNestedScrollingEnabled(false);
            binding.finesList.setAdapter(adapter);
        }

        if (taxes != null && !taxes.isEmpty()) {
            BindingRecyclerAdapter adapter =
                    new BindingRecyclerAdapter(this, R.layout.item_history_taxes, 125, null);
            adapter.setItems(taxes);

            binding.taxesList.setVisibility(View.VISIBLE);
            binding.taxesList.setAdapter(adapter);
            SpacerHelper.setLinearLayoutManager(binding.taxesList, 1);
            binding.taxesList.setNestedScrollingEnabled(false);
        }

        // For BONUS receipts the primary and secondary buttons get new ReceiptClickListener
        // instances with indexes 0 and 1, replacing the index 3 listener and the
        // ViewActionClickListener set in onCreate.
        if (historyReceipt != null) {
            binding.setReceipt(historyReceipt);

            if (historyReceipt.getType() == History.Type.BONUS) {
                binding.primaryButton.setOnClickListener(new ReceiptClickListener(this, DEFAULT_VALUE));

                binding.secondaryButton.setOnClickListener(new ReceiptClickListener(this, 1));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int redeemResult = 5;
        final int sendReceiptRequestId = 401;
        final int cadPaymentRequestId = 402;

        // Passes result code 5 and its data on to this activity's caller and closes, whatever
        // request produced it.
        if (resultCode == redeemResult) {
            this.setResult(redeemResult, data);
            finish();
            transitionFromLeft();
            return;
        }

        // On return from the send-receipt screen, the id, type and email extras form a resend
        // request, and ResetEvent or InsurerFailure later hides the loading view.
        if (requestCode == sendReceiptRequestId && resultCode == RESULT_OK) {
            Long id = data.getLongExtra("receiptId", -1L);
            String type = data.getStringExtra("receiptType");
            String email = data.getStringExtra("email");
            resendRequest = new HistoryLookupRequest(id, type, email);
            EventBus.getDefault().post(resendRequest);
            binding.loadingView.show();
            return;
        }

        // The order id, with -1 as the default, is wrapped and posted, and OrderReceiptSent or
        // PaymentFailure answers it.
        if (requestCode == cadPaymentRequestId && resultCode == RESULT_OK) {
            orderHolder = new VehicleIdHolder(data.getLongExtra("orderId", -1L));
            EventBus.getDefault().post(orderHolder);
            binding.loadingView.show();
            return;
        }

        final int code = 235;
        // A successful request 235 only shows a confirmation dialog and leaves the screen open.
        if (requestCode == code && resultCode == RESULT_OK) {
            AlertDialogHelper dialogFactory = DialogFactory.createOverlayView(this, null);
            dialogFactory.showMessage(300, getString(R.string.global_confirmation),
                    getString(R.string.pay_confirmation));
            return;
        }

        final int result = 261;
        // A successful request 261 passes RESULT_OK and its data on to the caller and closes.
        if (requestCode == result && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            transitionFromLeft();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open micro-insurance sheet, then a visible quote sheet, one per
        // press; only when neither is showing does the activity close with the left transition.
        if (microInsuranceSheet != null && microInsuranceSheet.isOpen()) {
            microInsuranceSheet.hide();
            return;
        }

        if (quotePresenter != null && quotePresenter.isVisible()) {
            quotePresenter.hide();
            return;
        }

        super.onBackPressed();
        transitionFromLeft();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_receipt);

        setSupportActionBar(binding.toolbarView.getToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbarView.setTitle(R.string.receipts_title);

        additionalAdapter = new BindingRecyclerAdapter(
                this, R.layout.item_receipt_additional, 125, null);
        binding.additionalList.setVisibility(View.GONE);
        binding.additionalList.setAdapter(additionalAdapter);
        SpacerHelper.setLinearLayoutManager(binding.additionalList, 1);
        binding.additionalList.setNestedScrollingEnabled(false);

        discountAdapter = new BindingRecyclerAdapter(
                this, R.layout.item_receipt_discount, 125, null);
        binding.discountList.setVisibility(View.GONE);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
                0, 0, 0,
                (int) getResources().getDimension(R.dimen.user_item_spacing), true);
        binding.discountList.addItemDecoration(itemDecoration);
        binding.discountList.setAdapter(discountAdapter);
        SpacerHelper.setLinearLayoutManager(binding.discountList, 1);
        binding.discountList.setNestedScrollingEnabled(false);

        // The request is posted only when the "type" extra is present and the id is above 0.
        typeName = getIntent().getStringExtra("type");
        receiptId = getIntent().getLongExtra("id", 0);

        boolean isSecondaryAccent = getIntent().getBooleanExtra("secondaryAccent", false);
        boolean isChargeback = getIntent().getBooleanExtra("isChargeback", false);

        binding.setSecondaryAccent(isSecondaryAccent);

        // valueOf needs the exact name of a History.Type constant; when no request is made,
        // historyType stays null and the title switch is skipped.
        if (typeName != null && receiptId > 0) {
            if (isChargeback) {
                this.mode = "PAYMENT_RECEIPT";
            } else {
                this.mode = "RECEIPT";
            }

            onConnectivityChanged(true);

            historyType = History.Type.valueOf(typeName);
        }

        if (historyType != null) {
            // Types without a case here get no setTitle call.
            switch (historyType) {
                case TAG:
                    setTitle(getString(R.string.history_filter_tag_title));
                    break;
                case INSURANCE_ASSISTANCE:
                case INSURANCE:
                    setTitle(getString(R.string.history_detail_insurance_navigation_title));
                    break;
                case LICENSING:
                    setTitle(getString(R.string.history_detail_licensing_navigation_title));
                    break;
                case CAD_ACTIVATE:
                    setTitle(getString(R.string.history_detail_cad_activate_navigation_title));
                    break;
                case PREBOOKING:
                case PARKING:
                case CAD_BUY:
                    setTitle(getString(R.string.history_detail_cad_buy_navigation_title));
                    break;
                case FINES:
                    setTitle(getString(R.string.history_detail_fines_navigation_title));
                    break;
                case BONUS:
                    setTitle(getString(R.string.history_detail_bonus_navigation_title));
                    break;
                case BALANCE:
                    setTitle(getString(R.string.history_detail_balance_navigation_title));
                    break;
            }
        }

        // Each button's listener carries its own index; bindReceipt later swaps the primary and
        // secondary ones for BONUS receipts.
        binding.actionButton.setOnClickListener(new ReceiptClickListener(this, 2));
        binding.primaryButton.setOnClickListener(new ReceiptClickListener(this, 3));
        binding.footerButton.setOnClickListener(new ReceiptClickListener(this, 4));

        binding.secondaryButton.setOnClickListener(new ViewActionClickListener(1));

        binding.infoButton.setOnClickListener(new ReceiptClickListener(this, 5));

        // Both sheets are created once here and are checked by onBackPressed.
        microInsuranceSheet = new MicroInsuranceReceiptSheet(this);
        microInsuranceSheet.setListener(new AccountRegisterEvent(this));

        quotePresenter = new QuoteSheetPresenter(this);
        quotePresenter.setEventListener(new AccountRegisterEvent(this));

        int screenId = R.string.screen_history_receipt;
        // The screen name kept in tag is used for screen tracking in onResume and is passed to the
        // error handler.
        tag = AnalyticsTracker.screenName(null, screenId, this);
    }

    @Subscribe
    public void onEvent(ReceiptEvent result) {
        // Identity, not equality, ties the reply to this screen's own request object, so replies
        // to other requests on the shared bus are ignored.
        if (result.request == receiptSource) {
            historyReceipt = result.receipt;
            bindReceipt();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override
    public final void onStart() {
        super.onStart();
        started = true;
    }

    @Subscribe
    public void onEvent(ReceiptFailure result) {
        // On failure the loading view is hidden and the failure goes to handleRequestError.
        if (result.request == receiptSource) {
            binding.loadingView.hide();
            handleRequestError(result);
        }
    }

    @Subscribe
    public void onEvent(HistoryReceiptEvent result) {
        if (result.request == paymentReceipt) {
            historyReceipt = result.receipt;
            bindReceipt();
        }
    }

    @Subscribe
    public void onEvent(ChargebackReceiptFailure result) {
        if (result.request == paymentReceipt) {
            binding.loadingView.hide();
            handleRequestError(result);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(ResetEvent result) {
        // Sticky events stay on the bus until removed, so this one is removed once handled and
        // will not be delivered again when the activity registers later.
        if (result.request == resendRequest) {
            EventBus.getDefault().removeStickyEvent(result);

            binding.loadingView.hide();

            AlertDialogHelper dialogFactory = DialogFactory.createOverlayView(this, null);
            dialogFactory.showMessage(300,
                    getString(R.string.history_detail_receipt_confirmation_title),
                    getString(R.string.send_receipt_confirmation_message));
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(InsurerFailure result) {
        if (result.request == resendRequest) {
            EventBus.getDefault().removeStickyEvent(result);
            binding.loadingView.hide();
            // Hands the failure and the screen tag to ValidationUtils.handleError.
            ValidationUtils.handleError(this, result, 1, tag);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(OrderReceiptSent result) {
        // Follows the same flow as the resend reply, but for the order-receipt request.
        if (result.request == orderHolder) {
            EventBus.getDefault().removeStickyEvent(result);

            binding.loadingView.hide();

            AlertDialogHelper dialogFactory = DialogFactory.createOverlayView(this, null);
            dialogFactory.showMessage(300,
                    getString(R.string.history_detail_receipt_confirmation_title),
                    getString(R.string.send_receipt_confirmation_message));
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(PaymentFailure result) {
        if (result.request == orderHolder) {
            EventBus.getDefault().removeStickyEvent(result);
            binding.loadingView.hide();
            ValidationUtils.handleError(this, result, 1, tag);
        }
    }

}
