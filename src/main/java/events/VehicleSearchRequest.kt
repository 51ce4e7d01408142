package events

/**
 * Request for the valuation brands matching [query] (VehicleApi.searchValuationBrands); answered
 * through ApiCallback2 kind 19 with a HistoryEvent or a VehicleListFailure carrying this request.
 */
class VehicleSearchRequest(@JvmField val query: String?)
