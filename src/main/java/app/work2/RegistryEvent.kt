/*
 * Wraps a RegistryPayload; WorkTracker stores it under that same payload.
 */
package app.work2

import storage.RegistryPayload

class RegistryEvent(@JvmField val id: RegistryPayload)
