package app.flows

/**
 * Tags the failures of the fueling order calls (home, order, receipt, status, session update and
 * cancel), so a screen can tell them from the fueling-session failures.
 */
class FuelingOrderSource
