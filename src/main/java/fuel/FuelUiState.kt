package fuel

/** The fueling screens' view state, as the event handlers name it. */
typealias FuelUiState = app.flows.CheckoutState

/** The fueling code screen's steps, as the event handlers name them. */
typealias FuelingCodeScreen = app.flows.FuelingStatus
