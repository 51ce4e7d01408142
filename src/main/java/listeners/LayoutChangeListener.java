package listeners;

import android.view.ViewTreeObserver;

import app.ui2.ClusterMapActivity;

/**
 * One-shot layout callback of the cluster map: kind 1 tints the subtitle's info icon once the
 * subtitle has been laid out with its drawable, then stops listening (tinting reassigns the
 * drawable and would lay the view out again).
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ClusterMapActivity activity;
    public final int kind;

    public LayoutChangeListener(ClusterMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 1:
            default:
                activity.binding.subtitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.tintCompoundDrawable();
        }
    }
}
