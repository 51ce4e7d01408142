package com.microsoft.clarity

/**
 * Settings for session analytics: the project id the sessions are filed under (SplashActivity
 * reads it from R.string.microsoft_clarity_id).
 */
class ClarityConfig(val projectId: String)
