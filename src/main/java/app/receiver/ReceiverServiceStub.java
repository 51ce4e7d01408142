/*
 * Service-side base for the receiver interface; asInterface turns a binder into a ReceiverService
 * the caller can use.
 */
package app.receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
    /**
     * The same token that the proxy writes on each transaction, and the key passed to
     * queryLocalInterface.
     */
    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";
    // Read by the proxy when a transaction is not handled; no fallback is applied.
    public static final int TRANSACT_FALLBACK;

    static {
        TRANSACT_FALLBACK = 0;
    }

    public static ReceiverService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        // A binder in the same process that already implements the interface is returned as it is;
        // any other binder is wrapped in a proxy, and null yields null.
        if (queryLocalInterface != null && (queryLocalInterface instanceof ReceiverService)) {
            return (ReceiverService) queryLocalInterface;
        }
        ReceiverServiceProxy receiverServiceProxy = new ReceiverServiceProxy();
        receiverServiceProxy.remote = iBinder;
        return receiverServiceProxy;
    }
}
