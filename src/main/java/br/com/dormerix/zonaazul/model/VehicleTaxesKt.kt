/*
 * Copies an IpvaDetail's debit value, payability, status icon and status description onto an
 * existing VehicleTaxes in place, replacing whatever those four fields held.
 */
@file:JvmName("VehicleTaxesKt")

package br.com.dormerix.zonaazul.model

import br.com.dormerix.zonaazul.model.debits.IpvaDetail

fun VehicleTaxes.applyDetail(detail: IpvaDetail) {
    debitValue = detail.debitValue
    canBePaid = detail.canBePaid
    statusIconUrl = detail.statusIconUrl
    statusDescription = detail.statusDescription
}
