/*
 * Declares the booking service's Retrofit calls: places, availability, checkout, orders and
 * bookings. Every method sends the partner id as the X-PARTNER-ID header and uses a path relative
 * to the base URL of the Retrofit instance that creates it.
 */
package api

import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingLocal
import br.com.dormerix.zonaazul.model.booking.BookingLocalBody
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.booking.BookingOrderBody
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface BookingApi {

    @POST("local")
    fun createLocal(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingLocalBody?
    ): Call<BookingLocal>

    @GET("local/summary/{type}")
    fun getLocalSummary(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("type") type: String?
    ): Call<List<BookingAvailabilityItem>>

    @GET("local/types")
    fun getLocalTypes(
        @Header("X-PARTNER-ID") partnerId: Int
    ): Call<List<BookingAvailabilityItem>>

    @POST("local/search")
    fun searchLocals(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingLocalBody?
    ): Call<List<BookingAvailabilityItem>>

    @POST("booking/availability")
    fun getBookingAvailability(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingAvailabilityBody?
    ): Call<BookingAvailability?>

    /**
     * Unlike its neighbours, the Call itself is declared nullable, so Kotlin callers must handle a
     * null return.
     */
    @POST("order")
    fun createOrder(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingOrderBody?
    ): Call<BookingOrder?>?

    @POST("order/pre-checkout")
    fun getPreCheckout(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingAvailabilityBody?
    ): Call<BookingCheckout?>

    @POST("booking/verify-discount")
    fun verifyDiscount(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Body body: BookingAvailabilityBody?
    ): Call<BookingAvailability?>

    @GET("order/{orderId}")
    fun getOrder(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("orderId") orderId: Long?
    ): Call<BookingOrder>

    /**
     * Call<Void> ignores the response body; the caller judges success only by the status code.
     */
    @DELETE("order/{orderId}")
    fun deleteOrder(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("orderId") orderId: Long?
    ): Call<Void>

    @GET("booking/{bookingId}")
    fun getBooking(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?
    ): Call<BookedTicket>

    /**
     * Returned as a raw ResponseBody without Gson conversion; the caller must read it and close
     * it.
     */
    @GET("booking/{bookingId}/google-signed-pass")
    fun getGoogleSignedPass(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?
    ): Call<ResponseBody>

    @GET("booking/next-bookings")
    fun getNextBookings(
        @Header("X-PARTNER-ID") partnerId: Int
    ): Call<List<Booked?>?>

    @HTTP(path = "booking/{bookingId}", method = "DELETE", hasBody = true)
    fun cancelBooking(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?,
        @Body body: CancellationReason?
    ): Call<BookedTicket>

    /**
     * Gson serializes the map as a JSON object with one field per entry.
     */
    @PATCH("booking/{bookingId}")
    fun updateBooking(
        @Header("X-PARTNER-ID") partnerId: Int,
        @Path("bookingId") bookingId: Long?,
        @Body body: MutableMap<String?, String?>?
    ): Call<BookedTicket>

}
