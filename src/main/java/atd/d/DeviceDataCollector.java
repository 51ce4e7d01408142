/*
 * Runs device data collection on a three-thread pool and hands each result to the callback given
 * at construction. collect() and release() both pack this collector, and for collect() the
 * options, into an array and pass it to the static dispatch. The check in dispatch sends that
 * array either to submitCollection, which builds a Callable from the current source and options
 * and submits it wrapped with the callback, or to releaseDeviceData, which clears the source and
 * drops the reference. release() shuts the pool down before it dispatches. All instances share
 * controlState, controlMirror and the pid cache.
 */
package atd.d;

import androidx.compose.ui.spatial.a_2;

import atd.common.KeyMaterial;
import atd.common.TimeoutKeys;
import atd.core.ProtocolKeys;
import atd.model.CollectionOptions;
import atd.model.DeviceDataResult;
import atd.service.KeyCounter;
import atd.service.TimeoutCounter;
import atd.shared.CancelKeys;
import atd.support.TransactionKeys;
import atd.task.CallbackTask;
import atd.task.CallbackTask$4;
import atd.task.ResultCallback;
import atd.util.AppSeeds;
import atd.util.StatusKeys;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeviceDataCollector {
    /**
     * controlState and controlMirror are static, so every collector reads and overwrites the same
     * pair, and each assignment reduces the value with % 128.
     */
    private static int controlState = 1;
    private static int controlMirror;
    public static int lastPid;
    public static int pidCallCount;
    /**
     * Three threads, so up to three collections run at once and later submissions queue. After
     * shutdown() in release(), submit rejects new tasks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Not final because releaseDeviceData sets it to null once the source has been cleared.
     */
    private DeviceDataSource deviceData;
    private final ResultCallback<DeviceDataResult> callback;

    public DeviceDataCollector(String name, Object data, ResultCallback<DeviceDataResult> callback) {
        // Cleared and set to null by release(), which also shuts the pool down. A collect() after
        // that builds its task from a null source, and the pool refuses it.
        deviceData = new DeviceDataSource(name, data);
        this.callback = callback;
    }

    /**
     * args[0] must be the collector and args[1] the CollectionOptions, in the order collect()
     * packs them. The source is read from the collector at this moment.
     */
    private static Object submitCollection(Object[] args) {
        Object[] taskArgs = new Object[2];
        DeviceDataCollector collector = (DeviceDataCollector) args[0];
        CollectionOptions options = (CollectionOptions) args[1];
        taskArgs[0] = collector.deviceData;
        taskArgs[1] = options;
        int keySeed = KeyMaterial.Source.value();
        int appSeed = AppSeeds.Source.value();
        int cancelSeed = CancelKeys.Source.value();
        // The source's dispatch turns the source and options into the Callable that does the
        // collection. The seeds are read into locals first and passed with fixed constants.
        Callable task = (Callable) DeviceDataSource.dispatch(TimeoutCounter.Source.value(),
                284544196, taskArgs, keySeed, cancelSeed, appSeed, -284544195);
        // Pairs the callback with the task, so the pool thread that runs it can deliver the
        // outcome to the callback.
        CallbackTask callbackTask = new CallbackTask<>(collector.callback, task);
        // The Future returned by submit is discarded. Results reach the caller only through the
        // callback.
        collector.executor.submit(callbackTask);
        int i = controlMirror + 57;
        controlState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return null;
    }

    // An opaque check on the arguments decides whether collection is submitted or the data source is released.
    public static Object dispatch(int i, int i1, int i2, int i3, Object[] args, int i4, int i5) {
        // i6 to i11 are bitwise mixes of i1, i2 and i4 that feed only the two expressions passed
        // to a_2.e. A result of exactly 1 submits the collection, and any other value releases the
        // source.
        int i6 = ~i1;
        int i7 = i2 | i4 | i6;
        int i8 = ~i2;
        int i9 = ~i4 | i6;
        int i10 = ~i9 | i8;
        int i11 = ~(i4 | (i8 | i6)) | ~(i9 | i2);
        int mixed = a_2.c(i3, -167119771, 2053704882 * i + (i1 + i2 + i5));
        if (a_2.e(mixed, 1163984896,
                i3 * -1784727723 + (i * 927583762 + (i5 * -1228230607
                + (i11 * 86 + (i10 * 86 + (i7 * -86 + (i2 * -1228230521 + (i1 * -1228230693 - 288632672))))))),
                992935936,
                1278279680 * mixed + (-1639972864 * i3 + (511705088 * i + (-1589641216 * i5 + (-1203980746 * i11
                + (i10 * -1203980746 + (1203980746 * i7 + (1501345335 * i2 + (-385660469 * i1 - 1543503872))))))))) != 1) {
            return releaseDeviceData(args);
        }
        return submitCollection(args);
    }

    /**
     * args[0] must be the collector. The clearing block runs only while deviceData is non-null, so
     * a repeated release skips it and only updates the state pair.
     */
    private static Object releaseDeviceData(Object[] args) {
        DeviceDataCollector collector = (DeviceDataCollector) args[0];
        int i = controlMirror;
        int i1 = (i ^ 0x4c) + ((i & 0x4c) << 1);
        int i2 = (~i1 + (i1 << 1)) % 128;
        controlState = i2;
        DeviceDataSource deviceData = collector.deviceData;
        if (deviceData != null) {
            int i3 = i2 & 0x7d;
            int i4 = ((i2 ^ 0x7d | i3) << 1) - ~-((i2 | 0x7d) & ~i3) - 1;
            controlMirror = i4 % 128;
            if (i4 % 2 != 0) {
                deviceData.clear();
                collector.deviceData = null;
                int i5 = 18 / 0;
            } else {
                // clear() is called on the source before the field is nulled, so the source's own
                // contents are dropped and not just this reference.
                deviceData.clear();
                collector.deviceData = null;
            }
            int i5 = controlState;
            int i6 = i5 & 0x11;
            int i7 = i5 ^ 0x11 | i6;
            controlMirror = ((i6 & i7) + (i7 | i6)) % 128;
        }
        int i3 = controlMirror;
        int i4 = i3 & 0x39;
        int i5 = (i3 | 0x39) & ~i4;
        int i6 = i4 << 1;
        controlState = ((i5 & i6) + (i5 | i6)) % 128;
        return null;
    }

    /**
     * shutdown() lets tasks already submitted run to completion but makes later submits from
     * collect() throw RejectedExecutionException. It runs before the source is released.
     */
    public final void release() {
        executor.shutdown();
        Object[] args = {this};
        int timeoutSeed = TimeoutKeys.Source.value();
        int protocolSeed = ProtocolKeys.Source.value();
        dispatch(StatusKeys.Source.value(), 2115378405, -2115378405,
                TimeoutKeys.Source.value(), args, timeoutSeed, protocolSeed);
    }

    // Re-reads the process id once every 9256736 calls.
    public static int cachedPid() {
        // Trace: count 0 leaves remainder 0, so the first call reads myPid() and stores it, calls
        // 1 to 9256735 return the stored value, and call 9256736 reads it again. Past
        // Integer.MAX_VALUE the count wraps negative, and exact multiples still give remainder 0.
        int count = DeviceDataCollector.pidCallCount;
        int i = count % 9256736;
        DeviceDataCollector.pidCallCount = count + 1;
        if (i != 0) {
            return lastPid;
        }
        return lastPid = android.os.Process.myPid();
    }

    public final void collect(CollectionOptions options) {
        // The array order, collector then options, is the order submitCollection reads. The seeds
        // are fetched fresh on every call.
        Object[] args = {this, options};
        int statusSeed = StatusKeys.Source.value();
        int transactionSeed = TransactionKeys.Source.value();
        dispatch(CallbackTask$4.value(), -981149045, 981149046,
                KeyCounter.Source.value(), args, statusSeed, transactionSeed);
    }
}
