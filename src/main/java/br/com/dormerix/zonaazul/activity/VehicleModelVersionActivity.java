/*
 * Shows the versions of one vehicle model and year so the user can pick one, either while valuing
 * a car or while completing a vehicle's pending data. onCreate works out the header model, the
 * year and the analytics tag from intent extras. It then fills the list in one of two ways: from
 * the years list passed in, through showVersions, or by posting a VehicleVersionsRequest on the
 * default EventBus when only a Vehicle is given. The @Subscribe handlers act only on an event
 * whose request is the same object as the one last posted.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.RecyclerScreenBindingBase;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import br.com.dormerix.zonaazul.model.VehiclePriceYear;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.insurer.ui.ChoiceOptionsAdapter;

import java.util.HashMap;
import java.util.List;

import adapters.DateHeaderItem;

import app.ui2.ItemClickListener;
import app.ui2.BaseActivity;

import app.events.VehicleRecordEvent;
import app.events.TagRechargeEvent;
import app.events.VehicleUpdateHolder;
import app.events.VehicleVersionsEvent;
import app.events.VehicleVersionsFailure;
import app.events.VehicleVersionsRequest;


import decoration.SpacingItemDecoration;

public class VehicleModelVersionActivity extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;

	public RecyclerScreenBindingBase binding;
	public ChoiceOptionsAdapter adapter;

	public VehicleVersionsRequest versionRequest;
	public VehicleUpdateHolder vehicleRequest;

	public int year;
	public int position;
	public boolean pendingVehicleInfo;
	public Vehicle vehicle;
	public VehicleBrandModelYears brandModelYears;
	public VehicleBrandModel brandModel;
	public VehicleBrandModel userVehicleBrand;
	public List years;
	public View footerView;
	public View headerView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_model_version);

		int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
		binding.recycler.setPadding(0, 0, 0, navigationBarHeight);

		setSupportActionBar(binding.appBarInclude.getToolbar());
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.appBarInclude.setTitle(R.string.vehicle_market_value_title);

		// position indexes the years list from the brandModelYears extra and must be within its
		// bounds, or years.get(position) throws IndexOutOfBoundsException.
		position = getIntent().getIntExtra("position", DEFAULT_INDEX);
		brandModelYears = getIntent().getParcelableExtra("vehicleBrandModelYears");
		if (null != brandModelYears) {
			brandModel = brandModelYears.getModel();
			years = brandModelYears.getYears();
		}

		vehicle = getIntent().getParcelableExtra("VEHICLE_EXTRA");
		pendingVehicleInfo = getIntent().getBooleanExtra("PENDING_VEHICLE_INFO", false);
		userVehicleBrand = getIntent().getParcelableExtra("USER_VEHICLE_BRAND_EXTRA");

		// year is -1 when there is no "year" extra. It may then be replaced by the vehicle's year
		// and then by the selected years entry, so the last source that applies wins.
		year = getIntent().getIntExtra("year", -1);

		String model = "";
		if (vehicle != null) {

			model = vehicle.getModel();
			// When the extras give no model, the header model is built from the vehicle, with its
			// single image URL under all three density keys.
			if (brandModel == null) {
				HashMap<String, String> imageUrl = new HashMap<>();
				imageUrl.put("@1x", vehicle.getImageUrl());
				imageUrl.put("@2x", vehicle.getImageUrl());
				imageUrl.put("@3x", vehicle.getImageUrl());

				year = vehicle.getYear();

				brandModel = new VehicleBrandModel(vehicle.getBrand(), vehicle.getModel(), vehicle.getYear(), imageUrl);
			}
		}

		if (null != years) {
			// Example: with entries for 2020 and 2019 and position 1, year becomes 2019. A null
			// entry or null year keeps the earlier value.
			VehiclePriceYear selectedYear = (VehiclePriceYear) years.get(position);
			if (selectedYear != null && selectedYear.getYear() != null) year = selectedYear.getYear();
		}

		if (pendingVehicleInfo) {

			tag = AnalyticsTracker.getScreenName(null, R.string.screen_car_valuation_completion, this);
			
		} else {

			// Example: model "M" and year 2019 give the search screen name followed by
			// "M/2019/version/". Without a vehicle, model stays "" and "/" follows the name
			// directly.
			StringBuilder parentNameVersion = new StringBuilder().append(AnalyticsTracker.getScreenName(null, R.string.screen_car_valuation_search, this)).append(model).append("/");
			tag = parentNameVersion.append(year).append("/version/").toString();
		}
		
		// Pending-data mode uses the plain version row; valuation mode uses the row that also
		// shows a value.
		int layout = pendingVehicleInfo ? R.layout.item_vehicle_model_version : R.layout.item_vehicle_model_version_value;
		adapter = new ChoiceOptionsAdapter(this, this, layout, new int[]{0});
		adapter.setHeader(new DateHeaderItem(brandModel, DEFAULT_INDEX, R.layout.header_vehicle_model_version, 253));

		binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(0, 0, 0, (int)getResources().getDimension(R.dimen.list_item_spacing), true);
		binding.recycler.addItemDecoration(itemDecoration);
		binding.recycler.setAdapter(adapter);

		if (pendingVehicleInfo) setTitle("Qual é a versão?");

		adapter.itemClickListener = new ItemClickListener(this, 22);

		// A years list passed in is shown without any request; the vehicle is used to fetch
		// versions only when that list is absent.
		if (null != years) {
			
			showVersions();
			
		} else if (null != vehicle) {
			
			String brandId = vehicle.getBrandId();
			String modelId = vehicle.getModelId();
			year = vehicle.getYear();
			
			// The ids are checked only on this first fetch. Later onConnectivityChanged calls post
			// whatever ids the vehicle holds.
			if (brandId != null && modelId != null) {
				onConnectivityChanged(true);
			}
		}

	}

	/**
	 * Returns without changes when no years were passed in, or when the selected entry, its
	 * versions or its year is null. Otherwise it copies that entry's year into the field before
	 * listing the versions.
	 */
	public final void showVersions() {
		if (brandModelYears == null) return;
		VehiclePriceYear year = (VehiclePriceYear) years.get(position);
		if (year == null || year.getVersions() == null || year.getYear() == null) return;
		this.year = year.getYear();
		adapter.setItems(year.getVersions());
	}

	@Override
	public final void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance(this).trackScreen(this, tag);
	}

	@Override
	public final void onConnectivityChanged(boolean connected) {
		// Each call stores a new request object in versionRequest, so the reply to an earlier
		// request no longer matches in onEvent and is dropped.
		if (vehicle == null) return;
		binding.loadingView.show();
		String brandId = vehicle.getBrandId();
		String modelId = vehicle.getModelId();
		versionRequest = new VehicleVersionsRequest(brandId, modelId, year);
		EventBus.getDefault().post(versionRequest);
	}

	@Override
	public final void onBackPressed() {
		String category = "car-valuation";
		AnalyticsTracker.getInstance(this).trackClick(tag, category, "click", "back", null, false);
		finish();
		transitionFromLeft();
	}

	@Subscribe
	public void onEvent(VehicleVersionsEvent event) {
		Object request = event.request;
		if (request != versionRequest) return;
		binding.loadingView.hide();
		List items = event.entries;
		// A year still at zero or below, such as the -1 default, falls back to the vehicle's year.
		// versionRequest is only assigned after onConnectivityChanged has checked vehicle for
		// null.
		if (year <= 0) year = vehicle.getYear();
		adapter.setItems(items);
	}

	@Subscribe
	public void onEvent(VehicleVersionsFailure error) {
		Object request = error.request;
		if (request != versionRequest) return;
		binding.loadingView.hide();
		handleRequestError(error);
	}

	@Subscribe
	public void onEvent(VehicleRecordEvent event) {
		Object request = event.request;
		if (request != vehicleRequest) return;
		binding.loadingView.hide();
		setResult(RESULT_OK, getIntent().putExtra("VEHICLE_EXTRA", vehicle));
		finish();
	}

	@Subscribe
	public void onEvent(TagRechargeEvent error) {
		Object request = error.request;
		if (request != vehicleRequest) return;
		binding.loadingView.hide();
		ValidationUtils.handleError(this, error, 1, tag);
	}
}
