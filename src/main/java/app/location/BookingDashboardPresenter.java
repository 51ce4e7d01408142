package app.location;

import app.util.w_2;
import org.greenrobot.eventbus.Subscribe;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.text.style.StyleSpan;
import android.util.Log;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.jalravo.bhz.R;

import app.support.CityProvider;

import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.TaskSuccessListener;

import app.tasks.DispatchRunnable;

import app.ui2.BaseActivity;

import uh.d0_2;
import uh.y_2;
import uh.z_2;

import uj.l_2;
import uj.t_2;
import uj.u_2;

/**
 * Process-wide singleton for location, geocoding and place search; statics keep the shared dialog
 * and manager state.
 */
public final class BookingDashboardPresenter {
    public static final StyleSpan boldStyle;
    public static final long autocompleteDelayMs;
    public static final Locale locale;
    /**
     * Stops the GPS prompt from stacking; reset by the prompt's listeners.
     */
    public static boolean gpsDialogShown;
    public static LocationManager systemLocationManager;
    public static BookingDashboardPresenter instance;
    public final DispatchRunnable timeoutTask;
    public final PlacesClient placesClient;
    public RedeemRequest pendingSearch;
    public final Handler mainHandler;
    public BaseActivity activity;
    public List geocodeResults;
    public final ArrayList listeners;
    public Handler handler;
    public Location lastLocation;
    public yi.c_2 locationClient;
    public final LocationRequest locationRequest;
    public LocationResultCallback locationCallback;

    /**
     * Registers on the event bus, so the instance receives ClickHandler events.
     */
    public BookingDashboardPresenter(BaseActivity baseActivity) {
        this.geocodeResults = null;
        this.timeoutTask = new DispatchRunnable(this, 13);
        this.mainHandler = new Handler(Looper.getMainLooper());
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        this.activity = baseActivity;
        this.listeners = new ArrayList();
        hj.g_2.a(100);
        // High-accuracy request with a 5 second interval.
        this.locationRequest = new LocationRequest(100, 5000L, Math.min(5000L, 5000L), Math.max(0L, 5000L), Long.MAX_VALUE, Long.MAX_VALUE,
                Integer.MAX_VALUE, 0.0F, false, 5000L, 0, 0, null, false, new WorkSource(null), null);

        // Places is initialized once per process, using the pt-BR locale.
        if (!Places.isInitialized()) {
            String googleApiKey = baseActivity.getString(R.string.google_api_key);
            Places.initialize(baseActivity.getApplicationContext(), googleApiKey, locale);
        }
        this.placesClient = Places.createClient(baseActivity);
    }

    /**
     * May return null: while the GPS prompt applies no instance is created, and callers must
     * handle that.
     */
    public static BookingDashboardPresenter getInstance(BaseActivity baseActivity) {
        if (instance == null) {
            SharedPreferences sharedPreferences = baseActivity.getApplicationContext()
                    .getSharedPreferences("LOCATION_PREFS_NAME", 0);
            final boolean z = sharedPreferences.getBoolean("PROPERTY_NO_REQUEST_GPS", false);

            // The prompt needs GPS off, no opt-out stored, no prompt already up and the activity
            // resumed.
            if (!LocationUtils.isLocationEnabled(baseActivity) && !z && !gpsDialogShown && baseActivity.resumed) {
                androidx.appcompat.app.AlertDialog.Builder dialog = AppUtils.createCancelableDialog(baseActivity);
                dialog.setTitle(baseActivity.getResources().getString(R.string.gps_request_title));
                dialog.setMessage(baseActivity.getResources().getString(R.string.gps_request_message));
                dialog.setPositiveButton(R.string.global_yes, new LocationSettingsClickListener(baseActivity, 0));
                dialog.setNegativeButton(R.string.global_no, new DialogClickWrapper(sharedPreferences, 0));
                dialog.setOnCancelListener(new LocationDialogCancelListener());
                dialog.create();
                if (!baseActivity.isFinishing()) {
                    dialog.show();
                }
                // Set even when the activity is finishing and the dialog is not shown.
                gpsDialogShown = true;
            } else {
                instance = new BookingDashboardPresenter(baseActivity);
            }
        } else if (baseActivity != null) {
            // Later calls only rebind the activity; a null activity keeps the old one.
            instance.activity = baseActivity;
        }
        return instance;
    }

