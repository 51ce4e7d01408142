package host;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import java.lang.reflect.Field;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's part that Robolectric leaves out: Android creates the content providers that the
 * manifest declares before it calls Application.onCreate (Firebase starts from such a provider).
 * Each app start is a new process on Android, so the previous start's default event bus, with the
 * handlers and screens registered on it, is dropped first. Compose's main-thread dispatcher lives
 * on across tests too: Robolectric drops the main looper's messages at the end of each test, so a
 * dispatch that was scheduled then would keep its "scheduled" flags set, and no later coroutine on
 * the main thread (recomposition, snapshot notifications) would run. The flags are cleared and the
 * waiting work scheduled again.
 */
@Implements(Instrumentation.class)
public class ProviderStart extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        rescheduleComposeDispatch();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(
                        Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
        app.onCreate();
    }

    private static void rescheduleComposeDispatch() throws Exception {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        boolean stuck = false;
        for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            Field field = AndroidUiDispatcher.class.getDeclaredField(flag);
            field.setAccessible(true);
            stuck |= field.getBoolean(dispatcher);
            field.setBoolean(dispatcher, false);
        }
        if (stuck) {
            ((AndroidUiDispatcher) dispatcher).dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
        }
    }
}
