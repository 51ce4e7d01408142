/*
 * Puts the fuel dashboard's two composable blocks behind one Function2. Kind 0 renders the content
 * and any other kind renders the toolbar, which is the reverse of the checkout and home lambdas.
 */
package fenneria;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity;

import kotlin.jvm.functions.Function2;

public final class DashboardComposeLambda implements Function2
{
    public final FuelDashboardActivity activity;
    public final int kind;

    public DashboardComposeLambda( FuelDashboardActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke( Object obj, Object obj2 )
    {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The Composer is cast and the boxed int unboxed before dispatch, and both pass through
        // unchanged.
        int intValue = ( (Integer) obj2 ).intValue();
        switch( i )
        {
            case 0:
                return FuelDashboardActivity.contentLambda( this.activity, composer, intValue );
            default:
                return FuelDashboardActivity.toolbarContent( this.activity, composer, intValue );
        }
    }
}
