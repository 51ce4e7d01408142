package app.util

import android.content.Context
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.datastore.preferences.protobuf.k_2
import common.Preconditions
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.utils.CardBrand
import br.com.dormerix.zonaazul.utils.ValidationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.messages.Validator
import resources.BitmapResource
import options.CompressOptions
import bytes.ByteArrayResource
import cache.CacheSnapshot
import cache.CacheStrategy
import memory.CacheKey
import memory.CacheEntry
import kotlin.collections.firstOrNull
import requests.DataSpec
import events.EventCache
import tracking.RequestEvent
import brands.BrandList
import constraint.ConstraintLayoutStyleable
import constraint.StateSet
import constraint.StateVariant
import refs.ConstraintRef
import pool.CharArrayPool
import pool.PoolLimits
import media.seek.Listener
import media.seek.ExtractorInput
import util.convert.Transformer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedList
import org.xmlpull.v1.XmlPullParserException

class BufferHolder : AccessibilityViewCommand, Listener, Validator, Transformer {

    var kind: Int = 0
    var size: Int = 0
    var data: Any? = null

    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(data: Any?, size: Int, kind: Int) {
        this.kind = kind
        this.data = data
        this.size = size
    }

    constructor(size: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            // For kind 18 no LongArray is allocated here; the EventCache constructor sets data
            // afterwards.
            18 -> this.size = size
            else -> data = LongArray(size)
        }
    }

    constructor(size: Int, brandListInt: IntArray?) {
        kind = 8
        this.size = size
        // Input is copied so later changes to the caller's array don't affect the list; both null
        // and empty input share BrandList.EMPTY.
        data =
            if (brandListInt != null) if (!(brandListInt.isEmpty())) BrandList(brandListInt.copyOf()) else BrandList.EMPTY else BrandList.EMPTY
    }

    constructor(context: Context, parser: XmlResourceParser) {
        kind = 11
        size = -1
        data = SparseArray<StateSet>()
        val array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ConstraintLayoutStyleable.stateSet)
        val indexCount = array.indexCount
        for (i in 0 until indexCount) {
            val index = array.getIndex(i)
            // Only attribute index 0 is read, as a resource id, and it stays -1 when the attribute
            // is absent.
            if (index == 0) {
                size = array.getResourceId(index, size)
            }
        }
        array.recycle()
        try {
            var eventType = parser.eventType
            var state: StateSet? = null
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
            while (eventType != 1) {
                if (eventType != 2) {
                    // Parsing stops at the closing StateSet tag, so tags after it are left to the
                    // caller's parser.
                    if (eventType == 3 && "StateSet" == parser.name) {
                        return
                    }
                } else {
                    when (parser.name) {
                        "State" -> {
                            state = StateSet(context, parser)
                            (data as SparseArray<StateSet>).put(state.id, state)
                        }
                        "Variant" -> {
                            val variant = StateVariant(context, parser)
                            // A Variant attaches to the most recent State; a Variant seen before
                            // any State is ignored.
                            state?.variants?.add(variant)
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        } catch (e: IOException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        }
    }

    constructor(eventCache: EventCache, size: Int) : this(size, 18) {
        data = eventCache
    }

    constructor(size: Int, refs: Array<ConstraintRef>?) {
        kind = 7
        this.size = size
        data = refs
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            5 -> data = ScratchBuffer(8)
            12 -> data = LinkedHashMap<Any?, Any?>()
            15 -> {
                data = Bitmap.CompressFormat.JPEG
                size = 100
            }
            16 -> {
                data = LinkedList<Any?>()
                size = 16
            }
            17 -> {
                size = 0
                data = StringBuilder()
            }
            20 -> {
                data = ArrayList<Any?>()
                size = 128
            }
            else -> {
                // Kinds not listed above get a one-element list holding null, with size 1.
                size = 1
                data = Collections.singletonList(null)
            }
        }
    }

    constructor(list: ArrayList<*>) {
        kind = 1
        size = 0
        data = list
    }

    constructor(first: Boolean, second: Boolean, third: Boolean) {
        kind = 4
        // size is 1 if any flag is set and 0 only when all three are false.
        size = if (!first && !second && !third) 0 else 1
    }

    companion object {
        @JvmStatic
        fun createWithDefault(): BufferHolder {
            var instance = (BufferHolder('\u0000', 10))
            instance.data = CacheStrategy.DEFAULT
            return instance
        }

        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            if (fileName.equals(":memory:", ignoreCase = true)) {
                return
            }
            // Blank names are skipped, like the in-memory name, so no file is looked up for them.
            if (fileName.trim { it <= ' ' }.isEmpty()) {
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $fileName")
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (e: Exception) {
                Log.w("SupportSQLite", "delete failed: ", e)
            }
        }
    }

    override fun transform(resource: BitmapResource, options: CompressOptions): BitmapResource {
        val byteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(
            (data as Bitmap.CompressFormat),
            size,
            byteArrayOutputStream
        )
        // The source resource is recycled once its bytes are compressed, so it must not be used
        // after this call.
        resource.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    fun appendLong(long: Long) {
        val count = size
        val values = data as LongArray
        if (count == values.size) {
            // Doubling assumes a non-empty array; a zero-length array would copy to length 0 and
            // the write below would throw.
            data = values.copyOf(count * 2)
        }
        (data as LongArray)[size++] = long
    }

    fun appendLongs(longs: LongArray) {
        val newSize = size + longs.size
        val values = data as LongArray
        if (newSize > values.size) {
            // Grows to at least newSize, so a bulk append larger than twice the capacity still
            // fits.
            data = values.copyOf(maxOf(values.size * 2, newSize))
        }
        System.arraycopy(longs, 0, data as LongArray, size, longs.size)
        size = newSize
    }

    fun buildSnapshot(): CacheSnapshot {
        return CacheSnapshot(size, (data as CacheStrategy))

    }

    fun removeCollectedEntries() {

        size = 0
        val entryI = (data as LinkedHashMap<*, *>).values.iterator()
        while (entryI.hasNext()) {
            val dispatchSchedulers = entryI.next() as ArrayList<*>
            // Lists of zero or one entry are dropped whole when their only bitmap has been
            // collected. An empty list has no first entry, so it is removed too.
            if (dispatchSchedulers.size <= 1) {
                val dispatchScheduler = dispatchSchedulers.firstOrNull() as CacheEntry?
                val bitmap = dispatchScheduler?.bitmap?.get() as Bitmap?
                if (bitmap == null) {
                    entryI.remove()
                }
            } else {
                var i = 0
                val size2 = dispatchSchedulers.size
                for (i2 in 0 until size2) {
                    if (((dispatchSchedulers[i2 - i]) as CacheEntry).bitmap.get() == null) {
                        // Removing shifts later elements left, so i counts the removals and i2 - i
                        // is the current position of the original i2-th entry. Example: with
                        // entries [a, b, c] where a is cleared, a is removed at 0, i becomes 1,
                        // and b is read at 1 - 1 = 0.
                        dispatchSchedulers.removeAt(i2 - i)
                        i++

                    }
                }
                // A key whose entries have all been collected is removed, so no empty lists remain
                // in the map.
                if (dispatchSchedulers.isEmpty())
                    entryI.remove()
            }
        }


    }

    fun ensureCharCapacity(currentSize: Int, additional: Int) {
        val required = additional + currentSize
        val chars = data as CharArray
        // Grows when the required length equals the capacity too, leaving at least one spare slot.
        // It takes the doubled size unless the request is larger; for example, currentSize 10 plus
        // 3 gives 20.
        if (chars.size <= required) {
            val doubled = currentSize * 2
            data = chars.copyOf(if (required < doubled) doubled else required)
        }
    }

    override fun i(view: View): Boolean {
        (data as BottomSheetBehavior<*>).I(size)
        return true
    }

    override fun validate(string: String, string2: String?): Boolean {
        val createPaymentMethodActivity = (data as CreatePaymentMethodActivity)
        var s = ""
        // Spaces are stripped before validation, and a null input validates as an empty string.
        if (string2 != null) s = string2.replace(" ", "")
        val disableButton = ValidationUtils.isValidCardNumber(s)
        if (CardBrand.fromNumber(s) == CardBrand.AMERICAN_EXPRESS) {
            createPaymentMethodActivity.cvcInput.setMaxLength(4)
            // On a valid 15-digit Amex number the method returns early, skipping the generic
            // length check below.
            if (disableButton && s.length == 15) {
                createPaymentMethodActivity.expiryInput.requestFocus()
                return disableButton
            }
        } else {
            createPaymentMethodActivity.cvcInput.setMaxLength(3)
            // Non-Amex numbers move focus only when their length matches size, while Amex is fixed
            // at 15 digits.
            if (disableButton && s.length == size) {
                createPaymentMethodActivity.expiryInput.requestFocus()
            }
        }

        return disableButton
    }

    fun getLong(index: Int): Long {
        // Only the first size slots are valid; the backing array can be longer after growth.
        if (index >= 0 && index < size) {
            return (data as LongArray)[index]
        }
        throw IndexOutOfBoundsException(
            "Invalid index $index, size is $size"
        );
    }

    @Synchronized
    fun snapshotList(): List<*> {

        return Collections.unmodifiableList(
            ArrayList(
                (data as ArrayList<*>)
            )
        )

    }

    fun enqueueRequest(dataSpec: DataSpec, type: Int, isCached: Int) {
        (data as EventCache).put(RequestEvent(dataSpec), type, isCached)
    }

    // Reads a length-prefixed unsigned integer: the leading zero bits of the first byte give the number of extra bytes
    fun readVarint(extractorInput: ExtractorInput): Long {
        val scratch = data as ScratchBuffer
        extractorInput.readFully(scratch.bytes, 0, 1, false)
        val firstByte = scratch.bytes[0].toInt() and 0xFF
        // A zero first byte has no marker bit, so the loop below would shift the mask to zero and
        // never end; Long.MIN_VALUE is returned as a sentinel instead.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var varintLength = 0
        // Each zero bit before the first set bit adds one byte. Example: a first byte of 0x40
        // stops at mask 64 with varintLength 1, so one more byte follows.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            varintLength++
        }
        // Clears the marker bit so that only the value bits of the first byte remain. Example:
        // 0x41 with mask 64 gives 0x01.
        var varint = firstByte and mask.inv()
        extractorInput.readFully(scratch.bytes, 1, varintLength, false)
        var i = 0
        while (i < varintLength) {
            i++
            varint = (scratch.bytes[i].toInt() and 0xFF) + (varint shl 8)
        }
        // size accumulates the total number of bytes consumed across calls, counting the first
        // byte plus the extra bytes.
        size = varintLength + 1 + size
        return varint.toLong()
    }

    // Hands the char buffer back to the shared pool while the pool stays under its limit
    fun releaseToPool() {
        val pool: k_2 = CharArrayPool.instance
        val chars = data as CharArray
        // The total and the deque are read and updated under the pool lock, so concurrent releases
        // cannot both pass the limit check.
        synchronized(pool) {
            val total = pool.a
            // The buffer is dropped rather than pooled when adding it would reach or pass the pool
            // limit, which keeps the pooled total below PoolLimits.maxTotalChars.
            if (chars.size + total < PoolLimits.maxTotalChars) {
                pool.a = total + chars.size
                (pool.b as ArrayDeque<CharArray>).addLast(chars)
            }
        }
    }

    @Synchronized
    fun putBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>, bitmapSize: Int) {
        val cache = data as LinkedHashMap<Any?, Any?>
        var entries = cache[key]
        if (entries == null) {
            entries = ArrayList<Any?>()
            cache[key] = entries
        }
        val list = entries as ArrayList<Any?>
        val identityHashCode = System.identityHashCode(bitmap)
        val newEntry = CacheEntry(identityHashCode, WeakReference(bitmap), extras, bitmapSize)
        val count = list.size
        var i = 0
        // Entries are kept ordered by descending size
        while (true) {
            if (i >= count) {
                list.add(newEntry)
                break
            }
            val entry = list[i] as CacheEntry
            // Larger entries are skipped so the new entry lands before the first entry that is not
            // larger, which keeps the list in descending order of size.
            if (bitmapSize < entry.size) {
                i++
                continue
            }
            // The identity hash alone can collide, so the referent is also compared by reference
            // before the entry is replaced in place.
            if (entry.identityHashCode == identityHashCode && entry.bitmap.get() === bitmap) {
                list[i] = newEntry
            } else {
                list.add(i, newEntry)
            }
            break
        }
        // The post-increment compares the old count, so a sweep runs once at least ten puts have
        // been counted; removeCollectedEntries resets size to 0.
        if (size++ >= 10) {
            removeCollectedEntries()
        }
    }

    fun resolveState(id: Int): Int {
        val dimension = -1f
        val states = data as SparseArray<*>
        var match = 0
        if (-1 == id) {
            // With id -1 the first state in the array is used, and valueAt(0) expects at least one
            // parsed state.
            val stateSet = (if (id == -1) states.valueAt(0) else states.get(-1)) as StateSet?
            if (stateSet != null) {
                val variants = stateSet.variants
                while (true) {
                    // When no variant matches, match becomes -1 and the method returns -1, not the
                    // state's own constraint.
                    if (match >= variants.size) {
                        match = -1
                        break
                    }
                    // Both dimensions are passed as -1, so the first variant that matches those
                    // values wins.
                    if ((variants[match] as StateVariant).matches(dimension, dimension)) {
                        break
                    }
                    match++
                }
                if (-1 == match) {
                    return -1
                }
                if (match == -1) {
                    return stateSet.constraintId
                }
                return (variants[match] as StateVariant).constraintId
            }
        } else {
            val stateSet = states.get(id) as StateSet?
            if (stateSet != null) {
                val variants = stateSet.variants
                while (true) {
                    if (match >= variants.size) {
                        match = -1
                        break
                    }
                    if ((variants[match] as StateVariant).matches(dimension, dimension)) {
                        break
                    }
                    match++
                }
                // Here an unmatched id falls back to the state's own constraint id.
                if (match == -1) {
                    return stateSet.constraintId
                }
                return (variants[match] as StateVariant).constraintId
            }
        }
        return -1
    }

    @Synchronized
    fun setRolloutAssignments(list: List<*>): Boolean {
        (data as ArrayList<Any?>).clear()
        // size is the maximum number of assignments kept; entries past it are logged and dropped,
        // and the earlier contents are cleared first in either case.
        if (list.size > size) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored ${list.size - size} entries when adding rollout assignments. Maximum allowable: $size",
                null
            )
            return list.subList(0, size).run { (data as ArrayList<Any?>).addAll(this) }

        } else {
            return list.run { (data as ArrayList<Any?>).addAll(this) }
        }
    }

    fun appendText(s: String) {
        val length = s.length
        if (length == 0) return
        // Capacity is ensured before the copy, so the write at offset size cannot overrun the
        // array.
        ensureCharCapacity(size, length)
        s.toCharArray(
            data as CharArray,
            size,
            0,
            s.length
        )

        size += length

    }

    override fun toString(): String {

        when (kind) {
            8 -> {
                val brandList = (data as BrandList)
                val stringList = ArrayList<String>(brandList.length)
                var i = 0
                while (true) {
                    val count = brandList.length
                    if (i >= count) {
                        return "UnsupportedBrands{major=" + Util.formatBrand(size) + ", compatible=" + stringList + "}"
                    }
                    // The index stays below count, which is read again on each pass of the loop.
                    Preconditions.checkElementIndex(i, count)
                    stringList.add(Util.formatBrand(brandList.values[i]))
                    i++
                }
            }
            // Only the first size chars are part of the text; the rest of the buffer is spare
            // capacity.
            13 -> return String(data as CharArray, 0, size)
        }
        return super.toString()

    }
}
