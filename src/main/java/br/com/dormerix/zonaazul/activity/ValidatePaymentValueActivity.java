/*
 * Lets the user type the amount charged to the card for validation, and sends it as a
 * ValuePaymentRequest. The ProductBuyRequest from the launching intent supplies the method,
 * product, order total and payment type. onConnectivityChanged reads the typed amount, posts the
 * request on the EventBus and hides the submit button. Replies are matched to paymentRequest by
 * identity. A created product order shows a timed confirmation and later runs BonusClickAction,
 * while errors show either the result error dialog or the base class's handling.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.ActivityValidatePaymentValueBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import core.UploadSource;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.MoneyView;
import br.com.jalravo.bhz.R;

import java.math.BigDecimal;

import app.ui2.BaseActivity;
import app.ui2.ViewClickHandler;
import app.ui2.ValidatePaymentInsetsListener;

import app.analytics2.DialogFactory;

import task.BonusClickAction;

import events.ProductOrderCreated;
import events.ValuePaymentRequest;
import events.ValuedPaymentProductOrderError;

import app.util.messages.AlertDialogHelper;

public class ValidatePaymentValueActivity extends BaseActivity {

    public static final int RESULT_NONE = 0;

    public ActivityValidatePaymentValueBinding binding;

    /**
     * Latest value request; the two subscribers act only on events whose request is this object.
     */
    public ValuePaymentRequest paymentRequest;

    public ProductBuyRequest buyRequest;

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        // Without a buy request, product order or payment method, nothing is sent and no message
        // is shown.
        if (buyRequest == null || buyRequest.getProductOrder() == null || buyRequest.getPaymentMethod() == null) {
            return;
        }
        // The type is 1 only for insurance orders and null otherwise, including when the order
        // type is null.
        Integer type = "INSURANCE".equals(buyRequest.getProductOrder().type) ? Integer.valueOf(1) : null;
        String value = binding.moneyView.getText();
        // Separators are stripped, so "12,34" becomes "1234" and "1.234,56" becomes "123456"; the
        // division below turns these into 12.34 and 1234.56.
        value = value.replace(",", "").replace(".", "");
        // An empty field shows the form error and returns before the loading view appears.
        if (value.isEmpty()) {
            ValidationUtils.showError(0, this, getString(R.string.global_form_value_error_message), tag);
            return;
        }
        binding.loadingView.show();
        // The entered amount is in cents once separators are stripped
        Float _value = Float.parseFloat(value) / 100.0F;
        // The type comes from the product order, not from the buy request's payment type.
        // TAG_MANUAL and TAG_REQUEST become TAG, MICRO_INSURANCE_ACTIVATION becomes
        // MICRO_INSURANCE, and others pass unchanged.
        String _paymentType = buyRequest.getProductOrder().type;
        if (_paymentType != null) {
            if (_paymentType.equals("TAG_MANUAL") || _paymentType.equals("TAG_REQUEST")) {
                _paymentType = "TAG";
            } else if (_paymentType.equals("MICRO_INSURANCE_ACTIVATION")) {
                _paymentType = "MICRO_INSURANCE";
            }
        } else {
            _paymentType = null;
        }
        if (buyRequest != null) {
            Long paymentMethodId = null;
            Long productId = null;
            BigDecimal _units = buyRequest.getUnits();
            PaymentMethod paymentMethod = buyRequest.getPaymentMethod() != null ? buyRequest.getPaymentMethod() : null;
            if (paymentMethod != null) {
                paymentMethodId = paymentMethod.getId();
            }
            if (buyRequest.getProduct() != null) {
                productId = buyRequest.getProduct().getId();
            }
            // The order total, the insurance flag and the units travel with the typed value.
            paymentRequest = new ValuePaymentRequest(paymentMethodId, _value, productId, _paymentType, buyRequest.getProductOrder().total, type, _units);
            EventBus.getDefault().post(paymentRequest);
            AnalyticsTracker.getInstance(this).trackEvent(tag, "card-validation", "click", "submit", null, false);
            // The keyboard is closed and the submit button hidden after the request is posted, so
            // the button cannot be pressed again while the request is pending.
            MoneyView moneyView = binding.moneyView;
            ((InputMethodManager) moneyView.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(moneyView.binding.getRoot().getWindowToken(), 0);
            binding.submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 422 are dropped without reaching the superclass.
        if (requestCode == 422) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        applyCloseTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_payment_value);
        tag = AnalyticsTracker.createScreen(null, R.string.screen_card_validation_type_value, this);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.payment_card_validation_navigation_title);

        buyRequest = this.getIntent().getParcelableExtra("productBuyRequest");
        // Without a buy request, the screen closes before any view reads it.
        if (buyRequest == null) {
            this.finish();
            return;
        }

        String referenceDate = this.getIntent().getStringExtra("referenceDate");
        final String textColor;
        // The formatted reference date is wrapped in a font tag, white on a dark theme and black
        // otherwise, and inserted into the HTML title text.
        textColor = UploadSource.isRunningDarkTheme(this)
                ? "#FFFFFF"
                : "#000000";
        binding.titleView.setText(Html.fromHtml(getString(R.string.payment_card_validation_charged_amount_text, "<font color=\"" + textColor + "\">" + PriceFormatter.formatDate(referenceDate) + "</font>")));

        binding.setPaymentMethod(buyRequest != null ? buyRequest.getPaymentMethod() : null);

        binding.submitButton.setOnClickListener(new ViewClickHandler(this, 2));

        // The same listener class also serves as the error dialog's dismiss listener further down.
        ValidatePaymentInsetsListener insetsListener = new ValidatePaymentInsetsListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, insetsListener);
    }

    @Subscribe
    public void onEvent(ProductOrderCreated createdEvent) {
        if (createdEvent.request == paymentRequest) {
            binding.loadingView.hide();
            int type = AlertDialogHelper.DEFAULT_TYPE;
            // The confirmation is shown as a timed overlay message, and BonusClickAction runs with
            // the created event 1500 ms later.
            DialogFactory.createOverlayView(this, null)
                    .showTimedMessage(getString(R.string.payment_card_validation_confirmation_title),
                    getString(R.string.payment_card_validation_confirmation_text), 300L, "SUCCESS");
            AnalyticsTracker.getInstance(this).trackOutcome(tag, "card-validation", "success", "");
            DelayUtils.runDelayed(this, new BonusClickAction(14, this, false, createdEvent), 1500L, false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Subscribe
    public void onEvent(ValuedPaymentProductOrderError valuedPaymentProductOrderError) {
        if (valuedPaymentProductOrderError.request == paymentRequest) {
            binding.loadingView.hide();
            // Only an HTTP 417 response shows the result error dialog and records the error
            // outcome; a missing response or any other code goes to handleRequestError.
            if (valuedPaymentProductOrderError.response != null && valuedPaymentProductOrderError.response.raw().code() == 417) {
                AlertDialogHelper dialog = ValidationUtils.showResultError(this, valuedPaymentProductOrderError, 1, tag);
                dialog.setOnDismissListener(new ValidatePaymentInsetsListener(this));
                AnalyticsTracker.getInstance(this).trackOutcome(tag, "card-validation", "error", "");
            } else {
                handleRequestError(valuedPaymentProductOrderError);
            }
        }
    }
}
