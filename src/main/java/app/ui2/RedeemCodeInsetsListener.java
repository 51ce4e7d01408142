/*
 * Lays out RedeemCodeActivity around the keyboard and restores input after a dismissal. As an
 * insets listener, it sets the content layout's bottom margin to the keyboard inset while the
 * keyboard shows, and to the system-bar inset otherwise. It also slides and fades the bottom bar
 * to match. As a dismiss callback, it re-enables the code input and reopens the keyboard on it.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import br.com.dormerix.zonaazul.activity.RedeemCodeActivity;

import app.util.messages.DismissCallback;

import androidx.core.graphics.Insets;

public final class RedeemCodeInsetsListener implements DismissCallback, OnApplyWindowInsetsListener {
    public final RedeemCodeActivity activity;

    public RedeemCodeInsetsListener(RedeemCodeActivity redeemCodeActivity) {
        this.activity = redeemCodeActivity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = RedeemCodeActivity.UNSET;
        boolean isKeyboardOpen = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
        Insets keyboardInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
        Insets gestureInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.activity.binding.contentLayout.getLayoutParams();
        // For example, an open keyboard with an 800 px inset gives an 800 px margin, and a closed
        // keyboard with a 48 px navigation bar gives 48 px.
        layoutParams.bottomMargin = isKeyboardOpen ? keyboardInsets.bottom : gestureInsets.bottom;
        this.activity.binding.contentLayout.setLayoutParams(layoutParams);
        // With the keyboard open, the bar slides to its resting place and becomes opaque. With it
        // closed, the bar drops by its own height and fades out over 200 ms.
        this.activity.binding.bottomBar.animate().translationY(isKeyboardOpen ? 0.0f : (float) this.activity.binding.bottomBar.getHeight()).alpha(isKeyboardOpen ? 1.0f : 0.0f).setDuration(200).start();
        // The insets are returned unchanged, so they are not consumed here.
        return windowInsetsCompat;
    }

    @Override
    public void onDismiss() {
        this.activity.codeInput.setEnabled(true);
        this.activity.showKeyboard(this.activity.codeInput);
    }
}
