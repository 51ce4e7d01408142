/*
 * Lets the user build a toll route from origin and destination slots plus a trailer axis choice,
 * then passes the calculated routes to the next screen. addressList backs the adapter rows, with
 * null marking a slot not yet chosen. Location fixes, address-search results (request 360) and
 * saved state all write into it, and each write is followed by updateButtonState. A device
 * location fills the origin and then opens the destination search once. Replies arrive as bus
 * events and count only when their request is the same object as requestId;
 * TollPlannerRouteActivity is then started with the routes, the addresses and the dashboard
 * bundle.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.ActivityTollPlannerBinding;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.VehicleAxis;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.insurer.ui.ChoiceOptionsAdapter;

import app.intercom.AnalyticsLogger;

import app.location.BookingDashboardPresenter;
import app.location.LocationResultListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import layout.SpacerHelper;

import adapters.DateHeaderItem;

import app.ui2.TollPlannerClickListener;
import app.ui2.TollPlannerClickHandler;
import app.ui2.BaseActivity;

import app.events.ProfileDraft;
import app.events.ItemListEvent;
import app.events.DashboardFailure;

import app.util.messages.ItemSheet;

public class TollPlannerActivity extends BaseActivity implements LocationResultListener {

    public static final int DEFAULT_VALUE = 0;
    public BookingDashboardPresenter locationHelper;
    public ChoiceOptionsAdapter adapter;
    public ActivityTollPlannerBinding binding;
    /**
     * Route slots shown by the adapter: index 0 is the origin, and the last entry is taken as the
     * final destination by TollPlannerRouteActivity. Null marks an empty slot, and there are at
     * least two entries after onCreate.
     */
    public ArrayList<AddressSearchResult> addressList;
    public VehicleAxis selectedAxis;
    public ItemSheet axisDialog;
    public ZalreLorDashboard zalreLorDashboard;
    public ProfileDraft requestId;
    /**
     * Set once the destination search has been opened automatically or any search result has come
     * back, so later location fixes do not reopen it.
     */
    public boolean locationRequested;

    @Override
    public final void onBackPressed() {
        AnalyticsTracker.getInstance(this).trackEvent(tag, "toll", "click", "back", null, false);
        // Back first closes the axis sheet if it is open; only otherwise does the screen finish
        // with the left transition.
        if (axisDialog != null && axisDialog.isShowing()) {
            axisDialog.dismiss(true);
        } else {
            finish();
            transitionFromLeft();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_planner);
        // The navigation bar height becomes bottom padding on the list and bottom margin on the
        // bottom bar, so neither is drawn under the system navigation bar.
        int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
        binding.recyclerView.setPadding(0, 0, 0, navigationBarHeight);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.bottomBar.getLayoutParams();
        params.bottomMargin = navigationBarHeight;
        binding.bottomBar.setLayoutParams(params);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.toll_navigation_title);

        binding.appBar.getHelpButton().setOnClickListener(new TollPlannerClickListener(this, 0));

        Bundle bundle = getIntent().getBundleExtra("bundleExtra");
        if (bundle != null) {
            // The class loader is set before reading so the bundle can unparcel ZalreLorDashboard.
            bundle.setClassLoader(ZalreLorDashboard.class.getClassLoader());
            // The typed getParcelable overload exists only from API 33; older versions use the
            // untyped call.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                zalreLorDashboard = bundle.getParcelable("zalreLorDashboard", ZalreLorDashboard.class);
            } else {
                zalreLorDashboard = bundle.getParcelable("zalreLorDashboard");
            }
        }

        shouldRegisterBus = true;
        locationHelper = BookingDashboardPresenter.getInstance(this);
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll, this);
        // Falls back to the session user only when user is still null at this point.
        if (user == null) {
            user = SessionStore.getUser();
        }
        AnalyticsLogger.updateUser("TOLL", user);
        binding.axisSelector.setOnClickListener(new TollPlannerClickListener(this, 1));
        binding.addDestinationButton.setOnClickListener(new TollPlannerClickListener(this, 2));
        binding.calculateButton.setOnClickListener(new TollPlannerClickListener(this, 3));

        adapter = new ChoiceOptionsAdapter(this, this, new int[]{0, R.id.remove});
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
        binding.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new TollPlannerClickHandler(this);
        adapter.footerClickListener = new TollPlannerClickHandler(this);

        // A saved list wins over the default, so slots chosen before a configuration change
        // survive. A fresh start gets two null slots, which leaves calculate disabled and the
        // add-destination button hidden.
        if (savedInstanceState != null && savedInstanceState.containsKey("ADDRESS_LIST")) {
            addressList = savedInstanceState.getParcelableArrayList("ADDRESS_LIST");
        }
        if (addressList == null) {
            addressList = new ArrayList<>();
            addressList.add(null);
            addressList.add(null);
        }
        adapter.setItems(addressList);
        adapter.addFooter(new DateHeaderItem(null, 1, R.layout.footer_add_destination_route, 0));

        // Three axis options are offered; the no-trailer entry is both first in the list and the
        // preselected selectedAxis.
        List<VehicleAxis> vehicleAxes = new ArrayList();
        selectedAxis = new VehicleAxis(getDrawable(R.drawable.ic_toll_no_axis), "Sem reboque", "", 2);
        vehicleAxes.add(selectedAxis);
        vehicleAxes.add(new VehicleAxis(getDrawable(R.drawable.ic_toll_1_axis), "Semi-reboque", "+ 1 eixo", 3));
        vehicleAxes.add(new VehicleAxis(getDrawable(R.drawable.ic_toll_2_axis), "Reboque", "+ 2 eixos", 4));
        axisDialog = new ItemSheet(this);
        axisDialog.setup("Quantos eixos tem seu reboque?", R.layout.item_vehicle_axis, 11, vehicleAxes);

        axisDialog.setItemEventListener(new TollPlannerClickHandler(this));
        // Runs after the slots exist, since it reads indexes 0 and 1.
        updateButtonState();

        // With permission, a location request starts now and its answer arrives in onLocation;
        // without it, the permission is asked for first.
        if (LocationUtils.hasLocationPermission(this)) {
            locationHelper.requestLocation(this, false);
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A copy is saved with its null slots, so positions line up again when onCreate restores
        // it.
        outState.putParcelableArrayList("ADDRESS_LIST", new ArrayList(addressList));
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override
    public final void onError(String str) {
        // Status messages are not shown on this screen
    }

    @Override
    public final void onLocation(Location location) {
        if (location != null) {
            // The fix is turned into an address. Its first address line, a current-location title
            // and a "sub-admin area, admin area" subtitle form the origin entry.
            Address address = locationHelper.reverseGeocode(location.getLatitude(), location.getLongitude());

            if (address != null) {
                AddressSearchResult searchResult = new AddressSearchResult("", address.getAddressLine(0),
                        getString(R.string.global_current_location_title),
                         address.getSubAdminArea() + ", " + address.getAdminArea(),
                        address.getSubAdminArea(), address.getAdminArea(), address.getCountryName());
                // Only an empty origin is filled, so an origin the user picked is never
                // overwritten by a later fix.
                if (addressList.get(0) == null) {
                    addressList.set(0, searchResult);
                    adapter.notifyItemChanged(0);
                    updateButtonState();
                }

                // The destination search opens after 300 ms when the destination is missing or has
                // no street, and only if no search was requested yet.
                if ((addressList.get(1) == null || ((AddressSearchResult) addressList.get(1)).addressStreet == null) && !locationRequested) {
                    locationRequested = true;
                    DelayUtils.runDelayed(this, () -> openAddressSearch(1), 300L, false);
                }
            }
        }
    }

    /** Opens the address search for the route row at position; the answer comes back under request code 360. */
    public final void openAddressSearch(int position) {
        Intent intent = new Intent(this, SearchAddressActivity.class);
        intent.putExtra("SEARCH_FROM_EXTRA", "TOLL");
        intent.putExtra("ROUTE_POSITION_EXTRA", position);
        startActivityForResult(intent, 360);
        applyOpenTransition();
    }

    @Override
    public final int getGpsMessageId() {
        return R.string.gps_toll_planner_message;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 360) {
            // Set even when the search is cancelled, so onLocation does not open the search again
            // after the user backed out.
            locationRequested = true;
            if (resultCode == Activity.RESULT_OK) {
                // The returned position picks the slot to replace, falling back to 0 (the origin)
                // when the extra is absent.
                int routePosition = data.getIntExtra("ROUTE_POSITION_EXTRA", 0);
                AddressSearchResult addressResult = data.getParcelableExtra("ADDRESS_EXTRA");
                addressList.set(routePosition, addressResult);
                adapter.notifyItemChanged(routePosition);
                updateButtonState();
            }
        } else if (resultCode == 5){
            setResult(5, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void updateButtonState() {
        AddressSearchResult fromAddress = (AddressSearchResult) addressList.get(0);
        AddressSearchResult toAddress = (AddressSearchResult) addressList.get(1);

        // Calculate needs both index 0 and index 1 filled. The add-destination button is hidden
        // when both are empty or when more than two entries exist. For example, [A, null] shows
        // the button and disables calculate, while [A, B, C] hides the button.
        boolean isButtonEnabled = (fromAddress != null && toAddress != null);
        binding.calculateButton.setEnabled(isButtonEnabled);
        binding.addDestinationButton.setVisibility((fromAddress == null && toAddress == null || addressList.size() > 2) ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(ItemListEvent event) {
        // Only the reply to this screen's own request is handled, compared by object identity, so
        // events meant for other subscribers are ignored.
        if (event.request == requestId) {
            binding.loadingView.hide();
            Intent intent = new Intent(this, TollPlannerRouteActivity.class);
            // The routes go as a Serializable extra. The dashboard is wrapped again under
            // bundleExtra/zalreLorDashboard, the same keys TollPlannerRouteActivity reads.
            intent.putExtra("tollPlanners", (Serializable) event.items);
            intent.putExtra("addressList", addressList);
            Bundle bundle = new Bundle();
            bundle.putParcelable("zalreLorDashboard", zalreLorDashboard);
            intent.putExtra("bundleExtra", bundle);
            startActivity(intent);
            transitionFromRight();
        }
    }

    @Subscribe
    public void onEvent(DashboardFailure event) {
        // Failures are matched the same way, and the loader is hidden before the error is handled.
        if (event.request == requestId) {
            binding.loadingView.hide();
            ValidationUtils.handleError(this, event, 1, tag);
        }
    }
}
