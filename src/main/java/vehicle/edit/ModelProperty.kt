/*
 * Property reference selecting the model field of FormData.
 */
package vehicle.edit

import vehicle.form.FormData

internal val ModelProperty = FormData::model
