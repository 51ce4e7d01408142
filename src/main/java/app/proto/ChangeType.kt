package app.proto

import com.google.protobuf.Internal

/**
 * Kind of change of a config entry, numbered as in its protobuf definition.
 */
enum class ChangeType(private val number: Int) : Internal.EnumLite {
    CHANGE_TYPE_UNSPECIFIED(0),
    ADDED(1),
    REMOVED(2),
    MODIFIED(3);

    override fun getNumber(): Int = number
}
