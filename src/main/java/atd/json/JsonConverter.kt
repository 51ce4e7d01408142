/*
 * Converts x_2, e_2 and c0_2 element trees into org.json JSONObject and JSONArray values, and
 * parses text into an x_2. Each public entry point puts its input in a one-element array and calls
 * dispatch with a fixed low/high key pair plus ticker values, and dispatch picks convertObject,
 * parseObject or convertArray. The converters handle nested objects and arrays through the same
 * dispatch calls that toJSONObject and toJSONArray make. All methods share the controlState and
 * controlSeed fields, which nearly every step advances modulo 128 and whose parity several
 * branches test. The outcome therefore depends on earlier calls, and this code uses no locking
 * around those fields.
 */
package atd.json

import android.os.SystemClock
import androidx.compose.ui.spatial.a_2
import atd.apps.AppTicker
import atd.completion.CompletionTicker
import atd.keys.KeyTicker
import atd.messages.MessageTicker
import atd.parameters.ParameterTicker
import atd.requests.ErrorTicker
import atd.requests.RequestTicker
import atd.status.StatusTicker
import atd.transactions.TransactionTicker
import du.s_2
import org.json.JSONArray
import org.json.JSONObject
import pv.c0_2
import pv.c_2
import pv.e_2
import pv.m
import pv.n_2
import pv.x_2

/**
 * As a singleton object, the four fields below are process-wide state shared by every caller and
 * every nested conversion.
 */
object JsonConverter {
    /**
     * Last sampled realtime value returned by tick, which is 0 until the first call samples the
     * clock.
     */
    @JvmField
    var tickValue = 0
    /**
     * One half of the shared branch state, starting at 0. With that value the first convertObject
     * sets controlSeed to 63 and the first convertArray sets it to 7.
     */
    private var controlState = 0
    /**
     * The other half of the shared branch state. parseObject reads it directly, so its value on
     * entry decides which branch that method takes.
     */
    private var controlSeed = 1
    /**
     * Count of tick calls. After it wraps past Int.MAX_VALUE into negatives, the remainder test
     * still reaches zero at multiples of 7543500.
     */
    @JvmField
    var tickCount = 0

    // Mixes the keys into a route: 1 converts an object, 2 parses a string, anything else converts an array.
    @JvmStatic
    fun dispatch(salt: Int, low: Int, mix: Int, high: Int, args: Array<Any?>, noise: Int, jitter: Int): Any {
        // These bitwise terms and the raw arguments feed both linear combinations passed to a_2.e.
        // Int arithmetic wraps on overflow, so the products are taken mod 2^32 and the route
        // depends on exact 32-bit values.
        val invertedHigh = high.inv()
        val combinedLow = (invertedHigh or mix).inv() or low
        val combinedAll = mix or low or invertedHigh
        // folded mixes salt with noise, low, high and jitter through a_2.c, and is reused inside
        // the last argument to a_2.e.
        val folded = a_2.c(salt, -617157175, 1159740906 * noise + (low + high + jitter))
        val route = a_2.e(folded, 298844160,
                salt * 1125239651 + (noise * -135083378 + (jitter * -824977973
                + (invertedHigh * 923 + (combinedAll * -923 + (combinedLow * -923 + (high * -824977050 + (low * -824977050 + 1921657099))))))),
                2098200576,
                2070937600 * folded + (2111832064 * salt + (1488977920 * noise + (-18874368 * jitter + (953110385 * invertedHigh
                + (-953110385 * combinedAll + (combinedLow * -953110385 + (934236018 * high + (low * 934236018 - 2089811968)))))))))
        // The caller's cast must match the branch taken. Only convertObject returns a JSONObject,
        // only convertArray a JSONArray and only parseObject an x_2, so a mismatched route ends in
        // a ClassCastException at the caller.
        if (route != 1) {
            if (route != 2) {
                return convertArray(args)
            }
            return parseObject(args)
        }
        return convertObject(args)
    }

    @JvmStatic
    private fun toJSONArray(array: e_2): JSONArray {
        // The four ticker results fill mix, noise, jitter and salt, while low and high are the
        // fixed pair that convertObject and convertArray also use for nested arrays.
        val args = arrayOf<Any?>(array)
        val keyTick = KeyTicker.Shared.tick()
        val messageTick = MessageTicker.Shared.tick()
        val completionTick = CompletionTicker.Shared.tick()
        return dispatch(RequestTicker.Shared.tick(),
                -216554080, keyTick, 216554080, args, completionTick, messageTick) as JSONArray
    }

