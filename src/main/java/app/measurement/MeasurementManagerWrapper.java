/*
 * Adapts the callback-based android.adservices MeasurementManager to Kotlin suspend calls written
 * in continuation-passing style. Each public method takes a Continuation and delegates to a static
 * Impl method that receives the wrapper as its first argument. The Impl methods that reach the
 * platform wrap the intercepted continuation in a ProfileDeletionSheet and start it. They then
 * hand the platform a ContinuationCallback around it, with an ExecutorImpl, and return its
 * getResult(). A COROUTINE_SUSPENDED result tells the caller to suspend until the callback resumes
 * it. registerWebSourceImpl instead runs its work through CoroutineScopes.withScope.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import ads.ReceiptSource;

import callbacks.ContinuationCallback;

import coroutines.CoroutineScopes;
import coroutines.ProfileDeletionSheet;

import effects.AssistanceLoadEffect;

import executors.ExecutorImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class MeasurementManagerWrapper extends ReceiptSource {
    /**
     * The platform manager that the calls are forwarded to; set once in the constructor.
     */
    public final MeasurementManager measurementManager;

    public MeasurementManagerWrapper(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static Object deleteRegistrationsImpl(MeasurementManagerWrapper wrapper, DeletionRequest request, Continuation<? super Unit> continuation) {
        new ProfileDeletionSheet(1, IntrinsicsKt.intercepted(continuation)).start();
        MeasurementManager measurementManager = wrapper.measurementManager;
        throw null;
    }

    /**
     * Unlike the register methods, whatever getResult() gives here is passed straight back with no
     * mapping to Unit, so the caller sees either the status value or the suspension marker.
     */
    public static Object getMeasurementApiStatusImpl(MeasurementManagerWrapper wrapper, Continuation<? super Integer> continuation) {
        ProfileDeletionSheet profileDeletionSheet = new ProfileDeletionSheet(1, IntrinsicsKt.intercepted(continuation));
        profileDeletionSheet.start();
        // The ContinuationCallback is built on the same ProfileDeletionSheet whose result is read
        // below, so the platform's answer reaches the suspended caller through it.
        wrapper.measurementManager.getMeasurementApiStatus(new ExecutorImpl(0), new ContinuationCallback(profileDeletionSheet));
        Object result = profileDeletionSheet.getResult();
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public static Object registerSourceImpl(MeasurementManagerWrapper wrapper, Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        ProfileDeletionSheet profileDeletionSheet = new ProfileDeletionSheet(1, IntrinsicsKt.intercepted(continuation));
        profileDeletionSheet.start();
        wrapper.measurementManager.registerSource(uri, inputEvent, new ExecutorImpl(0), new ContinuationCallback(profileDeletionSheet));
        Object result = profileDeletionSheet.getResult();
        // The platform call yields no value, so any result other than the suspension marker is
        // replaced by Unit.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerWebSourceImpl(MeasurementManagerWrapper wrapper, WebSourceRequest webSourceRequest, Continuation<? super Unit> continuation) {
        // The request is handed to an AssistanceLoadEffect built with the wrapper, and that effect
        // is run by CoroutineScopes.withScope on the caller's continuation. The same suspension
        // check then turns a finished result into Unit.INSTANCE.
        Object result = CoroutineScopes.withScope(new AssistanceLoadEffect(wrapper, webSourceRequest, null, 7), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementManagerWrapper wrapper, Uri uri, Continuation<? super Unit> continuation) {
        // Same pattern as registerSourceImpl, with only the trigger Uri passed to the platform.
        ProfileDeletionSheet profileDeletionSheet = new ProfileDeletionSheet(1, IntrinsicsKt.intercepted(continuation));
        profileDeletionSheet.start();
        wrapper.measurementManager.registerTrigger(uri, new ExecutorImpl(0), new ContinuationCallback(profileDeletionSheet));
        Object result = profileDeletionSheet.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerWebTriggerImpl(MeasurementManagerWrapper wrapper, WebTriggerRequest webTriggerRequest, Continuation<? super Unit> continuation) {
        new ProfileDeletionSheet(1, IntrinsicsKt.intercepted(continuation)).start();
        MeasurementManager measurementManager = wrapper.measurementManager;
        throw null;
    }

    public static Object registerWebRequestImpl(MeasurementManagerWrapper wrapper, WebRequest webRequest, Continuation<? super Unit> continuation) {
        new ProfileDeletionSheet(1, IntrinsicsKt.intercepted(continuation)).start();
        MeasurementManager measurementManager = wrapper.measurementManager;
        throw null;
    }

    /**
     * These overrides forward to the static Impl methods with this as the wrapper, so the instance
     * and static entry points share one body.
     */
    @Override
    public Object getMeasurementApiStatus(Continuation<? super Integer> continuation) {
        return getMeasurementApiStatusImpl(this, continuation);
    }

    @Override
    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    @Override
    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object deleteRegistrations(DeletionRequest request, Continuation<? super Unit> continuation) {
        return deleteRegistrationsImpl(this, request, continuation);
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, Continuation<? super Unit> continuation) {
        return registerWebSourceImpl(this, webSourceRequest, continuation);
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, Continuation<? super Unit> continuation) {
        return registerWebTriggerImpl(this, webTriggerRequest, continuation);
    }

    public Object registerWebRequest(WebRequest webRequest, Continuation<? super Unit> continuation) {
        return registerWebRequestImpl(this, webRequest, continuation);
    }
}
