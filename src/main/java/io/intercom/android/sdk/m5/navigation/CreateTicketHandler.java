/*
 * Wraps a CreateTicketViewModel as a one-argument callback whose argument type depends on the
 * selector: 0 expects a String and any other value expects an AnswerClickData.
 */
package io.intercom.android.sdk.m5.navigation;

import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;

import kotlin.jvm.functions.Function1;

public final class CreateTicketHandler implements Function1 {
    // Chooses which destination lambda this instance runs.
    public final int selector;
    public final CreateTicketViewModel viewModel;

    public CreateTicketHandler(CreateTicketViewModel createTicketViewModel, int i) {
        this.selector = i;
        this.viewModel = createTicketViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return CreateTicketDestinationKt$createTicketDestination$4.createTicketDestination$lambda$4$3(this.viewModel, (String) obj);
            default:
                return CreateTicketDestinationKt$createTicketDestination$4.createTicketDestination$lambda$4$2$3((AnswerClickData) obj, this.viewModel);
        }
    }
}
