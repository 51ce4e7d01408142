/*
 * Holds a reusable reference to FormData's hasInsurance property.
 */
package app.vehicle.selection

import vehicle.form.FormData

internal object HasInsuranceProperty {
    val HAS_INSURANCE = FormData::hasInsurance
}
