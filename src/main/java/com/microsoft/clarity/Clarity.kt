package com.microsoft.clarity

import android.content.Context
import android.util.Log

/**
 * Entry point of session analytics. The recording service is not part of this build, so this
 * keeps the settings SplashActivity hands over and logs them; nothing is recorded or sent.
 * SplashActivity sets the user id before initialize so the first session carries it.
 */
object Clarity {
    private const val TAG = "Clarity"

    @Volatile
    var customUserId: String? = null
        private set

    @Volatile
    var config: ClarityConfig? = null
        private set

    @JvmStatic
    fun setCustomUserId(id: String?): Boolean {
        customUserId = id
        return id != null
    }

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        Log.i(TAG, "session analytics not available; project ${config.projectId}, user $customUserId")
        return false
    }
}
