/*
 * Bridges observer callbacks from native code to a Kotlin observer object. Each nested object
 * serves one observer method: it takes a handle, looks up the matching Kotlin object in
 * FfiConverterTypeStateMachineObserver.handleMap, converts the native arguments to Kotlin values
 * and runs the observer method through uniffiTraitInterfaceCall together with the call status.
 * uniffiFree removes a handle from that same map, so the map is shared state between every
 * callback here and the release path. The vtable gathers the eleven method objects and uniffiFree,
 * and register passes it to the native library. The number in each implemented interface's name
 * matches that object's zero-based position in the vtable argument list, from
 * onBooleanInputValueChange as Method0 to onTransition as Method10.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

// Callback Interface
internal object uniffiCallbackInterfaceStateMachineObserver {
    /**
     * Sets the pattern every method object below follows: look up by handle, build a call lambda,
     * supply a return writer, and hand both to uniffiTraitInterfaceCall. uniffiOutReturn is never
     * touched, so none of these methods sends a value back.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onStart: UniffiCallbackInterfaceStateMachineObserverMethod5 {
        override fun callback(
                uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle must still be in the map, so this works only between the observer's
            // registration and uniffiFree being called for the same handle.
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            // The observer call is wrapped in a lambda rather than made here, so that
            // uniffiTraitInterfaceCall decides when it runs and deals with its outcome alongside
            // uniffiCallStatus.
            val makeCall = {
                  uniffiObj.onStart()
            }
            // The observer method returns Unit, so the writer has nothing to store and leaves
            // uniffiOutReturn untouched.
            val writeReturn = { v: Unit -> }
            // Argument order is status, call, then writer; every method object in this file passes
            // the same three in that order.
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Same shape as onStart with no arguments besides the handle; only the invoked observer method
     * differs.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onStop: UniffiCallbackInterfaceStateMachineObserverMethod8 {
        override fun callback(
                uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onStop()
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * The message arrives as a native buffer and is turned into a String by
     * FfiConverterString.lift.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onError: UniffiCallbackInterfaceStateMachineObserverMethod2 {
        override fun callback(
                uniffiHandle: Long,
                message: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            // Lifting sits inside makeCall, so a failure while converting the buffer happens
            // within the call that uniffiTraitInterfaceCall runs, not before it.
            val makeCall = {
                  uniffiObj.onError(
                    FfiConverterString.lift(message)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Receives the name of the state being entered as a buffer and lifts it to a String before
     * calling the observer.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onStateEntered: UniffiCallbackInterfaceStateMachineObserverMethod6 {
        override fun callback(
                uniffiHandle: Long,
                enteringState: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onStateEntered(
                    FfiConverterString.lift(enteringState)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Mirrors onStateEntered for the state being left, with the same lift inside the call lambda.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onStateExit: UniffiCallbackInterfaceStateMachineObserverMethod7 {
        override fun callback(
                uniffiHandle: Long,
                leavingState: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onStateExit(
                    FfiConverterString.lift(leavingState)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Takes two buffers. They are lifted and passed in the same order they arrive, previous state
     * first and new state second, so swapping the parameters would reverse the transition the
     * observer sees.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onTransition: UniffiCallbackInterfaceStateMachineObserverMethod10 {
        override fun callback(
                uniffiHandle: Long,
                previousState: RustBuffer.ByValue,
                newState: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onTransition(
                    FfiConverterString.lift(previousState),
                    FfiConverterString.lift(newState)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Booleans cross the boundary as Byte values and are lifted with FfiConverterBoolean. The
     * input name uses FfiConverterString like the other string arguments.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onBooleanInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod0 {
        override fun callback(
                uniffiHandle: Long,
                inputName: RustBuffer.ByValue,
                oldValue: Byte,
                newValue: Byte,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onBooleanInputValueChange(
                    FfiConverterString.lift(inputName),
                    FfiConverterBoolean.lift(oldValue),
                    FfiConverterBoolean.lift(newValue)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * The old and new values arrive as plain Float and reach the observer unchanged. Only the
     * input name needs a lift.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onNumericInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod4 {
        override fun callback(
                uniffiHandle: Long,
                inputName: RustBuffer.ByValue,
                oldValue: Float,
                newValue: Float,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onNumericInputValueChange(
                    FfiConverterString.lift(inputName),
                    oldValue,
                    newValue
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * All three arguments are buffers, and each is lifted to a String separately inside the call
     * lambda. In a call where the name lifts but the new value fails, the observer is never
     * invoked.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onStringInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod9 {
        override fun callback(
                uniffiHandle: Long,
                inputName: RustBuffer.ByValue,
                oldValue: RustBuffer.ByValue,
                newValue: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onStringInputValueChange(
                    FfiConverterString.lift(inputName),
                    FfiConverterString.lift(oldValue),
                    FfiConverterString.lift(newValue)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Carries only the input's name, lifted to a String. There are no old or new values, unlike
     * the three value-change callbacks above.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onInputFired: UniffiCallbackInterfaceStateMachineObserverMethod3 {
        override fun callback(
                uniffiHandle: Long,
                inputName: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onInputFired(
                    FfiConverterString.lift(inputName)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Passes a single message buffer to the observer as a String, built the same way as onError.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    internal object onCustomEvent: UniffiCallbackInterfaceStateMachineObserverMethod1 {
        override fun callback(
                uniffiHandle: Long,
                message: RustBuffer.ByValue,uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = {
                  uniffiObj.onCustomEvent(
                    FfiConverterString.lift(message)
                )
            }
            val writeReturn = { v: Unit -> }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    // Drops the Kotlin object registered under the handle once Rust releases it.
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        /**
         * After this removal the handle no longer leads to an observer. Any later method callback
         * using the same handle would fail at its handleMap lookup, so release must come after the
         * last callback for that handle.
         */
        @Throws(InternalException::class)
        override fun callback(handle: Long) {
            FfiConverterTypeStateMachineObserver.handleMap.remove(handle)
        }
    }

    // Registers the foreign callback with the Rust side.
    internal var vtable = UniffiVTableCallbackInterfaceStateMachineObserver.UniffiByValue(
        onBooleanInputValueChange,
        onCustomEvent,
        onError,
        onInputFired,
        onNumericInputValueChange,
        onStart,
        onStateEntered,
        onStateExit,
        onStop,
        onStringInputValueChange,
        onTransition,
        uniffiFree,
    )

    /**
     * Native code can reach the method objects above through the table passed here. The vtable's
     * argument order must keep matching each object's interface number, or a callback would land
     * on the wrong observer method.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(vtable)
    }
}
