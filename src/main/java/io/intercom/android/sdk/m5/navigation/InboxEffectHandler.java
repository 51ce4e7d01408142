/*
 * Builds a one-argument handler that passes a captured boolean, a captured g0_2 value and the
 * call's argument to either the messages or the tickets destination lambda.
 */
package io.intercom.android.sdk.m5.navigation;

import g7.g0_2;

import io.intercom.android.sdk.m5.inbox.states.InboxUiEffects;

import kotlin.jvm.functions.Function1;

public final class InboxEffectHandler implements Function1 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final boolean flag;
    public final g0_2 navController;

    /**
     * The constructor takes the flag, then the g0_2 value, then the selector. Selector 0 expects
     * an InboxUiEffects.NavigateToConversation argument and any other value expects a String.
     */
    public InboxEffectHandler(boolean z, g0_2 formController, int i) {
        this.selector = i;
        this.flag = z;
        this.navController = formController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return MessagesDestinationKt$messagesDestination$7.messagesDestination$lambda$25$2(this.flag, this.navController, (InboxUiEffects.NavigateToConversation) obj);
            default:
                return TicketsDestinationKt$ticketsDestination$7.ticketsDestination$lambda$14$1(this.flag, this.navController, (String) obj);
        }
    }
}
