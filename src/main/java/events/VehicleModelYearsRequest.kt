package events

import br.com.dormerix.zonaazul.model.VehicleBrandModelBody

/**
 * Request for the valuation detail (model years) of a brand and model
 * (VehicleApi.getVehicleValuationDetail); answered through ApiCallback2 kind 20 with a
 * VehicleModelYearsEvent or a VehicleYearsFailure carrying this request.
 */
class VehicleModelYearsRequest(@JvmField val body: VehicleBrandModelBody?)
