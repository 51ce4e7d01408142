/*
 * Realm transaction for applyUser: it clears cached non-user data with clearRealm(false), then
 * inserts or updates the given user.
 */
package app.core.tasks;

import br.com.dormerix.zonaazul.model.User;

import io.realm.Realm;

public final class UserTransaction implements Realm.Transaction {
    public final User user;

    public UserTransaction(UserSession userSession, User user) {
        this.user = user;
    }

    @Override
    public final void execute(Realm realm) {
        UserSession.clearRealm(realm, false);
        realm.copyToRealmOrUpdate(this.user);
    }
}
