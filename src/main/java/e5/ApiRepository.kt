package e5

import api.ApiError
import api.ApiResult
import api.ApiSuccess
import api.AssistanceApi
import api.InsurerApi
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.InsurerQuoteBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import br.com.dormerix.zonaazul.model.MessageResult
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import failure.BaseFailure
import retrofit2.Response

/**
 * The insurer and assistance calls of the insurance screens' view models, each answered as an
 * [ApiResult]: [ApiSuccess] with the body for an HTTP 200, otherwise [ApiError] with the failure
 * (the response, or the throwable of a network error). A repository built without the API a call
 * needs throws IllegalStateException for that call.
 */
class ApiRepository(
    private val insurerApi: InsurerApi? = null,
    private val assistanceApi: AssistanceApi? = null
) {

    private suspend fun <T> call(source: Class<*>, request: suspend () -> Response<T>): ApiResult<T?> {
        return try {
            val response = request()
            // Only an HTTP 200 counts as success, as in the other suspend API calls.
            if (response.raw().code == 200) {
                ApiSuccess(response.body())
            } else {
                ApiError(BaseFailure(source, response, null))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ApiError(BaseFailure(source, null, e))
        }
    }

    private fun insurer(): InsurerApi = checkNotNull(insurerApi) { "ApiRepository built without InsurerApi" }

    private fun assistance(): AssistanceApi = checkNotNull(assistanceApi) { "ApiRepository built without AssistanceApi" }

    /** The user's saved insurers. */
    suspend fun loadInsurers(): ApiResult<List<Insurer>?> =
        call(Insurer::class.java) { insurer().loadInsurers() }

    /** Saves the insurer form; the body is the form's field map. */
    suspend fun submitForm(body: HashMap<String, Any>): ApiResult<Insurer?> =
        call(Insurer::class.java) { insurer().saveInsurer(body) }

    /** The insurer registered for a plate. */
    suspend fun getInsurerByPlate(registrationPlate: String, forceQuotation: Boolean): ApiResult<Insurer?> =
        call(Insurer::class.java) { insurer().getInsurerByPlate(registrationPlate, forceQuotation) }

    /** Asks to be told when insurance is offered for the plate (at the zip code, when known). */
    suspend fun submitUserQuote(body: InsurerQuoteBody): ApiResult<Void?> =
        call(InsurerQuoteBody::class.java) { withContext(Dispatchers.IO) { insurer().submitUserQuote(body).execute() } }

    /** The insurer home of a plate; the body may be null. */
    suspend fun getInsurerDashboard(registrationPlate: String, forceQuotation: Boolean): ApiResult<InsurerDashboard?> =
        call(InsurerDashboard::class.java) { insurer().getInsurerDashboard(registrationPlate, forceQuotation) }

    /** The assistance package offered before checkout. */
    suspend fun getAssistancePreCheckout(packageId: Long?, type: String): ApiResult<Assistance?> =
        call(Assistance::class.java) { assistance().getAssistancePreCheckout(packageId, type) }

    /** Contracts an assistance package. */
    suspend fun createAssistanceOrder(body: AssistanceOrderRequest): ApiResult<MessageResult?> =
        call(AssistanceOrderRequest::class.java) { assistance().createAssistanceOrder(body) }

    /** The assistance hired for a plate. */
    suspend fun getHiredAssistance(registrationPlate: String): ApiResult<HiredAssistance?> =
        call(HiredAssistance::class.java) { assistance().getHiredAssistance(registrationPlate) }
}
