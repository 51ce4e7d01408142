/*
 * Wraps a challenge view built from a ChallengeContext. The constructor reads the ACS counter,
 * completion indicator and transaction status fields once and keeps the derived appId, flow,
 * handler and session. Every public method packs this, and for readValue the context and field
 * too, into an Object[] and passes it with a fixed integer pair and helper-class keys to the
 * static dispatch. dispatch folds these through a_2 into a selector that calls a private helper
 * reading or clearing those fields. Helpers step the shared dispatchCounter and dispatchState
 * modulo 128. The reset helper nulls flow and handler, so helpers that dereference them must not
 * be reached after it.
 */
package atd.a;

import androidx.compose.ui.spatial.a_2;

import atd.al.ChallengeValue;
import atd.al.MessageField;
import atd.c.ResultCodes;
import atd.e.KeyCounter;
import atd.e.MessageAccessor;
import atd.h.ChallengeFlow;
import atd.h.ChallengeHandler;
import app.device.data.ReferenceKeys;
import app.device.data.RequestCounter;
import atd.l.SdkInfo;
import atd.m.TransactionKeys;
import atd.o.TimeoutConfig;
import atd.q.CompletionKeys;
import atd.q.StatusKeys;
import atd.u.CompletionTable;
import atd.u.RequestKeys;
import atd.x.CancelledKeys;
import atd.x.CompletedKeys;

import pv.ChallengeContext;

public final class ChallengeScreen extends ChallengeViewBase {
    private static int dispatchState;
    private static int dispatchCounter = 1;
    /**
     * Holds the integer from the ACS counter field; reset sets it back to 0.
     */
    private int appId;
    private ChallengeFlow flow;
    private ChallengeHandler handler;
    /**
     * Stays null unless the flow was active at construction, and reset nulls it again after
     * closing it.
     */
    private ChallengeSession session;

    public ChallengeScreen(ChallengeContext context) throws atd.ac.ChallengeException
    {
        super(context);
        // These three values serve only as key arguments to MessageAccessor.dispatch; objArr
        // supplies the context and the field to read.
        int maxRetries = StatusKeys.Limits.getMaxRetries();
        int sdkVersion = SdkInfo.ParamsHolder.getVersion();
        int timeoutVersion = TimeoutConfig.Holder.getVersion();
        Object[] objArr = new Object[]{context, MessageField.ACS_COUNTER_A_TO_S};
        // The field value is cast to Integer, so a value of any other type throws
        // ClassCastException while the object is being constructed.
        appId = ((Integer) ((ChallengeValue) MessageAccessor.dispatch(-1367085736, 1367085739, sdkVersion, objArr,
                ResultCodes.getCode(), maxRetries, timeoutVersion)).getValue()).intValue();
        String str = (String)MessageAccessor.readField(context, MessageField.CHALLENGE_COMPLETION_INDICATOR).getValue();
        flow = ChallengeFlow.create(str, MessageField.CHALLENGE_COMPLETION_INDICATOR);
        // An active flow reads the status through the flow-specific accessor, and an inactive one
        // through the plain readField.
        String status = flow.isActive()
                ? (String)MessageAccessor.readFieldForFlow(context, MessageField.TRANSACTION_STATUS).getValue()
                : (String)MessageAccessor.readField(context, MessageField.TRANSACTION_STATUS).getValue();
        handler = ChallengeHandler.create(status);
        ChallengeSession s = null;
        // Only an active flow opens a ChallengeSession, so session can legitimately be null for
        // the object's whole life.
        if (flow.isActive()) {
            s = ChallengeSession.create(context);
        }
        session = s;
    }

    public final String getStatusText() {
        // Like every entry point here, this puts this at objArr[0], the slot each helper casts to
        // ChallengeScreen.
        Object[] objArr = new Object[]{this};
        int requestKey = RequestCounter.getKey();
        int completionKey = CompletionKeys.Holder.getKey();
        int cancelledKey = CancelledKeys.Holder.getKey();
        return (String)dispatch(CancelledKeys.Holder.getKey(), completionKey, requestKey, 629872480, objArr,
                -629872477, cancelledKey);
    }

    @Override
    public final boolean isCompleted() {
        Object[] objArr = new Object[]{this};
        int requestKey = RequestKeys.Holder.getKey();
        int cancelledKey = CancelledKeys.Holder.getKey();
        int requestKey2 = RequestKeys.Holder.getKey();
        return (Boolean)dispatch(RequestCounter.getKey(), cancelledKey, requestKey, -1603406313, objArr, 1603406317,
                requestKey2);
    }

