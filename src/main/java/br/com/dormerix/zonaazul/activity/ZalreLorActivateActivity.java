package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorActivateBody;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DateUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.jalravo.bhz.R;

import events.ActivateTagErrorEvent;
import events.ActivateTagFailureEvent;
import events.ActivateTagRequest;
import events.ActivateTagSuccessEvent;
import events.ScanErrorEvent;
import events.ScanSuccessEvent;
import events.ValidateSerialRequest;

import java.util.Date;
import java.util.List;

import analytics.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import widget.BillingOptionsDialog;

import base.BaseFlowActivity;

import bindings.ActivityTollTagActivateBinding;

import session.SessionManager2;

/**
 * Screen that validates a scanned tag serial and activates it for the selected vehicle, or sends
 * the user into the payment flow when activation has to be paid first.
 */
public class ZalreLorActivateActivity extends BaseFlowActivity {

    public ActivityTollTagActivateBinding binding;
    public String serialNumber;
    public BillingOptionsDialog vehicleDialog;
    public Vehicle vehicle;
    public boolean termsAccepted, canSubmit;
    public ValidateSerialRequest validateRequest;
    public ActivateTagRequest activateRequest;
    public TaxDebitOrder taxDebitOrder;

    @Override public final void onResume() {
        super.onResume();
        AnalyticsHelper.getInstance(this).trackScreen(this, screenName);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_activate);
        binding.contentContainer.setPadding(0, 0, 0, AppUtils.getStatusBarHeight(this));
        screenName = AnalyticsHelper.getScreenName(null, R.string.screen_toll_tag_vehicle_confirmation, this);
        setSupportActionBar(binding.toolbar.getToolbar());
        if(getSupportActionBar() != null) getSupportActionBar().n(true);
        binding.toolbar.setTitle(R.string.toll_scan_title);
        serialNumber = getIntent().getStringExtra("serialNumber");
        // Without a serial there is nothing to validate, so the screen stays without listeners and
        // the activate button is never wired up.
        if(serialNumber == null) return;
        vehicle = SessionManager2.getSelectedVehicle(this);
        selectedVehicle = vehicle;
        binding.setVehicle(vehicle);
        if(vehicle != null) AppUtils.saveValue(this, "VEHICLE_SELECTED_ID", vehicle.getId());
        List<Vehicle> vehicles = SessionManager2.getVehicles(null);
        // Falls back to the first listed vehicle when none is selected; selectedVehicle and the
        // binding still hold the null selection here.
        if(vehicles != null && vehicle == null) vehicle = vehicles.get(0);
        vehicleDialog = new BillingOptionsDialog(this);
        vehicleDialog.setup(vehicles, "Seus veículos", R.layout.item_vehicle_version, 281);
        vehicleDialog.setItemEventListener((position, item, view) -> {
            Vehicle vehicle1 = item instanceof Vehicle ? (Vehicle) item : null;
            if(vehicle1 != null) {
                ZalreLorActivateActivity.this.vehicle = vehicle1;
                selectedVehicle = vehicle1;
                binding.setVehicle(vehicle1);
            }
        });
        binding.vehicleSelector.setOnClickListener(view -> {
            if(vehicleDialog != null) vehicleDialog.show();
        });
        // Stays disabled until the serial validation succeeds or a payment flow returns.
        binding.activateButton.setEnabled(false);
        binding.activateButton.setOnClickListener(view -> {
            // Before activation is known to be allowed, a tap opens the payment flow instead of
            // calling the activation endpoint.
            if(!canSubmit) {
                startTagFlow("TAG", null, null, serialNumber, null);
                return;
            }
            activateTag();
        });
        // The card and the checkbox both open the terms screen, and only until the terms are
        // accepted once; acceptance cannot be undone here.
        binding.termsSection.termsCard.getRoot().setOnClickListener(terms -> {
            if(termsAccepted) return;
            startActivityForResult(new Intent(this, ZalreLorRegisterTermsActivity.class), 371);
        });
        binding.termsSection.termsCheckbox.setOnClickListener(terms -> {
            if(termsAccepted) return;
            startActivityForResult(new Intent(this, ZalreLorRegisterTermsActivity.class), 371);
        });
        binding.loader.show();
        // The request object is kept so that the result handlers can tell their own response apart
        // from other posts of the same event type.
        validateRequest = new ValidateSerialRequest(serialNumber);
        EventBus.getDefault().post(validateRequest);
    }

    /**
     * Reads the plate from vehicle without a null check, so a vehicle must be set before this is
     * called.
     */
    public final void activateTag() {
        binding.loader.show();
        String plate = vehicle.getRegistrationPlate();
        ZalreLorActivateBody body = new ZalreLorActivateBody(plate, null, null);
        ActivateTagRequest request = new ActivateTagRequest();
        request.serialNumber = serialNumber;
        request.body = body;
        activateRequest = request;
        EventBus.getDefault().post(activateRequest);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // Result code 371 matches the terms screen opened above; a later result is ignored
            // once the terms are accepted.
            case 371: if(!termsAccepted) {
                termsAccepted = resultCode == RESULT_OK;
                binding.setTermsAccepted(termsAccepted);
                binding.activateButton.requestFocus();
                if(termsAccepted) AnalyticsHelper.getInstance(this).logEvent("agree_terms");
            }
                return;
            // Re-enables submitting even when the payment flow was cancelled, so the next tap
            // activates directly.
            case 374: binding.activateButton.setEnabled(true);
                canSubmit = true;
                if(resultCode == RESULT_OK) {
                    vehicle = SessionManager2.getSelectedVehicle(this);
                    // Serial, vehicle and order come back from the payment flow and replace the
                    // ones held here before activating again.
                    serialNumber = data.getStringExtra("serialNumber");
                    taxDebitOrder = data.getParcelableExtra("taxDebitOrder");
                    activateTag();
                }
                return;
            case 325: Intent intent = new Intent(ZalreLorActivateActivity.this, ZalreLorDashboardActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing dashboard in the task
                // is brought forward and the screens above it are closed.
                intent.setFlags(67108864);
                startActivity(intent);
                clearFlow();
                finishAfterTransition();
                return;
            // Only result code 5 from this request leads to the dashboard; any other result goes
            // to the base class.
            case 331: if(resultCode == 5) {
                intent = new Intent(ZalreLorActivateActivity.this, ZalreLorDashboardActivity.class);
                intent.setFlags(67108864);
                startActivity(intent);
                clearFlow();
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
        // Back closes an open vehicle list first and leaves the screen only when no list is
        // showing.
        if(vehicleDialog != null && vehicleDialog.isOpen) vehicleDialog.dismiss(true);
        else {
            finish();
            exitTransition();
        }
    }

    @Subscribe public void onEvent(ScanSuccessEvent event) {
        if(event.request == validateRequest) {
            binding.loader.hide();
            canSubmit = true;
            binding.activateButton.setEnabled(true);
        }
    }

    @Subscribe public void onEvent(ScanErrorEvent event) {
        if(event.request == validateRequest) {
            binding.loader.hide();
            DialogUtils.showError(this, event, 1, screenName);
        }
    }

    @Subscribe public void onEvent(ActivateTagSuccessEvent event) {
        // A bank slip order opens the order screen instead, so the completion screen is shown only
        // for other payment types.
        if(event.request == activateRequest && checkBankslipOrder()) {
            AnalyticsHelper.getInstance(this).logEvent("confirm_vehicle");
            binding.loader.hide();
            Intent intent = new Intent(this, ZalreLorRegisterCompleteShareActivity.class);
            String status = event.response.getStatus();
            // A BLOCKED status marks the result as a blocked activation; any other status,
            // including null, counts as a normal activation.
            boolean isBlocked = status != null && status.equals("BLOCKED");
            intent.putExtra("isActivation", !isBlocked);
            intent.putExtra("isActivationBlocked", isBlocked);
            startActivity(intent);
        }
    }

    @Subscribe public void onEvent(ActivateTagErrorEvent event) {
        // An activation error leads to the same completion screen as a success; only the analytics
        // event differs.
        if(event.request == activateRequest && checkBankslipOrder()) {
            binding.loader.hide();
            AnalyticsHelper.getInstance(this).logEvent("confirm_vehicle_error");
            Intent intent = new Intent(this, ZalreLorRegisterCompleteShareActivity.class);
            String status = event.response.getStatus();
            boolean isBlocked = status != null && status.equals("BLOCKED");
            intent.putExtra("isActivation", !isBlocked);
            intent.putExtra("isActivationBlocked", isBlocked);
            startActivity(intent);
        }
    }

    @Subscribe public void onEvent(ActivateTagFailureEvent event) {
        if(event.request == activateRequest) {
            binding.loader.hide();
            // 402: the activation has to be paid first
            if(event.response != null && event.response.httpResponse.code() == 402) {
                // Disabling submission makes the next tap go to payment instead of retrying
                // activation.
                canSubmit = false;
                binding.activateButton.setEnabled(false);
                startTagFlow("TAG", null, null, serialNumber, null);
            }
            else {
                binding.activateButton.setEnabled(true);
                canSubmit = true;
                DialogUtils.showError(this, event, 1, screenName);
            }
        }
    }

    // Opens the order screen for bank slip payments; returns false when it did so
    public final boolean checkBankslipOrder() {
        if(taxDebitOrder != null && taxDebitOrder.getPaymentType() != null && taxDebitOrder.getPaymentType().equals("BANKSLIP")) {
            // The order date is formatted only when present, so a missing date is passed on as
            // null.
            Date date = taxDebitOrder.getDate() != null ? DateUtils.format(taxDebitOrder.getDate()) : null;
            Order order = new Order(taxDebitOrder.getId(), taxDebitOrder.getPaymentMethod(), taxDebitOrder.getPaymentType(), date, taxDebitOrder.getTotal(),
                    taxDebitOrder.getDueDate(), taxDebitOrder.getDocumentNumber(), taxDebitOrder.getQrCode(), taxDebitOrder.getPaymentUrl(),
                    taxDebitOrder.getStatus(), taxDebitOrder.getIssuer(), taxDebitOrder.getBankAccount(), taxDebitOrder.getHasSentReceipt(),
                    taxDebitOrder.getCategory(), taxDebitOrder.getRemainingTime());
            openOrder(order);
            return false;
        }
        return true;
    }

}
