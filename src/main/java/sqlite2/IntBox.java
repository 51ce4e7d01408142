/*
 * Immutable holder for one int, fixed at construction.
 */
package sqlite2;

public final class IntBox
{
    public final int value;

    public IntBox( int value )
    {
        this.value = value;
    }
}
