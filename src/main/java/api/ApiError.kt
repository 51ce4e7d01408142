package api

import failure.BaseFailure

/**
 * A call that failed, either with an error response or with a throwable; [failure] carries both
 * and the message shown to the user.
 */
class ApiError(@JvmField val failure: BaseFailure) : ApiResult<Nothing>() {

    /** The same failure, under the name some screens read it by. */
    val error: BaseFailure
        get() = failure
}
