package transition

/**
 * Which listener callback a transition notification goes to.
 */
enum class Notifications { ON_START, ON_END, ON_CANCEL, ON_PAUSE, ON_RESUME }
