/*
 * Forwards the current value of a Compose State to a one-argument callback when an argument-free
 * action fires. The State is read inside invoke, not at construction, so the callback gets the
 * value held at the moment of the call.
 */
package app.parking.access;

import androidx.compose.runtime.State;

import app.state.UploadState;

import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 function;
    public final State state;

    public StateCallbackLambda(Function1 function1, State state, int i) {
        this.kind = i;
        this.function = function1;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 tolerates a null State by sending null, and returns null instead of Unit when
            // there is no callback.
            case 0: {
                Unit unit;
                Function1 function1 = this.function;
                if (function1 != null) {
                    State state = this.state;
                    function1.invoke(state != null ? (ParkingAccessPreCheckout) state.getValue() : null);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                return unit;
            }
            case 1: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    // Kind 1 reads the State without a null check, so it needs a non-null State
                    // whenever a callback is present.
                    function1.invoke(this.state.getValue());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    State state = this.state;
                    // Kind 2 accepts a null State like kind 0 but always returns Unit.
                    function1.invoke(state != null ? (ZalreLorDashboard) state.getValue() : null);
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    // Sends "submit" when the upload already has an attachment and "upload"
                    // otherwise; both the State and its UploadState value must be non-null.
                    function1.invoke(((UploadState) this.state.getValue()).hasAttachment ? "submit" : "upload");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
