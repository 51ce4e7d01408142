/*
 * Supplies the input activity's view-model factory, store or creation extras as a lazy Function0,
 * matching the three producers a view-model delegate asks for; the kind code selects which one.
 */
package app.valtanex;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity;

import kotlin.jvm.functions.Function0;

// Function0
public final class InputViewModelProvider implements Function0 {
    public final ValtaNexInputActivity activity;
    public final int kind;

    public InputViewModelProvider(ValtaNexInputActivity valtaNexInputActivity, int i) {
        this.kind = i;
        this.activity = valtaNexInputActivity;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 yields the creation extras.
        switch (kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
