/*
 * Supplies either the ViewModel store of TagDeliveryStatusActivity (index 0) or its default
 * creation extras (any other index) as a no-argument function. Both are inputs that a ViewModel
 * provider takes.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity;

import kotlin.jvm.functions.Function0;

public final class TagDeliveryStatusViewSource implements Function0 {
    public final int index;
    public final TagDeliveryStatusActivity activity;

    public TagDeliveryStatusViewSource(TagDeliveryStatusActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The store is read on each call rather than captured at construction, so the call
                // returns the activity's store at that moment.
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
