package br.com.dormerix.zonaazul.utils

import failure.BaseFailure

/** Implemented by screens that show a request's failure themselves (hide the loader, show the error). */
interface ScreenCallbacks {
    fun onRequestFailed(failure: BaseFailure)
}
