/*
 * Adapts a String and a Boolean to the ticket detail lambda; a null second argument fails during
 * unboxing.
 */
package io.intercom.android.sdk.m5.navigation;

import kotlin.jvm.functions.Function2;

public final class TicketDetailStateHandler implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return TicketDetailDestinationKt.ticketDetailDestination$lambda$5((String) obj, ((Boolean) obj2).booleanValue());
    }
}
