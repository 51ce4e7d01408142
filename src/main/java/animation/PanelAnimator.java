package animation;

import android.view.View;

/**
 * Slides a bottom panel (the cluster map's business card panel) out below its position or back
 * into place.
 */
public final class PanelAnimator {
    private static final long DURATION = 300L;

    private PanelAnimator() {}

    /**
     * hide true moves the view down by its own height and leaves it invisible; hide false shows it
     * and moves it back to its laid-out position. animate false applies the end state at once.
     */
    public static void slide(final View view, final boolean hide, boolean animate) {
        if (view == null) return;
        view.animate().cancel();
        if (hide) {
            float distance = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
            if (!animate || view.getVisibility() != View.VISIBLE) {
                view.setTranslationY(distance);
                view.setVisibility(View.INVISIBLE);
                return;
            }
            view.animate().translationY(distance).setDuration(DURATION)
                    .withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
        } else {
            view.setVisibility(View.VISIBLE);
            if (!animate) {
                view.setTranslationY(0f);
                return;
            }
            view.animate().translationY(0f).setDuration(DURATION).start();
        }
    }
}
