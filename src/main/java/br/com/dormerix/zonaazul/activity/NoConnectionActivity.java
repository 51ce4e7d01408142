/*
 * Screen shown when there is no connection. It sets up the help app bar and shows rootLayout only
 * when the has_ura_enabled config flag is on and a plate extra was passed. Tapping that layout
 * runs a LinkClickListener built with the plate.
 */
package br.com.dormerix.zonaazul.activity;

import app.databinding.AppBarHelpBinding;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.LinkClickListener;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import app.ui2.BaseActivity;

public class NoConnectionActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppBarHelpBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_no_connection);
        final CustomAppBarHelp maintenanceTwo = binding.helpAppBar;
        final View rootLayout = binding.rootLayout;
        setSupportActionBar(maintenanceTwo.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.helpAppBar.setTitle(R.string.public_parking_activation_no_connection_navigation_title);

        final String plate = getIntent().getStringExtra("plate");
        // Both conditions are required: with the flag on but no plate extra, the layout stays GONE
        // and so cannot be tapped.
        rootLayout.setVisibility(AppUtils.getBooleanConfig("has_ura_enabled") && plate != null ? View.VISIBLE : View.GONE);

        rootLayout.setOnClickListener(new LinkClickListener(this, plate));
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs first, then the exit transition is applied.
        super.onBackPressed();
        applyExitTransition();
    }
}
