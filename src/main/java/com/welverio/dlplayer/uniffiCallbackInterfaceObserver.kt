/*
 * Dispatches calls from native code to Kotlin Observer objects through JNA. Native code holds only
 * a Long handle; each nested callback looks the handle up in FfiConverterTypeObserver.handleMap,
 * converts any argument, calls the matching Observer method and reports a thrown Exception through
 * the call status instead of letting it escape. The ten callbacks are packed into one vtable that
 * register passes to the native library, and uniffiFree drops a handle from the map once native
 * code releases it.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceObserver {

    /**
     * Forwards to onComplete on the observer stored under uniffiHandle; it takes no arguments and
     * returns nothing.
     */
    internal object onComplete : UniffiCallbackInterfaceObserverMethod0 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // This lookup sits outside the try block, so anything it throws is not turned into a
            // call status below.
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            // Every callback uses the same makeCall and writeReturn shape; because every observer
            // method here returns Unit, writeReturn discards the result and uniffiOutReturn is
            // never written.
            val makeCall = { ->
                 uniffiObj.onComplete()
            }
            val writeReturn = { _: Unit -> }
            // Any exception thrown by the observer is reported back as an unexpected error (code 2)
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Only Exception subclasses reach this branch; on success the status is not
                // touched, so it keeps whatever value the caller set.
                uniffiCallStatus.code = 2
                // The text is e.toString(), for example "java.lang.IllegalStateException: not
                // ready", lowered into a buffer the native side reads.
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Same flow as onComplete, except that frameNo passes through FfiConverterFloat.lift before
     * reaching onFrame.
     */
    internal object onFrame : UniffiCallbackInterfaceObserverMethod1 {
        override fun callback(
            uniffiHandle: Long,
            frameNo: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.onFrame(FfiConverterFloat.lift(frameNo))
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Forwards to onLoad with no arguments, following the same lookup, call and error pattern.
     */
    internal object onLoad : UniffiCallbackInterfaceObserverMethod2 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.onLoad()
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Forwards to onLoadError with no arguments, so no description of the failure crosses to the
     * observer.
     */
    internal object onLoadError : UniffiCallbackInterfaceObserverMethod3 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.onLoadError()
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * loopCount arrives as a signed Int and goes through FfiConverterUInt.lift, so onLoop receives
     * it as an unsigned count.
     */
    internal object onLoop : UniffiCallbackInterfaceObserverMethod4 {
        override fun callback(
            uniffiHandle: Long,
            loopCount: Int,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.`onLoop`(FfiConverterUInt.lift(loopCount))
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Forwards to onPause with no arguments.
     */
    internal object onPause : UniffiCallbackInterfaceObserverMethod5 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.onPause()
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Forwards to onPlay with no arguments.
     */
    internal object onPlay : UniffiCallbackInterfaceObserverMethod6 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.onPlay()
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Takes a Float frame number like onFrame and lifts it the same way before calling onRender.
     */
    internal object onRender : UniffiCallbackInterfaceObserverMethod7 {
        override fun callback(
            uniffiHandle: Long,
            frameNo: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.onRender(FfiConverterFloat.lift(frameNo))
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Forwards to onStop with no arguments.
     */
    internal object onStop : UniffiCallbackInterfaceObserverMethod8 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                 uniffiObj.onStop()
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Runs when native code releases a handle; removing the map entry drops the map's reference to
     * that observer.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        @Throws(InternalException::class)
        override fun callback(handle: Long) {
            // Once removed, the handle no longer maps to this observer, so this must come after
            // the last method callback for that handle.
            FfiConverterTypeObserver.handleMap.remove(handle)
        }
    }

    /**
     * Arguments bind by position, so their order decides which slot each callback fills: it
     * follows the method numbers 0 to 8 in the interface names, with uniffiFree last. Holding the
     * value in this object's field keeps the callback objects referenced, which JNA needs for as
     * long as native code may call them.
     */
    internal var vtable = UniffiVTableCallbackInterfaceObserver.UniffiByValue(
        onComplete,
        onFrame,
        onLoad,
        onLoadError,
        onLoop,
        onPause,
        onPlay,
        onRender,
        onStop,
        uniffiFree,
    )

    /**
     * Native code reaches the callbacks above only through the vtable handed over here, so this
     * must run before any observer is passed to native code.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_welverio_player_fn_init_callback_vtable_observer(vtable)
    }
}
