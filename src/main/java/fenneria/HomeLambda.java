/*
 * Bundles three no-argument actions of the fueling home activity into one Function0: kind 0
 * creates a view model factory tagged 0x15, kind 1 calls the back dispatcher, and any other kind
 * opens the help center.
 */
package fenneria;

import app.insurer.assistance.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeLambda implements Function0
{
    public final FuelingHomeActivity activity;
    public final int kind;

    public HomeLambda( FuelingHomeActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke()
    {
        int kind = this.kind;
        FuelingHomeActivity activity = this.activity;
        switch( kind )
        {
            case 0:
                int i = FuelingHomeActivity.REQUEST_CODE;
                return new ActivityViewModelFactory( activity, 0x15 );
            case 1:
                int i2 = FuelingHomeActivity.REQUEST_CODE;
                activity.getOnBackPressedDispatcher().b();
                return Unit.INSTANCE;
            default:
                int i3 = FuelingHomeActivity.REQUEST_CODE;
                // The help center gets a fixed section tag and a null second argument; unlike the
                // checkout action, the activity is not finished afterward.
                activity.openHelpCenter( "SHELLBOX", null );
                return Unit.INSTANCE;
        }
    }
}
