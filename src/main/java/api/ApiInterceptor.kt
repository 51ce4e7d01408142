/*
 * Runs as the last application interceptor of every ApiClient service client and adds the shared
 * headers: version user agent, device ids, city, theme, locale, instance id and bearer token.
 * Online, it sends the request and handles session rejection by refreshing the token once and
 * retrying. It saves any rotated token from X-Auth-Token, posts a sticky terms-review event, and
 * writes the body to an offline file when the request carries Offline-Cache. Offline, it answers
 * from that file with a made-up 200 response or throws ConnectException. Session failure is
 * reported both as an EventBus TickEvent and as an IOException to the caller.
 */
package api

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.support.CityProvider
import core.UploadSource
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import app.network.EndpointException
import app.events.TermsRequiredEvent as TermsReviewEvent
import app.events.TickEvent
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Locale

/**
 * Holds the ApiClient only to reach its authApi during a token refresh.
 */
class ApiInterceptor(@JvmField val apiClient: ApiClient, @JvmField val app: App) : Interceptor {

    /**
     * Every outgoing call passes through here; an exception thrown here reaches the Retrofit
     * caller as the call's failure.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var versionName: String? = null
        var versionCode: Int? = null
        // If the package lookup fails, both values stay null and the format prints null in their
        // slots rather than failing.
        try {
            val pInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            versionName = pInfo.versionName
            versionCode = pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Locale.US keeps the digits of the version code in ASCII whatever the device locale.
        val userAgent = String.format(
            Locale.US, "ParkApp/%s (%d) Android/%s",
            versionName, versionCode, Build.VERSION.RELEASE
        )

        // A missing token or city just leaves out the matching headers below; the request still
        // goes out.
        val authToken = AppUtils.getAuthToken(app)
        val authHeader = if (authToken != null) "Bearer $authToken" else null
        val city = CityProvider.getCurrentCity()
        val cityCode = if (city != null) city.cityCode else null
        val cityId = if (city != null) city.id else null

        //UDID
        var udidStr = DeviceUtils.getUdid(app)
        // A non-empty secondary id is joined with a comma, so ids A and B are sent as X-UDID
        // "A,B".
        val secondaryUdid = DeviceUtils.getSecondaryUdid(app)
        if (secondaryUdid != null && secondaryUdid.isNotEmpty()) {
            udidStr += ",$secondaryUdid"
        }

        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"

        // The token and the UDID are masked in this log line; the city values and the device model
        // are logged in plain text.
        Log.i("ApiClient.params", "authorization: ${if (authHeader != null) "Bearer ***" else null} | cityCode: $cityCode | cityId: $cityId | UDID: *** | deviceModel: $deviceModel")

        // header() replaces any value of the same name, so these override headers set by the
        // service method itself.
        val requestBuilder = originalRequest.newBuilder()
            .header("User-Agent", userAgent)
            .header("X-Bundle-ID", "com.example.parkapp")
            .header("X-Device-Name", deviceModel)
            .header("X-UDID", udidStr)

        if (cityCode != null) {
            requestBuilder.header("X-City", cityCode)
        }

        if (cityId != null) {
            requestBuilder.header("X-City-ID", cityId)
        }

        val prefs = AppUtils.getPrefs(app, "PREFS_UTILS")
        val firebaseInstanceId = prefs.getString("FIREBASE_INSTANCE_ID", null)
        if (firebaseInstanceId != null) {
            requestBuilder.header("x-firappinstanceid", firebaseInstanceId)
        }

        requestBuilder.header("X-Preferred-Color-Scheme", if(UploadSource.isRunningDarkTheme(app)) "dark" else "light")
        // Locale.toString uses an underscore, so a Brazilian Portuguese device sends pt_BR rather
        // than pt-BR.
        requestBuilder.header("Accept-Language", Locale.getDefault().toString())

        // Add default headers to builder.
        if (authHeader != null) {
            requestBuilder.header("Authorization", authHeader)
        }

        val request = requestBuilder.build()

        val mockJson = request.header("MockJson")
        val mockStatusCode = request.header("MockStatusCode")

        val hasMockHeaders = mockJson != null
                && mockJson == "Offline"

        // The connectivity check decides the branch before any attempt to send, so the offline
        // branch never touches the network.
        if (AppUtils.isNetworkAvailable(app)) {
            val response: Response
            try {
                // Only a read or connect timeout becomes an EndpointException carrying the URL;
                // other IOExceptions propagate unchanged.
                response = chain.proceed(request)
            } catch (e: SocketTimeoutException) {
                throw EndpointException(request.url.toString())
            }
            // Session rejected: refresh the token when possible and retry the request once
            if (response.code == 498 || response.code == 511 || response.code == 401) {
                // Closed before the refresh call so that the connection and body of the rejected
                // response are released.
                response.close()
                val refreshToken = AppUtils.getRefreshToken(app)
                var eventResult: retrofit2.Response<*>? = null
                var code = 400
                // A refresh is attempted only for 498 or 511 with a stored refresh token. For a
                // 401, code stays 400, so the flow goes straight to the failure branch:
                // TickEvent(null, 6) is posted and an IOException is thrown.
                if (refreshToken != null && response.code != 401) {
                    eventResult =
                        apiClient.authApi!!.refreshToken(refreshToken)
                            .execute()
                    // The refresh runs synchronously on this thread; an IOException from execute()
                    // propagates as this call's failure.
                    code = eventResult!!.raw().code
                    Log.i("ApiClient.params", "intercept|refreshToken: ***")
                }
                Log.e("ApiClient.endpoint", "[REFRESH] response: \n" +
                        "url: ${response.request.url}\n${code}\nfirebaseInstanceId:***")
                if (code != 200) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(TickEvent(null, 6))
                    throw java.io.IOException("token refresh failed: $code")
                } else {
                    // If the refresh response has no X-Auth-Token, the stored token is left as it
                    // was and the retry uses it.
                    val authTokenRetrieved = eventResult?.raw()?.headers?.get("X-Auth-Token")
                    if (authTokenRetrieved != null && authTokenRetrieved.isNotEmpty()) {
                        AppUtils.saveAuthToken(app, authTokenRetrieved)
                    }

                    val newToken = AppUtils.getAuthToken(app)
                    val newAuthHeader = if (newToken != null) "Bearer $newToken" else null
                    // Starts from the already-decorated request, so the retry keeps every header
                    // added above and changes only Authorization.
                    val newRequestBuilder = request.newBuilder()
                    if (newAuthHeader != null) {
                        newRequestBuilder.header("Authorization", newAuthHeader)
                    }
                    val newRequest = newRequestBuilder.build()
                    try {
                        // The retry's response is returned directly. It skips the X-Auth-Token
                        // save, the terms check and the offline-file write below, and a second
                        // rejection is not refreshed again.
                        return chain.proceed(newRequest)
                    } catch (e: SocketTimeoutException) {
                        Log.e("ApiClient", "intercept|refreshToken-exception: $e")
                        throw EndpointException(request.url.toString())

                    }
                }
            }

            // The server can rotate the token on any response; storing it here makes the next
            // request's Authorization header use it.
            val authTokenRecovered = response.header("X-Auth-Token")
            if (authTokenRecovered != null && authTokenRecovered.isNotEmpty()) {
                AppUtils.saveAuthToken(app, authTokenRecovered)
            }

            val isPeriodValid = response.header("X-Force-Terms-Review")
            // Only the exact, case-sensitive value "true" triggers the event; being sticky, it
            // also reaches subscribers that register after it is posted.
            if (isPeriodValid != null && isPeriodValid.isNotEmpty()
                && isPeriodValid.equals("true")
            ) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(TermsReviewEvent())
            }

            val offlineHeader = request.header("Offline-Cache")
            if (offlineHeader != null) {
                // peekBody copies the whole body without consuming it, so the caller can still
                // read the response; the full body is held in memory once more.
                val responseString = response.peekBody(Long.MAX_VALUE).string()
                try {
                    // The key is the request URL plus "/" plus the header value. The offline
                    // branch builds the same string and looks for cacheDir/offline/<md5Hex of it>,
                    // so both places must build it the same way.
                    val url = request.url.toString() + "/" + offlineHeader

                    // Create the document file in storage from a http response
                    if (responseString != null) {
                        var movie: File? = null
                        try {
                            movie = AppUtils.createOfflineFile(app, url)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // Failure to create or write the file is only logged; the network response
                        // is still returned.
                        if (movie == null) {
                            Log.d(
                                "DOCUMENT",
                                "Error creating document file, check storage permissions"
                            )
                        } else {
                            try {
                                val fileWriter = FileWriter(movie)
                                fileWriter.append(responseString)
                                fileWriter.flush()
                                fileWriter.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            Log.d("ApiClient.endpoint", "<<< \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500 <<<\n" +
                    "${response.request.method} url: ${response.request.url}\n" +
                    "response.code: ${response.code}\n" +
                    "firebaseInstanceId:***\n" +
                    "<<< \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500 <<<")

            return response
        } else {

            // No network: answer from the offline cache when the request allows it
            val offlineHeader = request.header("Offline-Cache")

            if (offlineHeader != null) {
                try {
                    val url = request.url.toString() + "/" + offlineHeader

                    // The leading slash in the child name still resolves under cacheDir, giving
                    // cacheDir/offline.
                    val file = File(app.cacheDir, "/offline")
                    val tempFile = File(file, AppUtils.md5Hex(url))

                    // Missing or zero-length files are skipped and end in ConnectException, the
                    // same as a request with no Offline-Cache header.
                    if (tempFile.exists() && tempFile.length() > 0) {
                        val inputStream = FileInputStream(tempFile.absolutePath)
                        var inputStreamReader: InputStreamReader? = null
                        var reader: BufferedReader? = null

                        inputStreamReader = InputStreamReader(inputStream)
                        reader = BufferedReader(inputStreamReader)
                        // Reads only the first line of the file as the body; use() closes the
                        // reader and the underlying stream.
                        val responseStr = reader.use { it.readLine() }

                        val responseBody = ResponseBody.create(
                            "application/json".toMediaTypeOrNull(), responseStr
                        )

                        // This response is built locally as HTTP/1.1 200 "OK" for the original
                        // request, so callers see it like a normal success.
                        return Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .message("OK")
                            .code(200)
                            .body(responseBody)
                            .build()
                    }

                } catch (e: IOException) {
                    // A read failure is only printed, then falls through to the ConnectException
                    // below.
                    e.printStackTrace()
                }
            }

            throw ConnectException()
        }
    }
}
