/*
 * Declares the Retrofit endpoints for a vehicle's maintenance timeline, keyed by registration
 * plate: reading and replacing the timeline, reading or deleting a single timeline item by id,
 * updating an alert and listing the available items. Each method returns a Call that runs only
 * when the caller executes or enqueues it.
 */
package api

import br.com.dormerix.zonaazul.model.CarPartReview
import br.com.dormerix.zonaazul.model.MaintenanceAlertRequest
import br.com.dormerix.zonaazul.model.MaintenanceItem
import br.com.dormerix.zonaazul.model.MaintenanceRequest
import br.com.dormerix.zonaazul.model.MaintenanceTimeline

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface MaintenanceApi {

    @GET("maintenance/timeline/{registrationPlate}")
    fun getMaintenanceTimeline(
        @Path("registrationPlate") registrationPlate: String
    ): Call<MaintenanceTimeline>

    @PUT("maintenance/timeline/{registrationPlate}")
    fun updateMaintenanceTimeline(
        @Path("registrationPlate") registrationPlate: String,
        @Body body: MaintenanceRequest
    ): Call<Void>

    @GET("maintenance/items")
    fun getItems(): Call<List<CarPartReview>>

    @PUT("maintenance/{registrationPlate}")
    fun updateMaintenanceAlert(
        @Path("registrationPlate") registrationPlate: String,
        @Body body: MaintenanceAlertRequest
    ): Call<Void>

    /**
     * id is nullable only in its type; Retrofit rejects a null path value with
     * IllegalArgumentException when it builds the request, so callers must pass a real id here and
     * to getMaintenanceItem.
     */
    @DELETE("maintenance/timeline/{registrationPlate}/{id}")
    fun deleteMaintenanceItem(
        @Path("registrationPlate") registrationPlate: String,
        @Path("id") id: Long?
    ): Call<Void>

    @GET("maintenance/timeline/{registrationPlate}/{id}")
    fun getMaintenanceItem(
        @Path("registrationPlate") registrationPlate: String,
        @Path("id") id: Long?
    ): Call<MaintenanceItem>
}
