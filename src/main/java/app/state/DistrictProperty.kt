/*
 * Holds a file-private property reference to FormState's district member.
 */
package app.state

private object DistrictProperty {
	val instance = FormState::district
}
