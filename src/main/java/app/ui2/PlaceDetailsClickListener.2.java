package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity;
import br.com.dormerix.zonaazul.activity.SearchAddressActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.utils.DelayUtils;

/**
 * Click handler for the cluster map screen; one class serves several controls, told apart by mode.
 */
public final class PlaceDetailsClickListener implements View.OnClickListener {

    public final ClusterMapActivity screen;

    // Selects which action this listener performs.
    public final int mode;

    public PlaceDetailsClickListener(final ClusterMapActivity screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(final View view) {
        final ClusterMapActivity screen = this.screen;
        switch (mode) {
            case 0:
                screen.showNavigationOptions();
                AnalyticsTracker.getInstance(screen).logClick("trace_route_icon");
                return;
            case 1:
                final BusinessCard selectedCard = screen.selectedCard;
                if (selectedCard != null) {
                    final String telephone = selectedCard.getTelephone();
                    // Dial only when a non-empty number exists; a card without a phone does
                    // nothing.
                    if (telephone != null && !telephone.isEmpty()) {
                        screen.dialPhone(telephone);
                    }
                }
                return;
            case 2:
                final Intent intent = new Intent(screen, ElectricRechargingPointsDetailsActivity.class);
                intent.putExtra("businessCard", screen.selectedCard);
                screen.startActivity(intent);
                screen.openTransition();
                return;
            case 3:
                final Bundle bundle = new Bundle();
                bundle.putString("visualization_type", "map");
                AnalyticsTracker.getInstance(screen).logEvent(bundle, "view_plans");
                final Intent intent2 = new Intent(screen, ParkingMonthlySelectPlanActivity.class);
                int int1;
                // GARAGE_ID is -1 when no card or id is selected; an id that is not an integer
                // throws NumberFormatException here.
                if (screen.selectedCard != null && screen.selectedCard.getId() != null) {
                    int1 = Integer.parseInt(screen.selectedCard.getId());
                } else {
                    int1 = -1;
                }
                intent2.putExtra("GARAGE_ID", int1);
                screen.startActivity(intent2);
                screen.openTransition();
                return;
            case 4:
                screen.openServices(screen.subtitle, null);
                return;
            case 5:
                final Intent intent3 = new Intent(screen, SearchAddressActivity.class);
                intent3.putExtra("SEARCH_FROM_EXTRA", screen.searchFrom);
                // Request code 360 identifies the address search result when it comes back.
                screen.startActivityForResult(intent3, 360);
                screen.openModalTransition();
                return;
            case 6:
                // Reset only once the map is ready; both cluster flags are cleared first so
                // clusters are rebuilt after the reset.
                if (screen.isMapReady()) {
                    screen.clusterLoaded = false;
                    screen.clustersReady = false;
                    screen.resetMap(Boolean.TRUE);
                }
                return;
            case 7:
                screen.onMapCleared();
                return;
            default:
                screen.clearSelection();
                int n;
                // Wait for the details view to hide before toggling the state.
                if (screen.binding.detailsContainer.getVisibility() == View.VISIBLE) {
                    n = 1000;
                } else {
                    n = 0;
                }
                DelayUtils.postDelayed(screen, new ToggleStateRunnable(screen, 1), n, false);
        }
    }
}
