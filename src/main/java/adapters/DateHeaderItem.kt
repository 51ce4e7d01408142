package adapters

/**
 * A row that carries its own layout: [data] is set on the binding variable [variableId] (0 sets
 * nothing) of [layoutRes]. [type] tells callers' rows apart. With [clickIds] only those child
 * views take clicks; without them the whole row does.
 */
class DateHeaderItem(
    @JvmField var data: Any?,
    @JvmField val type: Int,
    @JvmField val layoutRes: Int,
    @JvmField val variableId: Int,
    vararg ids: Int,
) {
    @JvmField val clickIds: IntArray = ids

    /** What keeps this row up to date (an ItemSheet footer's FooterRefresher); null for most rows. */
    @JvmField var loader: Any? = null
}
