// Stand-in for Realm on the desktop host: the objects a query found, as a list snapshot of stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    private final transient Realm realm;

    RealmResults(Realm realm, Collection<E> found) {
        super(found);
        this.realm = realm;
    }

    /** Deletes every found object from the store and empties the results. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        if (isEmpty())
            return false;
        for (Object element : new ArrayList<Object>(this))
            realm.store.delete(element);
        clear();
        return true;
    }
}