    // Returns the elapsed realtime, sampled again only once every 7543500 calls.
    @JvmStatic
    fun tick(): Int {
        // A count of 0 gives remainder 0, so the very first call samples the clock instead of
        // returning the initial tickValue.
        val count = tickCount
        val remainder = count % 7543500
        tickCount = count + 1
        if (remainder != 0) {
            return tickValue
        }
        // elapsedRealtime is a Long of milliseconds, and toInt keeps only its low 32 bits, so the
        // value turns negative after about 24.8 days of uptime.
        tickValue = SystemClock.elapsedRealtime().toInt()
        return tickValue
    }

    @JvmStatic
    private fun convertObject(args: Array<Any?>): Any {
        // args[0] must be an x_2. Its field a is iterated as a map, and each entry's value becomes
        // a JSON value under the same key.
        val source = args[0] as x_2
        val result = JSONObject()
        val content = source.a
        val mapped = LinkedHashMap<Any?, Any?>(s_2.a(content.size))
        val iterator = content.entries.iterator()
        // With controlState at 0 this gives 63.
        controlSeed = (controlState + 63) % 128
        while (iterator.hasNext()) {
            val seed = controlSeed
            // Twice (seed or 0x25) minus (seed xor 0x25) equals seed + 37. From seed 63 that is
            // 100, which is even, so the loop goes on to the real entry read.
            val step = (((seed xor 0x25) or (seed and 0x25)) shl 1) -
                    ((seed.inv() and 0x25) or (seed and 0x25.inv()))
            controlState = step % 128
            var converted: Any? = null
            if (step % 2 != 0) {
                val skipped = iterator.next()
                skipped.key
                skipped.value
                throw NullPointerException()
            }
            val entry = iterator.next()
            val key = entry.key
            val rawValue = entry.value
            // Each value is tried in a fixed order: a c0_2 that n_2.c maps to a Boolean, then any
            // other c0_2 through its a(), then a nested x_2, then a nested e_2. Anything else
            // leaves converted null.
            val primitive: c0_2?
            if (rawValue is c0_2) {
                primitive = rawValue
                val currentSeed = controlSeed
                val overlap = currentSeed and 0x71
                controlState = a_2.y((currentSeed or 0x71) and overlap.inv(), (overlap shl 1).inv(), 1, 128)
            } else {
                // controlState is rewritten on both branches, so the checks below start from a
                // state that depends on whether the value was a c0_2.
                controlState = (controlSeed + 99) % 128
                primitive = null
            }
            // The cast requires every key of the source map to be a String.
            val name = entry.key as String
            // return@resolve leaves only this block, skipping the remaining cases while keeping
            // converted for the put below.
            run resolve@{
                if (primitive != null) {
                    val currentSeed = controlSeed
                    val overlap = currentSeed and 0x5d
                    controlState = a_2.y(overlap, (-(-((currentSeed xor 0x5d) or overlap))).inv(), 1, 128)
                    // n_2.c yields a Boolean or null, and null falls through to primitive.a().
                    val flag: Boolean? = n_2.c(primitive)
                    if (flag != null) {
                        converted = flag
                        return@resolve
                    }
                }
                if (primitive != null) {
                    // The parity of controlSeed + 9 is tested before primitive.a() runs.
                    val next = controlSeed + 9
                    controlState = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    converted = primitive.a()
                    // -2 - x.inv() equals x - 1, so controlState becomes controlSeed + 77.
                    controlState = (-2 - (controlSeed + 78).inv()) % 128
                } else {
                    val nested = entry.value
                    val child: x_2?
                    if (nested is x_2) {
                        val state = controlState
                        val overlap = state and 0x1b
                        // overlap plus (state or 0x1b) equals state + 27, so controlSeed becomes
                        // controlState + 27.
                        val next = overlap + ((state xor 0x1b) or overlap)
                        controlSeed = next % 128
                        if (next % 2 == 0) {
                            throw NullPointerException()
                        }
                        child = nested
                    } else {
                        val currentSeed = controlSeed
                        controlState = a_2.B(currentSeed xor 6, (currentSeed and 6) shl 1, 1, 128)
                        child = null
                    }
                    val childJson: JSONObject?
                    if (child != null) {
                        // This equals controlState + 3, and both branches below make the same
                        // dispatch call with the keys toJSONObject uses.
                        val next = -2 - (controlState + 4).inv()
                        controlSeed = next % 128
                        if (next % 2 == 0) {
                            val childArgs = arrayOf<Any?>(child)
                            val appTick = AppTicker.Shared.tick()
                            val statusTick = StatusTicker.Shared.tick()
                            val messageTick = MessageTicker.Shared.tick()
                            dispatch(TransactionTicker.tick(),
                                    -2002257112, appTick, 2002257113, childArgs, messageTick, statusTick) as JSONObject
                            throw NullPointerException()
                        }
                        val childArgs = arrayOf<Any?>(child)
                        val appTick = AppTicker.Shared.tick()
                        val statusTick = StatusTicker.Shared.tick()
                        val messageTick = MessageTicker.Shared.tick()
                        // Nested objects go back through dispatch with the toJSONObject keys, so
                        // the cast holds only if that call takes the convertObject route.
                        childJson = dispatch(TransactionTicker.tick(),
                                -2002257112, appTick, 2002257113, childArgs, messageTick, statusTick) as JSONObject
                        val currentSeed = controlSeed
                        val overlap = currentSeed and 0x1d
                        // merged is currentSeed or 0x1d, and overlap plus merged is currentSeed +
                        // 29.
                        val merged = -(-((currentSeed xor 0x1d) or overlap))
                        controlState = ((overlap and merged) + (merged or overlap)) % 128
                    } else {
                        controlState = (controlSeed + 21) % 128
                        childJson = null
                    }
                    // Only values that were not an x_2 reach the array case.
                    if (childJson == null) {
                        val state = controlState
                        val mixed = state xor 0x17
                        val carry = -(-((state and 0x17) shl 1))
                        // This works out to controlState + 23 before the modulo.
                        val next = ((mixed or carry) shl 1) - (carry xor mixed)
                        controlSeed = next % 128
                        if (next % 2 == 0) {
                            entry.value
                            throw NullPointerException()
                        }
                        val arrayValue = entry.value
                        val childArray: e_2?
                        if (arrayValue is e_2) {
                            val currentState = controlState
                            val mixedSeed = a_2.y(currentState xor 0x25, ((currentState and 0x25) shl 1).inv(), 1, 128)
                            controlSeed = mixedSeed
                            childArray = arrayValue
                            // doubled plus difference works out to mixedSeed + 39.
                            val doubled = ((mixedSeed xor 0x27) or (mixedSeed and 0x27)) shl 1
                            val difference = -((mixedSeed.inv() and 0x27) or (mixedSeed and 0x27.inv()))
                            controlState = ((doubled and difference) + (difference or doubled)) % 128
                        } else {
                            val bumped = controlState + 50
                            // bumped.inv() plus twice bumped equals bumped - 1, giving
                            // controlState + 49.
                            controlSeed = (bumped.inv() + (bumped shl 1)) % 128
                            childArray = null
                        }
                        if (childArray != null) {
                            val currentSeed = controlSeed
                            val doubled = ((currentSeed xor 0x1f) or (currentSeed and 0x1f)) shl 1
                            val difference = -((currentSeed.inv() and 0x1f) or (currentSeed and 0x1f.inv()))
                            // This is controlSeed + 31.
                            controlState = (((doubled or difference) shl 1) - (difference xor doubled)) % 128
                            val childArgs = arrayOf<Any?>(childArray)
                            val keyTick = KeyTicker.Shared.tick()
                            val messageTick = MessageTicker.Shared.tick()
                            val completionTick = CompletionTicker.Shared.tick()
                            // Nested arrays use the same dispatch keys as toJSONArray and must
                            // come back from convertArray.
                            converted = dispatch(RequestTicker.Shared.tick(),
                                    -216554080, keyTick, 216554080, childArgs, completionTick, messageTick) as JSONArray
                            controlSeed = (controlState + 65) % 128
                        } else {
                            val currentState = controlState
                            val overlap = currentState and 0x4d
                            val merged = -(-((currentState xor 0x4d) or overlap))
                            // overlap xor merged plus twice their and is their sum, controlState +
                            // 77.
                            controlSeed = ((overlap xor merged) + ((merged and overlap) shl 1)) % 128
                        }
                    } else {
                        converted = childJson
                    }
                }
            }
            // JSONObject.put with a null value removes the key, so entries that matched none of
            // the cases are left out of result.
            mapped.put(key, result.put(name, converted))
            controlState = (controlSeed + 17) % 128
        }
        val seed = controlSeed
        // The closing update is controlSeed + 53, which leaves the shared state for the next call.
        controlState = (-2 - ((seed and 0x36) + (seed or 0x36)).inv()) % 128
        return result
    }

