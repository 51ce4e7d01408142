/*
 * Wraps a TagDisputeSuccessActivity and a selector index as a no-argument Kotlin function, so one
 * class can serve as two click actions. Index 0 runs the activity's back action. Any other index
 * opens the statement receipt screen and closes the success screen. Each branch returns Unit.
 */
package app.activity.action;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.TagDisputeSuccessActivity;
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickActionLambda implements Function0 {
    public final int index;
    public final TagDisputeSuccessActivity activity;

    public ClickActionLambda(TagDisputeSuccessActivity tagDisputeSuccessActivity, int i) {
        this.index = i;
        this.activity = tagDisputeSuccessActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TagDisputeSuccessActivity tagDisputeSuccessActivity = this.activity;
        switch (this.index) {
            case 0:
                int i5 = TagDisputeSuccessActivity.STABILITY_PARAMETERS;
                tagDisputeSuccessActivity.onBackPressed();
                return Unit.INSTANCE;
            default:
                int i6 = TagDisputeSuccessActivity.STABILITY_PARAMETERS;
                Intent intent = new Intent(tagDisputeSuccessActivity, ZalreLorStatementReceiptActivity.class);
                // A launch flag is added before startActivity so that it governs how the receipt
                // activity is brought up.
                intent.addFlags(67108864);
                tagDisputeSuccessActivity.startActivity(intent);
                // finish() runs after the new screen is requested, which removes this success
                // screen from the back stack.
                tagDisputeSuccessActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
