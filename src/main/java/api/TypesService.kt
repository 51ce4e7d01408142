package api

import br.com.dormerix.zonaazul.model.VehicleType
import retrofit2.Call
import retrofit2.http.GET

/**
 * TypesHandler's only call; callback code 20 posts the body as a plain list (ItemsEvent2).
 */
interface TypesService {

    @GET("types")
    fun getTypes(): Call<List<VehicleType>>
}
