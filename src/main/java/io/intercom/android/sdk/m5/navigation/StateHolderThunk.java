/*
 * Captures an f0_2 value and a MutableState as a no-argument action for the create-ticket
 * destination. It runs one of two lambdas, and both receive the pair in that order.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import zu.f0_2;

public final class StateHolderThunk implements Function0 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final f0_2 scope;
    public final MutableState state;

    /**
     * Selector 0 picks the first lambda, and any other value, such as 1, picks the second.
     */
    public StateHolderThunk(f0_2 coroutineScope, MutableState mutableState, int i) {
        this.selector = i;
        this.scope = coroutineScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CreateTicketDestinationKt$createTicketDestination$4.createTicketDestination$lambda$4$1(this.scope, this.state);
            default:
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.access$createTicketDestination$lambda$4$lambda$3$lambda$2(this.scope, this.state);
        }
    }
}
