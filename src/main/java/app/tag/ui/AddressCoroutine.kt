/*
 * Runs one of four view-model actions as a coroutine body chosen by mode. invoke builds a fresh
 * copy through create and runs invokeSuspend at once. That body either calls setFieldValue on the
 * TagCheckoutViewModel or launches a LoadStateLambda in viewModelScope with a number that depends
 * on mode. It returns Unit without waiting on the launched job.
 */
package app.tag.ui

import androidx.lifecycle.viewModelScope
import app.state.LoadStateLambda
import app.state.TagCheckoutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class AddressCoroutine(
    val viewModel: TagCheckoutViewModel,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AddressCoroutine(viewModel, completion as Continuation<Any?>, mode) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a CoroutineScope and p2 a Continuation, or these casts throw
        // ClassCastException.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as AddressCoroutine).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed resume result is rethrown here, before any action runs.
        result.throwOnFailure()
        when (mode) {
            0 -> {
                val v = viewModel
                v.setFieldValue("", PreviewLambdas.instance)
            }
            1 -> {
                val v = viewModel
                v.viewModelScope.launch(block = LoadStateLambda(v, null, 6) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                val v = viewModel
                v.viewModelScope.launch(block = LoadStateLambda(v, null, 3) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val v = viewModel
                v.viewModelScope.launch(block = LoadStateLambda(v, null, 0) as suspend CoroutineScope.() -> Unit)
            }
        }

        return Unit
    }

}
