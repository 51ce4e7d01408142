package app.state

/**
 * Holds a single reference to FormState::city, so callers share one property object.
 */
private object CityProperty2 {
	val instance = FormState::city
}
