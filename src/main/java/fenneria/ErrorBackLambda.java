/*
 * Provides the back action of the fueling error activity, which goes through the activity's
 * OnBackPressedDispatcher and returns Unit.
 */
package fenneria;

import androidx.activity.ComponentActivity;

import br.com.dormerix.zonaazul.activity.fuel.FuelingErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorBackLambda implements Function0
{
    public final FuelingErrorActivity activity;
    public final int kind;

    public ErrorBackLambda( FuelingErrorActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke()
    {
        int kind = this.kind;
        ComponentActivity activity = this.activity;
        // Both branches make the same dispatcher call, so kind 0 and every other kind end with the
        // same outcome.
        switch( kind )
        {
            case 0:
                int i = FuelingErrorActivity.REQUEST_CODE;
                activity.getOnBackPressedDispatcher().b();
                return Unit.INSTANCE;
            default:
                int i2 = FuelingErrorActivity.REQUEST_CODE;
                activity.getOnBackPressedDispatcher().b();
                return Unit.INSTANCE;
        }
    }
}