    @JvmStatic
    private fun parseObject(args: Array<Any?>): Any {
        // args[0] must be a String. It is decoded by c_2.d.a with the serializer from x_2's
        // companion, and the result is cast to x_2.
        val text = args[0] as String
        // The parsed value is returned when controlSeed + 125 is even, that is when controlSeed is
        // odd on entry.
        val next = controlSeed + 125
        controlState = next % 128
        if (next % 2 == 0) {
            val json = c_2.d
            return json.a(text, x_2.Companion.serializer()) as x_2
        }
        val json = c_2.d
        json.a(text, x_2.Companion.serializer()) as x_2
        throw NullPointerException()
    }

    @JvmStatic
    private fun convertArray(args: Array<Any?>): Any {
        // args[0] must be an e_2, and every element of its a must be an m. Converted elements are
        // appended to result in iteration order.
        val source = args[0] as e_2
        var result = JSONArray()
        val iterator = source.a.iterator()
        // Starting from controlState 0 this is 7.
        controlSeed = (controlState + 7) % 128
        while (iterator.hasNext()) {
            val state = controlState
            // (state xor 0x55) plus twice (state and 0x55) is state + 85.
            val step = ((state and 0x55.inv()) or (state.inv() and 0x55)) + ((state and 0x55) shl 1)
            controlSeed = step % 128
            var converted: Any? = null
            if (step % 2 == 0) {
                iterator.next() as m
                throw NullPointerException()
            }
            val element = iterator.next() as m
            // Elements use the same case order as convertObject: a Boolean from n_2.c, then
            // primitive.a(), then a nested x_2, then a nested e_2, else null.
            val primitive: c0_2?
            if (element is c0_2) {
                primitive = element
                controlState = (controlSeed + 95) % 128
            } else {
                val currentState = controlState
                val overlap = currentState and 0x55
                val merged = (currentState xor 0x55) or overlap
                controlSeed = ((overlap and merged) + (merged or overlap)) % 128
                primitive = null
            }
            run resolve@{
                if (primitive != null) {
                    val currentSeed = controlSeed
                    val next = (currentSeed xor 0x7d) + ((currentSeed and 0x7d) shl 1)
                    controlState = next % 128
                    val flag: Boolean?
                    if (next % 2 != 0) {
                        flag = n_2.c(primitive)
                        val trap = 47 / 0
                        if (flag != null) {
                            converted = flag
                            return@resolve
                        }
                    } else {
                        flag = n_2.c(primitive)
                        if (flag != null) {
                            converted = flag
                            return@resolve
                        }
                    }
                }
                if (primitive != null) {
                    val bumped = controlState + 68
                    // bumped.inv() plus twice bumped is bumped - 1, that is controlState + 67.
                    val next = bumped.inv() + (bumped shl 1)
                    controlSeed = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    converted = primitive.a()
                } else {
                    val child: x_2?
                    if (element is x_2) {
                        val currentSeed = controlSeed
                        // reduced is controlSeed + 59 modulo 128.
                        val reduced = (((currentSeed and 0x3b.inv()) or (currentSeed.inv() and 0x3b)) + ((currentSeed and 0x3b) shl 1)) % 128
                        controlState = reduced
                        child = element
                        controlSeed = a_2.y((reduced or 0x4e) shl 1, reduced xor 0x4e, 1, 128)
                    } else {
                        val currentState = controlState
                        controlSeed = a_2.B(currentState and 0x5a, currentState or 0x5a, 1,
                                128)
                        child = null
                    }
                    val childJson: JSONObject?
                    if (child != null) {
                        val currentSeed = controlSeed
                        // controlState becomes controlSeed + 65 before the nested object is
                        // converted.
                        controlState = ((currentSeed and 0x41) + (currentSeed or 0x41)) % 128
                        val childArgs = arrayOf<Any?>(child)
                        val appTick = AppTicker.Shared.tick()
                        val statusTick = StatusTicker.Shared.tick()
                        val messageTick = MessageTicker.Shared.tick()
                        // Uses the same keys as toJSONObject, so the result must come from
                        // convertObject for the cast to hold.
                        childJson = dispatch(TransactionTicker.tick(),
                                -2002257112, appTick, 2002257113, childArgs, messageTick, statusTick) as JSONObject
                        RequestTicker.Shared.tick()
                        ErrorTicker.Shared.tick()
                    } else {
                        controlSeed = (controlState + 97) % 128
                        childJson = null
                    }
                    if (childJson == null) {
                        val currentState = controlState
                        // Twice (state or 0x1f) minus (state xor 0x1f) is controlState + 31.
                        val next = (((currentState xor 0x1f) or (currentState and 0x1f)) shl 1) -
                                ((currentState and 0x1f.inv()) or (currentState.inv() and 0x1f))
                        val reduced = next % 128
                        controlSeed = reduced
                        if (next % 2 == 0) {
                            throw NullPointerException()
                        }
                        val childArray: e_2?
                        if (element is e_2) {
                            childArray = element
                            val overlap = reduced and 0x27
                            val merged = -(-(reduced or 0x27))
                            controlState = ((overlap xor merged) + ((overlap and merged) shl 1)) % 128
                        } else {
                            // Built from the state read before this block, currentState + 93.
                            controlSeed = ((currentState xor 0x5e) +
                                    ((currentState and 0x5e) shl 1) - 1) % 128
                            childArray = null
                        }
                        if (childArray != null) {
                            val currentSeed = controlSeed
                            // (seed and 0x39) plus (seed or 0x39) is controlSeed + 57, and its
                            // parity decides which of two identical dispatch calls runs.
                            val nextState = (currentSeed and 0x39) + (currentSeed or 0x39)
                            controlState = nextState % 128
                            if (nextState % 2 != 0) {
                                val childArgs = arrayOf<Any?>(childArray)
                                val keyTick = KeyTicker.Shared.tick()
                                val messageTick = MessageTicker.Shared.tick()
                                val completionTick = CompletionTicker.Shared.tick()
                                dispatch(RequestTicker.Shared.tick(),
                                        -216554080, keyTick, 216554080, childArgs, completionTick, messageTick) as JSONArray
                                throw NullPointerException()
                            }
                            val childArgs = arrayOf<Any?>(childArray)
                            val keyTick = KeyTicker.Shared.tick()
                            val messageTick = MessageTicker.Shared.tick()
                            val completionTick = CompletionTicker.Shared.tick()
                            // Nested arrays recurse with the toJSONArray keys.
                            converted = dispatch(RequestTicker.Shared.tick(),
                                    -216554080, keyTick, 216554080, childArgs, completionTick, messageTick) as JSONArray
                        } else {
                            val latestState = controlState
                            controlSeed = a_2.B(latestState xor 0x3c,
                                    (latestState and 0x3c) shl 1, 1, 128)
                        }
                    } else {
                        converted = childJson
                    }
                }
            }
            // JSONArray.put returns the same array, so the reassignment keeps one instance
            // throughout the loop.
            result = result.put(converted)
            val currentState = controlState
            val doubled = ((currentState xor 0x63) or (currentState and 0x63)) shl 1
            val difference = -((currentState.inv() and 0x63) or (currentState and 0x63.inv()))
            // This is controlState + 99, carried into the next element's first step.
            controlSeed = ((doubled and difference) + (difference or doubled)) % 128
        }
        val state = controlState
        // This simplifies to controlState + 3.
        val next = (state xor 3) - ((state and 3) shl 1).inv() - 1
        controlSeed = next % 128
        if (next % 2 == 0) {
            val trap = 98 / 0
        }
        return result
    }

    @JvmStatic
    fun parseJsonObject(text: String): x_2 {
        // CompletionTicker is ticked twice, with the second value used as noise and the first as
        // jitter, while ParameterTicker supplies salt.
        val args = arrayOf<Any?>(text)
        val keyTick = KeyTicker.Shared.tick()
        val completionTick = CompletionTicker.Shared.tick()
        val completionTickAgain = CompletionTicker.Shared.tick()
        // The cast to x_2 succeeds only if dispatch took the parseObject route.
        return dispatch(ParameterTicker.Shared.tick(),
                1128757031, keyTick, -1128757029, args, completionTickAgain, completionTick) as x_2
    }

    @JvmStatic
    fun toJSONObject(json: x_2): JSONObject {
        // AppTicker gives mix, MessageTicker noise, StatusTicker jitter and TransactionTicker
        // salt. The result must come from convertObject for the cast to succeed.
        val args = arrayOf<Any?>(json)
        val appTick = AppTicker.Shared.tick()
        val statusTick = StatusTicker.Shared.tick()
        val messageTick = MessageTicker.Shared.tick()
        return dispatch(TransactionTicker.tick(),
                -2002257112, appTick, 2002257113, args, messageTick, statusTick) as JSONObject
    }
}
