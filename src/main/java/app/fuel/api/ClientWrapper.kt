package app.fuel.api

import api.ZalreLorApi
import br.com.dormerix.zonaazul.model.RechargeOptions
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import com.google.gson.Gson
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repository of the tag checkout screens over [api] (kind 21 is the tag API). Every call returns
 * the response body, or null for an error response or a failed call, so the view model treats a
 * failure like a missing result.
 */
class ClientWrapper(@JvmField val api: Any?, @JvmField val kind: Int) {

    private val tagApi: ZalreLorApi
        get() = api as ZalreLorApi

    /** Category of the last finished checkout, used to poll its status by id. */
    @Volatile
    private var lastCategory: String? = null

    private suspend fun <T> bodyOf(call: suspend () -> Response<T>): T? {
        return try {
            val response = call()
            if (response.isSuccessful) response.body() else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** The ordered request params go through JSON into the checkout body the API takes. */
    private fun toBody(params: Map<String, Any>): TagCheckoutBody {
        val gson = Gson()
        return gson.fromJson(gson.toJson(params), TagCheckoutBody::class.java)
    }

    suspend fun getAddressByZipcode(zipcode: String): UserAddress? = bodyOf { tagApi.getAddress(zipcode) }

    /** The tag dashboard of the vehicle with this plate. */
    suspend fun loadDashboard(registrationPlate: String): ZalreLorDashboard? = bodyOf { tagApi.loadDashboard(registrationPlate) }

    suspend fun getReplaceReasons(): List<TagReason>? = bodyOf { tagApi.getReplaceReasons() }

    suspend fun getAutomaticRechargeOffer(): SimpleText? = bodyOf { tagApi.getAutomaticRechargeOffer() }

    suspend fun getTagOrder(id: Long?): TagOrder? = bodyOf { tagApi.getTagOrder(id) }

    /** Sends the portability of the tag order [tagOrderId]; true when the server accepted it. */
    suspend fun submitPortability(tagOrderId: Long?, body: TagPortabilityBody): Boolean {
        return try {
            tagApi.submitPortability(tagOrderId, body).isSuccessful
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    suspend fun getPreCheckout(params: Map<String, Any>): TaxCheckout? = bodyOf { tagApi.preCheckout(toBody(params)) }

    /** The recharge options do not depend on the vehicle; [vehicleId] is not sent. */
    suspend fun getRechargeOptions(vehicleId: Long?): RechargeOptions? = bodyOf { tagApi.getRechargeOptions() }

    suspend fun getEarlyRechargeOptions(): br.com.dormerix.zonaazul.model.TagEarlyRechargeOptions? = bodyOf { tagApi.getEarlyRechargeOptions() }

    suspend fun createPortabilityUploadUrl(tagOrderId: Long?, registrationPlate: String): br.com.dormerix.zonaazul.model.TagDisputeUploadUrl? =
        bodyOf { tagApi.createPortabilityUploadUrl(tagOrderId, registrationPlate) }

    suspend fun getLastAddressesDelivered(): List<br.com.dormerix.zonaazul.model.LastAddressesDelivered>? = bodyOf { tagApi.getLastAddressesDelivered() }

    /** The pre-checkout (totals, footer text) of a checkout body built by the request screens. */
    suspend fun getPreCheckout(body: TagCheckoutBody): TaxCheckout? = bodyOf { tagApi.preCheckout(body) }

    /** Submits a checkout body that already carries its payment; see [finishTagOrder]. */
    suspend fun finishTagOrder(body: TagCheckoutBody): TagOrderFinish? {
        val finish = bodyOf { tagApi.finishCheckout(body) }
        finish?.category?.let { lastCategory = it }
        return finish
    }

    suspend fun finishTagOrder(params: Map<String, Any>): TagOrderFinish? {
        val finish = bodyOf { tagApi.finishCheckout(toBody(params)) }
        finish?.category?.let { lastCategory = it }
        return finish
    }

    /**
     * Reads the status of the checkout [id] of the last finished order; null before any order was
     * finished through this repository.
     */
    suspend fun getTagOrderFinish(id: Long?): TagOrderFinish? {
        val category = lastCategory ?: return null
        val finish = bodyOf { tagApi.getCheckoutStatus(category, id) }
        finish?.category?.let { lastCategory = it }
        return finish
    }
}
