package com.google.firebase.messaging

open class r_2 : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, error: Throwable?) : super(message, error)
    // Code 7 accepts a null message; every other code requires one.
    constructor(message: String?, errorCode: Int) : super(when (errorCode) {
        7 -> message?.toString()
        else -> message!!
    })
}
