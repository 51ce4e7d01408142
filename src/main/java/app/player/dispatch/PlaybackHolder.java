/*
 * Holds one BonusClickAction reference, fixed at construction.
 */
package app.player.dispatch;

public final class PlaybackHolder {
    public final BonusClickAction engine;

    public PlaybackHolder(BonusClickAction engine) {
        this.engine = engine;
    }
}
