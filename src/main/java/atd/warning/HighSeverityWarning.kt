/*
 * Implements a Warning with HIGH severity whose ID and message are rebuilt on each call by
 * decodeText instead of being stored. decodeText walks a character buffer, shifts each character
 * by an offset, maps it through a method fetched from MethodCache (loaded by reflection on a cache
 * miss), and lets a second cached method advance a shared DecodeState. Names for those reflective
 * loads come from decodeName, which reads nameTable and nameSeed. The init block fills nameTable,
 * nameSeed and charKey before any member can run, and decodeText depends on that order. The call
 * counters move on each getter call but never affect what is returned.
 */
package atd.warning

import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.cipher.DecodeState
import atd.reflect.MethodCache

import com.adyen.threeds2.Warning

import java.lang.reflect.Method

object HighSeverityWarning : Warning {
    /**
     * Byte table read only by decodeName; each byte after the first is added to a running value to
     * form the next output byte.
     */
    private var nameTable: ByteArray? = null
    /**
     * decodeText derives the base and start bytes for decodeName from this value (nameSeed - 1 or
     * nameSeed).
     */
    private var nameSeed: Int = 0
    /**
     * Passed as the second int argument to the character-mapping method for every character
     * decodeText processes.
     */
    private var charKey: Int = 0
    private var decodeStateA: Int = 0
    private var decodeStateB: Int = 0
    private var initStateA: Int = 0
    private var initStateB: Int = 0
    private var callStateA: Int = 0
    private var callStateB: Int = 0

    /**
     * Object initialisation runs this once before first use, so initNameTable and initCharKey are
     * set before any getter calls decodeText. initNameTable sets nameSeed to 1, replacing the 0
     * assigned just above.
     */
    init {
        nameSeed = 0
        initNameTable()
        decodeStateA = 0
        decodeStateB = 1
        initStateA = 0
        initStateB = 1
        callStateA = 0
        callStateB = 1
        initCharKey()
        initStateA = (initStateB + 27) % 128
    }

