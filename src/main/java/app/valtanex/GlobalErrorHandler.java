/*
 * Catches exceptions that escape coroutines launched with this element in their context and
 * reports them to the user as an error overlay on the form screen that created the handler.
 */
package app.valtanex;

import android.content.Context;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import app.util.messages.AlertDialogHelper;
import br.com.jalravo.bhz.R;
import app.analytics2.DialogFactory;
import kotlinx.coroutines.CoroutineExceptionHandler;

// CoroutineExceptionHandler
public final class GlobalErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BaseFormActivity screen;

    public GlobalErrorHandler(BaseFormActivity screen) {
        // Registering under CoroutineExceptionHandler.Key lets the coroutine machinery find this
        // element when a coroutine fails.
        super(CoroutineExceptionHandler.Key);
        this.screen = screen;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable e) {
        int i = AlertDialogHelper.DEFAULT_TYPE;
        Context context = this.screen;
        DialogFactory.createOverlayView(context, null).showError(300L, context.getString(R.string.global_error_message));
    }
}
