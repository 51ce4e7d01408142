/*
 * Handles user actions on a cluster map screen by reading and writing the shared state of its
 * ClusterMapActivity. A camera move cancels pending retries, records the move reason, and clears
 * pin markers when the user drags the map. A navigation-option click builds a navigation intent
 * for the selected card's address. A card click dispatches on the id of the clicked view: it
 * dials, shows navigation options, opens monthly plans, or selects the card, shows its panel, adds
 * a marker and zooms to it. The selectedCard set by the card handlers is the one the
 * navigation-option handler later reads.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import animation.PanelAnimator;

import app.analytics.AnalyticsTracker;
import app.databinding.ImageLayoutBinding;
import app.util.messages.ItemClickListener;

import bookingcommon.AnalyticsBundles;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;
import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.jalravo.bhz.R;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Camera, navigation option and business card click callbacks of {@link ClusterMapActivity}.
 */
public final class ClusterMapListener implements GoogleMap.OnCameraMoveStartedListener, ItemClickListener, adapters.ItemClickListener {
    public final ClusterMapActivity activity;

    public ClusterMapListener(ClusterMapActivity clusterMapActivity) {
        this.activity = clusterMapActivity;
    }

    @Override
    public void onCameraMoveStarted(int i) {
        ClusterMapActivity activity2 = activity;
        // Cancels any delayed task queued on retryHandler before the new move is handled.
        DelayUtils.cancel(activity2.retryHandler);
        // The move reason code is stored in pinCount as it is. In GoogleMap, 1 is REASON_GESTURE,
        // a move started by the user.
        activity2.pinCount = i;
        // Only user gestures clear the pin markers and mark clusters as not ready. Moves started
        // by the app or by API animations leave both as they are.
        if (i == 1) {
            activity2.clearPinMarkers();
            activity2.clustersReady = false;
        }
    }

