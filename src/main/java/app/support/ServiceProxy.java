/*
 * A concrete BinderProxy with nothing of its own; its constructor forwards binder, descriptor and
 * version to the base in that order.
 */
package app.support;

import android.os.IBinder;

public final class ServiceProxy extends BinderProxy implements BinderProxyInterface {
    public ServiceProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
