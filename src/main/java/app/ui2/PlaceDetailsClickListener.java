/*
 * Handles clicks for several controls on a ClusterMapActivity, with the id set at construction
 * choosing the branch. Most branches read the activity's shared state, such as selectedCard,
 * subtitle, placeholderText and the cluster flags, and then start another screen, log an analytics
 * event or reset the map. Nothing is kept between clicks, so each result depends on the activity's
 * state when the click happens.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity;
import br.com.dormerix.zonaazul.activity.SearchAddressActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;

public final class PlaceDetailsClickListener implements View.OnClickListener {
    public final int classId;
    public final ClusterMapActivity screen;

    public PlaceDetailsClickListener(ClusterMapActivity clusterMapActivity, int i) {
        this.classId = i;
        this.screen = clusterMapActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean isEmpty;
        // Ids 0 to 7 each have their own branch, and every other id runs the clear-and-toggle
        // branch at the end.
        switch (this.classId) {
            case 0:
                ClusterMapActivity clusterMapActivity = this.screen;
                clusterMapActivity.showNavigationOptions();
                AnalyticsTracker.getInstance(clusterMapActivity).logEvent("trace_route_icon");
                return;
            case 1:
                BusinessCard businessCard = this.screen.selectedCard;
                // Nothing happens when there is no selected card or when its telephone is null or
                // empty; only a non-empty number is dialed.
                if (businessCard != null) {
                    String telephone2 = businessCard.getTelephone();
                    if (telephone2 != null) {
                        isEmpty = telephone2.isEmpty();
                    } else {
                        isEmpty = true;
                    }
                    if (!isEmpty) {
                        this.screen.dialPhone(telephone2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ClusterMapActivity clusterMapActivity2 = this.screen;
                // getClass works here as a null check, throwing NullPointerException before an
                // Intent is built for a missing activity.
                clusterMapActivity2.getClass();
                Intent intent = new Intent(clusterMapActivity2, ElectricRechargingPointsDetailsActivity.class);
                // The selected card is added as it is, so the details screen can receive a null
                // card when nothing is selected.
                intent.putExtra("businessCard", clusterMapActivity2.selectedCard);
                clusterMapActivity2.startActivity(intent);
                clusterMapActivity2.transitionFromRight();
                return;
            case 3:
                ClusterMapActivity clusterMapActivity3 = this.screen;
                clusterMapActivity3.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("visualization_type", "map");
                AnalyticsTracker.getInstance(clusterMapActivity3).logEventWithParams(bundle, "view_plans");
                Intent intent2 = new Intent(clusterMapActivity3, ParkingMonthlySelectPlanActivity.class);
                BusinessCard businessCard2 = clusterMapActivity3.selectedCard;
                // -1 stays when there is no card or no id. Otherwise the id is parsed, so "42"
                // gives 42, while a non-numeric id throws NumberFormatException.
                int i = -1;
                if (!(businessCard2 == null || businessCard2.getId() == null)) {
                    i = Integer.parseInt(clusterMapActivity3.selectedCard.getId());
                }
                // The value is boxed to an Integer before it is stored as the GARAGE_ID extra.
                intent2.putExtra("GARAGE_ID", Integer.valueOf(i));
                clusterMapActivity3.startActivity(intent2);
                clusterMapActivity3.transitionFromRight();
                return;
            case 4:
                ClusterMapActivity clusterMapActivity4 = this.screen;
                clusterMapActivity4.openHelpCenter(clusterMapActivity4.subtitle, null);
                return;
            case 5:
                ClusterMapActivity clusterMapActivity5 = this.screen;
                clusterMapActivity5.getClass();
                Intent intent3 = new Intent(clusterMapActivity5, SearchAddressActivity.class);
                intent3.putExtra("SEARCH_FROM_EXTRA", clusterMapActivity5.placeholderText);
                // The search result comes back to onActivityResult with request code 360, so that
                // handler must check the same number.
                clusterMapActivity5.startActivityForResult(intent3, 360);
                clusterMapActivity5.transitionFromTop();
                return;
            case 6:
                ClusterMapActivity clusterMapActivity6 = this.screen;
                // Without a connection the click does nothing and the cluster flags are left as
                // they were.
                if (AppUtils.hasConnection(clusterMapActivity6)) {
                    // Both flags are cleared before resetMap, so the reload treats the clusters as
                    // not loaded and not ready.
                    clusterMapActivity6.clusterLoaded = false;
                    clusterMapActivity6.clustersReady = false;
                    clusterMapActivity6.resetMap(Boolean.TRUE);
                }
                return;
            case 7:
                this.screen.onMapCleared();
                return;
            default:
                ClusterMapActivity clusterMapActivity7 = this.screen;
                clusterMapActivity7.clearSelection();
                // Wait for the card sheet to close when it is showing
                int delay = clusterMapActivity7.binding.constraintRoot.getVisibility() == 0 ? 1000 : 0;
                // The selection is cleared first, so the toggle runnable always starts after the
                // selection is already empty.
                DelayUtils.runDelayed(clusterMapActivity7, new ToggleStateRunnable(clusterMapActivity7, 1), delay, false);
                return;
        }
    }
}
