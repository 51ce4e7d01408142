/*
 * Provides two static helpers: one reads the device block list from an Adyen ConfigParameters, and
 * the other returns the process uid, refreshing a stored copy only now and then.
 */
package app.device.data;

import android.os.Process;

import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.util.Collection;

public final class AuthenticationRequestParameters {

    public static int counter;
    public static int uid;
    private static int indexA;
    private static int indexB = 1;

    public static Collection<String> getDeviceBlockList(ConfigParameters configParameters) {
        int index = indexA;
        // This equals index + 83, because (a|b)*2 - (a^b) is a+b. Starting from indexA 0, the
        // result is 83, indexB becomes 83, and indexA ends at (83+43)%128 = 126.
        int result = ((index | 83) << 1) - (index ^ 83);
        indexB = (result % 128);
        AdyenConfigParameters.Parameter parameter = AdyenConfigParameters.DEVICE_PARAMETER_BLOCK_LIST;
        if (result % 2 == 0) {
            AdyenConfigParameters.getParamValues(configParameters, parameter);
            throw null;
        }
        Collection<String> paramValues = AdyenConfigParameters.getParamValues(configParameters, parameter);
        int current = indexB;
        int masked = current & 43;
        int combined = current | 43;
        indexA = (((masked & combined) + (combined | masked)) % 128);
        return paramValues;
    }

    public static int getUid() {
        int current = counter;
        // Process.myUid() is read only when the count is a multiple of 7995189, which includes the
        // first call at 0; every other call returns the stored uid.
        int remainder = current % 7995189;
        counter = current + 1;
        if (remainder != 0) {
            return uid;
        }
        return uid = Process.myUid();
    }
}
