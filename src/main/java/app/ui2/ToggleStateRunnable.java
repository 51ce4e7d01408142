/*
 * Runnable that tints a compound drawable on the captured ClusterMapActivity, negates its
 * inSelection flag and passes the new value to the binding's setShowEmpty. Either mode runs those
 * three steps in the same order.
 */
package app.ui2;

public final class ToggleStateRunnable implements Runnable {

    public final ClusterMapActivity screen;

    public final int mode;

    public ToggleStateRunnable(final ClusterMapActivity screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        final ClusterMapActivity screen = this.screen;
        switch (mode) {
            case 0:
                screen.tintCompoundDrawable();
                screen.inSelection = (screen.inSelection ^ true);
                screen.binding.setShowEmpty(screen.inSelection);
                return;
            default:
                screen.tintCompoundDrawable();
                screen.inSelection = (screen.inSelection ^ true);
                screen.binding.setShowEmpty(screen.inSelection);
        }
    }
}
