package app.sheet

/** Listener of OdometerSheet2; kept for the sheet's owner, the sheet calls nothing on it. */
interface ZonePaymentHost
