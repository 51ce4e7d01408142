/*
 * Keeps one shared helper that gets the device location, geocodes addresses and debounces
 * place-autocomplete searches for whichever activity is current. Callers get it through
 * getInstance, which may first prompt the user to turn on location and return null.
 * requestLocation queues one-shot listeners, schedules timeoutTask 5 seconds ahead and asks the
 * fused provider for the last known location, and can also start periodic updates. Every result
 * passes through handleLocation to notifyLocation or notifyFailure, which empty the listener queue
 * and post an EventBus event. scheduleSearch posts a delayed RedeemRequest that runs the Places
 * query with getSearchBounds.
 */
package app.location;

import org.greenrobot.eventbus.Subscribe;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.style.StyleSpan;
import android.util.Log;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.jalravo.bhz.R;

import app.support.CityProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.tasks.DispatchRunnable;

import app.ui2.BaseActivity;

public final class BookingDashboardPresenter {
    public static final StyleSpan boldStyle;
    public static final long autocompleteDelayMs;
    public static final Locale locale;
    /**
     * Set while the enable-GPS dialog is pending so getInstance shows it at most once at a time;
     * the dialog's yes, no and cancel handlers set it back to false.
     */
    public static boolean gpsDialogShown;
    public static LocationManager systemLocationManager;
    /**
     * Singleton created lazily by getInstance; it stays null while the GPS dialog branch is taken.
     */
    public static BookingDashboardPresenter instance;
    public final DispatchRunnable timeoutTask;
    public final PlacesClient placesClient;
    /**
     * Last search posted by scheduleSearch, kept so a newer query can remove it from mainHandler
     * before it runs.
     */
    public RedeemRequest pendingSearch;
    public final Handler mainHandler;
    public BaseActivity activity;
    /**
     * Latest result list from either geocoding method; both overwrite it, so it only reflects the
     * most recent call.
     */
    public List geocodeResults;
    /**
     * One-shot listeners waiting for the next result; each is removed from the list before it is
     * notified.
     */
    public final ArrayList listeners;
    /**
     * Handle returned by DelayUtils.schedule for the pending timeoutTask; cancelled on every new
     * request and on every result or failure.
     */
    public Handler handler;
    public Location lastLocation;
    public FusedLocationProviderClient locationClient;
    public final LocationRequest locationRequest;
    /**
     * Created on the first permitted requestLocation and reused for every later update request.
     */
    public LocationResultCallback locationCallback;

    /**
     * Registers on the event bus, so the instance receives RefreshRequestEvent events.
     */
    public BookingDashboardPresenter(BaseActivity baseActivity) {
        this.geocodeResults = null;
        this.timeoutTask = new DispatchRunnable(this, 13);
        this.mainHandler = new Handler(Looper.getMainLooper());
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        this.activity = baseActivity;
        this.listeners = new ArrayList();
        // High-accuracy request with a 5 second interval.
        this.locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build();

        // Places is initialised once per process with the pt-BR locale; later instances only
        // create their own client.
        if (!Places.isInitialized()) {
            String googleApiKey = baseActivity.getString(R.string.google_api_key);
            Places.initializeWithNewPlacesApiEnabled(baseActivity.getApplicationContext(), googleApiKey, locale);
        }
        this.placesClient = Places.createClient(baseActivity);
    }

    /**
     * Creates the instance unless location is off, the user has not opted out, no dialog is
     * pending and the activity is resumed; in that case it shows the enable-GPS dialog instead and
     * returns the still-null instance. With an existing instance it only rebinds it to the given
     * activity.
     */
    public static BookingDashboardPresenter getInstance(BaseActivity baseActivity) {
        if (instance == null) {
            SharedPreferences sharedPreferences = baseActivity.getApplicationContext()
                    .getSharedPreferences("LOCATION_PREFS_NAME", 0);
            // Written as true by the dialog's no button, so from then on this branch never prompts
            // again.
            final boolean z = sharedPreferences.getBoolean("PROPERTY_NO_REQUEST_GPS", false);

            if (!LocationUtils.isLocationEnabled(baseActivity) && !z && !gpsDialogShown && baseActivity.resumed) {
                androidx.appcompat.app.AlertDialog.Builder dialog = AppUtils.createCancelableDialog(baseActivity);
                dialog.setTitle(baseActivity.getResources().getString(R.string.gps_request_title));
                dialog.setMessage(baseActivity.getResources().getString(R.string.gps_request_message));
                dialog.setPositiveButton(R.string.global_yes, new LocationSettingsClickListener(baseActivity, 0));
                dialog.setNegativeButton(R.string.global_no, new DialogClickWrapper(sharedPreferences, 0));
                dialog.setOnCancelListener(new LocationDialogCancelListener());
                dialog.create();
                // The dialog is shown only to a live activity, but the flag is set either way, so
                // the next call skips the prompt and creates the instance.
                if (!baseActivity.isFinishing()) {
                    dialog.show();
                }
                gpsDialogShown = true;
            } else {
                instance = new BookingDashboardPresenter(baseActivity);
            }
        } else if (baseActivity != null) {
            // Rebinding lets the long-lived singleton use the current activity for permission
            // checks, dialogs and geocoding.
            instance.activity = baseActivity;
        }
        return instance;
    }

