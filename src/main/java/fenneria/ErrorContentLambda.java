/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * Composer and a boxed int. Kinds 0 and 1 render the fueling error activity's root or scaffold
 * from four strings and the activity. Kind 2 forwards its text context menu inputs to
 * PlatformDefaultTextContextMenuProviders_androidKt.e. The five Object fields are shared by both
 * constructors, so their names fit only the second one.
 */
package fenneria;

import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.activity.fuel.FuelingErrorActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorContentLambda implements Function2
{
    public final Object content;
    public final int kind;
    public final Object menuProvider;
    public final Object modifier;
    public final Object onRetry;
    public final Object state;

    /**
     * Field names do not match their contents here: modifier gets str, onRetry the activity, state
     * str2, content str3 and menuProvider str4. Pass kind 0 or 1 only, because the default branch
     * casts these strings to Modifier and would throw ClassCastException.
     */
    public ErrorContentLambda( String str, FuelingErrorActivity fuelingErrorActivity, String str2, String str3, String str4, int i )
    {
        this.kind = i;
        this.modifier = str;
        this.onRetry = fuelingErrorActivity;
        this.state = str2;
        this.content = str3;
        this.menuProvider = str4;
    }

    public ErrorContentLambda( Modifier modifier, MutableState mutableState, Function2 function2, BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0 )
    {
        // Kind is fixed at 2, so invoke always reaches the default branch with these typed values.
        this.kind = 2;
        this.modifier = modifier;
        this.state = mutableState;
        this.content = function2;
        this.menuProvider = basicTextContextMenuProvider;
        this.onRetry = function0;
    }

    @Override public final Object invoke( Object obj, Object obj2 )
    {
        switch( this.kind )
        {
            case 0:
                return FuelingErrorActivity.rootContent( (String) this.modifier, (FuelingErrorActivity) this.onRetry, (String) this.state, (String) this.content, (String) this.menuProvider, (Composer) obj, ( (Integer) obj2 ).intValue() );
            case 1:
                return FuelingErrorActivity.scaffoldContent( (String) this.modifier, (FuelingErrorActivity) this.onRetry, (String) this.state, (String) this.content, (String) this.menuProvider, (Composer) obj, ( (Integer) obj2 ).intValue() );
            default:
                return PlatformDefaultTextContextMenuProviders_androidKt.e( (Modifier) this.modifier, (MutableState) this.state, (Function2) this.content, (BasicTextContextMenuProvider) this.menuProvider, (Function0) this.onRetry, (Composer) obj, ( (Integer) obj2 ).intValue() );
        }
    }
}
