/*
 * Searches vehicles or vehicle models by typed text and leads on to the model-year screen. It
 * serves adding or registering a vehicle, a car valuation, and completing a vehicle's pending
 * data. The intent flags decide which request search posts on the default EventBus: a LabelPair
 * model search when SEARCH_VEHICLE_MODEL is set, otherwise a VehicleSearchRequest. Each @Subscribe
 * handler acts only on the reply to the request object it last stored. A VehicleBrandModelRequest
 * checks whether the chosen brand and model have entries. With entries the year screen opens;
 * without them the vehicle is updated directly and returned as this screen's result.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.ModelSearchBindingBase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBody;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;


import app.insurer.ui.ChoiceOptionsAdapter;

import java.util.List;

import layout.SpacerHelper;

import dispatch.DispatchClickListener;

import app.callbacks.MultiCallback;

import app.ui2.ActivityDispatcher;
import app.ui2.ViewClickHandler;
import app.ui2.BaseActivity;

import events.VehicleSearchRequest;
import app.events.LabelPair;
import app.events.VehicleBrandModelRequest;
import app.events.HistoryEvent;
import app.events.VehicleUpdateHolder;
import app.events.ItemsEvent4;
import app.events.ListFailure;
import app.events.VehicleRecordEvent;
import app.events.TagRechargeEvent;
import app.events.ItemListReceived;
import app.events.VehicleModelLookupFailure;
import app.events.VehicleListFailure;

public class VehicleSearchModelActivity extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;

	public ModelSearchBindingBase binding;
	public ChoiceOptionsAdapter adapter;

	public VehicleSearchRequest searchRequest;
	public VehicleBrandModelRequest brandModelRequest;
	public LabelPair modelSearchRequest;
	public VehicleUpdateHolder vehicleRequest;

	public String trackingCategory;

	public boolean pendingVehicleInfo;
	public boolean registerNewUser = false;
	public boolean addVehicle = false;
	public boolean editVehicle = false;
	public Vehicle vehicle;
	public VehicleBrandModel userVehicleBrand;
	public boolean searchVehicleModel;
	public VehicleBrand vehicleBrand;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_search_model);

		int statusBarHeight = AppUtils.getStatusBarHeight();
		binding.container.setPadding(0, statusBarHeight, 0, 0);

		int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
		binding.recycler.setPadding(0, 0, 0, navigationBarHeight);

		shouldRegisterBus = true;

		vehicle = getIntent().getParcelableExtra("VEHICLE_EXTRA");
		searchVehicleModel = getIntent().getBooleanExtra("SEARCH_VEHICLE_MODEL", false);
		pendingVehicleInfo = getIntent().getBooleanExtra("PENDING_VEHICLE_INFO", false);
		userVehicleBrand = getIntent().getParcelableExtra("USER_VEHICLE_BRAND_EXTRA");
		registerNewUser = getIntent().getBooleanExtra("REGISTER_NEW_USER_EXTRA", false);
		addVehicle = getIntent().getBooleanExtra("ADD_VEHICLE_EXTRA", false);
		editVehicle = getIntent().getBooleanExtra("EDIT_VEHICLE_EXTRA", false);

		int screenName;
		// The register and add flows share one screen name and the "add-vehicle" category. Every
		// other mode uses "car-valuation", with the screen name chosen by pendingVehicleInfo. All
		// click, search and no-results events on this screen use trackingCategory.
		if (registerNewUser || addVehicle) {
			screenName = R.string.screen_register_vehicle_model_search;
			trackingCategory = "add-vehicle";
		} else {
			screenName = pendingVehicleInfo ? R.string.screen_car_valuation_complete_model : R.string.screen_car_valuation_search;
			trackingCategory = "car-valuation";
		}
		tag = AnalyticsTracker.getScreenName(null, screenName, this);
		// The screen is tracked once, here in onCreate, not on each resume.
		AnalyticsTracker.getInstance(this).trackScreen(this, tag);

		String modelQuery = getIntent().getStringExtra("MODEL_QUERY");
		// A MODEL_QUERY extra fills in the search field but does not run a search by itself.
		if (null != modelQuery) {
			binding.searchText.getInputText().setText(modelQuery);
		}

		binding.registerModel.setOnClickListener(new ViewClickHandler(this, 5));

		// The register-model button and its description show only in model-search mode or
		// pending-data mode.
		if (!searchVehicleModel && !pendingVehicleInfo) {
			binding.registerModel.setVisibility(View.GONE);
			binding.notFoundDescriptionLabel.setVisibility(View.GONE);
		}

		binding.closeButton.setOnClickListener(new DispatchClickListener(this, 10));

		binding.searchText.setListener(new ActivityDispatcher(this, 10));

		adapter = new ChoiceOptionsAdapter(this, this, new int[]{0});
		SpacerHelper.setLinearLayoutManager(binding.recycler, 1);
		binding.recycler.setAdapter(adapter);

		adapter.itemClickListener = new MultiCallback(this, 19);

		// Model-search mode lists results right away by searching with an empty query.
		if (searchVehicleModel) {

			search("");
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (!binding.searchText.hasFocus()) {
			binding.searchText.getInputText().requestFocus();
		}
		showKeyboard(binding.searchText.getInputText());
	}

	public void showKeyboard(View target) {
		// The keyboard is shown only when the view accepts focus. SHOW_IMPLICIT marks the request
		// as not made explicitly by the user.
		if (target.requestFocus()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** Hides the search progress indicator once a brand has been picked. */
	public final void hideProgress() {
		binding.progressBar.hideProgress();
	}

	@Override
	public final void onConnectivityChanged(boolean connected) {
		// Does nothing until vehicleBrand is set, since its brand and model ids form the request.
		// Each call replaces brandModelRequest, so only the latest reply passes the identity
		// check.
		if (vehicleBrand == null) return;
		binding.loadingView.show();
		brandModelRequest = new VehicleBrandModelRequest(vehicleBrand.getBrandId(), vehicleBrand.getModelId());
		EventBus.getDefault().post(brandModelRequest);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 938 is the code openModelYearScreen uses in pending-data mode. The vehicle returned from
		// that screen becomes this screen's result, and the screen closes.
		if (requestCode == 938 && resultCode == RESULT_OK) {
			vehicle = intent.getParcelableExtra("VEHICLE_EXTRA");
			setResult(RESULT_OK, getIntent().putExtra("VEHICLE_EXTRA", vehicle));
			finish();
			return;
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public final void onBackPressed() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before the back action, which the dispatcher runs 300 ms later.
		// This method itself neither calls super nor finishes.
		imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);

		String category = trackingCategory;
		AnalyticsTracker.getInstance(this).trackClick(tag, category, "click", "back", null, false);

		DelayUtils.postDelayed(this, new DispatchClickListener(this, 19), 300L, false);

	}

	public final void search(String query) {
		// Only queries of two or more characters are tracked: "a" is not tracked, "ab" is. The
		// request is posted in every case, including an empty query.
		if (null != query && query.length() > 1) {
			String category = trackingCategory;
			AnalyticsTracker.getInstance(this).trackEvent(tag, category, "search", query);
		}
		binding.progressBar.showProgress();
		if (searchVehicleModel) {
			String type = vehicle != null ? vehicle.getType() : null;
			// The vehicle type, or null when there is no vehicle, is sent along with the query
			// text.
			modelSearchRequest = new LabelPair(query, type);
			EventBus.getDefault().post(modelSearchRequest);
			return;
		}

		// The new request is stored before it is posted, so replies to earlier searches fail the
		// identity checks in the handlers.
		searchRequest = new VehicleSearchRequest(query);
		EventBus.getDefault().post(searchRequest);
	}

	@Subscribe
	public void onEvent(HistoryEvent event) {
		Object request = event.request;
		if (request != searchRequest) return;
		binding.progressBar.hideProgress();
		List items = event.history;
		adapter.setItems(items);
		if (null == items || items.isEmpty()) {
			// The cast holds because only the request stored in searchRequest gets this far. For
			// an empty query, an empty list leaves noResults as it was. For a non-empty query,
			// noResults is shown and the field's current text is logged as "no-results".
			if (!((VehicleSearchRequest)event.request).query.isEmpty()) {
				binding.noResults.setVisibility(View.VISIBLE);
				if (null != binding.searchText && null != binding.searchText.getInputText() && null != binding.searchText.getInputText().getText()) {
					AnalyticsTracker.getInstance(VehicleSearchModelActivity.this).trackEvent(tag, trackingCategory, "no-results", binding.searchText.getInputText().getText().toString());
				}
			}
		} else {
			binding.noResults.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(ItemsEvent4 event) {
		Object request = event.request;
		if (request != modelSearchRequest) return;
		binding.progressBar.hideProgress();
		List items = event.items;
		adapter.setItems(items);
		if (null == items || items.isEmpty()) {
			// noResults shows for any non-empty title. The no-results event is logged only for
			// titles longer than one character, the same threshold search uses.
			if (!((LabelPair) event.request).title.isEmpty()) {
				if (((LabelPair) event.request).title.length() > 1) {
					if (null != binding.searchText && null != binding.searchText.getInputText() && null != binding.searchText.getInputText().getText()) {
						AnalyticsTracker.getInstance(VehicleSearchModelActivity.this).trackEvent(tag, trackingCategory, "no-results", binding.searchText.getInputText().getText().toString());
					}
				}
				binding.noResults.setVisibility(View.VISIBLE);
			}
		} else {
			binding.noResults.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(VehicleListFailure error) {
		Object request = error.request;
		if (request != searchRequest) return;
		binding.progressBar.hideProgress();
		ValidationUtils.handleError(this, error, 1, tag);
	}

	public final void openModelYearScreen() {

		Intent intent = new Intent(VehicleSearchModelActivity.this, VehicleModelYearActivity.class);
		intent.putExtra("VEHICLE_BRAND_EXTRA", vehicleBrand);
		intent.putExtra("USER_VEHICLE_BRAND_EXTRA", userVehicleBrand);
		intent.putExtra("VEHICLE_EXTRA", vehicle);
		intent.putExtra("PENDING_VEHICLE_INFO", pendingVehicleInfo);

		String category = trackingCategory;
		// vehicle must not be null here, because its model names the tracked click.
		AnalyticsTracker.getInstance(this).trackClick(tag, category, "click", vehicle.getModel(), null, false);

		// Only pending-data mode waits for a result, which comes back through onActivityResult
		// with code 938. In every other mode the year screen simply opens on top.
		if (pendingVehicleInfo) {
			startActivityForResult(intent, 938);

		} else {
			startActivity(intent);
		}
	}

	@Subscribe
	public void onEvent(ListFailure error) {
		Object request = error.request;
		if (request != modelSearchRequest) return;
		binding.progressBar.hideProgress();
		ValidationUtils.handleError(this, error, 1, tag);
	}

	@Subscribe
	public void onEvent(VehicleRecordEvent event) {
		Object request = event.request;
		if (request != vehicleRequest) return;
		binding.loadingView.hide();
		// This handles the reply to the update posted from the ItemListReceived handler, and sends
		// back the vehicle this screen holds.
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

	@Subscribe
	public void onEvent(ItemListReceived event) {
		Object request = event.request;
		if (request != brandModelRequest) return;
		binding.loadingView.hide();

		List entries = event.items;
		// Entries for the brand and model lead to the year screen. An empty or null list instead
		// updates the stored vehicle with its current fields.
		if (null != entries && 0 < entries.size()) {
			openModelYearScreen();
		} else {
			VehicleBody body = new VehicleBody(vehicle.getYear(), vehicle.getBrand(), vehicle.getBrandId(), vehicle.getModel(), vehicle.getModelId(), vehicle.getVersion(), vehicle.getVersionId());
			Long vehicleId = vehicle.getId();
			// A vehicle without an id sends no update, and the loading view stays hidden.
			if (null != vehicleId) {
				binding.loadingView.show();
				vehicleRequest = new VehicleUpdateHolder(vehicleId, body);
				EventBus.getDefault().post(vehicleRequest);
			}
		}

	}

	@Subscribe
	public void onEvent(final VehicleModelLookupFailure error) {
		Object request = error.request;
		if (request != brandModelRequest) return;
		binding.loadingView.hide();
		handleRequestError(error);
	}

}
