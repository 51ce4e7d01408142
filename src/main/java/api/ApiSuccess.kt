package api

/**
 * A call answered with success; [value] is the parsed body, which may be null for an empty one.
 */
class ApiSuccess<out T>(@JvmField val value: T) : ApiResult<T>() {

    /** The same body, under the name some screens read it by. */
    val data: T
        get() = value
}
