package app.flows

/**
 * Tags the failures of the fueling-session calls (starting a fueling with its code), so a screen
 * can tell them from the order calls' failures.
 */
class FuelingSource
