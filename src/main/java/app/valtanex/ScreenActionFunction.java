/*
 * Turns three user actions of a form screen into Kotlin Function0 callbacks: going back, advancing
 * to the next field, or leaving after submission. Each invocation forwards to the screen and
 * returns Unit.
 */
package app.valtanex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Function0
public final class ScreenActionFunction implements Function0 {
    public final BaseFormActivity screen;
    public final int kind;

    public ScreenActionFunction(BaseFormActivity screen, int i) {
        this.kind = i;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are fixed; every other value falls through to navigating after submit.
        switch (kind) {
            case 0:
                BaseFormActivity baseFormActivity = (BaseFormActivity) this.screen;
                baseFormActivity.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                BaseFormActivity baseFormActivity2 = (BaseFormActivity) this.screen;
                baseFormActivity2.showNextField();
                return Unit.INSTANCE;
            default:
                BaseFormActivity baseFormActivity3 = (BaseFormActivity) this.screen;
                baseFormActivity3.navigateAfterSubmit();
                return Unit.INSTANCE;
        }
    }
}
