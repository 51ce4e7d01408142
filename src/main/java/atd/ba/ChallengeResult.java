/*
 * Encodes a string by XORing its bytes with an equal-length array of random bytes, then joins the
 * encoded random bytes, a separator from decodeBlock and the encoded XOR result, and encodes the
 * whole again through TextCodec. decode reverses this: it decodes the outer text, splits on the
 * same separator, decodes both halves and XORs them back together. decodeBlock builds the
 * separator from charData and blockSeed through methods looked up in MethodCache, resolving each
 * one by a name from decryptString on a cache miss. The static initializer runs initKey and
 * initCharData first, because decodeBlock and decryptString read the fields they set.
 */
package atd.ba;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.compose.foundation.text.z_2;

import atd.reflect.MethodCache;
import atd.state.LoopState;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.SecureRandom;

final public class ChallengeResult {

  /**
   * Seed passed to the per-character decoding method in decodeBlock; set by initCharData.
   */
  private static long blockSeed;
  /**
   * Byte table read by decryptString; set by initKey.
   */
  private static byte[] key = null;
  private static int keyOffset;
  /**
   * Source characters that decodeBlock reads starting at its off argument.
   */
  private static char[] charData;

  private static int stepIndex;
  private static int stepOffset;
  private static int stateIndex;
  private static int stateNext;
  private static int countA;
  private static int countB;

  static {
    keyOffset = 0;
    // Must run before any decodeBlock call, since decryptString reads key and the name masks read
    // keyOffset.
    initKey();
    stepIndex = 0;
    stepOffset = 1;
    stateIndex = 0;
    stateNext = 1;
    countA = 0;
    countB = 1;
    // Fills charData and blockSeed, which decodeBlock reads.
    initCharData();
    View.MeasureSpec.getSize(0);
    TextUtils.indexOf("", '0', 0);
    ViewConfiguration.getScrollFriction();
    int next = stateNext + 105;
    stateIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
  }

