/*
 * A Callable that performs one device data collection for a given source and options. call() and
 * fetch() both pass this task to the static dispatch. When the check there yields 1, runCollection
 * prepares the source with the options and passes the prepared data and the options to
 * DeviceDataSource.dispatch, and the result is cast to DeviceDataResult. Any other outcome makes
 * dispatch call itself again with the fixed constants that fetch uses. The state pair and the pid
 * cache are static and shared by every task.
 */
package atd.d;

import android.annotation.SuppressLint;

import androidx.compose.ui.spatial.a_2;

import atd.base.TransactionSeeds;
import atd.core.EphemeralKeys;
import atd.core.ErrorKeys;
import atd.core.TimeoutSeeds;
import atd.engine.CancelSeeds;
import atd.engine.EphemeralSeeds;
import atd.model.CollectionOptions;
import atd.model.DeviceDataResult;
import atd.shared.CancelKeys;
import atd.tools.ReferenceKeys;
import atd.util.ErrorSeeds;
import atd.util.InitKeys;

import java.util.concurrent.Callable;

public final class DeviceDataTask implements Callable {
    private static int controlMirror;
    private static int controlState = 1;
    public static int lastPid;
    public static int pidCallCount;
    /**
     * Both fields are set only in the constructor and are read by runCollection on every run.
     */
    private DeviceDataSource source;
    private CollectionOptions options;

    public DeviceDataTask(DeviceDataSource source, CollectionOptions options) {
        this.source = source;
        this.options = options;
    }

    @SuppressLint("SyntheticAccessor")
    private DeviceDataResult fetch() {
        Object[] args = {this};
        int timeoutSeed = TimeoutSeeds.Source.value();
        int errorSeed = ErrorKeys.Source.value();
        return (DeviceDataResult) dispatch(TransactionSeeds.value(), args, errorSeed, -1051114650, timeoutSeed, 1051114651,
                EphemeralKeys.Source.value());
    }

    // An opaque check on the arguments decides whether the collection runs now or is re-dispatched.
    public static Object dispatch(int i, Object[] args, int i1, int i2, int i3, int i4, int i5) {
        // i6 to i10 are bitwise mixes of i2, i3 and i4 that feed only the expressions given to
        // a_2.e. Exactly 1 runs the collection, and any other value re-dispatches.
        int i6 = ~i2;
        int i7 = ~i3;
        int i8 = ~(i6 | i7) | i4;
        int i9 = i3 | i6;
        int i10 = ~(i3 | i4) | (~(i6 | ~i4 | i7) | ~(i4 | i2));
        int mixed = a_2.c(i5, 189947931, 764943627 * i + (i4 + i2 + i1));
        if (a_2.e(mixed, 995229696,
                i5 * -831392377 + (i * -1861700041 + (i1 * 1860538117
                + (i10 * 517 + (i9 * -517 + (i8 * 1034 + (i2 * 1860537600 + (i4 * 1860537600 + 224780607))))))),
                1053163520,
                -626393088 * mixed + (-1479278592 * i5 + (-1475084288 * i + (2092695552 * i1 + (-1228335359 * i10
                + (1228335359 * i9 + (1838296578 * i8 + (-973936384 * i2 + (i4 * -973936384 - 801505280))))))))) != 1) {
            // The retry builds a fresh array holding only the task, so any extra elements in the
            // incoming array are dropped. The seeds are read again, so the second check sees new
            // values.
            Object[] args1 = {(DeviceDataTask) args[0]};
            controlState = (controlMirror + 61) % 128;
            int timeoutSeed = TimeoutSeeds.Source.value();
            int errorSeed = ErrorKeys.Source.value();
            DeviceDataResult result = (DeviceDataResult) dispatch(TransactionSeeds.value(), args1, errorSeed, -1051114650,
                    timeoutSeed, 1051114651, EphemeralKeys.Source.value());
            controlState = (controlMirror + 19) % 128;
            return result;
        }
        return runCollection(args);
    }

    private static Object runCollection(Object[] args) {
        // args[0] must be the task. Each branch prepares the source with the options before
        // anything is sent to the source's dispatch.
        DeviceDataTask task = (DeviceDataTask) args[0];
        int i = controlMirror;
        int i1 = (i & 0x51) + (i | 0x51);
        DeviceDataTask.controlState = i1 % 128;
        if (i1 % 2 != 0) {
            // prepare runs on every call, and its result goes first in the array with the options
            // second.
            Object[] sourceArgs = {task.source.prepare(task.options), task.options};
            int cancelSeed = CancelSeeds.Source.value();
            int initSeed = InitKeys.Source.value();
            int referenceSeed = ReferenceKeys.value();
            // The cast expects a DeviceDataResult. Any other type from the source's dispatch ends
            // in a ClassCastException.
            DeviceDataResult result = (DeviceDataResult) DeviceDataSource.dispatch(CancelKeys.Source.value(),
                    -1829590304, sourceArgs, cancelSeed, referenceSeed, initSeed, 1829590304);
            int state = DeviceDataTask.controlState;
            controlMirror = ((state ^ 0x29)
                    + ((state & 0x29) << 1)) % 128;
            return result;
        }
        Object[] sourceArgs = {task.source.prepare(task.options), task.options};
        int cancelSeed = CancelSeeds.Source.value();
        int initSeed = InitKeys.Source.value();
        int referenceSeed = ReferenceKeys.value();
        DeviceDataResult result = (DeviceDataResult) DeviceDataSource.dispatch(CancelKeys.Source.value(),
                -1829590304, sourceArgs, cancelSeed, referenceSeed, initSeed, 1829590304);
        throw null;
    }

    @Override
    @SuppressLint("SyntheticAccessor")
    public final Object call() {
        Object[] args = {this};
        int ephemeralSeed = EphemeralKeys.Source.value();
        int ephemeralSeed2 = EphemeralSeeds.Source.value();
        return dispatch(TransactionSeeds.value(), args, ephemeralSeed2, -2125793760, ephemeralSeed,
                2125793760, ErrorSeeds.Source.value());
    }

    // Re-reads the process id once every 7241443 calls.
    public static int cachedPid() {
        // Trace: the first call (count 0) reads myPid() and stores it, and calls 1 to 7241442
        // return the stored value. Call 7241443 reads it again.
        int count = DeviceDataTask.pidCallCount;
        int i = count % 7241443;
        DeviceDataTask.pidCallCount = count + 1;
        if (i != 0) {
            return lastPid;
        }
        return lastPid = android.os.Process.myPid();
    }
}
