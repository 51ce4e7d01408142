/*
 * Maps a selector to one of thirty transition lambdas and exposes each as a one-argument function.
 * The lambdas belong to the conversation, home screen, messages, help center and ticket detail
 * destinations, plus the intercomSlideUpIn and intercomSlideDownOut helpers. No state is captured
 * beyond the selector, so an instance returns the same target on every call. The argument's
 * expected type depends on the selector, and a mismatched argument raises ClassCastException at
 * the cast.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;

import g7.k0_2;
import g7.w0_2;

import kotlin.jvm.functions.Function1;

public final class NavTransitionDispatcher implements Function1 {
    // Chooses which destination lambda this instance runs.
    public final int selector;

    /**
     * Selectors 0 to 28 have their own cases. Any other value, for example 29, 100 or -1, runs the
     * ticket detail lambda in the default branch.
     */
    public NavTransitionDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 11 call lambdas on the destination inner classes and take k0_2 or w0_2
        // arguments. From 0 to 7 the types alternate: even selectors take k0_2 and odd ones take
        // w0_2. Selectors 8 and 9 take w0_2, and 10 and 11 take k0_2.
        switch (this.selector) {
            case 0:
                return ConversationDestinationKt$conversationDestination$11.conversationDestination$lambda$0$0((k0_2) obj);
            case 1:
                return ConversationDestinationKt$conversationDestination$11.conversationDestination$lambda$0$1((w0_2) obj);
            case 2:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$0$0((k0_2) obj);
            case 3:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$0$1((w0_2) obj);
            case 4:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$0$2((k0_2) obj);
            case 5:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$0$3((w0_2) obj);
            case 6:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$0$4((k0_2) obj);
            case 7:
                return HomeScreenDestinationKt$homeScreen$1.homeScreen$lambda$0$5((w0_2) obj);
            // Selectors 8 to 11 all belong to the messages destination, so a messages transition
            // of this kind needs one of these four values.
            case 8:
                return MessagesDestinationKt$messagesDestination$7.messagesDestination$lambda$1$0((w0_2) obj);
            case 9:
                return MessagesDestinationKt$messagesDestination$7.messagesDestination$lambda$1$1((w0_2) obj);
            case 10:
                return MessagesDestinationKt$messagesDestination$7.messagesDestination$lambda$1$2((k0_2) obj);
            case 11:
                return MessagesDestinationKt$messagesDestination$7.messagesDestination$lambda$1$3((k0_2) obj);
            // From 12 upward the targets are top-level lambdas that take an
            // AnimatedContentTransitionScope, except 26, which takes a k0_2 value.
            case 12:
                return ConversationDestinationKt.conversationDestination$lambda$1$0((AnimatedContentTransitionScope) obj);
            case 13:
                return ConversationDestinationKt.conversationDestination$lambda$1$1((AnimatedContentTransitionScope) obj);
            case 14:
                return ConversationDestinationKt.conversationDestination$lambda$1$2((AnimatedContentTransitionScope) obj);
            case 15:
                return ConversationDestinationKt.conversationDestination$lambda$1$3((AnimatedContentTransitionScope) obj);
            case 16:
                return HelpCenterDestinationKt.helpCenterDestination$lambda$4$0((AnimatedContentTransitionScope) obj);
            case 17:
                return HelpCenterDestinationKt.helpCenterDestination$lambda$4$1((AnimatedContentTransitionScope) obj);
            case 18:
                return HelpCenterDestinationKt.helpCenterDestination$lambda$4$2((AnimatedContentTransitionScope) obj);
            case 19:
                return HelpCenterDestinationKt.helpCenterDestination$lambda$4$3((AnimatedContentTransitionScope) obj);
            // Cases 20 and 21 run the slide-up-in and slide-down-out lambdas from
            // IntercomTransitionsKt rather than lambdas of a single destination.
            case 20:
                return IntercomTransitionsKt.intercomSlideUpIn$lambda$5((AnimatedContentTransitionScope) obj);
            case 21:
                return IntercomTransitionsKt.intercomSlideDownOut$lambda$6((AnimatedContentTransitionScope) obj);
            case 22:
                return MessagesDestinationKt.messagesDestination$lambda$2$0((AnimatedContentTransitionScope) obj);
            case 23:
                return MessagesDestinationKt.messagesDestination$lambda$2$1((AnimatedContentTransitionScope) obj);
            case 24:
                return MessagesDestinationKt.messagesDestination$lambda$2$2((AnimatedContentTransitionScope) obj);
            case 25:
                return MessagesDestinationKt.messagesDestination$lambda$2$3((AnimatedContentTransitionScope) obj);
            case 26:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$1$0((k0_2) obj);
            case 27:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$0((AnimatedContentTransitionScope) obj);
            case 28:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$1((AnimatedContentTransitionScope) obj);
            default:
                return TicketDetailDestinationKt.ticketDetailDestination$lambda$2$2((AnimatedContentTransitionScope) obj);
        }
    }
}
