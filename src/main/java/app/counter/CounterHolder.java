/*
 * Holds one shared integer counter, starting at zero, that threads update atomically.
 */
package app.counter;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterHolder {

    public final AtomicInteger count = new AtomicInteger(0);
}
