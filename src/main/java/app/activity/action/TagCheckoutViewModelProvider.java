/*
 * Acts as a lazy, no-argument source of view-model inputs from the checkout activity. The activity
 * is read each time invoke runs, so the value returned always reflects the activity's state at
 * that moment rather than when the object was built.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;

import kotlin.jvm.functions.Function0;

public final class TagCheckoutViewModelProvider implements Function0 {
    // 0 supplies the view model store, anything else the creation extras.
    public final int kind;
    public final TagCheckoutActivity activity;

    public TagCheckoutViewModelProvider(TagCheckoutActivity tagCheckoutActivity, int kind) {
        this.activity = tagCheckoutActivity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched; every other value, negative ones included, falls to the creation
        // extras.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
