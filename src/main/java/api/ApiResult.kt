package api

/**
 * Outcome of a repository call that has already turned the HTTP answer into either its body
 * ([ApiSuccess]) or the failure to report ([ApiError]); screens and view models switch on it with
 * `when`.
 */
sealed class ApiResult<out T>
