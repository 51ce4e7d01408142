/*
 * Supplies one device parameter for an authentication request. getSDKReferenceNumber decodes a
 * lookup key at runtime, asks the injected provider for the value stored under that key, and wraps
 * the parsed result as a boolean success or a NULL_OR_BLANK failure. decryptPayload builds the key
 * text by combining arguments derived from platform constants with the static tables and keys that
 * the companion's init block sets up, and it resolves its helper methods reflectively by numeric
 * id. The init block must run initDecodeTable and initKeys before any decode, because decodeString
 * and decryptPayload read what those two methods fill in.
 */
package atd.q

import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import core.decoding.onCompletion
import core.reflection.getSDKEphemeralPublicKey

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

import java.lang.reflect.Method

class ChallengeResultCancelled private constructor(
    application: Application,
    private val provider: core.source.AuthenticationRequestParameters
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {

    /**
     * Public entry point: the provider is obtained from core.source.getDeviceData for the given
     * application, so callers never pass one in.
     */
    constructor(application: Application) : this(
        application,
        core.source.getDeviceData(application)
    )

    // Looks up the decoded key through the provider and parses the stored value as a boolean.
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        // With flagD still at its initial 1, flagC becomes (1 + 9) % 128 = 10.
        flagC = (flagD + 9) % 128
        val provider = this.provider
        // These five values are the decode arguments. Each is computed from platform constants at
        // call time rather than written as a literal, and decryptPayload uses them as the count
        // lookup input, start base, per-character shift, XOR mask and helper length.
        val offset = KeyEvent.getModifierMetaStateMask().toByte() + 12
        val base = 1790740175 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val shift = (54 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort()
        val maxVolume = AudioTrack.getMaxVolume()
        // The mask is the sign of the maximum volume minus one: a positive volume gives 0, zero
        // gives -1 and a negative volume gives -2.
        val mask = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toByte()
        val length = 455123325 - TextUtils.indexOf("", '0', 0)
        // decryptPayload reports its result through this one-slot array instead of a return value;
        // slot 0 always receives the decoded string.
        val out = arrayOfNulls<Any>(1)
        decryptPayload(offset, base, shift, mask, length, out)
        // The decoded key is interned before the lookup, so equal keys share one String instance.
        val value = provider.AuthenticationRequestParameters((out[0] as String).intern())
        if (value != null) {
            val parsed = com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(value)
            if (parsed != null) {
                // On the first call flagC is 10, so check is 129, which is odd. The branch is
                // skipped and flagD is set to 1 again.
                val check = flagC + 119
                flagD = check % 128
                if (check % 2 == 0) {
                    DeviceParameterResult.Success.BooleanValue(parsed)
                    throw NullPointerException()
                }
                val result: DeviceParameterResult = DeviceParameterResult.Success.BooleanValue(parsed)
                // With flagD at 1, nextCheck is 92, which is even. The branch is skipped and flagC
                // becomes 92.
                val nextCheck = flagD + 91
                flagC = nextCheck % 128
                if (nextCheck % 2 != 0) {
                    val trap = 92 / 0
                }
                return result
            }
        }
        // A null lookup and an unparseable value both end here with the same NULL_OR_BLANK reason,
        // so callers cannot tell the two apart.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        /**
         * Key passed with offset to the count helper. Once it is transformed by the 64-bit XOR
         * constant, it is also added into the keyed count.
         */
        private var AuthenticationRequestParameters: Int = 0
        private var shortTable: ShortArray? = null
        private var getMessageVersion: Int = 0
        /**
         * Key used both for the reflective index lookup and, once XOR-transformed, in the start
         * index of the character walk.
         */
        private var getSDKAppID: Int = 0
        private var byteTable: ByteArray? = null
        /**
         * decodeCounter and decodeCounterStep are rewritten throughout decryptPayload. The loop's
         * parity check reads them, so their values carry over from one decode to the next.
         */
        private var decodeCounter: Int = 0
        private var decodeCounterStep: Int = 0
        private var getAdditionalDetails: Int = 0
        private var ChallengeResultTimeout: Int = 0
        /**
         * flagC and flagD form a pair that getSDKReferenceNumber advances on each call, which
         * makes its branch checks depend on earlier calls.
         */
        private var flagC: Int = 0
        private var flagD: Int = 0

        init {
            initDecodeTable()
            decodeCounter = 0
            decodeCounterStep = 1
            getAdditionalDetails = 0
            ChallengeResultTimeout = 1
            flagC = 0
            flagD = 1
            // initKeys must follow initDecodeTable here, because every later decode needs both the
            // table and the keys to be set.
            initKeys()
            // These platform calls run only for their side effects; their results are discarded.
            ViewConfiguration.getScrollBarSize()
            ViewConfiguration.getMinimumFlingVelocity()
            ExpandableListView.getPackedPositionChild(0L)
            TextUtils.indexOf("", '0', 0)
            TextUtils.lastIndexOf("", '0')
            // Constructing ThreadSlot only forces its class to load; the marker byte is not
            // stored.
            ThreadSlot(0.toByte())
            // getAdditionalDetails is 0 here, so check is 3 and ChallengeResultTimeout becomes 3.
            // Since 3 is odd, nothing is thrown.
            val check = getAdditionalDetails + 3
            ChallengeResultTimeout = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes a string into out[0]; the character count, start index and append step come from reflective helpers.
        private fun decryptPayload(
            offset: Int,
            base: Int,
            shift: Short,
            mask: Byte,
            length: Int,
            out: Array<Any?>
        ) {
            // ctx holds the working state for the walk: getSDKReferenceNumber is the table index,
            // getSDKAppID is the current character, AuthenticationRequestParameters is the
            // previous character and getDeviceData is the loop counter.
            val ctx = onCompletion()
            val sb = StringBuilder()
            val valueKey = AuthenticationRequestParameters
            val intType = Int::class.javaPrimitiveType!!
            var count: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = valueKey
                args[0] = offset
                // Each helper is first looked up by a numeric id. Only if that returns null is it
                // resolved through the longer overload, using name parameters and the exact
                // parameter types.
                var method = getSDKEphemeralPublicKey.getSDKTransactionID(-978326600)
                if (method == null) {
                    val nameLength = 30 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val nameKey = (38567 - KeyEvent.normalizeMetaState(0)).toChar()
                    val nameOffset = (Process.myTid() shr 22) + 1473
                    val seed: Byte = 0
                    val seedCopy: Byte = seed
                    method = getSDKEphemeralPublicKey.getSDKTransactionID(
                        nameLength, nameKey, nameOffset, -894909537,
                        false, decodeString(seed.toShort(), seedCopy.toInt(), seedCopy.toInt()),
                        arrayOf<Class<*>>(intType, intType)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Unwrapping the cause makes an exception thrown inside the invoked helper surface
                // as itself rather than wrapped by reflection.
                throw e.cause ?: e
            }
            // A count of -1 selects the keyed path. The resulting keyed flag also adds 1 to the
            // start index later on.
            val keyed = if (count == -1) 1 else 0
            if (keyed != 0) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    var pos = 0
                    while (pos < size) {
                        val raw = table[pos]
                        // Each table byte passes through a one-argument reflective converter, and
                        // the results are collected into a new array of the same size.
                        val converted: Byte = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            var method = getSDKEphemeralPublicKey.getSDKTransactionID(-1532899889)
                            if (method == null) {
                                val nameLength = 24 - (Process.myPid() shr 22)
                                val nameKey = (Color.alpha(0) + 61840).toChar()
                                val nameOffset = 2462 - TextUtils.indexOf("", "", 0, 0)
                                val seed: Byte = 0
                                val seedCopy: Byte = seed
                                method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                    nameLength, nameKey, nameOffset,
                                    -1415125528, false,
                                    decodeString(seed.toShort(), seedCopy.toInt(), (seedCopy + 1).toByte().toInt()),
                                    arrayOf<Class<*>>(intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[pos] = converted
                        pos++
                        decodeCounter = (decodeCounterStep + 27) % 128
                    }
                    table = decoded
                }
                if (table != null) {
                    val original = byteTable
                    val indexKey = getSDKAppID
                    // The index comes from the same two-int helper that produced the count, here
                    // called with base and the getSDKAppID key.
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = indexKey
                        args[0] = base
                        var method = getSDKEphemeralPublicKey.getSDKTransactionID(-978326600)
                        if (method == null) {
                            val nameLength = 29 - KeyEvent.getModifierMetaStateMask().toByte()
                            val nameKey = (KeyEvent.getDeadChar(0, 0) + 38567).toChar()
                            val nameOffset = 1472 - MotionEvent.axisFromString("")
                            val seed: Byte = 0
                            val seedCopy: Byte = seed
                            method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                nameLength, nameKey, nameOffset,
                                -894909537, false, decodeString(seed.toShort(), seedCopy.toInt(), seedCopy.toInt()),
                                arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The keyed count is read from the unconverted byteTable at the looked-up
                    // index, truncated to a byte, then added to the transformed key and truncated
                    // to a byte again.
                    count = ((original!![index].toLong() xor 0x778960e98c7829b5L).toInt().toByte()
                            + (AuthenticationRequestParameters.toLong() xor 0x778960e98c7829b5L).toInt()).toByte().toInt()
                } else {
                    // When no byte table exists, the count is read from shortTable instead, at
                    // base plus the transformed getSDKAppID, using short rather than byte
                    // truncation.
                    count = ((shortTable!![base
                            + (getSDKAppID.toLong() xor 0x778960e98c7829b5L).toInt()].toLong() xor 0x778960e98c7829b5L).toInt().toShort()
                            + (AuthenticationRequestParameters.toLong() xor 0x778960e98c7829b5L).toInt()).toShort().toInt()
                    decodeCounter = (decodeCounterStep + 63) % 128
                }
            }
            // A count of zero or less skips all decoding, so out[0] receives an empty string.
            if (count > 0) {
                // The start index combines base, count, the transformed getSDKAppID and keyed. The
                // walk then reads downward from this index.
                ctx.getSDKReferenceNumber = base + count - 2 + (getSDKAppID.toLong() xor 0x778960e98c7829b5L).toInt() + keyed
                val appendKey = getMessageVersion
                // The four-argument helper receives ctx, length, the getMessageVersion key and the
                // builder. It returns the builder, to which the current character is then
                // appended.
                val appended: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = sb
                    args[2] = appendKey
                    args[1] = length
                    args[0] = ctx
                    var method = getSDKEphemeralPublicKey.getSDKTransactionID(1421326159)
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val nameLength = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 43
                        val nameKey = (31792 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                        val nameOffset = View.MeasureSpec.getSize(0) + 640
                        val seed: Byte = 0
                        method = getSDKEphemeralPublicKey.getSDKTransactionID(
                            nameLength, nameKey, nameOffset,
                            1538301800, false, decodeString(seed.toShort(), seed.toInt(), decodeTable!!.size.toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(ctx.getSDKAppID)
                // The appended character becomes the previous character that the first loop step
                // builds on.
                ctx.AuthenticationRequestParameters = ctx.getSDKAppID
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (pos in 0 until size) {
                        decoded[pos] = (table[pos].toLong() xor 0x778960e98c7829b5L).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes: Int
                // Whether a byte table exists decides the element type: the byte path if it does,
                // otherwise the short path.
                if (table != null) {
                    useBytes = 1
                } else {
                    decodeCounter = (decodeCounterStep + 83) % 128
                    useBytes = 0
                }
                ctx.getDeviceData = 1
                decodeCounter = (decodeCounterStep + 65) % 128
                // The counter starts at 1, so the loop adds count - 1 characters after the one
                // already appended.
                while (ctx.getDeviceData < count) {
                    // On the first decode, decodeCounter is (1 + 65) % 128 = 66, so check is 91,
                    // which is odd, and no exception is thrown.
                    val check = decodeCounter + 25
                    decodeCounterStep = check % 128
                    if (check % 2 == 0) {
                        throw NullPointerException()
                    }
                    if (useBytes != 0) {
                        // The post-decrement reads the table from the start index downward, one
                        // element per character.
                        val value = (byteTable!![ctx.getSDKReferenceNumber--].toLong()
                                xor 0x778960e98c7829b5L).toInt().toByte()
                        // Each character is the previous character's code plus the byte-truncated
                        // sum of the value and shift, XORed with mask. For example, a previous
                        // code of 65, a sum of 3 and a mask of 0 give 68.
                        ctx.getSDKAppID = (ctx.AuthenticationRequestParameters.code
                                + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![ctx.getSDKReferenceNumber--].toLong()
                                xor 0x778960e98c7829b5L).toInt().toShort()
                        ctx.getSDKAppID = (ctx.AuthenticationRequestParameters.code
                                + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    sb.append(ctx.getSDKAppID)
                    ctx.AuthenticationRequestParameters = ctx.getSDKAppID
                    ctx.getDeviceData++
                }
            }
            // The builder is stored as a String even when the loop never ran.
            out[0] = sb.toString()
        }

        @JvmStatic
        fun initKeys() {
            // These values are fixed, and decryptPayload reads them on every decode.
            getSDKAppID = 423317636
            AuthenticationRequestParameters = -1938282058
            getMessageVersion = 1755805526
            byteTable = byteArrayOf()
        }

        // Builds a short name from the decode table; each character is the running difference of table entries.
        private fun decodeString(indexSeed: Short, lengthSeed: Int, valueSeed: Int): String {
            // When lengthSeed is 0, size is 1, so the result is the single byte valueSeed + 111
            // truncated, and the table is never read.
            var value = valueSeed + 111
            val size = lengthSeed * 4 + 1
            // index is incremented before each read, so the first entry read is at 4 - 2 ×
            // indexSeed.
            var index = 3 - indexSeed * 2
            val table = decodeTable
            val result = ByteArray(size)
            var pos = 0
            if (table == null) {
                value = index + -value
            }
            while (true) {
                result[pos] = value.toByte()
                index++
                if (++pos == size) {
                    // ISO-8859-1 maps each byte to exactly one character with a code from 0 to
                    // 255.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -table!![index]
            }
        }

        @JvmStatic
        fun initDecodeTable() {
            // decodeString reads decodeTable, so this must run before any decoded name is
            // requested.
            decodeTable = byteArrayOf()
            decodeSeed = 199
        }
    }

    // Caches the current thread id and refreshes it once every 5314190 calls.
    class ThreadSlot private constructor() {

        /**
         * The marker byte is ignored; this constructor only forwards to the private no-argument
         * one.
         */
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var slotIndex = 0

            @JvmField
            var slotTid = 0

            @JvmStatic
            fun nextTid(): Int {
                val current = slotIndex
                // Call 1 has remainder 0 and fetches a new id, calls 2 through 5314190 return the
                // cached id, and call 5314191 fetches again.
                val remainder = current % 5314190
                slotIndex = current + 1
                if (remainder != 0) {
                    return slotTid
                }
                slotTid = Process.myTid()
                return slotTid
            }
        }
    }
}
