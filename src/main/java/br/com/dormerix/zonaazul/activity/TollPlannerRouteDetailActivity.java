/*
 * Shows the tolls of one chosen route, with the origin as header and the last address as footer,
 * and compares their summed fare with the tag balance of the current vehicle. onCreate sums the
 * fares into totalFare and posts a dashboard request for the vehicle's plate. The matching
 * ZalreLorDashboardEvent sets balance, and updateBalanceView derives rechargeAmount from it. A
 * successful recharge result (request 372) replaces balance and recomputes, and back returns a
 * copy of addressList to the caller.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.FilterBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.Toll;
import br.com.dormerix.zonaazul.model.TollPlanner;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

import app.insurer.ui.ChoiceOptionsAdapter;

import java.util.ArrayList;

import layout.SpacerHelper;

import adapters.DateHeaderItem;

import app.ui2.DeferredActionRunnable;
import app.ui2.TollPlannerRouteDetailClickListener;
import app.ui2.BaseActivity;

import app.analytics2.DialogFactory;

import app.events.ZalreLorDashboardEvent;
import app.events.ZalreLorDashboardRequest;
import app.events.ZalreLorDashboardFailure;

import app.util.messages.AlertDialogHelper;

import decoration.SpacingItemDecoration;

public class TollPlannerRouteDetailActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public FilterBinding binding;
    public ArrayList addressList;
    public ZalreLorDashboardRequest tagRequest;
    public float totalFare;
    public String tagStatus;
    public boolean sufficientBalance;
    public boolean hasTag;
    public float balance;
    /** What the tag still lacks to pay the route: the total fare less the balance, never below 0. */
    public float rechargeAmount;

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        // Without a vehicle, no request is sent and the loader is not shown. isConnected is not
        // read: each call posts a new request and replaces tagRequest, so only the reply to the
        // newest one is handled.
        if (vehicle == null) return;
        binding.loadingView.show();
        // Requests the tag dashboard for the current vehicle
        String registrationPlate = vehicle.getRegistrationPlate();
        ZalreLorDashboardRequest request = new ZalreLorDashboardRequest();
        request.text = registrationPlate;
        tagRequest = request;
        EventBus.getDefault().post(tagRequest);
    }

    public final void updateBalanceView() {
        // A fare equal to the balance counts as enough. For example, fare 25.40 with balance 10.00
        // gives rechargeAmount 15.40, while balance 30.00 gives 0.
        boolean hasEnoughBalance = totalFare <= balance;
        rechargeAmount = hasEnoughBalance ? 0.0f : totalFare - balance;
        binding.setOnlyFree(hasEnoughBalance);
        binding.setMinPrice(balance);
    }

    @Override
    public final void onBackPressed() {
        AnalyticsTracker.getInstance(this).trackEvent(tag, "toll", "start-location | end-location", "back", null, false);
        // A copy of the addresses goes back on the launching intent with result code 0, under the
        // key the routes screen reads in its onActivityResult.
        getIntent().putParcelableArrayListExtra("ADDRESS_LIST", new ArrayList(addressList));
        setResult(0, getIntent());
        finish();
        transitionFromLeft();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_planner_route_detail);
        int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
        binding.recyclerView.setPadding(0, 0, 0, navigationBarHeight);

        // The chip container sits 105 dp above the navigation bar; the list and filter container
        // are padded by the bar height alone.
        binding.chipContainer.setPadding(0, 0, 0, navigationBarHeight + (int) AppUtils.dpToPx(105));
        binding.filterContainer.setPadding(0, 0, 0, navigationBarHeight);
        setSupportActionBar(binding.appBarHelp.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBarHelp.setTitle(R.string.toll_planner_detail_title);

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_route_detail, this);
        addressList = getIntent().getParcelableArrayListExtra("addressList");
        if (addressList == null) {
            finish();
            return;
        }
        // Tag role flag from preferences, false when never stored; it feeds the layout and
        // sufficientBalance.
        hasTag = AppUtils.getPreferences(this, "PREFS_UTILS").getBoolean("ROLE_TAG", false);
        binding.setOnlyAvailable(hasTag);
        // The vehicle must be set before this first request, since onConnectivityChanged returns
        // early without one.
        vehicle = SessionStore.getVehicle(this);
        onConnectivityChanged(true);
        // The origin city and the last address's city go to the layout, so the last address is
        // shown as the destination even when stops sit between.
        binding.setSortOrder(((AddressSearchResult) addressList.get(0)).city);

        binding.setSearchQuery(((AddressSearchResult) addressList.get(addressList.size() - 1)).city);

        if (addressList.size() > 2) {
            binding.iconView.setImageDrawable(getDrawable(R.drawable.ic_dots));
        }
        TollPlanner tollPlanner = getIntent().getParcelableExtra("tollPlanner");
        ChoiceOptionsAdapter adapter = new ChoiceOptionsAdapter(this, tollPlanner);
        String disclaimerText = AppUtils.getConfigString("disclaimer_toll") + " " + getString(R.string.global_learn_more_link);
        binding.setCategory(disclaimerText);
        // Without a route, the list stays empty and totalFare stays 0, so any balance counts as
        // enough. Fares add up on the field, which starts at 0 for each new activity.
        if (tollPlanner != null) {
            adapter.setItems(tollPlanner.getTolls());

            for (Toll toll : tollPlanner.getTolls()) {
                totalFare += toll.getFare();
            }
            binding.setMaxPrice(totalFare);
        }

        binding.chipContainer.setOnClickListener(new TollPlannerRouteDetailClickListener(this, 0));
        binding.emptyText.setOnClickListener(new TollPlannerRouteDetailClickListener(this, 1));
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
        SpacingItemDecoration divider = new SpacingItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.search_map_item_spacing), true);
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // The first address becomes the header and the last the footer, both using the step-route
        // layout around the toll rows.
        adapter.addHeader(new DateHeaderItem((AddressSearchResult) addressList.get(0), 1,
                R.layout.header_footer_step_route, 6));
        adapter.addFooter(new DateHeaderItem((AddressSearchResult) addressList.get(addressList.size() - 1), 2,
                R.layout.header_footer_step_route, 6));
    }

    @Subscribe
    public void onEvent(ZalreLorDashboardEvent event) {
        if (event.request == tagRequest) {
            binding.loadingView.hide();
            ZalreLorDashboard dashboard = event.dashboard;
            // sufficientBalance only records that the user has the tag role and a balance came
            // back; the amounts are compared in updateBalanceView. A missing dashboard or balance
            // gives balance 0, so the whole fare becomes the recharge amount.
            sufficientBalance = hasTag && dashboard != null && dashboard.getBalance() != null;
            tagStatus = dashboard != null && dashboard.getTagStatus() != null ? dashboard.getTagStatus() : null;
            balance = dashboard != null && dashboard.getBalance() != null ? dashboard.getBalance().floatValue() : 0.0f;

            updateBalanceView();
        }
    }

    @Subscribe
    public void onEvent(ZalreLorDashboardFailure event) {
        // Failures for the same request hide the loader and go to handleRequestError.
        if (event.request == tagRequest) {
            binding.loadingView.hide();
            handleRequestError(event);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 370 && resultCode == Activity.RESULT_OK) {
            // After a successful 370 result, a deferred action runs 300 ms later.
            DelayUtils.runDelayed(this, new DeferredActionRunnable(this, 4), 300L, false);
        } else if (requestCode == 372 && resultCode == Activity.RESULT_OK) {
            // The new balance comes from the result extra, or 0 if absent. It is shown as a signed
            // currency value in a timed success message before the view is recomputed.
            balance = data.getFloatExtra("balance", 0.0f);
            String signedCurrency = PriceFormatter.formatSignedCurrency(balance, false);
            String message = String.format(getString(R.string.toll_tag_recharge_success_description), signedCurrency);
            // Value is read but not used
            int dialogStyle = AlertDialogHelper.DEFAULT_TYPE;
            DialogFactory.createOverlayView(this, null).showTimedMessage(getString(R.string.toll_tag_recharge_success_title), message, 300L, "SUCCESS");
            updateBalanceView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
