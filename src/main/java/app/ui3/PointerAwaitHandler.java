/*
 * Supplies two shared pointer-input handlers that each wait inside awaitPointerEventScope with an
 * AwaitPointerBlock, differing only in the block's second argument, 0 or 1.
 */
package app.ui3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerAwaitHandler implements PointerInputEventHandler {
    /**
     * Shared instances; a new handler built with any variant other than 0 behaves like
     * awaitReleaseHandler.
     */
    public static final PointerAwaitHandler awaitPressHandler = new PointerAwaitHandler(0);
    public static final PointerAwaitHandler awaitReleaseHandler = new PointerAwaitHandler(1);
    public final int variant;

    public PointerAwaitHandler(int variant) {
        this.variant = variant;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        switch (this.variant) {
            case 0:
                Object result = pointerInputScope.awaitPointerEventScope(new AwaitPointerBlock(2, 0, null), continuation);
                // If the scope suspends, the suspension marker is returned so the coroutine
                // resumes later; otherwise the result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = pointerInputScope.awaitPointerEventScope(new AwaitPointerBlock(2, 1, null), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
