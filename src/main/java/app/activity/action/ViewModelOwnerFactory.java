/*
 * Supplies either the ViewModel store of TagDashboardActivity (index 0) or its default creation
 * extras (any other index) through a no-argument function.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelOwnerFactory implements Function0 {
    public final int index;
    public final TagDashboardActivity activity;

    public ViewModelOwnerFactory(TagDashboardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                // Every index other than 0 falls here, so only 0 returns the store.
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
