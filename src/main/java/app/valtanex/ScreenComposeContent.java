/*
 * Exposes the form screen's top bar, field content and bottom bar renderers as Compose content
 * lambdas, so one class serves all three slots by its kind code.
 */
package app.valtanex;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Function2
public final class ScreenComposeContent implements Function2 {
    public final BaseFormActivity screen;
    public final int kind;

    public ScreenComposeContent(BaseFormActivity screen, int i) {
        this.kind = i;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is passed through to the renderer as is; any kind other than 0 or 1
        // renders the bottom bar.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                return BaseFormActivity.renderTopBar(this.screen, composer, intValue);
            case 1:
                return BaseFormActivity.renderFieldContent(this.screen, composer, intValue);
            default:
                return BaseFormActivity.renderBottomBar(this.screen, composer, intValue);
        }
    }
}
