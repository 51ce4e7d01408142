// Stand-in for Microsoft Clarity's entry point (session analytics; the SDK is not served by this
// machine's registry). It records what the app hands it and sends nothing anywhere.
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {
    private static ClarityConfig config;
    private static String customUserId;

    private Clarity() {
    }

    public static synchronized boolean initialize(Context context, ClarityConfig clarityConfig) {
        config = clarityConfig;
        return true;
    }

    public static synchronized boolean setCustomUserId(String id) {
        customUserId = id;
        return true;
    }
}
