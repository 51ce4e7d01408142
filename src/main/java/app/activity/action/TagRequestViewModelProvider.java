/*
 * Acts as a no-argument supplier of the tag request activity's view-model inputs, reading them
 * from the activity only when invoked.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;

import kotlin.jvm.functions.Function0;

public final class TagRequestViewModelProvider implements Function0 {
    // 0 supplies the view model store, anything else the creation extras.
    public final int kind;
    public final TagRequestActivity activity;

    public TagRequestViewModelProvider(TagRequestActivity tagRequestActivity, int kind) {
        this.kind = kind;
        this.activity = tagRequestActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TagRequestActivity tagRequestActivity = this.activity;
        // Every kind except 0 takes the default branch, so negative or large values return the
        // creation extras rather than failing.
        switch (kind) {
            case 0:
                return tagRequestActivity.getViewModelStore();
            default:
                return tagRequestActivity.getDefaultViewModelCreationExtras();
        }
    }
}
