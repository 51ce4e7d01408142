/*
 * Puts the two composable blocks of the fueling home activity behind one Function2, with kind
 * choosing which static method of the activity runs.
 */
package fenneria;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity;

import kotlin.jvm.functions.Function2;

public final class HomeComposeLambda implements Function2
{
    public final FuelingHomeActivity activity;
    public final int kind;

    public HomeComposeLambda( FuelingHomeActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke( Object obj, Object obj2 )
    {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // The Composer is cast and the boxed int unboxed up front. Kind 0 builds the toolbar and
        // any other kind, such as 1, builds the screen body, both with the same arguments.
        int intValue = ( (Integer) obj2 ).intValue();
        switch( kind )
        {
            case 0:
                return FuelingHomeActivity.toolbarContent( this.activity, composer, intValue );
            default:
                return FuelingHomeActivity.screenContent( this.activity, composer, intValue );
        }
    }
}
