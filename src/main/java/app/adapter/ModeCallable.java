/*
 * Callable whose call runs delegate.load() and returns the result; every mode value, including
 * values other than 0 and 1, reaches a branch that calls load in the same way.
 */
package app.adapter;

import app.platform.ModuleComponent;

import java.util.concurrent.Callable;

public final class ModeCallable implements Callable {
    public final int mode;
    public final ModuleComponent delegate;

    public ModeCallable(ModuleComponent component, int mode) {
        this.mode = mode;
        this.delegate = component;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return this.delegate.load();
            case 1:
                return this.delegate.load();
            default:
                return this.delegate.load();
        }
    }
}
