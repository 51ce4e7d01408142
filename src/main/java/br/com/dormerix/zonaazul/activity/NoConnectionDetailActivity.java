/*
 * Detail screen for the no-connection case. It shows the plate extra as the subtitle and the
 * ura_number config string as the title, and keeps sms_number and ura_number in fields. Each of
 * the three text views gets a NoConnectionClickListener with its own selector: 0, 1 or 2.
 */
package br.com.dormerix.zonaazul.activity;

import app.databinding.TitleSubtitleBinding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.ui2.BaseActivity;
import app.ui2.NoConnectionClickListener;

public class NoConnectionDetailActivity extends BaseActivity {

    public String smsNumber;

    public String uraNumber;

    public TitleSubtitleBinding binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_warning_connection_detail);

        final String plate = getIntent().getStringExtra("plate");
        // A missing plate extra passes null to the subtitle.
        binding.setSubtitle(plate);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.public_parking_activation_no_connection_detail_navigation_title);

        // Both values are read once at creation and stored in public fields. Only uraNumber is
        // shown on screen.
        smsNumber = AppUtils.getConfigString("sms_number");
        uraNumber = AppUtils.getConfigString("ura_number");

        binding.setTitle(uraNumber);

        binding.secondaryText.setOnClickListener(new NoConnectionClickListener(this, 0));
        binding.tertiaryText.setOnClickListener(new NoConnectionClickListener(this, 1));
        binding.primaryText.setOnClickListener(new NoConnectionClickListener(this, 2));
    }
}
