/*
 * Holds a reusable reference to FormData's plate property.
 */
package app.vehicle.selection

import vehicle.form.FormData

internal object RegistrationPlateProperty {
    val REGISTRATION_PLATE = FormData::plate
}
