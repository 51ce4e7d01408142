/*
 * Packages four follow-up steps of a form screen as Runnables chosen by kind code: re-enabling
 * input after a field reset, showing or hiding the loading overlay, and closing the screen.
 * Closing first publishes whether the shared button row should stay visible, reading the field the
 * screen currently shows, then finishes without a transition animation.
 */
package app.valtanex;

import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.utils.TypeformStore;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.typeform.ButtonVisibilityMode;
import br.com.jalravo.typeform.Field;
import br.com.jalravo.typeform.FieldProperties;

// Runnable
public final class ScreenRunnable implements Runnable {
    public final BaseFormActivity screen;
    public final int kind;

    public ScreenRunnable(BaseFormActivity screen, int i) {
        this.kind = i;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseFormActivity baseFormActivity = (BaseFormActivity) this.screen;
                baseFormActivity.resetFieldState();
                baseFormActivity.setButtonsEnabled(true);
                return;
            case 1:
                LoadingView loadingView = ((BaseFormActivity) this.screen).loadingView;
                // The loading view may be null, in which case showing and hiding do nothing.
                if (loadingView != null) {
                    loadingView.show();
                    return;
                }
                return;
            case 2:
                LoadingView loadingView2 = ((BaseFormActivity) this.screen).loadingView;
                if (loadingView2 != null) {
                    loadingView2.hide();
                    return;
                }
                return;
            default:
                // The visibility flag is a static MutableState in the store, so the value set here
                // outlives the screen being finished.
                MutableState buttonVisibilityState = TypeformStore.buttonVisibilityState;
                BaseFormActivity baseFormActivity2 = (BaseFormActivity) this.screen;
                Field field = baseFormActivity2.currentField;
                FieldProperties properties;
                ButtonVisibilityMode buttonVisibilityMode;
                // A missing field or missing properties leaves the mode null, which counts as
                // visible.
                if (field != null && (properties = field.getProperties()) != null) {
                    buttonVisibilityMode = properties.getButtonVisibilityMode();
                } else {
                    buttonVisibilityMode = null;
                }
                // Buttons stay visible unless the current field explicitly hides them
                buttonVisibilityState.setValue(buttonVisibilityMode != ButtonVisibilityMode.ALWAYS_INVISIBLE);
                baseFormActivity2.finish();
                // Passing 0 for both animations suppresses the transition of finish.
                baseFormActivity2.overridePendingTransition(0, 0);
                return;
        }
    }
}
