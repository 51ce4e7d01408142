/*
 * Holds the shared fields of a message (authParams, transaction ids, two ClearableValue references
 * and an SDK counter) and writes them into a JSONObject whose keys come from MessageField.
 * Subclasses supply hasAuthParams, the constructor stores the four references, and
 * writeSdkAppIndex and readSdkAppIndex hold the counter. toJson reads each held value into the
 * object, and resetState clears them. Values inside TransactionIds and ClearableValue are reached
 * only through their static call methods with key arguments. decodeString builds the counter's
 * format string at run time through methods fetched from MethodCache and invoked by reflection,
 * while most accessors step static counters shared by all instances.
 */
package atd.message;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import atd.codec.DecodeState;
import atd.fields.MessageField;
import atd.json.JsonConvertible;
import atd.keys.AcsIdKey;
import atd.keys.AcsIdSalt;
import atd.keys.CallerKey;
import atd.keys.CallerSalt;
import atd.keys.ClearKey;
import atd.keys.ClearMask;
import atd.keys.ClearSalt;
import atd.keys.IdKey;
import atd.keys.IdSalt;
import atd.keys.ReadKey;
import atd.keys.ReadSalt;
import atd.keys.ResetKey;
import atd.keys.ResetSalt;
import atd.keys.SdkIdKey;
import atd.keys.ServerIdKey;
import atd.keys.ServerIdSalt;
import atd.keys.ValueKey;
import atd.messagetype.MessageType;
import atd.reflect.MethodCache;
import atd.transaction.TransactionIds;
import atd.value.ClearableValue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

