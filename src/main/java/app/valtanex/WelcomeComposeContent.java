/*
 * Adapts the welcome activity's two static Compose builders, the form screen and its content, to
 * the two-argument function shape Compose uses for content lambdas, selected by kind code.
 */
package app.valtanex;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity;

import kotlin.jvm.functions.Function2;

// Function2
public final class WelcomeComposeContent implements Function2 {
    public final ValtaNexWelcomeActivity activity;
    public final int kind;

    public WelcomeComposeContent(ValtaNexWelcomeActivity valtaNexWelcomeActivity, int i) {
        this.kind = i;
        this.activity = valtaNexWelcomeActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Kind 0 calls buildFormScreen; every other value calls buildFormContent, with the
        // Composer and int forwarded unchanged.
        switch (kind) {
            case 0:
                return ValtaNexWelcomeActivity.buildFormScreen(activity, composer, intValue);
            default:
                return ValtaNexWelcomeActivity.buildFormContent(activity, composer, intValue);
        }
    }
}