    /**
     * Returns the rectangle around every city boundary point, taken from the current city's JSON
     * bounds when cities are dynamic or from the packaged KML coordinate array otherwise; returns
     * null when the city or its bounds are missing.
     */
    public final LatLngBounds getSearchBounds() {
        List coordinates;

        if (AppUtils.isDynamicCity()) {
            City activeCity = CityProvider.getCurrentCity();
            String boundsJson = (activeCity != null) ? activeCity.getBoundsFormat() : null;

            if (boundsJson != null) {
                LatLng[] latLngArray = new Gson().fromJson(boundsJson, LatLng[].class);
                coordinates = new ArrayList(Arrays.asList(latLngArray));
            } else {
                coordinates = null;
            }
        } else {
            int kmlResId = AppUtils.resolveResourceId(null, R.array.city_kml, activity);
            String[] kmlStrings = activity.getResources().getStringArray(kmlResId);
            coordinates = AppUtils.parseLatLngArray(kmlStrings);
        }

        if (coordinates == null) {
            return null;
        }

        // The builder widens to cover each point, e.g. (-19.9,-43.9) and (-19.8,-44.0) give
        // southwest (-19.9,-44.0) and northeast (-19.8,-43.9); build() needs at least one included
        // point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Object point : coordinates) {
            builder.include((LatLng) point);
        }

