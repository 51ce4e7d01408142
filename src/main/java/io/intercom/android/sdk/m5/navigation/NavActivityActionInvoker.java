/*
 * Binds a g0_2 value and a ComponentActivity into a no-argument action. A selector picks one of
 * four destination lambdas (conversation, help center, messages or tickets), and each receives
 * both values in that order.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.activity.ComponentActivity;

import g7.g0_2;

import kotlin.jvm.functions.Function0;

public final class NavActivityActionInvoker implements Function0 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final ComponentActivity activity;
    public final g0_2 navController;

    /**
     * Selector 0 runs the conversation lambda, 1 the help center lambda and 2 the messages lambda.
     * Any other value, such as 3 or -1, runs the tickets lambda.
     */
    public NavActivityActionInvoker(g0_2 formController, ComponentActivity componentActivity, int i) {
        this.selector = i;
        this.navController = formController;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ConversationDestinationKt$conversationDestination$11.conversationDestination$lambda$9(this.navController, this.activity);
            case 1:
                return HelpCenterDestinationKt$helpCenterDestination$7.helpCenterDestination$lambda$16(this.navController, this.activity);
            case 2:
                return MessagesDestinationKt$messagesDestination$7.messagesDestination$lambda$17(this.navController, this.activity);
            default:
                return TicketsDestinationKt$ticketsDestination$7.ticketsDestination$lambda$16(this.navController, this.activity);
        }
    }
}
