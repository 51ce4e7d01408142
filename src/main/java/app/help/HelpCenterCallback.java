/*
 * A no-argument callback bound to a help-center activity that runs one screen action chosen by
 * kind and returns Unit, so it fits anywhere a Function0 handler is expected.
 */
package app.help;

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;

import app.intercom.AnalyticsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 goes back, 1 clears the category, any other value opens the chat with the user.
 */
public final class HelpCenterCallback implements Function0 {
    public final int kind;
    public final HelpCenterActivity activity;

    /**
     * The activity comes first and kind second, the reverse of the field order.
     */
    public HelpCenterCallback(HelpCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int stable = HelpCenterActivity.$stable;
                // Goes through the dispatcher so any registered back callbacks run before the
                // default back behaviour.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                int stable = HelpCenterActivity.$stable;
                // Calls the same method that HelpCenterItemsLambda kind 0 calls with a real id and
                // title, here with both set to null.
                this.activity.selectCategory(null, null);
                return Unit.INSTANCE;
            }
            default: {
                int stable = HelpCenterActivity.$stable;
                // activity.user is read when the callback fires, not when it was built.
                AnalyticsLogger.presentWebChat(this.activity, this.activity.user);
                return Unit.INSTANCE;
            }
        }
    }
}
