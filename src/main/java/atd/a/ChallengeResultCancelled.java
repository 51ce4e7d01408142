/*
 * Holds three optional string values that are read either from a challenge message context or from
 * a Parcel, and makes them parcelable. The create method pulls a nested context for a given data
 * element and passes it to the private constructor, which needs at least one of the three values.
 * writeToParcel and the Parcel constructor move the same three strings in a fixed order. Many
 * calls go through route or dispatch, whose branch comes from an arithmetic mix of seed integers,
 * and many methods advance static counters that are kept in 0 to 127. Error text comes from
 * decodeChars, which runs int arrays through a 16-round block transform keyed from intTable.
 */
package atd.a;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.compose.ui.spatial.a_2;

import atd.ac.InvalidDataException;
import atd.al.DataElement;
import atd.al.ErrorMessage;
import atd.al.FieldValue;
import atd.b.MethodCache;
import atd.bb.ButtonCustomizationKey;
import atd.bb.ButtonCustomizationSeed;
import atd.bb.ExpandableInfoCustomizationKey;
import atd.bb.ExpandableInfoCustomizationSeed;
import atd.bb.LabelCustomizationKey;
import atd.bb.ScreenCustomizationSeed;
import atd.bb.SelectionItemCustomizationKey;
import atd.bb.SelectionItemCustomizationSeed;
import atd.bb.TextBoxCustomizationKey;
import atd.bb.TextBoxCustomizationSeed;
import atd.bb.ToolbarCustomizationKey;
import atd.bb.ToolbarTitleKey;
import atd.bc.CipherState;
import atd.h.ErrorCode;

import java.lang.reflect.Method;
import java.util.Objects;

import pv.ChallengeContext;

