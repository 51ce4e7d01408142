/*
 * Declares Retrofit calls for vehicle debits, balance products and city lookup. A debit either
 * posts to the bare dashboard path and gets a list back, or targets one dashboard id and gets a
 * single Dashboard. The city search sends its query and device location as a form-encoded POST.
 * The city list sends the same location fields as URL queries.
 */
package api

import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardProduct
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleApi2 {

    companion object {

        private const val DASHBOARD = "dashboard"
        private const val DASHBOARD_DEBIT = "dashboard/{dashboardId}"
        private const val BALANCE = "balance"
        private const val CITIES_SEARCH = "cities/search"

    }

    /**
     * The request body is the same VehicleDebitRequest type that debitDashboard sends. Only the
     * target path and the response shape differ.
     */
    @POST(DASHBOARD)
    fun debitVehicle(@Body request: VehicleDebitRequest): Call<List<Dashboard?>?>?

    @POST(DASHBOARD_DEBIT)
    fun debitDashboard(
        @Path("dashboardId") dashboardId: String,
        @Body body: VehicleDebitRequest
    ): Call<Dashboard?>?

    @GET(BALANCE)
    fun getBalanceProducts(): Call<List<DashboardProduct?>?>?

    @FormUrlEncoded
    @POST(CITIES_SEARCH)
    fun searchCities(
        @Field("q") query: String,
        @Field("device") device: String?,
        @Field("bundle") bundle: String?,
        @Field("lat") latitude: Double?,
        @Field("lng") longitude: Double?,
        @Field("accuracy") accuracy: Float?
    ): Call<List<City?>?>?

    @GET("cities")
    fun getCities(
        @Query("device") device: String?,
        @Query("bundle") bundle: String?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("accuracy") accuracy: Float?
    ): Call<List<City?>?>?

    @GET("cities/detail")
    fun getCityDetail(
        @Query("cityId") cityId: String?,
        @Query("cityCode") cityCode: String?
    ): Call<City?>?

}
