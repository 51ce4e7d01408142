package app.sheet

/** Listener of OdometerBannerSheet; kept for the sheet's owner, the sheet calls nothing on it. */
interface ZonePaymentHost
