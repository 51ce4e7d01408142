package app.ui.screens;

import io.intercom.android.sdk.m5.components.ConversationItemKt;
import io.intercom.android.sdk.m5.components.HomeItemKt;
import io.intercom.android.sdk.m5.components.TopActionBarKt;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileUploadErrorComponentKt;
import io.intercom.android.sdk.ui.component.IntercomTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click adapter that runs one wrapped callback chosen by mode.
 */
public final class CallbackInvoker implements Function0 {
    // Selects which wrapped call this instance runs; some modes tolerate a null callback.
    public final int mode;
    public final Function0 callback;

    public CallbackInvoker(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Modes 3, 4, 22, 23, 25, 26 and 28 call without a null check and throw
                // NullPointerException if the callback is null.
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            // Modes 5 to 10 hand the callback to Intercom library helpers, and return whatever
            // they return.
            case 5:
                return ConversationItemKt.g(this.callback);
            case 6:
                return HomeItemKt.e(this.callback);
            case 7:
                return TopActionBarKt.e(this.callback);
            case 8:
                return HomeHeaderKt.b(this.callback);
            case 9:
                return FileUploadErrorComponentKt.e(this.callback);
            case 10:
                return IntercomTopBarKt.a(this.callback);
            case 11: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Function0 function0 = this.callback;
                // Mode 16 returns null rather than Unit when the callback is null.
                return function0 != null ? (Unit) function0.invoke() : null;
            }
            case 17: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            // Unlisted modes behave like the null-checked modes.
            default: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
