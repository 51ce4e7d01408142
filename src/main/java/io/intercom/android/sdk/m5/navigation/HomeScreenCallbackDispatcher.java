/*
 * Turns one captured g0_2 value into a one-argument callback for the home screen, sending each
 * call to one of four static lambdas by selector.
 */
package io.intercom.android.sdk.m5.navigation;

import g7.g0_2;

import io.intercom.android.sdk.blocks.lib.models.TicketType;
import io.intercom.android.sdk.models.Conversation;

import kotlin.jvm.functions.Function1;

public final class HomeScreenCallbackDispatcher implements Function1 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final g0_2 navController;

    public HomeScreenCallbackDispatcher(g0_2 formController, int i) {
        this.selector = i;
        this.navController = formController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$12$0(this.navController, (String) obj);
            case 1:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$21$0(this.navController, (Conversation) obj);
            case 2:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$20$0(this.navController, (TicketType) obj);
            default:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$11(this.navController, (String) obj);
        }
    }
}