    @Override
    public void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        String str;
        // The cast assumes every item clicked through this listener is a BasicOption. Any other
        // type throws ClassCastException.
        BasicOption basicOption = (BasicOption) comparable;
        ClusterMapActivity activity2 = activity;
        BusinessCard businessCard = activity2.selectedCard;
        String type = basicOption.getType();
        // Nothing happens, not even analytics, when no card is selected or its address is null or
        // empty.
        if (businessCard != null && (str = businessCard.getAddress()) != null && !str.isEmpty()) {
            // The address is URL encoded before it is appended, so spaces or special characters
            // stay part of the query.
            String uriString = "google.navigation:q=".concat(Uri.encode(str));
            // Only the exact type "WAZE" uses the Waze web query and package. Any other type falls
            // back to the Google Maps package with the google.navigation scheme. From here on,
            // type holds the target package and str holds the analytics event name.
            if (type.equals("WAZE")) {
                uriString = "https://waze.com/ul?q=".concat(Uri.encode(str));
                type = "com.waze";
                str = "navigation_waze";
            } else {
                type = "com.google.android.apps.maps";
                str = "navigation_google_maps";
            }
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage(type);
            // Setting the package limits resolution to that one app. If the app is not installed,
            // resolveActivity returns null and nothing starts, but the analytics event below is
            // still logged.
            if (intent.resolveActivity(activity2.getPackageManager()) != null) {
                activity2.startActivity(intent);
            }
            AnalyticsTracker.with(activity2).logEvent(str);
        }
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        String telephone;
        int i2 = 0;
        BusinessCard businessCard = (BusinessCard) obj;
        int id = view.getId();
        BusinessCard businessCard2;
        ClusterMapActivity activity2 = activity;
        // Dispatches on the view id. The phone id dials, route shows navigation options,
        // see_plans_list opens monthly plans, and any other id selects the card on the map.
        if (id != R.id.phone) {
            if (id != R.id.route) {
                if (id == R.id.see_plans_list) {
                    Bundle bundle = AnalyticsBundles.create("visualization_type", "list");
                    AnalyticsTracker.with(activity2).logEventWithParams(bundle, "view_plans");
                    activity2.selectedCard = businessCard;
                    Intent intent = new Intent(activity2, ParkingMonthlySelectPlanActivity.class);
                    // A missing card or id gives a GARAGE_ID of -1. An id that is not numeric
                    // makes Integer.parseInt throw NumberFormatException.
                    if (businessCard != null && businessCard.getId() != null) {
                        i2 = Integer.parseInt(businessCard.getId());
                    } else {
                        i2 = -1;
                    }
                    intent.putExtra("GARAGE_ID", Integer.valueOf(i2));
                    activity2.startActivity(intent);
                    activity2.transitionFromRight();
                } else {
                    activity2.clearSelection();
                    businessCard2 = businessCard;
                    ClusterMapActivity activity3 = activity2;
                    // 0 is View.VISIBLE. If the panel is already showing, the toggle runnable is
                    // posted with a 1000 ms delay; otherwise the delay is 0.
                    if (activity2.binding.constraintRoot.getVisibility() == 0) {
                        i2 = 1000;
                    }
                    ToggleStateRunnable toggleStateRunnable = new ToggleStateRunnable(activity2, 0);
                    DelayUtils.postDelayed(activity2, toggleStateRunnable, i2, false);
                    activity2.selectedCard = businessCard2;
                    activity2.binding.contentView.setBusinessCard(businessCard2);
                    ConstraintLayout constraintLayout = activity2.binding.constraintRoot;
                    int i4 = 1;
                    PanelAnimator.slide(constraintLayout, false, true);
                    // Lat and lng are narrowed to float before the LatLng is built, so the
                    // position keeps only float precision. Both values must be non-null, or
                    // unboxing throws.
                    LatLng latLng = new LatLng(businessCard2.getLat().floatValue(), businessCard2.getLng().floatValue());
                    BusinessCard businessCard3 = activity3.selectedCard;
                    String imageUrl = null;
                    if (businessCard3 != null && businessCard3.getGasStationBrand() != null) {
                        imageUrl = activity3.selectedCard.getGasStationBrand().getImageUrl();
                    }
                    BusinessCard businessCard4 = activity3.selectedCard;
                    String provider = null;
                    if (businessCard4 != null) {
                        provider = businessCard4.getProvider();
                    }
                    // The provider match is exact and case-sensitive.
                    boolean z = provider != null && provider.equals("ESTAPAR");
                    BusinessCard businessCard5 = activity3.selectedCard;
                    // i4 stays 1 only when the card's electric-recharging flag is true. A null
                    // flag counts as false.
                    if (businessCard5 == null || businessCard5.getElectricRecharging() == null || !activity3.selectedCard.getElectricRecharging()) {
                        i4 = 0;
                    }
                    // A custom marker is added only for cards with a brand image or the matching
                    // provider. Other cards get no marker here, but the camera still zooms to
                    // them.
                    if (imageUrl != null || z) {
                        MarkerOptions markerOptionsWrapper = new MarkerOptions();
                        markerOptionsWrapper.position(latLng);
                        Marker markerState = activity3.googleMap.addMarker(markerOptionsWrapper);
                        // The marker layout is inflated without a parent and set as the icon
                        // generator's content view. Icons drawn from the generator therefore show
                        // this layout.
                        ImageLayoutBinding imageLayoutBinding = (ImageLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(activity3), R.layout.marker_cluster, null, false);
                        imageLayoutBinding.containerLayout.setBackground(activity3.getDrawable(activity3.clusterIconRes));
                        activity3.markerRenderer.iconGenerator.setContentView(imageLayoutBinding.getRoot());
                        if (imageUrl != null) {
                            // When there is an image URL, Picasso loads it asynchronously, and
                            // AvatarLoadCallback receives the binding and marker to finish the
                            // icon.
                            com.squareup.picasso.Picasso.get().load(imageUrl).into(new AvatarLoadCallback(activity3, imageLayoutBinding, markerState));
                        } else {
                            // Without an image, the garage pin is used, in its electric variant
                            // when i4 is 1, and the icon is built right away.
                            imageLayoutBinding.imageView.setImageResource(i4 != 0 ? R.drawable.ic_pin_parking_garages_electric : R.drawable.ic_pin_parking_garages);
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(activity3.markerRenderer.iconGenerator.makeIcon(""));
                            // addMarker can return null, so the icon is set only on a real marker.
                            if (markerState != null) {
                                markerState.setIcon(bitmapDescriptor);
                            }
                        }
                    }
                    // The bounds contain a single point, so zoomToBounds decides the resulting
                    // zoom level.
                    LatLngBounds.Builder cameraPositionBuilder = new LatLngBounds.Builder();
                    cameraPositionBuilder.include(latLng);
                    activity3.zoomToBounds(cameraPositionBuilder);
                }
            } else {
                AnalyticsTracker.with(activity2).logEvent("trace_route_icon");
                activity2.selectedCard = businessCard;
                activity2.showNavigationOptions();
            }
        } else if (businessCard != null && (telephone = businessCard.getTelephone()) != null && !telephone.isEmpty()) {
            // A phone click dials only when the card has a non-empty telephone number.
            activity2.dialPhone(telephone);
        }
    }
}
