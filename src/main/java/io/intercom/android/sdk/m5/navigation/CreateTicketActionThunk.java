/*
 * Packages a no-argument action around four captured values: a CreateTicketViewModel, an
 * AnswerClickData, an f0_2 value and a MutableState. A selector picks one of three static lambdas.
 * Each invoke call passes the same four references in the same order and returns that lambda's
 * result unchanged.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.compose.runtime.MutableState;

import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;

import kotlin.jvm.functions.Function0;

import zu.f0_2;

public final class CreateTicketActionThunk implements Function0 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final AnswerClickData answerClickData;
    public final f0_2 scope;
    public final MutableState state;
    public final CreateTicketViewModel viewModel;

    /**
     * The selector comes last in the constructor but decides the target: 0 and 1 each map to their
     * own lambda, and any other value, such as 2 or -1, runs the third.
     */
    public CreateTicketActionThunk(CreateTicketViewModel createTicketViewModel, AnswerClickData answerClickData, f0_2 coroutineScope, MutableState mutableState, int i) {
        this.selector = i;
        this.viewModel = createTicketViewModel;
        this.answerClickData = answerClickData;
        this.scope = coroutineScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.access$createTicketDestination$lambda$4$lambda$3$lambda$2$lambda$0(this.viewModel, this.answerClickData, this.scope, this.state);
            case 1:
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.access$createTicketDestination$lambda$4$lambda$3$lambda$2$lambda$6(this.viewModel, this.answerClickData, this.scope, this.state);
            default:
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.access$createTicketDestination$lambda$4$lambda$3$lambda$2$lambda$7(this.viewModel, this.answerClickData, this.scope, this.state);
        }
    }
}