    public final int getTimeout() {
        Object[] objArr = new Object[]{this};
        int tableKey = CompletionTable.Holder.getKey();
        int completedKey = CompletedKeys.Holder.getKey();
        int completionKey = CompletionKeys.Holder.getKey();
        return (Integer)dispatch(CompletionKeys.Holder.getKey(), completedKey, tableKey, 992764529, objArr, -992764523,
                completionKey);
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[]{this};
        int referenceKey = ReferenceKeys.Holder.getKey();
        int cancelledKey = CancelledKeys.Holder.getKey();
        int completionKey = CompletionKeys.Holder.getKey();
        dispatch(RequestCounter.getKey(), cancelledKey, referenceKey, -1512163908, objArr, 1512163909, completionKey);
    }

    public final boolean isFlowEnabled() {
        Object[] objArr = new Object[]{this};
        int referenceKey = ReferenceKeys.Holder.getKey();
        int completionKey = CompletionKeys.Holder.getKey();
        int requestKey = RequestKeys.Holder.getKey();
        return (Boolean)dispatch(RequestCounter.getKey(), completionKey, referenceKey, 115433647, objArr, -115433645,
                requestKey);
    }

    public final ChallengeSession getSession() {
        Object[] objArr = new Object[]{this};
        int requestKey = RequestCounter.getKey();
        int tableKey = CompletionTable.Holder.getKey();
        int completedKey = CompletedKeys.Holder.getKey();
        return (ChallengeSession)dispatch(TransactionKeys.Holder.getKey(), tableKey, requestKey, -1901122694, objArr,
                1901122699, completedKey);
    }

    @Override
    public final String readValue(ChallengeContext context, MessageField field) {
        // Passes three elements, the layout readField expects at indexes 0, 1 and 2.
        Object[] objArr = new Object[]{this, context, field};
        int counterKey = KeyCounter.getKey();
        int cancelledKey = CancelledKeys.Holder.getKey();
        int requestKey = RequestCounter.getKey();
        return (String)dispatch(CompletionKeys.Holder.getKey(), cancelledKey, counterKey, -914413467, objArr,
                914413467, requestKey);
    }

    // Picks the implementation behind a call from the obfuscated keys passed in.
    public static Object dispatch(int i, int i1, int i2, int i3, Object[] objArr, int i4, int i5) {
        // The a_2 result chooses the helper: 1 reset, 2 checkReady, 3 getHandlerValue, 4
        // trueValue, 5 the inline session read, 6 getAppId; any other value goes to readField,
        // which needs the three-element array.
        int i6 = i3 | i2;
        int i7 = ~i4;
        int i8 = ~i2;
        int i9 = ~(i7 | i8);
        int i10 = ~(i2 | i7) | ~(i8 | i3);
        int c = a_2.c(i, -1243605516, 1389894630 * i5 + (i3 + i4 + i1));
        switch (a_2.e(c, 182059008,
                i * -147040884 + (i5 * -349388198 + (i1 * -88671137
                + (i10 * 12 + (i9 * 12 + (i6 * -12 + (i4 * -88671149 + (i3 * -88671125 - 261777699))))))), -132513792,
                -1553596416 * c + (-548405248 * i + (1607991296 * i5 + (-1889271808 * i1 + (1543273332 * i10
                + (i9 * 1543273332 + (-1543273332 * i6 + (862422157 * i4 + (-345998475 * i3 + 1335230464)))))))))) {
            case 1:
                return reset(objArr);
            case 2:
                return checkReady(objArr);
            case 3:
                return getHandlerValue(objArr);
            case 4:
                return trueValue(objArr);
            case 5:
                {
                    ChallengeScreen challengeScreen = (ChallengeScreen) objArr[0];
                    int i11 = dispatchState;
                    int i12 = i11 & 0x53;
                    int i13 = -(-(i11 ^ 0x53 | i12));
                    int i14 = ((i12 ^ i13) + ((i13 & i12) << 1)) % 128;
                    dispatchCounter = i14;
                    ChallengeSession challengeSession = challengeScreen.session;
                    int i15 = i14 | 0x31;
                    // This equals i14 + 49, so 83 becomes 132, which reduces to 4 modulo 128.
                    dispatchState = ((i15 << 1) - (i15 & ~(i14 & 0x31))) % 128;
                    return challengeSession;
                }
            case 6:
                return getAppId(objArr);
            default:
                return readField(objArr);
        }
    }

