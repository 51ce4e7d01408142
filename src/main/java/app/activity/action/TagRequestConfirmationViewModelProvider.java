/*
 * Serves as a lazy, no-argument source of view-model inputs from the request confirmation
 * activity. The activity is looked up each time invoke runs rather than caching its store or
 * extras.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity;

import kotlin.jvm.functions.Function0;

public final class TagRequestConfirmationViewModelProvider implements Function0 {
    // 0 supplies the view model store, anything else the creation extras.
    public final int kind;
    public final TagRequestConfirmationActivity activity;

    public TagRequestConfirmationViewModelProvider(TagRequestConfirmationActivity tagRequestConfirmationActivity, int kind) {
        this.kind = kind;
        this.activity = tagRequestConfirmationActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TagRequestConfirmationActivity tagRequestConfirmationActivity = this.activity;
        // No range check is made on kind; values other than 0 all reach the creation-extras
        // branch.
        switch (kind) {
            case 0:
                return tagRequestConfirmationActivity.getViewModelStore();
            default:
                return tagRequestConfirmationActivity.getDefaultViewModelCreationExtras();
        }
    }
}
