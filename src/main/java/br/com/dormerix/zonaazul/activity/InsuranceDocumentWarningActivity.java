/*
 * Shows two CPF-formatted numbers, taken from the document and userDocument extras, wires the
 * action button to a help listener, and logs the insurance_invalid_document analytics event.
 */
package br.com.dormerix.zonaazul.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

import clicks.HelpClickListener;

import app.analytics.AnalyticsTracker;

import app.ui2.BaseActivity;

import databinding.ActivityInsuranceDocumentWarningBinding;

public class InsuranceDocumentWarningActivity extends BaseActivity {

    public static final int NO_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInsuranceDocumentWarningBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_document_warning);

        setSupportActionBar(binding.toolbar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setTitle(R.string.insurance_hire_title);

        // Logged in onCreate, so it fires again whenever the activity is recreated, for example
        // after rotation.
        AnalyticsTracker.getInstance(this).logEvent("insurance_invalid_document");

        binding.actionButton.setOnClickListener(new HelpClickListener(this, 22));
        // Both values pass through PriceFormatter.formatCpf before binding, so the layout receives
        // the formatted text rather than the raw extras.
        binding.setDocument(PriceFormatter.formatCpf(getIntent().getStringExtra("document")));
        binding.setUserDocument(PriceFormatter.formatCpf(getIntent().getStringExtra("userDocument")));
    }

}
