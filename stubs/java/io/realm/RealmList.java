// Stand-in for Realm on the desktop host: a list field of a model; a list held by a stored object knows its store.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /** The store whose object holds this list; null for a list that is not stored. */
    transient RealmStore store;

    public RealmList() {
        super();
    }

    /** Deletes every stored element from the store and empties the list. */
    public boolean deleteAllFromRealm() {
        RealmStore owner = store != null ? store : isEmpty() ? null : RealmStore.ownerOf(get(0));
        if (owner == null && !isEmpty())
            throw new IllegalStateException("This method is only available in managed mode.");
        if (isEmpty())
            return false;
        for (Object element : new ArrayList<Object>(this))
            owner.delete(element);
        clear();
        return true;
    }
}
