/*
 * Drives the cancellation of one insurance policy in two round trips over the default EventBus.
 * onCreate posts an InsuranceCancelRequest for the policyId extra, and the matching
 * InsuranceCancelInfoEvent fills the layout. A later result with request code 262 and RESULT_OK
 * posts an InsuranceCancelOrderRequest for the same id. Each subscriber acts only when the event's
 * request is the very object this instance posted, so replies to other screens' requests are
 * ignored. A successful cancel order hands back the launching intent, with a notification bundle
 * added, under result code 5 and closes the screen.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.InsuranceCancelInfo;
import br.com.jalravo.bhz.R;

import clicks.InsuranceActionClickListener;

import events.InsuranceCancelInfoErrorEvent;
import events.InsuranceCancelInfoEvent;
import events.InsuranceCancelOrderErrorEvent;
import events.InsuranceCancelOrderEvent;
import events.InsuranceCancelOrderRequest;
import events.InsuranceCancelRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui2.BaseActivity;

import databinding.ActivityInsuranceCancellationBinding;

public class InsuranceCancellationActivity extends BaseActivity {

    public ActivityInsuranceCancellationBinding binding;
    /**
     * Kept so reply events can be matched by reference (==). A new object is made on each
     * onCreate.
     */
    public InsuranceCancelRequest cancelRequest;
    public InsuranceCancelOrderRequest cancelOrderRequest;
    public InsuranceCancelInfo cancelInfo;
    public Long policyId;
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_cancellation);
        setSupportActionBar(binding.toolbar.getToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setTitle(R.string.insurance_cancel_title);

        // A missing extra gives 0, and that 0 is still sent in the cancel request below.
        policyId = getIntent().getLongExtra("policyId", 0);
        title = getIntent().getStringExtra("title");

        binding.confirmButton.setOnClickListener(new InsuranceActionClickListener(this, 7));

        binding.loading.show();
        cancelRequest = new InsuranceCancelRequest(policyId);
        EventBus.getDefault().post(cancelRequest);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this exact request code together with RESULT_OK starts the cancel order. Any other
        // result goes to the base class.
        if (requestCode == 262 && resultCode == RESULT_OK) {
            binding.loading.show();
            cancelOrderRequest = new InsuranceCancelOrderRequest(policyId);
            EventBus.getDefault().post(cancelOrderRequest);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEvent(InsuranceCancelInfoEvent event) {
        if (event.request == cancelRequest) {
            binding.loading.hide();
            binding.content.setVisibility(View.VISIBLE);
            cancelInfo = event.result;
            binding.setInfo(cancelInfo);
        }
    }

    @Subscribe
    public void onEvent(InsuranceCancelInfoErrorEvent event) {
        if (event.request == cancelRequest) {
            // On failure only the spinner is hidden. Content stays invisible, because only the
            // success handler shows it.
            binding.loading.hide();
        }
    }

    @Subscribe
    public void onEvent(InsuranceCancelOrderEvent event) {
        if (event.request == cancelOrderRequest) {
            binding.loading.hide();

            Bundle notificationMessage = new Bundle();
            notificationMessage.putString("NOTIFICATION_TYPE", "insuranceCanceled");
            notificationMessage.putString("NOTIFICATION_FORMAT", title);
            // Adds the bundle to this activity's own launching intent, which is then handed back
            // as the result data. title may be null if that extra was absent.
            getIntent().putExtra(
                    "NOTIFICATION_MESSAGE_BUNDLE",
                    notificationMessage);
            setResult(5, getIntent());
            finish();
        }
    }

    @Subscribe
    public void onEvent(InsuranceCancelOrderErrorEvent event) {
        if (event.request == cancelOrderRequest) {
            binding.loading.hide();
        }
    }
}
