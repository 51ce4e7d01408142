/*
 * Property reference selecting the type field of FormData.
 */
package vehicle.edit

import vehicle.form.FormData

internal val TypeProperty = FormData::type
