/*
 * Maps a selector to one of ten transition lambdas for the ticket detail and tickets destinations.
 * Each is exposed as a one-argument function, and no other state is captured.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;

import g7.w0_2;

import kotlin.jvm.functions.Function1;

public final class TicketTransitionDispatcher implements Function1 {
    // Chooses which destination lambda this instance runs.
    public final int selector;

    /**
     * Selectors 0 to 8 have their own cases, and any other value, such as 9 or -1, runs the last
     * tickets lambda.
     */
    public TicketTransitionDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only selector 0 casts its argument to w0_2. Selectors 1 through 9 expect an
        // AnimatedContentTransitionScope, so a mismatched type raises ClassCastException.
        switch (this.selector) {
            case 0:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$1$3((w0_2) obj);
            case 1:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$3((AnimatedContentTransitionScope) obj);
            case 2:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$4((AnimatedContentTransitionScope) obj);
            case 3:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$5((AnimatedContentTransitionScope) obj);
            case 4:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$6((AnimatedContentTransitionScope) obj);
            case 5:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$7((AnimatedContentTransitionScope) obj);
            // From selector 6 upward, the targets switch from the ticket detail lambdas to the
            // tickets destination.
            case 6:
                return TicketsDestinationKt.ticketsDestination$lambda$17((AnimatedContentTransitionScope) obj);
            case 7:
                return TicketsDestinationKt.ticketsDestination$lambda$18((AnimatedContentTransitionScope) obj);
            case 8:
                return TicketsDestinationKt.ticketsDestination$lambda$19((AnimatedContentTransitionScope) obj);
            default:
                return TicketsDestinationKt.ticketsDestination$lambda$20((AnimatedContentTransitionScope) obj);
        }
    }
}
