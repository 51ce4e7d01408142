/*
 * Startup routine that runs in the constructor. It records the context and makes sure a
 * LoggingState singleton exists. It then queues two background tasks on TaskExecutor and may
 * request an optional module install.
 */
package app.adapter;

import android.content.Context;

import app.modules.ModuleInstaller;
import app.platform.ContextHolder;
import app.platform.ModuleComponent;
import app.platform.TaskExecutor;
import app.tasks.InitTask;

import java.util.HashMap;

public final class ModuleInitializer {
    public static final ArrayImmutableMap OPTIONAL_MODULES = ArrayImmutableMap.create(1,
            new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String name;

    public ModuleInitializer(Context context, ModuleComponent component) {
        new HashMap<>();
        new HashMap<>();
        context.getPackageName();
        ContextHolder.initialize(context);
        // The check and the creation happen under the LoggingState class lock, so constructors
        // that race each other create only one instance.
        synchronized (LoggingState.class) {
            if (LoggingState.instance == null) {
                LoggingState.instance = new LoggingState(0);
            }
        }
        this.name = "common";
        TaskExecutor.getInstance();
        InitTask initTask = new InitTask(this, 1);
        TaskExecutor.submit(initTask);
        TaskExecutor.getInstance();
        ModeCallable callable = new ModeCallable(component, 0);
        TaskExecutor.submit(callable);
        ArrayImmutableMap modules = OPTIONAL_MODULES;
        // An install is requested only when the optional-module map has an entry for the name
        // "common".
        if (modules.containsKey("common")) {
            ModuleInstaller.request(context, (String) modules.get("common"), false);
        }
    }
}
