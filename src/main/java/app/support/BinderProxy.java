/*
 * Client side of a Binder interface. It keeps a remote IBinder, an interface descriptor and an int
 * version, and sends requests with transact. A caller gets a Parcel from obtainRequest or
 * obtainRequestForVersion, which already carries the descriptor as interface token, writes its
 * arguments, and then hands it to a transact helper along with a transaction code. Each helper
 * takes ownership of the request and recycles it. Helpers that return a reply pass that parcel to
 * the caller, who must recycle it after reading. Most helpers route checked exceptions such as
 * RemoteException through rethrowUnchecked, so those escape undeclared.
 */
package app.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    /**
     * Picks a branch in the switches of asBinder, obtainRequestForVersion and the ByVersion
     * helpers, but every branch does the same work, so any value behaves alike.
     */
    public final int version;
    /**
     * Target of every transact call and the value asBinder returns.
     */
    public final IBinder remote;

    /**
     * Written by writeInterfaceToken at the head of each request built here, so the remote side
     * can check that the call is meant for its interface.
     */
    public final String descriptor;

    public BinderProxy(IBinder binder, String str, int i) {
        this.version = i;
        this.remote = binder;
        this.descriptor = str;
    }

    /**
     * Synchronous call with no result: flag 0 makes transact wait for the reply, then
     * readException rethrows any exception the remote wrote into it. Both parcels are recycled in
     * finally, so the caller must not touch the request afterwards.
     */
    public void transactVoid(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable t) {
            // Any failure, including a checked RemoteException from transact, is rethrown as is
            // rather than wrapped.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The arguments must be written after the token, and ownership passes to whichever transact
     * helper receives the parcel.
     */
    public Parcel obtainRequest() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(descriptor);
        return parcelObtain;
    }

    /**
     * Same steps and outcome as transactVoid.
     */
    public void transactVoidSafe(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }


    /**
     * Returns remote for every value of version, including values that reach default.
     */
    @Override
    public final IBinder asBinder() {
        switch (this.version) {
            case 0:
                return this.remote;
            case 1:
                return this.remote;
            case 2:
                return this.remote;
            case 3:
                return this.remote;
            case 4:
                return this.remote;
            case 5:
                return this.remote;
            case 6:
                return this.remote;
            case 7:
                return this.remote;
            case 8:
                return this.remote;
            default:
                return this.remote;
        }
    }

    /**
     * Returns the reply already past its exception header, so the caller reads results next and
     * must recycle it. A RuntimeException, such as one rethrown by readException, recycles the
     * reply before propagating. RemoteException is declared rather than routed through
     * rethrowUnchecked.
     */
    public Parcel transactForReply(Parcel requestData, int transactCode) throws RemoteException {
        Parcel replyData = Parcel.obtain();
        try {
            remote.transact(transactCode, requestData, replyData, 0);

            replyData.readException();
            return replyData;
        } catch (RuntimeException e) {
            replyData.recycle();
            throw e;
        } finally {
            requestData.recycle();
        }
    }

    /**
     * Same as transactForReply, except that a checked RemoteException goes through
     * rethrowUnchecked instead of being declared.
     */
    public Parcel transactForReplySafe(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                obtain.readException();
                return obtain;
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Same steps and outcome as transactForReplySafe.
     */
    public Parcel transactForReplyGuarded(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                obtain.readException();
                return obtain;
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Builds the same request as obtainRequest; version 3, for example, falls to default and gets
     * the identical token-stamped parcel.
     */
    public Parcel obtainRequestForVersion() {
        switch (version) {
            case 0 -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            case 1 -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            case 6 -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            case 7 -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            case 8 -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            default -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
        }
    }

    /**
     * Case 0 and default run the same transact, readException and recycle steps as
     * transactForReplySafe, so the result does not depend on version.
     */
    public Parcel transactForReplyByVersion(Parcel parcel, int i) {
        try {
            switch (version) {
                case 0: {
                    Parcel obtain = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain, 0);
                        obtain.readException();
                        return obtain;
                    } catch (RuntimeException e) {
                        obtain.recycle();
                        throw e;
                    } finally {
                        parcel.recycle();
                    }
                }
                default: {
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain2, 0);
                        obtain2.readException();
                        return obtain2;
                    } catch (RuntimeException e2) {
                        obtain2.recycle();
                        throw e2;
                    } finally {
                        parcel.recycle();
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Same steps and outcome as transactVoid.
     */
    public void transactVoidGuarded(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Each of the four branches transacts, reads the exception header and recycles both parcels,
     * matching transactVoid for any version.
     */
    public void transactVoidByVersion(Parcel parcel, int i) {
        try {
            switch (version) {
                case 0: {
                    Parcel obtain = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain, 0);
                        obtain.readException();
                        return;
                    } finally {
                        parcel.recycle();
                        obtain.recycle();
                    }
                }
                case 1: {
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain2, 0);
                        obtain2.readException();
                        return;
                    } finally {
                        parcel.recycle();
                        obtain2.recycle();
                    }
                }
                case 8: {
                    Parcel obtain3 = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain3, 0);
                        obtain3.readException();
                        return;
                    } finally {
                        parcel.recycle();
                        obtain3.recycle();
                    }
                }
                default: {
                    Parcel obtain4 = Parcel.obtain();
                    try {
                        remote.transact(i, parcel, obtain4, 0);
                        obtain4.readException();
                        return;
                    } finally {
                        parcel.recycle();
                        obtain4.recycle();
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Fire-and-forget call with the fixed transaction code 2: FLAG_ONEWAY lets transact return
     * without waiting, and with no reply parcel no remote exception is read back. The request is
     * recycled either way.
     */
    public void sendOneway(Parcel data) throws RemoteException {
        try {
            remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * Same as transactForReply: declares RemoteException, recycles the reply only on a
     * RuntimeException and recycles the request in finally.
     */
    public Parcel transactForReplyThrowing(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Same steps and outcome as transactVoid.
     */
    public void transactVoidRecycled(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        // Each caller leaves T to inference, which settles on RuntimeException, so no checked
        // exception needs declaring; the erased cast lets e pass unchanged at run time. The return
        // type only lets callers write throw in front of the call.
        throw (T) e;
    }
}
