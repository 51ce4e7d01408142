/*
 * Reports one device parameter. getSDKReferenceNumber reads a value through a ValueReader under a
 * key built by decodeTo, and finish returns it as a string result only when decodeCheck finds it
 * equal to one of two other strings built by decodeTo; otherwise the result is a NULL_OR_BLANK
 * failure. decodeTo rebuilds each character by XORing an encoded character with a key that a
 * CipherState and methods fetched from MethodCache advance step by step. The companion's counter
 * pairs are shared static state; each step resets one of them modulo 128, and some parities throw
 * NullPointerException. The companion init runs initStringTable and initKeys, which decodeName and
 * decodeTo depend on.
 */
package sdk.parameters

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method
import sdk.cipher.CipherState
import sdk.reader.ApplicationValueReader
import sdk.reader.ValueReader
import sdk.reflect.MethodCache

/**
 * Device parameter that reports a looked-up value only when it matches one of two expected values.
 */
class AllowedValueParameter private constructor(
  application: Application,
  private val parameters: ValueReader
) : AuthenticationRequestParameters() {

  /**
   * The public constructor reads values through an ApplicationValueReader built from the same
   * Application.
   */
  constructor(application: Application) : this(application, ApplicationValueReader(application))

  override fun getSDKReferenceNumber(): DeviceParameterResult {
    // The parity of step picks the branch. With checkCounter at 1 after init, step is 2, so
    // checkMod becomes 2 and the even branch runs.
    val step = checkCounter + 1
    checkMod = step % 128

      // The branches differ only in the mask and shift passed to decodeTo. The odd branch uses
      // getDeadChar(1, 0) and a shift of 15; the even branch uses getDeadChar(0, 0) and a shift of
      // 8.
      if (step % 2 != 0) {
        val keyMask = KeyEvent.getDeadChar(1, 0).toChar()
        val keyShift = ViewConfiguration.getTouchSlop() shr 15
        // A null read returns NULL_OR_BLANK at once, so finish and decodeCheck never run for it.
        val packageNameHash = parameters.read(
          decodeTo("", "", keyMask, keyShift, "\u0000\u0000\u0000\u0000").intern()
        )
          ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        return finish(packageNameHash)
      } else {
        val keyMask = KeyEvent.getDeadChar(0, 0).toChar()
        val keyShift = ViewConfiguration.getTouchSlop() shr 8
        val packageNameHash = parameters.read(
          decodeTo("", "", keyMask, keyShift, "\u0000\u0000\u0000\u0000").intern()
        )
          ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        return finish(packageNameHash)
      }

  }

  /**
   * takeIf keeps the value only when decodeCheck returns true. decodeCheck can also throw instead
   * of returning.
   */
  private fun finish(s2: String): DeviceParameterResult {
    val sha256 = s2.takeIf { decodeCheck(it) }
    return if (sha256 != null) {
      DeviceParameterResult.Success.StringValue(sha256).also {
        // On success checkCounter moves on from checkMod. For example, checkMod 2 gives step 69,
        // so checkCounter becomes 69.
        val step = checkMod + 67
        checkCounter = step % 128
        if (step % 2 == 0) {
          val unused = 54 / 0
        }
      }
    } else {
      DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
  }


  companion object {

    /**
     * stringTable is read only by decodeName and is set in initStringTable.
     */
    private var stringTable: ByteArray? = null
    private var stringSeed = 0

    /**
     * initKeys sets these three fields. decodeTo folds them into every output character.
     */
    private var keyChar = '\u0000'
    private var keyInt = 0
    private var keyLong = 0L

    /**
     * Each counter is set to (partner + constant) % 128, so it stays in 0..127.
     */
    private var decodeMod = 0
    private var decodeCounter = 0
    private var initMod = 0
    private var initCounter = 0
    private var checkMod = 0
    private var checkCounter = 0

    /**
     * The string table is set first, the counters are reset to 0 and 1, and then the keys are set.
     */
    init {
      initStringTable()
      decodeMod = 0
      decodeCounter = 1
      initMod = 0
      initCounter = 1
      checkMod = 0
      checkCounter = 1
      initKeys()
      ViewConfiguration.getFadingEdgeLength()
      ViewConfiguration.getMaximumDrawingCacheSize()
      PidCache(0.toByte())
      // On first load initMod is 0, so step is 3. That is odd, so initCounter becomes 3 and
      // nothing is thrown.
      val step = initMod + 3
      initCounter = step % 128
      if (step % 2 == 0) {
        throw NullPointerException()
      }
    }

    /**
     * s2 is first compared with one decoded string and, only if that differs, with a second one.
     * It is rejected only when both differ.
     */
    private fun decodeCheck(s2: String): Boolean {
      val firstMask = (32930 - ExpandableListView.getPackedPositionType(0L)).toChar()
      val firstShift = ExpandableListView.getPackedPositionGroup(0L)
      if (s2 != decodeTo("", "", firstMask, firstShift, "\u0000\u0000\u0000\u0000").intern()) {
        // This runs only on the mismatch path. With checkMod 2 it gives checkCounter 19.
        checkCounter = (checkMod + 17) % 128
        val secondMask = (KeyEvent.getDeadChar(0, 0) + 8638).toChar()
        val secondShift = Process.getGidForName("") + 1
        if (s2 != decodeTo("", "", secondMask, secondShift, "\u0000\u0000\u0000\u0000").intern()) {
          return false
        }
      }
      // This is reached on either match. With checkCounter 1 (first string matched), step is 56.
      // With 19 (second string matched), step is 74. Both are even, so true is returned.
      val step = checkCounter + 55
      checkMod = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
      return true
    }

    // Decodes an obfuscated string; each step runs cipher routines looked up by reflection.
    private fun decodeTo(
      keyText: String,
      encoded: String,
      keyMask: Char,
      keyShift: Int,
      tableText: String,
    ): String {
      // With decodeCounter 1 after init, entry is 38. That is even, so decodeMod becomes 38 and
      // nothing is thrown.
      val entry = decodeCounter + 37
      decodeMod = entry % 128
      if (entry % 2 != 0) {
        throw NullPointerException()
      }
      val tableChars = tableText.toCharArray()
      // Continuing the example, decodeCounter becomes 95. keyStep is 79, which is odd, so the
      // later throw is skipped and decodeCounter becomes 79.
      decodeCounter = (decodeMod + 57) % 128
      val encodedChars = encoded.toCharArray()
      val keyStep = decodeMod + 41
      decodeCounter = keyStep % 128
      if (keyStep % 2 == 0) {
        keyText.toCharArray()
        throw NullPointerException()
      }
      val keyChars = keyText.toCharArray()
      // The key and table are worked on as copies, and the loop rewrites them. Only key[0] is
      // masked and only table[2] is shifted before the loop starts.
      val state = CipherState()
      val key = CharArray(keyChars.size)
      val table = CharArray(tableChars.size)
      System.arraycopy(keyChars, 0, key, 0, keyChars.size)
      System.arraycopy(tableChars, 0, table, 0, tableChars.size)
      key[0] = (key[0].code xor keyMask.code).toChar()
      table[2] = table[2] + keyShift
      val output = CharArray(encodedChars.size)
      state.index = 0

      // The loop writes one output character per encoded character, so the result is as long as
      // encoded.
      while (state.index < encodedChars.size) {
        decodeCounter = (decodeMod + 79) % 128
        try {
          // Each reflected method is taken from MethodCache by id, and resolve runs only when the
          // cache has no entry.
          var tableIndexMethod: Any? = MethodCache.cached(1399087287)
          if (tableIndexMethod == null) {
            tableIndexMethod = MethodCache.resolve(
              32 - TextUtils.indexOf("", '0', 0, 0),
              Color.blue(0).toChar(),
              TextUtils.indexOf("", "", 0) + 558,
              1550010512,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java)
            )
          }
          // tableIndex and keyIndex both come from the current CipherState, so they change as
          // state.index advances.
          val tableIndex = (tableIndexMethod as Method).invoke(null, state) as Int

          var keyIndexMethod: Any? = MethodCache.cached(-2012229314)
          if (keyIndexMethod == null) {
            val nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 36
            val cpuTime = Process.getElapsedCpuTime()
            val nameKey = (20849 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
            val nameOffset = View.combineMeasuredStates(0, 0) + 1962
            val zero: Byte = 0
            val same: Byte = zero
            keyIndexMethod = MethodCache.resolve(
              nameLength,
              nameKey,
              nameOffset,
              -2029455079,
              false,
              decodeName(zero, same.toShort(), (same - 1).toByte().toInt()),
              arrayOf<Class<*>>(Any::class.java)
            )
          }
          val keyIndex = (keyIndexMethod as Method).invoke(null, state) as Int

          // The key is read cyclically at state.index % 4 and multiplied by 32718 before the step
          // method uses it together with the table character.
          val mixed = key[state.index % 4].code * 32718
          val tableChar = table[tableIndex]
          var stepMethod: Any? = MethodCache.cached(795377040)
          val intClass: Class<Int> = Int::class.java
          if (stepMethod == null) {
            val scale = TypedValue.complexToFloat(0)
            val nameLength = 28 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1)
            val distance = PointF.length(0.0f, 0.0f)
            val nameKey = (2469 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)).toChar()
            val nameOffset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 917
            val zero: Byte = 0
            val one = (zero + 1).toByte()
            stepMethod = MethodCache.resolve(
              nameLength,
              nameKey,
              nameOffset,
              544167351,
              false,
              decodeName(zero, one.toShort(), (-one).toByte().toInt()),
              arrayOf<Class<*>>(Any::class.java, intClass, intClass)
            )
          }
          (stepMethod as Method).invoke(null, state, mixed, tableChar.code)

          val keyMixed = key[keyIndex].code * 32718
          val tableValue = table[tableIndex]
          var charMethod: Any? = MethodCache.cached(1587322507)
          if (charMethod == null) {
            val threadTime = SystemClock.currentThreadTimeMillis()
            val nameLength = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 36
            val nameKey = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
            val minVolume = AudioTrack.getMinVolume()
            charMethod = MethodCache.resolve(
              nameLength,
              nameKey,
              (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 393,
              1369159340,
              false,
              "",
              arrayOf<Class<*>>(intClass, intClass)
            )
          }
          // The next character comes from the product of the key character and the table value.
          val nextChar = (charMethod as Method).invoke(null, keyMixed, tableValue.code) as Char

          // Writing back into table and key makes each later character depend on the earlier ones.
          // state.result is read only after the step method has run on state.
          table[keyIndex] = nextChar
          key[keyIndex] = state.result
          val keyed = key[keyIndex]
          val idx = state.index
          // The term built from keyInt is truncated by toInt and the term built from keyChar by
          // toChar, so only their low 32 and 16 bits take part. All four terms are XORed together.
          output[idx] = ((keyed.code xor encodedChars[idx].code).toLong() xor
            (keyLong xor 0x16bf97d81b13f957L) xor
            (keyInt.toLong() xor 0x16bf97d81b13f957L).toInt().toLong() xor
            (keyChar.code.toLong() xor 0x16bf97d81b13f957L).toInt().toChar().code.toLong()).toInt().toChar()
          state.index = idx + 1
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
      }

      return String(output)
    }

    @JvmStatic
    fun initKeys() {
      keyLong = 1639195743809173847L
      keyInt = -505853126
      keyChar = '\uF957'
    }

    /**
     * The result is 1 - 4b bytes long. With b 0 the loop writes a single byte, s + 102, and
     * returns before it reads the table.
     */
    private fun decodeName(b: Byte, s: Short, i: Int): String {
      val table = stringTable
      var value = s + 102
      var pos = i + 4
      val length = 1 - b * 4
      val bytes = ByteArray(length)
      var written: Int
      // Only a null table folds pos into the first value. Otherwise value starts at s + 102.
      if (table == null) {
        value += pos
        written = 0
      } else {
        written = 0
      }
      while (true) {
        pos++
        val next = written + 1
        bytes[written] = value.toByte()
        if (next == length) {
          return java.lang.String(bytes, 0).toString()
        }
        // Each later byte adds the next table byte to the previous value. This runs only for
        // results longer than one byte.
        value = table!![pos] + value
        written = next
      }
    }

    @JvmStatic
    fun initStringTable() {
      stringTable = byteArrayOf()
      stringSeed = 146
    }
  }

  /**
   * The companion's init builds one PidCache with a marker byte.
   */
  class PidCache private constructor() {

    constructor(marker: Byte) : this()

    companion object {
      @JvmField
      var callCount = 0

      @JvmField
      var cachedPid = 0

      // Returns the process id, refreshed once every 8694174 calls.
      @JvmStatic
      fun currentPid(): Int {
        // The first call (count 0) and every 8694174th call after it read Process.myPid(). The
        // calls in between return cachedPid.
        val count = callCount
        val step = count % 8694174
        callCount = count + 1
        if (step != 0) {
          return cachedPid
        }
        cachedPid = Process.myPid()
        return cachedPid
      }
    }
  }
}
