package app.support

import api.ApiError
import api.ApiResult
import api.ApiSuccess
import failure.BaseFailure
import retrofit2.Response

/**
 * Turns a repository call's HTTP answer into its [ApiResult]: [ApiSuccess] with the body for an
 * HTTP 200, otherwise [ApiError] with a failure tagged with [source] that carries the response.
 */
object ResultMapper {
    @JvmStatic
    fun map(response: Response<*>?, source: Class<*>): ApiResult<Any?> =
        // Only an HTTP 200 counts as success; every other code, and a missing response, becomes
        // a failure.
        if (response != null && response.raw().code == 200) {
            ApiSuccess(response.body())
        } else {
            ApiError(BaseFailure(source, response, null))
        }
}
