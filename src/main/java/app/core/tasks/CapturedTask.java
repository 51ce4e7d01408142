package app.core.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardStack;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.InterfaceStyleImage;
import br.com.dormerix.zonaazul.model.ProfileDataRequirement;
import br.com.dormerix.zonaazul.model.ThemeColor;

import executors.ExecutorProvider;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.collections.CollectionsKt;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

import app.ui2.DispatchRunnable;

import continuation.LazyRowContent;

import bottomsheets.GenericStatusBottomSheets;

/**
 * One holder of a long and two objects reused by several callback interfaces; each method casts
 * target and payload to the types its role expects, so the constructor used must match the role
 * the instance will play.
 */
public final class CapturedTask
        implements Realm.Transaction,
                sync.ParcelLongWriter,
                storage.BonusClickAction,
                continuation.Continuation,
                futures.ClickHandler,
                providers.ProviderCallback {
    public final Object target;
    public final long amount;
    public final Object payload;

    /**
     * Argument names here are shifted: the first argument becomes target, the long becomes amount,
     * and the third becomes payload.
     */
    public CapturedTask(Object payload, long target, Object amount) {
        this.target = payload;
        this.amount = target;
        this.payload = amount;
    }

    @Override
    public Object apply(Object payload) {
        final String parcelInt =
            (String) target;
        logevents.DropReason reason =
            (logevents.DropReason) this.payload;

        final SQLiteDatabase s =
            (SQLiteDatabase) payload;

        // Checks for an existing row keyed by source and reason, so each pair keeps one counter
        // row.
        final Cursor cursor = s.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[] {parcelInt, Integer.toString(reason.getNumber())}
        );

        final boolean isInLogEventDroppedTable =
                (Boolean) storage.ClickHandler.readCursor(cursor, new storage.ParcelFloatWriter(1));

        // Adds amount to the stored count rather than replacing it; a pair seen twice with 3 and 5
        // ends at 8.
        long persistedAmount = this.amount;

        if (!isInLogEventDroppedTable) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", parcelInt);
            contentValues.put("reason", Integer.valueOf(reason.getNumber()));
            contentValues.put("events_dropped_count", Long.valueOf(persistedAmount));
            s.insert("log_event_dropped", null, contentValues);
        } else {
            // The amount is a long concatenated into the SQL, so only the text keys are bound as
            // arguments.
            s.execSQL(
                    "UPDATE log_event_dropped"
                            + " SET events_dropped_count = events_dropped_count + "
                            + persistedAmount
                            + " WHERE log_source = ? AND reason = ?",
                    new String[] {parcelInt, Integer.toString(reason.getNumber())});
        }
        return null;
    }

    @Override
    public void persist(providers.ParcelLongWriter receiver) {
        String logEventDroppedSource = (String) this.target;
        GenericStatusBottomSheets request = (GenericStatusBottomSheets) this.payload;

        ((recording.Recorder) receiver.get()).record(logEventDroppedSource, this.amount, request);
    }

    /**
     * Runs inside a Realm transaction; the Realm used is the one held in target, not the bgRealm
     * argument.
     */
    @Override
    public void execute(Realm bgRealm) {
        Realm realm = (Realm) this.target;
        List vehicleDashboards = (List) this.payload;

        RealmQuery<DashboardVehicle> query = realm.where(DashboardVehicle.class);
        long vehicleId = this.amount;

        DashboardVehicle oldDashboard = query.equalTo("id", Long.valueOf(vehicleId)).findFirst();
        List<Dashboard> oldDashboards;
        List oldDashboardsList;
        // Any missing link in the chain falls back to an empty list, so the loop below never sees
        // null.
        if (oldDashboard == null
                || (oldDashboards = oldDashboard.getDashboards()) == null
                || (oldDashboardsList = CollectionsKt.toList(oldDashboards)) == null) {
            oldDashboardsList = EmptyList.INSTANCE;
        }

        // Child dashboards are deleted before their parent so they are not left behind once the
        // parent is removed.
        for (Dashboard dashboard : (List<Dashboard>) oldDashboardsList) {
            dashboard.deleteFromRealm();
        }

        if (oldDashboard != null) {
            oldDashboard.deleteFromRealm();
        }

        RealmResults<ProfileDataRequirement> requirements = realm.where(ProfileDataRequirement.class).findAll();
        if (requirements != null) {
            requirements.deleteAllFromRealm();
        }

        RealmResults<ThemeColor> themeColors = realm.where(ThemeColor.class).findAll();
        if (themeColors != null) {
            themeColors.deleteAllFromRealm();
        }

        // Only one stack's items are removed before all stacks are deleted; items of later stacks
        // stay in the database.
        RealmResults<DashboardStack> stacks = realm.where(DashboardStack.class).findAll();
        if (stacks != null) {
            // The first stack that has items gets its items removed as well.
            DashboardStack stack = null;
            for (DashboardStack dashboardStack : stacks) {
                if (dashboardStack.getItems() != null) {
                    stack = dashboardStack;
                    break;
                }
            }
            if (stack != null) {
                RealmList<Dashboard> items = stack.getItems();
                if (items != null) {
                    items.deleteAllFromRealm();
                }
            }
        }
        if (stacks != null) {
            stacks.deleteAllFromRealm();
        }

        RealmResults<InterfaceStyleImage> interfaceStyleImages = realm.where(InterfaceStyleImage.class).findAll();
        if (interfaceStyleImages != null) {
            interfaceStyleImages.deleteAllFromRealm();
        }

        // A null payload leaves the vehicle removed with nothing written back.
        if (vehicleDashboards != null) {
            realm.copyToRealm(new DashboardVehicle(Long.valueOf(vehicleId), vehicleDashboards));
        }
    }

    @Override
    public Object withTimeout(futures.Completer completer) {
        ListenableFuture input = (ListenableFuture) this.target;
        ScheduledExecutorService executorService = (ScheduledExecutorService) this.payload;
        futurehelpers.FutureHelper.propagate(input, completer);

        if (!input.isDone()) {
            long timeoutMillis = this.amount;
            ScheduledFuture future = executorService.schedule(
                    new futurehelpers.TimeoutTask(completer, input, timeoutMillis), timeoutMillis, TimeUnit.MILLISECONDS);
            // When the input finishes, the listener receives the scheduled timeout future so it
            // can act on it.
            input.addListener(new DispatchRunnable(future, 13), ExecutorProvider.executor());
        }
        return "TimeoutFuture[" + input + "]";
    }

    @Override
    public Object then(LazyRowContent input) {
        handlers.ClickHandler requestBuilder = (handlers.ClickHandler) this.target;
        HashMap params = (HashMap) this.payload;
        return requestBuilder.handle(input, this.amount, params);
    }

    public CapturedTask(Object target, Object payload, long amount) {
        this.target = target;
        this.payload = payload;
        this.amount = amount;
    }

    /**
     * Stores the event with a due time of the clock's current time plus amount milliseconds, e.g.
     * 1000 + 500 gives 1500.
     */
    @Override
    public Object execute() {
        scheduling.ClickHandler cl = (scheduling.ClickHandler) this.target;
        requests.LocationRequest event = (requests.LocationRequest) this.payload;

        storage.EventStore clock = (storage.EventStore) cl.store;
        time.Clock currentTimeProvider = (time.Clock) cl.clock;

        long currentMillis = currentTimeProvider.getTime();
        long targetTimeMillis = currentMillis + this.amount;

        storage.ParcelListReader timedEvent = new storage.ParcelListReader(targetTimeMillis, event);
        ((storage.ClickHandler) clock).runInTransaction(timedEvent);

        return null;
    }
}