public final class ChallengeResultCancelled
        implements Parcelable {
  /** Key table used to decode strings. */
  private static int[] intTable;
  /**
   * First value: filled from ISSUER_IMAGE_MEDIUM by the context constructor, and the first string
   * in parcel order.
   */
  private String referenceNumber;
  /**
   * Second value: filled from ISSUER_IMAGE_HIGH, and the second string in parcel order.
   */
  private String appId;
  private static int tickA;
  /**
   * Third value: filled from ISSUER_IMAGE_EXTRA_HIGH, the third string in parcel order, and
   * returned by getDeviceDataValue.
   */
  private String deviceData;
  /**
   * stateA and stateB are advanced only by decodeChars while it resolves keys.
   */
  private static int stateA;
  private static int decodeKey;
  private static int stateB;

  /**
   * indexA and indexB are the counters that most instance and static methods advance. Each update
   * is reduced modulo 128, so both stay in 0..127.
   */
  private static int indexA;

  private static int indexB;
  /**
   * Byte deltas that decodeString reads one at a time.
   */
  private static byte[] decodeTable;
  private static int tickB;

  /**
   * Creator for the parcelable.
   */
  public static final Parcelable.Creator<ChallengeResultCancelled> CREATOR;

  static {
    // initDecode runs before anything else so decodeTable is set first. initTable further down
    // sets intTable before CREATOR is built, and decodeChars depends on it.
    initDecode();

    stateA = 0;
    tickA = 0;

    stateB = 1;

    tickB = 1;

    indexA = 0;

    indexB = 1;

    initTable();

    // Each creator entry point funnels into route. The layout of the args array that each branch
    // unpacks is fixed by the caller that builds it.
    CREATOR = new Parcelable.Creator() {
      private static int creatorTick = 1;
      private static int creatorIndex;

      // Selects the creator operation from the seed arguments.
      public static Object route(int first, int second, int third, Object[] args, int fourth, int fifth,
          int sixth) {
        // These bitwise terms and the raw seeds feed a_2.c and a_2.e. Only the resulting selector
        // decides which branch runs.
        int notThird = ~third;
        int notFourth = ~fourth;
        int term1 = ~(~second | third);
        int term2 = ~(notThird | notFourth) | term1 | ~(third | fourth);
        int term3 = ~(fourth | second) | ~(notThird | second);
        int term4 = notFourth | term1;
        int hash = a_2.c(fifth, 2090109681, 793188503 * sixth + (second + third + first));
        int selector = a_2.e(hash, 1214709760,
            fifth * -2047638435 + (sixth * -1551828341 + (first * 1389926445
            + (term4 * 573 + (term3 * -1146 + (term2 * 573 + (third * 1389927018 + (second * 1389925299 - 652765764))))))),
            445972480,
            -1956446208 * hash + (1166540800 * fifth + (1186463744 * sixth + (-838336512 * first + (-838022063 * term4
            + (1676044126 * term3 + (term2 * -838022063 + (-1676358574 * third + (837707615 * second + 1286602752)))))))));
        // A selector of 1 allocates an array from {size}, 2 unpacks {creator, parcel} and
        // re-enters route, 3 builds an instance from {parcel}, and any other value builds an array
        // from {creator, size}.
        if (selector != 1) {
          if (selector != 2) {
            if (selector != 3) {
              return newArrayFromArgs(args);
            }
            // Branch 3 expects args[0] to be a Parcel. Any other layout fails this cast.
            Parcel parcel = (Parcel) args[0];
            ChallengeResultCancelled result = new ChallengeResultCancelled(parcel);
            int tick = creatorIndex;
            int flipped = tick ^ 7;
            int carried = -(-((tick & 7) << 1));
            // (flipped | carried) shifted left minus (carried ^ flipped) equals flipped + carried,
            // which here is creatorIndex + 7. For example, a creatorIndex of 125 gives 132 % 128 =
            // 4.
            creatorTick = (((flipped | carried) << 1) - (carried ^ flipped)) % 128;
            return result;
          }
          // Branch 2 drops the creator and re-enters route with {parcel} and the same fixed
          // constants that createFrom uses.
          Parcelable.Creator creator = (Parcelable.Creator) args[0];
          Object[] parcelArgs = {(Parcel) args[1]};
          creatorTick = (creatorIndex + 111) % 128;
          // The seeds are read fresh on each call, so the selector of the nested call depends on
          // their current values.
          int appSeed = atd.w.TransactionSeeds.AppSeed.getSeed();
          int referenceSeed = atd.w.ChallengeResultCompleted.ReferenceNumberSeed.getDeviceData();
          int buttonSeed = ButtonCustomizationKey.getSeed();
          ChallengeResultCancelled result = (ChallengeResultCancelled) route(referenceSeed,
              1625514621, -1625514618, parcelArgs, appSeed, LabelCustomizationKey.getDeviceData(), buttonSeed);
          creatorIndex = (creatorTick + 17) % 128;
          return result;
        }
        return allocate(args);
      }

      private static ChallengeResultCancelled[] newArrayOf(int size) {
        Object[] args = {size};
        int buttonSeed = ButtonCustomizationSeed.getDeviceData();
        int errorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
        int otherErrorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
        return (ChallengeResultCancelled[]) route(errorSeed, 445210803, -445210802,
            args, buttonSeed, atd.w.TransactionSeeds.AppSeed.getSeed(),
            otherErrorSeed);
      }

      private static Object allocate(Object[] args) {
        // args[0] must be a Number. A negative size makes the array allocation throw
        // NegativeArraySizeException.
        int size = ((Number) args[0]).intValue();
        int tick = creatorTick;
        int flipped = tick & ~0x19 | ~tick & 0x19;
        int carried = (tick & 0x19) << 1;
        // flipped + carried reduces to creatorTick + 25. For example, a creatorTick of 110 gives
        // 135 % 128 = 7 for creatorIndex.
        int sum = (flipped & carried) + (carried | flipped);
        creatorIndex = sum % 128;
        int parity = sum % 2;
        ChallengeResultCancelled[] array = new ChallengeResultCancelled[size];
        if (parity != 0) {
          throw null;
        }
        return array;
      }

      @Override
      public final Object createFromParcel(Parcel parcel) {
        // The creator comes first so that branch 2 of route can unpack it, with the parcel second.
        Object[] args = {this, parcel};
        int errorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
        int textBoxSeed = TextBoxCustomizationSeed.getSeed();
        int completedSeed = atd.w.ChallengeResultCompleted.ReferenceNumberSeed.getDeviceData();
        return route(textBoxSeed, 1391574118, -1391574116, args, errorSeed,
            ButtonCustomizationSeed.getDeviceData(), completedSeed);
      }

      @Override
      public final Object[] newArray(int size) {
        // {creator, size} is the layout that newArrayFromArgs reads.
        Object[] args = {this, size};
        int errorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
        int buttonSeed = ButtonCustomizationKey.getSeed();
        int otherErrorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
        return (Object[]) route(buttonSeed, 285623845, -285623845, args, errorSeed,
            atd.l.DeviceDataSeeds.DeviceDataSeed.getDeviceData(), otherErrorSeed);
      }

      // Uses the same constants as branch 2, with {parcel} directly.
      private static ChallengeResultCancelled createFrom(Parcel parcel) {
        Object[] args = {parcel};
        int appSeed = atd.w.TransactionSeeds.AppSeed.getSeed();
        int referenceSeed = atd.w.ChallengeResultCompleted.ReferenceNumberSeed.getDeviceData();
        int buttonSeed = ButtonCustomizationKey.getSeed();
        return (ChallengeResultCancelled) route(referenceSeed, 1625514621, -1625514618,
            args, appSeed, LabelCustomizationKey.getDeviceData(), buttonSeed);
      }

      private static Object newArrayFromArgs(Object[] args) {
        Parcelable.Creator creator = (Parcelable.Creator) args[0];
        // The size is unboxed from args[1] and boxed again, so the allocating branch of route
        // receives {size}.
        int size = ((Number) args[1]).intValue();
        int tick = creatorIndex + 125;
        creatorTick = tick % 128;
        int parity = tick % 2;
        Integer boxedSize = size;
        if (parity != 0) {
          Object[] sizeArgs = {boxedSize};
          int buttonSeed = ButtonCustomizationSeed.getDeviceData();
          int errorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
          int otherErrorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
          ChallengeResultCancelled[] array = (ChallengeResultCancelled[]) route(errorSeed,
              445210803, -445210802, sizeArgs, buttonSeed,
              atd.w.TransactionSeeds.AppSeed.getSeed(), otherErrorSeed);
          int current = creatorTick;
          int masked = current & 0x47;
          // Twice (current | 0x47) minus (current ^ 0x47) equals current + 71. For example, a
          // current of 60 gives 131 % 128 = 3.
          creatorIndex = (((current ^ 0x47 | masked) << 1) - ((current | 0x47) & ~masked))
              % 128;
          return array;
        }
        Object[] sizeArgs = {boxedSize};
        int buttonSeed = ButtonCustomizationSeed.getDeviceData();
        int errorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
        int otherErrorSeed = atd.e.ChallengeResultError.AppIdSeed.getDeviceData();
        ChallengeResultCancelled[] array = (ChallengeResultCancelled[]) route(errorSeed,
            445210803, -445210802, sizeArgs, buttonSeed,
            atd.w.TransactionSeeds.AppSeed.getSeed(), otherErrorSeed);
        throw null;
      }
    };
    // Last step of static setup; it advances tickB from tickA.
    int tick = tickA + 115;
    tickB = tick % 128;
    if (tick % 2 == 0) {
      throw null;
    }
  }

  /**
   * Reads the nested object of the given element from the context and creates an instance from it.
   *
   * @param challengeContext context holding the message data.
   * @param responseType element to read.
   * @return an instance of this class, or {@code null} if the element is absent.
   */
  public static ChallengeResultCancelled create(ChallengeContext challengeContext, DataElement responseType) {
    // The outer try rethrows any throwable unchanged through sneakyThrow, so checked exceptions
    // from the reflective lookups reach the caller even though they are not declared.
    try {
      int tick = indexB + 3;
      indexA = tick % 128;
      if (tick % 2 == 0) {
        Object[] args = {challengeContext, responseType};
        int resultSeed = atd.l.ChallengeResult.ResultSeed.getSDKTransactionID();
        int referenceSeed = atd.p.ReferenceSeeds.ReferenceSeed.getSDKAppID();
        int referenceKey = atd.x.TransactionKeys.ReferenceKey.getSDKTransactionID();
        // BuildConfig.getSDKTransactionID returns a FieldValue for the element. Its value is cast
        // to the nested context and is null when the element is absent, in which case create
        // returns null.
        ChallengeContext data = (ChallengeContext) ((FieldValue) atd.e.BuildConfig.getSDKTransactionID(127036059,
            -127036057, referenceSeed, args, atd.u.StatusSeeds.StatusSeed.getSDKAppID(),
            resultSeed, referenceKey)).getValue();
        if (data != null) {
          ChallengeResultCancelled result;
          try {
            result = new ChallengeResultCancelled(data);
          } catch (final InvalidDataException e) {
            StringBuilder builder = new StringBuilder();
            int[] encoded = {};
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 26;
            // decodeChars stores its result in decoded[0], so the one-slot array serves as an
            // output parameter.
            Object[] decoded = new Object[1];
            decodeChars(encoded, length, decoded);
            String message = builder.append(((String) decoded[0]).intern()).append(responseType.getSDKReferenceNumber())
                .toString();
            throw new InvalidDataException(message, ErrorCode.DATA_ELEMENT_INVALID_FORMAT,
                ErrorMessage.MESSAGE_FIELD_INVALID_FORMAT, responseType);
          }
          int next = indexB + 5;
          indexA = next % 128;
          if (next % 2 != 0) {
            throw null;
          }
          return result;
        }
        return null;
      }
      Object[] args = {challengeContext, responseType};
      int resultSeed = atd.l.ChallengeResult.ResultSeed.getSDKTransactionID();
      int referenceSeed = atd.p.ReferenceSeeds.ReferenceSeed.getSDKAppID();
      int referenceKey = atd.x.TransactionKeys.ReferenceKey.getSDKTransactionID();
      ChallengeContext data = (ChallengeContext) ((FieldValue) atd.e.BuildConfig.getSDKTransactionID(127036059,
          -127036057, referenceSeed, args, atd.u.StatusSeeds.StatusSeed.getSDKAppID(), resultSeed,
          referenceKey)).getValue();
      throw null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final int describeContents() {
    int tick = indexA + 105;
    indexB = tick % 128;
    if (tick % 2 == 0) {
      return 1;
    }
    return 0;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      indexB = (indexA + 51) % 128;

      return true;
    }

    // The class must match exactly. The fields are then compared null-safely in the order
    // referenceNumber, appId, deviceData, so two instances with all fields null are equal.
    if (other != null) {
      Class otherClass = other.getClass();
      if (ChallengeResultCancelled.class == otherClass) {
        final ChallengeResultCancelled that = (ChallengeResultCancelled) other;

        if (!Objects.equals(referenceNumber, that.referenceNumber)) {
          return false;
        }
        if (!Objects.equals(appId, that.appId)) {
          int tick = indexB + 97;
          indexA = tick % 128;
          if (tick % 2 != 0) {
            throw null;
          }
          return false;
        }
        boolean result = Objects.equals(deviceData, that.deviceData);
        int tick = indexB + 117;
        indexA = tick % 128;
        if (tick % 2 != 0) {
          throw null;
        }
        return result;
      }
    }

    return false;
  }

  /**
   * Replaces intTable. decodeChars reads it twice per call, so it must be set before any decoding.
   */
  public static void initTable() {
    ChallengeResultCancelled.intTable = new int[]{
    };
  }

  public final String getReferenceNumber() {
    int tick = indexB + 37;
    indexA = tick % 128;
    if (tick % 2 != 0) {
      throw null;
    }
    return referenceNumber;
  }

  /**
   * Sets all three values to null. The context constructor would refuse that state, but
   * writeToParcel simply writes three nulls.
   */
  public final void clear() {
    int tick = indexA = (indexB + 55) % 128;
    referenceNumber = null;
    appId = null;
    deviceData = null;
    indexB = (tick + 23) % 128;
  }

  /**
   * Sets decodeTable, which decodeString walks forward from an index that depends on its first
   * argument.
   */
  public static void initDecode() {
    decodeTable = new byte[]{
    };
    decodeKey = 135;
  }

  /**
   * Reads the next string from the parcel. Empty and null strings both come back as null, so an
   * empty value that was written returns as null after a round trip.
   */
  private static Object readField(final Object[] args) {
    Parcel parcel = (Parcel) args[0];
    int tick = indexA + 117;
    indexB = tick % 128;
    if (tick % 2 == 0) {
      TextUtils.isEmpty(parcel.readString());
      throw null;
    }
    final String result = parcel.readString();
    if (!TextUtils.isEmpty(result)) {
      indexA = (indexB + 117) % 128;
      return result;
    }
    return null;
  }

  /**
   * Combines the three fields with multiplier 31, counting null as 0, which agrees with equals.
   * For example, a referenceNumber hash of 97 with the other fields null gives (97*31+0)*31+0 =
   * 93217.
   */
  @Override
  public final int hashCode() {
    int tick = indexB + 63;
    int next = tick % 128;
    indexA = next;
    if (tick % 2 != 0) {
      throw null;
    }
    String referenceNumber = this.referenceNumber;
    int deviceDataHash = 0;
    int result;
    if (referenceNumber != null) {
      result = referenceNumber.hashCode();
    } else {
      next += 115;
      indexB = next % 128;
      result = 0;
    }
    result = result * 31;
    String appId = this.appId;
    result = (result + (appId != null ? appId.hashCode() : 0)) * 31;
    String deviceData = this.deviceData;
    if (deviceData != null) {
      deviceDataHash = deviceData.hashCode();
    } else {
      indexA = (indexB + 67) % 128;
    }
    return result + deviceDataHash;
  }

  /**
   * Writes exactly one string per call, null included, so readField always finds one entry per
   * field in the same order.
   */
  private static void writeField(final Parcel parcel, final String value) {
    int tick = indexB;
    indexA = (tick + 77) % 128;

    if (value != null) {
      tick += 49;
      indexA = tick % 128;
      if (tick % 2 != 0) {
        parcel.writeString(value);
        throw null;
      }
      parcel.writeString(value);
      return;
    }

    parcel.writeString(null);
  }

  /**
   * Each field is read by element through BuildConfig.getSDKTransactionID and cast to String. Any
   * value present must therefore be a String, or the cast fails.
   */
  private ChallengeResultCancelled(final ChallengeContext parcel) throws InvalidDataException {
    super();
    referenceNumber = (String) atd.e.BuildConfig.getSDKTransactionID(parcel,
        DataElement.ISSUER_IMAGE_MEDIUM).getValue();
    appId = (String) atd.e.BuildConfig.getSDKTransactionID(parcel,
        DataElement.ISSUER_IMAGE_HIGH).getValue();

    deviceData = (String) atd.e.BuildConfig
        .getSDKTransactionID(parcel, DataElement.ISSUER_IMAGE_EXTRA_HIGH)
        .getValue();
    // At least one of the three elements must be present. If all are absent, the constructor
    // throws an invalid-format error carrying the no-density message.
    if ((referenceNumber == null) && (appId == null) && (deviceData == null)) {
      int[] encoded = {};
      float maxVolume = AudioTrack.getMaxVolume();
      int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 23;
      Object[] decoded = new Object[1];
      decodeChars(encoded, length, decoded);
      String message = ((String) decoded[0]).intern();
      throw new InvalidDataException(message, ErrorCode.DATA_ELEMENT_INVALID_FORMAT,
          ErrorMessage.MESSAGE_ISSUER_IMAGE_NO_DENSITY_PRESENT);
    }
  }

  // Decodes the encrypted words block by block into a string of the given length.
  private static void decodeChars(int[] encoded, int length, Object[] out) {
    // Any throwable, including reflective failures, is rethrown unchanged through sneakyThrow.
    try {
      CipherState state = new CipherState();
      char[] block = new char[4];
      // Each encoded int contributes two chars, so chars holds two per int. The length argument
      // later trims the result.
      char[] chars = new char[encoded.length * 2];
      int[] keys = ChallengeResultCancelled.intTable;
      Class<Integer> intType = int.class;
      Throwable failure;
      decoding: {
        // First pass: each raw key goes through a one-int method found by reflection. Its results
        // only set keyCount, because roundKeys is copied from the second pass.
        if (keys != null) {
          int keyCount = keys.length;
          int[] resolvedKeys = new int[keyCount];
          for (int k = 0; k < keyCount; k++) {
            int key = keys[k];
            int resolved;
            try {
              Object[] callArgs = {key};
              // MethodCache is queried by id first. The method is built from the descriptor
              // arguments only when the cache returns null.
              Object method = MethodCache.getSDKTransactionID(696886366);
              if (method == null) {
                method = MethodCache.getSDKTransactionID(24
                    - TextUtils.getOffsetAfter("", 0),
                    (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 45744),
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 332, 646876281, false,
                    "", new Class[]{intType});
              }
              resolved = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
              failure = e;
              // A failure exits the labelled block with failure set. It is rethrown after the
              // block, unwrapped to its cause when it has one.
              break decoding;
            }
            resolvedKeys[k] = resolved;
          }
          keys = resolvedKeys;
        }
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        // Second pass over the same table produces the values actually used as round keys, while
        // advancing stateA and stateB.
        int[] sourceKeys = ChallengeResultCancelled.intTable;
        if (sourceKeys != null) {
          int current = stateA;
          stateB = (current + 89) % 128;
          int sourceCount = sourceKeys.length;
          int[] transformed = new int[sourceCount];
          stateB = (current + 67) % 128;
          for (int k = 0; k < sourceCount; k++) {
            stateA = (stateB + 63) % 128;
            int key = sourceKeys[k];
            int resolved;
            try {
              Object[] callArgs = {key};
              Object method = MethodCache.getSDKTransactionID(696886366);
              if (method == null) {
                method = MethodCache.getSDKTransactionID(23
                    - TextUtils.lastIndexOf("", '0', 0, 0),
                    (char) (45743 - ImageFormat.getBitsPerPixel(0)),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 332, 646876281, false, "",
                    new Class[]{intType});
              }
              resolved = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
              failure = e;
              break decoding;
            }
            transformed[k] = resolved;
          }
          stateA = (stateB + 83) % 128;
          sourceKeys = transformed;
        }
        // Copies keyCount values. Both passes read the same intTable, so the second pass has as
        // many entries as the first.
        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
        state.position = 0;
        blocks:
        while (true) {
          int position = state.position;
          if (position < encoded.length) {
            // Each block splits two ints into high and low char halves. Because the low halves are
            // unsigned chars, rebuilding left and right from them gives back the original ints.
            int word = encoded[position];
            char firstHigh = block[0] = (char) (word >> 16);
            char firstLow = block[1] = (char) word;
            char secondHigh = block[2] = (char) (encoded[position + 1] >> 16);
            position++;
            char secondLow = block[3] = (char) encoded[position];
            state.left = (firstHigh << 16) + firstLow;
            state.right = (secondHigh << 16) + secondLow;
            CipherState.getSDKReferenceNumber(roundKeys);
            // In each of sixteen rounds, left is XORed with a round key and mixed by
            // CipherState.getSDKAppID. A reflected call then turns the mixed value and the state
            // into the new right, and the old right becomes the new left.
            for (int round = 0; round < 16; round++) {
              int mixed = CipherState.getSDKAppID(state.left ^= roundKeys[round]);
              int next;
              try {
                Object[] callArgs = new Object[4];
                callArgs[3] = state;
                callArgs[2] = state;
                callArgs[1] = mixed;
                callArgs[0] = state;
                // The reflected round function takes {state, mixed, state, state}, which matches
                // its parameter types {Object, int, Object, Object}.
                Object method = MethodCache.getSDKTransactionID(2134950517);
                if (method == null) {
                  int nameLength = 35 - View.getDefaultSize(0, 0);
                  char nameKey = (char) (View.MeasureSpec.getMode(0) + 35812);
                  int nameOffset = Color.red(0) + 1234;
                  byte zero = (byte) 0;
                  byte sameZero = (byte) zero;
                  method = MethodCache.getSDKTransactionID(nameLength, nameKey, nameOffset,
                      1883761234, false, decodeString(zero, sameZero, (byte) sameZero),
                      new Class[]{Object.class, intType, Object.class, Object.class});
                }
                next = (Integer) ((Method) method).invoke(null, callArgs);
              } catch (Throwable e) {
                failure = e;
                break blocks;
              }
              state.left = state.right;
              state.right = next;
            }
            // After the rounds, the halves swap back and are XORed with keys 16 and 17. roundKeys
            // therefore needs at least 18 entries.
            int oldLeft = state.left;
            int newLeft = state.left = state.right;
            state.right = oldLeft;
            int outRight = oldLeft ^ roundKeys[16];
            state.right = outRight;
            int outLeft = newLeft ^ roundKeys[17];
            state.left = outLeft;
            block[0] = (char) (outLeft >>> 16);
            block[1] = (char) outLeft;
            block[2] = (char) (outRight >>> 16);
            block[3] = (char) outRight;
            CipherState.getSDKReferenceNumber(roundKeys);
            // The four output chars go to chars at twice the current block position.
            int current = state.position;
            chars[current * 2] = block[0];
            chars[current * 2 + 1] = block[1];
            chars[current * 2 + 2] = block[2];
            chars[current * 2 + 3] = block[3];
            // The loop body never changes state.position itself. It moves to the next block, and
            // eventually stops, only through this reflected call, which is given the state twice.
            try {
              Object[] callArgs = new Object[2];
              callArgs[1] = state;
              callArgs[0] = state;
              Object method = MethodCache.getSDKTransactionID(579506738);
              if (method == null) {
                method = MethodCache.getSDKTransactionID(30
                    - (android.os.Process.myTid() >> 22), (char) KeyEvent.keyCodeFromString(""),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 458, 764262933, false, "",
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, callArgs);
              continue;
            } catch (Throwable e) {
              failure = e;
              break;
            }
          }
          // Only the first length chars are kept, so any padding in the last block is dropped.
          out[0] = new String(chars, 0, length);
          return;
        }
      }
      // Method.invoke wraps exceptions in InvocationTargetException. Rethrowing the cause brings
      // back the underlying exception.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds count*3+1 bytes. The first byte is base*3+99, and each following byte subtracts the
   * next table byte, starting at index 4-2*start. new String(bytes, 0) turns each byte into a char
   * with a high byte of 0.
   */
  private static String decodeString(short start, short base, short count) {
    int value = base * 3 + 99;
    byte[] table = decodeTable;
    int index = 4 - start * 2;
    int last = count * 3;
    final byte[] text = new byte[last + 1];
    int position = -1;
    if (table == null) {
      int previous = index;
      index++;
      value = last + -previous;
    }

    while (true) {
      position++;
      text[position] = (byte) value;
      if (position == last) {
        return new String(text, 0);
      }
      byte delta = table[index];
      index++;
      value += -delta;
    }
  }

  @Override
  public final void writeToParcel(final Parcel parcel, int flags) {
    indexB = (indexA + 29) % 128;

    ChallengeResultCancelled.writeField(parcel, referenceNumber);


    ChallengeResultCancelled.writeField(parcel, appId);


    ChallengeResultCancelled.writeField(parcel, deviceData);

    indexB = (indexA + 27) % 128;
  }

  public final String getAppId() {
    int tick = indexA;
    String appId = this.appId;
    int next = tick + 23;
    indexB = next % 128;
    if (next % 2 == 0) {
      int fault = 0 / 0;
    }
    return appId;
  }

  /**
   * Passes {this} to dispatch. Of the two branches, only deviceDataOf reads args[0] as an
   * instance.
   */
  public final String getDeviceDataValue() {
    Object[] args = {this};
    int toolbarSeed = ToolbarCustomizationKey.getSDKTransactionID();
    int textBoxSeed = TextBoxCustomizationKey.getSDKReferenceNumber();
    return (String) dispatch(ToolbarTitleKey.getSDKTransactionID(), args,
        SelectionItemCustomizationKey.getSDKTransactionID(), textBoxSeed, toolbarSeed, -1599329248,
        1599329248);
  }

  private static Object deviceDataOf(final Object[] args) {
    // args[0] must be an instance of this class. A Parcel here would fail the cast.
    ChallengeResultCancelled instance = (ChallengeResultCancelled) args[0];
    int tick = indexB + 55;
    indexA = tick % 128;
    int parity = tick % 2;
    String deviceData = instance.deviceData;
    if (parity != 0) {
      throw null;
    }
    return deviceData;
  }

  /**
   * Three dispatch calls with identical constants each consume the next string from the parcel,
   * assigning them in the order writeToParcel wrote them.
   */
  public ChallengeResultCancelled(final Parcel parcel) {
    super();

    Object[] args = {parcel};
    int selectionSeed = SelectionItemCustomizationSeed.getDeviceData();
    int expandableSeed = ExpandableInfoCustomizationSeed.getDeviceData();
    referenceNumber =
        (String) dispatch(ExpandableInfoCustomizationKey.getSeed(), args,
            ScreenCustomizationSeed.getSDKReferenceNumber(), expandableSeed, selectionSeed, -396101657, 396101658);

    Object[] appIdArgs = {parcel};
    int appIdSelectionSeed = SelectionItemCustomizationSeed.getDeviceData();
    int appIdExpandableSeed = ExpandableInfoCustomizationSeed.getDeviceData();
    appId = (String) dispatch(ExpandableInfoCustomizationKey.getSeed(), appIdArgs,
        ScreenCustomizationSeed.getSDKReferenceNumber(), appIdExpandableSeed, appIdSelectionSeed, -396101657,
        396101658);
    Object[] deviceDataArgs = {parcel};
    int deviceDataSelectionSeed = SelectionItemCustomizationSeed.getDeviceData();
    int deviceDataExpandableSeed = ExpandableInfoCustomizationSeed.getDeviceData();
    deviceData = (String) dispatch(ExpandableInfoCustomizationKey.getSeed(), deviceDataArgs,
        ScreenCustomizationSeed.getSDKReferenceNumber(), deviceDataExpandableSeed, deviceDataSelectionSeed,
        -396101657, 396101658);

  }

  /**
   * Makes the same dispatch call as each step of the Parcel constructor.
   */
  private static String readParcelField(final Parcel parcel) {
    Object[] args = {parcel};
    int selectionSeed = SelectionItemCustomizationSeed.getDeviceData();
    int expandableSeed = ExpandableInfoCustomizationSeed.getDeviceData();
    return (String) dispatch(ExpandableInfoCustomizationKey.getSeed(), args,
        ScreenCustomizationSeed.getSDKReferenceNumber(), expandableSeed, selectionSeed, -396101657, 396101658);
  }

  // Routes to a field reader; the choice is computed from the seed arguments.
  public static Object dispatch(int first, Object[] args, int second, int third, int fourth, int fifth, int sixth) {
    // The terms and seeds are combined through a_2.c and a_2.e. A result of 1 reads a string from
    // args[0] as a Parcel; any other result returns deviceData of args[0] as an instance, so the
    // args layout must suit the branch the constants select.
    int notSixth = ~sixth;
    int notFourth = ~fourth;
    int term1 = ~(notSixth | notFourth) | fifth;
    int term2 = fourth | notSixth;
    int term3 = ~(fourth | fifth) | (~(notSixth | ~fifth | notFourth) | ~(fifth | sixth));
    int hash = a_2.c(second, 189947931, 764943627 * first + (fifth + sixth + third));
    if (a_2.e(hash, 995229696,
        second * -831392377 + (first * -1861700041 + (third * 1860538117
        + (term3 * 517 + (term2 * -517 + (term1 * 1034 + (sixth * 1860537600 + (fifth * 1860537600 + 224780607))))))),
        1053163520,
        -626393088 * hash + (-1479278592 * second + (-1475084288 * first + (2092695552 * third + (-1228335359 * term3
        + (1228335359 * term2 + (1838296578 * term1 + (-973936384 * sixth + (fifth * -973936384 - 801505280))))))))) != 1) {
      return deviceDataOf(args);
    }
    return readField(args);
  }

  /**
   * The cast to the type variable is unchecked and erased, so the throwable is rethrown as is,
   * checked or not. The return type lets callers write throw sneakyThrow(...), so the compiler
   * sees that path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