    // Decodes an encoded string into out[0]; each character is mapped and the index advanced
    // through reflectively loaded methods, then the result is optionally rotated and reversed.
    private fun decodeText(offset: Int, encoded: String?, length: Int, rotation: Int, reverse: Boolean, out: Array<Any?>) {
        // A null encoded string leaves source null, so source!! throws on the first iteration
        // whenever length is positive. length must also not exceed the source length.
        val source = encoded?.toCharArray()
        val state = DecodeState()
        var chars = CharArray(length)
        state.index = 0
        // Nothing in this loop body writes state.index directly; termination depends on the
        // reflective advance method moving it forward.
        while (state.index < length) {
            val position = state.index
            state.currentChar = source!![position]
            // The offset is added to the character code before mapping; the shifted value is
            // stored and then overwritten by the mapped result at the same position.
            val shifted = (offset + state.currentChar.code).toChar()
            chars[position] = shifted
            val key = charKey
            val decoded = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = shifted.code
                // The method is fetched from the cache by a fixed key. Only on a miss is it loaded
                // by name, with two int parameter types, using lookup arguments built from
                // platform queries.
                var mapChar = MethodCache.lookup(1313603687)
                if (mapChar == null) {
                    val lookupIndex = 31 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val lookupChar = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                    val lookupOffset = 1998 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val seedByte = (nameSeed - 1).toByte()
                    val sameByte = seedByte
                    val name = decodeName(seedByte, sameByte.toShort(), sameByte.toShort())
                    val parameterTypes = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    mapChar = MethodCache.load(lookupIndex, lookupChar, lookupOffset, 1095444544,
                        false, name, parameterTypes)
                }
                (mapChar as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException; rethrowing the
                // cause surfaces the mapping method's own exception, or e itself when there is no
                // cause.
                throw e.cause ?: e
            }
            chars[position] = decoded
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                // The advance method receives the same DecodeState in both argument slots and is
                // invoked with a null receiver, so it must be static.
                var advance = MethodCache.lookup(1058870238)
                if (advance == null) {
                    val lookupIndex = 31 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val minVolume = AudioTrack.getMinVolume()
                    val lookupChar = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 39617).toChar()
                    val lookupOffset = 1720 - View.combineMeasuredStates(0, 0)
                    val seedByte = nameSeed.toByte()
                    val nextByte = (seedByte - 1).toByte()
                    advance = MethodCache.load(lookupIndex, lookupChar, lookupOffset, 807025657,
                        false, decodeName(seedByte, nextByte.toShort(), nextByte.toShort()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                }
                (advance as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Rotates left by rotation. Example: length 5, rotation 2 turns "abcde" into "cdeab", with
        // "ab" copied to the tail and "cde" to the front. rotation above length makes arraycopy
        // throw.
        if (rotation > 0) {
            decodeStateB = (decodeStateA + 1) % 128
            state.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val count = state.rotation
            System.arraycopy(copy, 0, chars, length - count, count)
            val start = state.rotation
            System.arraycopy(copy, start, chars, 0, length - start)
        }
        // Reverses the buffer by filling a new array from the end; continuing the example, "cdeab"
        // becomes "baedc". This loop also relies on the advance method to step state.index.
        if (reverse) {
            decodeStateA = (decodeStateB + 29) % 128
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                reversed[position] = chars[length - position - 1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var advance = MethodCache.lookup(1058870238)
                    if (advance == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val lookupIndex = (if (currentThreadTimeMillis < -1L) -1
                                else if (currentThreadTimeMillis == -1L) 0 else 1) + 31
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val lookupChar = (39617 - (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar()
                        val lookupOffset = ExpandableListView.getPackedPositionChild(0L) + 1721
                        val seedByte = nameSeed.toByte()
                        val nextByte = (seedByte - 1).toByte()
                        advance = MethodCache.load(lookupIndex, lookupChar, lookupOffset,
                            807025657, false, decodeName(seedByte, nextByte.toShort(), nextByte.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = reversed
        }
        // The result goes back through the one-slot out array, so callers read out[0] and cast it
        // to String.
        out[0] = String(chars)
    }

    @JvmStatic
    fun initNameTable() {
        // Sets the table read by decodeName and the nameSeed value decodeText uses to pick
        // decodeName's arguments.
        nameTable = byteArrayOf()
        nameSeed = 1
    }

    @JvmStatic
    fun initCharKey() {
        charKey = 1035605632
    }

    override fun getID(): String {
        callStateA = (callStateB + 79) % 128
        // offset, length and rotation all come from platform values shifted or sign-tested, so the
        // decoded ID depends on those runtime readings. reverse is always true here.
        val offset = 155 - (android.os.Process.myPid() shr 22)
        val length = 4 - (ViewConfiguration.getScrollBarSize() shr 8)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val rotation = 4 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        decodeText(offset, "", length, rotation, true, out)
        // intern returns the canonical String instance, so equal IDs from repeated calls are the
        // same object.
        val id = (out[0] as String).intern()
        callStateA = (callStateB + 85) % 128
        return id
    }

    override fun getMessage(): String {
        callStateA = (callStateB + 93) % 128
        // Same decode path as getID, but with a longer buffer length and a different offset and
        // rotation; the message is likewise interned.
        val offset = 178 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val length = 43 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val rotation = MotionEvent.axisFromString("") + 23
        val out = arrayOfNulls<Any>(1)
        decodeText(offset, "",
                length, rotation, true, out)
        val message = (out[0] as String).intern()
        callStateB = (callStateA + 47) % 128
        return message
    }

    override fun getSeverity(): Warning.Severity {
        callStateA = (callStateB + 107) % 128
        // The severity is a constant enum value; the counter updates around it do not change the
        // return.
        val severity = Warning.Severity.HIGH
        val next = callStateA + 37
        callStateB = next % 128
        if (next % 2 == 0) {
            val trap = 40 / 0
        }
        return severity
    }

    // Builds a short name from the byte table, used as the name of a reflectively loaded method.
    private fun decodeName(base: Byte, start: Short, tableOffset: Short): String {
        // The first output byte is 109 - base; each later byte adds the next nameTable byte to the
        // running value, starting at index tableOffset * 4 + 4.
        var value = 109 - base
        val span = start * 3
        var tablePos = tableOffset * 4 + 4
        val table = nameTable
        // Length is 1 - 3 * start. Example: start -1 gives length 4 and last 3, so four bytes are
        // written; start 0 writes one byte and returns at once.
        val bytes = ByteArray(1 - span)
        val last = 0 - span
        var pos: Int
        if (table == null) {
            value = last + tablePos
            tablePos++
            pos = 0
        } else {
            pos = 0
        }
        // The loop ends only when pos reaches last; the bytes are read as ISO-8859-1, so each byte
        // becomes one character.
        while (true) {
            bytes[pos] = value.toByte()
            if (pos == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            pos++
            value += table!![tablePos]
            tablePos++
        }
    }
}
