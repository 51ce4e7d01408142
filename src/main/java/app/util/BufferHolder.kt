package app.util

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.utils.CardBrand
import br.com.dormerix.zonaazul.utils.ValidationUtils
import app.util.messages.Validator
import java.io.File
import java.util.Collections
import java.util.LinkedList

class BufferHolder : Validator {
    // (the BottomSheetBehavior accessibility command, media3 seek listener and Glide transformer supertypes
    // were library internals; the libraries have their own)

    var kind: Int = 0
    var size: Int = 0
    var data: Any? = null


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

    // (the media3 brand-list, ConstraintLayout state-set, event-cache and constraint-ref constructors were library internals; the libraries have their own)

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            // (kind 5 was a media3 scratch buffer; the library has its own)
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
        // (createWithDefault was an image-cache library internal; the library has its own)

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

    // (transform was a Glide bitmap transcoder; the library has its own)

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

    // (buildSnapshot, removeCollectedEntries and putBitmap were an image-cache library's weak bitmap pool; the library has its own)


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

    // (i(view) was BottomSheetBehavior's accessibility action; the library has its own)

    override fun validate(string: String, string2: String?): Boolean {
        val createPaymentMethodActivity = (data as CreatePaymentMethodActivity)
        var s = ""
        // Spaces are stripped before validation, and a null input validates as an empty string.
        if (string2 != null) s = string2.replace(" ", "")
        val disableButton = ValidationUtils.isValidCreditCard(s)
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

    // (enqueueRequest, readVarint and releaseToPool were media3/serialization library internals; the libraries have their own)

    // (resolveState was ConstraintLayout's state lookup; the library has its own)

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
            // (kind 8 was media3's unsupported-brands description; the library has its own)
            // Only the first size chars are part of the text; the rest of the buffer is spare
            // capacity.
            13 -> return String(data as CharArray, 0, size)
        }
        return super.toString()

    }
}
