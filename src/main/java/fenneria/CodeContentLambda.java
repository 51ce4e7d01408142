/*
 * Puts the two padded screen bodies of the fueling code activity behind one Function3, with kind
 * selecting which one is composed.
 */
package fenneria;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity;

import kotlin.jvm.functions.Function3;

public final class CodeContentLambda implements Function3
{
    public final FuelingCodeActivity activity;
    public final int kind;

    public CodeContentLambda( FuelingCodeActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke( Object obj, Object obj2, Object obj3 )
    {
        int kind = this.kind;
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ( (Integer) obj3 ).intValue();
        // The inputs are cast in order to padding, Composer and boxed int. Kind 0 draws the code
        // screen and every other kind draws the session screen; both receive the same three values
        // unchanged.
        switch( kind )
        {
            case 0:
                return FuelingCodeActivity.createCodeScreen( this.activity, paddingValues, composer, intValue );
            default:
                return FuelingCodeActivity.createSessionScreen( this.activity, paddingValues, composer, intValue );
        }
    }
}
