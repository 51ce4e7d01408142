/*
 * Holds a file-private property reference to FormState's billingConfigurationId member.
 */
package app.state

private object BillingConfigurationIdProperty {
	val instance = FormState::billingConfigurationId
}
