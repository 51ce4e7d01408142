/*
 * Maps ErrorAction ordinals to case numbers: HELP gets 1, CANCEL gets 2 and CONNECTION stays 0. A
 * NoSuchFieldError for either entry is swallowed, so one missing constant leaves the other entry
 * set.
 */
package fenneria;

public abstract class ErrorActionSwitchMap
{
    public static final int[] $SwitchMap$fenneria$ErrorAction;

    static
    {
        int[] map = new int[ ErrorAction.values().length ];
        try
        {
            map[ ErrorAction.HELP.ordinal() ] = 1;
        }
        catch( NoSuchFieldError e )
        {
        }
        try
        {
            map[ ErrorAction.CANCEL.ordinal() ] = 2;
        }
        catch( NoSuchFieldError e )
        {
        }
        $SwitchMap$fenneria$ErrorAction = map;
    }
}
