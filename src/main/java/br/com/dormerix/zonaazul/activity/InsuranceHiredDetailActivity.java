/*
 * Shows a policy the user already holds. It reads offer and plan ids from the INSURANCE_BUNDLE
 * extra, posts an InsuranceOfferDetailRequest on the default EventBus, and binds the reply
 * carrying that same request object, including the benefit list. Six action buttons share
 * InsuranceHiredClickListener, told apart by indices 0 to 5, and the toolbar help button gets
 * HelpClickListener. Result code 5 from a child activity is forwarded to this screen's caller
 * before it finishes.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsurancePlan;
import br.com.dormerix.zonaazul.view.InsuranceBenefitsLinearLayout;
import br.com.jalravo.bhz.R;

import events.InsuranceErrorEvent;
import events.InsuranceOfferDetailEvent;
import events.InsuranceOfferDetailRequest;

import clicks.HelpClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui2.BaseActivity;
import base.InsuranceHiredClickListener;

import databinding.ActivityInsuranceHiredDetailBinding;

public class InsuranceHiredDetailActivity extends BaseActivity {

    public ActivityInsuranceHiredDetailBinding binding;
    public InsuranceOfferDetailRequest offerRequest;
    public InsuranceOffer offer;
    public InsurancePlan plan;
    public long offerId;
    public long planId;

    public static final int NO_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_hired_detail);

        setSupportActionBar(binding.toolbar.getToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setTitle(R.string.insurance_detail);

        // These are the same bundle keys that InsuranceOfferActivity.openOffer writes. Without the
        // bundle both ids stay 0 and the checks below call finish.
        Bundle bundle = getIntent().getBundleExtra("INSURANCE_BUNDLE");

        if (bundle != null) {
            offerId = bundle.getLong("INSURANCE_OFFER_ID", 0);
            planId = bundle.getLong("INSURANCE_PLAN_ID", 0);
        }

        if (offerId == 0)
            finish();
        if (planId == 0)
            finish();

        binding.loading.show();
        offerRequest = new InsuranceOfferDetailRequest(offerId, planId);
        EventBus.getDefault().post(offerRequest);

        // The indices 0 to 5 are the only thing that tells these six listener instances apart.
        binding.documentsButton.setOnClickListener(new InsuranceHiredClickListener(this, 0));
        binding.assistanceButton.setOnClickListener(new InsuranceHiredClickListener(this, 1));
        binding.cancelButton.setOnClickListener(new InsuranceHiredClickListener(this, 2));
        binding.policyButton.setOnClickListener(new InsuranceHiredClickListener(this, 3));
        binding.termsButton.setOnClickListener(new InsuranceHiredClickListener(this, 4));
        binding.contactButton.setOnClickListener(new InsuranceHiredClickListener(this, 5));
        binding.toolbar.getHelpButton()
                .setOnClickListener(new HelpClickListener(this, 23));
    }

    @Subscribe
    public void onEvent(InsuranceOfferDetailEvent event) {
        if (event.request == offerRequest) {
            binding.loading.hide();
            binding.content.setVisibility(View.VISIBLE);

            offer = event.result;
            plan = offer.getPlan();
            binding.setOffer(offer);
            binding.setPlan(plan);

            // The benefits view is looked up by id under content rather than taken from a binding
            // field. The layout must therefore keep a view with benefits_linear_layout inside
            // content, otherwise findViewById returns null.
            InsuranceBenefitsLinearLayout insuranceBenefitsLinearLayout = binding.content.findViewById(R.id.benefits_linear_layout);
            insuranceBenefitsLinearLayout.setBenefits(plan.getBenefitsItems());
        }
    }

    @Subscribe
    public void onEvent(InsuranceErrorEvent event) {
        // Unlike InsuranceDetailActivity, an error here only hides the spinner and shows no
        // dialog, and content stays hidden.
        if (offerRequest == event.request) {
            binding.loading.hide();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked: code 5 from any child is forwarded with its data.
        if (resultCode == 5) {
            setResult(5, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
