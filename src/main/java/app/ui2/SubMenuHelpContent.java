/*
 * Function2 adapter that unboxes a Composer and an int and passes them, with the captured
 * SubMenuHelpActivity, to one of its static content builders. Mode 0 builds the toolbar, 1 the
 * root content, and any other value the scaffold. The builder's result is returned as is.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity;

import kotlin.jvm.functions.Function2;

public final class SubMenuHelpContent implements Function2 {

    public final SubMenuHelpActivity activity;

    // Selects which composable content is rendered.
    public final int mode;

    public SubMenuHelpContent(final SubMenuHelpActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer)obj;
        final int intValue = (Integer)obj2;
        switch (mode) {
            case 0:
                return SubMenuHelpActivity.toolbarContent(activity, composer, intValue);
            case 1:
                return SubMenuHelpActivity.rootContent(activity, composer, intValue);
            default:
                return SubMenuHelpActivity.scaffoldContent(activity, composer, intValue);
        }
    }
}
