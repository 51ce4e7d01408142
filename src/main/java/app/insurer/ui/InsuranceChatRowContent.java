/*
 * Wraps one InsuranceChatRequested as a three-argument Compose content lambda, and kind picks
 * which of four renderers receives it. Kinds 0 and 1 go to the inform-landing renderers, while
 * kind 2 and any other value go to the quote-chat renderers. The first argument is cast to
 * RowScope for the button renderers (kind 0 and default) and to PaddingValues for the preview
 * bodies (kinds 1 and 2).
 */
package app.insurer.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.InsuranceChatRequested;

import kotlin.jvm.functions.Function3;

public final class InsuranceChatRowContent implements Function3 {
    public final int kind;
    public final InsuranceChatRequested requested;

    public InsuranceChatRowContent(InsuranceChatRequested insuranceChatRequested, int i) {
        this.kind = i;
        this.requested = insuranceChatRequested;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Object result;
        // The third argument is unboxed with intValue, so a null there throws NullPointerException
        // before any renderer runs.
        switch (this.kind) {
            case 0: {
                result = InsurerInformLandingKt.insurerInformLandingButtonLabel(this.requested, (RowScope) p0, (Composer) p1, ((Integer) p2).intValue());
                return result;
            }
            case 1: {
                result = InsurerInformLandingKt.insurerInformLandingPreviewBody(this.requested, (PaddingValues) p0, (Composer) p1, ((Integer) p2).intValue());
                return result;
            }
            case 2: {
                result = InsurerQuoteChatRequestedKt.previewBody(this.requested, (PaddingValues) p0, (Composer) p1, ((Integer) p2).intValue());
                return result;
            }
            default: {
                result = InsurerQuoteChatRequestedKt.buttonContent(this.requested, (RowScope) p0, (Composer) p1, ((Integer) p2).intValue());
                return result;
            }
        }
    }
}
