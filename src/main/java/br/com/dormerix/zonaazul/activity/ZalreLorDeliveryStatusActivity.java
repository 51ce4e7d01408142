/*
 * Shows where a toll tag's delivery stands and offers the follow-up actions. onCreate unparcels an
 * optional dashboard from the "bundleExtra" bundle and picks one status string for the layout.
 * That string is the tag status when it is BLOCKED, UNBLOCKED or CANCELED, and otherwise the tag
 * order's tracking status. Changing the address goes through openRegistration with request 361.
 * onActivityResult then writes the returned address into the dashboard's tag order and rebinds.
 * The dashboard can stay null, so every handler that reads it checks for null first.
 */
package br.com.dormerix.zonaazul.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.analytics.AnalyticsTracker;
import app.state.VehicleTagType;

import app.ui2.BaseActivity;

import databinding.ActivityTollTagDeliveryStatusBinding;

import session.SessionStore;

public class ZalreLorDeliveryStatusActivity extends BaseActivity {

	public final static int UNSET_VALUE = 0x0;

	/**
	 * Null when the intent carries no bundle or no parcel. It is shared by the click handlers and
	 * by onActivityResult, which may change its tag order's address.
	 */
	public ZalreLorDashboard dashboard;
	public ActivityTollTagDeliveryStatusBinding binding;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_delivery_status);

		// Bottom padding equal to the navigation bar height keeps the content from sitting under
		// it.
		int bottomMargin = AppUtils.getNavigationBarHeight(this);
		binding.contentLayout.setPadding(0, 0, 0, bottomMargin);

		Bundle args = getIntent().getBundleExtra("bundleExtra");
		if (args != null) {

			// The bundle needs the app's class loader to unparcel ZalreLorDashboard; the default
			// loader may not find the class.
			args.setClassLoader(ZalreLorDashboard.class.getClassLoader());

			// From API 33 the typed getParcelable is used; older releases only have the untyped
			// overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				dashboard = args.getParcelable("zalreLorDashboard", ZalreLorDashboard.class);
			} else {
				dashboard = args.getParcelable("zalreLorDashboard");
			}
		}

		// The session vehicle is bound to the layout, and openRegistration later reads its plate.
		vehicle = SessionStore.getVehicle(this);
		tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_blocked, this);

		setSupportActionBar(binding.appBar.getToolbar());
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		binding.appBar.setTitle(R.string.zul_toll_delivery);

		// Example: tag status null becomes "", which matches none of the three values, so the
		// order's tracking status is used if an order exists; with no dashboard the layout gets
		// "".
		String type = dashboard != null && dashboard.getTagStatus() != null ? dashboard.getTagStatus() : "";

		if (!type.equals("BLOCKED") && !type.equals("UNBLOCKED") && !type.equals("CANCELED")) {
			if (dashboard != null && dashboard.getTagOrder() != null) {
				type = dashboard.getTagOrder().getTrackingStatus();
				Log.i(">> STATUS>>", "onEvent: " + type);
			}
		}

		binding.setTagStatus(type);
		binding.setDashboard(dashboard);

		binding.setVehicle(vehicle);

		// Track opens the carrier's tracking page, details the tag order's delivery screen, support
		// the help center's tag topics, help the page on how the tag works and new tag the tag
		// request.
		binding.trackButton.setOnClickListener(view -> {
			// With no dashboard, order or URL the tap does nothing.
			String url = dashboard != null && dashboard.getTagOrder() != null ? dashboard.getTagOrder().getTrackingUrl() : null;
			if (url != null) openWebView(null, url, getString(R.string.zul_toll_delivery), null, false);
		});
		binding.changeAddressButton.setOnClickListener(view -> openRegistration());
		binding.detailsButton.setOnClickListener(view -> {
			Intent intent = new Intent(this, TagDeliveryStatusActivity.class);
			// -1L is sent when no tag order id is known.
			intent.putExtra("tagOrderId", dashboard != null && dashboard.getTagOrderId() != null ? dashboard.getTagOrderId() : -1L);
			startActivity(intent);
			applyOpenTransition();
		});
		binding.supportButton.setOnClickListener(view -> openHelpCenter("TAG_TOLL", "TAG"));
		binding.helpButton.setOnClickListener(view -> openWebView(null, AppUtils.getConfigString("tag_about_url"),
				AnalyticsTracker.getString(null, R.string.screen_toll_tag_how_it_works, this), null, true));
		binding.newTagButton.setOnClickListener(view -> {
			Intent intent = new Intent(this, TagRequestActivity.class);
			// Code 371 travels only as an extra; startActivity is used, so no result comes back to
			// this screen.
			intent.putExtra("REQUEST_CODE", 371);
			intent.putExtra("ORIGIN", VehicleTagType.REGULAR.getValue());
			startActivity(intent);
			applyOpenTransition();
		});

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 361 is the code openRegistration uses.
		if (requestCode == 361 && resultCode == Activity.RESULT_OK) {

			UserAddress address = data.getParcelableExtra("userAddress");
			// Assumes data is present on RESULT_OK; the address is stored only when the dashboard
			// and its tag order are set.
			if (dashboard != null && dashboard.getTagOrder() != null) dashboard.getTagOrder().setAddress(address);
			// The layout is rebound even when there is no order to hold the address.
			binding.setDashboard(dashboard);

		} else {
			// Every other request code or result goes to the base activity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public final void openRegistration() {

		Intent intent = new Intent(this, ZalreLorRegisterActivity.class);
		// Expects the session to have a vehicle; a null one would throw here.
		intent.putExtra("registrationPlate", vehicle.getRegistrationPlate());
		intent.putExtra("tagStatus", dashboard != null ? dashboard.getTagStatus() : null);
		intent.putExtra("zalreLorOrder", dashboard != null ? dashboard.getTagOrder() : null);
		// The returned address is handled in onActivityResult under 361.
		startActivityForResult(intent, 361);

		applyOpenTransition();
	}

	@Override
	public final void onBackPressed() {
		// Finishes first, then plays the closing animation.
		finish();
		applyCloseTransition();
	}
}
