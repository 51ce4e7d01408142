// Stand-in for Realm on the desktop host: a handle on an in-memory object store (no native library).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {

    private static volatile RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Runs inside executeTransaction with the Realm that writes. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The application that last called init: a new one is a new process, whose memory starts empty. */
    private static Context process;

    public static synchronized void init(Context context) {
        if (context == null)
            throw new IllegalArgumentException("Non-null context required.");
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application != process) {
            process = application;
            RealmStore.clearAll();
        }
        if (defaultConfiguration == null)
            defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null)
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(RealmStore.open(configuration));
    }

    void checkOpen() {
        if (closed)
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the block while holding the store, so writes from other threads wait for it. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null)
            throw new IllegalArgumentException("Transaction should not be null");
        checkOpen();
        synchronized (store) {
            transaction.execute(this);
        }
    }

    /** Stores a copy of the object (and of the objects it links to) and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        if (object == null)
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        synchronized (store) {
            return store.copyIn(object, false, new IdentityHashMap<>());
        }
    }

    /** Like copyToRealm, but an object whose primary key is already stored updates that stored object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object == null)
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (RealmStore.primaryKey(object.getClass()) == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        synchronized (store) {
            return store.copyIn(object, true, new IdentityHashMap<>());
        }
    }

    /** A detached copy of a stored object, including the objects it links to. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (RealmStore.ownerOf(realmObject) == null)
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        synchronized (store) {
            return store.copyOut(realmObject, new IdentityHashMap<>());
        }
    }

    /** Detached copies of the given stored objects, in order. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null)
            return new ArrayList<>(0);
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        synchronized (store) {
            for (E element : realmObjects) {
                if (RealmStore.ownerOf(element) == null)
                    throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
                copies.add(store.copyOut(element, done));
            }
        }
        return copies;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        synchronized (store) {
            for (Object stored : new ArrayList<>(store.table(clazz)))
                store.delete(stored);
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
