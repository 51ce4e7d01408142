/*
 * A mutable holder for booking availability data: identifiers, date-time strings, discount and
 * promotion flags, document, plate and value. Every property defaults to null or false, so callers
 * set only what applies, and as a plain class it gets no generated equals or copy.
 */
package br.com.dormerix.zonaazul.model.booking

class BookingAvailabilityBody(
    var localId: String? = null,
    var eventId: Long? = null,
    var garageId: Long? = null,
    var garageGroupId: Long? = null,
    var fareId: Long? = null,
    var discountId: Long? = null,
    var isDiscountApplied: Boolean = false,
    var initialDateTime: String? = null,
    var finishDateTime: String? = null,
    var preferredWallet: String? = null,
    var document: String? = null,
    var registrationPlate: String? = null,
    var isPromotionCodeApplied: Boolean = false,
    var promotionCode: String? = null,
    var value: Float? = null,
    var appliedDiscount: BookingDiscountApplied? = null,
    var filterId: Long? = null
)
