/*
 * Runs the activation of a toll tag for a vehicle. onCreate takes the serial number from the
 * intent and posts a validation request on the EventBus, and the subscriber methods act only on
 * answers whose request is the exact object this screen last posted. The action button either
 * sends the user to the recharge screen to pay first, or, once canSubmit is set, posts an
 * activation with the vehicle's plate. Activation answers lead to the completion screen, unless
 * the tag's order is a bank slip, in which case the pending payment is opened. The terms page and
 * the recharge screen report back through onActivityResult with request codes 371 and 374.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorActivateBody;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.jalravo.bhz.R;

import app.events.ZalreLorActivateEvent;
import app.events.ConflictFailure;
import app.events.TagActivationHolder;
import app.events.ZalreLorActivateStatusEvent;
import app.events.TagValidateFailure;
import app.events.OfflineLoad;
import app.events.TagValidationRequest;

import java.util.Date;
import java.util.List;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.messages.ItemSheet;

import app.ui2.BaseActivity;
import app.state.VehicleTagType;
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;

import app.databinding.ActivityTollTagActivateBinding;

import session.SessionStore;

public class ZalreLorActivateActivity extends BaseActivity {

    public ActivityTollTagActivateBinding binding;
    /**
     * Comes from the "serialNumber" intent extra, and is replaced by the one the recharge screen
     * returns under request 374.
     */
    public String serialNumber;
    public ItemSheet vehicleDialog;
    /**
     * The vehicle activateTag reads its plate from; it can differ from the bound one when it falls
     * back to the first session vehicle.
     */
    public Vehicle vehicle;
    public Vehicle selectedVehicle;
    /**
     * canSubmit picks what the action button does: false opens the recharge flow, true posts the
     * activation. It becomes true on OfflineLoad, on any request 374 result and on a non-402
     * conflict.
     */
    public boolean termsAccepted, canSubmit;
    /**
     * Kept so the handlers can compare event.request by identity and ignore answers to other
     * requests.
     */
    public TagValidationRequest validateRequest;
    public TagActivationHolder activateRequest;
    /**
     * Filled only from the recharge result; checkBankslipOrder reads it to choose between the
     * completion screen and the pending payment.
     */
    public TaxDebitOrder taxDebitOrder;

    @Override public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, getScreenName());
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_activate);
        binding.holder.setPadding(0, 0, 0, AppUtils.getStatusBarHeight(this));
        setScreenName(AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_vehicle_confirmation, this));
        setSupportActionBar(binding.appBar.getToolbar());
        if(getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.appBar.setTitle(R.string.toll_scan_title);
        serialNumber = getIntent().getStringExtra("serialNumber");
        // With no serial, the method returns before any listener is set and before validation is
        // posted, so the screen does nothing further.
        if(serialNumber == null) return;
        vehicle = SessionStore.getSelectedVehicle(this);
        selectedVehicle = vehicle;
        binding.setVehicle(vehicle);
        if(vehicle != null) AppUtils.saveValue(this, "VEHICLE_SELECTED_ID", vehicle.getId());
        List<Vehicle> vehicles = SessionStore.getVehicles(null);
        // Only `vehicle` takes the first session vehicle; the binding and selectedVehicle keep the
        // session selection, which may be null.
        if(vehicles != null && !vehicles.isEmpty() && vehicle == null) vehicle = vehicles.get(0);
        vehicleDialog = new ItemSheet(this);
        vehicleDialog.setup(vehicles, "Seus veículos", R.layout.item_vehicle_version, 252);
        // Items that are not a Vehicle are ignored; a picked vehicle replaces both fields and the
        // bound vehicle.
        vehicleDialog.setItemEventListener((view, item) -> {
            Vehicle vehicle1 = item instanceof Vehicle ? (Vehicle) item : null;
            if(vehicle1 != null) {
                ZalreLorActivateActivity.this.vehicle = vehicle1;
                selectedVehicle = vehicle1;
                binding.setVehicle(vehicle1);
            }
        });
        binding.container.setOnClickListener(view -> {
            if(vehicleDialog != null) vehicleDialog.show();
        });
        // Stays disabled until OfflineLoad answers the validation or the recharge screen returns.
        binding.actionButton.setEnabled(false);
        binding.actionButton.setOnClickListener(view -> {
            // Before validation succeeds canSubmit is false, so a tap opens the recharge flow
            // instead of activating.
            if(!canSubmit) {
                startTagFlow("TAG", null, null, serialNumber, null);
                return;
            }
            activateTag();
        });
        // Both the toggle and the caption open the terms page; once terms are accepted, taps are
        // ignored.
        binding.cardView.toggle.getRoot().setOnClickListener(terms -> {
            if(termsAccepted) return;
            startActivityForResult(termsIntent(), 371);
        });
        binding.cardView.caption.setOnClickListener(terms -> {
            if(termsAccepted) return;
            startActivityForResult(termsIntent(), 371);
        });
        binding.loadingView.show();
        validateRequest = new TagValidationRequest(serialNumber);
        EventBus.getDefault().post(validateRequest);
    }

    /**
     * Reads the plate from vehicle; does nothing when no vehicle is set.
     */
    public final void activateTag() {
        // Without a vehicle the loader is not shown and nothing is posted.
        if(vehicle == null) return;
        binding.loadingView.show();
        String plate = vehicle.getRegistrationPlate();
        ZalreLorActivateBody body = new ZalreLorActivateBody(plate, null, null);
        TagActivationHolder request = new TagActivationHolder();
        request.tagNumber = serialNumber;
        request.activateBody = body;
        // Stored before posting so the activation handlers can match the answer to this request.
        activateRequest = request;
        EventBus.getDefault().post(activateRequest);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // Only the first acceptance counts; a cancel leaves termsAccepted false, so a later
            // tap opens the page again.
            case 371: if(!termsAccepted) {
                termsAccepted = resultCode == RESULT_OK;
                binding.setVisible(termsAccepted);
                binding.actionButton.requestFocus();
                if(termsAccepted) AnalyticsTracker.getInstance(this).logEvent("agree_terms");
            }
                return;
            // The button is enabled and canSubmit set whatever the result, but only RESULT_OK
            // reloads the vehicle, serial and order from the result and activates at once.
            case 374: binding.actionButton.setEnabled(true);
                canSubmit = true;
                if(resultCode == RESULT_OK) {
                    vehicle = SessionStore.getSelectedVehicle(this);
                    serialNumber = data.getStringExtra("serialNumber");
                    taxDebitOrder = data.getParcelableExtra("taxDebitOrder");
                    activateTag();
                }
                return;
            case 325: Intent intent = new Intent(ZalreLorActivateActivity.this, TagDashboardActivity.class);
                intent.setFlags(67108864);
                startActivity(intent);
                transitionFadeIn();
                finishAfterTransition();
                return;
            // Only result code 5 opens the dashboard and closes this screen; any other result goes
            // to the base class.
            case 331: if(resultCode == 5) {
                intent = new Intent(ZalreLorActivateActivity.this, TagDashboardActivity.class);
                intent.setFlags(67108864);
                startActivity(intent);
                transitionFadeIn();
                finishAfterTransition();
                return;
            }
                super.onActivityResult(requestCode, resultCode, data);
                return;
            default: super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    @Override public final void onBackPressed() {
        // Back first closes an open vehicle sheet; only a second press leaves the screen.
        if(vehicleDialog != null && vehicleDialog.isOpen()) vehicleDialog.dismiss(true);
        else {
            finish();
            applyExitTransition();
        }
    }

    @Subscribe public void onEvent(OfflineLoad event) {
        if(event.request == validateRequest) {
            binding.loadingView.hide();
            canSubmit = true;
            binding.actionButton.setEnabled(true);
        }
    }

    @Subscribe public void onEvent(TagValidateFailure event) {
        if(event.request == validateRequest) {
            binding.loadingView.hide();
            // After a failed validation canSubmit stays false, so the button, once enabled, leads
            // to the recharge flow.
            DialogUtils.showError(this, event, 1, getScreenName());
        }
    }

    @Subscribe public void onEvent(ZalreLorActivateStatusEvent event) {
        // A bank slip order makes checkBankslipOrder open the payment and return false, so the
        // completion screen is skipped.
        if(event.request == activateRequest && checkBankslipOrder()) {
            AnalyticsTracker.getInstance(this).logEvent("confirm_vehicle");
            binding.loadingView.hide();
            Intent intent = new Intent(this, ZalreLorRegisterCompleteShareActivity.class);
            String status = event.zalreLorActivateStatus.getStatus();
            // Example: status "BLOCKED" gives isActivation false and isActivationBlocked true;
            // null or any other status gives true and false.
            boolean isBlocked = status != null && status.equals("BLOCKED");
            intent.putExtra("isActivation", !isBlocked);
            intent.putExtra("isActivationBlocked", isBlocked);
            startActivity(intent);
        }
    }

    @Subscribe public void onEvent(ZalreLorActivateEvent event) {
        // Sends the same extras to the same completion screen as the status event; only the logged
        // event name differs.
        if(event.request == activateRequest && checkBankslipOrder()) {
            binding.loadingView.hide();
            AnalyticsTracker.getInstance(this).logEvent("confirm_vehicle_error");
            Intent intent = new Intent(this, ZalreLorRegisterCompleteShareActivity.class);
            String status = event.status.getStatus();
            boolean isBlocked = status != null && status.equals("BLOCKED");
            intent.putExtra("isActivation", !isBlocked);
            intent.putExtra("isActivationBlocked", isBlocked);
            startActivity(intent);
        }
    }

    @Subscribe public void onEvent(ConflictFailure event) {
        if(event.request == activateRequest) {
            binding.loadingView.hide();
            // 402: the activation has to be paid first
            if(event.response != null && event.response.code() == 402) {
                // Disabling and clearing canSubmit means the user goes through payment again;
                // request 374 turns them back on.
                canSubmit = false;
                binding.actionButton.setEnabled(false);
                startTagFlow("TAG", null, null, serialNumber, null);
            }
            else {
                // Any other code, or no response, leaves activation open for another try and shows
                // the error.
                binding.actionButton.setEnabled(true);
                canSubmit = true;
                DialogUtils.showError(this, event, 1, getScreenName());
            }
        }
    }

    // Opens the order screen for bank slip payments; returns false when it did so
    public final boolean checkBankslipOrder() {
        // Only payment type "BANKSLIP" is diverted; the order's date is parsed only when present,
        // otherwise null.
        if(taxDebitOrder != null && taxDebitOrder.getPaymentType() != null && taxDebitOrder.getPaymentType().equals("BANKSLIP")) {
            Date date = taxDebitOrder.getDate() != null ? PriceFormatter.parseIsoDate(taxDebitOrder.getDate()) : null;
            Order order = new Order(taxDebitOrder.getId(), taxDebitOrder.getPaymentMethod(), taxDebitOrder.getPaymentType(), date, taxDebitOrder.getTotal(),
                    taxDebitOrder.getDueDate(), taxDebitOrder.getDocumentNumber(), taxDebitOrder.getQrCode(), taxDebitOrder.getPaymentUrl(),
                    taxDebitOrder.getStatus(), taxDebitOrder.getIssuer(), taxDebitOrder.getBankAccount(), taxDebitOrder.getHasSentReceipt(),
                    taxDebitOrder.getCategory(), taxDebitOrder.getRemainingTime());
            openPendingPayment(order);
            return false;
        }
        return true;
    }

    // The terms page of the tag; accepting it there reports RESULT_OK.
    private Intent termsIntent() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.global_terms_title));
        intent.putExtra("url", getString(R.string.webview_url) + "/termos-de-uso.html?type=TAG");
        intent.putExtra("termsZalreLor", true);
        intent.putExtra("EXTRA_GTM_TRACKING_SCREEN_NAME", AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_terms, this));
        return intent;
    }

    // Sends the user to pay for the tag first; the recharge screen answers as request 374.
    private void startTagFlow(String type, Float amount, String flow, String serial, Object extra) {
        // Only the serial is taken from the arguments; the request code, origin and activation
        // flag are fixed extras.
        Intent intent = new Intent(this, TagRechargeActivity.class);
        intent.putExtra("REQUEST_CODE", 372);
        intent.putExtra("ORIGIN", VehicleTagType.REGULAR.getValue());
        intent.putExtra("isActivation", true);
        intent.putExtra("serialNumber", serial);
        startActivityForResult(intent, 374);
        transitionFromRight();
    }
}
