package app.insurance.form

import status.ScreenStatus

/** The form screen waits for a request. */
object LoadingStatus : ScreenStatus

/** The form screen is ready for input. */
object IdleStatus : ScreenStatus
