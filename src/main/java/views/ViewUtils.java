package views;

import android.view.View;
import android.view.ViewGroup;

/** View state helpers. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Marks a view and all views inside it busy (disabled and dimmed) or ready again. With hide
     * true a busy view is also made invisible.
     */
    public static void setBusy(View view, boolean busy, boolean hide) {
        if (view == null) {
            return;
        }
        setEnabled(view, !busy);
        view.setAlpha(busy ? 0.5f : 1f);
        if (hide) {
            view.setVisibility(busy ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
