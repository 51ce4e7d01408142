/*
 * Lists the model years of one vehicle model so the user can pick a year, during a car valuation
 * or while completing a vehicle's pending data. onCreate sets up the list and the analytics tag,
 * then calls onConnectivityChanged. That method posts a VehicleModelYearsRequest with brand and
 * model ids on the default EventBus. The matching VehicleModelYearsEvent fills the list, and
 * generates a range of years when the service returns none. A RESULT_OK from a child screen
 * started with request code 938 is passed on as this screen's own result.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.HistoryBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehicleBrandModelBody;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import br.com.dormerix.zonaazul.model.VehiclePriceYear;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.insurer.ui.ChoiceOptionsAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import layout.SpacerHelper;

import adapters.DateHeaderItem;

import app.ui2.ItemClickListener;
import app.ui2.BaseActivity;

import app.events.VehicleModelYearsEvent;
import events.VehicleModelYearsRequest;
import app.events.VehicleUpdateHolder;
import app.events.VehicleYearsFailure;
import app.events.TagRechargeEvent;
import app.events.VehicleRecordEvent;

import decoration.SpacingItemDecoration;

public class VehicleModelYearActivity extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;

	public HistoryBinding binding;
	public ChoiceOptionsAdapter adapter;

	public VehicleModelYearsRequest modelYearsRequest;
	public VehicleUpdateHolder vehicleRequest;

	public Vehicle vehicle;
	public VehicleBrandModelYears brandModelYears;
	public VehicleBrandModel brandModel;
	public boolean yearsGenerated;
	public boolean pendingVehicleInfo;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_model_year);

		int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
		binding.recyclerView.setPadding(0, 0, 0, navigationBarHeight);

		setSupportActionBar(binding.appBar.getToolbar());
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.appBar.setTitle(R.string.vehicle_market_value_title);

		shouldRegisterBus = true;

		vehicle = getIntent().getParcelableExtra("VEHICLE_EXTRA");
		pendingVehicleInfo = getIntent().getBooleanExtra("PENDING_VEHICLE_INFO", false);
		brandModel = getIntent().getParcelableExtra("USER_VEHICLE_BRAND_EXTRA");

		// model is used only in the analytics tag. Without a vehicle, "/year/" follows the search
		// screen name directly.
		String model = vehicle != null ? vehicle.getModel() : "";

		if (pendingVehicleInfo) {

			tag = AnalyticsTracker.getScreenName(null, R.string.screen_car_valuation_complete_year, this);

		} else {

			tag = AnalyticsTracker.getScreenName(null, R.string.screen_car_valuation_search, this) + model + "/year/";

		}

		adapter = new ChoiceOptionsAdapter(this, this, new int[]{0});
		SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(0, 0, 0, (int)AppUtils.dpToPx(2.0F), true);
		binding.recyclerView.addItemDecoration(itemDecoration);
		binding.recyclerView.setAdapter(adapter);

		adapter.itemClickListener = new ItemClickListener(this, 23);

		if (pendingVehicleInfo) setTitle("Cadastro de veículo");

		// The first fetch starts here, so the loading view and the request begin as soon as the
		// screen is created.
		onConnectivityChanged(true);
	}

	@Override
	public final void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance(this).trackScreen(this, tag);
	}

	@Override
	public final void onConnectivityChanged(boolean connected) {

		binding.loadingView.show();

		// The ids come from the vehicle first and are replaced by the VEHICLE_BRAND_EXTRA ids when
		// that extra is present. There is no null check, so the request can carry null ids.
		VehicleBrand vehicleBrand = getIntent().getParcelableExtra("VEHICLE_BRAND_EXTRA");

		String brandId = vehicle != null ? vehicle.getBrandId() : null;
		String modelId = vehicle != null ? vehicle.getModelId() : null;

		if (vehicleBrand != null) {
			brandId = vehicleBrand.getBrandId();
			modelId = vehicleBrand.getModelId();
		}

		VehicleBrandModelBody body = new VehicleBrandModelBody(brandId, modelId);
		// Each call stores a new request object in modelYearsRequest, so a reply to an older
		// request fails the identity check in onEvent.
		modelYearsRequest = new VehicleModelYearsRequest(body);
		EventBus.getDefault().post(modelYearsRequest);
	}

	@Override
	public final void onBackPressed() {
		String category = "car-valuation";
		AnalyticsTracker.getInstance(this).trackClick(tag, category, "click", "back", null, false);
		finish();
		// Back closes this screen with a fade transition, not the left slide used by the version
		// screen.
		transitionFadeIn();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The returned vehicle becomes this screen's result and the screen closes, which passes
		// the choice on to this screen's caller. Any other code goes to the base class.
		if (requestCode == 938 && resultCode == RESULT_OK) {
			vehicle = intent.getParcelableExtra("VEHICLE_EXTRA");
			setResult(RESULT_OK, getIntent().putExtra("VEHICLE_EXTRA", vehicle));
			finish();
			return;
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Subscribe
	public void onEvent(VehicleModelYearsEvent event) {
		Object request = event.request;
		if (request != modelYearsRequest) return;
		binding.loadingView.hide();
		brandModelYears = event.modelYears;
		// The list is cleared before anything else, so a null modelYears leaves it empty with the
		// loading view hidden.
		adapter.clear();
		if (null != brandModelYears) {

			VehicleBrandModel model = brandModelYears.getModel();

			List<VehiclePriceYear> items = brandModelYears.getYears();
			if (null == items || 0 == items.size()) {

				// No years from the service: offer every year from the current one down to 1901
				yearsGenerated = true;
				int year = Calendar.getInstance().get(Calendar.YEAR);
				items = new ArrayList<>();
				while (year > 1900)
					items.add(new VehiclePriceYear(year--));

				// Writing the generated list back into brandModelYears keeps the model data and
				// the adapter on the same list.
				brandModelYears.setYears(items);
			}

			adapter.setItems(brandModelYears.getYears());

			// The model header is set only after the items, and only when modelYears is not null.
			adapter.setHeader(new DateHeaderItem(model, 1, R.layout.header_vehicle_model, 145));
		}
	}

	@Subscribe
	public void onEvent(VehicleYearsFailure event) {
		Object request = event.request;
		if (request != modelYearsRequest) return;
		binding.loadingView.hide();
		handleRequestError(event);
	}

	@Subscribe
	public void onEvent(VehicleRecordEvent event) {
		Object request = event.request;
		if (request != vehicleRequest) return;
		binding.loadingView.hide();
		getIntent().putExtra("VEHICLE_EXTRA", vehicle);
		setResult(RESULT_OK, getIntent());
		onBackPressed();
	}

	@Subscribe
	public void onEvent(TagRechargeEvent error) {
		Object request = error.request;
		if (request != vehicleRequest) return;
		binding.loadingView.hide();
		handleRequestError(error);
	}
}
