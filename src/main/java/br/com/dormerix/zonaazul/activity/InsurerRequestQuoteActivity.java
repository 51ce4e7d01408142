/*
 * Form for requesting an insurance quote for a vehicle. The vehicle comes from the VEHICLE_EXTRA
 * intent extra or, failing that, from the session, and is bound to the layout. Two masked inputs,
 * the submit button and the window insets are wired to InsurerQuoteListener objects, and both
 * inputs report changes to the shared SwitchingCallback receiver. The submit button starts
 * disabled. Replies are matched to quoteRequest by identity: success closes the screen with
 * RESULT_OK, and failure only hides the loading view.
 */
package br.com.dormerix.zonaazul.activity;

import app.databinding.ActivityInsurerRequestQuoteBinding;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.bhz.R;

import app.ui.ClickHandler;

import app.intercom.AnalyticsLogger;

import validation.InputValidator;

import common.SwitchingCallback;

import app.ui2.InsurerQuoteListener;
import app.ui2.BaseActivity;

import app.events.UserQuoteSubmitFailure;
import app.events.InsurerQuoteBodyHolder;
import app.events.UserQuoteSubmittedEvent;

public class InsurerRequestQuoteActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public boolean firstLoad = true;
    public FormMaskedInputView plateInput;
    public FormMaskedInputView digitsInput;
    public InsurerQuoteBodyHolder quoteRequest;
    public ActivityInsurerRequestQuoteBinding binding;
    public final SwitchingCallback receiver = new SwitchingCallback(this, 8);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurer_request_quote);

        // The user is taken from the session only when not already set, before it is passed to
        // AnalyticsLogger.
        if (user == null) {
            user = SessionStore.getUser();
        }

        AnalyticsLogger.updateUser("INSURANCE", user);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.appBar.setTitle(R.string.insurer_company_navigation_title);

        // The intent extra wins over the session vehicle. The session is read only when the extra
        // is absent.
        vehicle = (Vehicle) getIntent().getParcelableExtra("VEHICLE_EXTRA");
        if (vehicle == null) {
            vehicle = SessionStore.getVehicle(this);
        }

        binding.setVehicle(vehicle);
        // Starts disabled, so submitting depends on the inputs reporting through receiver.
        binding.submitButton.setEnabled(false);

        final InsurerQuoteListener listener = new InsurerQuoteListener(this);
        // The names cross: the field plateInput is bound to the layout's chassisInput, and
        // digitsInput to the layout's plateInput.
        plateInput = binding.chassisInput;
        plateInput.setReceiver(receiver);
        plateInput.setKeyboardSubmitListener(listener);

        digitsInput = binding.plateInput;
        // Only ASCII letters and digits can be typed into the plate field.
        digitsInput.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
        digitsInput.setValidator(new InputValidator(23));
        digitsInput.setReceiver(receiver);
        digitsInput.setKeyboardSubmitListener(listener);

        binding.submitButton.setOnClickListener(new ClickHandler(listener, 19));
        ViewCompat.setOnApplyWindowInsetsListener(binding.rightLayout, new InsurerQuoteListener(this));
    }

    @Override
    public final void onBackPressed() {
        // Back finishes directly, without calling super, and applies the exit transition. The
        // result is left unset here, so only a successful submit returns RESULT_OK.
        finish();
        applyExitTransition();
    }

    @Subscribe
    public void onEvent(final UserQuoteSubmittedEvent event) {
        if (event.request == quoteRequest) {
            binding.loadingView.hide();
            setResult(Activity.RESULT_OK);
            finish();
            applyExitTransition();
        }
    }

    @Subscribe
    public void onEvent(final UserQuoteSubmitFailure event) {
        if (event.request == quoteRequest) {
            binding.loadingView.hide();
        }
    }
}
