package api

import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehicleBrandModel
import br.com.dormerix.zonaazul.model.VehicleBrandModelBody
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears
import br.com.dormerix.zonaazul.model.VehiclePriceBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The car valuation (market value) calls, on the base_car_valuation_url host: the same
 * car-valuation paths VehicleApi names from the main host.
 */
interface CarValuationApi {

    @POST("price")
    fun getVehiclePrice(@Body body: VehiclePriceBody?): Call<VehicleBrandModel>

    @POST("detail")
    fun getVehicleValuationDetail(@Body body: VehicleBrandModelBody?): Call<VehicleBrandModelYears>

    @FormUrlEncoded
    @POST("search")
    fun searchValuationBrands(@Field("query") query: String?): Call<List<VehicleBrand>>
}
