/*
 * Holds a single process-wide AtomicBoolean named ran, which starts false.
 */
package app.databinding2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeatureFlags {

    public static final AtomicBoolean ran = new AtomicBoolean(false);
}
