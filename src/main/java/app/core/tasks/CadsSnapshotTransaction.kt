/*
 * As a Realm transaction, copies the first stored User's funds cads into lastKnownCads with the
 * current time, or clears both when resetCads is set; invoke passes resetCads to the listener's n
 * for mode 1, s otherwise.
 */
package app.core.tasks

import app.util.n_2
import br.com.dormerix.zonaazul.model.User
import io.realm.Realm
import java.util.Date
import x4.n0_2

class CadsSnapshotTransaction(
    private val resetCads: Boolean,
    private val mode: Int
) : Realm.Transaction, n_2<Any?> {

    override fun execute(realm: Realm) {
        // With no stored User nothing is written.
        val currentUser = realm.where(User::class.java).findFirst() ?: return

        currentUser.funds?.lastKnownCads = if (!resetCads) currentUser.funds?.cads else null

        currentUser.funds?.lastKnownCadsTime = if (!resetCads) Date() else null
    }

    override fun invoke(listener: Any?) {
        when (mode) {
            1 -> (listener as n0_2).n(resetCads)
            else -> (listener as n0_2).s(resetCads)
        }
    }
}
