/*
 * Property reference selecting the year field of FormData.
 */
package vehicle.edit

import vehicle.form.FormData

internal val YearRefProperty = FormData::year
