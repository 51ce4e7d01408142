/*
 * Shows a market valuation for one vehicle. The vehicle is taken from the intent, from the
 * session's current vehicle, or from a vehicle returned by a child screen. A valuation starts in
 * onConnectivityChanged, which posts a VehiclePriceBodyWrapper built from the vehicle's version id
 * and year and keeps it in pendingValuation. VehicleBrandModelEvent and VehicleModelFailure are
 * handled only when they carry that exact object. Remote config strings decide which link areas,
 * buttons and spacers appear. The wildcard link is looked up first under a key for the current
 * city's state and then under a generic key.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.VehicleMarketValueBinding;

import app.sheets.VehicleComboAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.support.CityProvider;
import session.SessionStore;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehiclePriceBody;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.jalravo.bhz.R;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ui2.BaseActivity;
import app.ui2.DeferredActionRunnable;
import app.ui2.MultiCallback;
import app.ui2.VehicleMarketClickListener;
import app.ui2.ViewActionClickListener;

import app.network.EndpointException;

import app.analytics2.DialogFactory;

import app.events.VehicleModelFailure;
import app.events.VehicleBrandModelEvent;
import app.events.VehiclePriceBodyWrapper;

import app.intercom.AnalyticsLogger;

public class VehicleMarketValueActivity extends BaseActivity {

	public static final int NONE = 0;
	public SelectVehicleBottomSheet vehicleSheet;
	public VehiclePriceBodyWrapper pendingValuation;
	public VehicleMarketValueBinding binding;
	public VehicleBrandModel selectedBrandModel;
	public Vehicle selectedVehicle;
	public String sellerUrl;
	public String lendingUrl;
	/**
	 * Set only when the wildcard config splits into at least three fields.
	 */
	public String wildcardUrl;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_market_value);

		setSupportActionBar(binding.appBar.getToolbar());
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		binding.appBar.setTitle(R.string.vehicle_market_value_title);
		backEnabled = true;

		selectedVehicle = getIntent().getParcelableExtra("VEHICLE_EXTRA");

		sellerUrl = AppUtils.getConfigString("car_valuation_seller_url");
		lendingUrl = AppUtils.getConfigString("car_valuation_lending_url");

		String state = null;
		City city = CityProvider.getCurrentCity();
		if(city != null) {
			state = city.getState();
		}
		// With a city in state "SP", the key becomes car_valuation_wildcard_link_sp, lower-cased
		// with the ROOT locale so the result does not depend on the device language. Without a
		// city or state, the plain key is used.
		String wildcardLink = AppUtils.getConfigString("car_valuation_wildcard_link"
						+ (state != null ? "_" + state.toLowerCase(Locale.ROOT) : ""));
		if(wildcardLink == null || wildcardLink.isEmpty()) {
			// A missing or empty state-specific value falls back to the generic key.
			wildcardLink = AppUtils.getConfigString("car_valuation_wildcard_link");
		}
		if(wildcardLink != null && !wildcardLink.isEmpty()) {
			// The value is split on a literal pipe into title, plate text and URL. With fewer than
			// three fields none of the three is set, but the link still counts as present below.
			String[] fields = wildcardLink.split("\\|");
			if(fields.length >= 3) {
				binding.setTitle(fields[0]);
				binding.setPlate(fields[1]);
				wildcardUrl = fields[2];
			}
		}

		// containsSellerUrl is true when the lending URL is set.
		boolean containsSellerUrl = lendingUrl != null && !lendingUrl.isEmpty();
		boolean containsWildcardLink = wildcardLink != null && !wildcardLink.isEmpty();
		// Number of optional links available (lending and wildcard)
		int urlCount = (containsSellerUrl ? 1 : 0) + (containsWildcardLink ? 1 : 0);
		// With only the lending link, urlCount is 1: the footer and top spacer show and the bottom
		// spacer hides. With both links, urlCount is 2: the footer and top spacer hide and the
		// bottom spacer shows.
		binding.footerLayout.setVisibility(containsSellerUrl && !containsWildcardLink ? View.VISIBLE : View.GONE);
		boolean hasMainUrl = sellerUrl != null && !sellerUrl.isEmpty();
		// In effect, the content shows whenever the lending or the wildcard link is set. The next
		// button depends only on the seller URL.
		boolean shouldShowContent = (hasMainUrl && urlCount == 1) ||
						containsSellerUrl || containsWildcardLink;
		binding.nextButton.setVisibility(hasMainUrl ? View.VISIBLE : View.GONE);
		binding.contentLayout.setVisibility(shouldShowContent ? View.VISIBLE : View.GONE);
		binding.spacerBottom.setVisibility(containsWildcardLink && urlCount > 1 ? View.VISIBLE : View.GONE);
		binding.spacerTop.setVisibility(containsSellerUrl && !containsWildcardLink ? View.VISIBLE : View.GONE);

		if(selectedVehicle == null) {
			// With no vehicle in the intent, the session's current vehicle is used. It may also be
			// null.
			selectedVehicle = SessionStore.getCurrentVehicle(this);
		}
		binding.setVehicle(selectedVehicle);

		tag = AnalyticsTracker.screenName(null, R.string.screen_car_valuation, this);

		if(user == null) {
			user = SessionStore.getUser();
		}
		AnalyticsLogger.updateUser("CAR_VALUATION", user);

		String callbackMessage = getIntent().getStringExtra("typeformMessageCallback");
		if(callbackMessage != null && !callbackMessage.isEmpty()) {
			// A message passed in the intent is shown as an overlay for 1000 ms.
			DialogFactory.createOverlayView(this, null)
							.showTimedMessage(null, callbackMessage, 1000L, "SUCCESS");
		}

		// Each clickable area gets a listener with its own index, 0 through 6 in the order below.
		binding.appBar.getHelpButton().setOnClickListener(new VehicleMarketClickListener(this, 0));

		binding.subtitleText.setOnClickListener(new ViewActionClickListener(2));

		vehicleSheet = binding.bottomSheet;
		vehicleSheet.setActivity(this);
		vehicleSheet.setEventListener(new MultiCallback(this, 12));

		binding.coordinatorLayout.setOnClickListener(new VehicleMarketClickListener(this, 1));
		binding.bottomLayout.setOnClickListener(new VehicleMarketClickListener(this, 2));
		binding.nextButton.setOnClickListener(new VehicleMarketClickListener(this, 3));
		binding.footerLayout.setOnClickListener(new VehicleMarketClickListener(this, 4));
		binding.rightLayout.setOnClickListener(new VehicleMarketClickListener(this, 5));
		// The indicator stays hidden until showValuationPages receives a non-empty list.
		binding.pageIndicator.setVisibility(View.GONE);
		binding.confirmButton.setOnClickListener(new VehicleMarketClickListener(this, 6));

		if(selectedVehicle == null) {
			// With no vehicle yet, a deferred action is scheduled 250 ms later.
			DelayUtils.postDelayed(this, new DeferredActionRunnable(this, 7), 250L, false);
		}
	}

	@Override
	public final void onStart() {
		if(selectedVehicle == null)
			selectedVehicle = SessionStore.getCurrentVehicle(this);
		binding.setVehicle(selectedVehicle);

		// A valuation is requested only when the vehicle has a model id, a year and a version id.
		// Otherwise nothing is posted and the last shown result stays.
		if (selectedVehicle != null && selectedVehicle.getModelId() != null
			&& selectedVehicle.getYear() != null && selectedVehicle.getVersionId() != null) {
			onConnectivityChanged(true);
		}

		super.onStart();
	}

	/** Delayed retry when the screen opened without a vehicle: reads the session's vehicle again and values it. */
	public final void reload() {
		if (selectedVehicle == null)
			selectedVehicle = SessionStore.getCurrentVehicle(this);
		binding.setVehicle(selectedVehicle);
		if (selectedVehicle != null && selectedVehicle.getModelId() != null
			&& selectedVehicle.getYear() != null && selectedVehicle.getVersionId() != null) {
			onConnectivityChanged(true);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance(this).trackScreen(this, tag);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 938 && resultCode == RESULT_OK) {
			// For request 938, the returned vehicle replaces selectedVehicle even when it is null,
			// but it is bound and valued only when complete.
			Vehicle vehicle = null;
			if (data != null) {
				vehicle = (Vehicle) data.getParcelableExtra("VEHICLE_EXTRA");
			}
			selectedVehicle = vehicle;
			if (selectedVehicle != null && selectedVehicle.getModelId() != null
							&& selectedVehicle.getYear() != null && selectedVehicle.getVersionId() != null) {
				binding.setVehicle(selectedVehicle);
				onConnectivityChanged(true);
			}
		} else if (requestCode == 205 && resultCode == RESULT_OK) {
			// For request 205, the vehicle comes from the data or from the session. The pager gets
			// an empty adapter and the brand is cleared, so the previous valuation no longer
			// shows.
			Vehicle vehicle = null;
			if (data != null) {
				vehicle = (Vehicle) data.getParcelableExtra("VEHICLE_EXTRA");
			} else {
				vehicle = SessionStore.getCurrentVehicle(this);
			}
			selectedVehicle = vehicle;
			binding.setVehicle(selectedVehicle);
			showValuationPages(new ArrayList<>());
			binding.setVehicleBrand(null);

		} else if (requestCode == 206 && resultCode == RESULT_OK) {
			Vehicle vehicle = null;
			if (data != null) {
				vehicle = (Vehicle) data.getParcelableExtra("VEHICLE_EXTRA");
			} else {
				vehicle = SessionStore.getCurrentVehicle(this);
			}
			selectedVehicle = vehicle;
			binding.setVehicle(selectedVehicle);
		} else if (resultCode == 5) {
			setResult(5, data);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onBackPressed() {
		AnalyticsTracker.getInstance(this).logAction(tag, "car-valuation", "click", "back", null, false);
		// When the sheet reports hidden or collapsed, back calls collapse and the screen stays.
		// Otherwise back logs, finishes and plays the exit transition.
		if (vehicleSheet != null && vehicleSheet.isHiddenOrCollapsed()) {
			vehicleSheet.collapse();
		} else {
			super.onBackPressed();
			finish();
			applyExitTransition();
		}
	}

	@Subscribe
	public void onEvent(VehicleBrandModelEvent event) {
		if(event.request == pendingValuation) {
			binding.loadingView.hide();
			selectedBrandModel = event.vehicleBrandModel;
			ArrayList<VehicleBrandModel> brandModels = new ArrayList<>();
			brandModels.add(selectedBrandModel);
			binding.setVehicle(selectedVehicle);
			// Pages appear only for a vehicle with a non-empty version name. Otherwise the brand
			// is cleared and the pager keeps whatever adapter it had.
			if(selectedVehicle.getVersion() != null && !selectedVehicle.getVersion().isEmpty()) {
				showValuationPages(brandModels);
				binding.setVehicleBrand(brandModels.get(0));
			} else {
				binding.setVehicleBrand(null);
			}
		}
	}

	@Override
	public final void onConnectivityChanged(boolean hasConnectivity) {
		// With no vehicle, nothing is posted and pendingValuation keeps its previous request.
		if(selectedVehicle == null) {
			return;
		}
		binding.loadingView.show();
		VehiclePriceBody priceBody = new VehiclePriceBody(selectedVehicle.getVersionId(), selectedVehicle.getYear());
		// Replacing pendingValuation on each call means only the newest request's reply is
		// applied.
		pendingValuation = new VehiclePriceBodyWrapper(priceBody);
		EventBus.getDefault().post(pendingValuation);
	}

	public final void showValuationPages(ArrayList<VehicleBrandModel> brandModels) {
		// The indicator is only turned visible here, never hidden. An empty list yields an adapter
		// with no pages.
		if(brandModels.size() > 0) {
			binding.pageIndicator.setVisibility(View.VISIBLE);
		}
		// Every page uses the same layout; one brand model gives an id array of length 1.
		int[] itemViewIds = new int[brandModels.size()];
		Arrays.fill(itemViewIds, R.layout.item_vehicle_market_value);
		VehicleComboAdapter adapter = new VehicleComboAdapter(this, this, itemViewIds, brandModels, itemViewIds);
		binding.viewPager.setAdapter(adapter);
		binding.pageIndicator.setupWithViewPager(binding.viewPager);
	}

	@Subscribe
	public void onEvent(VehicleModelFailure event) {
		if (event.request == pendingValuation) {
			binding.loadingView.hide();
			binding.setVehicleBrand(null);
			// Only connection, endpoint and unknown-host failures show the popup. They are tagged
			// CONNECT, TIMEOUT or UNKNOWN, checked in that order. Other failures only hide the
			// loader and clear the brand.
			boolean isConnectException = event.throwable instanceof ConnectException;
			boolean isTimeout = event.throwable instanceof EndpointException;
			boolean isUnknownException = event.throwable instanceof UnknownHostException;
			if (isConnectException || isTimeout || isUnknownException) {
				String errorType = isConnectException ? "CONNECT" : (isTimeout ? "TIMEOUT" : "UNKNOWN");
				dismissPopup.show(VehicleMarketValueActivity.this, errorType);
			}
		}
	}

}
