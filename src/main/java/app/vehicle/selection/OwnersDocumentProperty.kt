/*
 * Holds a reusable reference to FormData's ownersDocument property.
 */
package app.vehicle.selection

import vehicle.form.FormData

internal object OwnersDocumentProperty {
    val OWNERS_DOCUMENT = FormData::ownersDocument
}
