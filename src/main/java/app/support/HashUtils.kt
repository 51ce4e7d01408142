package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {
    @JvmStatic
    @SuppressLint("PackageManagerGetSignatures")
    fun getAppSignatureHash(ctx: Context): String {
        return try {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val builder = StringBuilder()
            // digest() resets the MessageDigest, so each signature gets its own hash rather than a
            // running one.
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in packageInfo.signatures) {
                digest.update(signature.toByteArray())
                // Base64.DEFAULT ends each encoding with a newline, and the newline stays in the
                // result.
                builder.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                builder.append(":")
            }
            if (builder.isNotEmpty()) {
                // Drops the trailing ':' after the last hash; with no signatures the builder stays
                // empty.
                builder.setLength(builder.length - 1)
            }
            builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    /**
     * Looks up `key` in the hash table `ek` and unlinks the matching entry
     * from its hash chain.
     *
     * If `values` is non-null, the stored value must also equal `hash`.
     *
     * @param key the key to look up
     * @param hash the value that must match when `values` is given
     * @param mask the mask selecting the table index from a hash
     * @param ek the hash table, a byte[], short[] or int[]
     * @param p the entries, each holding a hash prefix and the next index of its chain
     * @param alt_next the keys, by entry index
     * @param values the values, by entry index, or null
     * @return the index of the unlinked entry, or -1 if nothing matched
     */
    @JvmStatic
    fun findTableEntry(
        key: Any?, hash: Any?, mask: Int,
        ek: Any, p: IntArray, alt_next: Array<Any?>, values: Array<Any?>?,
    ): Int {
        val smearedHash = HashMixer.smearedHash(key)
        val index = smearedHash and mask
        // Table slots hold entry index + 1, so 0 marks an empty bucket.
        var next = getTableValue(index, ek)
        if (next != 0) {
            val hashPrefixMask = mask.inv()
            // Hash bits above the mask are kept in each entry, so most mismatches are rejected
            // before equal is called.
            val hashPrefix = smearedHash and hashPrefixMask
            var previousEntry = -1
            while (true) {
                val entryIndex = next - 1
                val entry = p[entryIndex]
                // The low bits of an entry link to the next entry as index + 1; 0 ends the chain.
                next = entry and mask
                if ((entry and hashPrefixMask) == hashPrefix && ObjectEquality.equal(key, alt_next[entryIndex]) && (values == null || ObjectEquality.equal(hash, values[entryIndex]))) {
                    if (previousEntry == -1) {
                        // the entry heads its chain, so the table points past it
                        setTableValue(index, next, ek)
                    } else {
                        // link the previous entry to the one after the match
                        p[previousEntry] = (p[previousEntry] and hashPrefixMask) or (next and mask)
                    }
                    return entryIndex
                }
                if (next == 0) {
                    return -1
                }
                previousEntry = entryIndex
            }
        }
        return -1
    }

    /**
     * Byte and short slots are read unsigned, giving 0..255 and 0..65535.
     */
    @JvmStatic
    fun getTableValue(index: Int, table: Any): Int = when(table) {
        is ByteArray -> table[index].toInt() and 0xFF
        is ShortArray -> table[index].toInt().toChar().code
        else -> (table as IntArray)[index]
    }

    /**
     * Create an array to store the hash table.
     *
     * The returned object will be either a byte[], short[] or int[],
     * depending upon `capacity`.
     *
     * @param capacity number of elements to accomodate
     */
    @JvmStatic
    fun createTable(capacity: Int): Any = when {
        // Only powers of two from 2 to 2^30 pass; for example 48 and 1 are rejected.
        capacity < 2 || capacity > 1 shl 30 || Integer.highestOneBit(capacity) != capacity -> throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $capacity")
        // The bound is 256, so capacities 2..256 get a byte table.
        capacity <= ((1 and 0xFF) shl 8) -> ByteArray(capacity)
        // The bound is 65536, so capacities up to 65536 get a short table.
        capacity <= ((1 and 0xFFFF) shl 16) -> ShortArray(capacity)
        else -> IntArray(capacity)
    }

    /**
     * Sets the value at `index` to be `value`.
     *
     * @param index location in the array
     * @param value element to store
     * @param array storage, may be byte[], short[], or int[]
     */
    @JvmStatic
    fun setTableValue(index: Int, value: Int, array: Any) {
        // Narrowing keeps the low 8 or 16 bits; getTableValue reads them back unsigned, so 200
        // round-trips through a byte table.
        when(array) {
            is ByteArray -> array[index] = value.toByte()
            is ShortArray -> array[index] = value.toShort()
            else -> (array as IntArray)[index] = value
        }
    }
}
