/*
 * Supplies one of the three inputs to a ViewModel provider for ZalreLorStatementActivity, chosen
 * by index. Index 0 returns the default factory, 1 the ViewModel store, and any other value the
 * default creation extras.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;

import kotlin.jvm.functions.Function0;

public final class ZalreLorViewModelSource implements Function0 {
    public final int index;
    public final ZalreLorStatementActivity activity;

    public ZalreLorViewModelSource(ZalreLorStatementActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Any index above 1, or any negative index, ends here and yields the creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
