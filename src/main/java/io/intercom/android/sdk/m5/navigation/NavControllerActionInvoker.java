/*
 * Holds a single g0_2 value and exposes it as a no-argument action that runs one of eight lambdas
 * across the conversation, home screen and messages destinations.
 */
package io.intercom.android.sdk.m5.navigation;

import g7.g0_2;

import kotlin.jvm.functions.Function0;

public final class NavControllerActionInvoker implements Function0 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final g0_2 navController;

    /**
     * The selector is not range-checked here, so any int is accepted.
     */
    public NavControllerActionInvoker(g0_2 formController, int i) {
        this.selector = i;
        this.navController = formController;
    }

    @Override
    public final Object invoke() {
        // Selector 0 targets the conversation destination and 1 through 6 the home screen. Every
        // other value, including 7 or a negative number, falls to the messages lambda, and the
        // result is returned unchanged.
        switch (this.selector) {
            case 0:
                return ConversationDestinationKt$conversationDestination$11.conversationDestination$lambda$8(this.navController);
            case 1:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$12$1(this.navController);
            case 2:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$13$1(this.navController);
            case 3:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$20$1(this.navController);
            case 4:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$21$1(this.navController);
            case 5:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$27$1(this.navController);
            case 6:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$28$1(this.navController);
            default:
                return MessagesDestinationKt$messagesDestination$7.messagesDestination$lambda$26$0(this.navController);
        }
    }
}