    /**
     * Returns handler.getValue(), so it depends on handler being non-null, that is, on reset not
     * having run yet.
     */
    private static Object getHandlerValue(Object[] objArr) {
        ChallengeScreen challengeScreen = (ChallengeScreen) objArr[0];
        int counter = dispatchCounter;
        int i = counter & 0x45;
        int i1 = ((counter | 0x45) & ~i) + (i << 1);
        dispatchState = i1 % 128;
        int i2 = i1 % 2;
        ChallengeHandler challengeHandler = challengeScreen.handler;
        if (i2 != 0) {
            challengeHandler.getValue();
            throw null;
        }
        return challengeHandler.getValue();
    }

    private static Object readField(Object[] objArr) {
        ChallengeScreen challengeScreen = (ChallengeScreen) objArr[0];
        ChallengeContext challengeContext = (ChallengeContext) objArr[1];
        MessageField messageField = (MessageField) objArr[2];
        int counter = dispatchCounter;
        int i = counter ^ 0x73;
        int i1 = (counter & 0x73 | i) << 1;
        int i2 = -i;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        dispatchState = i3 % 128;
        int i4 = i3 % 2;
        // Uses MessageAccessor.readMessage with the caller's context and field rather than the
        // screen's stored fields, and casts the value to String.
        String str = (String) MessageAccessor.readMessage(challengeContext, messageField).getValue();
        if (i4 != 0) {
            int i5 = 48 / 0;
        }
        return str;
    }

    /**
     * Runs the base-class release first, then clears the fields, so the base class finishes before
     * the screen state is dropped.
     */
    private static Object reset(Object[] objArr) {
        ChallengeScreen challengeScreen = (ChallengeScreen) objArr[0];
        int i = dispatchState;
        int i1 = i & 0x39;
        int i2 = -(-(i ^ 0x39 | i1));
        // This equals state + 57 modulo 128.
        dispatchCounter = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        challengeScreen.superRelease();
        challengeScreen.appId = 0;
        challengeScreen.flow = null;
        challengeScreen.handler = null;
        ChallengeSession challengeSession = challengeScreen.session;
        // Closing before nulling means the session is closed once; a second call finds null and
        // skips close.
        if (challengeSession != null) {
            int counter = dispatchCounter;
            int i3 = counter ^ 1;
            int i4 = (counter & 1) << 1;
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            dispatchState = i5 % 128;
            if (i5 % 2 != 0) {
                challengeSession.close();
                challengeScreen.session = null;
                throw null;
            }
            challengeSession.close();
            challengeScreen.session = null;
        }
        int i3 = dispatchState;
        // The expression equals i3 + 5, so a state of 10 sets the counter to 15.
        dispatchCounter = (-2 - ~(((i3 | 6) << 1) - (i3 ^ 6))) % 128;
        return null;
    }

    /**
     * Reads flow.isEnabled(), so flow must still be set; after reset it is null.
     */
    private static Object checkReady(Object[] objArr) {
        ChallengeScreen challengeScreen = (ChallengeScreen) objArr[0];
        int counter = dispatchCounter;
        // The expression equals counter + 113, so a counter of 1 gives 114 and an even remainder.
        int i = -2 - ~((counter ^ 0x72) + ((counter & 0x72) << 1));
        dispatchState = i % 128;
        int i1 = i % 2;
        boolean z = challengeScreen.flow.isEnabled();
        if (i1 != 0) {
            int i2 = 71 / 0;
        }
        int counter1 = dispatchCounter;
        int i2 = counter1 & 0x39;
        // The expression equals counter + 57.
        dispatchState = (i2 + (counter1 ^ 0x39 | i2)) % 128;
        return z;
    }

    private static Object getAppId(Object[] objArr) {
        ChallengeScreen challengeScreen = (ChallengeScreen) objArr[0];
        int counter = dispatchCounter;
        // The expression equals counter + 117.
        int i = -2 - ~((counter ^ 0x76) + ((counter & 0x76) << 1));
        dispatchState = i % 128;
        int i1 = i % 2;
        int appId = challengeScreen.appId;
        if (i1 != 0) {
            throw null;
        }
        // The int is returned boxed as an Integer.
        return appId;
    }

    /**
     * Returns Boolean.TRUE without reading any field of the screen.
     */
    private static Object trueValue(Object[] objArr) {
        ChallengeScreen challengeScreen = (ChallengeScreen) objArr[0];
        int counter = dispatchCounter;
        // The expression equals counter + 37, so a counter of 0 gives 37.
        int i = (counter & ~0x25 | ~counter & 0x25) - ~-(-((counter & 0x25) << 1)) - 1;
        dispatchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return Boolean.TRUE;
    }

    // Lets the static dispatcher reach the base class release.
    private void superRelease() {
        super.release();
    }
}
