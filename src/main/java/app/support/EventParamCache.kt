/*
 * Trims, normalizes and hashes each incoming user-data value, merges it into a per-key history of
 * hashed values in AnalyticsState.hashedUserData, then hands the whole map as JSON to an
 * AnalyticsTask on the SDK executor. Each history is a comma-separated string of at most five
 * hashes, oldest first. The work is skipped while ErrorReporter marks AnalyticsState as crashing,
 * and any throwable is reported to ErrorReporter instead of escaping.
 */
package app.support

import analytics.AnalyticsState
import analytics.AnalyticsTask
import collections.SetFactoriesKt
import safety.ErrorReporter
import sdk.SdkConfig
import utils.TextFormatter
import java.util.HashMap

object EventParamCache {
    @JvmStatic
    fun updateHashedValues(map: HashMap<String, String>) {
        val hashedData = AnalyticsState.hashedUserData
        val store = AnalyticsState.instance
        if (!ErrorReporter.isObjectCrashing(AnalyticsState::class.java)) {
            try {
                // The store is initialized first because normalizeData is called on it below.
                if (!AnalyticsState.initialized.get()) {
                    store.initAndWait()
                }
                for ((key, value) in map) {
                    // trim characters up to and including the space character
                    var start = 0
                    var i = value.length - 1
                    var startFound = false
                    // The loop first moves start past leading characters with code 32 or less,
                    // then moves i back past trailing ones: "  ab " gives start 2 and i 3, so "ab"
                    // is hashed, and an all-blank value yields an empty string.
                    while (start <= i) {
                        val index = if (!startFound) start else i
                        val isSpace = value[index].code <= 32
                        if (!startFound) {
                            if (!isSpace) {
                                startFound = true
                            } else {
                                start++
                            }
                        } else if (!isSpace) {
                            break
                        } else {
                            i--
                        }
                    }
                    var str = TextFormatter.hashValue(store.normalizeData(key, value.subSequence(start, i + 1).toString()))
                    if (hashedData.containsKey(key)) {
                        val strs = hashedData[key]
                        var array: Array<String>? = strs?.let { Regex(",").split(it).toTypedArray() }
                        // Splitting any string gives at least one element, so the array is empty
                        // only when the stored value is null.
                        if (array == null) {
                            array = arrayOf()
                        }
                        val mutableSet = SetFactoriesKt.mutableSetOf(*array)
                        // A hash already in the history returns from the whole call, so later
                        // entries and the upload are skipped.
                        if (mutableSet.contains(str)) {
                            return
                        }
                        val builder2 = StringBuilder()
                        if (array.isEmpty()) {
                            builder2.append(str)
                        } else if (!(array.size < 5)) {
                            // keep the four newest values and add the new one
                            var i2 = 1
                            do {
                                // With "a,b,c,d,e" stored, indexes 1 to 4 are copied and the new
                                // hash f is added, giving "b,c,d,e,f".
                                builder2.append(array[i2])
                                builder2.append(",")
                                i2++
                            } while (i2 < 5)
                            builder2.append(str)
                            mutableSet.remove(array[0])
                            str = builder2.toString()
                        } else {
                            // Under five stored hashes the new one is appended: "a,b" becomes
                            // "a,b,c".
                            builder2.append(strs)
                            builder2.append(",")
                            builder2.append(str)
                            str = builder2.toString()
                        }
                    }
                    // A key seen for the first time stores the single hash.
                    hashedData[key] = str
                }
                // The whole map is serialized, not only the keys changed by this call.
                val json = TextFormatter.mapToJson(hashedData)
                if (!ErrorReporter.isObjectCrashing(store)) {
                    try {
                        // Upload failures are reported against the store, not the class.
                        SdkConfig.getExecutor().execute(AnalyticsTask(json, 0))
                    } catch (th: Throwable) {
                        ErrorReporter.handleThrowable(th, store)
                    }
                }
            } catch (th2: Throwable) {
                ErrorReporter.handleThrowable(th2, AnalyticsState::class.java)
            }
        }
    }
}
