/*
 * Supplies the tag recharge activity's view-model store or default creation extras when invoked,
 * so one class can serve as either lazy source.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;

import kotlin.jvm.functions.Function0;

public final class TagRechargeViewModelProvider implements Function0 {
    // 0 supplies the view model store, anything else the creation extras.
    public final int kind;
    public final TagRechargeActivity activity;

    public TagRechargeViewModelProvider(TagRechargeActivity tagRechargeActivity, int kind) {
        this.kind = kind;
        this.activity = tagRechargeActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TagRechargeActivity tagRechargeActivity = this.activity;
        // Any kind other than 0, negative ones included, returns the creation extras. Both values
        // are read from the activity at call time rather than captured when built.
        switch (kind) {
            case 0:
                return tagRechargeActivity.getViewModelStore();
            default:
                return tagRechargeActivity.getDefaultViewModelCreationExtras();
        }
    }
}
