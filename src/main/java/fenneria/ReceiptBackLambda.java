/*
 * Bundles two receipt actions into one Function0. Kind 0 calls the back dispatcher and returns
 * Unit. Any other kind returns a view model factory bound to the receipt activity with tag 0x16.
 * Unlike the other lambdas here, the factory sits in the default branch, so kind 1 or higher
 * yields it.
 */
package fenneria;

import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity;

import app.insurer.assistance.ActivityViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiptBackLambda implements Function0
{
    public final FuelingReceiptActivity activity;
    public final int kind;

    public ReceiptBackLambda( FuelingReceiptActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke()
    {
        int kind = this.kind;
        FuelingReceiptActivity activity = this.activity;
        switch( kind )
        {
            case 0:
                int i = FuelingReceiptActivity.DEFAULT_FLAGS;
                activity.getOnBackPressedDispatcher().b();
                return Unit.INSTANCE;
            default:
                int i2 = FuelingReceiptActivity.DEFAULT_FLAGS;
                return new ActivityViewModelFactory( activity, 0x16 );
        }
    }
}
