/*
 * Adapts two composable renderers of the completion activity to a two-argument Kotlin function,
 * picking the form content or the thank-you screen by the kind code set at construction.
 */
package app.valtanex;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexCompleteActivity;

import kotlin.jvm.functions.Function2;

// Function2
public final class CompleteComposeContent implements Function2 {
    public final ValtaNexCompleteActivity activity;
    public final int kind;

    public CompleteComposeContent(ValtaNexCompleteActivity valtaNexCompleteActivity, int i) {
        this.kind = i;
        this.activity = valtaNexCompleteActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                return ValtaNexCompleteActivity.renderFormContent(activity, composer, intValue);
            default:
                return ValtaNexCompleteActivity.renderThankyouScreen(activity, composer, intValue);
        }
    }
}
