package insurer

import status.ScreenStatus

/** Dashboard status once the insurance chat request was answered (or failed): the wait is over. */
object ChatRequestedAction : ScreenStatus
