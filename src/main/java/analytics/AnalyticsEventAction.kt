package analytics

/**
 * Action sent with an analytics event; kind selects what listeners do with it.
 */
class AnalyticsEventAction(@JvmField val kind: Int)
