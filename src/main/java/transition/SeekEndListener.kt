package transition

/**
 * End listener of the spring that drives a seek; DispatchRunnable (kind 2) calls it with the
 * spring's end value.
 */
class SeekEndListener(@JvmField val state: SeekState)
