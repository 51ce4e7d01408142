package br.com.dormerix.zonaazul.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.DateUtils;
import br.com.jalravo.bhz.R;

import clicks.HelpClickListener;

import analytics.AnalyticsHelper;

import base.BaseActivity2;

import databinding.ActivityInsuranceDocumentWarningBinding;

/**
 * Shown when the document on the policy differs from the user's document; both are displayed side
 * by side.
 */
public class InsuranceDocumentWarningActivity extends BaseActivity2 {

    public static final int NO_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInsuranceDocumentWarningBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_document_warning);

        setSupportActionBar(binding.toolbar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().n(true);
        }
        binding.toolbar.setTitle(R.string.insurance_hire_title);

        // Logged once per creation, so a recreated activity logs again.
        AnalyticsHelper.getInstance(this).logEvent("insurance_invalid_document");

        binding.actionButton.setOnClickListener(new HelpClickListener(this, 22));
        binding.setDocument(DateUtils.formatDocument(getIntent().getStringExtra("document")));
        binding.setUserDocument(DateUtils.formatDocument(getIntent().getStringExtra("userDocument")));
    }

}
