/*
 * Property reference selecting the version field of FormData.
 */
package vehicle.edit

import vehicle.form.FormData

internal val VersionProperty = FormData::version
