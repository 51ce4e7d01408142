package shield

import android.util.Log
import java.util.Collections

/**
 * Guards optional instrumentation code: a class whose code threw once is disabled, so its
 * failures cannot crash the app again.
 */
object CrashShield {
    private val disabled: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isDisabled(owner: Class<*>): Boolean = disabled.contains(owner)

    @JvmStatic
    fun handle(throwable: Throwable, owner: Class<*>) {
        disabled.add(owner)
        Log.w("CrashShield", "disabled " + owner.name, throwable)
    }
}
