/*
 * A Realm transaction that sets the first Activation with the given id to PENDING or ACTIVATED; if
 * no Activation matches, nothing changes.
 */
package app.events

import br.com.dormerix.zonaazul.model.Activation

import io.realm.Realm

class ActivationStatusTransaction(val activationId: Long, val pending: Boolean) : Realm.Transaction {
  override fun execute(realm: Realm) {
    realm.where(Activation::class.java)
      .equalTo("id", activationId)
      .findFirst()?.apply {
        status = if (pending) "PENDING" else "ACTIVATED"
      }
  }
}
