/*
 * Puts the fueling receipt's scaffold (kind 0) and toolbar (any other kind) behind one Function2.
 */
package fenneria;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity;

import kotlin.jvm.functions.Function2;

public final class ReceiptComposeLambda implements Function2
{
    public final FuelingReceiptActivity activity;
    public final int kind;

    public ReceiptComposeLambda( FuelingReceiptActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke( Object obj, Object obj2 )
    {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ( (Integer) obj2 ).intValue();
        // The Composer is cast and the boxed int unboxed up front, and then both pass unchanged to
        // whichever render method kind selects.
        switch( kind )
        {
            case 0:
                return FuelingReceiptActivity.renderScaffold( this.activity, composer, intValue );
            default:
                return FuelingReceiptActivity.renderToolbar( this.activity, composer, intValue );
        }
    }
}
