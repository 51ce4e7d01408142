/*
 * Shows a success screen after a toll tag is registered or activated. It reads from the intent
 * whether this was an activation, whether activation was blocked, an optional order and a
 * marketplace quantity. It works out whether the user has a referral code. When an order is
 * present it schedules a DelayedAction 300 ms later. Back returns to the tag dashboard instead of
 * the previous screen.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import j2.DelayedAction;

import app.analytics.AnalyticsTracker;

import q8.ZalreLorRegisterCompleteShareClickListener;
import app.ui2.BaseActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;

import app.databinding.ActivityTollTagRegisterCompleteShareBinding;

import session.SessionStore;

public class ZalreLorRegisterCompleteShareActivity extends BaseActivity {

	public static final int NO_VALUE = 0x0;

	public Order order;

	public boolean isActivation;
	public boolean hasReferralCode;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTollTagRegisterCompleteShareBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_register_complete_share);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.mContent.getLayoutParams();
		// Keeps the content below the status bar, and the root padding keeps it above the
		// navigation bar with 40dp on each side.
		params.topMargin = AppUtils.getStatusBarHeight();
		binding.mContent.setLayoutParams(params);

		int bottomMargin = AppUtils.getNavigationBarHeight(this);
		int hMargin = (int) AppUtils.dpToPx(40);
		binding.mRoot.setPadding(hMargin, 0, hMargin, bottomMargin);

		isActivation = getIntent().getBooleanExtra("isActivation", false);
		binding.setExpanded(isActivation);

		binding.setHighlighted(getIntent().getBooleanExtra("isActivationBlocked", false));

		order = getIntent().getParcelableExtra("order");

		// Example: a missing extra gives -1 and a value of 1 stays at 1, and both become null, so
		// loading is off; a value of 3 is kept and turns loading on.
		Integer credits = getIntent().getIntExtra("MARKET_PLACE_QUANTITY", -1);
		if (credits <= 1) credits = null;
		binding.setLoading(credits != null);

		binding.mContent.setOnClickListener(new ZalreLorRegisterCompleteShareClickListener(this, 0));

		User user = SessionStore.getUser();
		// True only when the user, the referral and its code are all non-null.
		hasReferralCode = (user != null && user.getReferral() != null && user.getReferral().getCode() != null);

		binding.mLabel.setOnClickListener(new ZalreLorRegisterCompleteShareClickListener(this, 1));

		if (order != null) {
			DelayedAction action = new DelayedAction(this, 27);
			// Scheduled only when an order was passed; the action runs after 300 ms.
			DelayUtils.runDelayed(this, action, 300, false);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The screen name is set on every resume and depends on whether this was an activation.
		setScreenName(AnalyticsTracker.getScreenName(null, !isActivation ? R.string.screen_toll_tag_success : R.string.screen_toll_tag_activation_success, this));
		AnalyticsTracker.getInstance(this).trackScreen(this, getScreenName());
	}

	@Override
	public final void onBackPressed() {
		Intent intent = new Intent(this, TagDashboardActivity.class);
		// CLEAR_TOP brings an existing dashboard forward and closes the screens above it in the
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		applyCloseTransition();
		// Finishes after starting the dashboard, so this screen is not left in the back stack.
		finishAfterTransition();
	}
}