    /**
     * Returns null when the city has no bounds; the points come from city JSON or a KML string
     * array.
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

        kj.g_2 builder = new kj.g_2();
        for (Object point : coordinates) {
            builder.b((LatLng) point);
        }

        return builder.a();
    }

    /**
     * Only the first match is requested; returns null on none or on IOException.
     */
    public final Address geocodeAddress(String locationName) {
        Geocoder geocoder = new Geocoder(activity, locale);

        try {
            // geocodeResults is a shared field, so after an IOException the check below reads the
            // previous call's results.
            geocodeResults = geocoder.getFromLocationName(locationName, 1);
        } catch (IOException e) {
            Log.d("GeoLocationManager", "IOException resgatando endereço: " + e.getLocalizedMessage());
        }

        if (geocodeResults != null && !geocodeResults.isEmpty()) {
            return (Address) geocodeResults.get(0);
        }
        return null;
    }

    public final Address reverseGeocode(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(activity, locale);

        try {
            geocodeResults = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            Log.d("GeoLocationManager", "IOException resgatando endereço: " + e.getLocalizedMessage());
        }

        if (geocodeResults != null && !geocodeResults.isEmpty()) {
            return (Address) geocodeResults.get(0);
        }
        return null;
    }

    /**
     * Walks backwards so removing by index does not skip entries; each listener is removed before
     * its callback and fires at most once.
     */
    public final synchronized void notifyFailure(String errorMessage) {
        DelayUtils.cancel(handler);
        for (int i = listeners.size() - 1; i >= 0; i--) {
            LocationResultListener listener = (LocationResultListener) listeners.get(i);
            listeners.remove(i);
            listener.onError(errorMessage);
        }
        // Also cancels the pending timeout and posts a bus event.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BonusKeyboardUpdateScope());
    }

    public final synchronized void notifyLocation(Location location) {
        DelayUtils.cancel(handler);

        for (int i = listeners.size() - 1; i >= 0; i--) {
            LocationResultListener listener = (LocationResultListener) listeners.get(i);
            if (listener != null) {
                // Removes by object so a duplicate entry would be left for the next pass.
                listeners.remove(listener);
                listener.onLocation(location);
            }
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new LocationUpdateEvent(location));
    }

    /**
     * Duplicate listeners are ignored. Each call restarts the 5 second timeout.
     */
    public final void requestLocation(LocationResultListener listener, boolean shouldStartUpdates) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

        DelayUtils.cancel(handler);
        handler = DelayUtils.schedule(activity, timeoutTask, 5000L, true);

        // Without permission, updates may still start, but every listener gets a failure now.
        if (!activity.checkLocationPermission()) {
            if (shouldStartUpdates) {
                startLocationUpdates();
            }
            notifyFailure(activity.getString(R.string.location_permission_required));
            return;
        }

        int clientApiVersion = hj.e_2.a;
        locationClient = new yi.c_2(activity, activity, yi.c_2.k, th.c_2.f1, th.j_2.c);

