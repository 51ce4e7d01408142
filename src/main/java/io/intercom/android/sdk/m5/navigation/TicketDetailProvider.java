/*
 * Exposes the ticket detail destination's boolean provider as a no-argument function and returns
 * its result directly.
 */
package io.intercom.android.sdk.m5.navigation;

import kotlin.jvm.functions.Function0;

public final class TicketDetailProvider implements Function0 {
    @Override
    public final Object invoke() {
        return TicketDetailDestinationKt.access$ticketDetailDestination$ticketsBooleanProvider();
    }
}
