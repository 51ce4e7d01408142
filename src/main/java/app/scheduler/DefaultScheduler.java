/*
 * Scheduler that keeps the executor, backend registry, analytics tracker, event store and
 * synchronizer it is built with in final fields.
 */
package app.scheduler;

import app.analytics.AnalyticsTracker;
import app.backend.BackendRegistry;
import app.location.LocationService;
import app.store.EventStore;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements Scheduler {
    /**
     * The logger takes LocationService's class name, so its messages appear under that logger's
     * name rather than this class's.
     */
    public static final Logger LOGGER = Logger.getLogger(LocationService.class.getName());
    public final BackendRegistry backend;
    public final Executor executor;
    public final AnalyticsTracker guard;
    public final EventStore eventStore;
    public final Synchronizer synchronizer;

    public DefaultScheduler(Executor executor, BackendRegistry backend, AnalyticsTracker guard, EventStore eventStore, Synchronizer synchronizer) {
        this.executor = executor;
        this.backend = backend;
        this.guard = guard;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }
}