        return builder.build();
    }

    /**
     * Forward-geocodes a place name to at most one Address with the pt-BR Geocoder, synchronously
     * on the calling thread; returns null when nothing matches or the lookup throws.
     */
    public final Address geocodeAddress(String locationName) {
        Geocoder geocoder = new Geocoder(activity, locale);

        try {
            // geocodeResults is a shared field, so it is cleared after an IOException before the
            // check below.
            geocodeResults = geocoder.getFromLocationName(locationName, 1);
        } catch (IOException e) {
            geocodeResults = null;
            Log.d("GeoLocationManager", "IOException resgatando endereço: " + e.getLocalizedMessage());
        }

        if (geocodeResults != null && !geocodeResults.isEmpty()) {
            return (Address) geocodeResults.get(0);
        }
        return null;
    }

    /**
     * Reverse counterpart of geocodeAddress: the first address found for the coordinates, or null.
     */
    public final Address reverseGeocode(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(activity, locale);

        try {
            geocodeResults = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            geocodeResults = null;
            Log.d("GeoLocationManager", "IOException resgatando endereço: " + e.getLocalizedMessage());
        }

        if (geocodeResults != null && !geocodeResults.isEmpty()) {
            return (Address) geocodeResults.get(0);
        }
        return null;
    }

    /**
     * Synchronized with notifyLocation so a result and a failure cannot empty the listener list at
     * the same time; cancels the timeout, passes the message to each queued listener newest first,
     * then posts a RequestLocationErrorEvent.
     */
    public final synchronized void notifyFailure(String errorMessage) {
        DelayUtils.cancel(handler);
        // Walking backwards keeps the indices of entries not yet visited valid as each one is
        // removed.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            LocationResultListener listener = (LocationResultListener) listeners.get(i);
            listeners.remove(i);
            listener.onError(errorMessage);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new location.RequestLocationErrorEvent());
    }

    /**
     * Delivers a location, which can be null as DialogClickWrapper passes, to every queued
     * listener and then posts it as a LocationUpdateEvent.
     */
    public final synchronized void notifyLocation(Location location) {
        DelayUtils.cancel(handler);

        for (int i = listeners.size() - 1; i >= 0; i--) {
            LocationResultListener listener = (LocationResultListener) listeners.get(i);
            // remove(Object) drops only the first match, which is enough because requestLocation
            // never adds a duplicate.
            if (listener != null) {
                listeners.remove(listener);
                listener.onLocation(location);
            }
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new LocationUpdateEvent(location));
    }

    /**
     * Queues the listener and restarts the timeout, then either fails at once without permission
     * or asks the fused provider for its last location, answered in handleLocation. With
     * shouldStartUpdates it also subscribes to periodic updates that reach handleLocation through
     * LocationResultCallback.
     */
    public final void requestLocation(LocationResultListener listener, boolean shouldStartUpdates) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

        // Cancelling first keeps a single pending timeout, always 5000 ms after the latest call.
        DelayUtils.cancel(handler);
        handler = DelayUtils.schedule(activity, timeoutTask, 5000L, true);

        if (!activity.checkLocationPermission()) {
            if (shouldStartUpdates) {
                startLocationUpdates();
            }
            notifyFailure(activity.getString(R.string.location_permission_required));
            return;
        }

        // locationClient is set only here, so startLocationUpdates depends on a permitted
        // requestLocation having run first.
        locationClient = LocationServices.getFusedLocationProviderClient(activity);

        int fineLocationPermission = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocationPermission = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION");

        // Requires both fine and coarse permission (0 means granted) before reading the last
        // location. The listener is tied to the activity, so it is dropped when the activity stops.
        if (fineLocationPermission == 0 && coarseLocationPermission == 0) {
            locationClient.getLastLocation().addOnSuccessListener(activity, this::handleLocation);
        }

        // The callback has to exist before startLocationUpdates, which rejects a null listener.
        if (locationCallback == null) {
            locationCallback = new LocationResultCallback(this);
        }

        if (shouldStartUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * Handles both the one-shot last location and each periodic update. A null location falls back
     * to the platform's last GPS fix, and if that is null too, listeners get the not-found
     * failure. Without permission it returns without notifying anyone and leaves the timeout
     * scheduled.
     */
    public final void handleLocation(Location location) {
        if (!activity.checkLocationPermission()) {
            return;
        }

        if (location == null) {
            // The LocationManager is cached in a static field and shared by every instance.
            if (systemLocationManager == null) {
                systemLocationManager = (LocationManager) activity.getSystemService("location");
            }
            lastLocation = systemLocationManager.getLastKnownLocation("gps");
        } else {
            lastLocation = location;
        }

        if (lastLocation == null) {
            notifyFailure(activity.getString(R.string.location_not_found));
        } else if (lastLocation != null) {
            notifyLocation(lastLocation);
        }
    }

    /**
     * Debounces autocomplete: each call removes the search still pending and posts a new one
     * autocompleteDelayMs later on the main looper, so only the last query of a burst runs. With a
     * 300 ms delay, typing "Av" then "Ave" 100 ms apart runs only the "Ave" search.
     */
    public final void scheduleSearch(String query, boolean expandAll) {
        RedeemRequest pending = this.pendingSearch;
        Handler handler = this.mainHandler;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        // Action 0 selects the autocomplete branch of RedeemRequest.run, with expandAll as its
        // flag.
        RedeemRequest request = new RedeemRequest(this, expandAll, query, 0);
        this.pendingSearch = request;
        long delay = autocompleteDelayMs;
        handler.postDelayed(request, delay);
        Log.i("SEARCH>>", "SEARCH_DELAY_MS: " + delay);
    }

    /**
     * Subscribes locationCallback to high-accuracy updates every 5 seconds, delivered on the
     * calling thread's looper; a thread without a looper, or a missing callback, throws
     * NullPointerException before anything is requested.
     */
    public final void startLocationUpdates() {
        if (!activity.checkLocationPermission()) {
            return;
        }

        FusedLocationProviderClient client = locationClient;
        LocationRequest request = locationRequest;
        LocationResultCallback callback = locationCallback;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new NullPointerException("invalid null looper");
        }
        if (callback == null) {
            throw new NullPointerException("Listener must not be null");
        }
        client.requestLocationUpdates(request, callback, looper);
    }

    @Subscribe
    public void onEvent(RefreshRequestEvent event) {
        if (LocationUtils.isLocationEnabled(activity) && LocationUtils.hasLocationPermission(activity)) {
            requestLocation(null, true);
        } else {
            notifyFailure(activity.getString(R.string.location_permission_required));
        }
    }

    static {
        boldStyle = new StyleSpan(Typeface.BOLD);
        // Read once when the class loads; every scheduled search uses this delay.
        autocompleteDelayMs = AppUtils.getConfigLong("places_autocomplete_delay_milliseconds");
        gpsDialogShown = false;
        locale = new Locale("pt", "BR");
    }
}
