package fuel

import failure.BaseFailure

/**
 * One-off outcomes that app.flows.FuelViewModel emits on its events flow for the fueling screens
 * to act on (show an error, go to the next step, open the session...).
 */
sealed class FuelState

/** A request failed; [error] carries the server's or the connection's failure. */
data class FuelFailure(val error: BaseFailure) : FuelState()

/** The data the screen asked for arrived and is in the view model's state. */
object FuelLoaded : FuelState()

/** The current step is done; the screen moves to the next one. */
object FuelNextStep : FuelState()

/** The pump code was accepted and the session in the state has started. */
object FuelSessionStarted : FuelState()

/** The fueling provider could not take the request (the session ended in error). */
object FuelProviderError : FuelState()

/** The screen goes back one step. */
object FuelNavigateBack : FuelState()

/** The odometer reading sent for the receipt was saved. */
object FuelMileageSaved : FuelState()
