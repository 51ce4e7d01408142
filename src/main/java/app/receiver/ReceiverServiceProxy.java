/*
 * Client side of the receiver Binder interface: sendBundle marshals a Bundle into transaction code
 * 1 and returns the integer reply.
 */
package app.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final int sendBundle(Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            // The marker 1 says a Bundle follows, so bundle must be non-null or writeToParcel
            // throws.
            obtain.writeInt(1);
            bundle.writeToParcel(obtain, 0);
            if (!this.remote.transact(1, obtain, obtain2, 0)) {
                int unused = ReceiverServiceStub.TRANSACT_FALLBACK;
            }
            // A remote exception is rethrown here before the int reply is read, and the finally
            // block recycles both parcels even when that happens.
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
