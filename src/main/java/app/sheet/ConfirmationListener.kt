package app.sheet

/**
 * Listener of BannerConfirmationBottomSheet. The sheet's share button casts it back to the object that
 * set it (a SwitchingCallback over the upload gallery screen), so it carries no calls of its own.
 */
interface ConfirmationListener
