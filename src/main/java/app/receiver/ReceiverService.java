/*
 * Binder interface type shared by the receiver stub and its proxy.
 */
package app.receiver;

import android.os.IInterface;

public interface ReceiverService extends IInterface {
}
