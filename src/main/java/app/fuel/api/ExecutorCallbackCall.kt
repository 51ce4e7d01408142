package app.fuel.api

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.Executor

/**
 * A call whose callbacks run on [callbackExecutor] instead of OkHttp's thread, as the call adapter
 * in CallbackHandler hands out when it was given an executor. Everything else goes to [delegate].
 */
class ExecutorCallbackCall<T>(private val callbackExecutor: Executor, private val delegate: Call<T>) : Call<T> {

    override fun enqueue(callback: Callback<T>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callbackExecutor.execute {
                    // A call cancelled while the answer was on its way is reported as a failure.
                    if (delegate.isCanceled) {
                        callback.onFailure(this@ExecutorCallbackCall, IOException("Canceled"))
                    } else {
                        callback.onResponse(this@ExecutorCallbackCall, response)
                    }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callbackExecutor.execute { callback.onFailure(this@ExecutorCallbackCall, t) }
            }
        })
    }

    override fun execute(): Response<T> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun clone(): Call<T> = ExecutorCallbackCall(callbackExecutor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
