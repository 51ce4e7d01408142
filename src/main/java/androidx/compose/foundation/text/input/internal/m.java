/*
 * Captures two ints and an ImeEditCommandScope, then applies one of two edit helpers to the
 * TextFieldBuffer given when invoked. The constructor overload decides the branch: scope-first
 * sets kind 0 and calls d, and scope-last sets kind 1 and calls c. Both branches pass the two ints
 * in their original order, followed by the scope and the buffer.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldBuffer;

import kotlin.jvm.functions.Function1;

public final class m implements Function1 {
    // Selects which edit command lambda this instance forwards to.
    public final int a;
    public final int b;
    public final int c;
    public final ImeEditCommandScope d;

    /**
     * Scope-last overload, which selects helper c. For example, m(2, 5, s) later runs
     * ImeEditCommand_androidKt.c(2, 5, s, buffer).
     */
    public m(int first, int second, ImeEditCommandScope scope) {
        a = 1;
        this.b = first;
        this.c = second;
        this.d = scope;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (a) {
            case 0:
                {
                    int second = this.c;
                    TextFieldBuffer buffer = (TextFieldBuffer) arg;
                    return ImeEditCommand_androidKt.d(b, second, this.d, buffer);
                }
            // Only kind 1 reaches this branch, since neither constructor sets any other value.
            default:
                {
                    ImeEditCommandScope scope = this.d;
                    TextFieldBuffer buffer = (TextFieldBuffer) arg;
                    return ImeEditCommand_androidKt.c(b, this.c, scope, buffer);
                }
        }
    }

    /**
     * Scope-first overload, which selects helper d. Only the parameter order separates it from the
     * other overload, so calling the wrong one changes which edit is applied.
     */
    public m(ImeEditCommandScope scope, int first, int second) {
        a = 0;
        this.d = scope;
        this.b = first;
        this.c = second;
    }
}