  /**
   * Decodes {@code num} characters of the char data starting at {@code off} into {@code r[0]}.
   */
  private static void decodeBlock(int off, int num, char c, Object[] r) {
    // A failure in any reflective step stops the loops with error set. The cause of an invocation
    // failure is rethrown before the wrapper itself, and rethrow lets checked throwables pass
    // without a throws clause.
    try {
      LoopState state = new LoopState();
      // One decoded long per output character: the first loop fills it, the second narrows it to
      // chars.
      long[] chunk = new long[num];
      state.index = 0;
      stepIndex = (stepOffset + 1) % 128;
      Throwable error;
      while (true) {
        int i = state.index;
        // Once every position is decoded, the second loop runs with the index reset to 0.
        if (i >= num) {
          char[] b = new char[num];
          state.index = 0;
          while (true) {
            int j = state.index;
            if (j >= num) {
              String result = new String(b);
              stepIndex = (stepOffset + 9) % 128;
              r[0] = result;
              return;
            }
            // The cast keeps only the low 16 bits of each decoded long.
            b[j] = (char) (int) chunk[j];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              // Both loops advance state.index only through this step method, which gets state as
              // both arguments. Nothing else in either loop changes the index, so the loops end
              // only if this call moves it forward.
              Object method = MethodCache.lookup(-1493382743);
              if (method == null) {
                // resolveOpacity(0, 0) and MeasureSpec.getSize(0) return 0 here, so nameOffset is
                // 26 and nameIndex is 2134.
                int nameOffset = Drawable.resolveOpacity(0, 0) + 26;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                char nameKey = (char) (-1
                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                int nameIndex = 2134 - View.MeasureSpec.getSize(0);
                byte first = (byte) (keyOffset & 0x17);
                byte second = (byte) 0;
                method = MethodCache.resolve(nameOffset, nameKey, nameIndex,
                    -1443110514, false, decryptString(first, second, (byte) second),
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break;
            }
          }
          break;
        }
        // Reads charData[off + i], so off + num must not exceed charData's length. charData has
        // one element, and both callers pass off 0 and num 1.
        char value = charData[off + i];
        Object[] args;
        Object method;
        try {
          // The char is boxed as an int for the mapping method, whose result is cast to Long.
          args = new Object[]{(int) value};
          method = MethodCache.lookup(453679039);
        } catch (Throwable e) {
          error = e;
          break;
        }
        Class<Integer> intType = int.class;
        Long mapped;
        try {
          if (method == null) {
            int nameOffset = TextUtils.getOffsetBefore("", 0) + 37;
            long threadTime = SystemClock.currentThreadTimeMillis();
            char nameKey = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                - 1);
            int nameIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2563;
            byte first = (byte) (keyOffset & 1);
            byte second = (byte) (first - 1);
            method = MethodCache.resolve(nameOffset, nameKey, nameIndex, 336445336,
                false, decryptString(first, second, (byte) second), new Class[]{intType});
          }
          mapped = (Long) ((Method) method).invoke(null, args);
          mapped.longValue();
        } catch (Throwable e) {
          error = e;
          break;
        }
        long position = i;
        // The decoding call receives the mapped value, the position i, blockSeed and c widened to
        // int, in that order.
        long seed = blockSeed;
        long decoded;
        try {
          Object[] decodeArgs = new Object[4];
          decodeArgs[3] = (int) c;
          decodeArgs[2] = seed;
          decodeArgs[1] = position;
          decodeArgs[0] = mapped;
          Object decodeMethod = MethodCache.lookup(-1137748113);
          if (decodeMethod == null) {
            int nameOffset = 16 - KeyEvent.normalizeMetaState(0);
            char nameKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int nameIndex = 2029 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            byte first = (byte) 0;
            byte second = (byte) first;
            String name = decryptString(first, second, (byte) second);
            Class[] types = new Class[4];
            Class<Long> longType = long.class;
            types[0] = longType;
            types[1] = longType;
            types[2] = longType;
            types[3] = intType;
            decodeMethod = MethodCache.resolve(nameOffset, nameKey, nameIndex, -1289191608,
                false, name, types);
          }
          decoded = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
        } catch (Throwable e) {
          error = e;
          break;
        }
        chunk[i] = decoded;
        try {
          Object[] stepArgs = new Object[2];
          stepArgs[1] = state;
          stepArgs[0] = state;
          Object stepMethod = MethodCache.lookup(-1493382743);
          if (stepMethod == null) {
            int nameOffset = 26 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            char nameKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            int nameIndex = 2133 - TextUtils.lastIndexOf("", '0', 0, 0);
            byte first = (byte) (keyOffset & 0x17);
            byte second = (byte) 0;
            stepMethod = MethodCache.resolve(nameOffset, nameKey, nameIndex, -1443110514,
                false, decryptString(first, second, (byte) second), new Class[]{Object.class, Object.class});
          }
          ((Method) stepMethod).invoke(null, stepArgs);
          // Success goes on to the next position; a caught failure falls through to the break
          // below.
          continue;
        } catch (Throwable e) {
          error = e;
        }
        break;
      }
      // For a reflective call, the cause is the exception thrown inside the invoked method.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static byte[] xorBytes(byte[] original, byte[] thiz) {
    int next = countA + 81;
    countB = next % 128;
    int parity = next % 2;
    byte[] b = new byte[original.length];
    // Pad bytes repeat by i % thiz.length, and the output takes original's length. An empty thiz
    // with a non-empty original throws ArithmeticException. Both callers pass arrays of equal
    // length, so each pad byte is used once.
    for(int i = 0; i < original.length; i++) { b[i] = (byte) ((original[i]) ^ (thiz[i % thiz.length])); }
    int after = countA + 99;
    countB = after % 128;
    if (after % 2 == 0) {
      throw null;
    }
    return b;
  }

  public static String encode(String string) {
     TextCodec rt = TextCodec.getInstance();
     byte[] byteString = string.getBytes(rt.getCharset());
     // The pad is the same length as the text bytes, so the XOR uses each pad byte exactly once.
     byte[] rndBytes = randomBytes(byteString.length);
     byte[] mpBytes = xorBytes(byteString, rndBytes);
     String rand64String = rt.encodeBytes(rndBytes);
     String mp64String = rt.encodeBytes(mpBytes);
     StringBuilder builder = z_2.s(rand64String);
     int off = TextUtils.getOffsetBefore("", 0);
     int num = Drawable.resolveOpacity(0, 0) + 1;
     char c = (char) (25540 - KeyEvent.normalizeMetaState(0));
     Object[] r = new Object[1];
     // With off 0 and num 1, decodeBlock yields a one-character separator string in r[0].
     decodeBlock(off, num, c, r);
     // Layout before the outer encoding: encoded pad, then separator, then encoded masked bytes.
     String result = rt.encodeText(builder.append(((String) r[0]).intern()).append(mp64String).toString());
     countA = (countB + 1) % 128;
     return result;
  }

  public static String decode(String validCreds) {
    TextCodec rt = TextCodec.getInstance();
    Charset charset = rt.getCharset();
    final String credsUnEncoded = rt.decodeText(validCreds);
    int off = Color.blue(0);
    int num = 1 - KeyEvent.normalizeMetaState(0);
    char c = (char) (View.combineMeasuredStates(0, 0) + 25540);
    Object[] r = new Object[1];
    decodeBlock(off, num, c, r);
    // String.split treats the separator as a regular expression. vals[0] is the pad and vals[1]
    // the masked bytes.
    String[] vals = credsUnEncoded.split(((String) r[0]).intern());
    String rand64String = rt.decodeText(vals[0]);
    String mp64String = rt.decodeText(vals[1]);
    // Restoring bytes through getBytes depends on the text round trip keeping them unchanged.
    // randomBytes keeps pad bytes in 0..126 for this reason.
    byte[] rndBytes = rand64String.getBytes(charset);
    byte[] mpBytes = mp64String.getBytes(charset);
    // XOR undoes itself, so pad ^ masked gives the original bytes. The argument order does not
    // matter when the lengths are equal.
    byte[] byteString = xorBytes(rndBytes,mpBytes);
    String actualStr = new String(byteString, charset);
    countB = (countA + 37) % 128;
    return actualStr;
  }

  /**
   * Get random bytes.
   *
   * @param length random bytes size
   * @return return the random bytes
   */
  private static byte[] randomBytes(int length) {
    byte[] result = new byte[length];
    SecureRandom random = new SecureRandom();
    random.nextBytes(result);
    countB = (countA + 91) % 128;
    for (int i = 0; i < length; i++) {
      // Math.abs of a byte gives 0..128, and % 127 maps this to 0..126. For example, -128 becomes
      // 128 and then 1, and 127 becomes 0.
      result[i] = (byte) (Math.abs(result[i]) % 127);
      countA = (countB + 101) % 128;
    }
    return result;
  }
  /**
   * Sets the single source character and the seed that decodeBlock uses.
   */
  public static void initCharData() {charData = new char[] {'\ua5dc'};
    blockSeed = -3754980657931211909L; }

  /**
   * Builds a string whose bytes are derived from the key bytes.
   */
  private static String decryptString(byte sz, int k, short keyOff){
    // The output has 4 * keyOff + 1 bytes.
    int length = 4*keyOff;
    int res = 66 + sz;
    int i = 4 - k*2;
    byte[] keyBytes = key;
    byte[] result = new byte[length + 1];
    int pos = -1;
    // With a null key, the start value is lowered by length and the key index is shifted by one.
    if (keyBytes == null) {
      res += -length;
      i++;
    }
    while (true) {
      pos++;
      result[pos] = (byte) res;
      if (pos == length) {
        // This constructor builds each char as (hibyte << 8) | (b & 0xff). With hibyte 0, each
        // byte maps straight to one char.
        return new String(result, 0);
      }
      // Each later byte subtracts the next key byte from the running value. All three callers pass
      // keyOff 0, so length is 0, and the loop returns after one byte without reading key.
      res += -keyBytes[i];
      i++;
    }
  }
  /**
   * An empty key and keyOffset 175, which decodeBlock masks to get decryptString arguments.
   */
  public static void initKey() { key = new byte[] {}; keyOffset = 175;}

  /**
   * Rethrows any throwable without declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so any Throwable escapes undeclared. The RuntimeException return
    // type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
