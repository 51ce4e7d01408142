package parking.monthly.ui

import app.events.CepRequest
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity

class EnterAddressValueCallback(
    private val id: Int,
    private val activity: ParkingMonthlyEnterAddressActivity,
) : (String) -> Unit {

    /**
     * Id 0 looks up the CEP; any other id stores the picked UF and closes the search.
     */
    override fun invoke(cep: String) {
        when (id) {
            0 -> {
                ParkingMonthlyEnterAddressActivity.UNSET_VALUE
                val activity = activity
                activity.onBeforeLogin()
                val cepRequest = CepRequest(cep)
                // The request is stored before it is posted, so a reply that arrives straight away
                // can be matched to it.
                activity.pendingRequest = cepRequest
                org.greenrobot.eventbus.EventBus.getDefault().post(cepRequest)
            }
            else -> {
                // Id 1 is the UF picker (see ParkingMonthlyEnterAddressActivity), so the value is the UF.
                activity.enterAddressViewModel.updateState(uf = cep)
                // The search closes only after the UF is written to the view model state.
                activity.searchVisible.value = false
            }
        }
    }
}
