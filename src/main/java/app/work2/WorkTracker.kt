/*
 * Keeps RegistryEvent objects keyed by their RegistryPayload in insertion order. getOrCreate
 * creates them on demand; remove takes one out, and getByWorkSpecId takes out all of one work
 * spec.
 */
package app.work2

import storage.RegistryPayload

import collectionutil.MapFactory

import java.util.LinkedHashMap

import snapshot.TrackerSnapshot

class WorkTracker {

    constructor(snapshot: TrackerSnapshot) {
        entries = MapFactory.toLinkedHashMap(snapshot.entries)
    }
    /**
     * Every value of i yields an empty map.
     */
    constructor(i: Int) {
        when (i) {
            1 -> entries = LinkedHashMap<RegistryPayload, RegistryEvent>()
            else -> entries = LinkedHashMap<RegistryPayload, RegistryEvent>()
        }
    }

    @JvmField
    val entries: LinkedHashMap<RegistryPayload, RegistryEvent>

    fun remove(id: RegistryPayload): RegistryEvent? = entries.remove(id)

    /**
     * Repeated calls with an equal payload return the same event instance.
     */
    fun getOrCreate(id: RegistryPayload): RegistryEvent =
        entries.getOrPut(id) { RegistryEvent(id) }

    // Removes every entry of the given work spec and returns them
    fun getByWorkSpecId(workSpecId: String): List<RegistryEvent> {
        // filter builds a separate map, so removing from entries below does not alter the map
        // being walked.
        val filtered =
            entries.filter { it.key.workSpecId == workSpecId }
        filtered.forEach { k, v ->
            entries.remove(k)
        }
        return filtered.values.toList()
    }
}
