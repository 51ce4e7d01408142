/*
 * Defines two home states, each storing its own constant name as its string value; $ENTRIES lists
 * them in declaration order.
 */
package fenneria;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeStatus
{
    UNAVAILABLE( "UNAVAILABLE" ),
    HELP( "HELP" );

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries( values() );
    private final String value;

    HomeStatus( String value )
    {
        this.value = value;
    }
}
