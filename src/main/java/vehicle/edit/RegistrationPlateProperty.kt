/*
 * Property reference that pickPlateHandler passes to updateField to store the typed plate.
 */
package vehicle.edit

import vehicle.form.FormData

internal val RegistrationPlateProperty = FormData::plate