public abstract class BaseMessage 
	implements JsonConvertible {
	/**
	 * Byte table read by decryptChunk; initDecryptState sets it to a new empty array before the
	 * static block sets the counters.
	 */
	private static byte[] EMPTY_BYTES;
	private static int decryptSeed;
	private static int xorRound;
	/**
	 * decodeString reads this but never writes it; its parity after a fixed step picks that
	 * method's branch.
	 */
	private static int stateIndex;
	/**
	 * stateNext and stateCurrent are counters modulo 128 that the accessors write in turn, each
	 * computed from the other plus a fixed step.
	 */
	private static int stateNext;
	private static int stateCurrent;
	/**
	 * decodeString combines this with a fixed constant to form the mask applied to each
	 * character's long value.
	 */
	private static long xorKey;
	static {
		// Runs first so that EMPTY_BYTES exists before decryptChunk can read it.
		BaseMessage.initDecryptState();
		BaseMessage.xorRound=0;
		BaseMessage.stateIndex=1;
		BaseMessage.stateNext=0;
		BaseMessage.stateCurrent=1;
		BaseMessage.xorKey=3859348792539938147L;
	}
	/**
	 * Builds offsetInt*2+1 bytes: the first comes from decodeKeyShort1 (or from decodeKeyShort and
	 * the length when the table is null), and each later byte is the previous one minus the next
	 * table entry. With offsetInt 0, one byte is stored and the method returns before reading the
	 * table. new String(bytes, 0) uses high byte 0, so each char is its byte's unsigned value.
	 */
	private static String decryptChunk(short decodeKeyShort, short decodeKeyShort1, int offsetInt) {
		int value = 116 - decodeKeyShort1 * 2;
		int lastIndex = offsetInt * 2;
		int position = 3 - decodeKeyShort * 2;
		byte[] table = EMPTY_BYTES;
		byte[] result = new byte[lastIndex + 1];
		int index;
		if (table == null) {
			index = 0;
			value = position + -lastIndex;
		} else {
			index = 0;
		}
		while (true) {
			position++;
			result[index] = (byte) value;
			if (index == lastIndex) {
				return new String(result, 0);
			}
			index++;
			value += -table[position];
		}
	}
	/**
	 * Returns nothing and puts its result in objArr[0]. The first pass maps each char to a long
	 * and masks it, and the second narrows each long back to a char. Nothing here increments
	 * decodeState.index, so both loops rely on the reflected two-argument call to move it forward.
	 */
	private static void decodeString(String str, int offset, Object[] objArr) {
		try {
			char[] cArr = str != null ? str.toCharArray() : null;
			DecodeState decodeState = new DecodeState();
			// The reflected methods receive offset through the DecodeState passed to them as an
			// argument.
			decodeState.key = offset;
			// A null str leaves cArr null, so this throws, and the outer catch rethrows the
			// exception unchanged.
			int length = cArr.length;
			long[] jArr = new long[length];
			decodeState.index = 0;
			// Maps every character through the reflective codec and masks it with the key
			while (decodeState.index < cArr.length) {
				int index = decodeState.index;
				int i = stateIndex + 61;
				xorRound = i % 128;
				char c = cArr[index];
				long encoded;
				// As initialised, stateIndex is 1, so i is 62 and even, and the else branch that
				// XORs the mask runs.
				if (i % 2 != 0) {
					try {
						Object[] objArr2 = new Object[3];
						objArr2[2] = decodeState;
						objArr2[1] = decodeState;
						objArr2[0] = (int) c;
						// The lookup arguments are computed, and MethodCache.load is called, only
						// when get yields null for this id.
						Object method = MethodCache.get(-1752921175);
						if (method == null) {
							int lookupSize = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26;
							char lookupChar = (char) (48902 - (ViewConfiguration.getJumpTapTimeout() >> 16));
							int lookupOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 2390;
							method = MethodCache.load(lookupSize, lookupChar, lookupOffset, -1736203378, false, decryptChunk((short) 0, (short) 0, 0), new Class[]{int.class, Object.class, Object.class});
						}
						// A null receiver means the target is a static method, and its boxed Long
						// result is unboxed here.
						encoded = (Long) ((Method) method).invoke(null, objArr2);
					} catch (Throwable thrown) {
						// Reflection wraps the target's exception, so causeOf unwraps it and the
						// underlying exception is thrown instead.
						throw causeOf(thrown);
					}
					// This branch subtracts the mask, while the branch below XORs it with the same
					// mask.
					jArr[index] = encoded - (xorKey ^ 0xdb81d76512260578L);
					// Advances the decode state
					try {
						Object[] objArr3 = new Object[2];
						objArr3[1] = decodeState;
						objArr3[0] = decodeState;
						Object method = MethodCache.get(-1809509814);
						if (method == null) {
							int lookupSize = 25 - (ViewConfiguration.getScrollBarSize() >> 8);
							char lookupChar = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 44630);
							int lookupOffset = 1830 - TextUtils.lastIndexOf("", '0');
							method = MethodCache.load(lookupSize, lookupChar, lookupOffset, -1692255635, false, decryptChunk((short) 0, (short) 1, 0), new Class[]{Object.class, Object.class});
						}
						((Method) method).invoke(null, objArr3);
					} catch (Throwable thrown) {
						throw causeOf(thrown);
					}
				} else {
					try {
						Object[] objArr2 = new Object[3];
						objArr2[2] = decodeState;
						objArr2[1] = decodeState;
						objArr2[0] = (int) c;
						Object method = MethodCache.get(-1752921175);
						if (method == null) {
							long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
							int lookupSize = 27 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
							char lookupChar = (char) (TextUtils.getTrimmedLength("") + 48902);
							int lookupOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 2390;
							method = MethodCache.load(lookupSize, lookupChar, lookupOffset, -1736203378, false, decryptChunk((short) 0, (short) 0, 0), new Class[]{int.class, Object.class, Object.class});
						}
						encoded = (Long) ((Method) method).invoke(null, objArr2);
					} catch (Throwable thrown) {
						throw causeOf(thrown);
					}
					jArr[index] = encoded ^ (xorKey ^ 0xdb81d76512260578L);
					// Advances the decode state
					try {
						Object[] objArr3 = new Object[2];
						objArr3[1] = decodeState;
						objArr3[0] = decodeState;
						Object method = MethodCache.get(-1809509814);
						if (method == null) {
							int lookupSize = View.MeasureSpec.getSize(0) + 25;
							char lookupChar = (char) (44630 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
							double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							int lookupOffset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1831;
							method = MethodCache.load(lookupSize, lookupChar, lookupOffset, -1692255635, false, decryptChunk((short) 0, (short) 1, 0), new Class[]{Object.class, Object.class});
						}
						((Method) method).invoke(null, objArr3);
					} catch (Throwable thrown) {
						throw causeOf(thrown);
					}
				}
			}
			// Second pass: the masked longs become the output characters.
			char[] cArr2 = new char[length];
			decodeState.index = 0;
			while (decodeState.index < cArr.length) {
				int index = decodeState.index;
				int i = stateIndex + 57;
				xorRound = i % 128;
				// Casting long to int and then to char keeps only the low 16 bits.
				cArr2[index] = (char) (int) jArr[index];
				// As initialised, i is 1 + 57 = 58 and even, so only the step call below runs for
				// each character.
				if (i % 2 != 0) {
					try {
						Object[] objArr4 = new Object[2];
						objArr4[1] = decodeState;
						objArr4[0] = decodeState;
						Object method = MethodCache.get(-1809509814);
						if (method == null) {
							long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
							int lookupSize = 26 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
							char lookupChar = (char) (android.os.Process.getGidForName("") + 44631);
							int lookupOffset = TextUtils.getTrimmedLength("") + 1831;
							method = MethodCache.load(lookupSize, lookupChar, lookupOffset, -1692255635, false, decryptChunk((short) 0, (short) 1, 0), new Class[]{Object.class, Object.class});
						}
						((Method) method).invoke(null, objArr4);
					} catch (Throwable thrown) {
						throw causeOf(thrown);
					}
					throw null;
				}
				try {
					Object[] objArr4 = new Object[2];
					objArr4[1] = decodeState;
					objArr4[0] = decodeState;
					Object method = MethodCache.get(-1809509814);
					if (method == null) {
						int lookupSize = (KeyEvent.getMaxKeyCode() >> 16) + 25;
						char lookupChar = (char) (44630 - (ViewConfiguration.getFadingEdgeLength() >> 16));
						int lookupOffset = KeyEvent.keyCodeFromString("") + 1831;
						method = MethodCache.load(lookupSize, lookupChar, lookupOffset, -1692255635, false, decryptChunk((short) 0, (short) 1, 0), new Class[]{Object.class, Object.class});
					}
					((Method) method).invoke(null, objArr4);
				} catch (Throwable thrown) {
					throw causeOf(thrown);
				}
			}
			objArr[0] = new String(cArr2);
		} catch (Throwable thrown) {
			// Any failure, checked or not, leaves through sneakyThrow even though this method has
			// no throws clause.
			throw sneakyThrow(thrown);
		}
	}
	/**
	 * Public, so a later call replaces EMPTY_BYTES with another empty array and resets
	 * decryptSeed.
	 */
	public static void initDecryptState() {
		EMPTY_BYTES = new byte[0];
		decryptSeed = 168;
	}

	/**
	 * Serialised by toJson, set through writeSdkAppIndex and zeroed by resetState.
	 */
	private int sdkAppIndex;
	/**
	 * Not final because resetState sets it to null.
	 */
	private MessageType authParams;
	private final TransactionIds transactionId;
	private final ClearableValue referenceNumber;
	/**
	 * Optional: resetState and toJson check this reference for null, but do not check
	 * referenceNumber.
	 */
	private final ClearableValue deviceDataRef;

	public abstract boolean hasAuthParams();

	/**
	 * Stores the references as given, without null checks.
	 */
	public BaseMessage(MessageType authParams, TransactionIds transactionId, ClearableValue referenceNumber, ClearableValue deviceDataRef) {
		this.authParams = authParams;
		this.transactionId = transactionId;
		this.referenceNumber = referenceNumber;
		this.deviceDataRef = deviceDataRef;
	}


	public final ClearableValue getReferenceNumber() {
		int i = stateCurrent + 71;
		stateNext = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return this.referenceNumber;
	}

	public final ClearableValue getDeviceDataRef() {
		int i = stateNext + 25;
		stateCurrent = i % 128;
		if (i % 2 == 0) {
			ClearableValue deviceDataRef = this.deviceDataRef;
			int result = 7 / 0;
			return deviceDataRef;
		}
		return this.deviceDataRef;
	}

	public final MessageType getAuthParams() {
		int i = stateNext;
		MessageType authParams = this.authParams;
		int i2 = i + 9;
		stateCurrent = i2 % 128;
		if (i2 % 2 == 0) {
			throw null;
		}
		return authParams;
	}

	public final TransactionIds getTransactionId() {
		int i = stateNext + 111;
		stateCurrent = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return this.transactionId;
	}

	// Clears the message parameters and counter and hands the held values to their dispatchers
	public void resetState() {
		stateNext = (stateCurrent + 111) % 128;
		this.authParams = null;
		Object[] transactionArgs = {this.transactionId};
		int callerKey = CallerKey.value();
		// The transaction ids go in a one-element array together with key values and a pair of
		// constants, and the result is ignored.
		TransactionIds.call(ResetKey.value(), -1296376341, ResetSalt.value(), callerKey, transactionArgs, CallerSalt.value(), 1296376343);
		// referenceNumber is passed without a null check, unlike deviceDataRef below.
		ClearableValue.call(new Object[]{this.referenceNumber}, ClearKey.value(), ClearSalt.value(), -1480348707, ValueKey.value(), ClearMask.value(), 1480348707);
		// Zeroed, so the next toJson formats 0 unless writeSdkAppIndex runs first.
		this.sdkAppIndex = 0;
		ClearableValue deviceDataRef = this.deviceDataRef;
		if (deviceDataRef != null) {
			stateCurrent = (stateNext + 89) % 128;
			ClearableValue.call(new Object[]{deviceDataRef}, ClearKey.value(), ClearSalt.value(), -1480348707, ValueKey.value(), ClearMask.value(), 1480348707);
		}
	}

	/**
	 * Returns the counter after stepping stateNext; this reader has no branch.
	 */
	public final int readSdkAppIndex() {
		int i = stateCurrent;
		int sdkAppIndex = this.sdkAppIndex;
		stateNext = (i + 89) % 128;
		return sdkAppIndex;
	}

	public final void writeSdkAppIndex(int sdkAppIndex) {
		int i = stateNext = (stateCurrent + 111) % 128;
		this.sdkAppIndex = sdkAppIndex;
		int i2 = i + 77;
		stateCurrent = i2 % 128;
		if (i2 % 2 == 0) {
			throw null;
		}
	}

	@Override
	public JSONObject toJson() {
		try {
			JSONObject jSONObject = new JSONObject();
			String messageTypeKey = MessageField.MESSAGE_TYPE.getKey();
			MessageType authParams = this.authParams;
			String str = null;
			String messageType;
			// When authParams is null, put receives a null value, and org.json then removes the
			// key instead of storing null.
			if (authParams != null) {
				stateNext = (stateCurrent + 69) % 128;
				messageType = authParams.getValue();
			} else {
				messageType = null;
			}
			jSONObject.put(messageTypeKey, messageType);
			// referenceNumber is read as a String through the read keys and stored under the
			// message version key.
			jSONObject.put(MessageField.MESSAGE_VERSION.getKey(), (String) ClearableValue.call(new Object[]{this.referenceNumber}, ReadKey.value(), ReadSalt.value(), -626495152, ValueKey.value(), ReadSalt.value(), 626495154));
			String serverTransactionIdKey = MessageField.THREEDS_SERVER_TRANSACTION_ID.getKey();
			Object[] serverArgs = {this.transactionId};
			int serverCallerKey = CallerKey.value();
			// All three transaction id strings come from TransactionIds.call with different key
			// and constant sets, one per id key.
			jSONObject.put(serverTransactionIdKey, (String) TransactionIds.call(ServerIdKey.value(), 845255461, IdKey.value(), serverCallerKey, serverArgs, ServerIdSalt.value(), -845255461));
			String acsTransactionIdKey = MessageField.ACS_TRANSACTION_ID.getKey();
			Object[] acsArgs = {this.transactionId};
			int acsCallerKey = AcsIdKey.value();
			jSONObject.put(acsTransactionIdKey, (String) TransactionIds.call(IdKey.value(), 1514809928, IdSalt.value(), acsCallerKey, acsArgs, AcsIdSalt.value(), -1514809927));
			String sdkTransactionIdKey = MessageField.SDK_TRANSACTION_ID.getKey();
			Object[] sdkArgs = {this.transactionId};
			int sdkCallerKey = CallerSalt.value();
			jSONObject.put(sdkTransactionIdKey, (String) TransactionIds.call(SdkIdKey.value(), 765357985, IdSalt.value(), sdkCallerKey, sdkArgs, CallerSalt.value(), -765357982));
			String string = MessageField.SDK_COUNTER_A_TO_S.getKey();
			// Locale.ROOT keeps the formatted digits ASCII whatever the device locale.
			Locale locale = Locale.ROOT;
			int offset = 42131 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
			Object[] objArr2 = new Object[1];
			decodeString("", offset, objArr2);
			// Arrays.copyOf with length 1 yields a one-element varargs array holding only the
			// boxed counter.
			jSONObject.put(string, String.format(locale, ((String) objArr2[0]).intern(), Arrays.copyOf(new Object[]{Integer.valueOf(this.sdkAppIndex)}, 1)));
			String appUrlKey = MessageField.THREEDS_REQUESTOR_APP_URL.getKey();
			ClearableValue deviceDataRef = this.deviceDataRef;
			if (deviceDataRef != null) {
				stateCurrent = (stateNext + 95) % 128;
				str = (String) ClearableValue.call(new Object[]{deviceDataRef}, ReadKey.value(), ReadSalt.value(), -626495152, ValueKey.value(), ReadSalt.value(), 626495154);
			}
			// putOpt skips null values, so the app URL key appears only when deviceDataRef exists
			// and its read returns a non-null String.
			jSONObject.putOpt(appUrlKey, str);
			return jSONObject;
		} catch (Throwable thrown) {
			// JSONException is checked, and sneakyThrow lets it escape without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	// Prefers the cause of a failed reflective call
	private static Throwable causeOf(Throwable thrown) {
		// InvocationTargetException carries the target's exception as its cause, and a throwable
		// without a cause is returned as it is.
		Throwable cause = thrown.getCause();
		return cause != null ? cause : thrown;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes this cast unchecked at run time, so checked exceptions pass through as
		// they are. The RuntimeException return type only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
