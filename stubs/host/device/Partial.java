// Part of the host's stand-ins for the device's Google services (see stubs/README.md): builds an
// implementation of a service interface (FusedLocationProviderClient, PlacesClient, the map's
// projection and settings delegates) from a stand-in object that holds only the members the app
// calls, under the interface's names. Any other member fails, naming itself.
package device;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class Partial {

    private Partial() {}

    static <T> T of(Class<T> type, Object standIn) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, member, args) -> {
            Method own;
            try {
                own = standIn.getClass().getMethod(member.getName(), member.getParameterTypes());
            } catch (NoSuchMethodException missing) {
                throw new UnsupportedOperationException(type.getSimpleName() + "." + member.getName() + " is not stood in");
            }
            try {
                return own.invoke(standIn, args);
            } catch (InvocationTargetException thrown) {
                throw thrown.getCause();
            }
        }));
    }
}
