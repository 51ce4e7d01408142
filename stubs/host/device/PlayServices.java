// Stand-in for Google Play services' availability check (play-services-base's GoogleApiAvailability),
// which under Robolectric finds no Play services package and answers SERVICE_INVALID. The device's
// Play services that the app uses are the stand-ins here (FusedLocation, GoogleMaps), so the check
// answers SUCCESS, as on a phone with Play services up to date (Google Pay keeps its own stand-in's
// answer: not ready). A Robolectric shadow, registered by host.DeviceServices.
package device;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class PlayServices {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
