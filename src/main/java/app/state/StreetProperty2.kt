/*
 * Holds a file-private property reference to FormState's street member.
 */
package app.state

private object StreetProperty2 {
	val instance = FormState::street
}
