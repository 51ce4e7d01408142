/*
 * Closed set of item kinds for a page, each subclass wrapping the data for one kind, so a when
 * over PageContent can cover every case without an else branch.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

sealed class PageContent {
    data class CredentialItem(val credential: Credential) : PageContent()
    data class PendingOrderItem(val pendingOrder: MonthlyParkingOrder) : PageContent()
    data class CredentialWarning(val warning: Warning) : PageContent()
    /**
     * Only a flag is carried, so this item can also appear with the hire button hidden.
     */
    data class HireItem(val showHireButton: Boolean) : PageContent()
    data class MigrationItem(val garage: ParkingGarage) : PageContent()
}
