package br.com.dormerix.zonaazul.utils

import br.com.dormerix.zonaazul.model.Alarm
import io.realm.Realm
import io.realm.RealmObject

/** Removes a stored activation alarm (already queried from this realm) inside a transaction. */
class DeleteAlarmTransaction(private val alarm: Alarm) : Realm.Transaction {
    override fun execute(realm: Realm) {
        RealmObject.deleteFromRealm(alarm)
    }
}
