/*
 * Wraps the request confirmation activity's static composable sections as a two-argument function,
 * so they can fill Compose slots. Kind 0 draws the top bar, and any other value draws the screen
 * content.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity;

import kotlin.jvm.functions.Function2;

public final class TagRequestConfirmationComposable implements Function2 {
    // Selects which composable section this instance renders.
    public final int kind;
    public final TagRequestConfirmationActivity activity;

    public TagRequestConfirmationComposable(TagRequestConfirmationActivity tagRequestConfirmationActivity, int kind) {
        this.kind = kind;
        this.activity = tagRequestConfirmationActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        TagRequestConfirmationActivity tagRequestConfirmationActivity = this.activity;
        Composer composer = (Composer) composerArg;
        // Compose supplies the composer and the boxed changed flags when the slot runs. Both go
        // unchanged to the section, and the section's return value is passed back as the
        // function's result.
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return TagRequestConfirmationActivity.topBarContent(tagRequestConfirmationActivity, composer, changed);
            default:
                return TagRequestConfirmationActivity.screenContent(tagRequestConfirmationActivity, composer, changed);
        }
    }
}
