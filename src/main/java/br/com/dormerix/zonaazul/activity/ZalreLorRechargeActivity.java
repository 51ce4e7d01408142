/*
 * Lets the user pick a credit amount for a toll tag and hands it to the add-credit checkout.
 * onCreate reads the balance and mode extras, picks a flow type and screen name, and disables
 * Continue. It then posts a RechargeOptionsRequest on the EventBus. Replies count only when they
 * carry that exact request object. A loaded reply fills the amount sheet, preselects its first
 * option and enables Continue. An error reply shows an error dialog. startRecharge opens the
 * checkout as request 372. A successful result is passed up and this screen finishes, while result
 * 70 restarts the checkout in the regularize flow.
 */
package br.com.dormerix.zonaazul.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.utils.DialogUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import ga.BillingOptionsLoadedEvent;
import ga.BillingOptionsErrorEvent;
import ga.RechargeOptionsRequest;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;

import lq.BillingOptionSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.messages.ItemSheet;

import q8.ZalreLorRechargeClickListener;
import q8.ZalreLorRechargeDismissListener;
import app.zalrelor.DashboardBaseActivity;

import sa.ZalreLorRechargeBinding;

import session.SessionStore;

public class ZalreLorRechargeActivity extends DashboardBaseActivity {

	/**
	 * Replies are matched to this object by reference, so replies to other requests are ignored.
	 */
	public RechargeOptionsRequest requestToken;

	public ZalreLorBillingOptions selectedOption;
	public ItemSheet billingOptionsDialog;

	public ZalreLorRechargeBinding binding;
	/**
	 * A negative balance means the account owes money and must be regularized.
	 */
	public Float balance;
	public boolean activateMode;
	public String serialNumber;
	/**
	 * Stays null when none of request, activate or negative balance applies.
	 */
	public String flowType;
	public boolean needsRegularization = false;
	public boolean requestMode;
	public Float pendingAmount;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_recharge);

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.continueButton.getLayoutParams();
		params.bottomMargin = AppUtils.getNavigationBarHeight(this) + (int) AppUtils.dpToPx(30);
		binding.continueButton.setLayoutParams(params);

		setSupportActionBar(binding.appBar.getToolbar());
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.appBar.setTitle(R.string.zul_toll_add_credit);

		Intent extras = getIntent();
		balance = extras.getFloatExtra("balance", 0);
		activateMode = extras.getBooleanExtra("activate", false);
		requestMode = extras.getBooleanExtra("request", false);
		serialNumber = extras.getStringExtra("serialNumber");
		vehicle = SessionStore.getVehicle(this);

		// Example: a balance of -12.5 sets regularize to true; a balance of 0 or a missing extra
		// leaves it false.
		needsRegularization = balance < 0;
		binding.setRegularize(needsRegularization);

		// This default name is replaced by the first matching mode, in the order request,
		// activate, regularize. With both request and activate set, the flow is "request".
		setScreenName(AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_sporadic, this));

		if (requestMode) {
			flowType = "request";
			setScreenName(AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_request_tag, this));
		} else if (activateMode) {
			flowType = "activate";
			setScreenName(AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_activate_tag, this));
		} else if (needsRegularization) {
			flowType = "regularize";
			setScreenName(AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_regularize_balance, this));
		}

		// The title depends only on regularization, not on the request or activate mode.
		setTitle(getString(needsRegularization ? R.string.zul_toll_settle : R.string.zul_toll_add_credit));

		// Continue stays disabled until billing options arrive.
		binding.continueButton.setEnabled(false);
		binding.continueButton.setOnClickListener(new ZalreLorRechargeClickListener(this, 0));
		binding.valueButton.setOnClickListener(new ZalreLorRechargeClickListener(this, 1));
		binding.infoButton.setOnClickListener(new ZalreLorRechargeClickListener(this, 2));

		billingOptionsDialog = new ItemSheet(this);
		billingOptionsDialog.setup(null, "Quanto deseja adicionar?", R.layout.item_toll_tag_billing_option, 22);
		billingOptionsDialog.setItemEventListener(new BillingOptionSelectListener(this, 29));

		// GET BILLING OPTIONS
		binding.loadingView.show();
		requestToken = new RechargeOptionsRequest();
		EventBus.getDefault().post(requestToken);
	}

	@Subscribe
	public void onEvent(BillingOptionsLoadedEvent event) {
		// Reference comparison, so only the reply to this screen's own request is used.
		if (event.request == requestToken) {
			binding.loadingView.hide();
			binding.continueButton.setEnabled(true);
			ArrayList<ZalreLorBillingOptions> options = new ArrayList<>();
			// Expects the options to be a non-empty list of Floats, each wrapped as a billing
			// option; the first becomes the default choice.
			for (Float f : (List<Float>) event.options) {
				options.add(new ZalreLorBillingOptions(f));
			}
			selectedOption = options.get(0);
			binding.setBillingOption(selectedOption);
			billingOptionsDialog.setOptions(options);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 372) {
			// The balance is refreshed from the checkout result, falling back to 0 when no data
			// comes back.
			balance = data != null ? data.getFloatExtra("balance", 0) : 0;
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, data);
				finish();
				applyCloseTransition();
			} else if (resultCode == 70) {
				needsRegularization = true;
				startRecharge(0.0F, null, serialNumber, "regularize");
			}
		} else if (requestCode == 373 && resultCode == Activity.RESULT_OK) {
			// Expects data on this result; the returned serial is stored, and the whole result is
			// passed up.
			serialNumber = data.getStringExtra("serialNumber");
			setResult(Activity.RESULT_OK, data);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Opens the credit checkout for the amount (or billing option); the flow type ("request",
	 * "activate", "regularize") is the checkout's flag of the same name. Its result comes back as
	 * request 372.
	 */
	public final void startRecharge(Float chargeValue, ZalreLorBillingOptions billingOption, String serial, String flow) {
		Intent intent = new Intent(this, ZalreLorAddCreditActivity.class);
		// A null amount is sent as 0.
		intent.putExtra("chargeValue", chargeValue != null ? chargeValue : 0f);
		intent.putExtra("billingOption", billingOption);
		intent.putExtra("serialNumber", serial);
		intent.putExtra("paymentType", "TAG");
		if (flow != null) intent.putExtra(flow, true);
		startActivityForResult(intent, 372);
		transitionFromRight();
	}

	@Subscribe
	public void onEvent(BillingOptionsErrorEvent event) {
		if (event.request == requestToken) {
			binding.loadingView.hide();
			// The dismiss listener is attached to the dialog that showError returns.
			DialogUtils.showError(this, event, 1, getScreenName())
					.setOnDismissListener(new ZalreLorRechargeDismissListener(this, 0));
		}
	}

	@Override
	public final void onBackPressed() {
		// Back closes an open amount sheet first, and only a second back leaves the screen.
		if (billingOptionsDialog != null && billingOptionsDialog.isOpen()) {
			billingOptionsDialog.dismiss(true);
			return;
		}
		finish();
		applyCloseTransition();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reports the screen name chosen in onCreate for the current flow.
		AnalyticsTracker.getInstance(this).trackScreen(this, getScreenName());
	}
}
