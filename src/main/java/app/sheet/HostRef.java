/*
 * Holds a single reference to a PlayerPositionInfo and has no behavior of its own.
 */
package app.sheet;

public final class HostRef {

    public final PlayerPositionInfo host;

    public HostRef(PlayerPositionInfo host) {
        this.host = host;
    }
}
