/*
 * Property reference selecting the versionId field of FormData.
 */
package vehicle.edit

import vehicle.form.FormData

internal val VersionIdProperty = FormData::versionId
