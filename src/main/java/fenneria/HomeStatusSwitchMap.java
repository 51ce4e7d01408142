/*
 * Maps HomeStatus ordinals to case numbers, with UNAVAILABLE as 1 and HELP as 2. A
 * NoSuchFieldError for either constant is swallowed, so the other entry is still set.
 */
package fenneria;

public abstract class HomeStatusSwitchMap
{
    public static final int[] $SwitchMap$fenneria$HomeStatus;

    static
    {
        int[] map = new int[ HomeStatus.values().length ];
        try
        {
            map[ HomeStatus.UNAVAILABLE.ordinal() ] = 1;
        }
        catch( NoSuchFieldError e )
        {
        }
        try
        {
            map[ HomeStatus.HELP.ordinal() ] = 2;
        }
        catch( NoSuchFieldError e )
        {
        }
        $SwitchMap$fenneria$HomeStatus = map;
    }
}
