/*
 * Maps TransactionType ordinals to case numbers: DEFERRED gets 1, IMMEDIATE 2 and EXCLUSIVE 3, and
 * any other constant reads 0.
 */
package sqlite2;

import dbtransaction.TransactionType;

public abstract class TransactionModeSwitchMap
{
    public static final int[] $SwitchMap$dbtransaction$TransactionType;

    static
    {
        // The array is sized from values(), so every ordinal has a slot. A NoSuchFieldError for a
        // missing constant is caught, so the remaining entries are still filled.
        int[] map = new int[ TransactionType.values().length ];
        try
        {
            map[ TransactionType.DEFERRED.ordinal() ] = 1;
        }
        catch( NoSuchFieldError e )
        {
        }
        try
        {
            map[ TransactionType.IMMEDIATE.ordinal() ] = 2;
        }
        catch( NoSuchFieldError e )
        {
        }
        try
        {
            map[ TransactionType.EXCLUSIVE.ordinal() ] = 3;
        }
        catch( NoSuchFieldError e )
        {
        }
        $SwitchMap$dbtransaction$TransactionType = map;
    }
}
