/*
 * Shows the user's balance as a list of funds grouped by vehicle. Each load, whether on start or
 * from a pull-to-refresh, posts a new request object on the default EventBus and keeps it in
 * loadRequest. The success and failure subscribers compare the event's request to that field by
 * identity, so replies to any earlier request are ignored. On success the list is rebuilt from
 * scratch, with funds not tied to a vehicle first and the vehicles after, and scheduleNpsCheck
 * runs a second later.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.VehicleListBindingBase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import br.com.dormerix.zonaazul.model.OrderFundsAvailable;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.jalravo.bhz.R;

import java.util.ArrayList;
import java.util.List;

import adapters.BindingRecyclerAdapter;

import layout.SpacerHelper;

import app.ui2.BaseActivity;
import app.ui2.UserBalanceClickListener;

import decoration.SpacingItemDecoration;

import app.events.NoopMarker;
import app.events.FundsAvailableFailure;
import app.events.OrderFundsAvailableEvent;

public class UserBalanceActivity extends BaseActivity {

    public static final int RESULT_NONE = 0;

    /**
     * Last funds object accepted by the success subscriber; null when that reply carried none.
     */
    public OrderFundsAvailable orderFunds;

    public VehicleListBindingBase binding;

    public BindingRecyclerAdapter adapter;

    /**
     * Request object of the latest load; only events whose request is this exact object are
     * handled.
     */
    public NoopMarker loadRequest;

    public boolean needsRefresh;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 5 is relayed unchanged, with its data, to this screen's caller, and
        // this screen finishes; the bottom layout is hidden first.
        if (resultCode == 5) {
            binding.bottomLayout.setVisibility(View.GONE);
            setResult(5, data);
            finish();
        } else if (requestCode != 232 || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Set for every result, including the relayed and the swallowed ones.
        needsRefresh = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_balance);
        tag = AnalyticsTracker.createScreen(null, R.string.screen_user_balance, this);

        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.payment_balance_title);

        adapter = new BindingRecyclerAdapter(this, R.layout.item_user_balance_group, 252, null);
        binding.vehicleRecycler.setAdapter(adapter);

        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.list_item_spacing), true);
        binding.vehicleRecycler.addItemDecoration(spacingItemDecoration);
        SpacerHelper.setLinearLayoutManager(binding.vehicleRecycler, 1);

        binding.container.setOnClickListener(new UserBalanceClickListener(this, 0));
        binding.appBar.getHelpButton().setOnClickListener(new UserBalanceClickListener(this, 1));

        binding.refreshLayout.setColorSchemeColors(getColor(R.color.colorAccent));
        // A pull reloads the funds under a new request object; the spinner of the layout shows the progress.
        binding.refreshLayout.setOnRefreshListener(() -> {
            loadRequest = new NoopMarker();
            EventBus.getDefault().post(loadRequest);
        });
    }

    @Override
    public final void onStart() {
        super.onStart();

        AnalyticsTracker.getInstance(this).trackScreen(this, tag);

        // Runs each time the screen becomes visible, so the balance is reloaded on every return,
        // with the full-screen loading view rather than the refresh spinner.
        needsRefresh = true;

        binding.loadingView.show();
        loadRequest = new NoopMarker();
        EventBus.getDefault().post(loadRequest);
    }

    @Subscribe
    public void onEvent(OrderFundsAvailableEvent event) {
        // A late reply to an earlier load or refresh fails this identity test and changes nothing.
        if (event.request == loadRequest) {
            binding.loadingView.hide();
            // Both indicators are cleared because the request may have come from onStart or from a
            // pull.
            binding.refreshLayout.setRefreshing(false);
            orderFunds = event.funds;
            // With no funds object the adapter keeps its previous items.
            if (orderFunds != null) {
                List<Vehicle> vehicles = new ArrayList<>();
                // Example: two loose funds and three vehicles give four items, one synthetic entry
                // and then the three vehicles; if both are empty or null the adapter gets an empty
                // list.
                if (orderFunds.getFunds() != null && orderFunds.getFunds().size() > 0) {
                    // Funds not tied to a vehicle are listed as an entry without a vehicle type
                    Vehicle vehicle = new Vehicle();
                    vehicle.setFunds(orderFunds.getFunds());
                    vehicle.setType("");
                    vehicles.add(vehicle);
                }
                if (orderFunds.getVehicles() != null && orderFunds.getVehicles().size() > 0) {
                    vehicles.addAll(orderFunds.getVehicles());
                }
                adapter.setItems(vehicles);
            }
            // Scheduled on every matching reply, including one without funds.
            DelayUtils.runDelayed(this, () -> scheduleNpsCheck(true, false), 1000L, false);
        }
    }

    @Subscribe
    public void onEvent(FundsAvailableFailure event) {
        if (event.request == loadRequest) {
            binding.loadingView.hide();
            // Checked before the spinner is stopped below; with the two lines swapped, a failure
            // would never be marked as coming from a refresh.
            if (binding.refreshLayout.isRefreshing()) {
                event.fromRefresh = true;
            }
            binding.refreshLayout.setRefreshing(false);
            ValidationUtils.showResultError(this, event, 1, tag);
        }
    }
}
