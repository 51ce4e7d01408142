/*
 * Shows a full-screen explainer about automatic recharge with a close and a confirm button. It
 * pushes the close button below the status bar and lifts the confirm button above the navigation
 * bar plus 30dp. Each button gets its own listener instance, built with 0 for close and 1 for
 * confirm. Each time the screen resumes it reports a screen view.
 */
package br.com.dormerix.zonaazul.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.analytics.AnalyticsTracker;

import q8.ZalreLorHowToAutoRechargeClickListener;
import app.ui2.BaseActivity;

import databinding.ActivityTollTagHowToAutoRechargeBinding;

public class ZalreLorHowToAutoRechargeActivity extends BaseActivity {

	public final static int NO_VALUE = 0x0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTollTagHowToAutoRechargeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_how_to_auto_recharge);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.closeButton.getLayoutParams();
		// The top margin equals the status bar height, so the button stays clear of the bar.
		params.topMargin = AppUtils.getStatusBarHeight();
		binding.closeButton.setLayoutParams(params);

		params = (ViewGroup.MarginLayoutParams) binding.confirmButton.getLayoutParams();
		// Example: a 48px navigation bar plus 30dp gives the confirm button a bottom margin of
		// 48px plus that dp value in pixels.
		params.bottomMargin = AppUtils.getNavigationBarHeight(this) + (int) AppUtils.dpToPx(30);
		binding.confirmButton.setLayoutParams(params);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		binding.closeButton.setOnClickListener(new ZalreLorHowToAutoRechargeClickListener(this, 0));
		binding.confirmButton.setOnClickListener(new ZalreLorHowToAutoRechargeClickListener(this, 1));
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Runs after the base class has already handled the back press.
		afterBackPressed();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The screen name is never set in this class, so the value inherited from the base
		// activity is what gets tracked.
		AnalyticsTracker.getInstance(this).trackScreen(this, getScreenName());
	}
}
