package events

/**
 * Request for the corporate account's product list (CorporateOrderApi.getCorporateProducts),
 * posted by ProductListActivity; CorporateHandler answers it through ApiCallback2 kind 28 with a
 * CorporateEvent or a CorporateProductsFailure carrying this request.
 */
class ProductListRequestEvent
