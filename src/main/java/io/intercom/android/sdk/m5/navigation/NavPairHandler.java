/*
 * Stores two untyped captured values and casts them according to the selector when invoked. For 0
 * they are a g0_2 value and a ConversationViewModel, with a TicketType argument. Otherwise they
 * are a LifecycleOwner and a b_2 value, with a DisposableEffectScope argument.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import g7.g0_2;

import io.intercom.android.sdk.blocks.lib.models.TicketType;
import io.intercom.android.sdk.m5.conversation.ConversationViewModel;

import kotlin.jvm.functions.Function1;

import o7.b_2;

public final class NavPairHandler implements Function1 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final Object first;
    public final Object second;

    /**
     * Because first and second are plain Objects, a pair that does not match the selector is
     * accepted here. It only fails, with ClassCastException, when invoke runs.
     */
    public NavPairHandler(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return ConversationDestinationKt$conversationDestination$11.conversationDestination$lambda$6((g0_2) this.first, (ConversationViewModel) this.second, (TicketType) obj);
            default:
                return TicketsDestinationKt$ticketsDestination$7.ticketsDestination$lambda$8((LifecycleOwner) this.first, (b_2) this.second, (DisposableEffectScope) obj);
        }
    }
}
