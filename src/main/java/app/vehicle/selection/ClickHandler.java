/*
 * Turns a MutableState and an optional callback into a no-argument click action. The kind chooses
 * whether the state is set to true, when the callback runs and what invoke returns.
 */
package app.vehicle.selection;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;

import io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements Function0 {
    public final MutableState permissionState;
    public final Function0 onGranted;
    public final int kind;

    /**
     * The two-argument constructor always builds kind 0.
     */
    public ClickHandler(Function0 function0, MutableState mutableState) {
        this.kind = 0;
        this.permissionState = mutableState;
        this.onGranted = function0;
    }

    public ClickHandler(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onGranted = function0;
        this.permissionState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.permissionState.setValue(Boolean.TRUE);
                // A new Handler on the main looper posts an a_2 built from onGranted to run 1000
                // ms later. invoke returns Unit before that posted work runs, whichever thread
                // invoke was called from.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.compose.ui.a_2(1, this.onGranted), 1000L);
                return Unit.INSTANCE;
            case 1:
                return AudioPermissionHandlerKt.d(this.onGranted, this.permissionState);
            case 2:
                // With no callback the state is left untouched and null, not Unit, is returned.
                // The callback's result is cast to Unit, so a callback that returns anything else
                // throws ClassCastException.
                if (this.onGranted != null) {
                    this.permissionState.setValue(Boolean.TRUE);
                    return (Unit) this.onGranted.invoke();
                }
                return null;
            default:
                // Unlike kind 2, this branch sets the state even when no callback is present.
                this.permissionState.setValue(Boolean.TRUE);
                Function0 function0 = this.onGranted;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
