/*
 * A stateless PriceFormatter value. Every instance equals every other, hashes to one constant and
 * prints its class name.
 */
package app.state;

public final class RechargeOptionFetched extends PriceFormatter {
    /**
     * Shared instance; equality is by type, so a separately created instance still compares equal
     * to it.
     */
    public static final RechargeOptionFetched INSTANCE = new RechargeOptionFetched();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RechargeOptionFetched) && true;
    }

    @Override
    public final int hashCode() {
        return -344100743;
    }

    @Override
    public final String toString() {
        return "RechargeOptionFetched";
    }
}
