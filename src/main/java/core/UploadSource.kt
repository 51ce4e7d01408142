package core

import android.content.Context
import android.content.res.Configuration
import android.os.Build

object UploadSource {

    /**
     * Whether the screen draws with the dark theme: the night bits of the context's configuration,
     * which follow the system setting. Before API 29 the app has no dark theme, so this is false.
     */
    @JvmStatic
    fun isRunningDarkTheme(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }
}
