/*
 * Holds one shared LazyValue obtained from LazyKt using LazyInitializer.INSTANCE.
 */
package app.threading;

import app.lazy.LazyValue;

import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final LazyValue lazyValue = LazyKt.a(LazyInitializer.INSTANCE);
}
