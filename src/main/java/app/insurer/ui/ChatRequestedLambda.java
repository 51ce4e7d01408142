/*
 * Adapts two composable builders of InsurerQuoteChatRequestedActivity to a Function2 of Composer
 * and int. Mode 0 builds the chat toolbar and any other mode builds the chat screen. Both builders
 * receive the same stored InsuranceChatRequested and activity.
 */
package app.insurer.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteChatRequestedActivity;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;

import kotlin.jvm.functions.Function2;

public final class ChatRequestedLambda implements Function2 {
    public final int mode;
    public final InsuranceChatRequested requested;
    public final InsurerQuoteChatRequestedActivity activity;

    public ChatRequestedLambda(InsuranceChatRequested requested, InsurerQuoteChatRequestedActivity activity, int mode) {
        this.mode = mode;
        this.requested = requested;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        int mode = this.mode;
        Composer composer = (Composer) value1;
        // The int is passed straight through, and the builder's own return value is returned.
        int intValue = (Integer) value2;
        switch (mode) {
            case 0:
                return InsurerQuoteChatRequestedActivity.chatToolBar(requested, activity, composer, intValue);
            default:
                return InsurerQuoteChatRequestedActivity.chatScreen(requested, activity, composer, intValue);
        }
    }
}
