/*
 * Pairs a subscription flag with a ClubState as one immutable value.
 */
package app.club

data class ViewState(val isSubscribed: Boolean,val state: ClubState)
