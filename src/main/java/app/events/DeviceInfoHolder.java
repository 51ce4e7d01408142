/*
 * Pairs a caller-given app id with a device id fetched once, at construction, from the given
 * Context.
 */
package app.events;

import android.content.Context;
import br.com.dormerix.zonaazul.utils.DeviceUtils;

public final class DeviceInfoHolder {
    
    public final String appId;
    public final String deviceId;
    
    public DeviceInfoHolder(Context context, String appId) {
        this.appId = appId;
        this.deviceId = DeviceUtils.getDeviceId(context);
    }
    
}