        int fineLocationPermission = s2.c_2.a(activity, "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocationPermission = s2.c_2.a(activity, "android.permission.ACCESS_COARSE_LOCATION");

        // Requires both fine and coarse permission (0 means granted) before reading the last
        // location.
        if (fineLocationPermission == 0 && coarseLocationPermission == 0) {
            th.k_2 client = locationClient;

            fw.a_2 apiCall = fw.a_2.b();
            apiCall.d = yi.a_2.b;
            apiCall.b = 2414;

            u_2 task = client.d(0, apiCall.a());

            BaseActivity activity = this.activity;
            TaskSuccessListener lastLocationListener = new TaskSuccessListener(this, 20);
            uj.q_2 successListener = new uj.q_2(uj.m.a, lastLocationListener);
            task.b.k(successListener);

            // Ties the listener to the activity so it is dropped when the activity stops.
            uh.j_2 fragment = uh.i_2.b(activity);
            t_2 onStopCallback;
            synchronized (fragment) {
                onStopCallback = (t_2) fragment.a(t_2.class, "TaskOnStopCallback");
                if (onStopCallback == null) {
                    onStopCallback = new t_2(fragment);
                }
            }
            ArrayList stopCallbacks = onStopCallback.b;
            synchronized (stopCallbacks) {
                stopCallbacks.add(new WeakReference(successListener));
            }

            task.v();
        }

        // The callback is created once and reused across update registrations.
        if (locationCallback == null) {
            locationCallback = new LocationResultCallback(this);
        }

        if (shouldStartUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * A null location falls back to the last GPS fix; if that is also null, listeners get a
     * failure.
     */
    public final void handleLocation(Location location) {
        if (!activity.checkLocationPermission()) {
            return;
        }

        if (location == null) {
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
     * Debounce: each call cancels the earlier pending search, so only the last query runs after
     * the configured delay.
     */
    public final void scheduleSearch(String query, boolean expandAll) {
        RedeemRequest pending = this.pendingSearch;
        Handler handler = this.mainHandler;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        RedeemRequest request = new RedeemRequest(this, expandAll, query, 0);
        this.pendingSearch = request;
        long delay = autocompleteDelayMs;
        handler.postDelayed(request, delay);
        Log.i("SEARCH>>", "SEARCH_DELAY_MS: " + delay);
    }

    /**
     * Registers the callback on the calling thread's looper, so that thread must have one or the
     * null check throws.
     */
    public final void startLocationUpdates() {
        if (!activity.checkLocationPermission()) {
            return;
        }

        yi.c_2 client = locationClient;
        LocationRequest request = locationRequest;
        LocationResultCallback callback = locationCallback;
        Looper looper = Looper.myLooper();
        wh.b0_2.i(looper, "invalid null looper");

        String simpleName = hj.d_2.class.getSimpleName();
        wh.b0_2.i(callback, "Listener must not be null");
        g4.e_2 holder = new g4.e_2(looper, callback, simpleName);
        j4_2 unregisterFunction = new j4_2(client, holder);

        y.f_2 registerFunction = new y.f_2(6, unregisterFunction, request);

        w_2 registrationRequest = new w_2();
        registrationRequest.a = true;
        registrationRequest.c = registerFunction;
        registrationRequest.d = unregisterFunction;
        registrationRequest.e = holder;
        registrationRequest.b = 2436;

        wh.b0_2.a("Must set unregister function", (j4_2) registrationRequest.d != null);
        wh.b0_2.a("Must set holder", (g4.e_2) registrationRequest.e != null);

        uh.k_2 key = (uh.k_2) ((g4.e_2) registrationRequest.e).b;
        wh.b0_2.i(key, "Key must not be null");

        g4.e_2 registeredHolder = (g4.e_2) registrationRequest.e;
        boolean autoResolve = registrationRequest.a;
        int methodKey = registrationRequest.b;
        j4_2 registration = new j4_2(registrationRequest, registeredHolder, autoResolve, methodKey);
        oz.h_2 unregistration = new oz.h_2(registrationRequest, key);

        wh.b0_2.i((uh.k_2) registeredHolder.b, "Listener has already been released.");

        uh.g_2 registry = client.j;

        l_2 task = new l_2();
        registry.f(task, methodKey, client);

        d0_2 d0 = new d0_2(new z_2(registration, unregistration), task);
        AtomicInteger i = registry.i;
        y_2 message = new y_2(d0, i.get(), client);

        Handler handler = registry.n;
        handler.sendMessage(handler.obtainMessage(8, message));
    }

    /**
     * Bus event: requests location and starts updates when location is on and permitted, else
     * reports a failure.
     */
    @Subscribe
    public void onEvent(ClickHandler event) {
        if (LocationUtils.isLocationEnabled(activity) && LocationUtils.hasLocationPermission(activity)) {
            requestLocation(null, true);
        } else {
            notifyFailure(activity.getString(R.string.location_permission_required));
        }
    }

    static {
        boldStyle = new StyleSpan(Typeface.BOLD);
        autocompleteDelayMs = AppUtils.getConfigLong("places_autocomplete_delay_milliseconds");
        gpsDialogShown = false;
        locale = new Locale("pt", "BR");
    }
}
