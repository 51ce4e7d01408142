/*
 * Puts the two composable blocks of the fueling checkout activity behind one Function2 class, with
 * kind choosing which static method of the activity runs.
 */
package fenneria;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity;

import kotlin.jvm.functions.Function2;

public final class CheckoutComposeLambda implements Function2
{
    public final FuelingCheckoutActivity activity;
    public final int kind;

    public CheckoutComposeLambda( FuelingCheckoutActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke( Object obj, Object obj2 )
    {
        // The Composer and the boxed int arrive untyped; the int is unboxed and passed on
        // unchanged. Kind 0 builds the toolbar, while any other kind, such as 1 or 5, builds the
        // screen body.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ( (Integer) obj2 ).intValue();
        switch( kind )
        {
            case 0:
                return FuelingCheckoutActivity.toolbarContent( this.activity, composer, intValue );
            default:
                return FuelingCheckoutActivity.screenContent( this.activity, composer, intValue );
        }
    }
}
