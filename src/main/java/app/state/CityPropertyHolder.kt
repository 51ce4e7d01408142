/*
 * Holds one shared property reference to FormState's city.
 */
package app.state

private object CityPropertyHolder {
	val instance = FormState::city
}
