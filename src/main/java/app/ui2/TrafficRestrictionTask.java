/*
 * Runnable that acts on a traffic restriction search activity according to its kind. Kind 1 runs
 * only once the map exists: it shows the result views, moves the camera to the current location,
 * and tests that location against the restriction polygon. It then adds a marker whose icon is an
 * info window, rendered to a bitmap, that shows the result. Kind 0 finishes the activity and runs
 * its back animation, and any other kind hides the loading view and attaches the search listener
 * to the search input.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding2.FeatureFlags;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.jalravo.bhz.R;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;

public final class TrafficRestrictionTask implements Runnable {
    public final int kind;

    public final TrafficRestrictionSearchActivity activity;

    public TrafficRestrictionTask(TrafficRestrictionSearchActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        int index = kind;
        TrafficRestrictionSearchActivity activity = this.activity;

        switch (index) {
            case 1: {
                // Nothing happens while map is null; currentLocation is used below without a null
                // check, so it must already be set when kind 1 runs.
                if (activity.map != null) {
                    activity.binding.header.setVisibility(View.VISIBLE);
                    activity.binding.mapPlaceholder.setVisibility(View.GONE);
                    activity.binding.resultsPanel.setVisibility(View.VISIBLE);

                    // Move the map to the user's location
                    CameraPosition.Builder builder = new CameraPosition.Builder();
                    builder.target(new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude()));

                    // Only the target of the built position is used, at zoom level 13.
                    CameraUpdate mapCameraUpdate = CameraUpdateFactory.newLatLngZoom(builder.build().target, 13.0f);

                    activity.map.moveCamera(mapCameraUpdate);

                    // Calculate if user's location is inside or outside a traffic restriction area
                    Location centerPos = new Location("");

                    centerPos.setLatitude(activity.currentLocation.getLatitude());
                    centerPos.setLongitude(activity.currentLocation.getLongitude());

                    ArrayList<LatLng> points = activity.polygonPoints;

                    // The location is first taken as inside the restricted area; it becomes
                    // SUSPENDED only when the polygon test runs and finds it outside, so with the
                    // flag set or no polygon it stays TODAY_ACTIVE.
                    activity.searchAddress = "TODAY_ACTIVE";

                    if (!FeatureFlags.ran.get() && points != null) {
                        // Passing true treats the polygon edges as geodesic (great-circle)
                        // segments rather than straight lines on the map projection.
                        boolean isInside = PolyUtil.containsLocation(new LatLng(centerPos.getLatitude(), centerPos.getLongitude()), points, true);

                        if (!isInside) {
                            activity.searchAddress = "SUSPENDED";
                        }
                    }

                    LatLng latLng = new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude());

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);

                    // Infowindow
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    View infoWindow = inflater.inflate(R.layout.info_window_traffic_restriction, null);

                    TextView titleView = infoWindow.findViewById(com.adyen.threeds2.R.id.title);

                    // Since searchAddress is either TODAY_ACTIVE or SUSPENDED at this point,
                    // SUSPENDED always gets the free-of-restriction title.
                    titleView.setText(activity.searchAddress.equals("TODAY_ACTIVE") ? "ÁREA DE RODÍZIO" : "LIVRE DE RODÍZIO");

                    ImageView iconView = infoWindow.findViewById(com.adyen.threeds2.R.id.icon);

                    String s = activity.searchAddress;

                    boolean isExtra = AppUtils.getBooleanPref(activity, "ROLE_TRAFFIC_RESTRICTION_EXTRA");

                    // The preference-based tint is only a fallback for statuses that match no case
                    // below; here the switch always replaces it, giving the error colour inside
                    // the area and the success colour outside.
                    int colorId = isExtra ? R.color.success : R.color.textColorSecondary;

                    if (s != null) {
                        switch (s) {
                            case "TODAY":
                            case "TODAY_EARLY": {
                                colorId = R.color.warning;
                                break;
                            }
                            case "SUSPENDED": {
                                colorId = R.color.success;
                                break;
                            }
                            case "TODAY_ACTIVE":
                            case "TODAY_ACTIVE_EARLY": {
                                colorId = R.color.error;
                                break;
                            }
                        }
                    }

                    iconView.setImageDrawable(DashboardDrawables.getTintedDrawable(activity, R.drawable.ic_feature_traffic_restrictions, activity.getColor(colorId)));

                    // Changes Infowindow size
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    infoWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Raw pixel sizes used as measure specs carry the unspecified mode bits, so
                    // the view measures to its natural content size, and that size sets the
                    // bitmap's dimensions.
                    infoWindow.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    // Laying the view out gives its children positions before drawing; the bitmap
                    // below uses the measured size, not these bounds.
                    infoWindow.layout(0 - (displayMetrics.widthPixels / 2), 0, 0, 0);

                    // Saves new Infowindow into a bitmap for replacing marker icon
                    infoWindow.buildDrawingCache();

                    // ARGB_8888 keeps an alpha channel, so parts the info window does not paint
                    // stay transparent over the map.
                    Bitmap bitmap = Bitmap.createBitmap(infoWindow.getMeasuredWidth(), infoWindow.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    infoWindow.draw(new Canvas(bitmap));

                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                    activity.map.addMarker(markerOptions);
                }
                return;
            }
            case 0: {
                int i = TrafficRestrictionSearchActivity.DEFAULT_CODE;
                activity.finish();
                activity.animateBack();
                return;
            }
            default: {
                activity.binding.loadingView.hide();
                // The search input is connected to the activity's listener only when this branch
                // runs, right after the loading view is hidden.
                activity.binding.searchInput.setListener(activity.searchListener);
                return;
            }
        }
    }
}
