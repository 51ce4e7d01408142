package effects

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
import kotlinx.coroutines.CoroutineScope

/**
 * First-composition effect of the monthly parking address form (kind 8): marks the form as a CNPJ
 * contract when the billing or migration data carries a legal person, and prefills the municipal
 * tax number passed to the screen. [continuation] is unused and always null.
 */
class AssistanceLoadEffect(
    val activity: ParkingMonthlyEnterAddressActivity,
    val municipalTaxNumber: String?,
    val continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val legalPerson = activity.billingAlreadyOk?.legalPerson ?: activity.migrateBillingResponse?.legalPerson
        activity.enterAddressViewModel.updateState(
            isCnpjContract = legalPerson != null,
            municipalTaxNumber = municipalTaxNumber ?: legalPerson?.municipalTaxNumber
        )
    }
}
