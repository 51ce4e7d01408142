package app.club

import clube.ClubeInfo

/**
 * Pairs the subscription flag with the club info so both reach the view together.
 */
data class ViewState(val isSubscribed: Boolean,val state: ClubeInfo)
