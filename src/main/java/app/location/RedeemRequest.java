package app.location;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import bj.og_2;

import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.activity.RedeemCodeActivity;

import callbacks.TaskCompletionHandler;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;

import app.databinding.ActivationViews;

import io.intercom.android.nexus.NexusConfig;
import io.intercom.android.sdk.NexusWrapper;

import app.ui2.BaseActivity;
import app.ui2.ClusterMapActivity;

import uj.m;
import uj.u_2;

/**
 * Runnable whose action code fixes the types of target and argument and what flag means in each
 * case.
 */
public final class RedeemRequest implements Runnable {
    // Selects which deferred task this runnable performs.
    public final int action;
    public final boolean flag;
    public final Object target;
    public final Object argument;

    /**
     * The two constructors differ only in parameter order, so either order can be used at the call
     * site.
     */
    public RedeemRequest(Object obj, Object obj2, boolean z, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
        this.flag = z;
    }

    public RedeemRequest(Object obj, boolean z, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.flag = z;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                BookingDashboardPresenter bookingDashboardPresenter = (BookingDashboardPresenter) obj;
                CharSequence query = (CharSequence) this.argument;
                // If Places was never initialized the search is dropped silently.
                if (Places.isInitialized()) {
                    LatLngBounds searchBounds = bookingDashboardPresenter.getSearchBounds();
                    RectangularBounds rectangularBounds = null;
                    RectangularBounds rectangularBounds2;
                    // With no city bounds, the request has neither bias nor restriction.
                    if (searchBounds != null) {
                        rectangularBounds2 = RectangularBounds.newInstance(searchBounds);
                    } else {
                        rectangularBounds2 = null;
                    }
                    // With the flag set, the city bounds only bias the results instead of restricting them.
                    if (this.flag) {
                        rectangularBounds = rectangularBounds2;
                        rectangularBounds2 = null;
                    }
                    // Results are always limited to Brazil, whatever the bounds are.
                    FindAutocompletePredictionsRequest build = FindAutocompletePredictionsRequest.builder().setLocationBias(rectangularBounds).setLocationRestriction(rectangularBounds2).setCountries("br").setQuery(query.toString()).build();
                    u_2 findAutocompletePredictions = (u_2) bookingDashboardPresenter.placesClient.findAutocompletePredictions(build);
                    m mVar = m.a;
                    findAutocompletePredictions.f(mVar, new TaskCompletionHandler(18));
                    findAutocompletePredictions.e(new TaskCompletionHandler(19));
                    return;
                }
                return;
            case 1:
                NexusWrapper.a((NexusWrapper) obj, (NexusConfig) this.argument, this.flag);
                return;
            case 2:
                ActivationActivity activationActivity = (ActivationActivity) obj;
                Location location = (Location) this.argument;
                ActivationViews activationViews = activationActivity.activationViews;
                View contentView;
                // Visibility 0 is VISIBLE and 8 is GONE; the views are switched only when content
                // is not yet visible, so repeat runs skip this.
                if (activationViews == null || (contentView = activationViews.contentView) == null || contentView.getVisibility() != 0) {
                    ActivationViews activationViews2 = activationActivity.activationViews;
                    if (activationViews2 != null) {
                        View contentView2 = activationViews2.contentView;
                        if (contentView2 != null) {
                            contentView2.setVisibility(0);
                        }
                    }
                    ActivationViews activationViews3 = activationActivity.activationViews;
                    if (activationViews3 != null) {
                        View loadingView = activationViews3.loadingView;
                        if (loadingView != null) {
                            loadingView.setVisibility(8);
                        }
                    }
                    ActivationViews activationViews4 = activationActivity.activationViews;
                    if (activationViews4 != null) {
                        View actionsView = activationViews4.actionsView;
                        if (actionsView != null) {
                            actionsView.setVisibility(0);
                        }
                    }
                }
                // Falls back to zoom 17 when the launching intent has no zoom extra.
                float floatExtra = activationActivity.getIntent().getFloatExtra("MAP_ZOOM_EXTRA", 17.0f);
                // Here flag is stored as the pending-location state rather than changing zoom.
                activationActivity.locationPending2 = this.flag;
                oh.i_2 cameraUpdate = og_2.c(new LatLng(location.getLatitude(), location.getLongitude()), floatExtra);
                ij.h_2 googleMap = activationActivity.googleMap;
                if (googleMap != null) {
                    googleMap.g(cameraUpdate);
                }
                activationActivity.animateShake(false);
                return;
            case 3:
                BaseActivity baseActivity = (BaseActivity) obj;
                String str = (String) this.argument;
                Intent intent = new Intent(baseActivity, RedeemCodeActivity.class);
                intent.putExtra("SCHEME_LAUNCHER_REDEEM", str);
                intent.putExtra("push", this.flag);
                baseActivity.startActivityForResult(intent, 340);
                baseActivity.transitionFromTop();
                return;
            default:
                // Default case: target must be a ClusterMapActivity and argument a Location; its
                // binding views are not null-checked.
                ClusterMapActivity clusterMapActivity = (ClusterMapActivity) obj;
                Location location2 = (Location) this.argument;
                if (clusterMapActivity.binding.filterPanel.getVisibility() != 0) {
                    clusterMapActivity.binding.filterPanel.setVisibility(0);
                    clusterMapActivity.binding.sortPanel.setVisibility(8);
                    clusterMapActivity.binding.contentState.setVisibility(0);
                }
                // The flag changes the fallback zoom only: 13 with flag set, 17 without. An intent
                // extra overrides both.
                float floatExtra2 = clusterMapActivity.getIntent().getFloatExtra("MAP_ZOOM_EXTRA", this.flag ? 13.0f : 17.0f);
                // Removes any old user and pin markers before adding a single pin at the new
                // point, so only one pin remains.
                if (this.flag) {
                    LatLng latLng = new LatLng(location2.getLatitude(), location2.getLongitude());
                    kj.i_2 userMarker = clusterMapActivity.userMarker;
                    if (userMarker != null) {
                        userMarker.c();
                    }
                    kj.i_2 pinMarker = clusterMapActivity.pinMarker;
                    if (pinMarker != null) {
                        pinMarker.c();
                    }
                    kj.j_2 markerOptions = new kj.j_2();
                    markerOptions.a_3 = latLng;
                    clusterMapActivity.pinMarker = clusterMapActivity.googleMap.a(markerOptions);
                }
                oh.i_2 cameraUpdate2 = og_2.c(new LatLng(location2.getLatitude(), location2.getLongitude()), floatExtra2);
                clusterMapActivity.googleMap.g(cameraUpdate2);
                return;
        }
    }
}
