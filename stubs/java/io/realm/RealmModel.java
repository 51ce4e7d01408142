// Stand-in for Realm on the desktop host: marker for classes whose objects the in-memory store keeps.
package io.realm;

public interface RealmModel {
}
