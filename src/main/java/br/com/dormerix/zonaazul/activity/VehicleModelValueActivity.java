/*
 * Shows the purchase value of a chosen model version and, when a second valuation exists, an
 * exchange value, as tabs over a pager. The version and year come from the intent. When a version
 * is present, a valuation is posted during creation, and its reply is matched by identity with
 * pendingValuation. The first non-null result fills userBrandModel and later ones fill
 * exchangeBrandModel. The exchange model can also arrive through the intent, so the first result
 * may already give two pages. A sheet lists the locally stored vehicles that have a version id.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.VehicleExchangeBaseBinding;
import app.databinding.VehicleModelValueBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehiclePriceBody;
import br.com.dormerix.zonaazul.model.VehicleVersion;
import br.com.jalravo.bhz.R;

import app.intercom.AnalyticsLogger;

import io.realm.Realm;

import java.util.List;

import common.SwitchingCallback;

import app.ui2.ViewClickHandler;
import app.ui2.VehicleModelBindingCallback;
import app.ui2.BaseActivity;

import app.events.VehicleBrandModelEvent;
import app.events.VehicleModelFailure;
import app.events.VehiclePriceBodyWrapper;

import app.util.messages.ItemSheet;

public class VehicleModelValueActivity extends BaseActivity {

	public static final int NONE = 0;
	public ItemSheet searchSheet;
	public VehicleModelValueBinding binding;
	public VehiclePriceBody priceBody;
	public VehicleBrandModel userBrandModel;
	public VehicleBrandModel exchangeBrandModel;
	public Vehicle vehicle;
	public VehicleVersion selectedVersion;
	public Integer year;
	public Vehicle currentVehicle;
	public VehiclePriceBodyWrapper pendingValuation;
	public VehicleExchangeBaseBinding pricingHelper;
	/**
	 * Page the pager moves to when two pages are shown.
	 */
	public int selectedTab;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_model_value);

		binding.appBar.setTitle(R.string.vehicle_market_value_title);
		binding.appBar.getCloseButton().setOnClickListener(new ViewClickHandler(this, 4));
		backEnabled = true;

		// A missing year extra becomes 0 and is then used in the tag and the price body.
		year = getIntent().getIntExtra("year", 0);
		vehicle = getIntent().getParcelableExtra("vehicle");
		selectedVersion = getIntent().getParcelableExtra("vehicleVersion");
		exchangeBrandModel = getIntent().getParcelableExtra("USER_VEHICLE_BRAND_EXTRA");
		currentVehicle = SessionStore.getCurrentVehicle(this);

		String vehicleName = vehicle != null ? vehicle.getModel() : "";
		String versionName = selectedVersion != null ? selectedVersion.getVersion() : "";

		// For model "X", year 2020 and version "Y", the tag ends in X/2020/Y/result/. A missing
		// vehicle or version leaves that segment empty.
		tag = AnalyticsTracker.screenName(null, R.string.screen_car_valuation_search, this)
				+ vehicleName + "/"
				+ year + "/"
				+ versionName + "/result/";

		if (user == null) {
			user = SessionStore.getUser();
		}
		AnalyticsLogger.updateUser("CAR_VALUATION", user);

		Realm realm = Realm.getDefaultInstance();
		// The matches are copied out of Realm so they remain usable after the instance is closed
		// on the next line.
		List<Vehicle> versions = realm.copyFromRealm(realm.where(Vehicle.class)
				.isNotNull("versionId")
				.findAll());
		realm.close();

		// With no current vehicle in the session, the first stored vehicle with a version id is
		// used.
		if(currentVehicle == null && versions != null && !versions.isEmpty()) {
			currentVehicle = versions.get(0);
		}

		searchSheet = new ItemSheet(this);
		searchSheet.setup("Seus veículos", R.layout.item_vehicle_version, 252, versions);

		searchSheet.setItemEventListener(new SwitchingCallback(this, 15));

		// Without a version, no price body is built and nothing is posted during creation.
		if(selectedVersion != null) {
			priceBody = new VehiclePriceBody(selectedVersion.getId(), year);
			onConnectivityChanged(true);
		}
	}

	@Override
	public final void onBackPressed() {
		if(searchSheet != null && searchSheet.isShowing()) {
			// Back dismisses an open sheet first. Otherwise it returns to the market value screen,
			// and FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of
			// that screen.
			searchSheet.dismiss(true);
		} else {
			Intent intent = new Intent(this, VehicleMarketValueActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			applyExitTransition();
			finishAfterTransition();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance(this).trackScreen(this, tag);
	}

	@Override
	public final void onConnectivityChanged(boolean hasConnectivity) {
		binding.loadingView.show();
		// Each call replaces pendingValuation, so only the newest request's reply is applied.
		pendingValuation = new VehiclePriceBodyWrapper(priceBody);
		EventBus.getDefault().post(pendingValuation);
	}

	@Subscribe
	public void onEvent(VehicleBrandModelEvent event) {
		if(event.request == pendingValuation) {
			binding.loadingView.hide();
			VehicleBrandModel brandModel = event.vehicleBrandModel;
			if (brandModel != null) {
				// The first non-null result becomes the purchase model, and each later one
				// overwrites the exchange model.
				if(userBrandModel == null) {
					userBrandModel = brandModel;
				} else {
					exchangeBrandModel = brandModel;
				}
				VehicleBrandModel brandModel2 = exchangeBrandModel;
				VehicleBrandModel brandModel1 = userBrandModel;
				if(brandModel1 != null) {
					// There is one page without an exchange model and two with one. The second tab
					// is labelled only when it exists.
					int[] viewTypes = new int[brandModel2 == null ? 1 : 2];
					viewTypes[0] = R.layout.item_user_vehicle_market_value;
					if(brandModel2 != null) {
						viewTypes[1] = R.layout.item_vehicle_market_exchange;
					}
					VehicleModelBindingCallback adapter = new VehicleModelBindingCallback(
							this,
							this,
							viewTypes,
							brandModel1,
							brandModel2
					);
					binding.viewPager.setAdapter(adapter);
					binding.tabLayout.setupWithViewPager(binding.viewPager);
					if (binding.tabLayout != null && binding.tabLayout.getTabAt(NONE) != null) {
						binding.tabLayout.getTabAt(NONE).setText("Valor na compra");
						if(brandModel2 != null)
							binding.tabLayout.getTabAt(1).setText("Valor na troca");
					}
					// Tabs show only when there are two pages, and in that case the pager moves to
					// selectedTab.
					if(viewTypes.length > 1) {
						binding.tabLayout.setVisibility(View.VISIBLE);
						binding.viewPager.setCurrentItem(selectedTab, true);
					} else {
						binding.tabLayout.setVisibility(View.GONE);
					}
				}
				binding.setYear(year);
				binding.setFuelType(selectedVersion.getFuelType());
				binding.setVehicleBrand(userBrandModel);
			} else {
				// A null result hides the tabs but leaves the pager's previous pages in place.
				binding.tabLayout.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe
	public void onEvent(VehicleModelFailure event) {
		if (event.request == pendingValuation) {
			binding.loadingView.hide();
			// Failures are passed to handleRequestError after the loader is hidden.
			handleRequestError(event);
		}
	}

}
