/*
 * Shows the calculated toll routes for the chosen addresses, with the origin and destination
 * cities in the header and a disclaimer below the list. onCreate reads the dashboard bundle, the
 * address list and the route list from the launching intent, and finishes at once if the address
 * list is missing. Route rows come from the tollPlanners extra, and row clicks go to a
 * MultiCallback. A later result under request 101 replaces addressList.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import app.databinding.TollPlannerRouteBinding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.insurer.ui.ChoiceOptionsAdapter;

import java.util.ArrayList;

import layout.SpacerHelper;

import app.ui2.MultiCallback;
import app.ui2.BaseActivity;

import dispatch.DispatchClickListener;

import decoration.SpacingItemDecoration;

public class TollPlannerRouteActivity extends BaseActivity {

    public TollPlannerRouteBinding binding;
    public ArrayList addressList;
    public ZalreLorDashboard zalreLorDashboard;

    @Override
    public final void onBackPressed() {
        finish();
        transitionFromLeft();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_planner_route);
        // Bottom padding keeps the list clear of the navigation bar; the disclaimer gets an extra
        // 25 dp on top of that height.
        int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
        binding.recyclerView.setPadding(0, 0, 0, navigationBarHeight);

        binding.disclaimerView.setPadding(0, 0, 0, navigationBarHeight + (int) AppUtils.dpToPx(25));
        setSupportActionBar(binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.setTitle(R.string.toll_navigation_title);

        // Reads the same bundle key and parcelable key that the planner screen puts on its intent.
        Bundle bundle = getIntent().getBundleExtra("bundleExtra");
        if (bundle != null) {
            bundle.setClassLoader(ZalreLorDashboard.class.getClassLoader());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                zalreLorDashboard = bundle.getParcelable("zalreLorDashboard", ZalreLorDashboard.class);
            } else {
                zalreLorDashboard = bundle.getParcelable("zalreLorDashboard");
            }
        }

        addressList = getIntent().getParcelableArrayListExtra("addressList");
        if (addressList == null) {
            finish();
            return;
        }
        // The origin is always index 0. The destination is the last entry's city, or the origin's
        // city when the list has one entry or its last slot is null. So [A, B] gives B's city, and
        // [A] gives A's city for both.
        String originCity = ((AddressSearchResult) addressList.get(0)).city;
        int lastPosition = addressList.size() - 1;
        String destinationCity = lastPosition > 0 && addressList.get(lastPosition) != null ? ((AddressSearchResult) addressList.get(lastPosition)).city : originCity;

        binding.setOriginCity(originCity);
        binding.setDestinationCity(destinationCity);
        // Like the line above, this uses the destination city with its fallback to the origin.
        AnalyticsTracker.getInstance(this).trackAction(AnalyticsTracker.getScreenName(null, R.string.screen_toll_routes, this),
                "toll", "start-location | end-location",
                originCity + " | " + destinationCity);

        // More than two addresses means intermediate stops, shown by swapping in the dots icon.
        if (addressList.size() > 2) {
            binding.routeIcon.setImageDrawable(getDrawable(R.drawable.ic_dots));
        }
        ChoiceOptionsAdapter tollPlannerAdapter = new ChoiceOptionsAdapter(this, this);
        tollPlannerAdapter.itemClickListener = new MultiCallback(this, 10);
        binding.disclaimerView.setOnClickListener(new DispatchClickListener(this, 7));

        // The disclaimer is the configured disclaimer_toll text followed by a space and the
        // learn-more link text.
        String disclaimerText = AppUtils.getConfigString("disclaimer_toll") + " " + getString(R.string.global_learn_more_link);
        binding.setDisclaimer(disclaimerText);

        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1);
        SpacingItemDecoration divider = new SpacingItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.search_map_item_spacing), true);
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(tollPlannerAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        tollPlannerAdapter.setItems(getIntent().getParcelableArrayListExtra("tollPlanners"));
        // Logs the number of addresses as the view value, for example "3" for origin, one stop and
        // destination.
        if (addressList != null && addressList.size() > 0) {
            String viewCount = Integer.toString(addressList.size());
            AnalyticsTracker.getInstance(this).trackAction(AnalyticsTracker.getScreenName(null, R.string.screen_toll_routes, this),
                    "toll", "view", viewCount);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, AnalyticsTracker.getScreenName(null, R.string.screen_toll_routes, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is taken from any result that carries data, whatever the result code. The
        // detail screen's back handler returns it under ADDRESS_LIST with code 0.
        if (requestCode == 101) {
            if (data != null) {
                addressList = data.getParcelableArrayListExtra("ADDRESS_LIST");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
