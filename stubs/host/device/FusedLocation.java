// Stand-in for Google Play services' fused location provider (play-services-location's
// LocationServices.getFusedLocationProviderClient), which answers through Play services, and those
// are not on the Robolectric device. A Robolectric shadow of LocationServices, registered by
// host.DeviceServices, hands out a client that answers from the device's own location (its LocationManager,
// where the host sets the fix as an emulator's location is set): the last GPS fix, and updates as
// the fix changes.
package device;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class FusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return Partial.of(FusedLocationProviderClient.class, new Client(activity));
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return Partial.of(FusedLocationProviderClient.class, new Client(context));
    }

    /** The members of FusedLocationProviderClient that the app calls. */
    public static final class Client {
        private final LocationManager device;
        private final Map<LocationCallback, LocationListener> listening = new HashMap<>();

        Client(Context context) {
            device = context.getSystemService(LocationManager.class);
        }

        public Task<Location> getLastLocation() {
            return Tasks.forResult(device.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }

        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            removeLocationUpdates(callback);
            LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            listening.put(callback, listener);
            device.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener, looper);
            return Tasks.forResult(null);
        }

        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            LocationListener listener = listening.remove(callback);
            if (listener != null) device.removeUpdates(listener);
            return Tasks.forResult(null);
        }
    }
}
