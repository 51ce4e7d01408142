package app.events

import failure.BaseFailure
import retrofit2.Response

/**
 * Failure of the parking order request (ResponseCallback kind 2): a transport failure carries the
 * throwable, an HTTP error carries the response, and the codes the server explains (payment method
 * not found, fingerprint refused and so on) carry the message shown to the user.
 */
class OrderErrorEvent(
    requestEvent: Any?,
    responseEvent: Response<*>?,
    throwable: Throwable?,
    messageDetail: String?,
    code: Int,
) : BaseFailure(requestEvent, responseEvent, throwable, messageDetail, code)
