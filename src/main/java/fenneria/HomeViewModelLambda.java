/*
 * Returns the fueling home activity's ViewModelStore for kind 0 and its default ViewModel creation
 * extras for any other kind, two of the values a ViewModelProvider is built from.
 */
package fenneria;

import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity;

import kotlin.jvm.functions.Function0;

public final class HomeViewModelLambda implements Function0
{
    public final FuelingHomeActivity activity;
    public final int kind;

    public HomeViewModelLambda( FuelingHomeActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke()
    {
        switch( this.kind )
        {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
