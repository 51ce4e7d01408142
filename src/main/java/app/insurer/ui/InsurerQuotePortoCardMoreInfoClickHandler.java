/*
 * Click callback for the Porto card more-info screen with three kinds. Kind 0 returns the
 * activity's sheet to the caller and leaves, kind 1 runs onBackPressed, and any other kind opens
 * the help navigator with the activity and null.
 */
package app.insurer.ui;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuotePortoCardMoreInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsurerQuotePortoCardMoreInfoClickHandler implements Function0 {
    public final int kind;
    public final InsurerQuotePortoCardMoreInfoActivity activity;

    public InsurerQuotePortoCardMoreInfoClickHandler(InsurerQuotePortoCardMoreInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = InsurerQuotePortoCardMoreInfoActivity.STABILITY;
                // The sheet extra is put on the activity's own intent before setResult, so the
                // intent handed back carries it. -1 is Activity.RESULT_OK, and setResult has to
                // come before finish for the caller to receive the result.
                this.activity.getIntent().putExtra("sheet", this.activity.sheet);
                this.activity.setResult(-1, this.activity.getIntent());
                this.activity.finish();
                this.activity.onBackNavigation();
                return Unit.INSTANCE;
            case 1:
                int i2 = InsurerQuotePortoCardMoreInfoActivity.STABILITY;
                this.activity.onBackPressed();
                return Unit.INSTANCE;
            default:
                int i3 = InsurerQuotePortoCardMoreInfoActivity.STABILITY;
                this.activity.getHelpNavigator().open(this.activity, null);
                return Unit.INSTANCE;
        }
    }
}
