/*
 * Defines three error actions, each storing its own constant name as its string value; $ENTRIES
 * lists them in declaration order.
 */
package fenneria;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorAction
{
    CONNECTION( "CONNECTION" ),
    HELP( "HELP" ),
    CANCEL( "CANCEL" );

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries( values() );
    private final String value;

    ErrorAction( String value )
    {
        this.value = value;
    }
}
