/*
 * Introduces the tag request. It sets and reports the screen name once in onCreate rather than on
 * each resume. Close, subscribe and learn-more each get their own listener instance, built with 0,
 * 1 and 2. Back finishes with the closing animation.
 */
package br.com.dormerix.zonaazul.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.analytics.AnalyticsTracker;

import q8.ZalreLorSubscribeClickListener;
import app.ui2.BaseActivity;

import databinding.ActivityTollTagSubscribeBinding;

public class ZalreLorSubscribeActivity extends BaseActivity {

	public final static int NO_VALUE = 0x0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTollTagSubscribeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_subscribe);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.closeButton.getLayoutParams();
		// The close button sits below the status bar.
		params.topMargin = AppUtils.getStatusBarHeight();
		binding.closeButton.setLayoutParams(params);

		int bottomMargin = AppUtils.getNavigationBarHeight(this);
		int hMargin = (int) AppUtils.dpToPx(30);
		// Content gets 30dp of horizontal padding and bottom padding equal to the navigation bar
		// height.
		binding.contentLayout.setPadding(hMargin, 0, hMargin, bottomMargin);

		setScreenName(AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_request, this));
		AnalyticsTracker.getInstance(this).trackScreen(this, getScreenName());

		binding.closeButton.setOnClickListener(new ZalreLorSubscribeClickListener(this, 0));
		binding.subscribeButton.setOnClickListener(new ZalreLorSubscribeClickListener(this, 1));
		binding.learnMoreButton.setOnClickListener(new ZalreLorSubscribeClickListener(this, 2));
	}

	@Override
	public final void onBackPressed() {
		// Finishes first, then plays the closing animation.
		finish();
		applyCloseTransition();
	}
}
