/*
 * Broadcast receiver for SMS Retriever results. On a success status it searches the message for
 * the first run of four to six digits and logs when one is found. On a timeout it logs that fact,
 * and it ignores other actions and status codes.
 */
package app.account.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent!!.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    val regex = Regex("\\d{4,6}")
                    // A missing message is searched as an empty string, so code is null. For "Code
                    // 12345678" the match is "123456", because the greedy match stops at six
                    // digits.
                    val code = regex.find(message ?: "")?.value
                    if (code != null) {
                        // Only the receipt of a code is logged here; nothing else receives it.
                        Log.d("SMS>>", "OTP Received")
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    Log.d("SMS", "SMS Retriever timed out.")
                }
            }
        }
    }
}
