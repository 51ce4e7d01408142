/*
 * Launches a coroutine that produces into a new ResponseSource and returns the job and channel
 * together as a ChannelJob. The block is wrapped with the channel and the caller's dispatcher, and
 * a completion handler gets the channel whenever the job ends.
 */
package app.support

import androidx.lifecycle.q0_2
import channels.ChannelCloseHandler
import channels.ChannelJob
import channels.ResponseSource
import channelstate.ChannelBufferPool
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object ProducerLauncher {
    @JvmStatic
    fun CoroutineScope.launchChannel(
        coroutineContext: CoroutineContext,
        autoFlush: Boolean,
        block: Function2<*, *, *>
    ): ChannelJob {
        // The channel takes the caller's auto-flush setting and the default buffer pool.
        val channel = ResponseSource(autoFlush, ChannelBufferPool.DEFAULT, 8)
        // The dispatcher comes from the receiver scope, not from `coroutineContext`, and is null
        // when that scope has none.
        val dispatcher = this.coroutineContext.get(CoroutineDispatcher.Key) as CoroutineDispatcher?
        val job = launch(coroutineContext, block = q0_2(channel, block, dispatcher))
        // Registered after launch, ChannelCloseHandler receives the channel however the job
        // completes.
        job.invokeOnCompletion(ChannelCloseHandler(channel, 2))
        return ChannelJob(job, channel)
    }
}
