/*
 * Binding for a layout with no variables or bound views. Its flags only record that a refresh was
 * requested, and executeBindings just clears them.
 */
package app.databinding;

import android.view.View;

public final class EmptyBinding extends BaseDataBinding {
    public long dirtyFlags;

    public EmptyBinding(final Object bindingComponent, final View root, final int n) {
        super(bindingComponent, root, n);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is the whole job; with nothing to bind, hasPendingBindings then reports
            // false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        while (true) {
            while (true) {
                synchronized (this) {
                    if (this.dirtyFlags != 0L) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }
}
