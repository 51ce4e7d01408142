/*
 * Shows one insurance offer and its plan before hiring. onCreate reads offer and plan ids from the
 * INSURANCE_BUNDLE extra and posts an InsuranceOfferDetailRequest on the default EventBus. The
 * reply carrying that same request object is bound to the layout, including the benefit list. An
 * InsuranceErrorEvent for that request hides the spinner and opens an error dialog. Result code 5
 * from any activity started here is passed to this screen's caller with its data, and the screen
 * finishes.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsurancePlan;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.jalravo.bhz.R;

import clicks.InsuranceActionClickListener;

import events.InsuranceErrorEvent;
import events.InsuranceOfferDetailEvent;
import events.InsuranceOfferDetailRequest;

import clicks.HelpClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tasks.DelayedRunnable;

import app.ui2.BaseActivity;

import databinding.ActivityInsuranceDetailBinding;

public class InsuranceDetailActivity extends BaseActivity {

    public ActivityInsuranceDetailBinding binding;
    public InsuranceOfferDetailRequest offerRequest;
    public InsuranceOffer offer;
    public InsurancePlan plan;
    public long offerId;
    public long planId;

    public static final int NO_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_detail);
        setSupportActionBar(binding.toolbar.getToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setTitle(R.string.insurance_hire_title);

        // Without this bundle both ids keep their field default of 0, and the checks below call
        // finish.
        Bundle bundle = getIntent().getBundleExtra("INSURANCE_BUNDLE");

        if (bundle != null) {
            offerId = bundle.getLong("INSURANCE_OFFER_ID", 0);
            planId = bundle.getLong("INSURANCE_PLAN_ID", 0);
        }

        if (offerId == 0) {
            finish();
        }
        if (planId == 0) {
            finish();
        }

        binding.loading.show();
        offerRequest = new InsuranceOfferDetailRequest(offerId, planId);
        EventBus.getDefault().post(offerRequest);

        binding.hireButton.setOnClickListener(new InsuranceActionClickListener(this, 8));
        binding.toolbar.getHelpButton()
                .setOnClickListener(new HelpClickListener(this, 21));
    }

    @Subscribe
    public void onEvent(InsuranceOfferDetailEvent event) {
        if (event.request == offerRequest) {
            binding.loading.hide();
            binding.content.setVisibility(View.VISIBLE);
            offer = event.result;
            // The plan is read from the fetched offer rather than looked up by planId.
            plan = offer.getPlan();
            binding.setOffer(offer);
            binding.setPlan(plan);
            binding.benefits.setBenefits(plan.getBenefitsItems());

            // After binding, a DelayedRunnable with code 15 is scheduled through DelayUtils to run
            // 1000 ms later.
            Runnable task = new DelayedRunnable(this, 15);
            DelayUtils.postDelayed(this, task, 1000, false);
        }
    }

    @Subscribe
    public void onEvent(InsuranceErrorEvent event) {
        // Reference comparison, so errors for requests made by other screens are ignored.
        if (offerRequest == event.request) {
            binding.loading.hide();
            DialogUtils.showError(
                    this,
                    event,
                    1,
                    tag);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked: code 5 from any child is forwarded with its data
        // unchanged.
        if (resultCode == 5) {
            setResult(5, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
