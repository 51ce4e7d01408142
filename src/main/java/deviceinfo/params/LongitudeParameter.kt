/*
 * Turns a device data lookup into a longitude parameter, giving a double for numeric values in
 * range and a failure reason otherwise. A companion helper reads longitude from a Location, and a
 * nested object caches the process uid across all callers.
 */
package deviceinfo.params

import android.location.Location
import android.os.Process
import androidx.compose.ui.text.e_2
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class LongitudeParameter(private val dataSource: DeviceDataSource) : AuthenticationRequestParameters() {

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        // A numeric value such as 200 fails the range check and gives NULL_OR_BLANK, as an absent
        // value does; any other result throws.
        return when (val longitude = this.dataSource.getDeviceData(e_2(11))) {
            is DeviceDataError.NumericValue -> {
                // Only values inside the valid longitude range are reported.
                val value = longitude.value.takeIf { it.toDouble() in -180.0..180.0 }
                if (value != null) {
                    DeviceParameterResult.Success.DoubleValue(value.toDouble())
                } else {
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                }
            }
            DeviceDataError.Sentinels.Absent ->
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // Unsupported data is reported as a missing permission, not as blank.
            DeviceDataError.Sentinels.Unsupported ->
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {

        @JvmStatic
        fun longitudeOf(location: Location): Double {
            // JvmStatic lets Java call this as a static method.
            return readLongitude(location)
        }

        private fun readLongitude(location: Location): Double {
            return location.longitude
        }
    }

    object UidSource {

        /**
         * Counts every nextUid call and decides when the uid is read again.
         */
        @JvmField
        var uidAccessCount = 0

        @JvmField
        var cachedUid = 0

        // The uid is read again only once every 6602172 calls; otherwise the cached value is returned.
        @JvmStatic
        fun nextUid(): Int {
            // The count starts at 0, so the first call reads the uid; calls 2 through 6602172
            // return the cached value.
            if (this.uidAccessCount % 6602172 == 0) {
                this.cachedUid = Process.myUid()
            }
            this.uidAccessCount++
            return this.cachedUid
        }
    }
}
