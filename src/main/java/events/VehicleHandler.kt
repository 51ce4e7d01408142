package events

import android.content.Context
import api.VehicleApi
import app.events.ApiCallback2
import app.events.ApiHost
import app.events.IdNamePair
import app.events.LabelPair
import app.events.VehicleBrandModelRequest
import app.events.VehiclePictureHolder
import app.events.VehiclePictureUploadUrlHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Turns vehicle request events (model search, vehicle pictures) into VehicleApi calls; each
 * ApiCallback2 kind posts its result event on [eventBus]. The handler registers itself on the bus.
 */
class VehicleHandler(
    @JvmField val context: Context,
    @JvmField val api: VehicleApi,
    override val eventBus: EventBus
) : ApiHost {

    init {
        eventBus.register(this)
    }

    /** Searches the vehicle brands matching [SearchEvent.query]; the list comes back as a FavoritesEvent (kind 21). */
    @Subscribe
    fun onEvent(event: SearchEvent) {
        api.searchVehicleBrands(event.query).enqueue(ApiCallback2(21, event, this))
    }

    /** Searches the valuation brands matching [VehicleSearchRequest.query]; the list comes back as a HistoryEvent (kind 19). */
    @Subscribe
    fun onEvent(event: VehicleSearchRequest) {
        api.searchValuationBrands(event.query).enqueue(ApiCallback2(19, event, this))
    }

    /** Loads the valuation detail (model years) of a brand and model; the reply is a VehicleModelYearsEvent (kind 20). */
    @Subscribe
    fun onEvent(event: VehicleModelYearsRequest) {
        api.getVehicleValuationDetail(event.body).enqueue(ApiCallback2(20, event, this))
    }

    /** Loads the versions of a model in a year; the list comes back as a VehicleVersionsEvent (kind 25). */
    @Subscribe
    fun onEvent(event: app.events.VehicleVersionsRequest) {
        api.getVehicleVersions(event.brandId, event.modelId, event.year).enqueue(ApiCallback2(25, event, this))
    }

    /** Loads the vehicle years; the list comes back as a VehicleYearListEvent, a failure as a TollFailure (kind 24). */
    @Subscribe
    fun onEvent(event: app.events.ScreenToken) {
        api.getVehicleYears().enqueue(ApiCallback2(24, event, this))
    }

    /** Loads the model years of a brand and model; the years come back in an ItemsEvent2, a failure as a VehicleModelLookupFailure. */
    @Subscribe
    fun onEvent(event: VehicleModelRequest) {
        api.getVehicleModelYears(event.brandId, event.modelId).enqueue(object : retrofit2.Callback<List<Int>> {
            override fun onResponse(call: retrofit2.Call<List<Int>>, response: retrofit2.Response<List<Int>>) {
                if (response.isSuccessful) {
                    eventBus.post(app.events.ItemsEvent2(event, response.body()))
                } else {
                    eventBus.post(app.events.VehicleModelLookupFailure(event, response, null))
                }
            }

            override fun onFailure(call: retrofit2.Call<List<Int>>, t: Throwable) {
                eventBus.post(app.events.VehicleModelLookupFailure(event, null, t))
            }
        })
    }

    /** Deletes the picture at position [IdNamePair.name] of vehicle [IdNamePair.id]. */
    @Subscribe
    fun onEvent(event: IdNamePair) {
        api.deleteVehiclePicture(event.id, event.name).enqueue(ApiCallback2(17, event, this))
    }

    @Subscribe
    fun onEvent(event: VehiclePictureHolder) {
        api.uploadVehiclePicture(event.vehicleId, event.picture).enqueue(ApiCallback2(16, event, this))
    }

    /** Asks where to upload a picture of vehicle [VehiclePictureUploadUrlHolder.vehicleId]; the reply is an UploadUrlEvent. */
    @Subscribe
    fun onEvent(event: VehiclePictureUploadUrlHolder) {
        api.getVehiclePictureUploadUrl(event.vehicleId, event.picture).enqueue(ApiCallback2(15, event, this))
    }

    /** Loads vehicle [VehicleRequestEvent.vehicleId]; the reply is a VehicleLoadedEvent. */
    @Subscribe
    fun onEvent(event: VehicleRequestEvent) {
        api.getVehicle(event.vehicleId).enqueue(ApiCallback2(26, event, this))
    }

    /** Publishes the pending ad of vehicle [PendingEvent.vehicleId]; 201 is acknowledged. */
    @Subscribe
    fun onEvent(event: PendingEvent) {
        api.publishVehicleAd(event.vehicleId).enqueue(ApiCallback2(14, event, this))
    }

    /** Searches the models matching the text [LabelPair.title] of vehicle type [LabelPair.subtitle]; the list comes back as an ItemsEvent4 (kind 22). */
    @Subscribe
    fun onEvent(event: LabelPair) {
        api.searchVehicleModels(event.title, event.subtitle).enqueue(ApiCallback2(22, event, this))
    }

    /** Searches the models matching the text [VehicleBrandModelRequest.first] of vehicle type [VehicleBrandModelRequest.second]. */
    @Subscribe
    fun onEvent(event: VehicleBrandModelRequest) {
        api.searchVehicleModels(event.first, event.second).enqueue(ApiCallback2(23, event, this))
    }
}
