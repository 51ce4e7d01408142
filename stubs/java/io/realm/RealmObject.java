// Stand-in for Realm on the desktop host: base class of stored models; deletes remove them from their in-memory store.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null)
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        store.delete(object);
    }
}
