package events

/**
 * Asks for the model years of brand [brandId], model [modelId]; answered with an ItemsEvent2
 * holding the years, or a VehicleModelLookupFailure.
 */
class VehicleModelRequest(val brandId: String, val modelId: String)
