/*
 * Turns a selection into a state update followed by a further action, chosen by kind. The fields
 * hold an int state, the value to store, and a target that is a callback for kind 0 or a
 * TagCheckoutViewModel otherwise.
 */
package app.vehicle.selection;

import app.state.TagCheckoutViewModel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.model.UserAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandler implements Function1 {
    public final MutableState state;
    public final int value;
    public final Object target;
    public final int kind;

    public SelectionHandler(MutableState state, int i, Object obj2, int i2) {
        this.kind = i2;
        this.state = state;
        this.value = i;
        this.target = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores its argument. For example, value 2020 sets state to 2020 and then
                // calls a non-null target with 2020.
                this.state.setValue(Integer.valueOf(this.value));
                Function1 function1 = (Function1) this.target;
                if (function1 != null) {
                    function1.invoke(Integer.valueOf(this.value));
                }
                return Unit.INSTANCE;
            default:
                // This branch needs state to be a MutableIntState and the argument a UserAddress.
                // The address is handed on with false as the second argument.
                UserAddress userAddress = (UserAddress) obj;
                ((MutableIntState) this.state).setValue(this.value);
                ((TagCheckoutViewModel) this.target).updateAddress(userAddress, false);
                return Unit.INSTANCE;
        }
    }
}
